/*
 * Volley error handler for app-list requests: logs the error message and reports a null list to
 * the context's AppListCallback. It passes back the isExit flag given at construction so the
 * receiver knows which list failed.
 */
package app.loader;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.content.Context;
import android.util.Log;

class SplashErrorListener implements Response.ErrorListener {

    final AppListLoader loader;
    final Context context;
    final boolean isExit;

    SplashErrorListener(AppListLoader loader, Context context, boolean isExit) {
        this.loader = loader;
        this.context = context;
        this.isExit = isExit;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("Error", "Error: " + error.getMessage());

        loader.callback = (AppListLoader.AppListCallback) context;
        loader.callback.onAppsLoaded(null, isExit);
    }

}
