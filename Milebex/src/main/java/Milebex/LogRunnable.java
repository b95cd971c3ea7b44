package Milebex;

/**
 * Appends one line to the remote connection dialog's console; run on the Swing event thread.
 */
final class LogRunnable implements Runnable {
    private final RemoteConnectionDialog dialog;
    private final String line;

    LogRunnable(RemoteConnectionDialog dialog, String line) {
        this.dialog = dialog;
        this.line = line;
    }

    public void run() {
        dialog.consoleArea.append(line);
    }
}
