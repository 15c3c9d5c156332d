/*
 * Hides the Tapandspeak splash layout with GONE. The activity reference passed in is the only
 * state it reads or changes.
 */
package live.video.call.chat.livemicrophone.activity;

import android.view.View;

class HideSplashRunnable implements Runnable {
    final Tapandspeak activity;

    HideSplashRunnable(Tapandspeak tapandspeak) {
        this.activity = tapandspeak;
    }

    public void run() {
        // Posted 5000 ms after the screen is created.
        this.activity.splashLayout.setVisibility(View.GONE);
    }
}
