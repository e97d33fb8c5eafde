/*
 * A Swing form for one Behat settings item. It edits the path to Behat and the configuration file.
 * reset copies the settings into the fields. isModified compares the fields with the settings, and
 * apply writes the fields back, storing empty text as null. loadVersion asks Behat for its version
 * through the item's interpreter and shows the result in a label. Because it reads the path field,
 * unapplied edits take effect.
 */
package com.jetbrains.php.behat;

import com.intellij.execution.ExecutionException;
import com.intellij.openapi.fileChooser.FileChooserDescriptorFactory;
import com.intellij.openapi.options.UnnamedConfigurable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.TextFieldWithBrowseButton;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.ui.FormBuilder;
import com.jetbrains.php.behat.version.BehatVersionDetector;
import com.jetbrains.php.config.PhpProjectConfigurationFacade;
import com.jetbrains.php.config.interpreters.PhpInterpreter;
import com.jetbrains.php.config.interpreters.PhpInterpretersManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Edits one Behat settings item: the path to Behat and the default configuration file; the Behat version is asked of
 * Behat by the item's interpreter.
 */
public class BehatConfigurableForm<T extends BehatSettings> implements UnnamedConfigurable {
  protected final Project myProject;
  protected final T mySettings;
  private final TextFieldWithBrowseButton myBehatPathField = new TextFieldWithBrowseButton();
  private final TextFieldWithBrowseButton myConfigurationFileField = new TextFieldWithBrowseButton();
  /**
   * Starts as "unknown" until loadVersion finds a version.
   */
  private final JLabel myVersionLabel = new JLabel(BehatBundle.message("behat.settings.version.unknown"));
  /**
   * The result of the latest loadVersion call; it stays null before the first call and after any
   * failure.
   */
  private String myLastLoadedVersion;

  public BehatConfigurableForm(@NotNull Project project, @NotNull T settings) {
    myProject = project;
    mySettings = settings;
  }

  @NotNull
  @Override
  public JComponent createComponent() {
    // The Behat path may be a folder such as a vendor/behat/behat installation. The configuration
    // file must be a single file outside a jar.
    addBrowseFolderListener(myProject, myBehatPathField, true);
    addBrowseFolderListener(myProject, myConfigurationFileField, false);
    JButton reload = new JButton(BehatBundle.message("behat.settings.reload.version"));
    reload.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        loadVersion();
      }
    });
    // Path field, configuration field, the unlabeled version label, then the reload button.
    return FormBuilder.createFormBuilder()
      .addLabeledComponent(BehatBundle.message("behat.settings.path"), myBehatPathField)
      .addLabeledComponent(BehatBundle.message("behat.settings.config"), myConfigurationFileField)
      .addLabeledComponent(null, myVersionLabel)
      .addComponent(reload)
      .getPanel();
  }

  /** Lets the field choose a local file (or folder). */
  protected void addBrowseFolderListener(@NotNull Project project, @NotNull TextFieldWithBrowseButton textField, boolean folderAllowed) {
    textField.addBrowseFolderListener(null, null, project, folderAllowed ? FileChooserDescriptorFactory.createSingleFolderDescriptor()
                                                                         : FileChooserDescriptorFactory.createSingleFileNoJarsDescriptor());
  }

  @NotNull
  public T getBehatSettings() {
    return mySettings;
  }

  @NotNull
  public String getBehatSettingsName() {
    // The settings' default name, e.g. "Local", which the version detector uses to decide how to
    // resolve the path.
    return mySettings.getDefaultName();
  }

  @Nullable
  public String getLastLoadedVersion() {
    return myLastLoadedVersion;
  }

  /** Asks Behat of the path in the form for its version; an interpreter or Behat that cannot be run gives none. */
  public void loadVersion() {
    PhpInterpreter interpreter = getInterpreter();
    // Reads the text in the field, not the saved path, with empty text nullized. The detector then
    // resolves a folder such as ".../vendor/behat/behat" to its "bin/behat".
    String behatPath = BehatVersionDetector.getPathToBehatExecutable(getBehatSettingsName(), StringUtil.nullize(myBehatPathField.getText()));
    try {
      // With no interpreter, nothing is run and the version is unknown.
      myLastLoadedVersion = interpreter == null ? null : BehatVersionDetector.getBehatVersion(myProject, interpreter, behatPath);
    }
    catch (ExecutionException e) {
      // A Behat or interpreter that cannot be run leaves the version unknown instead of
      // propagating the error.
      myLastLoadedVersion = null;
    }
    // A found version such as "3.0.12" is shown through the "behat.settings.version" message;
    // otherwise the "unknown" text is shown.
    myVersionLabel.setText(myLastLoadedVersion == null ? BehatBundle.message("behat.settings.version.unknown")
                                                       : BehatBundle.message("behat.settings.version", myLastLoadedVersion));
  }

  /** The interpreter of by-interpreter settings, else the project's. */
  @Nullable
  private PhpInterpreter getInterpreter() {
    if (mySettings instanceof BehatByInterpreterSettings) {
      // By-interpreter settings name their interpreter by id in the application-wide interpreter
      // manager.
      return PhpInterpretersManager.getInstance().findInterpreterById(((BehatByInterpreterSettings)mySettings).getInterpreterId());
    }
    return PhpProjectConfigurationFacade.getInstance(myProject).getInterpreter();
  }

  @Override
  public boolean isModified() {
    // Empty fields are nullized before comparing, so an empty field equals a null setting and does
    // not count as a change.
    return !Comparing.equal(StringUtil.nullize(myBehatPathField.getText()), mySettings.getBehatPath()) ||
           !Comparing.equal(StringUtil.nullize(myConfigurationFileField.getText()), mySettings.getConfigurationFilePath());
  }

  @Override
  public void apply() {
    mySettings.setBehatPath(StringUtil.nullize(myBehatPathField.getText()));
    mySettings.setConfigurationFilePath(StringUtil.nullize(myConfigurationFileField.getText()));
  }

  @Override
  public void reset() {
    // Null settings show as empty text, which apply turns back into null.
    myBehatPathField.setText(StringUtil.notNullize(mySettings.getBehatPath()));
    myConfigurationFileField.setText(StringUtil.notNullize(mySettings.getConfigurationFilePath()));
  }
}
