/*
 * Robolectric tests for Tapandspeak, reached the way a user reaches it: open() builds
 * MainActivity, clicks its second image and sets up Tapandspeak from the intent that click queued.
 * touch() sends one synthetic touch to a view and drains the main looper, so work the handler
 * posts has run before the asserts. The first test grants both permissions and registers a
 * one-second clip at the recording path. It then checks that holding the record button records to
 * that path and that releasing it plays the clip. The second test checks the permission request
 * and the toast for each answer.
 */
package live.video.call.chat.livemicrophone.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import live.video.call.chat.livemicrophone.R;

@RunWith(RobolectricTestRunner.class)
public class TapandspeakTest {

    /**
     * Order matters: the second test compares this array element by element with the one the
     * activity requested.
     */
    static final String[] PERMISSIONS =
            {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};

    /** Tapandspeak as the home screen's second image opens it. */
    static Tapandspeak open() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.secondImage).performClick();
        // Robolectric records started activities instead of launching them, so the intent is taken
        // from the home shadow and launched by hand.
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(Tapandspeak.class, intent).setup().get();
    }

    static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
        // The main looper runs posted work only when idled, so without this, anything the touch
        // handler posts would not yet have run at the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void holdRecordsAndReleasePlaysTheClip() {
        // Granted before open(), so the first press records at once instead of asking, as the
        // second test shows it does without them.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/AudioRecording.3gp";
        // MediaInfo(1000, 0) means a 1000 ms clip with no preparation delay; ShadowMediaPlayer
        // needs info for a data source before a player set to it can be prepared and started.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
        Tapandspeak activity = open();
        View record = activity.findViewById(R.id.record);

        touch(record, MotionEvent.ACTION_DOWN);
        ShadowMediaRecorder recorder = shadowOf(activity.mediaRecorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        assertEquals(path, recorder.getOutputPath());
        assertTrue(activity.micAnimation.isRunning());

        touch(record, MotionEvent.ACTION_UP);
        // On release of the button the recorder is released, not merely stopped.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
        ShadowMediaPlayer player = shadowOf(activity.mediaPlayer);
        assertEquals(DataSource.toDataSource(path), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertFalse(activity.micAnimation.isRunning());

        // a second clip releases the first clip's player
        touch(record, MotionEvent.ACTION_DOWN);
        touch(record, MotionEvent.ACTION_UP);
        // The shadow kept in player belongs to the first clip's player and reads END, so release()
        // was called on it; activity.mediaPlayer now holds a new player that is playing.
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(activity.mediaPlayer).getState());

        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pressWithoutPermissionsAsksAndToastsTheAnswer() {
        Tapandspeak activity = open();
        touch(activity.findViewById(R.id.record), MotionEvent.ACTION_DOWN);
        // Request code 1 is the code the test then passes back to onRequestPermissionsResult.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertArrayEquals(PERMISSIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        int granted = PackageManager.PERMISSION_GRANTED;
        int denied = PackageManager.PERMISSION_DENIED;
        // Robolectric shows no dialog, so results are delivered by calling the callback directly;
        // here storage granted with audio denied gives the denied toast.
        activity.onRequestPermissionsResult(1, PERMISSIONS, new int[]{granted, denied});
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
        activity.onRequestPermissionsResult(1, PERMISSIONS, new int[]{granted, granted});
        assertEquals("Permission Granted", ShadowToast.getTextOfLatestToast());
    }
}
