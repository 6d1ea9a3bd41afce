/*
 * Covers launch from SplashScreenActivity and the promo screen SplashHomeActivity. A MockWebServer
 * answers the promo-list request: home() points APIClient at it through a system property before
 * starting the activity, and either queues a body or shuts the server down so the request fails.
 * Results are read from the progress bar, the static SplashHomeActivity.adslist, the grid adapter
 * and the Intent a tap starts. The server is shut down after each test.
 */
package tv.ac.syvetro.dvd.projector.remote.control.universal.forall.camera;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** Launch, the promo list and the start button. */
public class LaunchTest extends AppTest {
    /**
     * The app's own store link; a promo entry with this playurl is expected to be left out of the
     * list.
     */
    private static final String OWN = "https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID;
    private final MockWebServer server = new MockWebServer();

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private SplashScreenActivity launch() {
        SplashScreenActivity splash = start(SplashScreenActivity.class);
        // Runs the main looper one second past the splash delay, so the delayed hand-off to
        // SplashHomeActivity has fired.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(SplashScreenActivity.DELAY_MILLIS + 1000));
        return splash;
    }

    @Test
    public void launchRecordsTheEmitterSeedsAdsOpensTheDatabaseAndGoesHome() {
        withIr();
        SplashScreenActivity splash = launch();
        // With an emitter the "IrC" preference "nmmber" holds true and the "Ads" counter under the
        // same key holds 1; "visio" is the database file that must exist afterwards.
        assertTrue(app.getSharedPreferences("IrC", Context.MODE_PRIVATE).getBoolean("nmmber", false));
        assertEquals(1, app.getSharedPreferences("Ads", Context.MODE_PRIVATE).getInt("nmmber", 0));
        assertTrue(app.getDatabasePath("visio").exists());
        started(splash, SplashHomeActivity.class);
    }

    @Test
    public void launchWithoutAnEmitterRecordsNoneAndStillGoesHome() {
        SplashScreenActivity splash = launch();
        // The default passed is true, so the assertion holds only if false was actually stored.
        assertFalse(app.getSharedPreferences("IrC", Context.MODE_PRIVATE).getBoolean("nmmber", true));
        started(splash, SplashHomeActivity.class);
    }

    /** SplashHomeActivity reading the given list, or failing to reach the server when it is null. */
    private SplashHomeActivity home(String list) throws Exception {
        server.start();
        // The base URL is set before start() so the activity's request reaches this server.
        System.setProperty(APIClient.BASE_URL_SETTING, server.url("/").toString());
        if (list == null) {
            // Shutting the started server leaves a valid URL with nothing listening, so the
            // request fails.
            server.shutdown();
        } else {
            server.enqueue(new MockResponse().setBody(list));
        }
        return start(SplashHomeActivity.class);
    }

    @Test
    public void promoListFillsTheGridWithoutThisAppAndATileOpensItsLink() throws Exception {
        final SplashHomeActivity home = home("{\"data\":["
                + "{\"name\":\"Torch\",\"imgurl\":\"http://127.0.0.1:1/a.png\",\"playurl\":\"https://example.com/torch\"},"
                + "{\"name\":\"Me\",\"imgurl\":\"http://127.0.0.1:1/b.png\",\"playurl\":\"" + OWN + "\"},"
                + "{\"name\":\"Notes\",\"imgurl\":\"http://127.0.0.1:1/c.png\",\"playurl\":\"https://example.com/notes\"}]}");
        // The spinner going away marks that the list has been received and shown.
        waitFor(() -> home.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        // The request path is fixed; only the host comes from the setting.
        assertEquals("/exampleuser/remoteapplist/main/applink.txt", server.takeRequest().getPath());
        assertEquals(View.VISIBLE, home.findViewById(R.id.loutad).getVisibility());
        // Three entries arrive and the one pointing at OWN is dropped, leaving Torch at 0 and
        // Notes at 1.
        assertEquals(2, SplashHomeActivity.adslist.size());
        assertEquals("Notes", SplashHomeActivity.adslist.get(1).getName());
        RecyclerView grid = home.findViewById(R.id.list_ads_app);
        assertEquals(2, grid.getAdapter().getItemCount());
        // The RecyclerView needs a measure and layout pass before it has child views to click.
        grid.measure(0, 0);
        grid.layout(0, 0, 600, 600);
        grid.getChildAt(0).performClick();
        assertEquals("https://example.com/torch", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void failedRequestLeavesTheSpinnerAndAnEmptyList() throws Exception {
        SplashHomeActivity home = home(null);
        // Twenty rounds of a 20 ms sleep and a main-looper idle, about 400 ms, give the failing
        // request time to finish and post back before the checks.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, home.findViewById(R.id.progressBar).getVisibility());
        assertTrue(SplashHomeActivity.adslist.isEmpty());
    }

    @Test
    public void anErrorStatusLeavesTheSpinnerAndTheListAsTheyWere() throws Exception {
        // The list holds one entry beforehand, so the test can show that a 404 does not clear it.
        promo("Torch", "http://127.0.0.1:1/a.png", "https://example.com/torch");
        server.start();
        System.setProperty(APIClient.BASE_URL_SETTING, server.url("/").toString());
        server.enqueue(new MockResponse().setResponseCode(404));
        SplashHomeActivity home = start(SplashHomeActivity.class);
        // Waiting for the request makes sure the 404 has been served before the loop below.
        server.takeRequest();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, home.findViewById(R.id.progressBar).getVisibility());
        assertEquals(1, SplashHomeActivity.adslist.size());
    }

    @Test
    public void startShowsThePromoDialogWhoseCloseLeadsToPolicy() throws Exception {
        SplashHomeActivity home = home(null);
        // The entry is added after the activity starts; Start then shows it by name in the dialog.
        promo("Torch", "http://127.0.0.1:1/a.png", "https://example.com/torch");
        home.findViewById(R.id.start).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Torch", ((android.widget.TextView) dialog.findViewById(R.id.tv_app_name)).getText().toString());
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        started(home, PolicyActivity.class);
    }

    @Test
    public void startWithAnEmptyListGoesStraightToPolicy() throws Exception {
        SplashHomeActivity home = home(null);
        // With the request failed and nothing added, Start opens PolicyActivity with no dialog.
        home.findViewById(R.id.start).performClick();
        started(home, PolicyActivity.class);
    }
}
