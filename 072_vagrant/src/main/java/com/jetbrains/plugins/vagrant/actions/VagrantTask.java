/*
 * Holds one vagrant invocation, made by create from a project, an executable path, an optional
 * folder and arguments. createCommandLine puts the arguments after the executable and sets the
 * working folder only when one is given. When a project is given, it also adds each environment
 * variable from the project's VagrantManager. startProcess builds that command line and launches
 * it. For example, create(null, "vagrant", "/box", "status") gives "vagrant status" run in /box
 * with no added variables.
 */
package com.jetbrains.plugins.vagrant.actions;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.openapi.project.Project;
import com.jetbrains.plugins.vagrant.VagrantManager;

import java.util.Arrays;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * One run of the vagrant executable with its arguments, in a folder when one is given, with the
 * project's Vagrant environment variables.
 */
public class VagrantTask {
  @Nullable private final Project myProject;
  private final String myVagrantPath;
  @Nullable private final String myFolder;
  private final String[] myArguments;

  private VagrantTask(@Nullable Project project, String vagrantPath, @Nullable String folder, String[] arguments) {
    myProject = project;
    myVagrantPath = vagrantPath;
    myFolder = folder;
    myArguments = arguments;
  }

  public static VagrantTask create(@Nullable Project project, String vagrantPath, @Nullable String folder, String... arguments) {
    return new VagrantTask(project, vagrantPath, folder, arguments);
  }

  public GeneralCommandLine createCommandLine() {
    GeneralCommandLine commandLine = new GeneralCommandLine(myVagrantPath);
    commandLine.addParameters(Arrays.asList(myArguments));
    if (myFolder != null) commandLine.setWorkDirectory(myFolder);
    if (myProject != null) {
      // Each project variable is added with its own withEnvironment call.
      for (Map.Entry<String, String> env : VagrantManager.getInstance(myProject).getEnvs().entrySet()) {
        commandLine.withEnvironment(env.getKey(), env.getValue());
      }
    }
    return commandLine;
  }

  public Process startProcess() throws ExecutionException {
    return createCommandLine().createProcess();
  }
}
