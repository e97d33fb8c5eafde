/*
 * Describes Composer as a command-line tool whose user data is a String[] interpreter path taken
 * from a dialog. Both the description and the command list are built by SymfonyComponentUtils from
 * that path with a fixed name and id, and saved invoke text is parsed back into user data through
 * the same helper class.
 */
package com.jetbrains.php.framework.generators.composer;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.RunCanceledByUserException;
import com.intellij.openapi.progress.ProgressIndicator;
import com.jetbrains.php.FrameworkBundle;
import com.jetbrains.php.framework.data.FrameworkCommand;
import com.jetbrains.php.framework.data.FrameworkConfigurationDescription;
import com.jetbrains.php.framework.data.FrameworkDescription;
import com.jetbrains.php.framework.generators.AbstractFrameworkDescriptionProvider;
import com.jetbrains.php.framework.generators.FrameworkDescriptionProvider;
import com.jetbrains.php.framework.generators.symfonycomponent.SymfonyComponentUtils;

import java.awt.Component;
import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ComposerDescriptionProvider extends AbstractFrameworkDescriptionProvider<String[]> {
  public static final String FRAMEWORK_NAME = FrameworkBundle.message("framework.composer.name.composer");

  @NonNls static final String COMPOSER_FRAMEWORK_ID = "org.getcomposer";

  @Override
  public FrameworkDescription getFrameworkDescription(final String[] interpreterPath) {
    return getComposerFrameworkDescription(interpreterPath);
  }

  @Override
  protected List<FrameworkCommand> getFrameworkCommands(final String[] interpreterPath, @Nullable final Component parentComponent, @NotNull final ProgressIndicator progressIndicator)
    throws RunCanceledByUserException, FrameworkDescriptionProvider.FrameworkExecutionException, FrameworkDescriptionProvider.FrameworkParseException {
    try {
      final FrameworkDescription frameworkDescription = getFrameworkDescription(interpreterPath);
      return SymfonyComponentUtils.getFrameworkCommands(interpreterPath, progressIndicator, frameworkDescription);
    } catch (ExecutionException e) {
      throw new FrameworkDescriptionProvider.FrameworkExecutionException(e);
    }
  }

  @Override
  public String getFrameworkName() {
    return FRAMEWORK_NAME;
  }

  @Override
  @Nullable
  public String[] getFrameworkUserData(@Nullable final Component parentComponent) throws RunCanceledByUserException {
    // Closing the dialog without OK throws RunCanceledByUserException rather than returning null.
    final ComposerPathDialog dialog = ComposerPathDialog.getInstance(parentComponent);
    dialog.show();
    if (!dialog.isOK()) {
      throw new RunCanceledByUserException();
    }
    return dialog.getUserData();
  }

  @Nullable
  @Override
  public String getFrameworkId() {
    return COMPOSER_FRAMEWORK_ID;
  }

  @Override
  public String[] parseUserData(FrameworkConfigurationDescription framework) {
    return SymfonyComponentUtils.parseInvokeText(framework);
  }

  /**
   * Static so it needs no provider instance; getFrameworkDescription delegates here, so both paths
   * yield the same name, id and short string argument.
   */
  public static FrameworkDescription getComposerFrameworkDescription(final String[] interpreterPath) {
    return SymfonyComponentUtils.getFrameworkDescription(interpreterPath, "c", FRAMEWORK_NAME, COMPOSER_FRAMEWORK_ID);
  }
}
