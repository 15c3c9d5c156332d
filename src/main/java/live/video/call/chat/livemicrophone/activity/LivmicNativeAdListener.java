/*
 * Logs native ad events for the Livmic screen under the tag hiks. A failed load logs its error
 * code, and a click or a close logs after the superclass runs. Impression, leaving the app,
 * loading and opening only defer to the superclass. It keeps the activity reference but changes
 * nothing in it.
 */
package live.video.call.chat.livemicrophone.activity;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class LivmicNativeAdListener extends AdListener {
    final Livmic livmic;

    LivmicNativeAdListener(Livmic livmic) {
        this.livmic = livmic;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("hiks", "Failed to load native ad: " + errorCode);
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        Log.e("hiks", "native ad click : ");
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Log.e("hiks", "native ad closed : ");
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }
}
