/*
 * Covers ad behaviour without a network. One test builds each of the three screens, checks the
 * splash at 1800 ms and again at 2000 ms, then counts native-ad load failures logged under hiks.
 * The other test feeds a hand-made UnifiedNativeAd subclass twice to MainNativeAdPopulator and
 * inspects the view it produces. The Ad double fixes every asset, so each visibility rule of the
 * populator has a known outcome.
 */
package live.video.call.chat.livemicrophone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import live.video.call.chat.livemicrophone.R;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void splashGoesTwoSecondsAfterTheInterstitialFails() {
        List<Class<? extends Activity>> screens =
                List.of(Livmic.class, Tapandspeak.class, TextToSpeechActivity.class);
        for (Class<? extends Activity> screen : screens) {
            // Each screen is built without an intent, and setup runs its creation and its failed
            // ad loads.
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            View splash = activity.findViewById(R.id.splash_layout);
            // setup() ran the stand-in's error (no fill) a few ms ago; it posted the hide for
            // 2000 ms later, well before the 5000 ms one
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
            // Still visible at 1800 ms, which shows the hide was delayed and not done during
            // setup.
            assertEquals(screen.getSimpleName(), View.VISIBLE, splash.getVisibility());
            // Another 200 ms reaches the 2000 ms post and runs it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            assertEquals(screen.getSimpleName(), View.GONE, splash.getVisibility());
        }
        // Across all three screens exactly two native-ad failures are expected.
        long nativeFailures = ShadowLog.getLogsForTag("hiks").stream()
                .filter(item -> item.msg.startsWith("Failed to load native ad")).count();
        assertEquals(2, nativeFailures);
    }

    /**
     * Overrides every asset getter the populator reads. Icon, price and store return null to drive
     * the hide paths, the rating is 4.5 and each call gets a fresh video controller.
     */
    static class Ad extends UnifiedNativeAd {
        final String headline;
        /**
         * One drawable instance is kept in a field so the test can assert that this very object
         * reached the image view.
         */
        final Drawable image = new ColorDrawable(0xFF1565C0);

        Ad(String headline) {
            this.headline = headline;
        }

        public String getAdvertiser() { return "Advertiser"; }
        public String getBody() { return "Body text"; }
        public String getCallToAction() { return "Install"; }
        public String getHeadline() { return headline; }
        public NativeAd.Image getIcon() { return null; }
        /**
         * A single-element list, which meets the populator's need for a first image.
         */
        public List<NativeAd.Image> getImages() {
            return Collections.singletonList(new NativeAd.Image() {
                public Drawable getDrawable() { return image; }
            });
        }
        public String getPrice() { return null; }
        public Double getStarRating() { return 4.5; }
        public String getStore() { return null; }
        /**
         * The populator is expected to take the image path with this controller, since the test
         * asserts ad_media is GONE.
         */
        public VideoController getVideoController() { return new VideoController(); }
    }

    @Test
    public void loadedAdFillsTheHomeScreenAdLayout() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout container = home.findViewById(R.id.nativeadlayout);
        // Built on the home screen's own nativeadlayout, so the real ad layout is inflated and
        // filled.
        MainNativeAdPopulator populator = new MainNativeAdPopulator(home, container);
        // Two loads in a row check that the second replaces the first: one child, headline Second.
        populator.onUnifiedNativeAdLoaded(new Ad("First"));
        Ad ad = new Ad("Second");
        populator.onUnifiedNativeAdLoaded(ad);

        assertEquals(1, container.getChildCount());
        View view = container.getChildAt(0);
        assertEquals("Second", ((TextView) view.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("Body text", ((TextView) view.findViewById(R.id.ad_body)).getText().toString());
        assertEquals("Install", ((TextView) view.findViewById(R.id.ad_call_to_action)).getText().toString());
        assertEquals("Advertiser", ((TextView) view.findViewById(R.id.ad_advertiser)).getText().toString());
        assertEquals(4.5f, ((RatingBar) view.findViewById(R.id.ad_stars)).getRating(), 0.01f);
        // A null icon yields GONE, while null price and store yield INVISIBLE.
        assertEquals(View.GONE, view.findViewById(R.id.ad_app_icon).getVisibility());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.ad_price).getVisibility());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.ad_store).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.ad_media).getVisibility());
        ImageView image = view.findViewById(R.id.ad_image);
        assertEquals(View.VISIBLE, image.getVisibility());
        // The same instance, not merely an equal drawable.
        assertSame(ad.image, image.getDrawable());
        assertEquals(View.VISIBLE, view.findViewById(R.id.ad_stars).getVisibility());
    }
}
