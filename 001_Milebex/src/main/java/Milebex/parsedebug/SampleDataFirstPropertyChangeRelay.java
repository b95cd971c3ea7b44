package Milebex.parsedebug;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Forwards property change events to the dialog's dividerLocation_propertyChange, which handles
 * split pane divider moves.
 */
final class SampleDataFirstPropertyChangeRelay implements PropertyChangeListener {
    private SampleDataDialog dialog;

    SampleDataFirstPropertyChangeRelay(SampleDataDialog _dialog) {
        dialog = _dialog;
    }

    @Override
    public final void propertyChange(PropertyChangeEvent e) {
        dialog.dividerLocation_propertyChange(e);
    }
}
