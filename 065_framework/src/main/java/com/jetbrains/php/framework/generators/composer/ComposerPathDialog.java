/*
 * Sets up the shared script-or-executable path dialog for Composer, with no alias field. A builder
 * filled with bundle texts supplies the title, radio labels, path labels and file chooser texts.
 * Both paths start empty, and a path counts only if it names an existing file. Validation reports
 * either an empty field or a path that is not a file.
 */
package com.jetbrains.php.framework.generators.composer;

import com.intellij.openapi.ui.TextFieldWithBrowseButton;
import com.intellij.openapi.ui.ValidationInfo;
import com.jetbrains.php.FrameworkBundle;
import com.jetbrains.php.framework.ui.FrameworkCompositePathDialog;

import java.awt.Component;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Where Composer is: composer.phar run by PHP, or a composer executable.
 */
public class ComposerPathDialog extends FrameworkCompositePathDialog {
  public static ComposerPathDialog getInstance(@Nullable Component component) {
    // The anonymous subclass fills the builder's protected fields in an instance initializer,
    // since TextsBuilder has no setters. Several of the texts reuse the Symfony component message
    // keys.
    TextsBuilder builder = new TextsBuilder() {
      {
        myTitle = FrameworkBundle.message("framework.composer.name.composer");
        myScriptRadioButtonText = FrameworkBundle.message("framework.symfony.component.path.dlg.script.radio.phar.or.php.script");
        myScriptPathLabelText = FrameworkBundle.message("framework.symfony.component.path.dlg.script.label.path.to.script");
        myScriptFileDescriptorTitle = FrameworkBundle.message("framework.symfony.component.path.dlg.script.descriptor.title.script.path");
        myScriptFileDescriptorDescription =
          FrameworkBundle.message("framework.symfony.component.path.dlg.script.descriptor.description.choose.application.script.or.phar");
        myExecutableRadioButtonText = FrameworkBundle.message("framework.symfony.component.path.dlg.executable.radio.executable");
        myExecutablePathLabelText = FrameworkBundle.message("framework.symfony.component.path.dlg.executable.label.path.to.executable");
        myExecutableFileDescriptorTitle =
          FrameworkBundle.message("framework.symfony.component.path.dlg.executable.descriptor.title.executable.path");
        myExecutableFileDescriptorDescription =
          FrameworkBundle.message("framework.symfony.component.path.dlg.executable.descriptor.description.path.to.executable");
      }
    };
    return new ComposerPathDialog(component, builder);
  }

  private ComposerPathDialog(@Nullable Component component, @NotNull TextsBuilder builder) {
    // False means no alias, so createCenterPanel adds no alias row.
    super(component, builder, false);
  }

  @Nullable
  @Override
  protected String getInitialScriptPath() {
    return null;
  }

  @Nullable
  @Override
  protected String getScriptPath(String input) {
    // An empty input, or one that is not an existing file, gives null, which then fails
    // validation.
    return getExistingFile(input);
  }

  @Nullable
  @Override
  protected ValidationInfo createScriptValidationInfo(TextFieldWithBrowseButton field) {
    // getScriptPath() reads the script field's current text. An empty field gives the not-provided
    // message; otherwise a null path gives the does-not-belong-to-a-file message with the typed
    // text.
    return createValidationInfo(field, getScriptPath(), FrameworkBundle.message("framework.path.dialog.path.not.provided"),
                                FrameworkBundle.message("framework.symfony.component.path.dlg.path.0.does.not.belong.to.a.file", field.getText()));
  }

  @Nullable
  @Override
  protected String getInitialExecutablePath() {
    return null;
  }

  @Nullable
  @Override
  protected ValidationInfo createExecutableValidationInfo(TextFieldWithBrowseButton field) {
    // Same two-step check as for the script: an empty field is reported first, then a text that
    // does not name an existing file.
    return createValidationInfo(field, getExecutablePath(), FrameworkBundle.message("framework.path.dialog.path.not.provided"),
                                FrameworkBundle.message("framework.symfony.component.no.executable.file", field.getText()));
  }

  @Nullable
  @Override
  protected String getExecutablePath(String input) {
    return getExistingFile(input);
  }

  /** {php, composer.phar} or {composer}. */
  @NotNull
  @Override
  public String[] getUserData() {
    // Overridden only to make the result public. It is {php path, phar path} when the script is
    // chosen and {executable path} otherwise.
    return super.getUserData();
  }
}
