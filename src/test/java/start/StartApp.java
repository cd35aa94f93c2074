package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dorrelia.jyqzb.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

import stubserver.StubServer;

/**
 * Starts the app as Android's launcher does, under Robolectric: the backend stand-in runs in this
 * JVM and the app's base-URL setting api.base.url points at it before Robolectric creates the App
 * of the manifest; then the manifest's launcher activity opens, the privacy consent is accepted
 * (同意), the splash fades into home, and the upgrade offer is put off (稍后升级). Each screen
 * reached is printed and drawn to target/start-screens/N-Screen.png.
 *
 * Run: mvn -q test -Dtest=StartApp (its name is no test name, so plain mvn test leaves it out).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    private static final File SCREENS = new File("target/start-screens");

    private int screens;

    @BeforeClass
    public static void startBackend() throws IOException {
        String url = StubServer.start(0);
        System.setProperty("api.base.url", url);
        System.out.println("Backend stand-in: " + url);
    }

    @Test
    public void start() throws Exception {
        SCREENS.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = open(launcher);
        Dialog consent = ShadowDialog.getLatestDialog();
        screen(splash, consent);

        System.out.println("Tap 同意");
        consent.findViewById(R.id.dialog_ensure).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        Activity home = open(shadowOf(app).getNextStartedActivity());
        Dialog offer = awaitDialog(consent);
        screen(home, offer);

        System.out.println("Tap 稍后升级");
        offer.findViewById(R.id.dialog_cancel).performClick();
        settle();
        screen(home, null);
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lets the screen's requests to the backend come back (about one second). */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The first dialog after the given one (the upgrade offer of the home screen). */
    private static Dialog awaitDialog(Dialog before) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest != before && latest.isShowing()) {
                return latest;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no upgrade dialog: is the backend stand-in reachable?");
    }

    /** Prints the screen and draws its window (and the dialog over it) into a PNG. */
    private void screen(Activity activity, Dialog dialog) throws IOException {
        shadowOf(Looper.getMainLooper()).idle();
        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        window.draw(canvas);
        String name = activity.getClass().getSimpleName();
        if (dialog != null) {
            View box = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            canvas.translate((bitmap.getWidth() - box.getWidth()) / 2f, (bitmap.getHeight() - box.getHeight()) / 2f);
            box.draw(canvas);
            name += " with dialog " + text(dialog, R.id.dialog_title) + " [" + text(dialog, R.id.dialog_ensure)
                    + " | " + text(dialog, R.id.dialog_cancel) + "]";
        }
        File png = new File(SCREENS, ++screens + "-" + activity.getClass().getSimpleName() + ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen " + screens + ": " + name + " -> " + png.getPath());
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
