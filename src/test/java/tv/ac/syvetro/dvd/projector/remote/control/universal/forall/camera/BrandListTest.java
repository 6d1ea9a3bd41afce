/*
 * Drives the brand-list screens through Robolectric: each test starts a list activity, reads rows
 * with list() and name(), narrows them with search() and taps a row with tap(). A tap is judged by
 * the Intent it starts, whose two string extras carry the brand and the device key that
 * LocalPowerActivity receives. The search box filters asynchronously, so search() waits on the
 * adapter count before it reads rows.
 */
package tv.ac.syvetro.dvd.projector.remote.control.universal.forall.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The brand lists (RemoteTvList, and RemoteStreamingMediaPlayersList's own lookup). */
public class BrandListTest extends AppTest {

    private static ListView list(Activity activity) {
        ListView list = activity.findViewById(R.id.list_product);
        // Robolectric does not lay out a ListView by itself; without populateItems the getChildAt
        // calls in name() and tap() would find no rows.
        shadowOf(list).populateItems();
        return list;
    }

    private static String name(ListView list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(R.id.txt_pdt_name)).getText().toString();
    }

    /** Types into the search box and waits for the list to show n rows. */
    private static ListView search(Activity activity, String text, int n) throws Exception {
        ((EditText) activity.findViewById(R.id.etSearch)).setText(text);
        ListView list = activity.findViewById(R.id.list_product);
        // The filter publishes its result later, so reaching the expected count is the sign that
        // it has finished; with a wrong n the condition is never met.
        waitFor(() -> list.getAdapter().getCount() == n);
        // Rows are populated again after the wait because the adapter's contents have changed.
        return list(activity);
    }

    private static void tap(ListView list, int position) {
        // The row view, its position and its adapter id are passed together, as a real click on
        // that row would report them.
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
    }

    private static void assertOpensPower(Intent intent, String brand, String device) {
        assertEquals(brand, intent.getStringExtra("STRING_I_NEED"));
        assertEquals(device, intent.getStringExtra("STRING_I_NEED_FOR_DEVICES"));
    }

    @Test
    public void theBrandsShowAndTheSearchNarrowsByPrefixIgnoringCase() throws Exception {
        RemoteTvList tv = start(RemoteTvList.class);
        ListView list = list(tv);
        // Twelve brands in a fixed order, Samsung at position 0 and Hitachi at position 11.
        assertEquals(12, list.getAdapter().getCount());
        assertEquals("Samsung", name(list, 0));
        assertEquals("Hitachi", name(list, 11));

        list = search(tv, "SA", 1);
        assertEquals("Samsung", name(list, 0));
        // "h" matches three brands; only the first two are checked, Hisense then Haier.
        list = search(tv, "h", 3);
        assertEquals("Hisense", name(list, 0));
        assertEquals("Haier", name(list, 1));
        search(tv, "sung", 0); // a prefix, not a part of the name
        // An empty query brings back all twelve rows, Samsung first again.
        list = search(tv, "", 12);
        assertEquals("Samsung", name(list, 0));
    }

    @Test
    public void aTapOnABrandOpensLocalPowerWithThatBrandAndTv() throws Exception {
        RemoteTvList tv = start(RemoteTvList.class);
        ListView list = search(tv, "so", 1);
        tap(list, 0);
        assertOpensPower(started(tv, LocalPowerActivity.class), "Sony", "TV");
    }

    @Test
    public void theSetTopBoxAndDvdListsSendTheirOwnDeviceKeys() {
        Class<?>[] lists = {RemoteSetTopBoxList.class, RemoteDVDPlayersList.class};
        String[][] expected = {{"Set-top-box", "Airtel"}, {"DVDPlayers", "Denon"}};
        for (int i = 0; i < lists.length; i++) {
            // Each class is used here as a RemoteTvList; its title reads "Remote For " plus its
            // device key, and its first brand is sent with that same key.
            RemoteTvList list = (RemoteTvList) start(lists[i].asSubclass(RemoteTvList.class));
            assertEquals("Remote For " + expected[i][0], ((TextView) list.findViewById(R.id.title)).getText().toString());
            tap(list(list), 0);
            assertOpensPower(started(list, LocalPowerActivity.class), expected[i][1], expected[i][0]);
        }
    }

    @Test
    public void withPromoEntriesTheTapFirstShowsTheAppListWhoseCloseOpensLocalPower() {
        promo("Torch", "http://127.0.0.1:1/a.png", "https://example.com/torch");
        RemoteTvList tv = start(RemoteTvList.class);
        // Position 1 is LG; with a promo entry present the tap shows the app-list dialog first and
        // starts nothing yet.
        tap(list(tv), 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.loutad).getVisibility());
        assertNull(shadowOf(tv).getNextStartedActivity());

        // Closing the dialog is what finally starts LocalPowerActivity for LG and TV.
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertOpensPower(started(tv, LocalPowerActivity.class), "LG", "TV");
    }

    @Test
    public void streamingMediaOpensLocalPowerForRca() {
        RemoteStreamingMediaPlayersList players = start(RemoteStreamingMediaPlayersList.class);
        ListView list = list(players);
        // RCA heads this list and is sent with the "StreamingMedia" device key.
        assertEquals("RCA", name(list, 0));
        tap(list, 0);
        assertOpensPower(started(players, LocalPowerActivity.class), "RCA", "StreamingMedia");
    }
}
