package live.video.call.chat.livemicrophone.activity;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Only logs, under tag "hiks". A load failure logs its error code, H() and a() log after calling
 * the superclass, and the rest only defer to it.
 */
class TapandspeakNativeAdListener extends AdListener {
    final Tapandspeak activity;

    TapandspeakNativeAdListener(Tapandspeak tapandspeak) {
        this.activity = tapandspeak;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        Log.e("hiks", "Failed to load native ad: " + i);
    }

    @Override
    public void H() {
        super.H();
        Log.e("hiks", "native ad click : ");
    }

    @Override
    public void a() {
        super.a();
        Log.e("hiks", "native ad closed : ");
    }

    @Override
    public void b() {
        super.b();
    }

    @Override
    public void c() {
        super.c();
    }

    @Override
    public void d() {
        super.d();
    }

    @Override
    public void e() {
        super.e();
    }
}
