package com.intellij.j2ee.webSphere.runDebug.configuration;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.process.OSProcessHandler;
import com.intellij.j2ee.webSphere.configuration.WebSphereServerConfiguration;
import com.intellij.javaee.run.localRun.CommandLineExecutableObject;

import java.util.Map;

/**
 * Starts a Full profile server: the profile's startServer script with the server's name.
 */
public class WebSphereStartupExecutable extends CommandLineExecutableObject {
  public WebSphereStartupExecutable(WebSphereServerConfiguration configuration) {
    super(new String[]{configuration.getProfile().getStartupScriptFile(), configuration.getServerName()}, null);
  }

  public OSProcessHandler createProcessHandler(String workingDirectory, Map<String, String> envVariables) throws ExecutionException {
    patchDebugEnvVar(envVariables, "DEBUG");
    return super.createProcessHandler(workingDirectory, envVariables);
  }

  /** The run's options in the variable (the debug options) go after what the variable holds in this environment already. */
  public static void patchDebugEnvVar(Map<String, String> envVariables, String name) {
    String options = envVariables.get(name);
    String present = System.getenv(name);
    if (options != null && present != null && !present.isEmpty()) envVariables.put(name, present + " " + options);
  }
}
