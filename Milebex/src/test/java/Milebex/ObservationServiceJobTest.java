/*
 * Drives the File menu's text-file extraction against an MRDService that serves accounts, device
 * owners and text files from a temp folder, and checks what lands in the xls_directory folder, the
 * main window's text area and the window's preferences. setUp starts the service and points the
 * hoboware.webservices.url system property at the address start returns; tearDown closes the
 * windows, stops the service and restores the property. Each test opens the dialog through
 * openSheet, sets its private fields through fill and presses Go. The FutureTask from w.menu is
 * done only when the menu item's click returns, so tests wait on it after Go or Cancel.
 */
package Milebex;

import static Milebex.JobWindow.all;
import static Milebex.JobWindow.answerOptionPane;
import static Milebex.JobWindow.click;
import static Milebex.JobWindow.field;
import static Milebex.JobWindow.onEdt;
import static Milebex.JobWindow.showing;
import static Milebex.JobWindow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import client.MRDService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.FutureTask;

import javax.swing.JCheckBox;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A text file from the observation web service, from the window's File menu. The stand-in
 * service runs on a free port of this machine with accounts and files in a temp folder, and the
 * files land in a temp folder given as xls_directory.
 */
public class ObservationServiceJobTest {

    /**
     * A two-line CSV served as the file of device 20400512; the saved file and the window's text
     * area must match it exactly, read back as UTF-8.
     */
    private static final String TEXT = "\"Date Time\",\"Temperature (*C)\"\n\"2024-05-01 00:00:00\",12.41\n";

    private JobWindow w;
    private MRDService service;
    private String savedUrl;
    private File xlsDirectory;
    /**
     * The dialog opened by the menu item; the tests reach its private fields through reflection.
     */
    private ObservationServiceDialog sheet;
    private FutureTask<Void> job;

    @Before
    public void setUp() throws Exception {
        // accounts.properties maps user to password and devices.properties maps serial to owner;
        // 20400513 belongs to demo but has no file under files/, and nodevices owns no device,
        // which the error cases rely on.
        File data = Files.createTempDirectory("milebex-mrd").toFile();
        write(new File(data, "accounts.properties"), "demo=demo-password\nnodevices=other-password\n");
        write(new File(data, "devices.properties"), "20400512=demo\n20400513=demo\n");
        new File(data, "files").mkdir();
        write(new File(data, "files/20400512.csv"), TEXT);
        service = new MRDService(data);
        // Kept so tearDown can put back whatever value was set before this test.
        savedUrl = System.getProperty("hoboware.webservices.url");
        // Port 0 lets the service take a free port; the address start returns is what the window
        // reads from the property.
        System.setProperty("hoboware.webservices.url",
                service.start(System.getProperty("mrdservice.host", "127.0.0.1"), 0));

        xlsDirectory = Files.createTempDirectory("milebex-xls").toFile();
        w = new JobWindow();
        // Must be in the preferences before open() builds the window, since openSheet opens it
        // later.
        w.prefs.put("xls_directory", xlsDirectory.getPath() + File.separator);
    }

    @After
    public void tearDown() throws Exception {
        w.close();
        service.stop();
        // setProperty rejects a null value with a NullPointerException, so an unset property is
        // cleared instead.
        if (savedUrl == null) {
            System.clearProperty("hoboware.webservices.url");
        } else {
            System.setProperty("hoboware.webservices.url", savedUrl);
        }
    }

    @Test
    public void extractsTheTextFileOpensItAndRemembersTheUser() throws Exception {
        openSheet();
        fill("20400512", "demo", "demo-password", true);
        go();
        // The file may reach the text area after the job returns, so the text is polled as well.
        waitFor("the job to return", job::isDone);
        final JTextArea shown = all(w.frame.getContentPane(), JTextArea.class).get(0);
        waitFor("the file in the window", () -> TEXT.equals(shown.getText()));
        assertEquals(TEXT, read(new File(xlsDirectory, "20400512_hobolink.csv")));
        assertTrue(w.prefs.getBoolean("hobolink_remember", false));
        assertEquals("demo", w.prefs.get("hobolink_username", null));
        // With remember ticked, the username is stored but the password is saved as an empty
        // string.
        assertEquals("", w.prefs.get("hobolink_password", null));
    }

    @Test
    public void takenFileNameAndRememberUnchecked() throws Exception {
        w.prefs.putBoolean("hobolink_remember", true);
        w.prefs.put("hobolink_username", "demo");
        w.prefs.put("hobolink_password", "demo-password");
        // An existing file under the default name makes the extraction pick the name with the _0
        // suffix and leave the old content alone.
        write(new File(xlsDirectory, "20400512_hobolink.csv"), "older");
        openSheet();
        // Remembered preferences fill the username field and tick the box when the dialog opens.
        assertEquals("demo", onEdt(() -> this.<JTextField>get("usernameField").getText()));
        assertTrue(onEdt(() -> this.<JCheckBox>get("saveCheckBox").isSelected()));

        onEdt(() -> {
            this.<JTextField>get("serialField").setText("20400512");
            this.<JCheckBox>get("saveCheckBox").setSelected(false);
            return null;
        });
        go();
        waitFor("the job to return", job::isDone);
        waitFor("the next free name", () -> new File(xlsDirectory, "20400512_hobolink_0.csv").exists());
        assertEquals("older", read(new File(xlsDirectory, "20400512_hobolink.csv")));
        // Existence is awaited first, then the full text, since the file can be seen before all of
        // it is written.
        waitFor("the whole text", () -> TEXT.equals(read(new File(xlsDirectory, "20400512_hobolink_0.csv"))));
        // Unticking remember clears the flag and writes empty strings for both username and
        // password.
        assertFalse(w.prefs.getBoolean("hobolink_remember", true));
        assertEquals("", w.prefs.get("hobolink_username", null));
        assertEquals("", w.prefs.get("hobolink_password", null));
    }

    @Test
    public void eachErrorCodeGivesItsMessage() throws Exception {
        openSheet();
        String[][] cases = {
            // serial, user, password, message
            { "20400512", "demo", "wrong", "The specified username or password is not valid." },       // ATH-002
            { "20400512", "nobody", "demo-password", "The specified username or password is not valid." }, // ATH-004
            { "99999999", "demo", "demo-password", "Invalid device serial number." },                  // ATH-005
            { "20400512", "nodevices", "other-password", "There are no active devices for this user." }, // DBM-005
            { "20400513", "demo", "demo-password", "There are no text files for this device." },       // DBM-020
        };
        for (String[] c : cases) {
            fill(c[0], c[1], c[2], false);
            go();
            // The assertion message names the failing case as user/password@serial; after each
            // error the dialog stays open for the next try.
            assertEquals(c[1] + "/" + c[2] + "@" + c[0], c[3], answerOptionPane());
            assertTrue(sheet.isShowing());
        }
        // With the service stopped, the next Go cannot connect, so the message only has a fixed
        // prefix.
        service.stop();
        go();
        assertTrue(((String) answerOptionPane()).startsWith("Error contacting the observation service:"));

        click(sheet.getContentPane(), "Cancel");
        waitFor("the job to return", job::isDone);
        assertTrue(sheet.cancelled);
        // None of the failures and no cancel may write a file.
        assertEquals(0, xlsDirectory.list().length);
    }

    private void openSheet() throws Exception {
        w.open();
        // w.menu returns at once; the dialog is found by polling for a showing window of its
        // class.
        job = w.menu("item.extract.text.file");
        sheet = showing(ObservationServiceDialog.class);
    }

    private void fill(String serial, String user, String password, boolean remember) throws Exception {
        // All four fields are set in one event-thread task, so the dialog never sees a half-filled
        // form.
        onEdt(() -> {
            this.<JTextField>get("serialField").setText(serial);
            this.<JTextField>get("usernameField").setText(user);
            this.<JTextField>get("passwordField").setText(password);
            this.<JCheckBox>get("saveCheckBox").setSelected(remember);
            return null;
        });
    }

    private void go() throws Exception {
        click(sheet.getContentPane(), "Go");
    }

    /**
     * Fails with NoSuchFieldException if the dialog's field is renamed.
     */
    private <T> T get(String name) throws Exception {
        return field(sheet, name);
    }

    /**
     * UTF-8 in both write and read keeps TEXT comparisons exact.
     */
    private static void write(File file, String text) throws Exception {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
