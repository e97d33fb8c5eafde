/*
 * Serves as the base type for trace run configurations. Subclasses supply the trace config as
 * JSON, the command line to launch, an optional config file and the proxy port. Two empty hooks
 * report when the process starts and stops, and a subclass overrides them only if it needs to
 * react.
 */
package com.intellij.javascript.trace.execution;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.configurations.LocatableConfigurationBase;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public abstract class TraceRunConfiguration extends LocatableConfigurationBase {
  protected TraceRunConfiguration(Project project, ConfigurationFactory factory, String name) {
    super(project, factory, name);
  }

  @NotNull
  public abstract JSONObject getConfigJson();

  @NotNull
  public abstract GeneralCommandLine createCommandLine() throws ExecutionException;

  @Nullable
  public abstract VirtualFile getConfigFile();

  /**
   * Does nothing here; it receives the handler of the started process so that a subclass can
   * attach to it.
   */
  public void configurationStarted(@NotNull ProcessHandler processHandler) { }

  public void configurationStopped() { }

  public abstract int getProxyPort();
}
