/*
 * Press-and-hold voice recorder screen that plays each clip back when the button is let go.
 * Pressing the record button checks storage and microphone permissions, then records AAC audio
 * into a 3GP file and starts the mic animation. Releasing stops and frees the recorder, plays the
 * file through a new MediaPlayer and stops the animation. At start a splash covers the screen
 * until a 5000 ms timer or the interstitial listener hides it, and a native ad loads into its own
 * container. Missing permissions are requested with code 1, and the result only shows a toast.
 */
package live.video.call.chat.livemicrophone.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;

import java.io.IOException;
import java.util.Random;

import live.video.call.chat.livemicrophone.R;

public class Tapandspeak extends AppCompatActivity
{
    private ImageView animatedMicIcon;
    private ImageView backButton;
    private ImageView recordButton;
    InterstitialAd interstitialAd;
    private Random random;
    RelativeLayout splashLayout;

    /**
     * Replaced on every press by setupRecorder, then stopped and released on the matching release.
     */
    MediaRecorder mediaRecorder;
    /**
     * Kept across releases so the previous player can be released before a new one is built.
     */
    MediaPlayer mediaPlayer;

    /**
     * Frame animation taken from the mic icon's background. It starts on press and stops on
     * release or on click.
     */
    AnimationDrawable micAnimation;

    private String letters = "ABCDEFGHIJKLMNOP";
    /**
     * Assigned on each press before setupRecorder reads it, and read again on release as the
     * playback source.
     */
    String outputFilePath = null;

    /**
     * Public and taking a View, the shape an XML onClick handler needs; it closes the screen the
     * same way back does.
     */
    public void back10(View view) {
        finish();
    }

    /**
     * Back finishes this activity directly rather than using the default handling.
     */
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_tapandspeak);
        splashLayout = findViewById(R.id.splash_layout);
        // HideSplashRunnable hides it after 5000 ms, and the interstitial listener may hide it
        // sooner. Hiding it twice changes nothing.
        splashLayout.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new HideSplashRunnable(this), 5000);
        loadInterstitialAd();
        // The populator created in loadNativeAd later inserts the loaded ad into this container.
        loadNativeAd(findViewById(R.id.nativeadlayout));
        animatedMicIcon = findViewById(R.id.mic_icon);
        animatedMicIcon.setBackgroundResource(R.drawable.mic_animation);
        // The background is read back after being set, so the drawable animated is the one
        // attached to this view. The cast requires mic_animation to be an animation-list drawable.
        micAnimation = (AnimationDrawable) animatedMicIcon.getBackground();
        recordButton = findViewById(R.id.record);
        backButton = findViewById(R.id.back);
        random = new Random();
        // Touch handles recording, and click only stops the animation. Because the touch listener
        // returns false, one tap reaches both.
        recordButton.setOnTouchListener(new RecordTouchListener());
        recordButton.setOnClickListener(new StopAnimationListener());
        backButton.setOnClickListener(new BackClickListener());
    }

    class BackClickListener implements View.OnClickListener {
        public void onClick(View view) {
            onBackPressed();
        }
    }

    class StopAnimationListener implements View.OnClickListener {
        public void onClick(View view) {
            micAnimation.stop();
        }
    }

    // Records while the button is held down and plays the recording back on release.
    class RecordTouchListener implements View.OnTouchListener {
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Moves and other actions are ignored.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                if (hasPermissions()) {
                    // Every press uses the same path in the external storage root, so each
                    // recording overwrites the last.
                    outputFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/AudioRecording.3gp";
                    setupRecorder();
                    try {
                        // prepare() must follow the configuration done in setupRecorder and come
                        // before start(). If either fails, the trace is printed and the recorder
                        // is left unstarted.
                        mediaRecorder.prepare();
                        mediaRecorder.start();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    requestRecordPermissions();
                }
                // The animation starts on every press, whether recording began or permissions were
                // requested.
                micAnimation.start();
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                // Everything from stopping the recorder to starting playback sits in one try
                // block. Any exception skips the remaining steps, including stopping the
                // animation.
                try {
                    mediaRecorder.stop();
                    mediaRecorder.release();
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                    // One player per release. The earlier one is released just above, so players
                    // do not accumulate.
                    mediaPlayer = new MediaPlayer();
                    try {
                        mediaPlayer.setDataSource(outputFilePath);
                        mediaPlayer.prepare();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mediaPlayer.start();
                    micAnimation.stop();
                } catch (Exception ignored) {
                }
            }
            // Leaving the event unconsumed lets the view's own handling run, which fires the click
            // listener on release.
            return false;
        }
    }

    /**
     * Both onCreateView overloads only pass through to the superclass.
     */
    public View onCreateView(View parent, String name, Context context, AttributeSet attributeSet) {
        return super.onCreateView(parent, name, context, attributeSet);
    }

    public View onCreateView(String name, Context context, AttributeSet attributeSet) {
        return super.onCreateView(name, context, attributeSet);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Index 0 is storage and index 1 is audio, in the order used by requestRecordPermissions.
        // Both must be granted for the granted message.
        if (requestCode == 1 && grantResults.length > 0) {
            boolean storageGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean audioGranted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
            String message = "Permission Denied";
            if (storageGranted && audioGranted) {
                message = "Permission Granted";
            }
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds a fresh recorder on each press. MediaRecorder needs the source, then the format, then
     * the encoder and file, all before prepare().
     */
    public void setupRecorder() {
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setOutputFile(outputFilePath);
    }

    public boolean hasPermissions() {
        int storagePermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int audioPermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.RECORD_AUDIO);
        // Both permissions must be granted.
        return storagePermission == PackageManager.PERMISSION_GRANTED && audioPermission == PackageManager.PERMISSION_GRANTED;
    }

    public void loadNativeAd(LinearLayout linearLayout) {
        // The builder pairs the native ad unit from resources with the populator, which fills the
        // given layout, and with the listener, which logs events. loadAd starts the request.
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.admob_native_id));
        builder.forUnifiedNativeAd(new TapandspeakNativeAdPopulator(this,linearLayout));
        VideoOptions videoOptions = new VideoOptions.Builder().build();
        // Default video options are wrapped into the native ad options passed to the loader.
        builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());

        builder.withAdListener(new TapandspeakNativeAdListener(this));

        builder.build().loadAd(new AdRequest.Builder().build());
    }

    private void loadInterstitialAd() {
        // When the ad loads, its listener hides the splash and shows the ad; after an error it
        // hides the splash 2000 ms later.
        interstitialAd = new InterstitialAd(this, getString(R.string.facebook_interstitial));
        interstitialAd.setAdListener(new TapandspeakInterstitialListener(this));
        interstitialAd.loadAd();
    }

    private void requestRecordPermissions() {
        // Request code 1 and the storage-then-audio order must match what
        // onRequestPermissionsResult checks.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, 1);
    }
}
