package Milebex.parsedebug;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Forwards property change events of the address scroll pane to the dialog's handler.
 */
final class SampleDataAddressScrollPropertyChangeRelay implements PropertyChangeListener {
    private SampleDataDialog dialog;

    SampleDataAddressScrollPropertyChangeRelay(SampleDataDialog _dialog) {
        dialog = _dialog;
    }

    @Override
    public final void propertyChange(PropertyChangeEvent e) {
        SampleDataDialog.addressScrollPanePropertyChange(dialog, e);
    }
}
