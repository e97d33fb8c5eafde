/*
 * Binds the WordPress installation path between a settings text field and the stored settings. The
 * Swing panel is built lazily on the first createMainPanel call, but the text field exists from
 * construction. So setPath, isModified, apply and reset work with or without the panel. Stored
 * paths are system-independent and the field shows system-dependent ones: reset converts on the
 * way in, and getPath converts on the way out.
 */
package com.jetbrains.php.wordpress.settings;

import com.intellij.openapi.fileChooser.FileChooserDescriptorFactory;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.TextFieldWithBrowseButton;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.jetbrains.php.wordpress.WPBundle;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The WordPress installation path, shown in the settings page below the enable check box.
 */
public class WPSettingsPanel {
  private final Project myProject;
  /**
   * When false, the field gets no folder chooser and takes typed text only.
   */
  private final boolean myBrowsable;
  private final TextFieldWithBrowseButton myPathField = new TextFieldWithBrowseButton();
  private JPanel myMainPanel;

  public WPSettingsPanel(Project project, boolean browsable) {
    myProject = project;
    myBrowsable = browsable;
  }

  /** The panel; made once, so later calls give the same one. */
  public JComponent createMainPanel() {
    if (myMainPanel == null) {
      myMainPanel = new JPanel(new BorderLayout());
      // The bundle text may carry a mnemonic marker &. A plain JLabel would show it literally, so
      // it is removed here.
      myMainPanel.add(new JLabel(WPBundle.message("wp.settings.path").replace("&", "")), BorderLayout.WEST);
      myMainPanel.add(myPathField, BorderLayout.CENTER);
      if (myBrowsable) {
        myPathField.addBrowseFolderListener(WPBundle.message("wp.title"), null, myProject,
                                            FileChooserDescriptorFactory.createSingleFolderDescriptor());
      }
    }
    return myMainPanel;
  }

  public void setPath(String path) {
    myPathField.setText(path);
  }

  private String getPath() {
    // Surrounding spaces are ignored, and a blank field means no path (null). That way a blank
    // field compares equal to an unset stored path in isModified, and apply stores null rather
    // than an empty string.
    String path = myPathField.getText().trim();
    return path.isEmpty() ? null : FileUtil.toSystemIndependentName(path);
  }

  public boolean isModified(WPDataService service) {
    return !Comparing.equal(getPath(), service.getWPPath());
  }

  public void apply(WPDataService.State state) {
    state.setWPPath(getPath());
  }

  public void reset(WPDataService service) {
    setPath(FileUtil.toSystemDependentName(StringUtil.notNullize(service.getWPPath())));
  }
}
