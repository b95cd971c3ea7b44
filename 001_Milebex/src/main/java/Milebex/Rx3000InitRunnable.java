package Milebex;

import javafx.scene.Scene;
import javafx.scene.web.WebView;

/**
 * Builds the RX3000 manager's web view inside the dialog's JavaFX panel; run on the JavaFX
 * thread before any page is loaded.
 */
final class Rx3000InitRunnable implements Runnable {
    private final Rx3000ManagerDialog dialog;
    private final Rx3000ManagerDialog self;
    private final MilebexFrame parentFrame;

    Rx3000InitRunnable(Rx3000ManagerDialog dialog, Rx3000ManagerDialog self, MilebexFrame parentFrame) {
        this.dialog = dialog;
        this.self = self;
        this.parentFrame = parentFrame;
    }

    public void run() {
        WebView view = new WebView();
        self.webEngine = view.getEngine();
        dialog.fxPanel.setScene(new Scene(view));
        parentFrame.getOnsetSystem().writeLoggingMessage("RX3000 manager web view ready");
    }
}
