/*
 * Drives the Device menu's readout and forced offload of the simulated USB logger (serial
 * 10200301) and checks the ReadoutDialog's labels, progress bar, timer and flags, the window's
 * m_bBlockAll flag and status line, and the option panes shown. Each test gets a fresh JobWindow,
 * so a fresh simulated system and preferences node, and tearDown disposes every window and removes
 * the node. Damage is done to the logger's memory before the window opens, and preferences are set
 * before open() so the window reads them.
 */
package Milebex;

import static Milebex.JobWindow.answerOptionPane;
import static Milebex.JobWindow.showing;
import static Milebex.JobWindow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import RalreVan.OMessenger;
import RalreVan.logger.OLogger;

import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.concurrent.FutureTask;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Readout of the USB logger and its forced offload, from the window's Device menu.
 */
public class ReadoutJobTest {

    private JobWindow w;

    @Before
    public void setUp() {
        // Only builds the window holder; tests change preferences or the logger before calling
        // open().
        w = new JobWindow();
    }

    @After
    public void tearDown() throws Exception {
        w.close();
    }

    @Test
    public void readoutRunsToTheEndInTheWindowsUnits() throws Exception {
        // The test expects units 1 to make the readout report US units in the status line and
        // header.
        w.prefs.putInt("units", 1);
        w.open();
        FutureTask<Void> job = w.menu("item.readout");
        final ReadoutDialog dialog = showing(ReadoutDialog.class);
        // During the readout the window is blocked and the labels show the device's name and "S/N:
        // " with its serial number.
        waitFor("the device in the labels and the window blocked", () -> dialog.isShowing() && w.frame.m_bBlockAll
                && "Simulated USB logger".equals(dialog.loggerLabel.getText())
                && "S/N: 10200301".equals(dialog.serialNumberLabel.getText()));

        waitFor("the end of the readout", job::isDone);
        // After the job the window is unblocked, the bar is full with its text painted and the
        // progress timer has stopped.
        assertFalse(w.frame.m_bBlockAll);
        assertTrue(JobWindow.status(w.frame).matches("Read \\d+ blocks, \\d+ records, values in US units"));
        assertEquals(100, dialog.progressBar.getValue());
        assertTrue(dialog.progressBar.isStringPainted());
        assertFalse(dialog.progressTimer.isRunning());
        // The header is updated after the job returns, so it is polled.
        waitFor("the final status", () -> dialog.headerLabel.getText().endsWith("values in US units"));
    }

    @Test
    public void forcedOffloadReadsPastADamagedBlock() throws Exception {
        damageBlock(3);
        w.open();
        FutureTask<Void> job = w.menu("item.force.offload");
        final ReadoutDialog dialog = showing(ReadoutDialog.class);
        // The menu item for a forced offload puts the dialog in force mode, which reads past the
        // damaged block without an error.
        assertTrue(dialog.m_bForceReadoutMode);
        waitFor("the end of the offload", job::isDone);
        assertEquals("S/N: 10200301", dialog.serialNumberLabel.getText());
        assertEquals(100, dialog.progressBar.getValue());
        assertFalse(dialog.m_bReadoutError);
        waitFor("the final status", () -> dialog.headerLabel.getText().contains("1 damaged blocks"));
    }

    @Test
    public void readoutThatFailsSaysSo() throws Exception {
        damageBlock(3);
        w.open();
        FutureTask<Void> job = w.menu("item.readout");
        final ReadoutDialog dialog = showing(ReadoutDialog.class);
        // A plain readout stops at the damaged block with the same message in the pane and later
        // in the status line, and the dialog is disposed.
        assertEquals("Block 3 of logger 10200301 failed its checksum", answerOptionPane());
        waitFor("the job to return", job::isDone);
        assertTrue(dialog.m_bReadoutError);
        assertEquals("Block 3 of logger 10200301 failed its checksum", JobWindow.status(w.frame));
        assertFalse(dialog.isDisplayable());
        assertFalse(w.frame.m_bBlockAll);
    }

    @Test
    public void cancelByButtonOrWindowCloseStopsTheReadout() throws Exception {
        w.open();
        w.menu("item.readout");
        final ReadoutDialog byButton = showing(ReadoutDialog.class);
        // the cancel notice is modal, so the click goes in later rather than waited for
        SwingUtilities.invokeLater(() -> {
            JButton cancel = (JButton) JobWindow.button(byButton.getContentPane(), "Cancel");
            cancel.dispatchEvent(new MouseEvent(cancel, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(),
                    0, 1, 1, 1, false));
        });
        // Cancelling shows a modal notice; answering it lets the readout wind down and the window
        // unblock.
        assertEquals("The readout has been canceled.", answerOptionPane());
        waitFor("the window unblocked", () -> !w.frame.m_bBlockAll);
        assertTrue(byButton.m_bCanceled);
        assertFalse(byButton.isDisplayable());
        waitFor("the readout stopped", () -> byButton.headerLabel.getText().startsWith("Readout stopped after"));
        // A bar below 100 shows the readout stopped before its end.
        assertTrue(byButton.progressBar.getValue() < 100);

        w.menu("item.readout");
        final ReadoutDialog byClose = showing(ReadoutDialog.class);
        // The same event a title-bar close sends, on the event thread.
        SwingUtilities.invokeLater(() -> byClose.dispatchEvent(new WindowEvent(byClose, WindowEvent.WINDOW_CLOSING)));
        assertEquals("The readout has been canceled.", answerOptionPane());
        // Closing the dialog tells the worker to quit through the dialog's messenger.
        assertTrue(byClose.getOMessenger().isWorkerQuit());
    }

    @Test
    public void readoutThatDoesNotStartClosesTheDialog() throws Exception {
        // a readout of the logger is already running, so the logger refuses a second one
        OMessenger other = new OMessenger(null);
        // A readout started through another messenger holds the logger, so the menu's readout is
        // refused and the job returns without any user answer.
        assertTrue(w.system.getUSBLogger().readoutLogger(other, false, 0));
        w.open();
        FutureTask<Void> job = w.menu("item.readout");
        waitFor("the job to return", job::isDone);
        // Ends the first readout so it does not outlive the test.
        other.setWorkerQuit();

        // The refused dialog is found by its owner; if none is found, the asserts below fail with
        // a NullPointerException.
        ReadoutDialog dialog = null;
        for (java.awt.Window window : java.awt.Window.getWindows()) {
            if (window instanceof ReadoutDialog && window.getOwner() == w.frame) {
                dialog = (ReadoutDialog) window;
            }
        }
        assertFalse(dialog.isDisplayable());
        assertFalse(dialog.progressTimer.isRunning());
        assertFalse(w.frame.m_bBlockAll);
    }

    /** Spoils a data byte of a block of the USB logger's memory, so the block fails its checksum. */
    private void damageBlock(int block) {
        // XOR with a nonzero mask always changes byte 20 of the block, whatever its value, so its
        // checksum no longer matches; calling this twice on a block would restore it.
        w.system.getUSBLogger().getMemory()[block * OLogger.BLOCK_SIZE + 20] ^= 0x5A;
    }
}
