/*
 * Starts the Mobile Ads SDK and keeps an AppOpenManager when the application process is created.
 */
package audio.recorder.core

import android.app.Application
import audio.recorder.AudioRecorder
import audio.recorder.ads.AppOpenManager
import com.google.android.gms.ads.MobileAds
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class App: Application() {
  companion object {
    /**
     * Nothing here assigns this lateinit field; reading it before some other code sets it throws.
     */
    lateinit var audioRecorder: AudioRecorder
  }


  private var appOpenManager: AppOpenManager? = null
  override fun onCreate() {
    super.onCreate()
    MobileAds.initialize(this)
    appOpenManager = AppOpenManager(this)
  }
}
