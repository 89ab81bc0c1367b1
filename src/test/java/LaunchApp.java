/*
 * Runs the app on Robolectric the way its host would: stores login details, taps claims on the
 * home screen, and lets the list talk to a ClaimsService on a free port chosen by the system. It
 * then prints the toolbar text, each row's texts and any showing alert, and saves the rendered
 * screen as target/screen.png. System properties claims, sec and mobile pick the data file and
 * login values, with defaults. The helpers login and awaitAnswer are also used by ClaimsAppTest.
 */
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrira.ysrbima_23_24.Activity.ClaimsModule.NewClaimListActivity;
import com.cyrira.ysrbima_23_24.Activity.HomeActivity;
import com.cyrira.ysrbima_23_24.R;
import com.cyrira.ysrbima_23_24.Utility.SharedPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.nio.file.Paths;

/** Starts the app as its host would, against the claims service stand-in: mvn -B test -Dtest=LaunchApp */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    /** Stores the volunteer details as the login does. */
    static void login(String secCode, String mobile) {
        // Writes the same preferences file and keys that SharedPreferenceManager reads; commit
        // writes synchronously, so an activity started right after sees the values.
        RuntimeEnvironment.getApplication().getSharedPreferences(SharedPreferenceManager.PREF_NAME, 0).edit()
                .putString("SECRETARIAT_CODE", secCode).putString("Mobile", mobile).commit();
    }

    /** Runs the main looper until the request's progress dialog is gone (bounded). */
    static void awaitAnswer() throws InterruptedException {
        // Loops only while the latest dialog is a showing ProgressDialog; at most 400 rounds of 25
        // ms, about 10 seconds, so a lost answer cannot hang the test. If no progress dialog was
        // shown, the loop body never runs.
        for (int i = 0; i < 400 && ShadowDialog.getLatestDialog() instanceof ProgressDialog
                && ShadowDialog.getLatestDialog().isShowing(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(25);
        }
        // One last idle runs whatever the answer posted to the main thread after the dialog was
        // dismissed, such as an alert.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Walks the view tree depth-first in child order and prints the text of every TextView under
     * the label; views that are neither text views nor groups print nothing.
     */
    static void print(String label, View view) {
        if (view instanceof TextView) {
            System.out.println(label + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(label, ((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void run() throws Exception {
        // Port 0 lets the server take any free port, read back through port().
        ClaimsService service = new ClaimsService(0, Paths.get(System.getProperty("claims", "stubs/claims.json")));
        // Points the base address at this server before any activity builds its request URL.
        System.setProperty("ysrbima.base", "http://127.0.0.1:" + service.port() + "/");
        login(System.getProperty("sec", "10190716"), System.getProperty("mobile", "9000000001"));
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        home.findViewById(R.id.claims).performClick();
        // Starts the list from the exact Intent that the home screen's click produced, as a real
        // launch would.
        NewClaimListActivity list = Robolectric.buildActivity(NewClaimListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        awaitAnswer();
        print("toolbar: ", list.findViewById(R.id.toolbar));
        ViewGroup rows = list.findViewById(R.id.newclaimrecycle_view);
        for (int i = 0; i < rows.getChildCount(); i++) {
            print("row " + (i + 1) + ": ", rows.getChildAt(i));
        }
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        if (alert != null && alert.isShowing()) {
            System.out.println("alert: " + shadowOf(alert).getMessage());
        }
        View screen = list.getWindow().getDecorView();
        // Draws the whole window into an ARGB bitmap; the NATIVE graphics mode on the class makes
        // this render real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // Written as a lossless PNG to target/screen.png, which must already exist as a directory.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        service.stop();
    }
}
