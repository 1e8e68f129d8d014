/*
 * Records microphone audio to a timestamped file in the app's external music folder, with the
 * container picked from the configured file extension. startRecording builds and starts a
 * MediaRecorder, then posts runnable on the handler. The runnable re-posts itself every 100 ms to
 * push elapsed time, file size and amplitude to the RecordFragment views and notification, and
 * calls stopRecording once the duration or size limit is reached. isRecording, startTime, path and
 * recorder are the shared state the runnable reads, and stopRecording clears them.
 */
package audio.recorder

import android.content.Context
import android.media.MediaRecorder
import android.os.Environment
import android.os.Handler
import audio.recorder.ui.record.RecordFragment
import audio.recorder.utils.FileUtils
import audio.recorder.utils.TimeUtils
import audio.recorder.utils.Utils
import java.io.File
import java.io.IOException
import javax.inject.Inject

class AudioRecorder @Inject constructor(
  val context: Context,
) {
  /**
   * Created with no looper argument, so callbacks run on the looper of the thread that constructs
   * this object.
   */
  private val handler = Handler()
  private var utils: Utils = Utils(context)

  var isRecording = false
  var startTime: Long = 0
  var recorder: MediaRecorder? = null
  var path: String? = null

  /**
   * Only sets the flag; the recorder and the handler loop are left alone.
   */
  fun isRecording(status: Boolean) {
    this.isRecording = status
  }

  @Throws(IOException::class)
  fun startRecording() {
    // Each start yields a new file named voice_ plus the current millisecond and the extension,
    // for example voice_<millis>.m4a.
    val mFile = File(context.getExternalFilesDir(Environment.DIRECTORY_MUSIC).toString() + "/Secret Voice Recorder/")
    if (!mFile.isDirectory) mFile.mkdirs()
    path = mFile.absolutePath + "/voice_" + System.currentTimeMillis() + FileUtils.getFileFormat(context)
    recorder = MediaRecorder()
    recorder!!.setAudioSource(MediaRecorder.AudioSource.MIC)
    // An extension other than the three listed leaves the output format unset.
    when (FileUtils.getFileFormat(context)) {
      ".3gp" -> {
        recorder!!.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)
      }
      ".m4a", ".mp3" -> {
        // ".mp3" is also written into an MPEG-4 container.
        recorder!!.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
      }
    }
    recorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
    recorder?.setAudioChannels(2)
    recorder?.setAudioEncodingBitRate(705600)
    recorder?.setAudioSamplingRate(96000)
    recorder?.setOutputFile(path)
    try {
      recorder?.prepare()
      recorder?.start()
    } catch (e: Exception) {
      // A recorder that fails to prepare or start is freed, so it holds no microphone.
      recorder?.release()
      recorder = null
      throw e
    }
    handler.post(runnable)
    startTime = System.currentTimeMillis()
    isRecording = true
  }

  fun stopRecording() {
    // The trailing it makes let return non-null, so the elvis return fires only when no recorder
    // exists. In that case nothing below runs, including the service stop and display reset.
    recorder?.let {
      it.stop()
      it.reset()
      it.release()
      it
    }?: return
    recorder = null
    handler.removeCallbacks(runnable)
    isRecording = false
    RecordFragment.mListener.stopForegroundService()
    // The recorder is already null here, so no amplitude is added during the reset.
    updateCurrentRecording("00:00:00", "0 KB")
  }

  // Refreshes the elapsed time and file size every 100 ms and stops once a limit is reached.
  var runnable: Runnable = object : Runnable {
    override fun run() {
      // Ends the 100 ms loop once recording has stopped; removeCallbacks only drops a post that is
      // still pending.
      if (!isRecording) return
      val maxAllowedFileDuration = FileUtils.getMaxAllowedFileDuration(context)
      val timeDiff = System.currentTimeMillis() - startTime
      val time = TimeUtils().timeMillsToString(timeDiff)
      val file = File(path)
      val maxAllowedFileSize = FileUtils.getMaxAllowedFileSize(context)
      val folderSizeInByte = FileUtils.getFolderSize(file)
      val folderSize = FileUtils.getFolderSizeLabel(file)
      updateCurrentRecording(time, folderSize)
      RecordFragment.mListener.updateNotificationText(time, folderSize)
      // Both limits may trigger on the same tick; the second stopRecording call finds recorder
      // null and returns.
      if (timeDiff >= maxAllowedFileDuration) stopRecording()
      if (folderSizeInByte >= maxAllowedFileSize) stopRecording()
      // This re-post still happens after a stop above, but that next run exits at the isRecording
      // check.
      handler.postDelayed(this, 100)
    }
  }

  fun updateCurrentRecording(
    now: String,
    fileSize: String,
  ) {
    // If either view is missing, the amplitude is not read either.
    if (RecordFragment.timerTV == null || RecordFragment.fileSizeTV == null) return
    RecordFragment.timerTV?.text = now
    RecordFragment.fileSizeTV?.text = fileSize
    if (recorder != null) {
      val maxAmp = recorder!!.maxAmplitude
      RecordFragment.audioView.addAmplitude(maxAmp)
    }
  }


}
