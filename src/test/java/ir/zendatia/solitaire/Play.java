package ir.zendatia.solitaire;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Starts the game as a player does and drives it: clicks, dialogs, time. */
final class Play {
    private Play() {
    }

    /** Each test is a new start of the app's process: the modules make their BAs again. */
    static void newProcess() {
        main.processBA = null;
        solitaire.processBA = null;
        trick01.processBA = null;
        http.processBA = null;
        anywheresoftware.b4a.BA.applicationContext = RuntimeEnvironment.getApplication();
        players.clear();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    private static final List<ShadowMediaPlayer> players = new ArrayList<>();

    /** Whether a player was given this sound of the assets. */
    static boolean played(String sound) throws IOException {
        try (AssetFileDescriptor fd = RuntimeEnvironment.getApplication().getAssets().openFd(sound)) {
            DataSource source = DataSource.toDataSource(fd);
            return players.stream().anyMatch(p -> source.equals(p.getDataSource()));
        }
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper, in real time too (for other threads), until done or about 5 s; whether done. */
    static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle(10);
        }
        return done.getAsBoolean();
    }

    static void startMain() {
        Robolectric.buildActivity(main.class).setup();
        idle(100);
    }

    static void startFromMain(Class<? extends Activity> cls) {
        startMain();
        open(cls);
    }

    /** Clicks main's button for the activity and starts the activity it asked for. */
    static void open(Class<? extends Activity> cls) {
        Button b = button(main.mostCurrent, cls == solitaire.class ? 0 : 1);
        b.performClick();
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (!i.getComponent().getClassName().equals(cls.getName()))
            i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(cls, i).setup();
        idle(100);
    }

    /** The n-th button of the activity's screen. */
    static Button button(Activity a, int n) {
        ViewGroup root = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof Button && n-- == 0)
                return (Button) root.getChildAt(i);
        }
        throw new AssertionError("no such button");
    }

    /** Answers the next dialog with that button, once it shows. */
    static void answer(int which) {
        Handler h = new Handler(Looper.getMainLooper());
        h.post(new Runnable() {
            public void run() {
                AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
                if (d != null && d.isShowing())
                    d.getButton(which).performClick();
                else
                    h.postDelayed(this, 10);
            }
        });
    }

    static void answerYes() {
        answer(DialogInterface.BUTTON_POSITIVE);
    }

    static void answerNo() {
        answer(DialogInterface.BUTTON_NEGATIVE);
    }

    /** Each view of the screen: kind, position, size and text. */
    static String screen(Activity a) {
        ViewGroup root = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        StringBuilder sb = new StringBuilder(a.getClass().getSimpleName() + " " + root.getWidth() + "x" + root.getHeight() + "\n");
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            sb.append(String.format("  %s at (%d, %d) size %dx%d%s%n", v.getClass().getSimpleName(), v.getLeft(), v.getTop(),
                    v.getWidth(), v.getHeight(), v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : ""));
        }
        return sb.toString();
    }
}
