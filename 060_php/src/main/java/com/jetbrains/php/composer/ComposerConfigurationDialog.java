/*
 * Modal dialog that wraps a ComposerPathForm for editing composer settings and writes them to the
 * given ComposerDataService on OK. The form is built during $$$setupUI$$$ in the constructor and
 * loaded from the service. It gets a callback that enables OK only while its validate returns
 * null. OK starts enabled only if the service reports the phar as well configured.
 */
package com.jetbrains.php.composer;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.jetbrains.php.PhpBundle;

import java.awt.Container;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ComposerConfigurationDialog extends DialogWrapper {

  @NotNull
  private final Project myProject;
  private ComposerPathForm myForm;
  private JPanel myMainPanel;
  private final ComposerDataService myService;
  private final boolean myShowConfigPath;

  protected ComposerConfigurationDialog(@NotNull final Project project, ComposerDataService service, boolean showConfigPath) {
    super(project);
    myProject = project;
    myService = service;
    myShowConfigPath = showConfigPath;
    // Must come before init, because init calls createCenterPanel, which returns the myMainPanel
    // built here.
    $$$setupUI$$$();
    setTitle(PhpBundle.message("framework.composer.init.dialog.title.composer.settings"));
    // Sets only the starting state; later form edits change it through the callback.
    setOKActionEnabled(myService.isPharWellConfigured());
    init();
    pack();
  }

  private void createUIComponents() {
    myForm = new ComposerPathForm(myProject, new Runnable() {
      @Override
      public void run() {
        // A null result from validate means the form has no error.
        setOKActionEnabled(myForm.validate() == null);
      }
    }, myShowConfigPath);
    // Fills the form with the service's current values.
    myForm.reset(myService);
  }

  @Nullable
  @Override
  protected JComponent createCenterPanel() {
    return myMainPanel;
  }

  @Nullable
  @Override
  protected String getDimensionServiceKey() {
    return "ComposerInitDialogKey";
  }

  @Override
  protected void doOKAction() {
    // super closes the dialog first; the form's values are then written to the service.
    super.doOKAction();
    final ComposerDataService service = myService;
    myForm.apply(service);
  }

  @Nullable
  @NonNls
  @Override
  protected String getHelpId() {
    return "composer.settings.dialog"; 
  }

  // UI designer generated layout: the path form inside a padded panel
  private void $$$setupUI$$$() {
    createUIComponents();
    JPanel panel = new JPanel();
    myMainPanel = panel;
    // A single-cell grid with 10-pixel margins on every side.
    panel.setLayout(new GridLayoutManager(1, 1, new Insets(10, 10, 10, 10), -1, -1, false, false));
    Container container = new JPanel();
    container.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
    panel.add(container, new GridConstraints(0, 0, 1, 1, 0, 3, 3, 1, null, null, null));
    container.add(myForm.$$$getRootComponent$$$(), new GridConstraints(0, 0, 1, 1, 0, 3, 3, 3, null, null, null));
  }

  /**
   * Returns the panel built in $$$setupUI$$$, which is also the center panel.
   */
  public JComponent $$$getRootComponent$$$() {
    return myMainPanel;
  }
}
