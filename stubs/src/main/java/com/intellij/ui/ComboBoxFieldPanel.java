// Stand-in for the host's labelled combo box panel: a label and a combo box.
package com.intellij.ui;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import java.awt.BorderLayout;

public class ComboBoxFieldPanel extends JPanel {
  private final JLabel myLabel = new JLabel();
  private final JComboBox<Object> myComboBox = new JComboBox<>();

  public ComboBoxFieldPanel() {
    super(new BorderLayout());
  }

  public void setLabelText(String text) {
    myLabel.setText(text);
  }

  public void createComponent() {
    add(myLabel, BorderLayout.NORTH);
    add(myComboBox, BorderLayout.CENTER);
  }

  public JComboBox<Object> getComboBox() {
    return myComboBox;
  }
}
