package Milebex.parsedebug;

import Milebex.MilebexFrame;
import Milebex.ODialog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * Block event header dialog
 * <p>
 * Shows the event header of a memory block as a bit stream, in groups of 8 bits and lines of 32
 * with the byte address of each line. OK closes the dialog; Reset clears the stop settings of
 * the sample data and view event dialogs, so the parse stops at every sample and event again.
 */
public class BlockEventHeaderDialog extends ODialog {
    /**
     * Was the dialog closed with the OK button?
     */
    boolean okClicked = false;

    private JTextField blockNumberField = new JTextField(8);
    private JTextArea bitsArea = new JTextArea(6, 48);
    private JButton okButton = new JButton("OK");
    private JButton resetButton = new JButton("Reset");

    public BlockEventHeaderDialog(MilebexFrame owner) {
        super(owner, "Block Event Header", true);

        JPanel contentPanel = new JPanel(new BorderLayout(0, 8));
        contentPanel.setBorder(new EmptyBorder(TOP, LEFT, BOTTOM, RIGHT));

        JPanel blockPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
        blockPanel.add(new JLabel("Block number:"));
        blockNumberField.setEditable(false);
        blockPanel.add(blockNumberField);
        contentPanel.add(blockPanel, BorderLayout.NORTH);

        bitsArea.setEditable(false);
        bitsArea.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 12));
        contentPanel.add(new JScrollPane(bitsArea), BorderLayout.CENTER);

        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 0));
        okButton.addActionListener(new BlockEventHeaderOkActionRelay(this));
        resetButton.addActionListener(new BlockEventHeaderResetActionRelay(this));
        buttonPanel.add(okButton);
        buttonPanel.add(resetButton);
        contentPanel.add(buttonPanel, BorderLayout.SOUTH);

        getContentPane().add(contentPanel);
        pack();
        setLocationRelativeTo(getOwner());
    }

    /**
     * Show the header of a block
     * <p>
     * @param addressOffset byte address of the first bit
     * @param blockNumber   number of the block
     * @param bits          header bits as '1' and '0' characters
     */
    public void setUpDialog(int addressOffset, int blockNumber, String bits) {
        blockNumberField.setText(Integer.toString(blockNumber));
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < bits.length(); i++) {
            if (i % 32 == 0) {
                if (i > 0) {
                    text.append('\n');
                }
                int address = addressOffset + i / 8;
                text.append(String.format("%d (%X h):   ", address, address));
            } else if (i % 8 == 0) {
                text.append("   ");
            }
            text.append(bits.charAt(i));
        }
        bitsArea.setText(text.toString());
    }

    /**
     * Was this dialog exited by clicking OK?
     */
    public boolean wasOKClicked() {
        return okClicked;
    }

    void okButton_actionPerformed(ActionEvent e) {
        setVisible(false);
        okClicked = true;
    }

    /**
     * Puts the shared stop settings back to the values a new sample data or view event dialog
     * starts with.
     */
    void resetButton_actionPerformed(ActionEvent e) {
        SampleDataDialog.stopSample = 0;
        SampleDataDialog.stopDate = new Date(0);
        ViewEventDialog.nextStopEvent = 0;
        ViewEventDialog.stopDate = new Date(0);
    }
}
