/*
 * Dialog with a two-by-two grid of labels and text fields for a box name and URL. doValidate
 * checks, in order, for an empty name, a name already among the known boxes, and an empty URL. The
 * first failure points at its field, and null means the input is accepted. Both getters trim, so
 * spaces around the text are ignored by validation and by callers.
 */
package com.jetbrains.plugins.vagrant;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.ui.ValidationInfo;
import com.intellij.openapi.util.text.StringUtil;

import java.awt.GridLayout;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jetbrains.annotations.Nullable;

/**
 * Asks for the name and the URL of a box to download; the name must be new.
 */
public class AddVagrantBoxDialog extends DialogWrapper {
  private final JTextField myNameField = new JTextField();
  private final JTextField myUrlField = new JTextField();
  /**
   * Null when the boxes could not be listed; the duplicate check is then skipped.
   */
  @Nullable private final List<VagrantBox> myBoxes;

  public AddVagrantBoxDialog(Project project, @Nullable List<VagrantBox> boxes) {
    super(project);
    myBoxes = boxes;
    setTitle("Add Vagrant Box");
    // init builds the dialog through createCenterPanel, so it comes after the title and boxes are
    // set.
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    JPanel panel = new JPanel(new GridLayout(2, 2));
    panel.add(new JLabel("Name:"));
    panel.add(myNameField);
    panel.add(new JLabel("URL:"));
    panel.add(myUrlField);
    return panel;
  }

  @Nullable
  @Override
  protected ValidationInfo doValidate() {
    if (StringUtil.isEmpty(getName())) return new ValidationInfo("Box name is empty", myNameField);
    if (myBoxes != null) {
      for (VagrantBox box : myBoxes) {
        // Exact, case-sensitive match against the trimmed name: "precise64 " matches "precise64",
        // "Precise64" does not.
        if (box.getName().equals(getName())) return new ValidationInfo("Box '" + getName() + "' already exists", myNameField);
      }
    }
    if (StringUtil.isEmpty(getUrl())) return new ValidationInfo("Box URL is empty", myUrlField);
    return null;
  }

  public String getName() {
    return myNameField.getText().trim();
  }

  public String getUrl() {
    return myUrlField.getText().trim();
  }
}
