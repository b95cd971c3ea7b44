/*
 * Drives the Debug menu's parse-debug walks on the simulated USB logger. Each walk opens a dialog
 * per sample, event or block on a thread named "Parse Debug Walk". The tests press OK to move on
 * and Cancel or close to end the walk, then wait for that thread to die. Further tests call the
 * dialogs' OK and Cancel handlers directly to check the stop rules. They also feed bit patterns
 * into OEvent.parseEventIntoObject and compare the dialog's field rows. Those rows must cover the
 * parsed event exactly.
 */
package Milebex.parsedebug;

import static Milebex.JobWindow.all;
import static Milebex.JobWindow.click;
import static Milebex.JobWindow.onEdt;
import static Milebex.JobWindow.showing;
import static Milebex.JobWindow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Milebex.JobWindow;

import RalreVan.ODevice;
import RalreVan.OEvent;
import RalreVan.logger.usb.OLoggerUSB;

import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.table.TableModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The Debug menu walks the simulated USB logger through the parse-debug dialogs; then
 * the stop rules and the event parse they rest on.
 */
public class ParseDebugJobsTest {

    private JobWindow w;

    @Before
    public void openWindow() throws Exception {
        // DebugMenu is set before the window opens, so the window has the debug menu items this
        // test uses.
        System.setProperty("DebugMenu", "on");
        w = new JobWindow();
        w.open();
    }

    @After
    public void closeWindow() throws Exception {
        w.close();
    }

    @Test
    public void sampleDataWalkShowsChannelsAndStopsEveryXSamples() throws Exception {
        w.menu("item.sample.data");
        SampleDataDialog dialog = showing(SampleDataDialog.class);
        onEdt(() -> {
            // The walk starts at sample 0, where the grains value is 60 with no offset.
            assertEquals(0, dialog.currentSample);
            TableModel table = dialog.channelTable.getModel();
            assertEquals(3, table.getRowCount());
            assertEquals("Grains", table.getValueAt(0, 0));
            assertEquals("12", table.getValueAt(0, 1));
            assertEquals("60 (3C h)", table.getValueAt(0, 3));
            // Formatted with the default locale, the same way the dialog formats it.
            assertEquals(String.format("%.3f", 60.0), table.getValueAt(0, 4));
            assertEquals("g/kg", table.getValueAt(0, 5));
            assertEquals("kWh", table.getValueAt(1, 5));
            assertEquals("1200 (4B0 h)", table.getValueAt(2, 3));
            assertEquals("meters", table.getValueAt(2, 5));
            // A number in the increment field is taken as stop every 100 samples.
            dialog.stopIncrementField.setText("100");
            return null;
        });
        click(dialog, "OK");
        // The walk runs on its own thread, so the test polls until the dialog shows sample 100.
        waitFor("sample 100", () -> dialog.isShowing() && dialog.currentSample == 100);
        onEdt(() -> {
            TableModel table = dialog.channelTable.getModel();
            // The grains value at sample 100 is 60 + round(25·sin(8.333…)), which is 60 +
            // round(22.18), giving 82 (52 h).
            long grains = 60 + Math.round(25 * Math.sin(100 / 12.0));
            assertEquals(String.format("%d (%X h)", grains, grains), table.getValueAt(0, 3));
            // energy counts 37 a sample
            assertEquals("3700 (E74 h)", table.getValueAt(1, 3));
            // the rule chosen stays chosen
            assertTrue(dialog.stopEveryRadio.isSelected());
            return null;
        });
        click(dialog, "OK");
        // The same rule carries on another 100 samples.
        waitFor("sample 200", () -> dialog.isShowing() && dialog.currentSample == 200);
        // Cancel ends the walk, and the test then waits for the walk thread to finish.
        click(dialog, "Cancel");
        waitForWalkEnd();
    }

    @Test
    public void viewEventWalkShowsLaunchThenStopsAtEventNumber() throws Exception {
        w.menu("item.view.event");
        ViewEventDialog dialog = showing(ViewEventDialog.class);
        onEdt(() -> {
            // Event 0 is the launch event.
            assertEquals(0, dialog.eventNumber);
            assertTrue(dialog.stopNextRadio.isSelected());
            // The launch event has a length of 8 nibbles, so its data value is 32 bits, holding
            // the logger's launch seconds.
            assertEquals("[Event flag:2:0, Event code:4:1 (1 h), Length:4:8, Data value:32:"
                    + w.system.getUSBLogger().getLaunchSeconds() + " ("
                    + Long.toHexString(w.system.getUSBLogger().getLaunchSeconds()).toUpperCase() + " h)]",
                    rows(dialog).toString());
            // The stop-at-event-number rule is set to 3.
            dialog.eventNumberStopField.setText("3");
            return null;
        });
        click(dialog, "OK");
        waitFor("event 3", () -> dialog.isShowing() && dialog.eventNumber == 3);
        onEdt(() -> {
            List<String> rows = rows(dialog);
            // the extended event at sample 125, with an embedded data event holding the depth
            assertEquals("Subcode:8:25 (19 h)", rows.get(2));
            assertEquals("Data event flag:2:0", rows.get(7));
            // 125/40 = 3.125 and sin(3.125) ≈ 0.0166, so depth = 1200 + round(4.98) = 1205 (4B5
            // h), in 12 bits.
            long depth = 1200 + Math.round(300 * Math.sin(125 / 40.0));
            assertEquals(String.format("Data value:12:%d (%X h)", depth, depth), rows.get(rows.size() - 1));
            return null;
        });
        click(dialog, "Cancel");
        waitForWalkEnd();
    }

    @Test
    public void blockHeaderWalkShowsEachBlockUntilClosed() throws Exception {
        w.menu("item.block.event.header");
        BlockEventHeaderDialog first = showing(BlockEventHeaderDialog.class);
        onEdt(() -> {
            // Block 0 shows offset 0.
            assertEquals("0", all(first, JTextField.class).get(0).getText());
            assertTrue(all(first, JTextArea.class).get(0).getText().startsWith("0 (0 h):   00000000   00000000"));
            // The static stop values are set to non-zero so that Reset's clearing shows.
            SampleDataDialog.stopSample = 7;
            ViewEventDialog.nextStopEvent = 7;
            return null;
        });
        // Reset sets both stop values back to 0 and leaves the dialog open.
        click(first, "Reset");
        onEdt(() -> {
            assertEquals(0, SampleDataDialog.stopSample);
            assertEquals(0, ViewEventDialog.nextStopEvent);
            assertTrue(first.isShowing());
            return null;
        });
        // OK closes this header, and the walk then shows the next block.
        click(first, "OK");
        waitFor("the first header closed", () -> !first.isShowing());
        BlockEventHeaderDialog second = showing(BlockEventHeaderDialog.class);
        onEdt(() -> {
            assertEquals("1", all(second, JTextField.class).get(0).getText());
            // Block 1 starts at byte offset 64 (40 h).
            assertTrue(all(second, JTextArea.class).get(0).getText().startsWith("64 (40 h):   00000000   00000001"));
            // Closing the window ends the walk like Cancel.
            second.dispatchEvent(new WindowEvent(second, WindowEvent.WINDOW_CLOSING));
            return null;
        });
        waitForWalkEnd();
    }

    @Test
    public void sampleStopRules() throws Exception {
        onEdt(() -> {
            SampleDataDialog dialog = new SampleDataDialog(w.frame);
            Calendar time = Calendar.getInstance();
            dialog.setUpDialog(0, "1010", time, 0, 40, 4, 0);
            // next sample
            SampleDataDialog.okButtonActionPerformed(dialog, null);
            assertTrue(dialog.wasOKClicked());
            // The next-sample rule stops at 41, the sample after 40, and not at 40 itself.
            assertFalse(dialog.shouldView(40, time));
            assertTrue(dialog.shouldView(41, time));
            // sample number; unreadable text falls back to the next sample
            dialog.stopAtSampleField.setText("55");
            SampleDataDialog.okButtonActionPerformed(dialog, null);
            // The stop-at-sample rule with 55 skips 54 and stops at 55.
            assertFalse(dialog.shouldView(54, time));
            assertTrue(dialog.shouldView(55, time));
            dialog.stopAtSampleField.setText("x");
            SampleDataDialog.okButtonActionPerformed(dialog, null);
            // "x" cannot be read as a number, so the rule is back to the next sample, 41.
            assertTrue(dialog.shouldView(41, time));
            // every x samples
            dialog.stopIncrementField.setText("25");
            SampleDataDialog.okButtonActionPerformed(dialog, null);
            // Every 25 samples from 40 stops at 65, so 64 is skipped.
            assertFalse(dialog.shouldView(64, time));
            assertTrue(dialog.shouldView(65, time));
            // date: sample numbers no longer count
            Date stop = new Date(time.getTimeInMillis() + 3600000);
            dialog.stopDateSpinner.setValue(stop);
            dialog.stopAtDateRadio.setSelected(true);
            SampleDataDialog.okButtonActionPerformed(dialog, null);
            // Before the date even sample 1000 is skipped; at the date, sample 0 stops.
            assertFalse(dialog.shouldView(1000, time));
            time.setTime(stop);
            assertTrue(dialog.shouldView(0, time));
            // Cancel makes wasOKClicked false again.
            SampleDataDialog.cancelButtonActionPerformed(dialog, null);
            assertFalse(dialog.wasOKClicked());
            dialog.dispose();
            return null;
        });
    }

    @Test
    public void eventStopRules() throws Exception {
        onEdt(() -> {
            ViewEventDialog dialog = new ViewEventDialog(w.frame);
            Calendar time = Calendar.getInstance();
            // The current event is 10, so the next-event rule stops at 11.
            dialog.eventNumber = 10;
            ViewEventDialog.okButtonActionPerformed(dialog, null);
            assertFalse(dialog.shouldView(10, time));
            assertTrue(dialog.shouldView(11, time));
            dialog.eventNumberStopField.setText("30");
            ViewEventDialog.okButtonActionPerformed(dialog, null);
            // The stop-at-event rule with 30 skips 29 and stops at 30.
            assertFalse(dialog.shouldView(29, time));
            assertTrue(dialog.shouldView(30, time));
            dialog.eventIncrementField.setText("x");
            ViewEventDialog.okButtonActionPerformed(dialog, null);
            // An unreadable increment falls back to the next event, 11.
            assertTrue(dialog.shouldView(11, time));
            dialog.eventIncrementField.setText("5");
            ViewEventDialog.okButtonActionPerformed(dialog, null);
            // An increment of 5 from event 10 stops at 15.
            assertFalse(dialog.shouldView(14, time));
            assertTrue(dialog.shouldView(15, time));
            // The date rule is one minute ahead: event 1000 is skipped before that time, and event
            // 0 stops at it.
            Date stop = new Date(time.getTimeInMillis() + 60000);
            dialog.dateSpinner.setValue(stop);
            dialog.stopDateRadio.setSelected(true);
            ViewEventDialog.okButtonActionPerformed(dialog, null);
            assertFalse(dialog.shouldView(1000, time));
            time.setTime(stop);
            assertTrue(dialog.shouldView(0, time));
            dialog.dispose();
            return null;
        });
    }

    @Test
    public void eventParseBranches() throws Exception {
        OLoggerUSB phoenix = new OLoggerUSB(new ODevice("test", "1", 1), 0, 60, 0);
        // The same logger, but isPhoenix is overridden to false so that the ELF layout of 0x0E is
        // parsed.
        OLoggerUSB elf = new OLoggerUSB(new ODevice("test", "2", 1), 0, 60, 0) {
            @Override
            public boolean isPhoenix() {
                return false;
            }
        };
        onEdt(() -> {
            ViewEventDialog dialog = new ViewEventDialog(w.frame);
            dialog.setUpDialog(0, 2, phoenix);
            // Phoenix 0x0E, subcode 0x19: temporal 5, data 2, then an embedded data event (0x23)
            // with its own temporal value 5
            List<String> rows = parse(dialog, phoenix, "10 1110 00011001 0001 0101 0010 00000010"
                    + " 10 1110 00100011 0001 0101 0011 101010101010");
            assertEquals("[Event flag:2:0, Event code:4:14 (E h), Subcode:8:25 (19 h), Temporal length:4:1,"
                    + " Temporal value:4:5 (5 h), Data length:4:2, Data value:8:2 (2 h), Data event flag:2:0,"
                    + " Event code:4:14 (E h), Subcode:8:35 (23 h), Temporal length:4:1, Temporal value:4:5 (5 h),"
                    + " Data length:4:3, Data value:12:2730 (AAA h)]", rows.toString());
            // another subcode ends the event, even with an event flag after it
            rows = parse(dialog, phoenix, "10 1110 00100000 0000 0001 0111 10");
            // Temporal length 0 leaves out the temporal value row, and data length 1 gives 4 bits,
            // 0111 = 7. The 26 bits end there.
            assertEquals("[Event flag:2:0, Event code:4:14 (E h), Subcode:8:32 (20 h), Temporal length:4:0,"
                    + " Data length:4:1, Data value:4:7 (7 h)]", rows.toString());
            // an embedded event other than 0x0E/0x23 ends the event after its flag
            byte[] flagged = bytes("10 1110 00011001 0000 0001 0111 10 0011 0001 0101");
            // This event is parsed outside the parse helper, so the sum of field sizes is not
            // checked against its end.
            OEvent outer = new OEvent();
            outer.parseEventIntoObject(flagged, 2, phoenix);
            dialog.newEvent(1, Calendar.getInstance(), 0, outer, flagged);
            assertEquals("[Event flag:2:0, Event code:4:14 (E h), Subcode:8:25 (19 h), Temporal length:4:0,"
                    + " Data length:4:1, Data value:4:7 (7 h), Data event flag:2:0]", rows(dialog).toString());
            // ELF 0x0E: the length counts the subcode, so 4 nibbles leave 8 data bits
            rows = parse(dialog, elf, "10 1110 0100 00011001 00000010");
            assertEquals("[Event flag:2:0, Event code:4:14 (E h), Length:4:4, Subcode:8:25 (19 h),"
                    + " Data value:8:2 (2 h)]", rows.toString());
            // 0x0F: nothing follows the code
            rows = parse(dialog, phoenix, "10 1111");
            // Only the flag and the code are shown, 6 bits in all.
            assertEquals("[Event flag:2:0, Event code:4:15 (F h)]", rows.toString());
            // any other code: length and data
            rows = parse(dialog, phoenix, "10 0011 0011 111000010000");
            // Length 3 gives 12 bits, and 111000010000 is 3600 (E10 h).
            assertEquals("[Event flag:2:0, Event code:4:3 (3 h), Length:4:3, Data value:12:3600 (E10 h)]",
                    rows.toString());
            // data past the end: the dialog keeps showing the previous event
            OEvent event = new OEvent();
            // Length 15 asks for 60 data bits, but the two bytes end after 14 bits.
            byte[] data = bytes("10 0011 1111 0000");
            dialog.newEvent(2, Calendar.getInstance(), 0, event, data);
            // The rows and the event number stay those of the previous 0x03 event.
            assertEquals(rows, rows(dialog));
            assertEquals(1, dialog.eventNumber);
            dialog.dispose();
            return null;
        });
    }

    private List<String> parse(ViewEventDialog dialog, OLoggerUSB logger, String bits) {
        byte[] data = bytes(bits);
        OEvent event = new OEvent();
        // The value parseEventIntoObject returns is compared below with the summed bit sizes of
        // the rows.
        int end = event.parseEventIntoObject(data, 2, logger);
        dialog.newEvent(1, Calendar.getInstance(), 0, event, data);
        List<String> rows = rows(dialog);
        int size = 0;
        for (String row : rows) {
            // The second field of a row is its bit size.
            size += Integer.parseInt(row.split(":")[1]);
        }
        // the fields cover the event exactly
        assertEquals(end, size);
        return rows;
    }

    /** The rows of the event dialog's field table as "description:bit size:value". */
    private static List<String> rows(ViewEventDialog dialog) {
        // Columns 1, 3 and 4 hold the description, bit size and value.
        TableModel model = all(dialog, JTable.class).get(0).getModel();
        List<String> rows = new ArrayList<String>();
        for (int r = 0; r < model.getRowCount(); r++) {
            rows.add(model.getValueAt(r, 1) + ":" + model.getValueAt(r, 3) + ":" + model.getValueAt(r, 4));
        }
        return rows;
    }

    /** Bits written as '0'/'1' (spaces ignored), zero-padded to whole bytes. */
    private static byte[] bytes(String bits) {
        String b = bits.replace(" ", "");
        // The length rounds up to whole bytes, so 14 bits need 2 bytes and the unused low bits
        // stay 0.
        byte[] data = new byte[(b.length() + 7) / 8];
        for (int i = 0; i < b.length(); i++) {
            if (b.charAt(i) == '1') {
                // Bit i goes into byte i/8, counting from the high bit: i = 9 sets 0x40 in byte 1.
                data[i >> 3] |= (byte) (0x80 >> (i & 7));
            }
        }
        return data;
    }

    /** The walk runs on a thread of its own, which ends with the walk. */
    private static void waitForWalkEnd() throws Exception {
        waitFor("the end of the walk", () -> {
            // The walk counts as ended only when no live thread of that name is left.
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                if ("Parse Debug Walk".equals(t.getName()) && t.isAlive()) {
                    return false;
                }
            }
            return true;
        });
    }
}
