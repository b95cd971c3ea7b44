/*
 * Drives the Device menu's remote connection dialog over the serial port names OnsetSystem gives
 * (COM1 to COM3 on Windows, /dev/ttyS0, /dev/ttyS1, /dev/ttyUSB0 elsewhere), where only the last
 * port has a logger, serial 30100077. setUp opens the window and the dialog before each test.
 * Tests pick a port and line type in the dialog's two combo boxes, press its buttons by their text
 * and read results from the console text area, the status label and the preferences. Console
 * output arrives after a click returns, so every check on it polls.
 */
package Milebex;

import static Milebex.JobWindow.all;
import static Milebex.JobWindow.button;
import static Milebex.JobWindow.onEdt;
import static Milebex.JobWindow.showing;
import static Milebex.JobWindow.shown;
import static Milebex.JobWindow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The remote connection readout over the simulated serial ports, from the window's Device menu.
 */
public class RemoteConnectionJobTest {

    private JobWindow w;
    /**
     * A copy of the port names, holding Strings, in the same order as the port combo box.
     */
    private List<?> ports;
    private String remotePort;
    private RemoteConnectionDialog dialog;
    private FutureTask<Void> job;

    @Before
    public void setUp() throws Exception {
        w = new JobWindow();
        ports = w.system.getAllCommPorts();
        // the remote logger is on the last port
        remotePort = (String) ports.get(ports.size() - 1);
        w.open();
        job = w.menu("item.remote.connection");
        dialog = showing(RemoteConnectionDialog.class);
    }

    @After
    public void tearDown() throws Exception {
        w.close();
    }

    @Test
    public void openReadCloseAndDumpTheConsole() throws Exception {
        // The first combo box lists every port.
        JComboBox<?> portBox = combo(0);
        assertEquals(ports.size(), portBox.getItemCount());
        choose(remotePort, 1);
        click("Open Port");
        waitForLog("Serial number: 30100077\n");
        // The console reports the connection and the device found before its serial number.
        assertTrue(log().contains("Connected to " + remotePort + ".\nDevice selected: Simulated remote station logger\n"));
        // The opened port is remembered for the next session.
        assertEquals(remotePort, w.prefs.get("pref_remote_port", null));
        // opening again first frees the port, so the new connection gets it
        click("Open Port");
        // Two occurrences of "Serial number" mean the second connection identified the logger
        // again.
        waitFor("the second connection", () -> dialog.consoleArea.getText().indexOf("Serial number")
                != dialog.consoleArea.getText().lastIndexOf("Serial number"));
        assertFalse(log().contains("Failed"));

        onEdt(() -> {
            dialog.numBlocksSpinner.setValue(5);
            return null;
        });
        click("Start Readout");
        waitForLog("Readout ended: 5 blocks read");
        // Block 4 lies within the five blocks asked for.
        assertTrue(log().contains("Block 4:\n"));
        // The spinner's block count is remembered once a readout starts.
        assertEquals(5, w.prefs.getInt("remote_num_blocks", 0));
        // shown below the console, without taking the console's height
        final Component console = dialog.consoleArea.getParent().getParent();
        // The status label must be showing with a nonzero height while the console keeps its
        // preferred height.
        waitFor("the status shown", () -> dialog.statusLabel.isShowing() && dialog.statusLabel.getHeight() > 0
                && dialog.statusLabel.getText().startsWith("Readout ended: 5 blocks read")
                && console.getHeight() == console.getPreferredSize().height);

        click("Close Port");
        waitForLog("Closed port.\n");

        File dump = new File(Files.createTempDirectory("milebex-console").toFile(), "console.txt");
        // invokeLater, because the click opens a file chooser that would keep an onEdt call from
        // returning until it closed.
        SwingUtilities.invokeLater(() -> button(dialog.getContentPane(), "Dump to File").doClick());
        final JFileChooser chooser = shown(JFileChooser.class);
        onEdt(() -> {
            chooser.setSelectedFile(dump);
            chooser.approveSelection();
            return null;
        });
        waitFor("the dump", dump::exists);
        // The dump holds the console text as it stands after the port is closed.
        assertEquals(log(), new String(Files.readAllBytes(dump.toPath())));

        onEdt(() -> {
            dialog.dispose();
            return null;
        });
        // Disposing the dialog lets the menu item's click return and the job finish.
        waitFor("the job to return", job::isDone);
    }

    @Test
    public void stopReadoutEndsItEarlyAfterTheTimeShows() throws Exception {
        // Asking for every block of the remote logger makes the readout long enough to stop
        // partway.
        int blocks = w.system.getRemoteLogger(remotePort).getNumBlocks();
        choose(remotePort, 0);
        click("Open Port");
        waitForLog("Serial number: 30100077\n");
        onEdt(() -> {
            dialog.numBlocksSpinner.setValue(blocks);
            return null;
        });
        click("Start Readout");
        // A status of "1 s" shows the readout has run for a second before Stop is pressed.
        waitFor("the elapsed time", () -> "1 s".equals(dialog.statusLabel.getText()));
        click("Stop Readout");
        waitForLog("Readout ended: ");
        assertTrue(log().contains("Stopping readout...\n"));
        Matcher ended = Pattern.compile("Readout ended: (\\d+) blocks").matcher(log());
        assertTrue(ended.find());
        // Fewer blocks than asked for shows the stop took effect.
        assertTrue(Integer.parseInt(ended.group(1)) < blocks);
        assertFalse(log().contains("Failed"));
    }

    @Test
    public void portWithoutDeviceAndReadoutBeforeOpening() throws Exception {
        String emptyPort = (String) ports.get(0);
        // With no port open, both buttons are refused with a console message.
        click("Start Readout");
        waitForLog("You must open a port first.\n");
        click("Close Port");
        waitForLog("The port is not open.\n");

        choose(emptyPort, 1);
        click("Open Port");
        // The first port has no logger: the connection opens, finds no device and is dropped,
        // though the port is still remembered.
        waitForLog("Connected to " + emptyPort + ".\nNo devices found.\n");
        assertEquals(emptyPort, w.prefs.get("pref_remote_port", null));
        // the connection was dropped, so a readout still needs an open port
        click("Start Readout");
        // Two refusals in the console mean the second Start Readout also found no open port.
        waitFor("the second refusal", () -> dialog.consoleArea.getText().indexOf("You must open a port first.")
                != dialog.consoleArea.getText().lastIndexOf("You must open a port first."));
        // No readout started, so the block count was never saved and the default 0 comes back.
        assertEquals(0, w.prefs.getInt("remote_num_blocks", 0));
    }

    private JComboBox<?> combo(int index) throws Exception {
        // Index 0 is the port box and 1 the line type box, in the order JobWindow.all walks the
        // dialog.
        return onEdt(() -> (JComboBox<?>) all(dialog.getContentPane(), JComboBox.class).get(index));
    }

    /** Chooses the port and the line type (0 modem, 1 direct). */
    private void choose(String port, int type) throws Exception {
        // Fetched before onEdt, since combo itself calls onEdt, and invokeAndWait from the event
        // thread throws an Error.
        final JComboBox<?> portBox = combo(0);
        final JComboBox<?> typeBox = combo(1);
        onEdt(() -> {
            portBox.setSelectedItem(port);
            typeBox.setSelectedIndex(type);
            return null;
        });
    }

    private void click(String text) throws Exception {
        // Clicks by button text inside the dialog's content pane on the event thread; fails if no
        // button has that text.
        JobWindow.click(dialog.getContentPane(), text);
    }

    private String log() throws Exception {
        // Read on the event thread, where the console is written.
        return onEdt(() -> dialog.consoleArea.getText());
    }

    private void waitForLog(String text) throws Exception {
        // Polls until the console contains the text, failing after JobWindow.WAIT_MILLIS.
        waitFor("\"" + text + "\" in the console", () -> dialog.consoleArea.getText().contains(text));
    }
}
