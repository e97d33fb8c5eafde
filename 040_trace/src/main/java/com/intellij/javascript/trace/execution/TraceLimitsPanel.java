/*
 * Edits a TraceLimits through four integer spinners laid out in one row of label and spinner
 * pairs. setValue copies a TraceLimits into the spinners, and getValue builds a new TraceLimits
 * from their current values. The limits row and a placeholder label share the same grid cell, and
 * setEditable shows one of them and hides the other.
 */
package com.intellij.javascript.trace.execution;

import com.intellij.javascript.trace.TraceBundle;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import org.jetbrains.annotations.NotNull;

public class TraceLimitsPanel extends JPanel {
    private final JPanel myLimitsPanel;

    /**
     * Shown in place of the spinners when the panel is not editable.
     */
    private final JLabel myEmptyLabel = new JLabel(TraceBundle.message("configuration.label.perConfig"));

    private final MyLimitValueSpinner myDepthSpinner;
    private final MyLimitValueSpinner myPropNumSpinner;
    private final MyLimitValueSpinner myArrLengthSpinner;
    private final MyLimitValueSpinner myStrLengthSpinner;

    public TraceLimitsPanel() {
        super(new GridBagLayout());

        myLimitsPanel = new JPanel(new GridBagLayout());

        // Labels sit in the even grid columns 0, 2, 4 and 6, and each spinner sits in the odd
        // column to its right; only this first label has zero horizontal weight.
        myLimitsPanel.add(new JLabel((TraceBundle.message("configuration.label.depthLimit"))),
                new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(0, 0, 0, 0), 0, 0));
        // Starts at 1, with a range of 1 to 10.
        myDepthSpinner = new MyLimitValueSpinner(1, 10);
        myLimitsPanel.add(myDepthSpinner,
                new GridBagConstraints(1, 0, 1, 1, 1, 0, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL,
                        new Insets(0, 0, 0, 0), 0, 0));

        myLimitsPanel.add(new JLabel((TraceBundle.message("configuration.label.propNumLimit"))),
                new GridBagConstraints(2, 0, 1, 1, 1, 0, GridBagConstraints.EAST, GridBagConstraints.NONE,
                        new Insets(0, 0, 0, 0), 0, 0));
        // Property number, like array length below, starts at 3 with a range of 1 to 10.
        myPropNumSpinner = new MyLimitValueSpinner(3, 10);
        myLimitsPanel.add(myPropNumSpinner,
                new GridBagConstraints(3, 0, 1, 1, 1, 0, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL,
                        new Insets(0, 0, 0, 0), 0, 0));

        myLimitsPanel.add(new JLabel((TraceBundle.message("configuration.label.arrLengthLimit"))),
                new GridBagConstraints(4, 0, 1, 1, 1, 0, GridBagConstraints.EAST, GridBagConstraints.NONE,
                        new Insets(0, 0, 0, 0), 0, 0));
        myArrLengthSpinner = new MyLimitValueSpinner(3, 10);
        myLimitsPanel.add(myArrLengthSpinner,
                new GridBagConstraints(5, 0, 1, 1, 1, 0, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL,
                        new Insets(0, 0, 0, 0), 0, 0));

        myLimitsPanel.add(new JLabel((TraceBundle.message("configuration.label.strLengthLimit"))),
                new GridBagConstraints(6, 0, 1, 1, 1, 0, GridBagConstraints.EAST, GridBagConstraints.NONE,
                        new Insets(0, 0, 0, 0), 0, 0));
        // String length starts at 50, with a range of 1 to 800.
        myStrLengthSpinner = new MyLimitValueSpinner(50, 800);
        myLimitsPanel.add(myStrLengthSpinner,
                new GridBagConstraints(7, 0, 1, 1, 1, 0, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL,
                        new Insets(0, 0, 0, 0), 0, 0));

        // Both children occupy cell 0,0 and fill it; the placeholder label adds 10 pixels of
        // internal vertical padding.
        add(myLimitsPanel,
                new GridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.EAST, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));
        add(myEmptyLabel,
                new GridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.EAST, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 10));
    }

    public void setValue(@NotNull TraceLimits traceLimits) {
        myDepthSpinner.setValue(traceLimits.getMaxDepth());
        myPropNumSpinner.setValue(traceLimits.getMaxPropertyNumber());
        myArrLengthSpinner.setValue(traceLimits.getMaxArrayLength());
        myStrLengthSpinner.setValue(traceLimits.getMaxStringLength());
    }

    @NotNull
    public TraceLimits getValue() {
        // Spinner values go in constructor order: depth, property number, array length, string
        // length.
        return new TraceLimits(myDepthSpinner.getIntValue(),
                myPropNumSpinner.getIntValue(),
                myArrLengthSpinner.getIntValue(),
                myStrLengthSpinner.getIntValue());
    }

    /**
     * Passing true shows the spinner row and hides the placeholder; passing false does the
     * reverse.
     */
    public void setEditable(boolean isEditable) {
        myEmptyLabel.setVisible(!isEditable);
        myLimitsPanel.setVisible(isEditable);
    }

    /**
     * Spinner with a minimum of 1, a step of 1, and a given start value and maximum.
     */
    private static class MyLimitValueSpinner extends JSpinner {
        public MyLimitValueSpinner(int value, int max) {
            setModel(new SpinnerNumberModel(value, 1, max, 1));
            // The "#" pattern shows whole numbers without grouping separators.
            setEditor(new NumberEditor(this, "#"));
        }

        public int getIntValue() {
            Object value = getValue();
            // The model is built from int arguments and setValue passes ints, so the value held
            // here is an Integer.
            return (Integer) value;
        }
    }
}
