package live.video.call.chat.livemicrophone.activity;

import android.view.View;

class HideSplashAfterErrorRunnable implements Runnable {
    final TapandspeakInterstitialListener adListener;

    HideSplashAfterErrorRunnable(TapandspeakInterstitialListener tapandspeakInterstitialListener) {
        this.adListener = tapandspeakInterstitialListener;
    }

    public void run() {
        // Posted 2000 ms after an interstitial error; GONE frees the splash's space.
        this.adListener.activity.splashLayout.setVisibility(View.GONE);
    }
}
