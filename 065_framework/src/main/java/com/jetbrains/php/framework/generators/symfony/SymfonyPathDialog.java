/*
 * Configures the general path dialog for the symfony script. The constructors pass true and the
 * two accepted file names, symfony and console. The overrides give the title, the chooser texts
 * and a single-file chooser.
 */
package com.jetbrains.php.framework.generators.symfony;

import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.fileChooser.FileChooserDescriptorFactory;
import com.jetbrains.php.framework.ui.FrameworkPathDialog;

import java.awt.Component;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Where the symfony script of a Symfony project is.
 */
class SymfonyPathDialog extends FrameworkPathDialog {
  @NonNls static final String SYMFONY_SCRIPT = "symfony";
  @NonNls static final String SYMFONY_CONSOLE = "console";

  static SymfonyPathDialog getInstance(@Nullable Component component) {
    // Without a parent component the no-parent constructor is used, since the other constructor
    // requires a non-null component.
    return component == null ? new SymfonyPathDialog() : new SymfonyPathDialog(component);
  }

  private SymfonyPathDialog() {
    super(true, SYMFONY_SCRIPT, SYMFONY_CONSOLE);
  }

  private SymfonyPathDialog(@NotNull Component component) {
    super(component, true, SYMFONY_SCRIPT, SYMFONY_CONSOLE);
  }

  @Override
  protected String getDialogTitle() {
    return SymfonyDescriptionProvider.FRAMEWORK_NAME;
  }

  @Override
  protected String getFileChooserTitle() {
    return SymfonyDescriptionProvider.FRAMEWORK_NAME;
  }

  @Override
  protected String getFileChooserDescription() {
    // Lists both accepted names, so the chooser shows "symfony, console".
    return SYMFONY_SCRIPT + ", " + SYMFONY_CONSOLE;
  }

  @Override
  protected FileChooserDescriptor getFileChooserDescriptor() {
    // The user can choose a single file, not a folder.
    return FileChooserDescriptorFactory.createSingleFileNoJarsDescriptor();
  }

  @Override
  protected String getPathLabelText() {
    return SymfonyDescriptionProvider.FRAMEWORK_NAME + ":";
  }
}
