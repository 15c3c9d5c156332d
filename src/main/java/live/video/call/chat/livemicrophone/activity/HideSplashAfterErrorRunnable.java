package live.video.call.chat.livemicrophone.activity;

class HideSplashAfterErrorRunnable implements Runnable {
    final TapandspeakInterstitialListener adListener;

    HideSplashAfterErrorRunnable(TapandspeakInterstitialListener tapandspeakInterstitialListener) {
        this.adListener = tapandspeakInterstitialListener;
    }

    public void run() {
        // Posted 2000 ms after an interstitial error; 8 is View.GONE, so the splash frees its
        // space.
        this.adListener.activity.splashLayout.setVisibility(8);
    }
}
