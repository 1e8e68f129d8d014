/*
 * On each start it creates the notification channel where needed, goes foreground with a zeroed
 * notification, registers itself with RecordFragment as the listener and starts a new
 * AudioRecorder stored in App. Its listener methods repost the notification with new text or take
 * the service out of the foreground.
 */
package audio.recorder.services.local;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import audio.recorder.AudioRecorder;
import audio.recorder.R;
import audio.recorder.core.App;
import audio.recorder.ui.record.RecordFragment;

import java.io.IOException;

/**
 * Keeps a recording running in the foreground, with an ongoing notification that shows the
 * elapsed time and the file size.
 */
public class ForegroundService extends Service implements ForegroundServiceListener {
    private static final String CHANNEL_ID = "recording";
    private static final int NOTIFICATION_ID = 1;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Channels exist from Android 8.0 on; creating the same id again on later starts is
        // allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    getString(R.string.recording_notification_title), NotificationManager.IMPORTANCE_LOW);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        // Must come soon after the start, since MainActivity starts this service with
        // startForegroundService.
        startForeground(NOTIFICATION_ID, buildNotification("00:00:00", "0 KB"));

        RecordFragment.setForegroundListener(this);
        App.audioRecorder = new AudioRecorder(this);
        try {
            App.audioRecorder.startRecording();
        } catch (IOException e) {
            e.printStackTrace();
            // A recorder that fails to start takes the service down and leaves the start icon
            // shown.
            stopForegroundService();
            return START_NOT_STICKY;
        }
        RecordFragment.start.setImageResource(R.drawable.stop_rec);
        RecordFragment.runVisualizer();
        // START_NOT_STICKY: if the process is killed, the system does not restart the service with
        // a new recording.
        return START_NOT_STICKY;
    }

    private Notification buildNotification(String time, String size) {
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.start_rec)
                .setContentTitle(getString(R.string.recording_notification_title))
                .setContentText(time + " | " + size.trim())
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .build();
    }

    @Override
    public void updateNotificationText(String time, String size) {
        // Posting under the same id replaces the notification, and setOnlyAlertOnce keeps each
        // update silent.
        NotificationManagerCompat.from(this).notify(NOTIFICATION_ID, buildNotification(time, size));
    }

    /**
     * Removes the notification, stops the service and shows the start icon again, also when a limit
     * stopped the recording.
     */
    @Override
    public void stopForegroundService() {
        // true removes the notification along with leaving the foreground.
        stopForeground(true);
        stopSelf();
        RecordFragment.start.setImageResource(R.drawable.start_rec);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
