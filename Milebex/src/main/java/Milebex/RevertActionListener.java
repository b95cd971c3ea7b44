/*
 * Passes each action event from the component it is registered on to the frame's
 * jButtonRevertActionPerformed.
 */
package Milebex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RevertActionListener implements ActionListener {
	private MilebexFrame frame;

	RevertActionListener(MilebexFrame inFrame) {
		frame = inFrame;
	}

	public final void actionPerformed(ActionEvent evt) {
		frame.jButtonRevertActionPerformed(evt);
	}
}
