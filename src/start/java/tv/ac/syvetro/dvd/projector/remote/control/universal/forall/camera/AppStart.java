/*
 * Runs the app from its launcher activity under Robolectric and prints the screen it ends on. The
 * test starts a local promo server, points APIClient at it and registers a consumer IR service. It
 * then launches the launcher activity, advances the main looper past the splash delay and builds
 * whatever activity was started next. Finally it lets real time pass for network replies and
 * prints the visible texts.
 */
package tv.ac.syvetro.dvd.projector.remote.control.universal.forall.camera;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.IConsumerIrService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

import java.time.Duration;

import stubs.FakeConsumerIrService;
import stubs.PromoServer;

/**
 * The app's start (see README): runs the manifest's launcher activity under Robolectric with the
 * stand-ins of stubs/ in place, lets the splash delay pass, follows the activity that the app
 * starts and prints the screen reached. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    public static void main(String[] args) {
        // main lets the class run as a plain program; the exit code is 0 only if the test passed,
        // and each failure's stack trace is printed.
        Result result = JUnitCore.runClasses(AppStart.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        PromoServer server = PromoServer.start(8089);
        // Set before any activity is built, so APIClient.getClient, which reads the setting on
        // each call, uses this server.
        System.setProperty(APIClient.BASE_URL_SETTING, server.url());
        ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class,
                new FakeConsumerIrService());
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        // idleFor advances the looper's clock, so posts delayed by up to DELAY_MILLIS plus 1.5 s
        // run without real waiting.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(SplashScreenActivity.DELAY_MILLIS + 1500));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // If nothing was started, the launcher activity itself is the one printed.
        if (next != null) {
            activity = Robolectric.buildActivity(activityClass(next), next).setup().get();
        }
        // The screen may wait for its data from the promo server: give it a moment of real time.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idle();
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView());
        server.stop();
    }

    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // Needs an explicit component in the Intent; the class must extend Activity, or asSubclass
        // throws ClassCastException.
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }

    private static void printTexts(View view) {
        // Hidden views and all their children are skipped, so only text a user could see is
        // printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
