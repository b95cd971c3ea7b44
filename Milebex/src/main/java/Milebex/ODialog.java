package Milebex;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JDialog;

/**
 * Base of the program's dialogs: keeps the owning frame, the layout gaps and the show helper.
 */
public class ODialog extends JDialog {

    // Gaps in pixels used in the Insets of the dialog layouts: PAD between components, the
    // others at the dialog's edges.
    public static final int PAD = 5;
    public static final int TOP = 12;
    public static final int LEFT = 12;
    public static final int RIGHT = 12;
    public static final int BOTTOM = 12;

    protected MilebexFrame m_ParentFrame;

    public ODialog(MilebexFrame owner, String title, boolean modal) {
        super(owner, title, modal);
        m_ParentFrame = owner;
    }

    /**
     * The values pass straight through, so a width or height of 0 is GridBagConstraints.REMAINDER.
     */
    public GridBagConstraints makeGridBagConstraints(int gridx, int gridy, int gridw, int gridh,
                                                     double wx, double wy, int anchor, int fill,
                                                     Insets insets, int ipadx, int ipady) {
        return new GridBagConstraints(gridx, gridy, gridw, gridh, wx, wy, anchor, fill, insets, ipadx, ipady);
    }

    /**
     * Sizes the dialog to its contents, centres it on the owner and shows it. A modal dialog
     * returns only once it is closed.
     *
     * @param resizable whether the user may resize the dialog
     */
    public void showWindow(boolean resizable) {
        pack();
        setResizable(resizable);
        setLocationRelativeTo(getOwner());
        setVisible(true);
    }
}
