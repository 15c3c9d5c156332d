package live.video.call.chat.livemicrophone.activity;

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

        // 16 is CHANNEL_IN_MONO. At 16-bit mono one second is 44100 × 2 = 88200 bytes, so a
        // 3528-byte buffer holds 40 ms.
        bufferSize = android.media.AudioRecord.getMinBufferSize(44100, 16, audioFormat);
        // A negative size means the format was rejected, so both ends fall back to 16-bit PCM (2).
        if(bufferSize < 0)
        {
            bufferSize = android.media.AudioRecord.getMinBufferSize(44100, 16, 2);
            audioRecord = new AudioRecord(audioSource, 44100, 16, 2, bufferSize);
            audioTrack = new AudioTrack(streamType, 44100, 4, 2, bufferSize, 1);
        } else
        {
            audioRecord = new AudioRecord(audioSource, 44100, 16, audioFormat, bufferSize);
            audioTrack = new AudioTrack(streamType, 44100, 4, audioFormat, bufferSize, 1);
        }
        Log.i("Audio recorder", (new StringBuilder()).append("channel:").append("16").append("format:").append(audioFormat).append("track buffer size: ").append(bufferSize).toString());
    }

    public void run()
    {
        // -19 is THREAD_PRIORITY_URGENT_AUDIO, which keeps the playback fed without gaps.
        android.os.Process.setThreadPriority(-19);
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
