/*
 * Keeps a vertical panel of check boxes in step with a list of cartridge names.
 * setEmbeddableCartridges rebuilds both from scratch, getEmbeddableCartridges reads back the
 * labels of the checked boxes, and setEnabledPanel switches the panel and every box together.
 */
package com.intellij.javaee.openshift.cloud;

import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * A check box for each embeddable cartridge; the checked ones are embedded into a new application.
 */
public class OSEmbeddableCartridgeEditor {

  private final JPanel myMainPanel = new JPanel();
  private final List<JCheckBox> myCheckBoxes = new ArrayList<>();

  public OSEmbeddableCartridgeEditor() {
    myMainPanel.setLayout(new BoxLayout(myMainPanel, BoxLayout.Y_AXIS));
  }

  public JPanel getMainPanel() {
    return myMainPanel;
  }

  public void setEmbeddableCartridges(String[] cartridges) {
    // Clearing the panel and the list first keeps them holding the same boxes; an empty array
    // leaves no boxes at all.
    myMainPanel.removeAll();
    myCheckBoxes.clear();
    for (String cartridge : cartridges) {
      JCheckBox checkBox = new JCheckBox(cartridge);
      // A new box copies the panel's enabled flag, so names loaded while the panel is disabled
      // arrive disabled.
      checkBox.setEnabled(myMainPanel.isEnabled());
      myCheckBoxes.add(checkBox);
      myMainPanel.add(checkBox);
    }
  }

  public String[] getEmbeddableCartridges() {
    List<String> result = new ArrayList<>();
    for (JCheckBox checkBox : myCheckBoxes) {
      // Results keep panel order; with nothing checked the result is an empty array, not null.
      if (checkBox.isSelected()) result.add(checkBox.getText());
    }
    return result.toArray(new String[0]);
  }

  public void setEnabledPanel(boolean enabled) {
    myMainPanel.setEnabled(enabled);
    for (JCheckBox checkBox : myCheckBoxes) {
      checkBox.setEnabled(enabled);
    }
  }
}
