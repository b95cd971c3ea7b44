/*
 * Runs the embedded server's web apps from built WARs, through direct calls and through the main
 * window's menu commands. Each test runs in its own sandbox. It gets a temp user.home, a user.dir
 * at the WAR folder, a separate preferences node holding a free hnv.port, and a fresh server
 * instance. All of these are undone in tearDown. HOBONODE and HOBOAPI share hnv.port, while RX3000
 * gets a port of its own, read back with getRealPort. The tests then check the responses over HTTP
 * on the loopback address, and check that ports really close when the web apps stop.
 */
package Milebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import Milebex.view.Brand;
import Milebex.webapp.EmbedJetty;
import Milebex.webapp.EmbedJetty.Webapp;

import RalreVan.OnsetSystem;
import RalreVan.logger.oserial.OLoggerUF770;

import com.quanora.devicecomm.usb.driver.HobowareBridge;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.prefs.Preferences;

import javafx.application.Platform;
import javafx.concurrent.Worker;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The web apps in the embedded server and the RX3000 manager page. The WARs are read from
 * stubs/target/webapps (the stubs module builds them before this module's tests); user.home is a
 * temp folder and hnv.port a free port.
 */
public class WebappsJobTest {

    /**
     * Resolved when the class loads, against the real user.dir, before setUp points user.dir at
     * this folder.
     */
    private static final File WARS = new File(System.getProperty("user.dir"), "../stubs/target/webapps");
    /**
     * The same loopback text is used for the requests and for the URL the RX3000 dialog is
     * expected to show.
     */
    private static final String HOST = InetAddress.getLoopbackAddress().getHostAddress();

    /**
     * The saved home, folder and preferences root are put back in tearDown.
     */
    private String savedHome;
    private String savedDir;
    private Preferences savedPrefs;
    private File home;
    private int hnvPort;
    /**
     * Set only by the tests that open the main window; tearDown disposes it when present.
     */
    private MilebexFrame frame;

    @BeforeClass
    public static void startAsTheProgramDoes() throws Exception {
        HOBOware.loadProperties();
        // logging and the preferences find their folders before user.home changes below
        OnsetLogging.getInstance();
        Preferences.userRoot();
    }

    @Before
    public void setUp() throws Exception {
        savedHome = System.getProperty("user.home");
        savedDir = System.getProperty("user.dir");
        // The program-wide preferences field is swapped for a test node, so the saved one must be
        // put back.
        savedPrefs = HOBOware.m_UserPrefs;
        home = Files.createTempDirectory("milebex-home").toFile();
        System.setProperty("user.home", home.getPath());
        // The WARs are found through user.dir; startIsRefusedForMissingWarOrRunningWebapp moves it
        // to the empty home to make rx3000.war missing.
        System.setProperty("user.dir", WARS.getCanonicalPath());
        // A node of its own keeps the test's hnv.port out of the user's real preferences; tearDown
        // removes it.
        HOBOware.m_UserPrefs = Preferences.userRoot().node("milebex-webapps-test");
        // Port 0 lets the system pick a free port, and the socket closes at once so the server can
        // bind that port.
        try (ServerSocket s = new ServerSocket(0)) {
            hnvPort = s.getLocalPort();
        }
        HOBOware.m_UserPrefs.node(PreferencesDialog.GENERAL).put("hnv.port", String.valueOf(hnvPort));
        // Without the reset, getInstance would return a server built with an earlier test's port.
        resetJetty();
    }

    @After
    public void tearDown() throws Exception {
        // The server stops before the instance is cleared, so no running server is left without a
        // reference.
        EmbedJetty.getInstance().stopServer();
        resetJetty();
        if (frame != null) {
            // The frame was made on the event thread, so it is disposed there too.
            SwingUtilities.invokeAndWait(frame::dispose);
        }
        HOBOware.m_UserPrefs.removeNode();
        HOBOware.m_UserPrefs = savedPrefs;
        System.setProperty("user.home", savedHome);
        System.setProperty("user.dir", savedDir);
        // Reverse order lists each file before its folder, so every folder is empty when its turn
        // to be deleted comes.
        Files.walk(home.toPath()).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
    }

    /** Each test gets a new server, made with the connectors of its own hnv.port. */
    private static void resetJetty() throws Exception {
        // The static field holds the one instance; setting it to null makes the next getInstance
        // build a new one.
        Field instance = EmbedJetty.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The response body, or null for a 404. */
    private static String get(int port, String path) throws IOException {
        // The read timeout of 10 s keeps a stuck server from hanging the test.
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + HOST + ":" + port + path).openConnection();
        c.setReadTimeout(10000);
        try {
            // The 404 is checked first because getInputStream throws for an error status.
            if (c.getResponseCode() == 404) {
                return null;
            }
            try (InputStream in = c.getInputStream()) {
                // readAllBytes reads the whole body, decoded as UTF-8.
                return new String(in.readAllBytes(), "UTF-8");
            }
        } finally {
            // no kept-alive connection outlives a stopped connector
            c.disconnect();
        }
    }

    /** A stopped connector's blocked accept may still take a connection for a moment. */
    private static void assertClosed(int port) throws InterruptedException {
        // Up to 50 tries 100 ms apart, so a port has about 5 seconds to stop accepting.
        for (int i = 0; i < 50; i++) {
            try (Socket s = new Socket(HOST, port)) {
                // A connection that succeeds means the port still accepts, so the loop waits and
                // tries again.
                Thread.sleep(100);
            } catch (IOException refused) {
                // A refused connection is the expected end.
                return;
            }
        }
        fail("port " + port + " still open");
    }

    private void menu(String command) throws Exception {
        // invokeAndWait runs the command on the event thread and returns only once it is done.
        SwingUtilities.invokeAndWait(() -> frame.actionPerformed(
                new ActionEvent(frame, ActionEvent.ACTION_PERFORMED, command)));
    }

    @Test
    public void webappsAnswerOnTheirPortsAndStopWhenIdle() throws Exception {
        // The window is built on the event thread with the test's preferences node, so its menu
        // reads the same hnv.port.
        SwingUtilities.invokeAndWait(() -> frame = new MilebexFrame(new OnsetSystem(), HOBOware.m_UserPrefs));
        EmbedJetty jetty = EmbedJetty.getInstance();
        // HOBONODE and RX3000 are started directly, and HOBOAPI through the window's menu.
        jetty.startWebapp(Webapp.HOBONODE);
        menu("item.start.hoboapi");
        jetty.startWebapp(Webapp.RX3000);

        // Both web apps on hnv.port report the port chosen in setUp.
        assertEquals(Integer.valueOf(hnvPort), jetty.getRealPort(Webapp.HOBONODE));
        assertEquals(Integer.valueOf(hnvPort), jetty.getRealPort(Webapp.HOBOAPI));
        // RX3000's port is not chosen by the test, so it is read back from the server.
        int rxPort = jetty.getRealPort(Webapp.RX3000);
        assertTrue(get(hnvPort, Brand.HNV_CONTEXT_PATH + "/").contains("Node viewer"));
        assertTrue(get(hnvPort, "/HOBOAPI/index.html").contains("API"));
        assertTrue(get(rxPort, "/u40config/manager.xhtml").contains("RX3000 Manager"));

        // the window stops the API and leaves the server up for the others
        menu("item.stop.hoboapi");
        // HOBOAPI now gives 404 while HOBONODE on the same port still answers.
        assertFalse(jetty.isRunning(Webapp.HOBOAPI));
        assertNull(get(hnvPort, "/HOBOAPI/index.html"));
        assertNotNull(get(hnvPort, Brand.HNV_CONTEXT_PATH + "/index.html"));

        // the last web app on a port closes the port; the last of all stops the server
        jetty.stopWebapp(Webapp.HOBONODE);
        assertClosed(hnvPort);
        // stopIfIdle returns false while RX3000 still runs, and true once it has stopped and the
        // server is stopped.
        assertFalse(jetty.stopIfIdle());
        jetty.stopWebapp(Webapp.RX3000);
        assertTrue(jetty.stopIfIdle());
        assertClosed(rxPort);
    }

    /** HOBONODE started on a running server serves /map and /data too. */
    @Test
    public void mapServesFilesAfterRestartOnRunningServer() throws Exception {
        // The map folder lies under the temp home that setUp made user.home.
        File map = new File(home, ".onset_computer_corporation/cosmos/map");
        map.mkdirs();
        Files.write(new File(map, "site.txt").toPath(), "map file".getBytes());
        File data = Files.createTempDirectory(home.toPath(), "data").toFile();
        Files.write(new File(data, "log.csv").toPath(), "data file".getBytes());
        // The /data files come from the folder named by add_local_file_location in the test's
        // preferences.
        HOBOware.m_UserPrefs.node(PreferencesDialog.GENERAL).put("add_local_file_location", data.getPath());
        EmbedJetty jetty = EmbedJetty.getInstance();
        // RX3000 starts first, so the server is already running when HOBONODE starts.
        jetty.startWebapp(Webapp.RX3000);
        jetty.startWebapp(Webapp.HOBONODE);
        assertEquals("map file", get(hnvPort, "/map/site.txt"));

        // Stopping and starting HOBONODE again must bring back both /map and /data.
        jetty.stopWebapp(Webapp.HOBONODE);
        jetty.startWebapp(Webapp.HOBONODE);
        assertEquals("map file", get(hnvPort, "/map/site.txt"));
        assertEquals("data file", get(hnvPort, "/data/log.csv"));

        // the program's exit stops the server with its web apps
        int rxPort = jetty.getRealPort(Webapp.RX3000);
        jetty.stopServer();
        assertClosed(hnvPort);
        assertClosed(rxPort);
    }

    @Test
    public void startIsRefusedForMissingWarOrRunningWebapp() throws Exception {
        EmbedJetty jetty = EmbedJetty.getInstance();
        // The first start puts HOBOAPI on hnv.port.
        jetty.startWebapp(Webapp.HOBOAPI);
        try {
            // A second start of a running web app throws IllegalStateException and leaves the
            // first one serving.
            jetty.startWebapp(Webapp.HOBOAPI);
            fail("second start");
        } catch (IllegalStateException expected) {
        }
        assertNotNull(get(hnvPort, "/HOBOAPI/index.html"));

        // user.dir now points at the temp home, where no WAR exists.
        System.setProperty("user.dir", home.getPath());
        try {
            jetty.startWebapp(Webapp.RX3000);
            fail("no rx3000.war");
        } catch (RuntimeException expected) {
            // The failure message names the missing WAR, and RX3000 is not left marked as running.
            assertTrue(expected.getMessage().contains("rx3000.war"));
        }
        assertFalse(jetty.isRunning(Webapp.RX3000));
    }

    /** A taken hnv.port gets no connector: its web apps run but have no port. */
    @Test
    public void portThatWontBindGetsNoConnector() throws Exception {
        // The port stays taken until the try block ends, covering both starts.
        try (ServerSocket taken = new ServerSocket(hnvPort)) {
            EmbedJetty jetty = EmbedJetty.getInstance();
            jetty.startWebapp(Webapp.HOBOAPI);
            jetty.startWebapp(Webapp.RX3000);
            assertTrue(jetty.isRunning(Webapp.HOBOAPI));
            // HOBOAPI counts as running, but it has no real port.
            assertNull(jetty.getRealPort(Webapp.HOBOAPI));
            // RX3000 is on its own port, so it is not affected and still serves.
            assertNotNull(get(jetty.getRealPort(Webapp.RX3000), "/u40config/manager.xhtml"));
        }
    }

    /** Start API on a taken port says so, before the server first ran and after it stopped. */
    @Test
    public void startApiOnATakenPortSaysItFailed() throws Exception {
        SwingUtilities.invokeAndWait(() -> frame = new MilebexFrame(new OnsetSystem(), HOBOware.m_UserPrefs));
        // Taking the port before the first start covers a server that has never run.
        try (ServerSocket taken = new ServerSocket(hnvPort)) {
            menu("item.start.hoboapi");
            // In this case the window reports the failure in its status text.
            assertEquals("Could not start hoboapi: its port is in use.", JobWindow.status(frame));
        }
        // A fresh server is started and stopped once, so the next start on a taken port meets a
        // server that has already run.
        EmbedJetty.getInstance().stopServer();
        resetJetty();
        menu("item.start.hoboapi");
        menu("item.stop.hoboapi");
        try (ServerSocket taken = new ServerSocket(hnvPort)) {
            // the error message is modal, so the menu item goes in later rather than waited for
            SwingUtilities.invokeLater(() -> frame.actionPerformed(
                    new ActionEvent(frame, ActionEvent.ACTION_PERFORMED, "item.start.hoboapi")));
            // In this case the window shows a modal message; the text it gave is the bind error,
            // and the status text shows the same words.
            assertEquals("Address already in use", JobWindow.answerOptionPane());
            assertEquals("Address already in use", JobWindow.status(frame));
        }
    }

    @Test
    public void rx3000ManagerLoadsPageForLoggerAndCloseClearsBridge() throws Exception {
        // The same OnsetSystem gives the RX3000 logger checked after the dialog closes and the
        // system the window uses.
        OnsetSystem system = new OnsetSystem();
        OLoggerUF770 uf770 = system.getRX3000Logger();
        SwingUtilities.invokeAndWait(() -> frame = new MilebexFrame(system, HOBOware.m_UserPrefs));
        // the dialog is modal, so the menu item returns only when it closes
        SwingUtilities.invokeLater(() -> frame.actionPerformed(
                new ActionEvent(frame, ActionEvent.ACTION_PERFORMED, "item.rx3000.manager")));
        // The modal dialog is looked up once it shows.
        final Rx3000ManagerDialog shown = JobWindow.showing(Rx3000ManagerDialog.class);
        String sn = null;
        // Polls up to 300 times 100 ms apart, about 30 s, until the page reports the serial
        // number.
        for (int i = 0; i < 300 && sn == null; i++) {
            Thread.sleep(100);
            // The WebEngine must be used on the JavaFX thread, so the read runs there through
            // runLater, and the FutureTask brings the result back.
            FutureTask<String> read = new FutureTask<>(() ->
                    shown.webEngine == null || shown.webEngine.getLoadWorker().getState() != Worker.State.SUCCEEDED
                            ? null : shown.webEngine.getDocument().getElementById("deviceSn").getTextContent());
            Platform.runLater(read);
            sn = read.get(10, TimeUnit.SECONDS);
        }
        int port = EmbedJetty.getInstance().getRealPort(Webapp.RX3000);
        // The page URL carries the logger's serial number as deviceSn, on RX3000's real port.
        assertEquals("http://" + HOST + ":" + port + "/u40config/manager.xhtml?deviceSn=20400512", shown.getCurrentUrl());
        assertEquals("20400512", sn);
        // The bridge holds the session for this logger while the dialog is open.
        assertEquals("20400512", HobowareBridge.getInstance().getDeviceSessionParams().serialNumber);
        assertEquals(5, HobowareBridge.getInstance().getDeviceSessionParams().sessionId);

        // The window is closed as a user would close it, on the event thread.
        SwingUtilities.invokeAndWait(() -> shown.dispatchEvent(new WindowEvent(shown, WindowEvent.WINDOW_CLOSING)));
        // Closing clears the bridge session, resets the logger's host device address to -1,
        // disposes the dialog and stops RX3000.
        assertNull(HobowareBridge.getInstance().getDeviceSessionParams());
        assertEquals(-1, uf770.getOConnect().getHTWrapper().getHostDeviceAddress());
        assertFalse(shown.isDisplayable());
        assertFalse(EmbedJetty.getInstance().isRunning(Webapp.RX3000));
    }
}
