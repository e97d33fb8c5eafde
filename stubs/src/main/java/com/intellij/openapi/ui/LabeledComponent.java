// Stand-in for the host's component with a label beside it: the label and the component in a panel.
package com.intellij.openapi.ui;

import com.intellij.ui.PanelWithAnchor;

import java.awt.BorderLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class LabeledComponent<Comp extends JComponent> extends JPanel implements PanelWithAnchor {
  private final JLabel myLabel = new JLabel();
  private Comp myComponent;
  private JComponent myAnchor;

  public LabeledComponent() {
    super(new BorderLayout());
    add(myLabel, BorderLayout.NORTH);
  }

  public void setComponent(Comp component) {
    if (myComponent != null) remove(myComponent);
    myComponent = component;
    add(component, BorderLayout.CENTER);
  }

  public Comp getComponent() {
    return myComponent;
  }

  public void setText(String text) {
    // Sets the text as is; the host takes a mnemonic marked with & out of it.
    myLabel.setText(text);
  }

  public String getRawText() {
    return myLabel.getText();
  }

  public JLabel getLabel() {
    return myLabel;
  }

  public void setLabelLocation(String borderConstraint) {
    add(myLabel, borderConstraint);
  }

  @Override
  public JComponent getAnchor() {
    return myAnchor;
  }

  @Override
  public void setAnchor(JComponent anchor) {
    myAnchor = anchor;
  }
}
