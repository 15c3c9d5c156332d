/*
 * Static holder for the native-ad list MainActivity last received.
 */
package app.nativeads;

import java.util.ArrayList;

public class NativeAdStore {

    public static ArrayList<NativeAdItem> nativeAds = new ArrayList<NativeAdItem>();

}
