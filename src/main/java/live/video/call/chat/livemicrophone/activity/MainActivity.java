/*
 * Home screen. It goes fullscreen without a title bar, loads an AdMob native ad into its layout
 * and wires three images to click listeners. It starts three background fetches: the main app
 * list, the exit app list and the native ads. As AppListCallback and NativeAdCallback it receives
 * those results and keeps only the non-null ones, storing them in static fields on AppUtils and
 * NativeAdStore for other screens to read.
 */
package live.video.call.chat.livemicrophone.activity;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.loader.AppListLoader;
import app.loader.NativeAdLoader;
import app.model.AppItem;
import app.nativeads.NativeAdItem;
import app.nativeads.NativeAdStore;
import app.util.AppUtils;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;

import java.util.ArrayList;

import live.video.call.chat.livemicrophone.R;

public class MainActivity extends AppCompatActivity
        implements AppListLoader.AppListCallback, NativeAdLoader.NativeAdCallback {

    ImageView firstImage, secondImage, thirdImage;

    public void loadNativeAd(final LinearLayout nativeAdLayout) {

        VideoOptions videoOptions = new VideoOptions.Builder().build();

        // MainNativeAdPopulator gets the layout to fill, and MainNativeAdListener receives the
        // loader's ad events.
        AdLoader adLoader = new AdLoader.Builder(this, getString(R.string.admob_native_id))
                .forUnifiedNativeAd(new MainNativeAdPopulator(this, nativeAdLayout))
                .withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build())
                .withAdListener(new MainNativeAdListener(this))
                .build();

        AdRequest adRequest = new AdRequest.Builder().build();

        adLoader.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView, or Android throws because content
        // has already been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_main);

        LinearLayout nativeAdLayout = findViewById(R.id.nativeadlayout);

        loadNativeAd(nativeAdLayout);

        firstImage = findViewById(R.id.firstImage);
        secondImage = findViewById(R.id.secondImage);
        thirdImage = findViewById(R.id.thirdImage);

        firstImage.setOnClickListener(new OpenLivmicListener(this));
        secondImage.setOnClickListener(new OpenTapandspeakListener(this));
        thirdImage.setOnClickListener(new OpenTextToSpeechListener(this));

        // The two app-list requests run at the same time and may call back in either order;
        // isExit, not arrival order, decides which list each result replaces.
        new AppListLoader().loadApps(this, "/apps", false);
        new AppListLoader().loadApps(this, AppUtils.exitLinkPath, true);
        // "/ads/" carries the trailing slash, because NativeAdLoader puts none before the app
        // code.
        new NativeAdLoader().loadNativeAds(this, "/ads/");
    }

    /**
     * A null list (any failure) leaves the list loaded before in place.
     */
    @Override
    public void onAppsLoaded(ArrayList<AppItem> apps, boolean isExit) {
        if (apps == null) {
            return;
        }
        // The received list replaces the static reference rather than being copied into it, so
        // anyone holding the old list keeps the old contents.
        if (isExit) {
            AppUtils.exitAppList = apps;
        } else {
            AppUtils.appList = apps;
        }
    }

    @Override
    public void onNativeAdsLoaded(ArrayList<NativeAdItem> ads) {
        // Same rule as the app lists: a failed load leaves the previously stored ads in place.
        if (ads != null) {
            NativeAdStore.nativeAds = ads;
        }
    }
}
