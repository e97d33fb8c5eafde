package com.jetbrains.php.framework;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.RunCanceledByUserException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.process.OSProcessHandler;
import com.intellij.execution.process.ProcessOutputTypes;
import com.intellij.execution.process.ScriptRunnerUtil;
import com.intellij.ide.DataManager;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.text.StringUtil;
import com.jetbrains.php.framework.generators.FrameworkDescriptionProvider;

import java.awt.Component;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FrameworkUtils {
  private FrameworkUtils() {
  }

  /** The id of the tool a description of an older format names (its name starts with the tool's), or null. */
  @Nullable
  public static String getFrameworkId(@NotNull String frameworkName) {
    for (FrameworkDescriptionProvider provider : FrameworkDescriptionProvider.EP_NAME.getExtensions()) {
      if (frameworkName.startsWith(provider.getFrameworkName().replaceAll(" ", "_"))) return provider.getFrameworkId();
    }
    return null;
  }

  /** The name of the tool of the id, or null. */
  @Nullable
  public static String getFrameworkName(@Nullable String frameworkId) {
    for (FrameworkDescriptionProvider provider : FrameworkDescriptionProvider.EP_NAME.getExtensions()) {
      if (frameworkId != null && frameworkId.equals(provider.getFrameworkId())) return provider.getFrameworkName();
    }
    return null;
  }

  @Nullable
  public static Project getProject(@Nullable Component component) {
    return component == null ? null : CommonDataKeys.PROJECT.getData(DataManager.getInstance().getDataContext(component));
  }

  /** The date and time, as tool description names end with. */
  @NonNls
  public static String getCurrentFormattedDate() {
    return new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
  }

  public static void checkProgress(@Nullable ProgressIndicator pi) throws RunCanceledByUserException {
    if (pi != null && pi.isCanceled()) throw new RunCanceledByUserException();
  }

  public static ScriptRunnerUtil.ScriptOutput executeCommandWithFullOutput(@NotNull String[] command, @Nullable String workingDirectory,
                                                                           boolean outputExpected, boolean ignoreExitCode)
    throws ExecutionException {
    return executeCommandWithFullOutput(command, workingDirectory, outputExpected, ignoreExitCode, false, false);
  }

  /**
   * Runs the command to its end. Its standard output (with the error output where asked) is the output to parse; a
   * failing exit code (unless ignored) or, where output is expected, no output is an execution failure. A tool asked
   * not to colour its output gets a dumb terminal.
   */
  public static ScriptRunnerUtil.ScriptOutput executeCommandWithFullOutput(@NotNull String[] command, @Nullable String workingDirectory,
                                                                           boolean outputExpected, boolean ignoreExitCode,
                                                                           final boolean withErrorOutput, boolean noColors)
    throws ExecutionException {
    GeneralCommandLine commandLine = new GeneralCommandLine(command[0]);
    commandLine.addParameters(Arrays.asList(command).subList(1, command.length));
    if (workingDirectory != null) commandLine.withWorkDirectory(workingDirectory);
    if (noColors) commandLine.getEnvironment().put("TERM", "dumb");
    OSProcessHandler handler = new OSProcessHandler(commandLine);
    ScriptRunnerUtil.ScriptOutput output = new ScriptRunnerUtil.ScriptOutput(
      (Key key) -> key == ProcessOutputTypes.STDOUT || withErrorOutput && key == ProcessOutputTypes.STDERR);
    handler.addProcessListener(output);
    handler.startNotify();
    handler.waitFor();
    Integer exitCode = handler.getExitCode();
    if (!ignoreExitCode && exitCode != null && exitCode != 0) {
      throw new ExecutionException(StringUtil.join(command, " ") + ": exit code " + exitCode + "\n" + output.getDescriptiveOutput());
    }
    if (outputExpected && output.getFilteredOutput().trim().isEmpty()) {
      throw new ExecutionException(StringUtil.join(command, " ") + ": no output\n" + output.getDescriptiveOutput());
    }
    return output;
  }

  /**
   * Starts the command typed in the console: a tool's alias is replaced by the tool's invoke text, other text runs as it
   * is; in the project's folder.
   */
  public static OSProcessHandler startCommand(@NotNull Project project, @NotNull String commandText) throws ExecutionException {
    java.util.List<String> words = unquote(StringUtil.splitHonorQuotes(commandText.trim(), ' '));
    if (words.isEmpty()) throw new ExecutionException("No command");
    String invokeText = com.jetbrains.php.framework.data.FrameworkDataService.getAliasesAndInvokeTexts(project).get(words.get(0));
    java.util.List<String> command = new java.util.ArrayList<String>();
    if (invokeText != null) {
      command.addAll(unquote(StringUtil.splitHonorQuotes(invokeText, ' ')));
      command.addAll(words.subList(1, words.size()));
    }
    else {
      command.addAll(words);
    }
    return new FrameworkExecutionProcessCreator(command.get(0), command.subList(1, command.size()), project.getBasePath()).createProcessHandler();
  }

  private static java.util.List<String> unquote(java.util.List<String> words) {
    java.util.List<String> result = new java.util.ArrayList<String>();
    for (String word : words) {
      if (!word.isEmpty()) result.add(StringUtil.unquoteString(word));
    }
    return result;
  }
}
