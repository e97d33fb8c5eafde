/*
 * Configures the shared framework path dialog for the ZF2 tool. It accepts zftool.phar or zf.php,
 * supplies the localized titles and label, a single-file chooser and a help topic. Instances are
 * made only through getInstance.
 */
package com.jetbrains.php.framework.generators.zendtool.second;

import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.fileChooser.FileChooserDescriptorFactory;
import com.jetbrains.php.FrameworkBundle;
import com.jetbrains.php.framework.ui.FrameworkPathDialog;

import java.awt.Component;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class Zend2PathDialog extends FrameworkPathDialog {

  /**
   * Both file names are passed to the base dialog and also shown in the chooser description.
   */
  @NonNls static final String ZEND_SCRIPT = "zf.php";
  @NonNls static final String ZEND_PHAR = "zftool.phar";

  static Zend2PathDialog getInstance(@Nullable Component component) {
    // A null component falls back to the parentless constructor, because the other constructor
    // requires a non-null parent.
    return component == null ? new Zend2PathDialog() : new Zend2PathDialog(component);
  }

  private Zend2PathDialog() {
    super(true, new String[]{ZEND_PHAR, ZEND_SCRIPT});
  }

  private Zend2PathDialog(@NotNull Component component) {
    super(component, true, new String[]{ZEND_PHAR, ZEND_SCRIPT});
  }

  @Override
  protected String getDimensionServiceKey() {
    // Key under which the dialog's size and position are remembered between openings.
    return "Zend2PathDialog";
  }

  @Override
  protected String getDialogTitle() {
    return FrameworkBundle.message("framework.zend2.name.zend.tool.framework");
  }

  @Override
  protected String getFileChooserTitle() {
    return FrameworkBundle.message("framework.zend2.path.dialog.path.to.zend");
  }

  @Override
  protected String getFileChooserDescription() {
    return FrameworkBundle.message("framework.zend2.path.dialog.specify.zf.0.or.1", ZEND_SCRIPT, ZEND_PHAR);
  }

  @Override
  protected FileChooserDescriptor getFileChooserDescriptor() {
    // Lets the user pick exactly one file and excludes jar archives.
    return FileChooserDescriptorFactory.createSingleFileNoJarsDescriptor();
  }

  @Override
  protected String getPathLabelText() {
    return FrameworkBundle.message("framework.zend2.path.to.zf.tool");
  }

  @NonNls
  @Nullable
  @Override
  protected String getHelpId() {
    return "reference.settings.zf2tool";
  }
}
