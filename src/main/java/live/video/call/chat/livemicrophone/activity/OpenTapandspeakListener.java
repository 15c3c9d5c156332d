/*
 * Click handler that opens the Tapandspeak screen from the main activity. It uses an explicit
 * intent naming that class and adds no extras.
 */
package live.video.call.chat.livemicrophone.activity;

import android.content.Intent;
import android.view.View;

class OpenTapandspeakListener implements View.OnClickListener {
    final MainActivity mainActivity;

    OpenTapandspeakListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public void onClick(View view) {
        this.mainActivity.startActivity(new Intent(this.mainActivity, Tapandspeak.class));
    }
}
