/*
 * Produces a Behat step definition snippet for a Gherkin step by running a helper PHP script
 * through Behat in dry-run mode, limited to the step's scenario, and returns the script's standard
 * output as the snippet. makeSnippet calls getSnippetGenerationOutput, which builds the command
 * with createCommand and then runs it either on a remote interpreter, inside a blocking progress
 * task, or locally. Blank output, output starting with an error marker, and any ExecutionException
 * from the run all end up as a BehatSnippetGenerationException.
 */
package com.jetbrains.php.behat.steps.generation;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.process.ProcessOutput;
import com.intellij.execution.process.ScriptRunnerUtil;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.UIUtil;
import com.jetbrains.php.behat.BehatBundle;
import com.jetbrains.php.behat.BehatCommandCreator;
import com.jetbrains.php.behat.BehatUtil;
import com.jetbrains.php.behat.run.BehatRunConfiguration;
import com.jetbrains.php.behat.run.BehatRunnerSettings;
import com.jetbrains.php.config.commandLine.PhpCommandSettings;
import com.jetbrains.php.config.interpreters.PhpSdkAdditionalData;
import com.jetbrains.php.remote.PhpRemoteProcessUtil;
import com.jetbrains.php.remote.interpreter.PhpRemoteSdkAdditionalData;
import com.jetbrains.php.run.remote.PhpRemoteInterpreterManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.cucumber.psi.GherkinStep;

public class BehatRunStepDefinitionSnippetProvider implements BehatStepDefinitionsSnippetProvider {

  /**
   * Passed to Behat so that the scenario is walked in dry-run mode and step code is not executed.
   */
  private static final ArrayList<String> ARGUMENTS = ContainerUtil.newArrayList("--dry-run");
  /**
   * Name of the environment variable that hands the step text to the helper script; it is set only
   * when the step name is non-empty.
   */
  private static final String BEHAT_HELPER_STEP_NAME = "IDE_BEHAT_STEP_NAME";

  /**
   * Returns null when no command can be built, or when the remote interpreter manager is missing
   * (after a notification); otherwise returns the process stdout. In the remote case the Runnable
   * cannot throw checked exceptions, so failures are stored in Refs and rethrown here as
   * ExecutionException once the task is over.
   */
  @Nullable
  private static String getSnippetGenerationOutput(@NotNull final Project project, @NotNull GherkinStep step) throws ExecutionException {
    final PhpCommandSettings command = createCommand(step);
    if (command == null) {
      return null;
    }

    final PhpSdkAdditionalData data = command.getAdditionalData();
    if (data instanceof PhpRemoteSdkAdditionalData) {
      final PhpRemoteInterpreterManager manager = PhpRemoteInterpreterManager.getInstance();
      if (null == manager) {
        BehatUtil.showErrorNotification(project, null, "Remote interpreter can't be executed. Please enable the PHP Remote Interpreter plugin.");
        return null;
      }
      final Ref<String> error = new Ref<String>();
      final Ref<String> output = new Ref<String>();
      // The modal progress task is started from the UI thread and blocks until it finishes, so
      // output and error are already filled in when this call returns; the true flag passed below
      // makes the task cancellable.
      UIUtil.invokeAndWaitIfNeeded(new Runnable() {
        @Override
        public void run() {
          ProgressManager.getInstance().runProcessWithProgressSynchronously(new Runnable() {
            @Override
            public void run() {
              try {
                ProcessOutput processOutput = PhpRemoteProcessUtil.getProcessOutput(project, 
                                                                                    ((PhpRemoteSdkAdditionalData)data).getRemoteSdkCredentials(false), 
                                                                                    command.createGeneralCommandLine());
                output.set(processOutput.getStdout());
              }
              catch (ExecutionException e) {
                output.set(null);
                error.set(e.getMessage());
              }
              catch (InterruptedException e) {
                output.set(null);
                error.set(e.getMessage());
              }
            }
          }, BehatBundle.message("php.behat.step.definition.generating"), true, project, null);
        }
      });
      // A recorded error message takes precedence over output, which is null in that case anyway.
      if (!error.isNull()) {
        throw new ExecutionException(error.get());
      }
      return output.get();
    }

    // A local interpreter runs synchronously on the calling thread.
    return ScriptRunnerUtil.getProcessOutput(command.createGeneralCommandLine());
  }

  /**
   * Builds run settings scoped to one scenario, namely the feature file's path and the name of the
   * scenario holding the step, so Behat only processes that scenario. When BehatCommandCreator
   * yields null, null is passed up and makeSnippet treats it as empty output.
   */
  @Nullable
  private static PhpCommandSettings createCommand(@NotNull GherkinStep step) throws ExecutionException {
    final Project project = step.getProject();
    final BehatRunConfiguration.Settings settings = new BehatRunConfiguration.Settings();
    BehatRunnerSettings runnerSettings = new BehatRunnerSettings();
    runnerSettings.setScope(BehatRunnerSettings.Scope.Scenario);
    runnerSettings.setFilePath(step.getContainingFile().getVirtualFile().getPath());
    runnerSettings.setScenarioName(step.getStepHolder().getScenarioName());
    settings.setRunnerSettings(runnerSettings);

    // Runs the snippet generator script with no extra environment entries and with the dry-run
    // argument.
    PhpCommandSettings command =
      BehatCommandCreator.createCommand(project, "behat-snippet-generator.php", settings, Collections.<String, String>emptyMap(),
                                        ARGUMENTS);
    if (command == null) {
      return null;
    }
    final String stepName = step.getStepName();
    if (StringUtil.isNotEmpty(stepName)) {
      command.addEnv(BEHAT_HELPER_STEP_NAME, stepName);
    }
    return command;
  }

  @Override
  public String makeSnippet(@NotNull GherkinStep step,
                            @NotNull String stepKeyword,
                            @NotNull String stepName,
                            @Nullable BehatMultilineArgument multilineArgName,
                            @NotNull Set<String> occupiedMethodNames) throws BehatSnippetGenerationException {
    try {
      final String output = getSnippetGenerationOutput(step.getProject(), step);
      // A null result from getSnippetGenerationOutput also lands here, because null counts as
      // empty; the message is just the quoted step name.
      if (StringUtil.isEmptyOrSpaces(output)) {
        throw new ExecutionException("'" + step.getStepName() + "'");
      }
      // Output such as "#[error]:Undefined step" splits into ["#[error]", "Undefined step"], and
      // element 1 becomes the message. Any text after a second colon is lost. Without a colon the
      // quoted step name is used instead.
      if (StringUtil.startsWith(output, "#[error]")) {
        final List<String> split = StringUtil.split(output, ":");
        throw new BehatSnippetGenerationException(split.size()>1 ? split.get(1) : "'" + step.getStepName() + "'");
      }

      return output;
    }
    catch (ExecutionException e) {
      // Also wraps the blank-output ExecutionException thrown above.
      throw new BehatSnippetGenerationException(e);
    }
  }
}
