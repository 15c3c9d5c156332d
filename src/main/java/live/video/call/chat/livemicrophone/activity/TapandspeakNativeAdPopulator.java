/*
 * Turns each loaded native ad into a visible view. The loader calls onUnifiedNativeAdLoaded, which
 * inflates native_ad_main, attaches video callbacks and picks the media or the image view. It then
 * registers and fills every asset view, binds the ad and swaps the result into the container. Each
 * call builds a fresh view from the activity's inflater, so between loads only the container's
 * single child remains.
 */
package live.video.call.chat.livemicrophone.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import live.video.call.chat.livemicrophone.R;

/**
 * Fills an inflated native ad layout from the loaded ad and shows it in the container, replacing
 * any earlier content.
 */
class TapandspeakNativeAdPopulator implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    /**
     * The parent that receives the finished ad view; every load empties it first.
     */
    final LinearLayout container;
    /**
     * Used only as the source of the layout inflater for each load.
     */
    final Tapandspeak activity;

    TapandspeakNativeAdPopulator(Tapandspeak tapandspeak, LinearLayout linearLayout) {
        this.activity = tapandspeak;
        this.container = linearLayout;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {

        // Inflated with a null parent, so the root gets no layout params until addView below; the
        // layout root must be a UnifiedNativeAdView or this cast throws.
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) this.activity.getLayoutInflater().inflate(R.layout.native_ad_main, null);

        VideoController videoController = nativeAd.getVideoController();
        // The callbacks are handed this populator and are registered before hasVideoContent
        // decides which view to use.
        videoController.setVideoLifecycleCallbacks(new TapandspeakNativeAdCallback(this));

        // Both views are looked up before the branch because each branch hides the one it does not
        // register.
        MediaView mediaView = unifiedNativeAdView.findViewById(R.id.ad_media);
        ImageView imageView = unifiedNativeAdView.findViewById(R.id.ad_image);
        // Depending on this check, exactly one of the media view and the image view stays visible.
        if (videoController.hasVideoContent()) {
            // The media view is registered so the ad can render its video there; the image view
            // goes GONE and takes no space.
            unifiedNativeAdView.setMediaView(mediaView);
            imageView.setVisibility(View.GONE);
        } else {
            // Only this non-video path reads getImages, so a video ad never touches that list.
            unifiedNativeAdView.setImageView(imageView);
            mediaView.setVisibility(View.GONE);
            // The first entry of getImages() is used, so that list needs at least one element here.
            imageView.setImageDrawable(nativeAd.getImages().get(0).getDrawable());
        }
        // Each view registered here is later cast to TextView, Button, ImageView or RatingBar, so
        // the layout must supply those types under these ids.
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));
        unifiedNativeAdView.setPriceView(unifiedNativeAdView.findViewById(R.id.ad_price));
        unifiedNativeAdView.setStarRatingView(unifiedNativeAdView.findViewById(R.id.ad_stars));
        unifiedNativeAdView.setStoreView(unifiedNativeAdView.findViewById(R.id.ad_store));
        unifiedNativeAdView.setAdvertiserView(unifiedNativeAdView.findViewById(R.id.ad_advertiser));
        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) unifiedNativeAdView.getBodyView()).setText(nativeAd.getBody());
        ((Button) unifiedNativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // A null field hides its view. The icon uses GONE and frees its space, while price,
        // store, rating and advertiser use INVISIBLE and keep their space.
        if (nativeAd.getIcon() == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            // Set to VISIBLE on purpose rather than relying on the layout default, so the icon
            // shows whenever the ad has one.
            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }

        // With AdsTest's ad, price and store are null and end INVISIBLE, while the advertiser text
        // is shown.
        if (nativeAd.getPrice() == null) {
            unifiedNativeAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            unifiedNativeAdView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getStoreView()).setText(nativeAd.getStore());
        }
        // The Double rating is narrowed with floatValue; a rating of 4.5 shows on the RatingBar as
        // 4.5f.
        if (nativeAd.getStarRating() == null) {
            unifiedNativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) unifiedNativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            unifiedNativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            unifiedNativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) unifiedNativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            unifiedNativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Called after every asset view is registered and filled, so all of them are known when
        // the ad is attached.
        unifiedNativeAdView.setNativeAd(nativeAd);

        // Clearing first makes a later load replace the earlier ad rather than adding a second
        // one.
        this.container.removeAllViews();
        // Added without explicit params, so the container supplies default layout params for the
        // inflated root.
        this.container.addView(unifiedNativeAdView);
    }
}
