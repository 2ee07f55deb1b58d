package zenririx.simptionsmartclass;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import zenririx.simptionsmartclass.SchoolDashboard.School_Splash;

/**
 * The start command (README): starts the stand-in server, launches the launcher screen, waits until
 * the network answers, prints what each screen shows and writes target/screens/N.png. -Dtap="A,B"
 * taps the shown texts A, then B, following each screen the app opens; an entry "hint=text" types the
 * text into the shown field with that hint instead, on the same screen. Not part of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppRun.server();
        Activity screen = Robolectric.buildActivity(School_Splash.class).setup().get();
        int n = 0;
        show(screen, n++);
        screen = follow(screen);
        show(screen, n++);
        for (String text : System.getProperty("tap", "").split(",")) {
            if (text.trim().isEmpty()) {
                continue;
            }
            String[] typed = text.split("=", 2);
            if (typed.length == 2) {
                View root = screen.getWindow().getDecorView();
                AppRun.waitUntil("a field \"" + typed[0].trim() + "\" on " + screen.getClass().getSimpleName(),
                        () -> type(root, typed[0].trim(), typed[1].trim()));
            } else {
                AppRun.tap(screen, text.trim());
                screen = follow(screen);
            }
            show(screen, n++);
        }
    }

    /**
     * Follows the screens the app opens (a splash opens the next one by itself) until none has come
     * for a few seconds, while the network answers; returns the last one, or the one before it when
     * it closed itself (as a download does).
     */
    private static Activity follow(Activity current) throws Exception {
        Activity shown = current;
        Activity before = current;
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            AppRun.settle(20);
            Intent next = AppRun.started();
            if (next != null && next.getComponent() != null) {
                before = shown;
                shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
                end = System.currentTimeMillis() + 4000;
            } else if (shown.isFinishing()) {
                shown = before;
            }
        }
        return shown;
    }

    /** Types the text into the shown EditText whose hint is the given one. */
    private static boolean type(View root, String hint, String text) {
        if (root instanceof EditText && root.isShown() && hint.equals(String.valueOf(((EditText) root).getHint()))) {
            ((EditText) root).setText(text);
            return true;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (type(((ViewGroup) root).getChildAt(i), hint, text)) {
                return true;
            }
        }
        return false;
    }

    private static void show(Activity screen, int n) throws Exception {
        File png = new File("target/screens/" + n + ".png");
        AppRun.png(screen, png);
        System.out.println("=== " + screen.getClass().getName() + " (" + png + ")\n" + AppRun.text(screen));
    }
}
