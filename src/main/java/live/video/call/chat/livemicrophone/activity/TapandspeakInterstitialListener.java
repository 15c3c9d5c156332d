/*
 * Reacts to interstitial ad events for the Tapandspeak screen. Once an ad loads and reports itself
 * ready, the splash is hidden and the ad shown. An error logs its code and message, then posts a
 * runnable that hides the splash 2000 ms later. The other events do nothing.
 */
package live.video.call.chat.livemicrophone.activity;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class TapandspeakInterstitialListener implements InterstitialAdListener {
    final Tapandspeak activity;

    TapandspeakInterstitialListener(Tapandspeak tapandspeak) {
        this.activity = tapandspeak;
    }

    public void onInterstitialDisplayed(Ad ad) {
    }

    public void onInterstitialDismissed(Ad ad) {
    }

    public void onError(Ad ad, AdError adError) {
        Log.e("hik", "onError:n " + adError.getErrorCode() + " " + adError.getErrorMessage());
        // The no-argument Handler uses the current thread's looper, so the delayed hide runs on
        // the thread that reported the error.
        new Handler().postDelayed(new HideSplashAfterErrorRunnable(this), 2000);
    }

    public void onAdLoaded(Ad ad) {
        // The field may still be unset or the ad not ready, and both checks must pass before
        // show() is called.
        if (this.activity.interstitialAd != null && this.activity.interstitialAd.isAdLoaded()) {
            this.activity.splashLayout.setVisibility(View.GONE);
            this.activity.interstitialAd.show();
        }
    }

    public void onAdClicked(Ad ad) {
    }

    public void onLoggingImpression(Ad ad) {
    }
}
