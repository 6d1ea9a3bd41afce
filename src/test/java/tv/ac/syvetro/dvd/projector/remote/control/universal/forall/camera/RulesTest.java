/*
 * Checks the rules under the saved remotes: MoreButtonAdapter's name filter, NewOnClickListener's
 * parsing and sending of a comma-separated code, and how FragmentLoadTempleteActivity picks its
 * first tab from an extra. The filter runs off the main thread, so filter() waits for its listener
 * before reading the adapter; the IR checks read what the fake service recorded.
 */
package tv.ac.syvetro.dvd.projector.remote.control.universal.forall.camera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import stubs.FakeConsumerIrService;

/** The rules under the saved remotes: the button search, the parsing of codes and the start tab. */
public class RulesTest extends AppTest {

    /** Runs the adapter's filter and waits until it has published; returns the names shown. */
    private static String filter(MoreButtonAdapter adapter, String text) throws Exception {
        AtomicBoolean done = new AtomicBoolean();
        // The listener fires once results are published, so done turns true only after the adapter
        // holds the new list.
        adapter.getFilter().filter(text, count -> done.set(true));
        waitFor(done::get);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.append(i == 0 ? "" : " ").append(adapter.getItem(i).getmButtonName());
        }
        return names.toString();
    }

    @Test
    public void buttonSearchMatchesNamePrefixesIgnoringCaseAndEmptyRestoresAll() throws Exception {
        ArrayList<MoreButton> buttons = new ArrayList<>();
        for (String name : Arrays.asList("Volume_Up", "Up_Vol", "POWER", "vol_down")) {
            buttons.add(new MoreButton(null, name, "Samsung TV", 38000, "1,2"));
        }
        MoreButtonAdapter adapter = new MoreButtonAdapter(app, buttons, R.layout.more_button_item);
        // Prefix match only: "vol" finds Volume_Up and vol_down but not Up_Vol, and case does not
        // matter.
        assertEquals("Volume_Up vol_down", filter(adapter, "vol"));
        assertEquals("Volume_Up vol_down", filter(adapter, "VOL"));
        // "p" matches only POWER; the p inside Volume_Up is not at the start.
        assertEquals("POWER", filter(adapter, "p"));
        assertEquals("vol_down", filter(adapter, "vol_d"));
        assertEquals("", filter(adapter, "x"));
        // An empty query restores all four in their original order.
        assertEquals("Volume_Up Up_Vol POWER vol_down", filter(adapter, ""));
    }

    private static NewOnClickListener listener(String frame, View view) {
        // A plain activity serves as context; the view may be null when only sending is tested.
        return new NewOnClickListener(Robolectric.setupActivity(Activity.class), 38000, frame, view);
    }

    @Test
    public void aTapTransmitsTheCodeWithoutSpacesAndABadEntryLeavesZeros() {
        FakeConsumerIrService ir = withIr();
        // onClick with a null view still sends; spaces around entries are dropped, so "100,
        // 200,300" becomes 100, 200, 300, sent at the unchanged 38000.
        listener("100, 200,300", null).onClick(null);
        listener("100,x,300", null).onClick(null);
        assertEquals(Arrays.asList(38000, 38000), ir.frequencies);
        assertArrayEquals(new int[]{100, 200, 300}, ir.patterns.get(0));
        // send() catches the bad entry and still sends the partly filled pattern.
        assertArrayEquals(new int[]{100, 0, 0}, ir.patterns.get(1));
    }

    @Test
    public void testActionThrowsOnABadEntryAndShowsWorkingButtonsOnSuccess() {
        FakeConsumerIrService ir = withIr();
        Activity activity = Robolectric.setupActivity(Activity.class);
        View page = activity.getLayoutInflater().inflate(R.layout.fragment_power, null);
        // action() parses before sending, so a bad entry throws, nothing is transmitted and the
        // answer buttons stay INVISIBLE.
        assertThrows(NumberFormatException.class,
                () -> new NewOnClickListener(activity, 38000, "100,x", page).action());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.working).getVisibility());
        assertEquals(0, ir.frequencies.size());

        new NewOnClickListener(activity, 38000, "100, 200", page).action();
        assertArrayEquals(new int[]{100, 200}, ir.patterns.get(0));
        assertEquals(View.VISIBLE, page.findViewById(R.id.working).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.notworking).getVisibility());
    }

    private FragmentLoadTempleteActivity savedRemotesAt(String extra, String value) {
        return start(FragmentLoadTempleteActivity.class,
                new Intent(app, FragmentLoadTempleteActivity.class).putExtra(extra, value));
    }

    @Test
    public void startTabComesFromTheExtraAndFallsBackToTheFirst() {
        // Three saved remotes give tabs 0 to 2, so index 2 is in range.
        saveRemote("A", "TV");
        saveRemote("B", "TV");
        saveRemote("C", "TV");
        FragmentLoadTempleteActivity second = savedRemotesAt("STRING_I_NEED", "2");
        assertEquals(2, second.moveToNextPosition());
        assertEquals(2, ((ViewPager) second.findViewById(R.id.vpPager)).getCurrentItem());
        // A non-numeric value falls back to tab 0, as does a missing extra below.
        assertEquals(0, savedRemotesAt("STRING_I_NEED", "x").moveToNextPosition());
        FragmentLoadTempleteActivity missing = savedRemotesAt("other", "2");
        assertEquals(0, missing.moveToNextPosition());
        assertEquals(0, ((ViewPager) missing.findViewById(R.id.vpPager)).getCurrentItem());
    }
}
