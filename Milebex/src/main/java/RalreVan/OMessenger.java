package RalreVan;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Channel between a worker thread (a logger readout) and the window that started it. The window
 * asks the worker to quit; the worker reports status text, progress (0 to 100), the end of its
 * work and any error. Every method may be called from any thread.
 */
public class OMessenger
{
    private final JLabel statusLabel;
    private boolean workerQuit = false;
    private String status = null;
    private int progress = 0;
    private boolean done = false;
    private String error = null;

    /** status: label that shows the status text; may be null. */
    public OMessenger(JLabel status)
    {
        statusLabel = status;
    }

    /** Asks the worker to stop at its next check. */
    public synchronized void setWorkerQuit()
    {
        workerQuit = true;
    }

    public synchronized boolean isWorkerQuit()
    {
        return workerQuit;
    }

    /** Keeps the text and puts it on the status label, on the Swing event thread. */
    public void setStatus(final String text)
    {
        synchronized (this) {
            status = text;
        }
        if (statusLabel != null) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    statusLabel.setText(text);
                }
            });
        }
    }

    /** The last status text, or null when none. */
    public synchronized String getStatus()
    {
        return status;
    }

    /** percent is kept within 0..100. */
    public synchronized void setProgress(int percent)
    {
        progress = Math.max(0, Math.min(100, percent));
    }

    public synchronized int getProgress()
    {
        return progress;
    }

    /** The worker has finished, with or without an error. */
    public synchronized void setDone()
    {
        done = true;
    }

    public synchronized boolean isDone()
    {
        return done;
    }

    /** Records why the work failed; the worker still calls setDone. */
    public synchronized void setError(String message)
    {
        error = message;
    }

    /** The error reported by the worker, or null when none. */
    public synchronized String getError()
    {
        return error;
    }
}
