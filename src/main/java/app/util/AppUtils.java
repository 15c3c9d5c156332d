/*
 * Shared static state and helpers. It holds the backend URL parts the loaders join together, the
 * privacy and ac links that SplashJsonListener fills in, and the two app lists that MainActivity
 * replaces. Its preference helpers all open one private SharedPreferences file named by the
 * app_name string resource, so values written by one helper can be read by another. It also has a
 * network check, a folder creator on external storage and a font loader.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

import live.video.call.chat.livemicrophone.R;
import app.model.AppItem;

public class AppUtils {

    /**
     * Both loaders append appCode as the last URL segment.
     */
    public static String appCode = "1023";
    public static String baseUrl = "http://apps-backend.example/app/service";

    public static String liveVideoUrl = "http://apps-backend.example/app/service/GS/live_video_apps";
    public static String exitLinkPath = "/app_link/live_video_apps_exit/";
    /**
     * Null until an app-list response has been parsed successfully.
     */
    public static String privacyLink;
    public static String acLink;

    public static ArrayList<AppItem> appList = new ArrayList<AppItem>();
    public static ArrayList<AppItem> exitAppList = new ArrayList<AppItem>();

    /**
     * True only when an active network exists and reports itself connected; no active network
     * gives false.
     */
    public static Boolean isNetworkConnected(Context context) {

        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        return networkInfo != null && networkInfo.isConnected();
    }

    public static void saveString(Context context, String key, String value) {
        // Every helper opens the same file named by app_name, which is what lets reads and writes
        // here agree.
        SharedPreferences pref = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);

        // commit writes synchronously and blocks the calling thread until the value is stored.
        editor.commit();
    }


    public static void saveBoolean(Context context, String key, boolean value) {
        SharedPreferences pref = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key, value);

        editor.commit();
    }


    /**
     * Returns false for a missing key or a null context; a key stored with another type makes
     * getBoolean throw ClassCastException.
     */
    public static boolean getBoolean(Context context, String key) {
        boolean value = false;

        if (context != null) {
            SharedPreferences pref = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
            value = pref.getBoolean(key, value);
        }

        return value;
    }

    /**
     * The child path is resolved under the external storage root. The method returns true when the
     * folder already exists, and otherwise the result of mkdirs, which is false if creation
     * failed.
     */
    public static boolean createFolder(String folder_name) {
        File new_folder = new File(Environment.getExternalStorageDirectory(), "/" + folder_name);
        if (!new_folder.exists()) {
            return new_folder.mkdirs();
        } else {
            System.out.println("Can't create folder");
            return true;
        }

    }


    public static Typeface loadRobotoLight(Context context) {
        // Builds a new Typeface from the assets folder on every call; a missing asset file throws
        // at run time.
        return Typeface.createFromAsset(context.getAssets(), "Roboto-Light.ttf");
    }


    /**
     * Returns an empty string for a missing key or a null context, so callers cannot tell an unset
     * key from a stored empty value.
     */
    public static String getString(Context context, String key) {
        String value = "";

        if (context != null) {
            SharedPreferences pref = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
            value = pref.getString(key, "");
        }

        return value;
    }

    /**
     * Writes the same way as saveBoolean, into the same file.
     */
    public static void saveBooleanValue(Context context, String key, boolean value) {
        SharedPreferences pref = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        editor.putBoolean(key, value);

        editor.commit();
    }


    /**
     * Reads the same preference file as getBoolean; false for a missing key or a null context.
     */
    public static boolean getBooleanFlag(Context context, String key) {
        boolean value = false;


        if (context != null) {
            SharedPreferences pref = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
            value = pref.getBoolean(key, false);
        }

        return value;
    }


}
