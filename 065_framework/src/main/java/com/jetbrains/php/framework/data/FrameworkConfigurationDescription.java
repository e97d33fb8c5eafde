/*
 * Pairs a tool's description with its list of commands. The name, enabled flag, alias, help and
 * invoke text are read straight from the tool description, so this class holds no copy of them.
 * Both parts are kept as given, so later changes to the passed list show through getCommands.
 */
package com.jetbrains.php.framework.data;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * A command line tool with its commands, as one description file holds them.
 */
public class FrameworkConfigurationDescription {
  private final FrameworkDescription myFramework;
  private final List<FrameworkCommand> myCommands;

  public FrameworkConfigurationDescription(@NotNull FrameworkDescription framework, @NotNull List<FrameworkCommand> commands) {
    myFramework = framework;
    myCommands = commands;
  }

  public FrameworkDescription getFramework() {
    return myFramework;
  }

  public List<FrameworkCommand> getCommands() {
    return myCommands;
  }

  public String getName() {
    return myFramework.getName();
  }

  public boolean isEnabled() {
    return myFramework.isEnabled();
  }

  public String getAlias() {
    return myFramework.getAlias();
  }

  public String getHelp() {
    return myFramework.getHelp();
  }

  public String getInvokeText() {
    return myFramework.getInvokeText();
  }
}
