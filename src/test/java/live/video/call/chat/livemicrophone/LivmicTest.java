/*
 * Drives the Livmic microphone screen, opened through MainActivity's first image, and watches the
 * AudioRecorderThread it starts. Tests find the live thread by scanning all threads and read its
 * private audioRecord and audioTrack by reflection. They check the source, stream and encoding
 * that each echo and mode combination selects. The static AudioRecorderThread.recording flag is
 * shared by the screen and the thread. Permission denial, the noisy-output receiver and stop on
 * pause are also covered.
 */
package live.video.call.chat.livemicrophone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import live.video.call.chat.livemicrophone.activity.AudioRecorderThread;
import live.video.call.chat.livemicrophone.activity.Livmic;
import live.video.call.chat.livemicrophone.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class LivmicTest {

    /** Livmic as the home screen's first image opens it. */
    static ActivityController<Livmic> open(boolean granted) {
        // The intent comes from a real tap on the home screen, so Livmic is started with exactly
        // what the home screen sends.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.firstImage).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Granted after the intent is captured but before Livmic is built, so its startup already
        // sees the permission; otherwise Livmic requests RECORD_AUDIO.
        if (granted) {
            shadowOf((Application) RuntimeEnvironment.getApplication())
                    .grantPermissions(Manifest.permission.RECORD_AUDIO);
        }
        return Robolectric.buildActivity(Livmic.class, intent).setup();
    }

    /** The mic thread once its loop runs, or null if none runs within 5 s. */
    static AudioRecorderThread running() throws InterruptedException {
        // 500 rounds of 10 ms make about 5 s. A thread counts only while it is alive and the
        // static recording flag is true.
        for (int i = 0; i < 500; i++) {
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (thread instanceof AudioRecorderThread && thread.isAlive()
                        && AudioRecorderThread.recording) {
                    return (AudioRecorderThread) thread;
                }
            }
            Thread.sleep(10);
        }
        return null;
    }

    static int drawableId(ImageView view) {
        // The resource id Robolectric recorded when the drawable was inflated, so icons can be
        // compared by id.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static int backgroundId(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    static AudioRecord recordOf(AudioRecorderThread thread) {
        // Reads the private field by name, so renaming it in AudioRecorderThread breaks these
        // tests.
        return ReflectionHelpers.getField(thread, "audioRecord");
    }

    static AudioTrack trackOf(AudioRecorderThread thread) {
        return ReflectionHelpers.getField(thread, "audioTrack");
    }

    @Test
    public void playStartsAndStopsTheMicLoop() throws Exception {
        Livmic livmic = open(true).get();
        ImageView play = livmic.findViewById(R.id.play);

        // The first click starts the loop and swaps the icon to pause.
        play.performClick();
        AudioRecorderThread thread = running();
        assertTrue(thread != null);
        assertEquals(R.drawable.icon_pause, drawableId(play));

        play.performClick();
        // No wait comes between the click and this check, so the stop must have ended the thread
        // by the time the click returns.
        assertFalse(thread.isAlive());
        // The track is expected to be released, which AudioTrack reports as STATE_UNINITIALIZED.
        assertEquals(AudioTrack.STATE_UNINITIALIZED, trackOf(thread).getState());
        assertEquals(R.drawable.icon_play, drawableId(play));
        // Stopping the loop leaves the screen open.
        assertFalse(livmic.isFinishing());

        // the layout's back button, whose onClick is back33
        ((ViewGroup) play.getParent()).getChildAt(0).performClick();
        assertTrue(livmic.isFinishing());
    }

    @Test
    public void deniedPermissionClosesTheScreen() {
        Livmic livmic = open(false).get();
        // Request code 1 ties this request to the onRequestPermissionsResult call below.
        assertEquals(1, shadowOf(livmic).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.RECORD_AUDIO,
                shadowOf(livmic).getLastRequestedPermission().requestedPermissions[0]);

        // The result is delivered by hand, as the system would after a denial.
        livmic.onRequestPermissionsResult(1, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(livmic.isFinishing());
    }

    @Test
    public void echoAndModeToggleAndRestartARunningLoop() throws Exception {
        Livmic livmic = open(true).get();
        View echo = livmic.findViewById(R.id.echo);
        View mode = livmic.findViewById(R.id.mode);
        livmic.findViewById(R.id.play).performClick();
        AudioRecorderThread first = running();
        // With echo and mode both off, the record source is 1 and output goes to STREAM_MUSIC as
        // 16-bit PCM.
        assertEquals(1, recordOf(first).getAudioSource());
        assertEquals(AudioManager.STREAM_MUSIC, trackOf(first).getAudioAttributes().getVolumeControlStream());
        assertEquals(AudioFormat.ENCODING_PCM_16BIT, trackOf(first).getAudioFormat());

        // Toggling echo while running replaces the thread rather than changing it: the old thread
        // has ended and a new one records from source 7.
        echo.performClick();
        AudioRecorderThread second = running();
        assertNotSame(first, second);
        assertFalse(first.isAlive());
        assertEquals(R.drawable.buttonon, backgroundId(echo));
        assertEquals(7, recordOf(second).getAudioSource());

        // Mode toggles on its own; the third thread keeps echo's source 7 and moves output to
        // STREAM_RING.
        mode.performClick();
        AudioRecorderThread third = running();
        assertNotSame(second, third);
        assertEquals(R.drawable.buttonon, backgroundId(mode));
        assertEquals(AudioManager.STREAM_RING, trackOf(third).getAudioAttributes().getVolumeControlStream());
        assertEquals(AudioFormat.ENCODING_PCM_16BIT, trackOf(third).getAudioFormat());
        assertEquals(7, recordOf(third).getAudioSource());

        // Turning both off again returns to the first thread's settings, and both backgrounds go
        // back to buttonoff.
        echo.performClick();
        running();
        mode.performClick();
        AudioRecorderThread fifth = running();
        assertEquals(R.drawable.buttonoff, backgroundId(echo));
        assertEquals(R.drawable.buttonoff, backgroundId(mode));
        assertEquals(1, recordOf(fifth).getAudioSource());
        assertEquals(AudioManager.STREAM_MUSIC, trackOf(fifth).getAudioAttributes().getVolumeControlStream());
        // The final click stops the loop so no audio thread outlives the test.
        livmic.findViewById(R.id.play).performClick();
    }

    @Test
    public void aThreadStoppedBeforeItRunsEnds() throws Exception {
        // Livmic's stop, when it comes before the new thread has reached run()
        AudioRecorderThread thread = new AudioRecorderThread(1, AudioFormat.ENCODING_PCM_16BIT, AudioManager.STREAM_MUSIC);
        // Cleared before start, as when a stop comes before run; run must then see false and
        // return instead of looping.
        AudioRecorderThread.recording = false;
        thread.start();
        // The bounded join keeps a stuck thread from hanging the test, and the result is read
        // before the cleanup below.
        thread.join(2000);
        boolean ended = !thread.isAlive();
        // Reset so that the shared static is false for the tests that follow.
        AudioRecorderThread.recording = false;
        assertTrue(ended);
    }

    @Test
    public void noisyOutputMutesMusicAndStopEndsTheLoop() throws Exception {
        ActivityController<Livmic> controller = open(true);
        Livmic livmic = controller.get();
        livmic.findViewById(R.id.play).performClick();
        AudioRecorderThread thread = running();

        // The broadcast is delivered on the main looper, hence the idle before the check.
        livmic.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        shadowOf(livmic.getMainLooper()).idle();
        AudioManager audioManager = (AudioManager) livmic.getSystemService(AudioManager.class);
        // The noisy event is expected to mute STREAM_MUSIC.
        assertTrue(audioManager.isStreamMute(AudioManager.STREAM_MUSIC));

        // Pause then stop must end the thread and unregister the receiver; an empty receiver list
        // shows nothing is left registered for that action.
        controller.pause().stop();
        assertFalse(thread.isAlive());
        assertTrue(shadowOf((Application) RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY)).isEmpty());
    }
}
