package live.video.call.chat.livemicrophone.activity;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.util.Log;

/**
 * Loops microphone input straight to the speaker at 44100 Hz mono.
 */
public class AudioRecorderThread extends Thread
{
    /**
     * Shared by every instance and set when one is made, so a stop before run() still counts;
     * clearing it from another thread ends the loop after the current buffer.
     */
    public static volatile boolean recording;
    private int bufferSize;
    private AudioRecord audioRecord;
    private AudioTrack audioTrack;
    public AudioRecorderThread(int audioSource, int audioFormat, int streamType)
    {
        recording = true;

        // At 16-bit mono one second is 44100 × 2 = 88200 bytes, so a 3528-byte buffer holds 40 ms.
        bufferSize = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, audioFormat);
        // A negative size means the format was rejected, so both ends fall back to 16-bit PCM.
        if(bufferSize < 0)
        {
            bufferSize = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            audioRecord = new AudioRecord(audioSource, 44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            audioTrack = new AudioTrack(streamType, 44100, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
        } else
        {
            audioRecord = new AudioRecord(audioSource, 44100, AudioFormat.CHANNEL_IN_MONO, audioFormat, bufferSize);
            audioTrack = new AudioTrack(streamType, 44100, AudioFormat.CHANNEL_OUT_MONO, audioFormat, bufferSize, AudioTrack.MODE_STREAM);
        }
        Log.i("Audio recorder", "channel:16format:" + audioFormat + "track buffer size: " + bufferSize);
    }

    public void run()
    {
        // Urgent audio priority keeps the playback fed without gaps.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
        Log.v("Audio recorder", "Starting recording");
        byte buffer[] = new byte[bufferSize];
        audioRecord.startRecording();
        audioTrack.play();
        // Plays the microphone input straight back until recording is cleared.
        do
        {
            if(!recording)
                break;
            audioRecord.read(buffer, 0, buffer.length);
            audioTrack.write(buffer, 0, buffer.length);
            audioTrack.flush();
        } while(true);
        audioRecord.stop();
        audioRecord.release();
        audioTrack.stop();
        audioTrack.release();
        Log.v("Audio recorder", "Recording done");
        recording = false;
    }
}
