package com.intellij.javaee.oss.glassfish.server;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.process.OSProcessHandler;
import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.javaee.run.localRun.ExecutableObject;
import com.intellij.javaee.run.localRun.ExecutableObjectStartupPolicy;

import java.io.File;
import java.util.Map;

import org.jetbrains.annotations.NonNls;

/**
 * Starts and stops a local domain with the server's asadmin (bin/asadmin under the folder of the domains folder); the
 * shutdown restores the domain's Java options afterwards (GlassfishShutdownExecutableWrapper).
 */
public class GlassfishStartupPolicy implements ExecutableObjectStartupPolicy {
  public ExecutableObject createStartupScript(CommonModel model) {
    return new AsadminExecutable((GlassfishLocalModel)model.getServerModel(), "start-domain");
  }

  public ExecutableObject createShutdownExecutable(GlassfishLocalModel model) {
    return new GlassfishShutdownExecutableWrapper(new AsadminExecutable(model, "stop-domain"), model);
  }

  /** asadmin with the command and the domain (a domain folder given by its path as --domaindir and name). */
  private static class AsadminExecutable implements ExecutableObject {
    private final GeneralCommandLine myCommandLine = new GeneralCommandLine();

    AsadminExecutable(GlassfishLocalModel model, @NonNls String command) {
      myCommandLine.setExePath(new File(model.getBaseDir(), "bin/asadmin").getPath());
      myCommandLine.addParameter(command);
      File domain = new File(model.DOMAIN);
      if (domain.isAbsolute()) {
        myCommandLine.addParameter("--domaindir");
        myCommandLine.addParameter(domain.getParent());
        myCommandLine.addParameter(domain.getName());
      }
      else {
        myCommandLine.addParameter(model.DOMAIN);
      }
    }

    public String getDisplayString() {
      return myCommandLine.getCommandLineString();
    }

    public OSProcessHandler createProcessHandler(String workingDirectory, Map<String, String> envVariables) throws ExecutionException {
      myCommandLine.setWorkDirectory(workingDirectory);
      if (envVariables != null) myCommandLine.getEnvironment().putAll(envVariables);
      return new OSProcessHandler(myCommandLine);
    }
  }
}
