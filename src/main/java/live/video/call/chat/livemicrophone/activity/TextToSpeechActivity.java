/*
 * Screen that reads typed text aloud and sets the music stream volume from a seek bar. onCreate
 * shows a splash and posts a runnable to run 5000 ms later, starts an interstitial load, and
 * creates the TextToSpeech engine with this activity as its init listener. onInit sets US English
 * once the engine reports success. Each speak tap sends the whole text box, and onDestroy stops
 * and shuts down the engine.
 */
package live.video.call.chat.livemicrophone.activity;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.InterstitialAd;

import java.util.Locale;

import live.video.call.chat.livemicrophone.R;

public class TextToSpeechActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {
    EditText inputText;
    ImageView speakButton;
    TextToSpeech textToSpeech;
    SeekBar volumeBar;
    TextView volumeLabel;
    AudioManager audioManager;
    ImageView closeButton;
    InterstitialAd interstitialAd;
    RelativeLayout splashLayout;

    /**
     * The close button ends this activity.
     */
    class CloseClickListener implements View.OnClickListener {
        public void onClick(View view) {
            finish();
        }
    }

    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this, getString(R.string.facebook_interstitial));

        interstitialAd.setAdListener(new TextToSpeechInterstitialListener(this));
        interstitialAd.loadAd();
    }

    class SpeakClickListener implements View.OnClickListener {
        public void onClick(View view) {
            speakText();
        }
    }

    /**
     * Every progress change is written to the system volume, whether or not it came from the user.
     */
    class VolumeChangeListener implements SeekBar.OnSeekBarChangeListener {
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // STREAM_MUSIC is the stream speech plays on by default. Flags 0 means no system
            // volume UI appears.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * Reads the text box at each tap, so any edits since the last tap are spoken. The null third
     * argument passes no extra parameters.
     */
    private void speakText() {
        // A new tap cuts off any speech still playing.
        textToSpeech.speak(inputText.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_text_to_speech);
        splashLayout = findViewById(R.id.splash_layout);
        splashLayout.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new TextToSpeechHideSplashRunnable(this), 5000);
        loadInterstitialAd();
        inputText = findViewById(R.id.input_text);
        speakButton = findViewById(R.id.speak);
        volumeBar = findViewById(R.id.volume_bar);
        volumeLabel = findViewById(R.id.volume_label);
        // Passing this activity as the second argument makes it the init listener, so onInit runs
        // once the engine has started.
        textToSpeech = new TextToSpeech(this, this);
        speakButton.setOnClickListener(new SpeakClickListener());
        // Turning off horizontal scrolling lets long input wrap onto new lines, up to 50 lines.
        inputText.setHorizontallyScrolling(false);
        inputText.setMaxLines(50);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The range matches the music stream's volume steps, so progress maps one-to-one onto
        // volume; for example, a maximum of 15 gives positions 0 to 15.
        volumeBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        // Starting at the current volume means the first drag continues from the real level.
        volumeBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        volumeBar.setOnSeekBarChangeListener(new VolumeChangeListener());
        closeButton = findViewById(R.id.close);
        closeButton.setOnClickListener(new CloseClickListener());
    }

    /**
     * stop() cuts off any speech in progress, and shutdown() frees the engine before the activity
     * is torn down. The null check covers an engine that was never created.
     */
    public void onDestroy() {
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Called by the engine created in onCreate once its initialisation finishes, with success or
     * ERROR as the status.
     */
    public void onInit(int status) {
        // The language is set only after a successful init.
        if (status != TextToSpeech.ERROR) {
            textToSpeech.setLanguage(Locale.US);
        }
    }
}
