package ir.zendatia.solitaire;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The README's start command (mvn -q -B test -Dtest=Start), not a test: starts main and prints its
 * screen, then runs each service that main started, as Android would, and prints the settings that
 * main then holds. Surefire's default includes don't match its name.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Play.newProcess();
        ShadowLog.stream = System.out;
        Play.startMain();
        System.out.print(Play.screen(main.mostCurrent));
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Robolectric.buildService(Class.forName(i.getComponent().getClassName()).asSubclass(Service.class), i)
                    .create().startCommand(0, 1);
        }
        // http's three jobs (country, ad mode, device report) each end in JobDone, which logs the outcome
        Play.waitFor(() -> ShadowLog.getLogsForTag("B4A").stream()
                .filter(l -> l.msg.startsWith("JobName = ") || l.msg.equals("send device info Failed")).count() >= 3);
        System.out.println("settings.txt:");
        System.out.print(Files.readString(Path.of(anywheresoftware.b4a.keywords.File.getDirInternal(), "settings.txt")));
    }
}
