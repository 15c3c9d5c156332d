/*
 * Handles a successful app-list response. It caches the raw JSON under "exit_json" or
 * "splash_json" depending on isExit and copies privacy_link and ac_link into AppUtils static
 * fields. It then parses "data" through the loader and hands the list to the context's
 * AppListCallback. A missing key throws, and the catch reports null with the same isExit.
 */
package app.loader;

import com.android.volley.Response;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.AppUtils;

class SplashJsonListener implements Response.Listener<JSONObject> {

    final AppListLoader loader;
    final boolean isExit;
    final Context context;

    SplashJsonListener(AppListLoader loader, boolean isExit, Context context) {
        this.loader = loader;
        this.isExit = isExit;
        this.context = context;
    }


    @Override
    public void onResponse(JSONObject response) {
        try {
            Log.e("reponse hr ====", response.toString());

            if (response != null) {
                if (isExit) {
                    AppUtils.saveString(context, "exit_json", response.toString());
                } else {
                    AppUtils.saveString(context, "splash_json", response.toString());
                }

                // Each successful response overwrites these shared static fields, so the value
                // kept is from whichever request finished last.
                AppUtils.privacyLink = response.getString("privacy_link");
                AppUtils.acLink = response.getString("ac_link");

                JSONArray modules = response.getJSONArray("data");

                // getJSONArray throws rather than returning null for a missing key, so that case
                // reaches the catch and still produces a callback.
                if (modules != null) {
                    loader.callback = (AppListLoader.AppListCallback) context;
                    loader.callback.onAppsLoaded(loader.parseApps(modules), isExit);

                }

            } else {
                loader.callback = (AppListLoader.AppListCallback) context;
                loader.callback.onAppsLoaded(null, isExit);
            }
        } catch (Exception e) {

            e.printStackTrace();

            loader.callback = (AppListLoader.AppListCallback) context;
            loader.callback.onAppsLoaded(null, isExit);
        }

    }

}
