package Milebex.parsedebug;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

/**
 * Keeps two scroll panes in step by copying each bar's value to the matching bar of the other
 * pane.
 */
final class ViewEventScrollBarSync implements AdjustmentListener {

    private JScrollBar paneVerticalBar, paneHorizontalBar;
    private JScrollBar pane1VerticalBar, pane1HorizontalBar;

    public ViewEventScrollBarSync(ViewEventDialog dialog, JScrollPane pane, JScrollPane pane1) {
        paneVerticalBar = pane.getVerticalScrollBar();
        paneHorizontalBar = pane.getHorizontalScrollBar();
        pane1VerticalBar = pane1.getVerticalScrollBar();
        pane1HorizontalBar = pane1.getHorizontalScrollBar();
    }

    @Override
    public final void adjustmentValueChanged(AdjustmentEvent event) {
        JScrollBar bar = (JScrollBar) event.getSource();
        int val = bar.getValue();

        JScrollBar target = null;
        if (bar == paneVerticalBar) target = pane1VerticalBar;
        if (bar == paneHorizontalBar) target = pane1HorizontalBar;
        if (bar == pane1VerticalBar) target = paneVerticalBar;
        if (bar == pane1HorizontalBar) target = paneHorizontalBar;

        // Register only on the four captured bars; any other source leaves target null. Setting an
        // equal value fires no further event, so the echo from the target stops after one round.
        target.setValue(val);
    }
}
