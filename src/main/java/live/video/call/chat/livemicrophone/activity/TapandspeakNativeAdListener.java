/*
 * Logs native ad events for the Tapandspeak screen and changes no ad or view state. Only a failed
 * load, a click and a close leave a log line.
 */
package live.video.call.chat.livemicrophone.activity;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Only logs, under tag "hiks". A load failure logs its error code, a click and a close log after
 * calling the superclass, and the rest only defer to it.
 */
class TapandspeakNativeAdListener extends AdListener {
    final Tapandspeak activity;

    TapandspeakNativeAdListener(Tapandspeak tapandspeak) {
        this.activity = tapandspeak;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // AdsTest counts entries under this tag whose text starts with this prefix, so the wording
        // is part of that check.
        Log.e("hiks", "Failed to load native ad: " + errorCode);
    }

    @Override
    public void onAdClicked() {
        // The superclass runs first, so this log line comes after any default handling.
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
