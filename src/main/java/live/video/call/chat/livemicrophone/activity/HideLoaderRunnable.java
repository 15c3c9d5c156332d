package live.video.call.chat.livemicrophone.activity;

class HideLoaderRunnable implements Runnable {
    final Livmic livmic;

    HideLoaderRunnable(Livmic livmic) {
        this.livmic = livmic;
    }

    public void run() {
        // 8 is View.GONE, so the splash stops taking layout space.
        this.livmic.splashLayout.setVisibility(8);
    }
}
