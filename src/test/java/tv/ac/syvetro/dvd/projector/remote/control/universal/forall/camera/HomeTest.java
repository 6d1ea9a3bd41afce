/*
 * Checks the home grid of MainActivity and the ModelsDevice picker. Whether the picker opens
 * depends on two inputs: whether the IR service reports an emitter and whether any remote is
 * saved. Tile texts are read straight from each grid's adapter, taps go through ScreensTest.tap,
 * and each expected screen is checked through the Intent it started. Back on home passes through
 * the promo dialog when entries exist, and otherwise goes straight to PolicyActivity.
 */
package tv.ac.syvetro.dvd.projector.remote.control.universal.forall.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.IConsumerIrService;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowServiceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.FakeConsumerIrService;

/** The home grid and the device picker. */
public class HomeTest extends AppTest {

    /** The texts of a grid's tiles, as the adapter draws them. */
    private static List<String> tiles(Activity activity) {
        GridView grid = activity.findViewById(R.id.gridview);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Views are asked from the adapter with no convertView and the grid as parent, so
            // every tile is read even if the grid would not show it on screen.
            texts.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.txt_pdt_name))
                    .getText().toString());
        }
        return texts;
    }

    @Test
    public void homeGridCountsSavedRemotesOpensEachScreenAndGoesBackThroughThePromo() {
        withIr();
        // An emitter and nothing saved: the device picker opens; with a saved remote it does not.
        started(start(MainActivity.class), ModelsDevice.class);
        // Two saved remotes make the first tile read "(2) Saved Remotes" below.
        saveRemote("Samsung TV 1", "TV", "Power", "38000", "1,2");
        saveRemote("LG AC 1", "AC", "Power", "38000", "3,4");
        MainActivity home = start(MainActivity.class);
        assertNull(shadowOf(home).getNextStartedActivity());

        assertEquals(Arrays.asList("(2) Saved Remotes", "TV", "AC", "Projector", "Set-Top Box", "DVD Player",
                "Blu-Ray Player", "AV Receiver", "Sound Bar", "Home Theater", "Camera", "HDMI Switch"), tiles(home));
        Class<?>[] screens = {FragmentLoadTempleteActivity.class, RemoteTvList.class, RemoteACList.class,
                RemoteProjectorsList.class, RemoteSetTopBoxList.class, RemoteDVDPlayersList.class,
                RemoteBluRayPlayersList.class, RemoteAVReceiversList.class, RemoteSoundBarList.class,
                RemoteHomeTheaterList.class, RemoteCameraList.class, RemoteHDMISwitchList.class};
        // screens[i] lines up with tile i: tile 0 opens the saved remotes, and tiles 1 to 11 each
        // open one brand list per device type.
        for (int i = 0; i < screens.length; i++) {
            ScreensTest.tap(home, i);
            started(home, screens[i]);
        }

        ViewGroup banner = home.findViewById(R.id.banner_container);
        // Exactly one banner is expected, a Facebook AdView.
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);

        promo("Torch", "http://127.0.0.1:1/a.png", "https://example.com/torch");
        // With a promo entry, back first shows the promo; only closing it leads to the policy
        // screen.
        home.onBackPressed();
        ScreensTest.closePromo("Torch");
        started(home, PolicyActivity.class);
    }

    @Test
    public void devicePickerOpensWithoutAnEmitterButNotWithoutTheIrService() {
        // No IR service at all: the code opens nothing (documented in model()).
        MainActivity home = start(MainActivity.class);
        assertNull(shadowOf(home).getNextStartedActivity());
        // An empty promo list: back goes straight to the policy screen.
        home.onBackPressed();
        started(home, PolicyActivity.class);

        // A service without an emitter opens it, saved remotes or not. (Robolectric keeps the first
        // IR manager for the test, so the emitter-and-nothing-saved case is in the test above.)
        saveRemote("Samsung TV 1", "TV", "Power", "38000", "1,2");
        // Registering an IR binder whose hasIrEmitter returns false, then marking the service
        // available, gives the next activity a service without an emitter.
        ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class,
                new FakeConsumerIrService() {
                    @Override
                    public boolean hasIrEmitter() {
                        return false;
                    }
                });
        ShadowServiceManager.setServiceAvailability(Context.CONSUMER_IR_SERVICE, true);
        // The remote saved above does not stop the picker here, unlike in the first test.
        started(start(MainActivity.class), ModelsDevice.class);
    }

    @Test
    public void devicePickerOpensThePowerCodesOfTheAppsBrandOrTheSavedRemotes() {
        // The brand comes from the app's resources, so tile texts and extras follow whatever
        // R.string.brand holds.
        String brand = app.getString(R.string.brand);
        String[] devices = {"TV", "DVDPlayers", "Projectors", "SoundBar", "BluRayPlayers", "HomeTheater",
                "Set-top-box", "AC", "AVReceivers"};
        ModelsDevice picker = start(ModelsDevice.class);
        List<String> expected = new ArrayList<>();
        for (String device : devices) {
            expected.add(brand + " " + device);
        }
        // The tenth tile, index 9, is the saved-remotes entry rather than a device.
        expected.add("Saved Remote");
        assertEquals(expected, tiles(picker));

        // Tiles 0 to 8 each open LocalPowerActivity with the app's brand and the device key at the
        // same index.
        for (int i = 0; i < devices.length; i++) {
            ScreensTest.tap(picker, i);
            Intent power = started(picker, LocalPowerActivity.class);
            assertEquals(brand, power.getStringExtra("STRING_I_NEED"));
            assertEquals(devices[i], power.getStringExtra("STRING_I_NEED_FOR_DEVICES"));
        }
        ScreensTest.tap(picker, 9);
        started(picker, FragmentLoadTempleteActivity.class);
    }
}
