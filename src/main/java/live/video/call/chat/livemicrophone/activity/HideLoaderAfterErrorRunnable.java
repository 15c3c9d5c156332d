package live.video.call.chat.livemicrophone.activity;

class HideLoaderAfterErrorRunnable implements Runnable {
    final LivmicInterstitialListener adListener;

    HideLoaderAfterErrorRunnable(LivmicInterstitialListener livmicInterstitialListener) {
        this.adListener = livmicInterstitialListener;
    }

    public void run() {
        // Runs 2000 ms after an interstitial error; 8 is View.GONE.
        this.adListener.livmic.splashLayout.setVisibility(8);
    }
}
