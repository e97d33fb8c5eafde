package com.intellij.j2ee.webSphere.runDebug.configuration;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.process.OSProcessHandler;
import com.intellij.j2ee.webSphere.admin.WebSphereAdminLibertyServerImpl;
import com.intellij.javaee.oss.admin.JavaeeAdmin;
import com.intellij.javaee.oss.admin.JavaeeAdminClientImpl;
import com.intellij.javaee.oss.server.JavaeeParameters;
import com.intellij.javaee.oss.server.JavaeeServerInstance;
import com.intellij.javaee.oss.server.JavaeeServerInstanceImpl;
import com.intellij.javaee.run.localRun.CommandLineExecutableObject;
import com.intellij.javaee.run.localRun.ExecutableObject;
import com.intellij.openapi.util.SystemInfo;

import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NonNls;

/**
 * Base handler for Liberty servers. It drives the Liberty server script with run and stop commands
 * for the model's server, and passes debug options through the JVM_ARGS environment variable.
 * Admin operations go through a Liberty admin implementation built from the model's config
 * accessor and a flag saying whether the server is local. The server port is not detectable, and
 * changed files are not copied.
 */
public abstract class WebSphereLibertyHandler implements WebSphereProfileHandler {
  @NonNls
  public static final String DEBUG_ENV_VARIABLE = "JVM_ARGS";

  private final WebSphereModel myServerModel;

  public WebSphereLibertyHandler(final WebSphereModel serverModel) {
    myServerModel = serverModel;
  }

  protected final WebSphereModel getServerModel() {
    return myServerModel;
  }

  @Override
  public boolean isDetectableServerPort() {
    return false;
  }

  @Override
  public void updateChangedFiles(final Set<String> changedFiles) {
  }

  @Override
  public ExecutableObject createStartupExecutable() {
    final JavaeeParameters params = new JavaeeParameters();
    // The startup command line is built once, when the executable is created: script path, "run",
    // server name.
    getScriptParameters(params, "run");
    return new CommandLineExecutableObject(params.get(), null) {
      @Override
      public OSProcessHandler createProcessHandler(String workingDirectory, Map<String, String> envVariables) throws ExecutionException {
        // The debug options are patched into the environment before the base class starts the
        // process, so the Liberty script picks them up from JVM_ARGS.
        WebSphereStartupExecutable.patchDebugEnvVar(envVariables, DEBUG_ENV_VARIABLE);
        return super.createProcessHandler(workingDirectory, envVariables);
      }
    };
  }

  @Override
  public void getShutdownParameters(JavaeeParameters params, boolean isDebugMode) {
    getScriptParameters(params, "stop");
  }

  /**
   * Picks server.bat on Windows and server elsewhere, resolved through the config accessor, and
   * then appends the command and the server name.
   */
  private void getScriptParameters(JavaeeParameters params, String command) {
    String script = SystemInfo.isWindows ? "server.bat" : "server";
    params.add(myServerModel.getLibertyConfigAccessor().getScriptPath(script));
    params.add(command);
    params.add(myServerModel.SERVER_NAME);
  }

  @Override
  public JavaeeAdmin createServerAdmin(final JavaeeServerInstance serverInstance) throws Exception {
    return new JavaeeAdminClientImpl(new WebSphereAdminLibertyServerImpl(myServerModel.getLibertyConfigAccessor(), isLocalhost()));
  }

  protected final boolean isLocalhost() {
    return JavaeeServerInstanceImpl.isLocalhost(myServerModel.getCommonModel());
  }

  @Override
  public String getDebugEnvVarName() {
    return DEBUG_ENV_VARIABLE;
  }
}
