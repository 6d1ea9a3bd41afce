/*
 * Robolectric tests of the remaining screens. They cover the back-button exit flow from
 * SplashHomeActivity through a confirm dialog and a promo dialog to ExitActivity, and
 * PolicyActivity's promo grid, links and help screen. They also cover the DvdRemote tiles, and
 * DontHaveIr's promos, mail chooser, promo-gated back and device name. The static helpers read
 * promo names from a laid-out RecyclerView, tap grid tiles through the adapter, and close
 * whichever promo dialog is showing.
 */
package tv.ac.syvetro.dvd.projector.remote.control.universal.forall.camera;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.MockWebServer;

/** Exit, the policy screen, no IR and the other screens. */
public class ScreensTest extends AppTest {

    /** The app names that a promo grid shows, after a layout pass. */
    static List<String> promoNames(Activity activity) {
        RecyclerView grid = activity.findViewById(R.id.list_ads_app);
        // A spec of 0 is UNSPECIFIED with size 0; the layout pass that follows is what makes the
        // RecyclerView bind its item views.
        grid.measure(0, 0);
        grid.layout(0, 0, 600, 600);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.ad_name)).getText().toString());
        }
        return names;
    }

    /** Taps the grid tile at the given position. */
    static void tap(Activity activity, int position) {
        GridView grid = activity.findViewById(R.id.gridview);
        // The tile view is built from the adapter instead of taken with getChildAt, so this works
        // on a grid that has had no layout pass.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    /** Closes the showing promo dialog with its close button, checking the app that it names. */
    static void closePromo(String name) {
        // Relies on the promo being the dialog shown most recently.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(name, ((TextView) dialog.findViewById(R.id.tv_app_name)).getText().toString());
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backAsksToExitAndYesLeadsThroughThePromoToTheExitScreen() throws Exception {
        // The server is started only to get a free local URL and is then shut down, so every
        // request to the base URL finds nothing listening.
        MockWebServer server = new MockWebServer();
        server.start();
        System.setProperty(APIClient.BASE_URL_SETTING, server.url("/").toString());
        server.shutdown();
        SplashHomeActivity home = start(SplashHomeActivity.class);
        promo("Torch", "http://127.0.0.1:1/a.png", "https://example.com/torch");

        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // "No" only dismisses the dialog; nothing must start.
        exit.findViewById(R.id.btn_no).performClick();
        assertFalse(exit.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());

        home.onBackPressed();
        // "Yes" shows the promo first, and ExitActivity opens only after the promo is closed.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        closePromo("Torch");
        // The promo's shaking button restarts its animation for ever and each frame moves the clock
        // on: pause the frames so that the exit screen's end of the process (2 s on) never runs.
        ShadowChoreographer.setPaused(true);
        long opened = SystemClock.uptimeMillis();
        ExitActivity bye = follow(home, ExitActivity.class);
        // The exit screen schedules its delayed task exactly 2000 ms after it opens, and that is
        // the latest task on the main looper.
        assertEquals(opened + 2000, shadowOf(getMainLooper()).getLastScheduledTaskTime().toMillis());
        // 100 ms is well short of the 2000 ms task, so the loading image can be checked while the
        // activity is still not finishing.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        ImageView loading = bye.findViewById(R.id.loding);
        waitFor(() -> loading.getDrawable() != null);
        assertFalse(bye.isFinishing());
    }

    @Test
    public void policyScreenShowsThePromosAndOpensHomePolicyAndHelp() {
        promo("Torch", "http://127.0.0.1:1/a.png", "https://example.com/torch",
                "Notes", "http://127.0.0.1:1/c.png", "https://example.com/notes");
        PolicyActivity policy = start(PolicyActivity.class);
        assertEquals(Arrays.asList("Torch", "Notes"), promoNames(policy));

        policy.findViewById(R.id.start).performClick();
        started(policy, MainActivity.class);

        policy.findViewById(R.id.policy).performClick();
        Intent browse = shadowOf(policy).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals("https://appmaker.example/2020/10/privacy-policy.html", browse.getDataString());

        // With checkActivities on, starting an intent that no activity resolves throws, which
        // drives the app into its toast fallback; it is switched off again at once.
        shadowOf((Application) app).checkActivities(true);
        policy.findViewById(R.id.policy).performClick();
        assertNull(shadowOf(policy).getNextStartedActivity());
        assertEquals("No application can handle this request. Please install a webbrowser",
                ShadowToast.getTextOfLatestToast());
        shadowOf((Application) app).checkActivities(false);

        policy.findViewById(R.id.howtouse).performClick();
        Howtouse help = follow(policy, Howtouse.class);
        help.findViewById(R.id.back).performClick();
        assertTrue(help.isFinishing());
    }

    @Test
    public void dvdRemoteTilesOpenTheirScreensAndTheAppListOpens() {
        Class<?>[] screens = {FragmentLoadTempleteActivity.class, RemoteCameraList.class, Howtouse.class};
        for (int i = 0; i < screens.length; i++) {
            // A fresh DvdRemote is started for each tile, because every tap finishes the screen.
            DvdRemote dvd = start(DvdRemote.class);
            assertEquals(3, ((GridView) dvd.findViewById(R.id.gridview)).getAdapter().getCount());
            tap(dvd, i);
            started(dvd, screens[i]);
            assertTrue(dvd.isFinishing());
        }
        assertNotNull(start(ApplistActivity.class).findViewById(R.id.btn_cancel));
    }

    @Test
    public void noIrScreenShowsPromosMailsTheModelAndClosesAfterThePromo() {
        DontHaveIr empty = start(DontHaveIr.class);
        // With no promo loaded, back finishes at once; after a promo is set up, back must first
        // show the promo.
        empty.onBackPressed();
        assertTrue(empty.isFinishing());

        promo("Torch", "http://127.0.0.1:1/a.png", "https://example.com/torch");
        DontHaveIr noIr = start(DontHaveIr.class);
        assertEquals(Collections.singletonList("Torch"), promoNames(noIr));

        ((EditText) noIr.findViewById(R.id.modelNo)).setText("UE55");
        noIr.findViewById(R.id.email).performClick();
        // No mail app is registered yet, so nothing starts and a toast explains why.
        assertNull(shadowOf(noIr).getNextStartedActivity());
        assertEquals("You do not have any Email Configured", ShadowToast.getTextOfLatestToast());

        withMailApp();
        noIr.findViewById(R.id.email).performClick();
        Intent chooser = shadowOf(noIr).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The mail intent reaches the mail app only inside the chooser and is not also started on
        // its own.
        assertNull("the mail app is started once, through the chooser", shadowOf(noIr).getNextStartedActivity());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals(app.getString(R.string.email), mail.getData().getSchemeSpecificPart());
        assertEquals(app.getString(R.string.email_title), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The body must carry both the device name and the model typed into the field.
        assertTrue(body, body.contains(DontHaveIr.getDeviceName()) && body.contains("UE55"));

        noIr.onBackPressed();
        assertFalse(noIr.isFinishing());
        closePromo("Torch");
        assertTrue(noIr.isFinishing());
    }

    @Test
    public void deviceNameNamesTheMakerOnceAndCapitalizesIt() {
        // When the model already starts with the maker, only the model is kept and its first
        // letter is capitalized ("samsung SM-G960F" becomes "Samsung SM-G960F"). Otherwise the
        // maker's words are capitalized and the model is appended ("lg electronics" and "Nexus 5"
        // give "Lg Electronics Nexus 5").
        ShadowBuild.setManufacturer("samsung");
        ShadowBuild.setModel("samsung SM-G960F");
        assertEquals("Samsung SM-G960F", DontHaveIr.getDeviceName());
        ShadowBuild.setManufacturer("lg electronics");
        ShadowBuild.setModel("Nexus 5");
        assertEquals("Lg Electronics Nexus 5", DontHaveIr.getDeviceName());
    }
}
