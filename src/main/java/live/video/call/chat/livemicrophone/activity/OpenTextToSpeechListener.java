/*
 * Click handler that opens the text-to-speech screen from the main activity. It uses an explicit
 * intent naming TextToSpeechActivity and adds no extras.
 */
package live.video.call.chat.livemicrophone.activity;

import android.content.Intent;
import android.view.View;

class OpenTextToSpeechListener implements View.OnClickListener {
    final MainActivity mainActivity;

    OpenTextToSpeechListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public void onClick(View view) {
        this.mainActivity.startActivity(new Intent(this.mainActivity, TextToSpeechActivity.class));
    }
}
