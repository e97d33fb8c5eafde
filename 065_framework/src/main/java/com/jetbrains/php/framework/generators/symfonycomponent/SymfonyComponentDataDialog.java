/*
 * Asks the user for either a PHP script (or phar) or an executable, plus an alias, and returns the
 * answer as a ComponentData. The factory fills an anonymous TextsBuilder with localized titles,
 * labels and file-chooser texts and passes it to the inherited composite path dialog. Both path
 * kinds turn the typed text into a path through getExistingFile, and each has a matching
 * validation hook. Neither field is pre-filled, and getData is read once the dialog has closed
 * with OK.
 */
package com.jetbrains.php.framework.generators.symfonycomponent;

import com.intellij.openapi.ui.TextFieldWithBrowseButton;
import com.intellij.openapi.ui.ValidationInfo;
import com.jetbrains.php.FrameworkBundle;
import com.jetbrains.php.framework.ui.FrameworkCompositePathDialog;

import java.awt.Component;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SymfonyComponentDataDialog extends FrameworkCompositePathDialog {

  public static SymfonyComponentDataDialog getInstance(@Nullable Component component) {
    // The instance initializer of this anonymous subclass assigns the inherited text fields before
    // the builder reaches the dialog constructor.
    TextsBuilder builder = new TextsBuilder() {
      {
        myTitle = FrameworkBundle.message("framework.custom.framework.dialog.title.framework.settings");
        myScriptRadioButtonText =
          FrameworkBundle.message("framework.symfony.component.path.dlg.script.radio.phar.or.php.script");
        myScriptPathLabelText = FrameworkBundle.message("framework.symfony.component.path.dlg.script.label.path.to.script");
        myScriptFileDescriptorTitle =
          FrameworkBundle.message("framework.symfony.component.path.dlg.script.descriptor.title.script.path");
        myScriptFileDescriptorDescription = FrameworkBundle.message(
          "framework.symfony.component.path.dlg.script.descriptor.description.choose.application.script.or.phar");
        myExecutableRadioButtonText = FrameworkBundle.message("framework.symfony.component.path.dlg.executable.radio.executable");
        myExecutablePathLabelText = FrameworkBundle.message("framework.symfony.component.path.dlg.executable.label.path.to.executable");
        myExecutableFileDescriptorTitle =
          FrameworkBundle.message("framework.symfony.component.path.dlg.executable.descriptor.title.executable.path");
        myExecutableFileDescriptorDescription =
          FrameworkBundle.message("framework.symfony.component.path.dlg.executable.descriptor.description.path.to.executable");
      }
    };
    // Without a parent component, the constructor that takes no parent is used.
    return component == null ? new SymfonyComponentDataDialog(builder) : new SymfonyComponentDataDialog(component, builder);
  }

  private SymfonyComponentDataDialog(@NotNull TextsBuilder textsBuilder) {
    super(textsBuilder, true);
  }

  private SymfonyComponentDataDialog(@NotNull Component component, @NotNull TextsBuilder builder) {
    super(component, builder, true);
  }

  @Nullable
  @Override
  protected String getInitialScriptPath() {
    // No default script path, so the script field starts empty.
    return null;
  }

  @Nullable
  @Override
  protected String getScriptPath(String input) {
    return getExistingFile(input);
  }

  @Nullable
  @Override
  protected ValidationInfo createScriptValidationInfo(TextFieldWithBrowseButton phpCodePathField) {
    // Passes the field, the path resolved from its text, and two messages: one for an empty field
    // and one naming the typed text when it does not resolve to a file.
    return createValidationInfo(phpCodePathField, getScriptPath(),
                                FrameworkBundle.message("framework.path.dialog.path.not.provided"),
                                FrameworkBundle.message(
                                  "framework.symfony.component.path.dlg.path.0.does.not.belong.to.a.file",
                                  phpCodePathField.getText()));
  }

  @Nullable
  @Override
  protected String getInitialExecutablePath() {
    // No default executable path either.
    return null;
  }

  @Nullable
  @Override
  protected ValidationInfo createExecutableValidationInfo(TextFieldWithBrowseButton executablePathField) {
    return createValidationInfo(executablePathField, getExecutablePath(),
                                FrameworkBundle.message("framework.path.dialog.path.not.provided"),
                                FrameworkBundle.message("framework.symfony.component.no.executable.file",
                                                        executablePathField.getText()));
  }

  @Nullable
  @Override
  protected String getExecutablePath(String input) {
    return getExistingFile(input);
  }

  @Override
  protected String getDimensionServiceKey() {
    // Key under which the dialog's size and position are stored, separate from other path dialogs.
    return "SymfonyComponentCompositeDataDialog";
  }

  @Nullable
  @Override
  protected String getHelpId() {
    return null;
  }

  @NotNull
  public ComponentData getData() {
    //noinspection ConstantConditions
    return ComponentData.create(getUserData(), myAliasField.getText());
  }

}
