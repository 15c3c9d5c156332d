/*
 * Robolectric tests for TextToSpeechActivity, opened as a user opens it: open() builds
 * MainActivity, clicks its third image and sets up the activity from the intent that click queued.
 * It returns the controller so a test can drive later lifecycle steps. Engine init is simulated by
 * calling the listener the activity handed to ShadowTextToSpeech. The tests check that a
 * successful init sets the language and a failed one sets none, and that speak sends the current
 * text, flushing the queue. They also check that closing finishes and destroy stops and shuts down
 * the engine, and that the volume bar maps onto the music stream.
 */
package live.video.call.chat.livemicrophone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;
import android.widget.SeekBar;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

import live.video.call.chat.livemicrophone.R;

@RunWith(RobolectricTestRunner.class)
public class TextToSpeechActivityTest {

    /** TextToSpeechActivity as the home screen's third image opens it. */
    static ActivityController<TextToSpeechActivity> open() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.thirdImage).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(TextToSpeechActivity.class, intent).setup();
    }

    @Test
    public void speaksTheTypedTextInUsEnglish() {
        ActivityController<TextToSpeechActivity> controller = open();
        TextToSpeechActivity activity = controller.get();
        ShadowTextToSpeech engine = shadowOf(activity.textToSpeech);
        // the engine reports its init to the listener it was handed
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(Locale.US, engine.getCurrentLanguage());

        EditText input = activity.findViewById(R.id.input_text);
        input.setText("hello");
        activity.findViewById(R.id.speak).performClick();
        // A second text shows that each click reads the field anew rather than reusing the first
        // text.
        input.setText("second text");
        activity.findViewById(R.id.speak).performClick();
        assertEquals("second text", engine.getLastSpokenText());
        // QUEUE_FLUSH drops whatever is still queued, so the second text cuts off the first
        // instead of waiting behind it.
        assertEquals(TextToSpeech.QUEUE_FLUSH, engine.getQueueMode());

        activity.findViewById(R.id.close).performClick();
        assertTrue(activity.isFinishing());
        // Finishing runs no lifecycle by itself, so the controller walks pause, stop and destroy
        // to reach the engine shutdown.
        controller.pause().stop().destroy();
        assertTrue(engine.isStopped());
        assertTrue(engine.isShutdown());
    }

    @Test
    public void volumeBarSetsTheMusicStream() {
        TextToSpeechActivity activity = open().get();
        AudioManager audioManager = activity.getSystemService(AudioManager.class);
        SeekBar bar = activity.findViewById(R.id.volume_bar);
        assertEquals(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), bar.getMax());

        // Progress maps one to one onto volume steps: progress max − 1 leaves the music stream at
        // max − 1.
        bar.setProgress(bar.getMax() - 1);
        assertEquals(bar.getMax() - 1, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void failedInitLeavesTheLanguageUnset() {
        TextToSpeechActivity activity = open().get();
        ShadowTextToSpeech engine = shadowOf(activity.textToSpeech);
        engine.getOnInitListener().onInit(TextToSpeech.ERROR);
        assertNull(engine.getCurrentLanguage());
    }
}
