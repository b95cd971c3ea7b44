package Milebex;

/**
 * Loads a page into the RX3000 manager's web view; run on the JavaFX thread.
 */
final class UrlRunnable implements Runnable {
    private final Rx3000ManagerDialog dialog;
    private final String url;

    UrlRunnable(Rx3000ManagerDialog dialog, String url) {
        this.dialog = dialog;
        this.url = url;
    }

    public void run() {
        dialog.webEngine.load(url);
        dialog.currentUrl = url;
    }
}
