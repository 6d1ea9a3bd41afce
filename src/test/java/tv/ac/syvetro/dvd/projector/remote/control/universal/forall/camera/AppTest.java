package tv.ac.syvetro.dvd.projector.remote.control.universal.forall.camera;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.IConsumerIrService;
import android.net.Uri;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import stubs.FakeConsumerIrService;

/**
 * Base of the app's tests: runs under Robolectric, starts each test with an empty promo list, no
 * IR emitter and an empty Realtime Database document, and helps to follow the app's Intents.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Context app;

    @Before
    public void resetApp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // adslist is static and would carry promos from one test into the next. promo() refills
        // it.
        SplashHomeActivity.adslist.clear();
        // The binder map of ShadowServiceManager outlives a test: hide the emitter unless a test adds one.
        ShadowServiceManager.setServiceAvailability(Context.CONSUMER_IR_SERVICE, false);
        // A test that needs data calls firebase again with its own JSON before starting a screen.
        firebase("{}");
    }

    /**
     * Adds a new fake and makes the service available. The fake returned is the one the app will
     * reach.
     */
    protected static FakeConsumerIrService withIr() {
        FakeConsumerIrService ir = new FakeConsumerIrService();
        ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class, ir);
        ShadowServiceManager.setServiceAvailability(Context.CONSUMER_IR_SERVICE, true);
        return ir;
    }

    /** Installs an email app for the app's address. */
    protected static void withMailApp() {
        Context app = RuntimeEnvironment.getApplication();
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "com.example.mail";
        mail.activityInfo.name = "com.example.mail.Compose";
        // Only an ACTION_SENDTO to the app's own mailto address resolves to this app.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", app.getString(R.string.email), null)), mail);
    }

    protected static void firebase(String json) throws Exception {
        // A new file on each call; the property points at the latest, and files are deleted when
        // the JVM exits.
        File file = File.createTempFile("firebase", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty(FirebaseDatabase.DOCUMENT_PROPERTY, file.getPath());
    }

    /**
     * Arguments come in threes: name, image address, store link. E.g. six strings add two promos.
     * A count not divisible by three throws at the last group. Values go into the JSON unescaped,
     * so they must hold no quotes or backslashes.
     */
    protected static void promo(String... nameImagePlay) {
        for (int i = 0; i < nameImagePlay.length; i += 3) {
            SplashHomeActivity.adslist.add(new Gson().fromJson("{\"name\":\"" + nameImagePlay[i] + "\",\"imgurl\":\""
                    + nameImagePlay[i + 1] + "\",\"playurl\":\"" + nameImagePlay[i + 2] + "\"}", Datum.class));
        }
    }

    protected static <T extends Activity> T start(Class<T> activity) {
        return start(activity, new Intent(RuntimeEnvironment.getApplication(), activity));
    }

    protected static <T extends Activity> T start(Class<T> activity, Intent intent) {
        // setup takes the activity through create, start and resume before returning it.
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** The Intent that the activity started last, which must be for the given class. */
    protected static Intent started(Activity from, Class<?> to) {
        // Consumes the Intent, so a second call for the same start finds nothing.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        assertTrue(next + " is not " + to.getSimpleName(),
                next.getComponent() != null && next.getComponent().getClassName().equals(to.getName()));
        return next;
    }

    /** Starts the activity that the given one started last, as the app would. */
    protected static <T extends Activity> T follow(Activity from, Class<T> to) {
        return start(to, started(from, to));
    }

    /** Lets the main looper and real time run until the condition holds (at most 10 s). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Checks after each idle and sleeps 20 ms between tries. Fails with "timed out" once 10 s
        // of real time pass.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Saves a remote as FragmentPowerRemote does: a fragment_menu_name row and its buttons. */
    protected static void saveRemote(String name, String device, String... buttonFrequencyFrame) {
        // Table and column names are written out here rather than taken from DbHelper, so they
        // must match its schema. Arguments come in threes: button, frequency, frame.
        // FragmentRemote parses frequency as a whole number, so pass digits such as "38000". Every
        // button gets the brand Samsung.
        SQLiteDatabase db = new DbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        ContentValues menu = new ContentValues();
        menu.put("remote_fragment", name);
        menu.put("device", device);
        db.insert("fragment_menu_name", null, menu);
        for (int i = 0; i < buttonFrequencyFrame.length; i += 3) {
            ContentValues button = new ContentValues();
            button.put("fragment", name);
            button.put("button_fragment", buttonFrequencyFrame[i]);
            button.put("device", device);
            button.put("brand", "Samsung");
            button.put("frequency", buttonFrequencyFrame[i + 1]);
            button.put("main_frame", buttonFrequencyFrame[i + 2]);
            db.insert("remote", null, button);
        }
        db.close();
    }
}
