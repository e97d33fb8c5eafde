/*
 * Provides a framework description for a Symfony-style console component. It gathers a
 * ComponentData either from the user or from a saved configuration, turns it into a
 * FrameworkDescription and fetches the console's command list. SymfonyComponentUtils does the work
 * of building the invoke text, running the console and parsing its XML. This class adds the dialog
 * step, the fixed name and id, and the translation of ExecutionException into the provider's own
 * exception type.
 */
package com.jetbrains.php.framework.generators.symfonycomponent;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.RunCanceledByUserException;
import com.intellij.openapi.progress.ProgressIndicator;
import com.jetbrains.php.FrameworkBundle;
import com.jetbrains.php.framework.data.FrameworkCommand;
import com.jetbrains.php.framework.data.FrameworkConfigurationDescription;
import com.jetbrains.php.framework.data.FrameworkDescription;
import com.jetbrains.php.framework.generators.AbstractFrameworkDescriptionProvider;
import com.jetbrains.php.framework.generators.FrameworkDescriptionProvider;

import java.awt.Component;
import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SymfonyComponentDescriptionProvider extends AbstractFrameworkDescriptionProvider<ComponentData> {

  /**
   * Localized display name; getFrameworkDescription also uses it, with spaces turned into
   * underscores, as the prefix of the generated description name.
   */
  public static final String FRAMEWORK_NAME = FrameworkBundle.message("framework.symfony.component.name");
  @NonNls static final String FRAMEWORK_ID = "com.symfony.component";

  @Override
  public FrameworkDescription getFrameworkDescription(ComponentData data) {
    return SymfonyComponentUtils.getFrameworkDescription(data.getPath(), data.getAlias(), FRAMEWORK_NAME, FRAMEWORK_ID);
  }

  @Override
  protected List<FrameworkCommand> getFrameworkCommands(ComponentData data, @Nullable Component component, @NotNull ProgressIndicator pi)
    throws FrameworkDescriptionProvider.FrameworkExecutionException, FrameworkDescriptionProvider.FrameworkParseException {
    // The description is built first because command parsing writes the generated help into it.
    FrameworkDescription framework = getFrameworkDescription(data);
    try {
      return SymfonyComponentUtils.getFrameworkCommands(data.getPath(), pi, framework);
    }
    catch (ExecutionException e) {
      // Wraps the failure so callers only deal with the provider's declared exception types.
      throw new FrameworkDescriptionProvider.FrameworkExecutionException(e);
    }
  }

  @Override
  public String getFrameworkName() {
    return FRAMEWORK_NAME;
  }

  @Override
  public ComponentData getFrameworkUserData(@Nullable Component component) throws RunCanceledByUserException {
    SymfonyComponentDataDialog dialog = SymfonyComponentDataDialog.getInstance(component);
    dialog.show();
    // Cancelling or closing the dialog ends the run by throwing, so callers never receive data
    // from a dialog that was not confirmed.
    if (!dialog.isOK()) {
      throw new RunCanceledByUserException();
    }
    return dialog.getData();
  }

  @Override
  public String getFrameworkId() {
    return FRAMEWORK_ID;
  }

  @Override
  public ComponentData parseUserData(FrameworkConfigurationDescription framework) {
    final String alias = framework.getAlias();
    // Reverses getFrameworkDescription: the saved invoke text is split back into at most two path
    // elements.
    return ComponentData.create(SymfonyComponentUtils.parseInvokeText(framework), alias);
  }

}
