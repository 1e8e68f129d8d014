/*
 * Registers for activity lifecycle callbacks and loads one app-open ad at construction. Each time
 * any activity starts while an ad is held, the ad is laid over that activity's content and a new
 * load begins. Of the callbacks, only onActivityStarted does anything.
 */
package audio.recorder.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.appopen.AppOpenAdPresentationCallback;
import com.google.android.gms.ads.appopen.AppOpenAdView;

/**
 * Shows an app-open ad when an activity of the app starts and one is loaded, then loads the next.
 * A load that fails, or never answers, leaves the app as it is.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    // Google's published test ad unit for app-open ads.
    private static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/3419835294";

    private final Application application;
    /**
     * The one loaded ad not yet shown, or null while none is ready; set by the load callback and
     * cleared when shown.
     */
    private AppOpenAd appOpenAd;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        fetchAd();
    }

    private void fetchAd() {
        AppOpenAd.load(application, AD_UNIT_ID, new AdRequest.Builder().build(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAppOpenAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                    }

                    @Override
                    public void onAppOpenAdFailedToLoad(int errorCode) {
                        Log.w("AppOpenManager", "app-open ad failed to load: " + errorCode);
                    }
                });
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // fetchAd runs only from the constructor and after a show, so once a load fails this field
        // stays null and every later start returns here.
        if (appOpenAd == null) return;
        AppOpenAdView adView = new AppOpenAdView(activity);
        adView.setAppOpenAdPresentationCallback(new AppOpenAdPresentationCallback() {
            @Override
            public void onAppOpenAdClosed() {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
        });
        adView.setAppOpenAd(appOpenAd);
        // The ad view fills the activity's window over its own layout and removes itself from its
        // parent when closed.
        activity.addContentView(adView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Cleared before the next load so the same ad is never shown twice; until that load
        // answers, starts show nothing.
        appOpenAd = null;
        fetchAd();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
