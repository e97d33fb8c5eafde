/*
 * Provides the Symfony tool description from the data of a path dialog. getFrameworkUserData shows
 * the dialog, and getFrameworkCommands runs the tool through SymfonyUtils to list its commands.
 * parseUserData rebuilds the dialog data from an existing description's invoke text, so a
 * description can be made again without asking the user.
 */
package com.jetbrains.php.framework.generators.symfony;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.RunCanceledByUserException;
import com.intellij.openapi.progress.ProgressIndicator;
import com.jetbrains.php.FrameworkBundle;
import com.jetbrains.php.framework.data.FrameworkCommand;
import com.jetbrains.php.framework.data.FrameworkConfigurationDescription;
import com.jetbrains.php.framework.data.FrameworkDescription;
import com.jetbrains.php.framework.generators.AbstractFrameworkDescriptionProvider;
import com.jetbrains.php.framework.ui.FrameworkPathDialog;

import java.awt.Component;
import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Symfony 1.1 to 2: the symfony script run by PHP.
 */
public class SymfonyDescriptionProvider extends AbstractFrameworkDescriptionProvider<FrameworkPathDialog.Data> {
  /**
   * Read from the message bundle when the class loads. The dialog also uses it as its title and
   * path label.
   */
  public static final String FRAMEWORK_NAME = FrameworkBundle.message("framework.symfony.name");
  @NonNls static final String FRAMEWORK_ID = "com.symfony";

  @Override
  public FrameworkDescription getFrameworkDescription(FrameworkPathDialog.Data data) {
    return SymfonyUtils.getSymfonyFrameworkDescription(data);
  }

  @Override
  protected List<FrameworkCommand> getFrameworkCommands(FrameworkPathDialog.Data data, @Nullable Component component, @NotNull ProgressIndicator pi)
    throws FrameworkExecutionException, FrameworkParseException {
    try {
      return SymfonyUtils.getFrameworkCommands(data, pi);
    }
    catch (ExecutionException e) {
      // An execution failure is wrapped so that callers see only the provider's checked
      // exceptions; its message and cause are kept.
      throw new FrameworkExecutionException(e);
    }
  }

  @Override
  public String getFrameworkName() {
    return FRAMEWORK_NAME;
  }

  @Override
  public String getFrameworkId() {
    return FRAMEWORK_ID;
  }

  @Nullable
  @Override
  public FrameworkPathDialog.Data getFrameworkUserData(@Nullable Component component) throws RunCanceledByUserException {
    SymfonyPathDialog dialog = SymfonyPathDialog.getInstance(component);
    dialog.show();
    // Cancelling the dialog ends description creation with an exception instead of returning null.
    if (!dialog.isOK()) throw new RunCanceledByUserException();
    return dialog.getData();
  }

  @Override
  public FrameworkPathDialog.Data parseUserData(FrameworkConfigurationDescription framework) {
    return FrameworkPathDialog.Data.parseInvokeText(framework.getInvokeText());
  }
}
