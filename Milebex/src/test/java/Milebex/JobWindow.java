package Milebex;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import Milebex.view.Brand;

import RalreVan.OnsetSystem;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Test support for the window's jobs: the main window over a fresh simulated system, with a
 * preferences node of its own that close() removes, and bounded waits for what the window shows.
 */
public final class JobWindow {

    static final long WAIT_MILLIS = 10000;

    public final OnsetSystem system = new OnsetSystem();
    final Preferences prefs = Preferences.userRoot().node("milebex-job-test-" + System.nanoTime());
    public MilebexFrame frame;

    public JobWindow() {
        Brand.loadProperties();
    }

    public void open() throws Exception {
        frame = onEdt(() -> {
            MilebexFrame f = new MilebexFrame(system, prefs);
            f.setVisible(true);
            return f;
        });
    }

    public void close() throws Exception {
        onEdt(() -> {
            for (Window window : Window.getWindows()) {
                window.dispose();
            }
            return null;
        });
        prefs.removeNode();
        prefs.flush();
    }

    /** Chooses the window's menu item as a user would; the task is done when the job returns. */
    public FutureTask<Void> menu(final String command) {
        FutureTask<Void> job = new FutureTask<Void>(() -> {
            for (JMenuItem item : all(frame.getJMenuBar(), JMenuItem.class)) {
                if (command.equals(item.getActionCommand())) {
                    item.doClick();
                    return null;
                }
            }
            fail("no menu item " + command);
            return null;
        });
        SwingUtilities.invokeLater(job);
        return job;
    }

    /** Runs on the Swing event thread and waits for the answer. */
    public static <T> T onEdt(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<T>(call);
        SwingUtilities.invokeAndWait(task);
        return task.get();
    }

    /** Polls the condition on the Swing event thread until it holds, failing after WAIT_MILLIS. */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + WAIT_MILLIS;
        while (!onEdt(condition)) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** The showing window of that class, once there is one. */
    public static <T extends Window> T showing(final Class<T> type) throws Exception {
        final List<T> found = new ArrayList<T>();
        waitFor(type.getSimpleName(), () -> {
            for (Window window : Window.getWindows()) {
                if (type.isInstance(window) && window.isShowing()) {
                    found.add(type.cast(window));
                    return true;
                }
            }
            return false;
        });
        return found.get(0);
    }

    /** The first component of that class in a showing window, once there is one. */
    static <T extends Component> T shown(final Class<T> type) throws Exception {
        final List<T> found = new ArrayList<T>();
        waitFor("a window with a " + type.getSimpleName(), () -> {
            for (Window window : Window.getWindows()) {
                if (window.isShowing() && !all(window, type).isEmpty()) {
                    found.add(all(window, type).get(0));
                    return true;
                }
            }
            return false;
        });
        return found.get(0);
    }

    /** The message of the option pane shown next; the pane is then closed with OK. */
    static Object answerOptionPane() throws Exception {
        final JOptionPane pane = shown(JOptionPane.class);
        Object message = pane.getMessage();
        onEdt(() -> {
            pane.setValue(JOptionPane.OK_OPTION);
            return null;
        });
        return message;
    }

    /** Components of that class inside the container, in layout order. */
    public static <T> List<T> all(Container container, Class<T> type) {
        List<T> found = new ArrayList<T>();
        Component[] children = container instanceof JMenu
                ? ((JMenu) container).getMenuComponents() : container.getComponents();
        for (Component c : children) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(all((Container) c, type));
            }
        }
        return found;
    }

    /** The button (or check box) with that text inside the container. */
    static AbstractButton button(Container container, String text) {
        for (AbstractButton b : all(container, AbstractButton.class)) {
            if (text.equals(b.getText())) {
                return b;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /** Clicks the button with that text inside the container, on the Swing event thread. */
    public static void click(Container container, String text) throws Exception {
        onEdt(() -> {
            button(container, text).doClick();
            return null;
        });
    }

    /** The text of the window's status line. */
    static String status(MilebexFrame frame) throws Exception {
        return JobWindow.<javax.swing.JLabel>field(frame, "statusLabel").getText();
    }

    /** A private field of a dialog, as a test reads what a user sees in it. */
    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }
}
