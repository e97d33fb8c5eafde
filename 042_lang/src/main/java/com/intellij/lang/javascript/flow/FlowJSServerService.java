package com.intellij.lang.javascript.flow;

import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.process.CapturingProcessHandler;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.process.ProcessOutput;
import com.intellij.lang.javascript.flow.protocol.FlowJSStandardOutputProtocol;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The project's Flow server: started through {@link FlowJSStandardOutputProtocol} while the Flow
 * settings enable it, stopped ("flow stop") on restart and when the project closes.
 */
public class FlowJSServerService implements Disposable {
  private static final Logger LOG = Logger.getInstance(FlowJSServerService.class);
  private static final int VERSION_TIMEOUT_MS = 5000;

  private final Project myProject;
  private FlowJSStandardOutputProtocol myProtocol;
  private ProcessHandler myServer;

  public FlowJSServerService(@NotNull Project project) {
    myProject = project;
  }

  @Nullable
  public static FlowJSServerService getService(@NotNull Project project) {
    return ServiceManager.getService(project, FlowJSServerService.class);
  }

  /** Stops the running server, then starts one with the current settings when they enable Flow. */
  public synchronized void restartService() {
    dispose();
    if (!FlowJSSettingsManager.getInstance(myProject).getFlowSettings().isEnabled()) return;
    FlowJSStandardOutputProtocol protocol = new FlowJSStandardOutputProtocol(myProject, true);
    try {
      myServer = protocol.connect();
      myProtocol = protocol;
      if (myServer != null) myServer.startNotify();
    }
    catch (Exception e) {
      LOG.warn("Cannot start the Flow server", e);
    }
  }

  /** The running server, or null. */
  @Nullable
  public synchronized ProcessHandler getServerProcess() {
    return myServer;
  }

  /** True when "flow version" at the path ends well within five seconds. */
  public static boolean isFlowServerAvailable(@Nullable String path, @NotNull Project project) {
    if (StringUtil.isEmptyOrSpaces(path)) return false;
    GeneralCommandLine commandLine = new GeneralCommandLine(path, "version");
    commandLine.withWorkDirectory(project.getBasePath());
    try {
      ProcessOutput output = new CapturingProcessHandler(commandLine).runProcess(VERSION_TIMEOUT_MS);
      return !output.isTimeout() && output.getExitCode() == 0;
    }
    catch (Exception e) {
      LOG.debug(e.getMessage(), e);
      return false;
    }
  }

  @Override
  public synchronized void dispose() {
    if (myProtocol != null) myProtocol.dispose();
    if (myServer != null) myServer.destroyProcess();
    myProtocol = null;
    myServer = null;
  }
}
