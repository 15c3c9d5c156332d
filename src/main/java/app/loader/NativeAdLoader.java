/*
 * Requests a native-ad list with Volley and converts its JSON entries into NativeAdItem objects.
 * loadNativeAds queues the GET. NativeAdJsonListener and NativeAdErrorListener receive this
 * loader, set its listener from the context and, on success, call parseNativeAds. The Context must
 * implement NativeAdCallback, since every result, including null on failure, is delivered by
 * casting it.
 */
package app.loader;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.nativeads.NativeAdItem;
import app.util.AppUtils;

public class NativeAdLoader {

    NativeAdCallback listener;

    public interface NativeAdCallback {
        void onNativeAdsLoaded(ArrayList<NativeAdItem> ads);
    }

    /**
     * Every entry needs application_name, application_link, icon_link and desc; one bad entry
     * makes the whole result null, and an empty array gives an empty list.
     */
    public ArrayList<NativeAdItem> parseNativeAds(JSONArray jsonApps) {

        ArrayList<NativeAdItem> apps = new ArrayList<NativeAdItem>();

        try {

            for (int i = 0; i < jsonApps.length(); i++) {
                NativeAdItem app = new NativeAdItem();
                app.setApplicationName(jsonApps.getJSONObject(i).getString("application_name"));
                app.setApplicationLink(jsonApps.getJSONObject(i).getString("application_link"));
                app.setIconLink(jsonApps.getJSONObject(i).getString("icon_link"));
                app.setDescription(jsonApps.getJSONObject(i).getString("desc"));

                apps.add(app);
            }

            return apps;

        } catch (Exception ex) {
            return null;
        }

    }

    public void loadNativeAds(Context context, String link) {

        try {
            RequestQueue requestQueue = Volley.newRequestQueue(context);
            // No separator is added here: link "/ads/" with appCode "1023" gives baseUrl +
            // "/ads/1023", so the link must end in its own slash.
            String url = AppUtils.baseUrl + link + AppUtils.appCode;

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(JsonObjectRequest.Method.GET, url, new JSONObject(),
                    new NativeAdJsonListener(this, context),
                    new NativeAdErrorListener(this, context));

            requestQueue.add(jsonObjectRequest);
        } catch (Exception e) {

            e.printStackTrace();



            // Throws ClassCastException from inside this catch if the context does not implement
            // NativeAdCallback.
            listener = (NativeAdCallback) context;
            listener.onNativeAdsLoaded(null);
        }
    }
}
