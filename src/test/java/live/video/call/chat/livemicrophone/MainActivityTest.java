/*
 * Checks the home screen's window and navigation: MainActivity must run fullscreen, and each of
 * its three images must start its own activity. Every click's intent is taken in order from
 * Robolectric's started-activity queue, so image i pairs with screen i.
 */
package live.video.call.chat.livemicrophone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import live.video.call.chat.livemicrophone.activity.Livmic;
import live.video.call.chat.livemicrophone.activity.MainActivity;
import live.video.call.chat.livemicrophone.activity.Tapandspeak;
import live.video.call.chat.livemicrophone.activity.TextToSpeechActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void homeImagesOpenTheirScreens() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A nonzero result of the AND means FLAG_FULLSCREEN is set among the window flags.
        assertNotEquals(0, home.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN);

        int[] images = {R.id.firstImage, R.id.secondImage, R.id.thirdImage};
        Class<?>[] screens = {Livmic.class, Tapandspeak.class, TextToSpeechActivity.class};
        for (int i = 0; i < images.length; i++) {
            home.findViewById(images[i]).performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
