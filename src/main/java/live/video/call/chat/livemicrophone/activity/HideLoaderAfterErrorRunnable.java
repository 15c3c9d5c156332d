/*
 * Hides the Livmic screen's splash layout with GONE. It reaches that layout through the
 * interstitial listener that posted it, using the activity reference the listener holds.
 */
package live.video.call.chat.livemicrophone.activity;

import android.view.View;

class HideLoaderAfterErrorRunnable implements Runnable {
    final LivmicInterstitialListener adListener;

    HideLoaderAfterErrorRunnable(LivmicInterstitialListener livmicInterstitialListener) {
        this.adListener = livmicInterstitialListener;
    }

    public void run() {
        // Runs 2000 ms after an interstitial error.
        this.adListener.livmic.splashLayout.setVisibility(View.GONE);
    }
}
