/*
 * Volley error handler for native-ad requests: on any failure it sets the loader's listener from
 * the context and reports a null ad list.
 */
package app.loader;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.content.Context;

class NativeAdErrorListener implements Response.ErrorListener{

    final NativeAdLoader loader;
    final Context context;

    NativeAdErrorListener(NativeAdLoader loader, Context context){
        this.loader = loader;
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        loader.listener = (NativeAdLoader.NativeAdCallback) context;
        loader.listener.onNativeAdsLoaded(null);
    }

}
