package live.video.call.chat.livemicrophone.activity;

class HideSplashRunnable implements Runnable {
    final Tapandspeak activity;

    HideSplashRunnable(Tapandspeak tapandspeak) {
        this.activity = tapandspeak;
    }

    public void run() {
        // Posted 5000 ms after the screen is created; 8 is View.GONE.
        this.activity.splashLayout.setVisibility(8);
    }
}
