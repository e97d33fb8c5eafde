/*
 * Plugs a Zend Framework 2 command-line tool into the generic framework description provider. It
 * asks the user for the tool path through Zend2PathDialog, then hands the resulting
 * FrameworkPathDialog.Data to Zend2Utils, which builds the description and the command list. It
 * can also rebuild that data from a saved configuration's invoke text. The user-data step has to
 * produce the Data object first, because both the description and the commands take it as input.
 */
package com.jetbrains.php.framework.generators.zendtool.second;

import com.intellij.execution.RunCanceledByUserException;
import com.intellij.openapi.progress.ProgressIndicator;
import com.jetbrains.php.FrameworkBundle;
import com.jetbrains.php.framework.data.FrameworkCommand;
import com.jetbrains.php.framework.data.FrameworkConfigurationDescription;
import com.jetbrains.php.framework.data.FrameworkDescription;
import com.jetbrains.php.framework.generators.AbstractFrameworkDescriptionProvider;
import com.jetbrains.php.framework.generators.FrameworkDescriptionProvider;
import com.jetbrains.php.framework.ui.FrameworkPathDialog;

import java.awt.Component;
import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class Zend2DescriptionProvider extends AbstractFrameworkDescriptionProvider<FrameworkPathDialog.Data> {
  /**
   * Localized display name; Zend2Utils also uses it as the prefix of the name of each description
   * it builds.
   */
  public static final String FRAMEWORK_NAME = FrameworkBundle.message("framework.zend2.name.zend.tool.framework");
  @NonNls
  static final String ZEND_FRAMEWORK_ID = "com.zend.framework2";

  @Override
  public FrameworkDescription getFrameworkDescription(FrameworkPathDialog.Data path) {
    return Zend2Utils.getFrameworkDescription(path);
  }

  @Override
  protected List<FrameworkCommand> getFrameworkCommands(FrameworkPathDialog.Data data, @Nullable Component component, @NotNull ProgressIndicator pi)
    throws FrameworkDescriptionProvider.FrameworkExecutionException, FrameworkDescriptionProvider.FrameworkParseException,
           RunCanceledByUserException {
    return Zend2Utils.getFrameworkCommands(data);
  }

  @Override
  public String getFrameworkName() {
    return FRAMEWORK_NAME;
  }

  @Override
  @Nullable
  public FrameworkPathDialog.Data getFrameworkUserData(@Nullable Component component) throws RunCanceledByUserException {
    Zend2PathDialog dialog = Zend2PathDialog.getInstance(component);
    dialog.show();

    // Any outcome other than OK aborts the run with RunCanceledByUserException instead of
    // returning data.
    if (!dialog.isOK()) {
      throw new RunCanceledByUserException();
    }

    return dialog.getData();
  }

  @Override
  public String getFrameworkId() {
    return ZEND_FRAMEWORK_ID;
  }

  @Override
  public FrameworkPathDialog.Data parseUserData(FrameworkConfigurationDescription framework) {
    // The invoke text is the one Zend2Utils composes from the PHP command, a space and the tool
    // path; it is parsed back into dialog data.
    String invokeText = framework.getInvokeText();
    return FrameworkPathDialog.Data.parseInvokeText(invokeText);
  }
}
