package com.jetbrains.php.framework.generators;

import com.intellij.execution.RunCanceledByUserException;
import com.intellij.openapi.progress.ProgressIndicator;
import com.jetbrains.php.framework.data.FrameworkCommand;
import com.jetbrains.php.framework.data.FrameworkConfigurationDescription;
import com.jetbrains.php.framework.data.FrameworkDescription;

import java.awt.Component;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A tool description provider over the data that says where the tool is (asked in a dialog, or read back from an
 * existing description's invoke text).
 */
public abstract class AbstractFrameworkDescriptionProvider<T> implements FrameworkDescriptionProvider {
  public abstract FrameworkDescription getFrameworkDescription(T data);

  protected abstract List<FrameworkCommand> getFrameworkCommands(T data, @Nullable Component component, @NotNull ProgressIndicator pi)
    throws FrameworkExecutionException, FrameworkParseException, RunCanceledByUserException;

  /** The data of the dialog; cancelling it throws. */
  @Nullable
  public abstract T getFrameworkUserData(@Nullable Component component) throws RunCanceledByUserException;

  /** The data an existing description of this tool was made from. */
  public abstract T parseUserData(FrameworkConfigurationDescription framework);

  @NotNull
  @Override
  public FrameworkConfigurationDescription createDescription(@Nullable Component component, @NotNull ProgressIndicator pi)
    throws RunCanceledByUserException, FrameworkExecutionException, FrameworkParseException {
    return createDescription(getFrameworkUserData(component), component, pi);
  }

  /** The description of the tool the data names, with the commands the tool gives. */
  @NotNull
  public FrameworkConfigurationDescription createDescription(T data, @Nullable Component component, @NotNull ProgressIndicator pi)
    throws RunCanceledByUserException, FrameworkExecutionException, FrameworkParseException {
    List<FrameworkCommand> commands = getFrameworkCommands(data, component, pi);
    FrameworkDescription framework = commands.isEmpty() ? getFrameworkDescription(data) : commands.get(0).getFrameworkDescription();
    return new FrameworkConfigurationDescription(framework, commands);
  }
}
