/*
 * Receives video lifecycle events for a Livmic native ad. Its one override, for video end, only
 * defers to the superclass, so the app does not change.
 */
package live.video.call.chat.livemicrophone.activity;

import com.google.android.gms.ads.VideoController;

class LivmicNativeAdCallback extends VideoController.VideoLifecycleCallbacks {
    final LivmicNativeAdPopulator populator;

    LivmicNativeAdCallback(LivmicNativeAdPopulator livmicNativeAdPopulator) {
        this.populator = livmicNativeAdPopulator;
    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
