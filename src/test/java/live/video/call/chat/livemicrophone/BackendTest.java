/*
 * Checks how MainActivity's startup requests fill the shared static holders in AppUtils and
 * NativeAdStore. Each test serves JSON bodies from a local HttpServer, points AppUtils.baseUrl at
 * it and seeds the holders with one-element lists. It then runs the main looper until a condition
 * holds. A replaced holder means a response was accepted, the same object still in place
 * (assertSame) means it was rejected, and bodies are expected to be cached as preferences. The
 * last test calls the AppUtils helpers directly.
 */
package live.video.call.chat.livemicrophone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.model.AppItem;
import app.nativeads.NativeAdItem;
import app.nativeads.NativeAdStore;
import app.util.AppUtils;
import live.video.call.chat.livemicrophone.activity.MainActivity;

/** The backend loads as MainActivity starts them, against a server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {

    /**
     * Request paths the fake server matches exactly; they sit below the /app/service base that
     * startServer sets.
     */
    static final String APPS = "/app/service/apps/1023";
    static final String EXIT = "/app/service/app_link/live_video_apps_exit//1023";
    static final String ADS = "/app/service/ads/1023";
    /**
     * Head text that list() splices in before the data array; it supplies the privacy and ac links
     * the first test expects.
     */
    static final String LINKS = "\"privacy_link\":\"http://p\",\"ac_link\":\"http://a\",";
    /**
     * One complete app entry; AD is the same entry plus a desc field.
     */
    static final String APP = "{\"application_name\":\"n\",\"application_link\":\"l\",\"icon_link\":\"i\"}";
    static final String AD = "{\"application_name\":\"n\",\"application_link\":\"l\",\"icon_link\":\"i\",\"desc\":\"d\"}";

    /** Body by path; a path without one answers 500. */
    final Map<String, String> answers = new ConcurrentHashMap<>();
    final Context context = RuntimeEnvironment.getApplication();
    HttpServer server;
    /**
     * Read when the test object is built, before startServer overwrites it, so stopServer can
     * restore the real base for later tests.
     */
    String defaultUrl = AppUtils.baseUrl;
    /**
     * Sentinel lists of size one; a test that expects no change asserts that these same objects
     * are still installed.
     */
    ArrayList<AppItem> apps = new ArrayList<>(List.of(new AppItem()));
    ArrayList<AppItem> exitApps = new ArrayList<>(List.of(new AppItem()));
    ArrayList<NativeAdItem> ads = new ArrayList<>(List.of(new NativeAdItem()));

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back from getAddress when baseUrl
        // is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = answers.get(exchange.getRequestURI().getPath());
            // An unknown path still gets the body {}, but with status 500;
            // serverErrorKeepsTheHolders relies on this.
            byte[] bytes = (body == null ? "{}" : body).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(body == null ? 500 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        AppUtils.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/app/service";
        // Installing fresh sentinels before each test keeps tests that share these statics from
        // seeing each other's lists.
        AppUtils.appList = apps;
        AppUtils.exitAppList = exitApps;
        NativeAdStore.nativeAds = ads;
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once without waiting for open exchanges.
        server.stop(0);
        AppUtils.baseUrl = defaultUrl;
    }

    /**
     * Builds and resumes a MainActivity, then alternates idling the main looper with 20 ms sleeps
     * for up to 500 rounds (about 10 s), so background requests can post their results. The final
     * assert fails the test on timeout.
     */
    static void startHomeUntil(BooleanSupplier done) throws InterruptedException {
        Robolectric.buildActivity(MainActivity.class).setup();
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * For example, list(LINKS, APP, APP) gives an object holding both links and a data array of
     * two APP entries; head must be empty or end with a comma.
     */
    static String list(String head, String... items) {
        return "{" + head + "\"data\":[" + String.join(",", items) + "]}";
    }

    /**
     * A missing key reads as an empty string, so isEmpty serves as a not-yet-cached check.
     */
    String cached(String key) {
        return AppUtils.getString(context, key);
    }

    @Test
    public void appListsReachTheirHolders() throws Exception {
        // Two apps for splash and three for exit; the different sizes show that each list reached
        // its own holder.
        answers.put(APPS, list(LINKS, APP, APP));
        answers.put(EXIT, list(LINKS, APP, APP, APP));
        startHomeUntil(() -> AppUtils.appList.size() == 2 && AppUtils.exitAppList.size() == 3);
        assertEquals("n", AppUtils.appList.get(0).getApplicationName());
        assertEquals("i", AppUtils.exitAppList.get(2).getIconLink());
        // The served body is reparsed and reprinted through JSONObject, so the cache is expected
        // to hold JSONObject's output rather than the served bytes.
        assertEquals(new JSONObject(answers.get(APPS)).toString(), cached("splash_json"));
        assertEquals(new JSONObject(answers.get(EXIT)).toString(), cached("exit_json"));
        assertEquals("http://p", AppUtils.privacyLink);
        assertEquals("http://a", AppUtils.acLink);
    }

    @Test
    public void nativeAdListReachesItsHolder() throws Exception {
        // status true admits the ad list; the rejection test serves false instead.
        answers.put(ADS, list("\"status\":true,", AD, AD));
        startHomeUntil(() -> NativeAdStore.nativeAds.size() == 2);
        assertEquals(new JSONObject(answers.get(ADS)).toString(), cached("ads_json"));
    }

    @Test
    public void incompleteOrRefusedListsKeepTheHolders() throws Exception {
        // This entry lacks icon_link, and one such entry keeps the whole apps list out of its
        // holder.
        String incomplete = "{\"application_name\":\"n\",\"application_link\":\"l\"}";
        answers.put(APPS, list(LINKS, APP, incomplete));
        // The exit body omits privacy_link, and its list is expected to stay out of the holder.
        answers.put(EXIT, list("\"ac_link\":\"http://a\",", APP));
        answers.put(ADS, list("\"status\":false,", AD));
        // Waits on the caches rather than the holders, since the holders never change here and the
        // bodies are cached even when rejected.
        startHomeUntil(() -> !cached("splash_json").isEmpty() && !cached("exit_json").isEmpty()
                && !cached("ads_json").isEmpty());
        assertSame(apps, AppUtils.appList);
        assertSame(exitApps, AppUtils.exitAppList);
        assertSame(ads, NativeAdStore.nativeAds);
    }

    @Test
    public void serverErrorKeepsTheHolders() throws Exception {
        // No answers are set, so every path returns 500; the wait ends once two entries appear
        // under tag Error.
        startHomeUntil(() -> ShadowLog.getLogsForTag("Error").size() == 2);
        assertSame(apps, AppUtils.appList);
        assertSame(exitApps, AppUtils.exitAppList);
        // A failed response leaves nothing cached under splash_json.
        assertEquals("", cached("splash_json"));
    }

    @Test
    public void helpersKeepPreferencesFolderAndTypeface() {
        // Missing keys read as an empty string and as false.
        assertEquals("", AppUtils.getString(context, "missing"));
        assertFalse(AppUtils.getBoolean(context, "missing"));
        AppUtils.saveString(context, "key", "value");
        AppUtils.saveBoolean(context, "flag", true);
        assertEquals("value", AppUtils.getString(context, "key"));
        assertTrue(AppUtils.getBooleanFlag(context, "flag"));
        // The values live in the SharedPreferences file named after the app_name string.
        assertEquals("value", context.getSharedPreferences(context.getString(R.string.app_name),
                Context.MODE_PRIVATE).getString("key", null));

        // The folder is made at the root of external storage, and the directory must exist
        // afterwards.
        assertTrue(AppUtils.createFolder("LiveMic"));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "LiveMic").isDirectory());
        assertTrue(AppUtils.isNetworkConnected(context));
        assertNotNull(AppUtils.loadRobotoLight(context));
    }
}
