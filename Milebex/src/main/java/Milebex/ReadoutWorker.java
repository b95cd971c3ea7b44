/*
 * Runs on the dialog's "Main Readout Thread" and starts the real readout. It fills in the device
 * labels, resets the progress bar to 0–100 and creates a 50 ms progress timer. It then asks the
 * system (force-readout mode) or the logger to start the readout with the dialog's messenger. A
 * true result starts the timer; false disposes the dialog. Any exception is logged with its stack
 * trace.
 */
package Milebex;

import java.text.MessageFormat;

import javax.swing.Timer;

public class ReadoutWorker implements Runnable 
{
     /**
      * The dialog whose package-visible fields this worker reads and writes.
      */
     final ReadoutDialog dialog;

     protected ReadoutWorker(ReadoutDialog dialog)
     {
         super();
         this.dialog = dialog;
     }

    /** This is the entry point for the first thread.
     * Start the main readout process within a separate
     * thread.
     */
    public void run()
    {
        try
        {
            // Start the main readout. If this is successful,
            // the main readout process will be in a separate
            // thread.
            dialog.loggerLabel.setText(dialog.device.getDescription());
            // The serial number is filled into the bundle pattern as argument {0}.
            dialog.serialNumberLabel.setText(MessageFormat.format(ReadoutDialog.readoutBundle.getString("s.n.0"),
                                                             new Object[] { dialog.device.getSerialNumber() }));
            
            dialog.progressBar.setMinimum(0);
            dialog.progressBar.setMaximum(100);
            dialog.progressBar.setValue(dialog.progressBar.getMinimum());
            dialog.progressBar.setStringPainted(true);
            // A null string with string painting on makes the bar draw its own percentage of the
            // 0–100 range.
            dialog.progressBar.setString(null); 
            
            // Created here but started only after the readout reports that it started.
            dialog.progressTimer = new Timer(50, new ProgressTimerListener(this));
                                
            dialog.system.writeLoggingMessage("Locking ReadoutDialog object");
            boolean bThreadStarted = false;
            // The lock is taken on this worker instance, although the log text names the dialog.
            synchronized(this)
            {
                    if(dialog.m_bForceReadoutMode) {
                        bThreadStarted = dialog.system.forceOffloadUSBLogger(dialog.messenger, dialog.device);
                    }
                    else {
                        // The stop-logger flag and the frame's units preference go straight to the
                        // logger.
                        bThreadStarted = dialog.logger.readoutLogger(dialog.messenger,dialog.m_bStopLogger,
                                       dialog.parentFrame.getUnitsPreference());
                    }
                    dialog.system.writeLoggingMessage(new StringBuilder()
                        .append("Started readout thread = ").append(bThreadStarted).toString());
            }
            dialog.system.writeLoggingMessage("Unlocked ReadoutDialog object");

            // If the thread failed to start, dispose the dialog.
            if(!bThreadStarted)
            {
                dialog.dispose();
            } else {
                dialog.progressTimer.start();
            }
        }
        catch(Exception e)
        {
            // Reached by any exception, including a null device; the dialog is neither disposed
            // nor given a running timer here.
            dialog.system.writeLoggingMessage(new StringBuilder()
                .append("ReadoutWorker.run - Caught exception, = ").append(e.getMessage()).toString());
            OSwingUtilities.printStackTrace(e, dialog.system);
        }
    }
}
