package Milebex.parsedebug;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Forwards property change events to the dialog's dialog_propertyChange handler, unchanged and
 * unfiltered.
 */
final class SampleDataSecondPropertyChangeRelay implements PropertyChangeListener {
    private SampleDataDialog dialog;

    SampleDataSecondPropertyChangeRelay(SampleDataDialog _dialog) {
        dialog = _dialog;
    }

    @Override
    public final void propertyChange(PropertyChangeEvent e) {
        dialog.dialog_propertyChange(e);
    }
}
