package zenririx.simptionsmartclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.time.LocalDate;
import java.util.function.BooleanSupplier;

import zenririx.simptionsmartclass.SchoolDashboard.SchoolList;
import zenririx.simptionsmartclass.SchoolDashboard.SchoolPanel;
import zenririx.simptionsmartclass.StudentApp.Student_Dashboard;
import zenririx.simptionsmartclass.StudentApp.Student_Login;

/**
 * Test support: starts the stand-in school server (stubs/server) once per test JVM, in its own JVM
 * as the app would reach a real server, runs the main looper until a screen shows what it waits for,
 * and follows the screens the app starts.
 */
public final class AppRun {
    /** The stand-in server's "today" (exam dates, birthdays, fees), fixed so that runs agree on any day. */
    public static final LocalDate TODAY = LocalDate.of(2026, 12, 17);
    private static Process server;

    private AppRun() {
    }

    public static synchronized void server() throws Exception {
        if (server != null && server.isAlive()) {
            return;
        }
        String java = System.getProperty("java.home") + "/bin/java";
        // the server ends when its standard input closes, that is when this JVM ends
        server = new ProcessBuilder(java, "-Dstub.keystore=target/stub-server.p12", "-Dstub.exit.on.eof=true",
                "-Dstub.today=" + TODAY, "-cp",
                System.getProperty("java.class.path"), "schoolserver.SchoolServer")
                .redirectOutput(ProcessBuilder.Redirect.INHERIT).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            try (Socket s = new Socket()) {
                s.connect(new InetSocketAddress("127.0.0.1", 443), 200);
                return;
            } catch (IOException e) {
                if (!server.isAlive() || System.currentTimeMillis() > end) {
                    throw new IllegalStateException("the stand-in server did not start", e);
                }
                Thread.sleep(100);
            }
        }
    }

    /** Stops the stand-in server, as a network that does not answer; server() starts it again. */
    public static synchronized void serverDown() throws InterruptedException {
        server.destroy();
        server.waitFor();
    }

    /** Runs the main looper until the condition holds (the network answers on other threads). */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Picks the school in SchoolList, as a user does on the first start, and returns SchoolPanel. */
    public static SchoolPanel school(String name) {
        SchoolList list = Robolectric.buildActivity(SchoolList.class).setup().get();
        tap(list, name);
        return next(SchoolPanel.class);
    }

    /** Picks the school, then logs the student in on Student_Login; returns the dashboard. */
    public static Student_Dashboard student(String schoolName, String id, String password) {
        school(schoolName);
        Student_Login login = Robolectric.buildActivity(Student_Login.class).setup().get();
        ((EditText) login.findViewById(R.id.student_id)).setText(id);
        ((EditText) login.findViewById(R.id.student_password)).setText(password);
        login.findViewById(R.id.student_login_btn).performClick();
        return next(Student_Dashboard.class);
    }

    /** Forgets the screens started so far. */
    public static void drain() {
        while (started() != null) {
            continue;
        }
    }

    /** How many rows the list of the screen holds (0 before it has an adapter). */
    public static int rows(Activity screen, int list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) screen.findViewById(list)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** Runs the main looper for the given time. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitUntil("time to pass", () -> System.currentTimeMillis() >= end);
    }

    /** The next screen the app started, or null. */
    public static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the app to start the given screen and opens it with the intent the app built. */
    public static <T extends Activity> T next(Class<T> screen) {
        Intent[] intent = new Intent[1];
        waitUntil(screen.getSimpleName() + " to start", () -> (intent[0] = started()) != null);
        assertNotNull(intent[0].getComponent());
        assertEquals(screen.getName(), intent[0].getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent[0]).setup().get();
    }

    /** Every shown text of the screen, one per line. */
    public static String text(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The shown view whose text is the given one. */
    public static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown text, or the nearest clickable view around it. */
    public static void tap(Activity activity, String text) {
        View[] view = new View[1];
        waitUntil("\"" + text + "\" on " + activity.getClass().getSimpleName(),
                () -> (view[0] = find(activity.getWindow().getDecorView(), text)) != null);
        View v = view[0];
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws the screen into a PNG file (real pixels in a NATIVE graphics run). */
    public static void png(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
