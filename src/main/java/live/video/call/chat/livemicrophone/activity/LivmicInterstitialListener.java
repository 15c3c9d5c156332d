/*
 * Reacts to interstitial ad events for the Livmic screen by clearing its splash layout. A loaded
 * ad hides the splash at once and then shows the ad. An error logs its code and message, then
 * posts a runnable that hides the splash 2000 ms later. Every other event does nothing.
 */
package live.video.call.chat.livemicrophone.activity;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class LivmicInterstitialListener implements InterstitialAdListener {
    final Livmic livmic;

    LivmicInterstitialListener(Livmic livmic) {
        this.livmic = livmic;
    }

    public void onInterstitialDisplayed(Ad ad) {
    }

    public void onInterstitialDismissed(Ad ad) {
    }

    public void onError(Ad ad, AdError adError) {
        Log.e("hik", "onError:n " + adError.getErrorCode() + " " + adError.getErrorMessage());
        // The no-argument Handler binds to the looper of the thread delivering the error, so the
        // delayed hide runs on that same thread.
        new Handler().postDelayed(new HideLoaderAfterErrorRunnable(this), 2000);
    }

    public void onAdLoaded(Ad ad) {
        if (this.livmic.interstitialAd != null && this.livmic.interstitialAd.isAdLoaded()) {
            this.livmic.splashLayout.setVisibility(View.GONE);
            this.livmic.interstitialAd.show();
        }
    }

    public void onAdClicked(Ad ad) {
    }

    public void onLoggingImpression(Ad ad) {
    }
}
