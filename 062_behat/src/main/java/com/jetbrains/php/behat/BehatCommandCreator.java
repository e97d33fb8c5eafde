/*
 * Builds the PHP command that runs a helper script on Behat. The interpreter comes from the
 * project, and Behat and its configuration file come from the project's local Behat settings.
 * Arguments go in a fixed order: the helper script, the Behat executable, the optional
 * configuration file, the optional scenario name, the caller's arguments, then the feature file.
 * Environment variables and the project base path as working directory are added last. Each helper
 * script is copied from the classpath folder /scripts into one shared temporary folder.
 */
package com.jetbrains.php.behat;

import com.intellij.execution.ExecutionException;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.jetbrains.php.behat.run.BehatRunConfiguration;
import com.jetbrains.php.behat.run.BehatRunnerSettings;
import com.jetbrains.php.behat.version.BehatVersionDetector;
import com.jetbrains.php.config.PhpProjectConfigurationFacade;
import com.jetbrains.php.config.commandLine.PhpCommandSettings;
import com.jetbrains.php.config.interpreters.PhpInterpreter;
import com.jetbrains.php.config.interpreters.PhpSdkType;
import com.jetbrains.php.remote.interpreter.PhpRemoteSdkAdditionalData;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The PHP command that runs a helper script (shipped in /scripts) on Behat: the script, the path to Behat, the
 * configuration file, what the run runs (a feature file, a scenario by name), then the given arguments.
 */
public class BehatCommandCreator {
  /**
   * Created on the first helper lookup and reused by every later one; it is only touched inside
   * the synchronized getHelperPath.
   */
  private static Path ourHelpersDir;

  private BehatCommandCreator() {
  }

  @Nullable
  public static PhpCommandSettings createCommand(@NotNull Project project,
                                                 @NotNull String helperScriptName,
                                                 @NotNull BehatRunConfiguration.Settings settings,
                                                 @NotNull Map<String, String> envs,
                                                 @NotNull List<String> arguments) throws ExecutionException {
    PhpInterpreter interpreter = PhpProjectConfigurationFacade.getInstance(project).getInterpreter();
    // With no project interpreter there is nothing to run the helper with, so the run fails with a
    // bundle message.
    if (interpreter == null) throw new ExecutionException(BehatBundle.message("behat.error.no.interpreter"));
    BehatSettings behat = BehatSettingsManager.getInstance(project).getLocalSettings();
    String behatPath = BehatVersionDetector.getPathToBehatExecutable(behat.getDefaultName(), behat.getBehatPath());
    // Fails both when no Behat path is set and when the detector cannot resolve the path to an
    // executable.
    if (StringUtil.isEmpty(behat.getBehatPath()) || behatPath == null) throw new ExecutionException(BehatBundle.message("behat.error.no.behat"));

    String interpreterPath = interpreter.getHomePath();
    // A local interpreter's home path is turned into its PHP binary; a remote interpreter keeps
    // its home path as given.
    if (!(interpreter.getPhpSdkAdditionalData() instanceof PhpRemoteSdkAdditionalData)) {
      VirtualFile binary = PhpSdkType.getPhpBinary(interpreterPath);
      if (binary == null) throw new ExecutionException(BehatBundle.message("behat.error.no.interpreter"));
      interpreterPath = binary.getPath();
    }
    PhpCommandSettings command = new PhpCommandSettings(interpreterPath, interpreter.getPhpSdkAdditionalData());
    // The helper script comes first, so everything after it reaches the script as its own
    // arguments.
    command.addArgument(getHelperPath(helperScriptName));
    command.addArgument(behatPath);
    if (StringUtil.isNotEmpty(behat.getConfigurationFilePath())) {
      command.addArgument("--config");
      command.addArgument(behat.getConfigurationFilePath());
    }
    BehatRunnerSettings runnerSettings = settings.getRunnerSettings();
    // The scenario name is passed only in Scenario scope and only when it is non-empty; in File
    // scope a leftover name is ignored.
    if (runnerSettings.getScope() == BehatRunnerSettings.Scope.Scenario && StringUtil.isNotEmpty(runnerSettings.getScenarioName())) {
      command.addArgument("--name");
      command.addArgument(runnerSettings.getScenarioName());
    }
    // The caller's arguments come after --name and before the file, e.g. "helper.php /x/bin/behat
    // --name Eating --dry-run /x/apples.feature".
    command.addArguments(arguments);
    if (StringUtil.isNotEmpty(runnerSettings.getFilePath())) {
      command.addArgument(runnerSettings.getFilePath());
    }
    command.addEnvs(envs);
    // The working directory is left unset when the project has no base path.
    if (project.getBasePath() != null) command.setWorkingDir(project.getBasePath());
    return command;
  }

  /** The helper script, copied out of the plug-in once. */
  @NotNull
  private static synchronized String getHelperPath(@NotNull String name) throws ExecutionException {
    // try-with-resources closes the classpath stream whether the copy works or fails.
    try (InputStream in = BehatCommandCreator.class.getResourceAsStream("/scripts/" + name)) {
      if (in == null) throw new ExecutionException("No helper script " + name);
      if (ourHelpersDir == null) ourHelpersDir = Files.createTempDirectory("behat-helpers");
      Path script = ourHelpersDir.resolve(name);
      // REPLACE_EXISTING recopies the script on every call, overwriting the earlier copy of the
      // same name.
      Files.copy(in, script, StandardCopyOption.REPLACE_EXISTING);
      // Separators become forward slashes, so "C:\tmp\h.php" is passed as "C:/tmp/h.php".
      return script.toString().replace(File.separatorChar, '/');
    }
    catch (IOException e) {
      // I/O failures surface as ExecutionException with the same message, so callers handle one
      // exception type.
      throw new ExecutionException(e.getMessage(), e);
    }
  }
}
