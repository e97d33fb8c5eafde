// Stand-in for the host's form builder: rows of a label and a component, one above the other.
package com.intellij.util.ui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class FormBuilder {
  private final JPanel myPanel = new JPanel(new GridBagLayout());
  private int myRow;
  private int myHorizontalGap = 5;
  private int myVerticalGap = 2;

  public static FormBuilder createFormBuilder() {
    return new FormBuilder();
  }

  public FormBuilder setAlignLabelOnRight(boolean alignLabelOnRight) {
    return this;
  }

  public FormBuilder setHorizontalGap(int gap) {
    myHorizontalGap = gap;
    return this;
  }

  public FormBuilder setVerticalGap(int gap) {
    myVerticalGap = gap;
    return this;
  }

  public FormBuilder addLabeledComponent(String label, JComponent component) {
    return addLabeledComponent(label, component, myVerticalGap);
  }

  public FormBuilder addLabeledComponent(String label, JComponent component, int topInset) {
    return addLabeledRow(new JLabel(label), component, topInset);
  }

  public FormBuilder addComponent(JComponent component, int topInset) {
    GridBagConstraints c = new GridBagConstraints();
    c.gridy = myRow++;
    c.gridwidth = 2;
    c.weightx = 1;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.insets = new Insets(topInset, 0, 0, 0);
    myPanel.add(component, c);
    return this;
  }

  public FormBuilder addComponent(JComponent component) {
    return addComponent(component, myVerticalGap);
  }

  public FormBuilder addSeparator() {
    return addComponent(new javax.swing.JSeparator());
  }

  /** The component takes the height left below the rows above. */
  public FormBuilder addComponentFillVertically(JComponent component, int topInset) {
    GridBagConstraints c = new GridBagConstraints();
    c.gridy = myRow++;
    c.gridwidth = 2;
    c.weightx = 1;
    c.weighty = 1;
    c.fill = GridBagConstraints.BOTH;
    c.insets = new Insets(topInset, 0, 0, 0);
    myPanel.add(component, c);
    return this;
  }

  public JPanel getPanel() {
    return myPanel;
  }

  /** The rows added so far. */
  public int getLineCount() {
    return myRow;
  }

  /** A row of a label component (a label, a check box) and a component (the label is not put on top in the stand-in). */
  public FormBuilder addLabeledComponent(JComponent label, JComponent component, boolean... labelOnTop) {
    return addLabeledRow(label, component, myVerticalGap);
  }

  private FormBuilder addLabeledRow(JComponent label, JComponent component, int topInset) {
    GridBagConstraints c = new GridBagConstraints();
    c.gridy = myRow++;
    c.insets = new Insets(topInset, 0, 0, myHorizontalGap);
    c.anchor = GridBagConstraints.WEST;
    myPanel.add(label, c);
    c.gridx = 1;
    c.weightx = 1;
    c.fill = GridBagConstraints.HORIZONTAL;
    myPanel.add(component, c);
    return this;
  }
}
