/*
 * Builds the launcher for a local WebLogic server. The domain's startup script is checked once,
 * when the launcher is created, and then run every time a process is requested. Each run uses the
 * caller's working folder and environment, with JAVA_HOME taken from the chosen BEA release.
 */
package com.intellij.javaee.weblogic.runDebug.configuration;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.process.OSProcessHandler;
import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.javaee.run.localRun.ExecutableObject;
import com.intellij.javaee.run.localRun.ExecutableObjectStartupPolicy;
import com.intellij.javaee.weblogic.WeblogicBundle;
import com.intellij.javaee.weblogic.beaInstallation.BeaVersion;
import com.intellij.openapi.util.SystemInfo;

import java.io.File;
import java.util.Map;

import org.jetbrains.annotations.NonNls;

/**
 * A local WebLogic server starts from its domain's startup script, in the domain's folder, on the Java home of the
 * chosen BEA release.
 */
public class WeblogicStartupPolicy implements ExecutableObjectStartupPolicy {
  /**
   * The script name is fixed once, when the class loads, from the host operating system.
   */
  @NonNls public static final String STARTUP_SCRIPT = SystemInfo.isWindows ? "startWebLogic.cmd" : "startWebLogic.sh";

  public ExecutableObject createStartupScript(CommonModel model) throws ExecutionException {
    final WeblogicModel weblogicModel = (WeblogicModel)model.getServerModel();
    final File script = new File(weblogicModel.DOMAIN_PATH, STARTUP_SCRIPT);
    // The script is checked here, before any process exists, so a wrong domain path fails with a
    // message that names both the folder and the script.
    if (!script.isFile()) throw new ExecutionException(WeblogicBundle.message("error.no.domain", weblogicModel.DOMAIN_PATH, STARTUP_SCRIPT));
    // Looked up once and captured by the launcher below, so later changes to the server settings
    // do not reach processes it has already been asked to create.
    final BeaVersion version = weblogicModel.getBeaVersion();
    return new ExecutableObject() {
      public String getDisplayString() {
        return script.getPath();
      }

      public OSProcessHandler createProcessHandler(String workingDirectory, Map<String, String> envVariables) throws ExecutionException {
        GeneralCommandLine commandLine = new GeneralCommandLine(script.getPath());
        // A working folder given by the caller takes precedence over the domain folder.
        commandLine.setWorkDirectory(workingDirectory != null ? workingDirectory : weblogicModel.DOMAIN_PATH);
        commandLine.getEnvironment().putAll(envVariables);
        // Set after the caller's variables, so the release's Java home replaces any JAVA_HOME
        // among them; where the release names none, the caller's or the inherited value stays.
        if (version != null && version.getJavaHome() != null) commandLine.withEnvironment("JAVA_HOME", version.getJavaHome());
        return new OSProcessHandler(commandLine);
      }
    };
  }
}
