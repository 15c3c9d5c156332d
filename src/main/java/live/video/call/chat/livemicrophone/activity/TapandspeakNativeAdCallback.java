/*
 * Receives video lifecycle events for a Tapandspeak native ad. Its only override, for video end,
 * defers to the superclass and leaves the app unchanged.
 */
package live.video.call.chat.livemicrophone.activity;

import com.google.android.gms.ads.VideoController;

class TapandspeakNativeAdCallback extends VideoController.VideoLifecycleCallbacks {
    final TapandspeakNativeAdPopulator populator;

    TapandspeakNativeAdCallback(TapandspeakNativeAdPopulator tapandspeakNativeAdPopulator) {
        this.populator = tapandspeakNativeAdPopulator;
    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
