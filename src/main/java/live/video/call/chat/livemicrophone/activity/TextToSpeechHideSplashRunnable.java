/*
 * Hides the activity's splash layout when a Handler runs it. It only sets GONE, so a second run,
 * or a run after the splash is already hidden, changes nothing.
 */
package live.video.call.chat.livemicrophone.activity;

import android.view.View;

class TextToSpeechHideSplashRunnable implements Runnable {
    final TextToSpeechActivity activity;

    TextToSpeechHideSplashRunnable(TextToSpeechActivity textToSpeechActivity) {
        this.activity = textToSpeechActivity;
    }

    public void run() {
        // Posted 5000 ms after the screen is created, and 2000 ms after an interstitial error.
        this.activity.splashLayout.setVisibility(View.GONE);
    }
}
