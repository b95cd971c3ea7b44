package Milebex;

import javafx.scene.Node;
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
        // Node's class is initialised here, on the Swing thread: showing the dialog initialises its
        // helper class from the JFXPanel while run() initialises Node on the JavaFX thread, and the
        // two class initialisations, begun at once, would wait on each other for ever.
        Node.getClassCssMetaData();
    }

    public void run() {
        WebView view = new WebView();
        self.webEngine = view.getEngine();
        dialog.fxPanel.setScene(new Scene(view));
        parentFrame.getOnsetSystem().writeLoggingMessage("RX3000 manager web view ready");
    }
}
