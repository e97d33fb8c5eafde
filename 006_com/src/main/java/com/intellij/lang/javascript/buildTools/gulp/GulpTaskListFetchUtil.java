/*
 * Runs gulp's task listing under the Node interpreter from the project's gulp settings and turns
 * the printed task tree into a GulpfileStructure of tasks and their dependency names. listTasks
 * reads the settings and calls doListTasks, which builds the command line, launches it, waits in
 * captureTasksFetchOutput, checks for timeout and exit code, then parses stdout with
 * parseTasksOutput. Each failure becomes a GulpTaskFetchException carrying the command line, plus
 * the handler and output once the process has started. showError and hideError then open, raise or
 * remove a run-console tab tied to that exception's command line through COMMAND_LINE_KEY, which
 * is matched by reference.
 */
package com.intellij.lang.javascript.buildTools.gulp;

import com.google.common.base.Splitter;
import com.intellij.execution.ExecutionException;
import com.intellij.execution.ExecutionManager;
import com.intellij.execution.Executor;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.executors.DefaultRunExecutor;
import com.intellij.execution.filters.Filter;
import com.intellij.execution.filters.OpenFileHyperlinkInfo;
import com.intellij.execution.filters.TextConsoleBuilder;
import com.intellij.execution.filters.TextConsoleBuilderFactory;
import com.intellij.execution.process.BaseOSProcessHandler;
import com.intellij.execution.process.KillableColoredProcessHandler;
import com.intellij.execution.process.ProcessAdapter;
import com.intellij.execution.process.ProcessEvent;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.process.ProcessOutput;
import com.intellij.execution.process.ProcessOutputTypes;
import com.intellij.execution.process.ProcessTerminatedListener;
import com.intellij.execution.ui.ConsoleView;
import com.intellij.execution.ui.ConsoleViewContentType;
import com.intellij.execution.ui.RunContentDescriptor;
import com.intellij.execution.ui.RunContentManager;
import com.intellij.execution.ui.actions.CloseAction;
import com.intellij.javascript.nodejs.BaseNodeJSFilter;
import com.intellij.lang.javascript.buildTools.gulp.rc.GulpNonSharedSettings;
import com.intellij.lang.javascript.buildTools.gulp.rc.GulpNonSharedSettingsManager;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.ActionToolbar;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.CharsetToolkit;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.ui.content.Content;
import com.intellij.util.Function;
import com.intellij.util.ObjectUtils;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.webcore.util.CommandLineUtil;
import com.intellij.webcore.util.ProcessOutputCatcher;

import icons.JavaScriptLanguageIcons;

import java.awt.BorderLayout;
import java.io.File;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GulpTaskListFetchUtil {
  private static final Logger LOG = Logger.getInstance(GulpTaskListFetchUtil.class);
  /**
   * Stored on a tab's content by showError; findDescriptor compares it with ==, so a tab is found
   * only with the same GeneralCommandLine object, not an equal one.
   */
  private static final Key<GeneralCommandLine> COMMAND_LINE_KEY = Key.create("command line of gulp list");

  private GulpTaskListFetchUtil() {
  }

  /**
   * On failure, logs the message, command line and any captured exit code, stdout and stderr, then
   * rethrows the same exception so the caller can pass it to showError.
   */
  @NotNull
  public static GulpfileStructure listTasks(@NotNull Project project, @NotNull VirtualFile gulpfile) throws GulpTaskFetchException {
    GulpNonSharedSettings settings = GulpNonSharedSettingsManager.getInstance(project).get();
    GulpfileStructure structure;
    try {
      structure = doListTasks(settings.getNodeInterpreterPath(), settings.getGulpPackageDirPath(), gulpfile);
      LOG.info(structure.getTasks().size() + " gulp tasks has been successfully fetched");
    }
    catch (GulpTaskFetchException e) {
      StringBuilder buf = new StringBuilder();
      buf.append(e.getMessage());
      buf.append("\nCommand: ").append(e.getCommandLine().getCommandLineString());
      ProcessOutput output = e.getProcessOutput();
      // Output is null when the process could not be launched; only the message, command and cause
      // are logged then.
      if (output != null) {
        buf.append("\nExit code: ").append(output.getExitCode());
        buf.append("\nSTDOUT:\n").append(output.getStdout());
        buf.append("\nSTDERR:\n").append(output.getStderr());
      }
      LOG.info(buf.toString(), e.getCause());
      throw e;
    }
    return structure;
  }

  @NotNull
  private static GulpfileStructure doListTasks(@NotNull String nodeInterpreter, @NotNull String gulpPackageDir, @NotNull VirtualFile gulpfile)
    throws GulpTaskFetchException {
    String gulpfilePath = FileUtil.toSystemDependentName(gulpfile.getPath());
    GeneralCommandLine commandLine = createTasksFetchCommandLine(nodeInterpreter, gulpPackageDir, gulpfilePath);
    LOG.info("Fetching gulp tasks: " + commandLine.getCommandLineString());
    long startTimeMillis;
    ProcessOutput processOutput;
    KillableColoredProcessHandler processHandler;
    try {
      processHandler = KillableColoredProcessHandler.create(commandLine);
    }
    catch (ExecutionException e) {
      throw new GulpTaskFetchException("cannot launch external process", gulpfilePath, commandLine, null, null, e);
    }

    // Timing starts after the process is created, so the reported duration covers only the wait;
    // for example 300000 ms formats as "300.0 sec".
    startTimeMillis = System.currentTimeMillis();
    processOutput = captureTasksFetchOutput(processHandler);
    if (processOutput.isTimeout()) {
      long duration = System.currentTimeMillis() - startTimeMillis;
      String message = String.format("timed limit exceeded (%.1f sec), external process was terminated forcibly", (double)duration / 1000);
      throw new GulpTaskFetchException(message, gulpfilePath, commandLine, processHandler, processOutput, null);
    }
    if (processOutput.getExitCode() != 0) {
      throw new GulpTaskFetchException("external process finished with error exit code " + processOutput.getExitCode(), gulpfilePath,
                                       commandLine, processHandler, processOutput, null);
    }

    // The map keeps the order of the printed output, so tasks are listed in that order.
    final Map<String, List<String>> data = parseTasksOutput(processOutput.getStdout());
    GulpfileStructure structure = new GulpfileStructure(gulpfile);
    // The structure is created first because each GulpTask is built with a reference to it;
    // setTasks then attaches the list.
    List<GulpTask> tasks = ContainerUtil.map(data.entrySet(), new Function<Map.Entry<String, List<String>>, GulpTask>() {
      @Override
      public GulpTask fun(Map.Entry<String, List<String>> entry) {
        return new GulpTask(structure, entry.getKey(), entry.getValue());
      }
    });
    structure.setTasks(tasks);
    return structure;
  }

  @NotNull
  public static LinkedHashMap<String, List<String>> parseTasksOutput(@NotNull String output) {
    List<String> lines = ContainerUtil.newArrayList(Splitter.on('\n').split(output));
    LinkedHashMap<String, List<String>> res = new LinkedHashMap<>();
    String topLevelName = null;
    List<String> children = null;
    for (String line : lines) {
      line = trimPrefix(line);
      // Blank lines are skipped without closing the current task, so children after a blank line
      // still attach to it.
      if (line.isEmpty()) continue;
      char firstChar = line.charAt(0);
      if (isPseudoTreeStartChar(firstChar)) {
        if (topLevelName != null) {
          // A new top-level line closes the previous task; a task without children is stored with
          // an empty list, never null.
          res.put(topLevelName, ObjectUtils.notNull(children, Collections.<String>emptyList()));
        }
        // If the line has no space, getName gives null, and the task is not stored when the next
        // line closes it.
        topLevelName = getName(line, 0);
        children = null;
      }
      else if (line.length() >= 3 && (firstChar == '\u2502' || firstChar == ' ') && line.charAt(1) == ' ' &&
               isPseudoTreeStartChar(line.charAt(2))) {
        String childName = getName(line, 3);
        if (children == null) {
          children = ContainerUtil.newArrayList();
        }
        children.add(childName);
      }
      else {
        // Any other non-empty line, such as the "Tasks for" header, ends the current group; child
        // lines that follow before a new top-level line are collected but then dropped, since no
        // name is held.
        if (topLevelName != null) {
          res.put(topLevelName, ObjectUtils.notNull(children, Collections.<String>emptyList()));
          topLevelName = null;
          children = null;
        }
      }
    }
    // Flushes the last task, because no further line closes it.
    if (topLevelName != null) {
      res.put(topLevelName, ObjectUtils.notNull(children, Collections.<String>emptyList()));
    }
    return res;
  }

  @Nullable
  private static String getName(@NotNull String line, int fromInd) {
    int startInd = line.indexOf(' ', fromInd);
    if (startInd >= 0) {
      return line.substring(startInd + 1);
    }
    return null;
  }

  private static boolean isPseudoTreeStartChar(int ch) {
    return ch == '\u251C'/*├*/ || ch == '\u2514'/*└*/ || ch == '\u250C'/*┌*/;
  }

  @NotNull
  private static String trimPrefix(@NotNull String line) {
    int endInd = line.indexOf(']');
    if (endInd >= 0 && line.charAt(0) == '[') {
      if (endInd + 1 < line.length() && line.charAt(endInd + 1) == ' ') {
        endInd++;
      }
      return line.substring(endInd + 1);
    }
    return line;
  }

  @NotNull
  private static ProcessOutput captureTasksFetchOutput(@NotNull final BaseOSProcessHandler processHandler) {
    final AtomicBoolean taskOutputStarted = new AtomicBoolean(false);
    processHandler.addProcessListener(new ProcessAdapter() {
      @Override
      public void onTextAvailable(ProcessEvent event, Key outputType) {
        // Only stdout is scanned; stderr and system messages cannot trigger the early stop.
        if (outputType == ProcessOutputTypes.STDERR || outputType == ProcessOutputTypes.SYSTEM) return;
        String text = event.getText();
        if (text != null && text.contains("Tasks for")) {
          taskOutputStarted.set(true);
          // The listener detaches after the first match, so later output is not scanned.
          processHandler.removeProcessListener(this);
        }
      }
    });

    ProcessOutputCatcher catcher = new ProcessOutputCatcher(processHandler);
    // The listener is registered before notification starts, so no early stdout text is missed.
    catcher.startNotify();
    ProcessOutput output = catcher.getOutput();
    for (int i = 0; i < 300; i++) {
      // When run reports completion within the slice, the output is returned as is, leaving the
      // exit-code check to doListTasks.
      if (catcher.run(1000)) {
        return output;
      }
      if (taskOutputStarted.get()) {
        break;
      }
    }
    if (taskOutputStarted.get()) {
      if (!catcher.run(2000)) {
        catcher.terminateAndWait();
        if (output.getStderr().isEmpty()) {
          // A process killed after printing its task list with nothing on stderr gets exit code 0,
          // so doListTasks goes on to parse stdout.
          output.setExitCode(0);
        }
        else {
          output.setTimeout();
        }
      }
    }
    else {
      catcher.terminateAndWait();
      output.setTimeout();
    }
    return output;
  }

  @NotNull
  private static GeneralCommandLine createTasksFetchCommandLine(@NotNull String nodeInterpreter,
                                                                @NotNull String gulpPackageDir,
                                                                @NotNull String gulpfilePath) {
    GeneralCommandLine commandLine = new GeneralCommandLine();
    // UTF-8 decoding is needed so the box-drawing tree characters reach the parser intact.
    commandLine.setCharset(CharsetToolkit.UTF8_CHARSET);
    CommandLineUtil.configureEnvironment(commandLine, true, Collections.<String, String>emptyMap());
    File gulpfileDir = new File(gulpfilePath).getParentFile();
    // getParentFile is null for a path with no parent; the working directory is then left unset
    // and only a warning is logged.
    if (gulpfileDir != null) {
      commandLine.setWorkDirectory(gulpfileDir);
    }
    else {
      LOG.warn("Cannot determine working directory for gulpfile: " + gulpfilePath);
    }
    commandLine.setExePath(nodeInterpreter);
    String gulpMainFile = formatGulpMainFilePath(gulpPackageDir);
    commandLine.addParameter(gulpMainFile);
    commandLine.addParameter("--no-color");
    commandLine.addParameter("--gulpfile");
    commandLine.addParameter(gulpfilePath);
    commandLine.addParameter("--tasks");
    return commandLine;
  }

  @NotNull
  private static String formatGulpMainFilePath(@NotNull String gulpPackageDir) {
    gulpPackageDir = FileUtil.toSystemDependentName(gulpPackageDir);
    return StringUtil.trimEnd(gulpPackageDir, File.separator) + File.separator + "bin" + File.separator + "gulp.js";
  }

  /**
   * Reuses an existing tab for the same command line object by bringing it to the front; otherwise
   * builds a new tab, shows it, and tags its content with the command line so later calls find it.
   */
  public static void showError(@NotNull Project project, @NotNull GulpTaskFetchException e) {
    RunContentManager runContentManager = ExecutionManager.getInstance(project).getContentManager();
    RunContentDescriptor descriptor = findDescriptor(runContentManager, e.getCommandLine());
    Executor executor = DefaultRunExecutor.getRunExecutorInstance();
    if (descriptor != null) {
      runContentManager.toFrontRunContent(executor, descriptor);
    }
    else {
      descriptor = createDescriptor(project, e, executor);
      runContentManager.showRunContent(executor, descriptor);
      COMMAND_LINE_KEY.set(descriptor.getAttachedContent(), e.getCommandLine());
    }
  }

  /**
   * Removes the tab tied to this exception's command line; does nothing if no such tab exists.
   */
  public static void hideError(@NotNull Project project, @NotNull GulpTaskFetchException e) {
    RunContentManager runContentManager = ExecutionManager.getInstance(project).getContentManager();
    RunContentDescriptor descriptor = findDescriptor(runContentManager, e.getCommandLine());
    Executor executor = DefaultRunExecutor.getRunExecutorInstance();
    if (descriptor != null) {
      runContentManager.removeRunContent(executor, descriptor);
    }
  }

  /**
   * Builds the error console: a still-running process is attached so its further output and
   * termination appear live, then printInfo writes the failure report. The toolbar gets the Stop
   * action when registered, the console's own actions and a Close action.
   */
  @NotNull
  private static RunContentDescriptor createDescriptor(@NotNull Project project,
                                                       @NotNull GulpTaskFetchException e,
                                                       @NotNull Executor executor) {
    ConsoleView consoleView = createConsoleView(project);
    ProcessHandler processHandler = e.getProcessHandler();
    if (processHandler != null && !processHandler.isProcessTerminated()) {
      consoleView.attachToProcess(processHandler);
      ProcessTerminatedListener.attach(processHandler);
    }
    printInfo(project, consoleView, e);
    DefaultActionGroup actions = new DefaultActionGroup();
    JPanel consoleComponent = createConsoleComponent(consoleView, actions);
    AnAction stopAction = ActionManager.getInstance().getAction("Stop");
    if (stopAction != null) {
      actions.add(stopAction);
    }
    actions.addAll(consoleView.createConsoleActions());
    RunContentDescriptor descriptor = new GulpRunContentDescriptor(consoleView, processHandler, consoleComponent);
    // CloseAction needs the descriptor, so it is added last, to the same group object the toolbar
    // was built from.
    actions.add(new CloseAction(executor, descriptor, project));
    return descriptor;
  }

  @Nullable
  private static RunContentDescriptor findDescriptor(@NotNull RunContentManager runContentManager,
                                                     @NotNull GeneralCommandLine commandLine) {
    for (RunContentDescriptor descriptor : runContentManager.getAllDescriptors()) {
      Content content = descriptor.getAttachedContent();
      if (COMMAND_LINE_KEY.get(content) == commandLine) {
        return descriptor;
      }
    }
    return null;
  }

  /**
   * Prints the header with a link to the gulpfile when it resolves to a valid file, otherwise the
   * plain path. It then prints the error message, the command line, and either the captured output
   * or, when there is none, the launch failure's cause.
   */
  private static void printInfo(@NotNull Project project,
                                @NotNull ConsoleView view,
                                @NotNull GulpTaskFetchException e) {
    view.print("Failed to list gulp tasks in ", ConsoleViewContentType.NORMAL_OUTPUT);
    VirtualFile file = LocalFileSystem.getInstance().findFileByPath(FileUtil.toSystemDependentName(e.getGulpfilePath()));
    if (file != null && file.isValid()) {
      view.printHyperlink(GulpUtil.getRelativePath(project, file), new OpenFileHyperlinkInfo(project, file, -1, -1));
    }
    else {
      view.print(e.getGulpfilePath(), ConsoleViewContentType.NORMAL_OUTPUT);
    }
    view.print(": ", ConsoleViewContentType.NORMAL_OUTPUT);
    view.print(e.getMessage() + "\n\n", ConsoleViewContentType.ERROR_OUTPUT);
    view.print(e.getCommandLine().getCommandLineString(), ConsoleViewContentType.SYSTEM_OUTPUT);
    view.print("\n", ConsoleViewContentType.SYSTEM_OUTPUT);
    ProcessOutput output = e.getProcessOutput();
    if (output != null) {
      String stdout = output.getStdout();
      String stderr = output.getStderr();
      view.print(stdout, ConsoleViewContentType.NORMAL_OUTPUT);
      // Adds a line break only when both streams have text and stdout does not end with one, so
      // stderr starts on its own line.
      if (!stdout.isEmpty() && !stderr.isEmpty() && !stdout.endsWith("\n")) {
        view.print("\n", ConsoleViewContentType.NORMAL_OUTPUT);
      }
      view.print(stderr, ConsoleViewContentType.ERROR_OUTPUT);
      ProcessHandler processHandler = e.getProcessHandler();
      // The exit-code line is printed only for a finished process; a running one gets its end
      // reported by the ProcessTerminatedListener attached in createDescriptor.
      if (processHandler == null || processHandler.isProcessTerminated()) {
        view.print("\nProcess finished with exit code " + output.getExitCode() + "\n", ConsoleViewContentType.SYSTEM_OUTPUT);
      }
    }
    else {
      Throwable cause = e.getCause();
      String message = cause != null ? cause.getMessage() : null;
      if (message != null) {
        view.print(message + "\n", ConsoleViewContentType.SYSTEM_OUTPUT);
        // "error=2" is the operating system's missing-file code in process-launch messages; the
        // PATH hint is shown only when the executable was given as a bare name without any path
        // separator.
        if (message.contains("error=2")) {
          String exePath = e.getCommandLine().getExePath();
          if (!exePath.contains("\\") && !exePath.contains("/")) {
            view.print("\nLooks like the \"" + exePath + "\" command isn't in your system path.\n", ConsoleViewContentType.NORMAL_OUTPUT);
          }
        }
      }
    }
  }

  @NotNull
  private static ConsoleView createConsoleView(@NotNull Project project) {
    TextConsoleBuilder consoleBuilder = TextConsoleBuilderFactory.getInstance().createBuilder(project);
    consoleBuilder.filters(new Filter[]{new BaseNodeJSFilter(project)});
    return consoleBuilder.getConsole();
  }

  @NotNull
  private static JPanel createConsoleComponent(@NotNull ConsoleView consoleView, @NotNull DefaultActionGroup actions) {
    JPanel panel = new JPanel(new BorderLayout());
    panel.add(consoleView.getComponent(), BorderLayout.CENTER);
    // The false argument makes the toolbar vertical, matching its place on the panel's west side.
    ActionToolbar actionToolbar = ActionManager.getInstance().createActionToolbar("unknown", actions, false);
    panel.add(actionToolbar.getComponent(), BorderLayout.WEST);
    return panel;
  }

  /**
   * Tab with a fixed title and the gulp icon; prohibiting content reuse keeps the error tab from
   * being replaced by a later run.
   */
  private static class GulpRunContentDescriptor extends RunContentDescriptor {
    public GulpRunContentDescriptor(@NotNull ConsoleView view, @Nullable ProcessHandler handler, @NotNull JPanel component) {
      super(view, handler, component, "Failed to list gulp tasks", JavaScriptLanguageIcons.BuildTools.Gulp16);
    }

    @Override
    public boolean isContentReuseProhibited() {
      return true;
    }
  }
}
