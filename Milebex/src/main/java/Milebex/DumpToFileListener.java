package Milebex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Dump to file button saves the remote connection dialog's console to a file.
 */
final class DumpToFileListener implements ActionListener {
    private final RemoteConnectionDialog dialog;

    DumpToFileListener(RemoteConnectionDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent evt) {
        RemoteConnectionDialog.dumpConsoleToFile(dialog);
    }
}
