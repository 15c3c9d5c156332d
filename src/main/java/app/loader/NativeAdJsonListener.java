/*
 * Handles a successful native-ad response by logging it and storing its raw text under the
 * "ads_json" preference key. When "status" is true, the "data" array is parsed through the
 * loader's parseNativeAds and the result goes to the context, which must implement
 * NativeAdCallback. Every other path, including any exception, reports null to the same callback.
 */
package app.loader;

import com.android.volley.Response;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.AppUtils;

class NativeAdJsonListener implements Response.Listener<JSONObject> {

    final NativeAdLoader loader;
    final Context context;

    NativeAdJsonListener(NativeAdLoader loader, Context context) {
        this.loader = loader;
        this.context = context;
    }


    @Override
    public void onResponse(JSONObject response) {
        try {
            Log.e("custom native hr ====", response.toString());

            if (response != null) {

                // Saved before "status" is checked, so a response with status false is stored as
                // well.
                AppUtils.saveString(context,"ads_json",response.toString());

                // getBoolean throws if "status" is absent or not a boolean, which lands in the
                // catch and reports null.
                boolean isSuccess = response.getBoolean("status");

                if (isSuccess) {
                    // getJSONArray throws for a missing key instead of returning null, so that
                    // case also ends in the catch.
                    JSONArray modules = response.getJSONArray("data");

                    if (modules != null) {
                        loader.listener = (NativeAdLoader.NativeAdCallback) context;
                        loader.listener.onNativeAdsLoaded(loader.parseNativeAds(modules));
                    } else {
                        loader.listener = (NativeAdLoader.NativeAdCallback) context;
                        loader.listener.onNativeAdsLoaded(null);
                    }
                } else {
                    loader.listener = (NativeAdLoader.NativeAdCallback) context;
                    loader.listener.onNativeAdsLoaded(null);
                }


            } else {
                loader.listener = (NativeAdLoader.NativeAdCallback) context;
                loader.listener.onNativeAdsLoaded(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            loader.listener = (NativeAdLoader.NativeAdCallback) context;
            loader.listener.onNativeAdsLoaded(null);
        }
    }

}
