/*
 * Tests the http service against a local GameServer that is set as the HTTP proxy, so the
 * service's requests reach it whatever host they name. Each test works in a fresh temp directory
 * for the server's files. The tests run the service, wait on the globals or the log, and then
 * reload settings.txt to check what the service saved or left unchanged.
 */
package ir.zendatia.solitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import gameserver.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

/** The http service against the stand-in servers, reached as the app's HTTP proxy. */
@RunWith(RobolectricTestRunner.class)
public class HttpTest {
    private Path dir;
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        Play.newProcess();
        dir = Files.createTempDirectory("server");
        // Port 0 lets the system choose a free port, which is read back for the proxy property.
        server = GameServer.start(0, dir);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stopServer() {
        // Clears the proxy so that later tests connect directly.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        assertTrue(Play.waitFor(done));
    }

    @Test
    public void serviceSavesCountryAndAdModeAndReportsTheDevice() throws Exception {
        // The table maps the loopback range to Iran, and addisplay=2 is the mode the service is
        // expected to store.
        Files.writeString(dir.resolve("countries.txt"), "127.0.0.0/8 Iran\n");
        Files.writeString(dir.resolve("settings.properties"), "addisplay=2\n");
        Robolectric.buildService(http.class).create().startCommand(0, 1);
        waitFor(() -> main._addisplay == 2 && main._countryiran == 1 && Files.exists(dir.resolve("reports.txt")));
        // Clearing the globals before _loadsettings shows the values come from settings.txt, not
        // from memory.
        main._country = "";
        main._countryiran = 0;
        main._addisplay = 0;
        main._loadsettings();
        assertEquals("Iran", main._country);
        assertEquals(1, main._countryiran);
        assertEquals(2, main._addisplay);
        assertTrue(Files.readString(dir.resolve("reports.txt")).contains("&market=Google&totalopengame="));
    }

    @Test
    public void serverErrorLeavesTheSettings() throws Exception {
        main._country = "Germany";
        main._countryiran = 0;
        main._addisplay = 3;
        // Saved first so the test can check that a failing service leaves the file as it was.
        main._savesettings();
        Robolectric.buildService(http.class).create();
        // no table and no setting: the geo lookup and the ad mode answer 500
        waitFor(() -> ShadowLog.getLogsForTag("B4A").stream().filter(l -> l.msg.equals("send device info Failed")).count() == 2);
        main._loadsettings();
        assertEquals("Germany", main._country);
        assertEquals(3, main._addisplay);
    }

    @Test
    public void receiverStartsTheService() {
        // The receiver only forwards: it starts the http service and passes its own intent along
        // as the b4a_internal_intent extra.
        new http.http_BR().onReceive(RuntimeEnvironment.getApplication(), new Intent("any"));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(http.class.getName(), started.getComponent().getClassName());
        assertEquals("any", started.<Intent>getParcelableExtra("b4a_internal_intent").getAction());
    }
}
