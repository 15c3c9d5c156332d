package live.video.call.chat.livemicrophone.activity;

import android.view.View;

class HideLoaderRunnable implements Runnable {
    final Livmic livmic;

    HideLoaderRunnable(Livmic livmic) {
        this.livmic = livmic;
    }

    public void run() {
        // GONE rather than INVISIBLE, so the splash stops taking layout space.
        this.livmic.splashLayout.setVisibility(View.GONE);
    }
}
