package Milebex.parsedebug;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * Forwards caret moves in the date spinner's text field to the dialog.
 */
final class ViewEventSpinnerCaretRelay implements CaretListener {
    private ViewEventDialog dialog;

    ViewEventSpinnerCaretRelay(ViewEventDialog _dialog) {
        dialog = _dialog;
    }

    @Override
    public final void caretUpdate(CaretEvent e) {
        ViewEventDialog.spinnerCaretUpdate(dialog, e);
    }
}
