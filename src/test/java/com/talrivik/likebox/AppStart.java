package com.talrivik.likebox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivik.likebox.dhritih_logic.AdIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command's host (not a test; only `mvn test -Dtest=AppStart` runs it): starts the backend
 * stand-in on the port of the app's setting, launches the manifest's launcher activity as a device
 * would, and follows the screens that the app opens, printing each one's texts and writing a PNG of
 * its window under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    /**
     * Ends when a screen starts nothing within its wait, or after eight screens. The backend is
     * stopped either way.
     */
    @Test
    public void start() throws Exception {
        server.LikeBoxServer backend = server.LikeBoxServer.start(URI.create(AdIds.apiBaseUrl).getPort());
        try {
            Application app = RuntimeEnvironment.getApplication();
            // The user allows what the app asks for, as on a device.
            shadowOf(app).grantPermissions(app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
            Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            File dir = new File("target/screens");
            dir.mkdirs();
            // At most eight screens, so screens that keep opening each other still end.
            for (int screen = 1; next != null && screen <= 8; screen++) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class);
                // setup() runs create, start, resume and makes the window visible, so the decor
                // view has a size to draw.
                Activity activity = Robolectric.buildActivity(type, next).setup().get();
                // Settling first lets the screen show what its first server replies filled in
                // before texts and pixels are taken.
                next = settle(activity);
                String name = screen + "-" + type.getSimpleName();
                System.out.println("== " + name + ": " + texts(activity.getWindow().getDecorView()));
                View root = activity.getWindow().getDecorView();
                // A window that never got a size would make createBitmap throw.
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
        } finally {
            backend.stop();
        }
    }

    /** Lets the main looper and background work run for a while; returns the next screen, if any. */
    private static Intent settle(Activity activity) throws InterruptedException {
        // 50 rounds with a 100 ms sleep give about five seconds per screen before it counts as the
        // last one.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Only the first started activity is followed; any others stay queued.
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            Thread.sleep(100);
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        // isShown leaves out hidden views and views under hidden parents; empty texts are skipped.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }
}
