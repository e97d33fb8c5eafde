/*
 * Turns a GulpTaskSet into a running gulp process shown in the IDE. run and debug differ only in
 * the Executor passed to execute, which picks the tool window. execute reads the project's
 * machine-specific settings for the node interpreter and the gulp package folder, then builds the
 * command line. It starts the process, wires a console to it, shows the tab and only then starts
 * output notification. If the process cannot start, an error dialog is the only result.
 */
package com.intellij.lang.javascript.buildTools.gulp;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.ExecutionManager;
import com.intellij.execution.Executor;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.executors.DefaultDebugExecutor;
import com.intellij.execution.executors.DefaultRunExecutor;
import com.intellij.execution.filters.Filter;
import com.intellij.execution.filters.TextConsoleBuilder;
import com.intellij.execution.filters.TextConsoleBuilderFactory;
import com.intellij.execution.process.KillableColoredProcessHandler;
import com.intellij.execution.process.ProcessTerminatedListener;
import com.intellij.execution.ui.ConsoleView;
import com.intellij.execution.ui.ConsoleViewContentType;
import com.intellij.execution.ui.RunContentDescriptor;
import com.intellij.javascript.nodejs.BaseNodeJSFilter;
import com.intellij.lang.javascript.buildTools.gulp.rc.GulpNonSharedSettings;
import com.intellij.lang.javascript.buildTools.gulp.rc.GulpNonSharedSettingsManager;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.io.FileUtil;

import icons.JavaScriptLanguageIcons;

import java.io.File;

import org.jetbrains.annotations.NotNull;

/**
 * Runs gulp tasks: the project's node on gulp's bin/gulp.js with the gulpfile and the task names, in the gulpfile's
 * directory, shown in a console tab of the Run tool window.
 */
public class GulpTaskExecutor {
  private final Project myProject;

  public GulpTaskExecutor(@NotNull Project project) {
    myProject = project;
  }

  @NotNull
  public static GulpTaskExecutor getInstance(@NotNull Project project) {
    return ServiceManager.getService(project, GulpTaskExecutor.class);
  }

  /** Debugging needs the Node.js debugger, which is not part of this plug-in. */
  public boolean canDebug() {
    return false;
  }

  public void run(@NotNull GulpTaskSet taskSet) {
    execute(taskSet, DefaultRunExecutor.getRunExecutorInstance());
  }

  /** Without a debugger the tasks run as they do for run, in the Debug tool window. */
  public void debug(@NotNull GulpTaskSet taskSet) {
    execute(taskSet, DefaultDebugExecutor.getDebugExecutorInstance());
  }

  private void execute(@NotNull GulpTaskSet taskSet, @NotNull Executor executor) {
    GulpNonSharedSettings settings = GulpNonSharedSettingsManager.getInstance(myProject).get();
    // Uses platform separators, so the path given to gulp and printed in the console matches the
    // operating system.
    String gulpfilePath = FileUtil.toSystemDependentName(taskSet.getStructure().getGulpfile().getPath());
    GeneralCommandLine commandLine = new GeneralCommandLine();
    // gulp runs from the gulpfile's folder, so relative paths inside the gulpfile resolve there; a
    // path with no parent leaves the working directory unset.
    File gulpfileDir = new File(gulpfilePath).getParentFile();
    if (gulpfileDir != null) {
      commandLine.setWorkDirectory(gulpfileDir);
    }
    commandLine.setExePath(settings.getNodeInterpreterPath());
    // Runs gulp's own entry script under the configured node instead of a gulp command on the
    // PATH; with the default settings this is <project base>/node_modules/gulp/bin/gulp.js.
    commandLine.addParameter(new File(settings.getGulpPackageDirPath(), "bin" + File.separator + "gulp.js").getPath());
    // Keeps gulp's colored output, which the colored process handler renders in the console.
    commandLine.addParameter("--color");
    commandLine.addParameter("--gulpfile");
    commandLine.addParameter(gulpfilePath);
    // Example: a set of "build" and the default task ends the command line with "--gulpfile <path>
    // build default".
    for (String taskName : taskSet.getTaskNames()) {
      commandLine.addParameter(taskName);
    }
    KillableColoredProcessHandler processHandler;
    try {
      processHandler = KillableColoredProcessHandler.create(commandLine);
    }
    catch (ExecutionException e) {
      // No console tab is opened and no process exists, so nothing else needs cleaning up.
      Messages.showErrorDialog(myProject, e.getMessage(), "Cannot Run Gulp");
      return;
    }
    TextConsoleBuilder consoleBuilder = TextConsoleBuilderFactory.getInstance().createBuilder(myProject);
    consoleBuilder.filters(new Filter[]{new BaseNodeJSFilter(myProject)});
    ConsoleView console = consoleBuilder.getConsole();
    // Printed before attaching, so the command line heads the console output.
    console.print(commandLine.getCommandLineString() + "\n", ConsoleViewContentType.SYSTEM_OUTPUT);
    console.attachToProcess(processHandler);
    // $EXIT_CODE$ is replaced by the process's exit code when it ends.
    ProcessTerminatedListener.attach(processHandler, myProject, "\nProcess finished with exit code $EXIT_CODE$\n");
    // Tab title, e.g. "gulp build, default" for a set of "build" and the default task.
    RunContentDescriptor descriptor = new RunContentDescriptor(console, processHandler, console.getComponent(), "gulp " + taskSet.getName(),
                                                               JavaScriptLanguageIcons.BuildTools.Gulp16);
    ExecutionManager.getInstance(myProject).getContentManager().showRunContent(executor, descriptor);
    // Must come last: output starts to flow only now, after the console is attached and the tab is
    // shown, so none of it is lost.
    processHandler.startNotify();
  }
}
