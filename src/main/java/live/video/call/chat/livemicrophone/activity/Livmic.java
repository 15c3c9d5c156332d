/*
 * An activity that shows a loading overlay, loads a Facebook interstitial and an AdMob native ad,
 * and asks for microphone permission. The user can then toggle live microphone capture, which runs
 * on a background AudioRecorderThread. Two buttons switch the audio source between MIC and
 * VOICE_COMMUNICATION and the output stream between music and ring. The thread receives both
 * values only when it is constructed, so a change made while recording restarts it. A
 * NoisyReceiver is registered only while recording, and onStop tears recording down. Denying the
 * permission finishes the activity.
 */
package live.video.call.chat.livemicrophone.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;

import live.video.call.chat.livemicrophone.R;

public class Livmic extends Activity {

    AudioManager audioManager;
    RelativeLayout splashLayout;

    InterstitialAd interstitialAd;

    /*Recording Audio Part*/
    private final int audioSource = MediaRecorder.AudioSource.MIC;
    // effect id handed to the recorder thread
    private int effectMode = MediaRecorder.AudioSource.MIC;
    // true if turn on effect, false if turn off
    boolean effectEnabled = false;
    /**
     * True when the output stream is STREAM_RING; it mirrors the mode button's on or off
     * background.
     */
    boolean modeEnabled = false;
    /**
     * Sent when audio output is about to fall back to the speaker.
     */
    private IntentFilter noisyFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    /**
     * The thread currently recording; replaced on each start and joined by stopRecording.
     */
    private AudioRecorderThread micThread;

    /**
     * Activity-side state; AudioRecorderThread has its own static recording flag, which
     * stopRecording clears separately.
     */
    private boolean recording = false;
    /**
     * Registered only when recording starts and unregistered only when it stops, by toggle or in
     * onStop. Unregistering a receiver that is not registered throws IllegalArgumentException, so
     * this pairing must follow the recording flag.
     */
    private NoisyReceiver noisyReceiver = new NoisyReceiver();
    /*Recording Audio Part*/

    private ImageView playImage;

    ImageButton effectButton, modeButton;

    /**
     * Asks only when RECORD_AUDIO is not yet granted. Both branches send the same request with
     * code 1, which onRequestPermissionsResult matches; the rationale check changes only the log
     * message.
     */
    private void requestAudioPermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.RECORD_AUDIO)) {

                Log.i("permision", "with explain");
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.RECORD_AUDIO},
                        1);

            } else {

                // No explanation needed, we can request the permission.
                Log.i("permision", "no explain");
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.RECORD_AUDIO},
                        1);
            }
        }

    }

    /**
     * Uses the facebook_interstitial string as the placement id; the listener is attached before
     * loadAd so it sees every load event.
     */
    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this, getString(R.string.facebook_interstitial));
        interstitialAd.setAdListener(new LivmicInterstitialListener(this));

        // Request an ad
        interstitialAd.loadAd();
    }

    /**
     * The populator receives the target layout so it can place the loaded ad there, and
     * LivmicNativeAdListener gets the loader's ad events; video options are left at their
     * defaults.
     */
    public void loadNativeAd(final LinearLayout nativeAdLayout) {

        VideoOptions videoOptions = new VideoOptions.Builder().build();

        AdLoader adLoader = new AdLoader.Builder(this, getString(R.string.admob_native_id))
                .forUnifiedNativeAd(new LivmicNativeAdPopulator(this, nativeAdLayout))
                .withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build())
                .withAdListener(new LivmicNativeAdListener(this))
                .build();

        AdRequest adRequest = new AdRequest.Builder().build();

        adLoader.loadAd(adRequest);
    }

    /**
     * Takes a View so it can serve as a click handler; it closes the screen the same way the back
     * key does.
     */
    public void back33(View view) {
        finish();
        return;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_livmic);

        splashLayout = findViewById(R.id.splash_layout);
        splashLayout.setVisibility(View.VISIBLE);

        // new Handler() binds to the main thread's looper here, so HideLoaderRunnable runs on the
        // UI thread about 5000 ms later.
        new Handler().postDelayed(new HideLoaderRunnable(this), 5000);

        loadInterstitialAd();

        LinearLayout nativeAdLayout = findViewById(R.id.nativeadlayout);

        loadNativeAd(nativeAdLayout);

        // get the audio manager:
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        effectButton = findViewById(R.id.echo);
        modeButton = findViewById(R.id.mode);
        findViewById(R.id.flanger);
        findViewById(R.id.base);
        findViewById(R.id.rtr);
        playImage = findViewById(R.id.play);

        effectButton.setOnClickListener(new EffectClickListener());
        modeButton.setOnClickListener(new ModeClickListener());

        // Asked after the click listeners are set; if the user denies, onRequestPermissionsResult
        // finishes the activity.
        requestAudioPermission();

        playImage.setOnClickListener(new PlayClickListener());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Code 1 is the one requestAudioPermission uses; other codes are ignored, and both an
        // empty result and a denial reach finish().
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    // permission denied, quit
                    finish();
                }
                return;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        // Checked so that an idle activity does not unregister a receiver it never registered;
        // recording never continues after the activity stops.
        if(recording) {
            stopRecording();
            unregisterReceiver(noisyReceiver);
        }
        super.onStop();
    }

    class PlayClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // start or stop the recording
            toggleRecording();
        }
    }

    /*Recording Audio Part*/
    public void toggleRecording(){
        // start or stop the recording:
        if(recording){
            // On stop, the receiver is removed before the thread is joined; on start, it is
            // registered before the thread begins, so noisy events are seen for the whole
            // recording.
            unregisterReceiver(noisyReceiver);
            stopRecording();
            playImage.setImageResource(R.drawable.icon_play);
        }else{
            registerReceiver(noisyReceiver, noisyFilter);
            startRecording();
            playImage.setImageResource(R.drawable.icon_pause);
        }
    }

    /**
     * Each call creates a new thread that receives the effectMode and streamType in effect at that
     * moment, with 16-bit PCM encoding.
     */
    private void startRecording(){
        recording = true;
        // create a thread to record the mic in the background:
        micThread = new AudioRecorderThread(effectMode, AudioFormat.ENCODING_PCM_16BIT, streamType);
        micThread.start();
    }

    private void stopRecording(){
        recording = false;

        // The static flag on the thread class is the signal the running thread sees; the activity
        // field alone would not stop it.
        AudioRecorderThread.recording = false;

        try{
            // join blocks the UI thread until the recorder's run method returns. If the wait is
            // interrupted, the trace is printed and the method returns without waiting further.
            micThread.join();
        }
        catch(InterruptedException ex){
            ex.printStackTrace();
        }

    }

    class NoisyReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)){
                // mute the stream
                Log.i("register", "Mute");
                // Mutes STREAM_MUSIC and shows the system volume UI.
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, AudioManager.FLAG_SHOW_UI);
            }
        }

    }

    /*Recording Audio Part*/


    class EffectClickListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            // change the effect
            if(effectEnabled){
                // effectMode alternates between MIC and VOICE_COMMUNICATION and is handed to the
                // recorder thread unchanged.
                effectMode = MediaRecorder.AudioSource.MIC;
                effectEnabled = false;
                effectButton.setBackgroundResource(R.drawable.buttonoff);
            }
            else {
                effectMode = MediaRecorder.AudioSource.VOICE_COMMUNICATION;
                effectEnabled = true;
                effectButton.setBackgroundResource(R.drawable.buttonon);

            }

            // The running thread received the old effectMode when it was built, so a restart is
            // needed to apply the new one; when idle, the next start picks it up.
            if(recording){
                stopRecording();
                startRecording(); // restart the recording
            }
        }
    }

    class ModeClickListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            // change the play mode
            if(modeEnabled) {
                // STREAM_MUSIC goes with the button off and STREAM_RING with it on; each click
                // flips between the two.
                streamType = AudioManager.STREAM_MUSIC;
                modeEnabled = false;
                modeButton.setBackgroundResource(R.drawable.buttonoff);
            }
            else{
                streamType = AudioManager.STREAM_RING;
                modeEnabled = true;
                modeButton.setBackgroundResource(R.drawable.buttonon);
            }

            // Same restart rule as the effect button: the thread only learns streamType when it is
            // constructed.
            if(recording){
                stopRecording();
                startRecording();
            }
        }
    }


    /**
     * A field initializer, so it is set before onCreate despite being declared last; the starting
     * value STREAM_MUSIC matches modeEnabled being false.
     */
    private int streamType = AudioManager.STREAM_MUSIC;
}
