/*
 * Receives video lifecycle events for a main-screen native ad. Its one override, for video end,
 * only defers to the superclass, so the app does not change.
 */
package live.video.call.chat.livemicrophone.activity;

import com.google.android.gms.ads.VideoController;

class MainNativeAdCallback extends VideoController.VideoLifecycleCallbacks {
    final MainNativeAdPopulator populator;

    MainNativeAdCallback(MainNativeAdPopulator mainNativeAdPopulator) {
        this.populator = mainNativeAdPopulator;
    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
