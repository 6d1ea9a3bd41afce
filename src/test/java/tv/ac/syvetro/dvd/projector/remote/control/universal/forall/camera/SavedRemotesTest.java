/*
 * Robolectric tests of the saved-remotes screen: one tab per saved remote with the newest first, a
 * redirect to MainActivity when nothing is saved, and the options menu. They also cover each
 * page's button grid with its search filter, the IR transmit and short vibration on a tap, the
 * delayed rating prompt and its three buttons, and DbHelper.deleteData. The helpers below lay out
 * a page's grid so that its children exist and build menu items that can be passed to
 * onOptionsItemSelected. They also find dialog buttons by their text.
 */
package tv.ac.syvetro.dvd.projector.remote.control.universal.forall.camera;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubs.FakeConsumerIrService;

/** Saved remotes, their pages and the rating prompt, and removing a saved row. */
public class SavedRemotesTest extends AppTest {

    private FragmentLoadTempleteActivity savedRemotes() {
        // Each button is given as a name, a frequency and a comma-separated pattern; the test
        // further down shows "VOL_UP" displayed as "VOL UP" and "400, 500" transmitted as {400,
        // 500}.
        saveRemote("Samsung TV", "TV", "POWER", "38000", "100,200,300", "VOL_UP", "38000", "400, 500");
        return start(FragmentLoadTempleteActivity.class);
    }

    /** The laid-out button grid of the page showing the given remote. */
    private static GridView page(FragmentLoadTempleteActivity activity, String remote) {
        // The pager can hold a FragmentRemote per saved remote, so the page is picked by its title
        // and not by its position.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FragmentRemote && remote.equals(((FragmentRemote) fragment).title)) {
                GridView grid = fragment.getView().findViewById(R.id.gridview);
                // A GridView creates its child views only in a layout pass, so without measure and
                // layout getChildAt would return null; a fixed 600 by 600 box is enough for every
                // button here.
                grid.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
                grid.layout(0, 0, 600, 600);
                return grid;
            }
        }
        throw new AssertionError("no page for " + remote);
    }

    private static String text(GridView grid, int position) {
        return ((TextView) grid.getChildAt(position).findViewById(R.id.default_text_view)).getText().toString();
    }

    private static void tap(GridView grid, int position) {
        // The third argument is the item id; passing the position as the id as well keeps the call
        // simple.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    @Test
    public void savedRemotesShowATabEachNewestFirst() {
        // "LG AC" is saved after "Samsung TV" and is expected on tab 0, so the order checks that
        // the later save comes first.
        saveRemote("Samsung TV", "TV");
        saveRemote("LG AC", "AC");
        TabLayout tabs = start(FragmentLoadTempleteActivity.class).findViewById(R.id.pager_header);
        assertEquals(2, tabs.getTabCount());
        assertEquals("LG AC", tabs.getTabAt(0).getText().toString());
        assertEquals("Samsung TV", tabs.getTabAt(1).getText().toString());
    }

    @Test
    public void nothingSavedOpensMain() {
        started(start(FragmentLoadTempleteActivity.class), MainActivity.class);
    }

    @Test
    public void menuAddNewRemoteOpensMain() {
        FragmentLoadTempleteActivity activity = savedRemotes();
        activity.onOptionsItemSelected(menu(activity).findItem(R.id.Add_new_remote));
        started(activity, MainActivity.class);
    }

    /**
     * onOptionsItemSelected needs real MenuItem objects, so the same menu resource is inflated
     * into a PopupMenu. Each call gives fresh items, with the checked state the resource sets.
     */
    private static android.view.Menu menu(FragmentLoadTempleteActivity activity) {
        PopupMenu popup = new PopupMenu(activity, activity.findViewById(R.id.title));
        popup.getMenuInflater().inflate(R.menu.chekable_menu, popup.getMenu());
        return popup.getMenu();
    }

    @Test
    public void pageShowsItsButtonsSearchNarrowsThemAndATapTransmits() throws Exception {
        FakeConsumerIrService ir = withIr();
        FragmentLoadTempleteActivity activity = savedRemotes();
        final GridView grid = page(activity, "Samsung TV");
        assertEquals(2, grid.getChildCount());
        assertEquals("POWER", text(grid, 0));
        assertEquals("VOL UP", text(grid, 1));

        // The search field sits in the fragment's view next to the grid, which is why it is looked
        // up from the grid's parent.
        EditText search = ((View) grid.getParent()).findViewById(R.id.etSearch);
        search.setText("vol");
        // The filter does not update synchronously, so the test polls until the adapter goes from
        // 2 buttons to 1.
        waitFor(() -> grid.getAdapter().getCount() == 1);
        // Lays the same grid out again so that its child 0 is rebuilt from the filtered adapter;
        // the returned grid is not needed.
        page(activity, "Samsung TV");
        assertEquals("VOL UP", text(grid, 0));
        tap(grid, 0);
        assertEquals(38000, (int) ir.frequencies.get(0));
        assertArrayEquals(new int[]{400, 500}, ir.patterns.get(0));

        // Clearing the query must bring both buttons back.
        search.setText("");
        waitFor(() -> grid.getAdapter().getCount() == 2);
    }

    @Test
    public void tapWithoutAnEmitterOpensDontHaveIr() {
        // No withIr call here, so there is no emitter and the tap has to go to DontHaveIr instead
        // of transmitting.
        FragmentLoadTempleteActivity activity = savedRemotes();
        tap(page(activity, "Samsung TV"), 0);
        started(activity, DontHaveIr.class);
    }

    @Test
    public void aTapVibratesUntilVibrationIsTurnedOff() {
        withIr();
        FragmentLoadTempleteActivity activity = savedRemotes();
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        GridView grid = page(activity, "Samsung TV");
        tap(grid, 0);
        assertTrue(shadowOf(vibrator).isVibrating());
        // The shadow records a 20 ms pulse; idling the main looper for 100 ms moves the clock past
        // its end, so the vibrator then reports that it has stopped.
        assertEquals(20, shadowOf(vibrator).getMilliseconds());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(shadowOf(vibrator).isVibrating());

        android.view.MenuItem vibration = menu(activity).findItem(R.id.Vibration);
        // Selecting the item both unchecks the passed item and stores false under "checkbox" in
        // the "Vibration" preferences, which the next tap reads.
        assertTrue(activity.onOptionsItemSelected(vibration));
        assertFalse(vibration.isChecked());
        assertFalse(app.getSharedPreferences("Vibration", Context.MODE_PRIVATE).getBoolean("checkbox", true));
        tap(grid, 0);
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    /** The rating prompt that shows 10 s after the saved remotes open. */
    private static Dialog ratingPrompt() {
        // The prompt is posted with a delay, so the clock is advanced 10 s to run it;
        // getLatestDialog then returns it.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        return dialog;
    }

    /**
     * Depth-first search that returns the first view, in child order, whose text equals the given
     * text exactly, or null.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // The instanceof test in the loop condition ends the loop at once for plain views, so the
        // cast never runs on a non-group.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void press(Dialog dialog, String text) {
        View button = find(dialog.getWindow().getDecorView(), text);
        assertNotNull("no button " + text, button);
        button.performClick();
        // Every button of the prompt is expected to dismiss it.
        assertFalse(dialog.isShowing());
    }

    private boolean dontShowAgain() {
        return app.getSharedPreferences("apprater", Context.MODE_PRIVATE).getBoolean("dontshowagain", false);
    }

    @Test
    public void ratingPromptRateOpensTheStoreAndStopsAsking() {
        FragmentLoadTempleteActivity activity = savedRemotes();
        Dialog dialog = ratingPrompt();
        press(dialog, "Rate Us 5 Star!!");
        assertTrue(dontShowAgain());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), store.getDataString());

        // After "Rate", a new start followed by another 10 s wait must create no dialog, so the
        // latest dialog is still the old one.
        start(FragmentLoadTempleteActivity.class);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void ratingPromptMailStartsTheChooserAndLaterJustDismisses() {
        // Without a mail handler the app would not start the chooser; see the no-IR test in
        // ScreensTest for that branch.
        withMailApp();
        FragmentLoadTempleteActivity activity = savedRemotes();
        press(ratingPrompt(), "Worst, Need Imporvement");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual mail intent in EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals(app.getString(R.string.email), mail.getData().getSchemeSpecificPart());
        // Only "Rate" sets dontshowagain, so mail and "Remind me later" leave the prompt coming
        // back on the next start.
        assertFalse(dontShowAgain());

        activity = start(FragmentLoadTempleteActivity.class);
        press(ratingPrompt(), "Remind me later");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(dontShowAgain());
    }

    @Test
    public void deleteDataRemovesThatSavedRowAndCountsIt() {
        saveRemote("Samsung TV", "TV");
        saveRemote("LG AC", "AC");
        DbHelper helper = new DbHelper(app);
        // Looks up the row id directly, because deleteData takes the _id value as a string.
        Cursor row = helper.getReadableDatabase().rawQuery(
                "SELECT _id FROM fragment_menu_name WHERE remote_fragment = 'LG AC'", null);
        row.moveToFirst();
        String id = row.getString(0);
        row.close();
        // deleteData returns the number of rows removed: 1 the first time, 0 once the row is gone
        // and 0 for an id that never existed.
        assertEquals(1, helper.deleteData(id));
        assertEquals(0, helper.deleteData(id));
        assertEquals(0, helper.deleteData("999"));
        Cursor left = helper.getReadableDatabase().rawQuery("SELECT remote_fragment FROM fragment_menu_name", null);
        assertEquals(1, left.getCount());
        left.moveToFirst();
        assertEquals("Samsung TV", left.getString(0));
        left.close();
        helper.close();
    }
}
