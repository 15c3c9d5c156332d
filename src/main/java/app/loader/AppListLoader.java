/*
 * Fetches a JSON list of apps over HTTP with Volley and turns each array entry into an AppItem.
 * loadApps builds the URL and queues a GET whose handlers, SplashJsonListener and
 * SplashErrorListener, receive this loader so they can call parseApps and set the callback field.
 * The Context passed in must implement AppListCallback, because every outcome is delivered by
 * casting it. The isExit flag travels with the request and comes back with the result, so one
 * receiver can tell the two lists apart; failures arrive as a null list.
 */
package app.loader;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.AppItem;
import app.util.AppUtils;

public class AppListLoader {

    /**
     * Set from the context right before each call, both here and in the two listeners.
     */
    AppListCallback callback;

    public interface AppListCallback {
        void onAppsLoaded(ArrayList<AppItem> apps, boolean isExit);
    }

    /**
     * A missing key or a non-object entry throws, and the catch turns the whole result into null
     * rather than a partial list; an empty array yields an empty list.
     */
    public ArrayList<AppItem> parseApps(JSONArray jsonApps) {

        ArrayList<AppItem> apps = new ArrayList<AppItem>();

        try {

            for (int i = 0; i < jsonApps.length(); i++) {
                AppItem app = new AppItem();
                app.setApplicationName(jsonApps.getJSONObject(i).getString("application_name"));
                app.setApplicationLink(jsonApps.getJSONObject(i).getString("application_link"));
                app.setIconLink(jsonApps.getJSONObject(i).getString("icon_link"));

                apps.add(app);
            }

            return apps;

        } catch (Exception ex) {
            return null;
        }

    }

    public void loadApps(Context context, String link, boolean isExit) {

        try {
            RequestQueue requestQueue = Volley.newRequestQueue(context);

            // With link "/apps" and appCode "1023" this gives baseUrl + "/apps/1023"; the "/" is
            // always inserted between link and code.
            String url = AppUtils.baseUrl + link + "/" + AppUtils.appCode;

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(JsonObjectRequest.Method.GET, url, new JSONObject(),
                    new SplashJsonListener(this, isExit, context),
                    new SplashErrorListener(this, context, isExit));

            requestQueue.add(jsonObjectRequest);
        } catch (Exception e) {

            e.printStackTrace();

            // If the context does not implement AppListCallback, this cast throws from inside the
            // catch block.
            callback = (AppListCallback) context;
            callback.onAppsLoaded(null, isExit);
        }
    }
}
