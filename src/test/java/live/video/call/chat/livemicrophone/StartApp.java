/*
 * Runs the app headless as a demo. It builds and resumes MainActivity, idles the main looper forty
 * times with 100 ms sleeps, prints the holder sizes and then draws the window into PNG files. The
 * optional properties are read at fixed points: backend before the activity exists, open only
 * after home.png is saved.
 */
package live.video.call.chat.livemicrophone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.nativeads.NativeAdStore;
import app.util.AppUtils;
import live.video.call.chat.livemicrophone.activity.MainActivity;

/**
 * The start command (see README): opens the launcher activity under Robolectric, waits for the
 * backend lists and saves target/start/home.png. -Dbackend=URL points AppUtils.baseUrl at a
 * backend before MainActivity starts; -Dopen=first|second|third taps that home image and saves
 * the screen it opens, 6 s later, as target/start/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Set before the activity is built, because its requests go out during startup.
        if (System.getProperty("backend") != null) {
            AppUtils.baseUrl = System.getProperty("backend");
        }
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // About 4 s with no completion check, so the printed counts reflect whatever arrived in
        // that time.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        System.out.println("backend " + AppUtils.baseUrl + ": appList " + AppUtils.appList.size()
                + ", exitAppList " + AppUtils.exitAppList.size() + ", nativeAds "
                + NativeAdStore.nativeAds.size() + ", privacy_link " + AppUtils.privacyLink);
        save(home, "home.png");
        String open = System.getProperty("open");
        if (open != null) {
            // Any value other than first or second, a misspelling included, selects the third
            // image.
            int id = open.equals("first") ? R.id.firstImage
                    : open.equals("second") ? R.id.secondImage : R.id.thirdImage;
            home.findViewById(id).performClick();
            Intent intent = shadowOf(home).getNextStartedActivity();
            // The started class is resolved by name, so whatever screen the image opens can be
            // built with its intent.
            Class<? extends Activity> screen =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            // Advances the looper clock 6 s, so delayed posts such as the splash hides have run
            // before the capture.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            System.out.println("opened " + screen.getSimpleName());
            save(activity, "screen.png");
        }
    }

    private static void save(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The decor size comes from the w360dp-h640dp qualifiers; a decor not yet laid out would
        // have width 0, and createBitmap throws on that.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The relative path puts the file under the working directory of the test run.
        File file = new File("target/start", name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file.getAbsolutePath());
    }
}
