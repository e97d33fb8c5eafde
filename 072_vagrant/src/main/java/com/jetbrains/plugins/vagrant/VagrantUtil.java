package com.jetbrains.plugins.vagrant;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.process.CapturingProcessHandler;
import com.intellij.execution.process.ProcessOutput;
import com.intellij.openapi.fileChooser.FileChooserDescriptorFactory;
import com.intellij.openapi.fileChooser.FileChooserFactory;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.remote.RemoteCredentials;
import com.jetbrains.plugins.vagrant.actions.VagrantTask;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Runs the vagrant executable for an instance folder: its SSH settings, its state, starting it.
 */
public class VagrantUtil {
  private VagrantUtil() {
  }

  /** The executable of the project's Vagrant setting (asking the user when asked to), else the application's. */
  public static String getVagrantExecutable(@Nullable Project project, boolean askIfNotSet) {
    return project != null ? VagrantManager.getInstance(project).getVagrantExecutable(askIfNotSet)
                           : VagrantSettings.getInstance().getVagrantExecutable();
  }

  /** "vagrant ssh-config" in the folder, parsed; a failed run is an IOException with vagrant's error output. */
  @NotNull
  public static VagrantSshConfig execSshConfigCommand(String executable, String folder) throws IOException {
    ProcessOutput output = run(executable, folder, "ssh-config");
    if (output.getExitCode() != 0) {
      throw new IOException("Can't get SSH settings of the Vagrant instance in " + folder + ": " + output.getStderr().trim());
    }
    return VagrantSshConfig.parse(folder, output.getStdoutLines());
  }

  /** The instance's SSH settings; a failed run ends in an IllegalStateException with its message. */
  @NotNull
  public static VagrantSshConfig vagrantSshConfig(@Nullable Project project, String executable, String folder) {
    try {
      return execSshConfigCommand(executable, folder);
    }
    catch (IOException e) {
      throw new IllegalStateException(e.getMessage(), e);
    }
  }

  @Nullable
  public static RemoteCredentials getVagrantCredentials(String folder) throws IOException {
    return VagrantSshConfig.createRemoteCredentials(execSshConfigCommand(VagrantSettings.getInstance().getVagrantExecutable(), folder));
  }

  /** True when "vagrant status" shows the instance running; a stopped one is started first when asked to. */
  public static boolean checkVagrantRunning(String folder, boolean runIfDown) {
    try {
      ProcessOutput status = run(VagrantSettings.getInstance().getVagrantExecutable(), folder, "status");
      if (status.getExitCode() == 0 && status.getStdout().contains(" running")) return true;
      if (!runIfDown) return false;
      runVagrant(folder);
      return true;
    }
    catch (IOException | ExecutionException e) {
      return false;
    }
  }

  /** "vagrant up" in the folder; a failed run is an ExecutionException with vagrant's error output. */
  public static void runVagrant(String folder) throws ExecutionException {
    try {
      ProcessOutput output = run(VagrantSettings.getInstance().getVagrantExecutable(), folder, "up");
      if (output.getExitCode() != 0) throw new ExecutionException(output.getStderr().trim());
    }
    catch (IOException e) {
      throw new ExecutionException(e.getMessage(), e);
    }
  }

  /** The vagrant executable the user picks, or null. */
  @Nullable
  public static String askVagrantExecutablePath(@Nullable Project project) {
    VirtualFile[] files = FileChooserFactory.getInstance()
      .createFileChooser(FileChooserDescriptorFactory.createSingleFileNoJarsDescriptor().withTitle("Choose Vagrant Executable"), project, null)
      .choose(null, project);
    return files.length == 1 ? files[0].getPath() : null;
  }

  private static ProcessOutput run(String executable, String folder, String... arguments) throws IOException {
    try {
      return new CapturingProcessHandler(VagrantTask.create(null, executable, folder, arguments).startProcess()).runProcess();
    }
    catch (ExecutionException e) {
      throw new IOException(e.getMessage(), e);
    }
  }
}
