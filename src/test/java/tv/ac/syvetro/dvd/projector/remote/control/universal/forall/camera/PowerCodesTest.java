/*
 * Follows a brand's power codes from LocalPowerActivity into FragmentMyActivity, where each code
 * is a FragmentPowerRemote page in a ViewPager with tabs, then tests transmitting a code and
 * saving it as a remote. document() builds the codes the activity receives through firebase(), and
 * codes() starts the activity and idles the main looper so the pages exist. A fake IR service
 * records each frequency and pattern sent, and rows() reads back the fragment_menu_name and remote
 * tables that a save writes. The last test checks how FragmentPowerRemote turns its frequency and
 * pattern arguments into mFreq and mPattern.
 */
package tv.ac.syvetro.dvd.projector.remote.control.universal.forall.camera;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.FakeConsumerIrService;

/** Power codes, testing a code and saving a remote, and the rules they rest on. */
public class PowerCodesTest extends AppTest {

    /**
     * Two power codes of Samsung for the device (frequency as text, then as a number), and Code A's buttons.
     * The keys are written out of order: the database gives Code A (key 9) before Code B (key 10).
     */
    private static String document(String device) {
        // Written with single quotes and turned into JSON by the replace at the end; "Power" holds
        // the codes shown as tabs, and "Code A" holds that code's buttons for a saved remote.
        return ("{'" + device + "': {'Samsung': {"
                + "'Power': {'10': {'fragment': 'Code B', 'frequency': 40000, 'main_frame': '4 5 6'},"
                + "          '9': {'fragment': 'Code A', 'frequency': '38000', 'main_frame': '1 2 3'}},"
                + "'Code A': {'POWER': {'fragment': 'POWER', 'frequency': '38000', 'main_frame': '1 2 3'},"
                + "           'MUTE': {'fragment': 'MUTE', 'frequency': 40000, 'main_frame': '4 5 6'}}}}}").replace('\'', '"');
    }

    private static Intent extras(Class<?> to, String brand, String device) {
        // The two extras name the brand and the device key, the same pair the list screens send.
        return new Intent(RuntimeEnvironment.getApplication(), to)
                .putExtra("STRING_I_NEED", brand).putExtra("STRING_I_NEED_FOR_DEVICES", device);
    }

    /** FragmentMyActivity for Samsung's codes of the device, once the Firebase stand-in has answered. */
    private static FragmentMyActivity codes(String device) throws Exception {
        firebase(document(device));
        FragmentMyActivity codes = start(FragmentMyActivity.class, extras(FragmentMyActivity.class, "Samsung", device));
        // The codes arrive later on the main looper; idling lets the tabs and pages be built
        // before a test reads them.
        shadowOf(getMainLooper()).idle();
        return codes;
    }

    private static View page(FragmentMyActivity codes, int n) {
        for (Fragment f : codes.getSupportFragmentManager().getFragments()) {
            // Pages are matched by their page field, not by their place in the fragment list.
            if (f instanceof FragmentPowerRemote && ((FragmentPowerRemote) f).page == n) {
                return f.getView();
            }
        }
        // Reaching here means no page with that index was built, for example when no codes
        // arrived.
        throw new AssertionError("no page " + n);
    }

    private static List<String> rows(String sql) {
        SQLiteDatabase db = new DbHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
        List<String> rows = new ArrayList<>();
        try (Cursor c = db.rawQuery(sql, null)) {
            while (c.moveToNext()) {
                StringBuilder row = new StringBuilder();
                for (int i = 0; i < c.getColumnCount(); i++) {
                    // Columns are joined with "|", so a menu row reads like "Code A|TV".
                    row.append(i == 0 ? "" : "|").append(c.getString(i));
                }
                rows.add(row.toString());
            }
        }
        // A new helper is opened for each query and its database closed here.
        db.close();
        return rows;
    }

    private static final String MENU = "select remote_fragment, device from fragment_menu_name";
    /**
     * Ordered by _id, so rows come back in the order they were inserted.
     */
    private static final String REMOTE = "select fragment, button_fragment, device, brand, frequency, main_frame from remote order by _id";

    // Power codes

    @Test
    public void localPowerHandsOnToFragmentMyActivityWhichShowsATabPerCode() throws Exception {
        firebase(document("TV"));
        LocalPowerActivity local = start(LocalPowerActivity.class, extras(LocalPowerActivity.class, "Samsung", "TV"));
        // The activity started from LocalPowerActivity is followed to FragmentMyActivity, which
        // then shows the codes.
        FragmentMyActivity codes = follow(local, FragmentMyActivity.class);
        shadowOf(getMainLooper()).idle();
        // The title joins brand and device with a space.
        assertEquals("Samsung TV", ((TextView) codes.findViewById(R.id.title)).getText().toString());
        TabLayout tabs = codes.findViewById(R.id.pager_header);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Code A", tabs.getTabAt(0).getText().toString());
        assertEquals("Code B", tabs.getTabAt(1).getText().toString());
    }

    @Test
    public void theBrandAndDeviceSurviveRecreation() {
        ActivityController<FragmentMyActivity> controller =
                Robolectric.buildActivity(FragmentMyActivity.class, extras(FragmentMyActivity.class, "Samsung", "TV")).setup();
        // Recreation rebuilds the activity; the title must still read "Samsung TV" afterwards.
        controller.recreate();
        assertEquals("Samsung TV", ((TextView) controller.get().findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void offlineShowsTheNetworkErrorDialog() {
        // A null active network is enough for the activity to show its "Network error" alert.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        start(FragmentMyActivity.class, extras(FragmentMyActivity.class, "Samsung", "TV"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Network error", shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void noCodesOpenAddTicketWhoseBackAndSubmitOpenMain() {
        // "Nobody" has no codes, so the activity moves on to AddTicketActivity.
        FragmentMyActivity codes = start(FragmentMyActivity.class, extras(FragmentMyActivity.class, "Nobody", "TV"));
        shadowOf(getMainLooper()).idle();
        AddTicketActivity ticket = follow(codes, AddTicketActivity.class);
        ticket.findViewById(R.id.back).performClick();
        // Back and submit both end in MainActivity.
        started(ticket, MainActivity.class);
        ticket.findViewById(R.id.submit).performClick();
        started(ticket, MainActivity.class);
    }

    @Test
    public void noCodesWithPromoEntriesShowThePromoDialogWhoseCloseOpensAddTicket() {
        promo("Torch", "http://127.0.0.1:1/a.png", "https://example.com/torch");
        // The dialog's download button shakes for ever: let frames run only as the clock is moved.
        ShadowChoreographer.setPaused(true);
        FragmentMyActivity codes = start(FragmentMyActivity.class, extras(FragmentMyActivity.class, "Nobody", "TV"));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Torch", ((TextView) dialog.findViewById(R.id.tv_app_name)).getText().toString());
        // While the dialog is up nothing has been started; the ticket screen waits for the close.
        assertNull(shadowOf(codes).getNextStartedActivity());
        dialog.findViewById(R.id.btn_cancel).performClick();
        started(codes, AddTicketActivity.class);
    }

    // Testing a code

    @Test
    public void thePowerButtonTransmitsEachCodeAtItsFrequencyAndShowsTheAnswers() throws Exception {
        FakeConsumerIrService ir = withIr();
        FragmentMyActivity codes = codes("TV");
        View first = page(codes, 0);
        // TV pages hide the shutter button and use power; a camera page does the reverse.
        assertEquals(View.GONE, first.findViewById(R.id.shutter).getVisibility());
        first.findViewById(R.id.power).performClick();
        // After a send both answer buttons become visible.
        assertEquals(View.VISIBLE, first.findViewById(R.id.working).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.notworking).getVisibility());
        page(codes, 1).findViewById(R.id.power).performClick(); // frequency stored as a number
        assertEquals(2, ir.frequencies.size());
        // Code A is "1 2 3" at 38000 and arrives as 26, 52, 78; Code B is "4 5 6" at 40000 and
        // arrives as 100, 125, 150. Both match each count times 1,000,000 / frequency cut to a
        // whole number, e.g. 3 × 26.3 = 78.9 → 78.
        assertEquals(38000, (int) ir.frequencies.get(0));
        assertArrayEquals(new int[]{26, 52, 78}, ir.patterns.get(0));
        assertEquals(40000, (int) ir.frequencies.get(1));
        assertArrayEquals(new int[]{100, 125, 150}, ir.patterns.get(1));
    }

    @Test
    public void aCameraPageTransmitsFromTheShutterButton() throws Exception {
        FakeConsumerIrService ir = withIr();
        // The camera document has the same codes under "Camera", so page 0 is Code A at 38000.
        View first = page(codes("Camera"), 0);
        assertEquals(View.GONE, first.findViewById(R.id.power).getVisibility());
        first.findViewById(R.id.shutter).performClick();
        assertEquals(38000, (int) ir.frequencies.get(0));
        assertArrayEquals(new int[]{26, 52, 78}, ir.patterns.get(0));
        assertEquals(View.VISIBLE, first.findViewById(R.id.working).getVisibility());
    }

    @Test
    public void withoutAnEmitterATapOpensDontHaveIr() throws Exception {
        // Without withIr() the tap opens DontHaveIr instead of transmitting.
        FragmentMyActivity codes = codes("TV");
        page(codes, 0).findViewById(R.id.power).performClick();
        started(codes, DontHaveIr.class);
    }

    // Saving a remote

    @Test
    public void workingSavesTheRemoteWithItsButtonsOnceAndOpensTheSavedRemotes() throws Exception {
        FragmentMyActivity codes = codes("TV");
        View first = page(codes, 0);
        first.findViewById(R.id.working).performClick();
        // The menu row is already there right after the click, before the looper is idled.
        assertEquals("[Code A|TV]", rows(MENU).toString());
        shadowOf(getMainLooper()).idle();
        // Code A's buttons are written only after idling; their patterns are stored already
        // converted (MUTE "4 5 6" at 40000 → 100, 125, 150) and read back in _id order, MUTE
        // before POWER.
        assertEquals("[Code A|MUTE|TV|Samsung|40000|100, 125, 150, Code A|POWER|TV|Samsung|38000|26, 52, 78]",
                rows(REMOTE).toString());
        started(codes, FragmentLoadTempleteActivity.class);

        // A second click keeps one menu row and two button rows, so saving the same code twice
        // adds nothing, yet the saved remotes still open.
        first.findViewById(R.id.working).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("[Code A|TV]", rows(MENU).toString());
        assertEquals(2, rows(REMOTE).size());
        started(codes, FragmentLoadTempleteActivity.class);
    }

    @Test
    public void theSetupDialogClosesWhenTheUserComesBack() throws Exception {
        firebase(document("TV"));
        ActivityController<FragmentMyActivity> controller =
                Robolectric.buildActivity(FragmentMyActivity.class, extras(FragmentMyActivity.class, "Samsung", "TV")).setup();
        shadowOf(getMainLooper()).idle();
        // "Working" first shows a setup dialog; the pause-to-resume cycle below must close it.
        page(controller.get(), 0).findViewById(R.id.working).performClick();
        Dialog setup = ShadowDialog.getLatestDialog();
        assertTrue(setup.isShowing());
        controller.pause().stop().restart().start().resume();
        assertFalse(setup.isShowing());
    }

    @Test
    public void notWorkingMovesToTheNextPageAndOnTheLastSavesItsCode() throws Exception {
        FragmentMyActivity codes = codes("TV");
        ViewPager pager = codes.findViewById(R.id.vpPager);
        // "Not working" on a page that is not the last only moves the pager; nothing is saved or
        // started.
        page(codes, 0).findViewById(R.id.notworking).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(rows(MENU).isEmpty());
        assertNull(shadowOf(codes).getNextStartedActivity());

        // On the last page "not working" still saves that page's code, Code B, and opens the saved
        // remotes.
        page(codes, 1).findViewById(R.id.notworking).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("[Code B|TV]", rows(MENU).toString());
        started(codes, FragmentLoadTempleteActivity.class);
    }

    // Rules

    private static FragmentPowerRemote added(FragmentMyActivity host, String frequency, String pattern) {
        // commitNow attaches the fragment at once, so mFreq and mPattern can be read on the next
        // line.
        FragmentPowerRemote f = FragmentPowerRemote.newInstance(0, "X", frequency, pattern, "Samsung", "TV", 1);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f;
    }

    @Test
    public void anEmptyOrNonNumericFrequencyGives38000AndANullPatternTheDefault() {
        FragmentMyActivity host = start(FragmentMyActivity.class, extras(FragmentMyActivity.class, "Samsung", "TV"));
        // An empty frequency falls back to 38000, and "1 2" becomes 26, 52 at that rate.
        FragmentPowerRemote empty = added(host, "", "1 2");
        assertEquals(38000, empty.mFreq);
        assertArrayEquals(new int[]{26, 52}, empty.mPattern);
        // "38k" is not a number and also gives 38000.
        assertEquals(38000, added(host, "38k", "1 2").mFreq);
        // A null pattern gives a built-in 72-entry pattern, scaled like the others: at 40000 each
        // count is multiplied by 25, so 340 becomes 8500.
        FragmentPowerRemote none = added(host, "40000", null);
        assertEquals(40000, none.mFreq);
        assertEquals(72, none.mPattern.length);
        assertEquals(340 * 25, none.mPattern[0]);
        assertEquals(3812 * 25, none.mPattern[71]);
    }
}
