package Milebex;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.Timer;

/**
 * A modal sheet: it drops down from the top edge of the owner's content, growing to its full
 * height in a few steps.
 */
public class AnimatedSheetDialog extends ODialog implements ActionListener {

    private static final int STEPS = 8;
    private static final int STEP_MS = 25;

    private Timer sheetTimer;
    private Dimension fullSize;
    private int step;

    public AnimatedSheetDialog(MilebexFrame owner, String title) {
        super(owner, title, true);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }

    /**
     * Lays the sheet out, places it under the owner's title bar and shows it while it grows.
     * Returns when the sheet is closed.
     */
    public void showSheet() {
        pack();
        fullSize = getSize();
        Window owner = getOwner();
        setLocation(owner.getX() + (owner.getWidth() - fullSize.width) / 2,
                    owner.getY() + owner.getInsets().top);
        step = 1;
        setSize(fullSize.width, fullSize.height / STEPS);
        sheetTimer = new Timer(STEP_MS, this);
        sheetTimer.start();
        setVisible(true);
    }

    // One growth step of the sheet; the last step gives it its full size.
    public void actionPerformed(ActionEvent evt) {
        if (++step >= STEPS) {
            sheetTimer.stop();
            setSize(fullSize);
        } else {
            setSize(fullSize.width, fullSize.height * step / STEPS);
        }
        validate();
    }

    /**
     * Called before the sheet is disposed (evt may be null); stops a growth still running.
     */
    public void thisWindowClosing(WindowEvent evt) {
        if (sheetTimer != null) {
            sheetTimer.stop();
        }
    }
}
