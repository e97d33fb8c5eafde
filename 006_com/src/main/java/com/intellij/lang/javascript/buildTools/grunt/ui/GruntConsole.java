/*
 * Runs Grunt task lists in a console tab and reports how they ended. runTask saves all documents,
 * waits for pending console output to drain, then runWhenNoDeferredOutput reprints the old output
 * faded, builds the grunt command line, starts a killable process, folds the echoed command and
 * opens a local history action. On termination, a pooled-thread listener closes that action and
 * refreshes the Gruntfile directory. The toolbar rerun action stops a running process before
 * restarting it. For a single watch task, WatchTaskListener joins stdout chunks into lines and
 * feeds them to two state machines whose verdicts become notifications.
 */
package com.intellij.lang.javascript.buildTools.grunt.ui;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.actions.StopProcessAction;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.impl.ConsoleViewImpl;
import com.intellij.execution.process.KillableColoredProcessHandler;
import com.intellij.execution.process.ProcessAdapter;
import com.intellij.execution.process.ProcessEvent;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.process.ProcessOutputTypes;
import com.intellij.execution.process.ProcessTerminatedListener;
import com.intellij.execution.process.ScriptRunnerUtil;
import com.intellij.execution.ui.ConsoleViewContentType;
import com.intellij.history.LocalHistory;
import com.intellij.history.LocalHistoryAction;
import com.intellij.icons.AllIcons;
import com.intellij.lang.javascript.buildTools.grunt.GruntCliOptions;
import com.intellij.lang.javascript.buildTools.grunt.GruntUtil;
import com.intellij.lang.javascript.buildTools.grunt.structure.GruntTargetTask;
import com.intellij.lang.javascript.buildTools.grunt.structure.GruntTask;
import com.intellij.lang.javascript.buildTools.grunt.structure.GruntTaskList;
import com.intellij.lang.javascript.buildTools.grunt.structure.GruntfileStructure;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.ActionPlaces;
import com.intellij.openapi.actionSystem.ActionToolbar;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.FoldRegion;
import com.intellij.openapi.editor.FoldingModel;
import com.intellij.openapi.editor.markup.EffectType;
import com.intellij.openapi.editor.markup.TextAttributes;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.newvfs.RefreshQueue;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.ui.Gray;
import com.intellij.ui.SideBorder;
import com.intellij.ui.tabs.TabInfo;
import com.intellij.util.text.CharArrayUtil;
import com.intellij.util.ui.UIUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GruntConsole {

  private static final Logger LOG = Logger.getInstance(GruntConsole.class);

  private final Project myProject;
  private final ConsoleViewImpl myConsoleView;
  private final JPanel myPanel;
  private final StopProcessAction myStopProcessAction;
  private final ActionToolbar myActionToolbar;
  private final TabInfo myTabInfo;
  /**
   * Null until the first process starts. It is replaced on each successful start and left
   * unchanged when process creation fails, so a non-null value also means an earlier run happened
   * in this console.
   */
  private ProcessHandler myProcessHandler;
  /**
   * Opened once the process exists and closed by finishLocalHistoryAction after termination, so
   * file changes made by the task are grouped under one local history label.
   */
  private LocalHistoryAction myCurrentLocalHistoryAction;
  /**
   * Set before the busy check in runTask, so a rejected request still becomes what the rerun
   * action repeats.
   */
  private Pair<GruntTaskList, GruntCliOptions> myLastRunTask;

  public GruntConsole(@NotNull final Project project, @NotNull final TabInfo tabInfo, @NotNull final Disposable parentDisposable) {
    myProject = project;
    myTabInfo = tabInfo;
    myConsoleView = new ConsoleViewImpl(project, GlobalSearchScope.allScope(project), false, true);
    // Tied to the parent's lifetime; isReadyForTask reports false once the view has been disposed
    // this way.
    Disposer.register(parentDisposable, myConsoleView);
    myPanel = new JPanel(new BorderLayout(0, 0));
    myPanel.setBorder(new SideBorder(UIUtil.getBorderColor(), SideBorder.TOP));
    final JComponent consoleComponent = myConsoleView.getComponent();
    myPanel.add(consoleComponent, BorderLayout.CENTER);
    // Created without a process; runWhenNoDeferredOutput binds each new handler to it so Stop acts
    // on the current run.
    myStopProcessAction = new StopProcessAction("Stop", null, null);
    myActionToolbar = createActionToolbar();
    // Console actions from createConsoleActions act on whichever component is the toolbar's
    // target, so it must be the console component.
    myActionToolbar.setTargetComponent(consoleComponent);
    myPanel.add(myActionToolbar.getComponent(), BorderLayout.WEST);
  }

  @NotNull
  private ActionToolbar createActionToolbar() {
    final DefaultActionGroup group = new DefaultActionGroup();
    group.add(new GruntTaskRestartAction());
    group.add(myStopProcessAction);
    for (final AnAction action : myConsoleView.createConsoleActions()) {
      group.add(action);
    }
    // The false argument makes the toolbar vertical, which matches its WEST placement in the
    // panel.
    final ActionToolbar toolbar = ActionManager.getInstance().createActionToolbar(ActionPlaces.UNKNOWN, group, false);
    assert toolbar != null;
    return toolbar;
  }

  @NotNull
  public JComponent getComponent() {
    assert myPanel != null;
    return myPanel;
  }

  /**
   * Ready only when the view is alive, has no queued output left to print and has no live process.
   */
  public boolean isReadyForTask() {
    if (Disposer.isDisposed(myConsoleView)) {
      return false;
    }
    if (myConsoleView.isRunning()) {
      // outputting output from deferred queue, wait until it complete not to mess output
      return false;
    }
    return !isProcessRunning();
  }

  @NotNull
  public TabInfo getTabInfo() {
    assert myTabInfo != null;
    return myTabInfo;
  }

  @Nullable
  public ProcessHandler getProcessHandler() {
    return myProcessHandler;
  }

  /**
   * Posted to the UI thread because handleProcessTermination calls this from a pooled thread. The
   * null check lets repeated calls do nothing after the first.
   */
  public void finishLocalHistoryAction() {
    UIUtil.invokeLaterIfNeeded(new Runnable() {
      public void run() {
        if (myCurrentLocalHistoryAction != null) {
          myCurrentLocalHistoryAction.finish();
        }
        myCurrentLocalHistoryAction = null;
      }
    });
  }

  private static ConsoleViewContentType getPrevOutputType() {
    // Dims the reprinted text with a gray that suits the current light or dark theme. A new
    // content type is built on every call.
    final Color foregroundColor = UIUtil.isUnderDarcula() ? Gray.get(120) : Gray.get(85);
    final TextAttributes attributes = new TextAttributes(foregroundColor, null, null, EffectType.BOXED, 0);
    return new ConsoleViewContentType("FADE_TEXT", attributes);
  }

  /**
   * Callers should check isReadyForTask first, because a live process makes this throw. Documents
   * are saved so grunt reads the editor's current content, and the start waits until queued
   * console output has been printed.
   */
  public void runTask(@NotNull final GruntTaskList taskList, @NotNull final GruntCliOptions cliOptions) {
    myLastRunTask = Pair.create(taskList, cliOptions);

    if (isProcessRunning()) {
      throw new RuntimeException("Process handler is busy");
    }

    FileDocumentManager.getInstance().saveAllDocuments();
    myTabInfo.setText(taskList.getName());
    myConsoleView.performWhenNoDeferredOutput(new Runnable() {
      public void run() {
        runWhenNoDeferredOutput(taskList, cliOptions);
      }
    });
  }

  private void runWhenNoDeferredOutput(@NotNull GruntTaskList taskList, @NotNull GruntCliOptions cliOptions) {
    {
      // keep the previous output, shown faded
      String prevOutput = myConsoleView.getEditor().getDocument().getText();
      myConsoleView.clear();
      myConsoleView.print(prevOutput, getPrevOutputType());
      myConsoleView.scrollToEnd();
      // A non-null handler means an earlier run printed output here, so the runs are separated by
      // a blank line.
      if (myProcessHandler != null) {
        // output empty line between runs
        myConsoleView.print("\n", ConsoleViewContentType.SYSTEM_OUTPUT);
      }
    }

    final GeneralCommandLine commandLine = createCommandLine(taskList, cliOptions);
    final KillableColoredProcessHandler processHandler;
    try {
      processHandler = new KillableColoredProcessHandler(commandLine);
    }
    catch (ExecutionException e) {
      myConsoleView.print("$ " + commandLine.getCommandLineString() + "\n", ConsoleViewContentType.SYSTEM_OUTPUT);
      myConsoleView.print(e.getMessage() + "\n", ConsoleViewContentType.ERROR_OUTPUT);
      LOG.info("Can't run grunt task " + taskList.getName(), e);
      return;
    }
    myCurrentLocalHistoryAction = LocalHistory.getInstance().startAction("grunt " + taskList.getName());
    myConsoleView.print("$ ", ConsoleViewContentType.SYSTEM_OUTPUT);
    // The offset is taken after "$ " so that a fold starting here covers exactly the command text
    // the console shows once the process is attached and started.
    final int startFoldingOffset = myConsoleView.getContentSize();
    myConsoleView.attachToProcess(processHandler);
    processHandler.startNotify();
    foldCommandLine(commandLine, startFoldingOffset, taskList);
    myProcessHandler = processHandler;
    myStopProcessAction.setProcessHandler(processHandler);
    myActionToolbar.updateActionsImmediately();
    // Both listeners are added after startNotify, so they rely on the process not ending before
    // they are registered.
    refreshAfterTermination(taskList.getStructure(), myProcessHandler);
    installTerminationHandling(processHandler, taskList);
  }

  /**
   * The fold is built only after queued output is flushed, and only if the document holds the
   * command string at the recorded offset. For example, with offset 40 and a 60-character command,
   * the range 40 to 100 collapses to "grunt " plus the task list name.
   */
  private void foldCommandLine(@NotNull final GeneralCommandLine commandLine, final int startFoldingOffset,
                               @NotNull final GruntTaskList taskList) {
    myConsoleView.performWhenNoDeferredOutput(new Runnable() {
      public void run() {
        final Document document = myConsoleView.getEditor().getDocument();
        final String text = commandLine.getCommandLineString();
        if (CharArrayUtil.regionMatches(document.getCharsSequence(), startFoldingOffset, text)) {
          final int endFoldingOffset = startFoldingOffset + text.length();
          final FoldingModel foldingModel = myConsoleView.getEditor().getFoldingModel();
          foldingModel.runBatchFoldingOperation(new Runnable() {
            @Override
            public void run() {
              final FoldRegion region = foldingModel.addFoldRegion(startFoldingOffset, endFoldingOffset, "grunt " + taskList.getName());
              if (region != null) {
                region.setExpanded(false);
              }
            }
          });
        }
      }
    });
  }

  private void installTerminationHandling(@NotNull final ProcessHandler processHandler, @NotNull final GruntTaskList taskList) {
    // Prints the exit code line to the console when the process ends.
    ProcessTerminatedListener.attach(processHandler, myProject, "Process finished with exit code $EXIT_CODE$\n");
    final GruntTask watchTask = getWatchTask(taskList);
    if (watchTask != null) {
      processHandler.addProcessListener(new WatchTaskListener(myProject, watchTask));
    }
  }

  /**
   * Returns a task only for a one-task list. A target task is unwrapped to its core task just to
   * compare the name with "watch". The original task is returned, so the watch state can build a
   * title line that includes the target's name.
   */
  @Nullable
  private static GruntTask getWatchTask(@NotNull GruntTaskList taskList) {
    final List<GruntTask> tasks = taskList.getTasks();
    if (tasks.size() == 1) {
      GruntTask task = tasks.get(0);
      if (task instanceof GruntTargetTask) {
        final GruntTargetTask targetTask = (GruntTargetTask)task;
        task = targetTask.getCoreTask();
      }
      if (task.getName().equals("watch")) {
        return tasks.get(0);
      }
    }
    return null;
  }

  @Nullable
  private VirtualFile getRefreshRoot(@NotNull final String gruntfilePath) {
    final File gruntfile = new File(gruntfilePath);
    // Uses the directory holding the Gruntfile, falling back to the project base directory, which
    // may itself be null.
    final VirtualFile gruntfileDir = LocalFileSystem.getInstance().findFileByIoFile(gruntfile.getParentFile());
    if (gruntfileDir != null && gruntfileDir.isValid()) {
      return gruntfileDir;
    }
    return myProject.getBaseDir();
  }

  private void refreshAfterTermination(@NotNull final GruntfileStructure structure, @NotNull final ProcessHandler processHandler) {
    processHandler.addProcessListener(new ProcessAdapter() {
      public void processTerminated(final ProcessEvent event) {
        // Moved off the listener's thread, because the refresh and the history action are handed
        // to other threads from there.
        ApplicationManager.getApplication().executeOnPooledThread(new Runnable() {
          public void run() {
            handleProcessTermination(structure);
          }
        });
      }
    });
  }

  private void handleProcessTermination(@NotNull final GruntfileStructure structure) {
    // Nothing is refreshed or finished once the project is disposed.
    if (!myProject.isDisposed()) {
      final VirtualFile root = getRefreshRoot(structure.getSystemDependentGruntfilePath());
      finishLocalHistoryAction();
      if (root != null) {
        // Asynchronous recursive refresh, so files the task wrote become visible to the IDE.
        RefreshQueue.getInstance().refresh(true, true, null, ModalityState.any(), root);
      }
    }
  }

  private boolean isProcessRunning() {
    return myProcessHandler != null && !myProcessHandler.isProcessTerminated();
  }

  @NotNull
  private GeneralCommandLine createCommandLine(@NotNull final GruntTaskList taskList, @NotNull final GruntCliOptions cliOptions) {
    final GeneralCommandLine commandLine = GruntUtil.createTemplateGruntCommandLine(myProject,
                                                                                    taskList.getStructure().getSystemDependentGruntfilePath(),
                                                                                    false);
    if (cliOptions.isForce()) {
      commandLine.addParameter("--force");
    }
    if (cliOptions.isVerbose()) {
      commandLine.addParameter("--verbose");
    }

    // Flags come first, then task names in list order. For example, force and verbose with tasks
    // jshint and concat append "--force --verbose jshint concat" to the template command.
    for (GruntTask task : taskList.getTasks()) {
      commandLine.addParameter(task.getName());
    }

    assert commandLine != null;
    return commandLine;
  }

  /**
   * Runs on the UI thread. runTask still throws if a process is alive at that moment, so callers
   * only use this when nothing runs or the process has ended.
   */
  private void runLater(@NotNull final Pair<GruntTaskList, GruntCliOptions> info) {
    UIUtil.invokeLaterIfNeeded(new Runnable() {
      @Override
      public void run() {
        runTask(info.first, info.second);
      }
    });
  }

  private static boolean isCompletedLine(@NotNull String line) {
    // Requires the trailing newline, so only whole lines from getWholeLine can match.
    return line.startsWith("Completed in ") && line.endsWith(" - Waiting...\n");
  }

  /**
   * Repeats myLastRunTask. While a process runs it stops that process first.
   */
  private class GruntTaskRestartAction extends AnAction implements DumbAware {

    public void update(AnActionEvent e) {
      final Presentation presentation = e.getPresentation();

      final ProcessHandler processHandler = myProcessHandler;
      boolean running = processHandler != null && !processHandler.isProcessTerminated();

      // Shows a restart icon while a process is live and a run icon otherwise. The action stays
      // enabled unless the process is in the middle of terminating.
      presentation.setIcon(running ? AllIcons.Actions.Restart : AllIcons.Actions.Execute);
      final Pair<GruntTaskList, GruntCliOptions> lastRun = myLastRunTask;
      if (lastRun != null) {
        final GruntTaskList lastTaskList = lastRun.first;
        presentation.setText("Rerun " + lastTaskList.getName());
        presentation.setEnabled(processHandler == null || !processHandler.isProcessTerminating());
      }
      else {
        presentation.setText("Rerun");
        presentation.setEnabled(false);
      }
    }

    public void actionPerformed(AnActionEvent e) {
      final Pair<GruntTaskList, GruntCliOptions> lastRun = myLastRunTask;
      if (lastRun == null) {
        return;
      }
      final ProcessHandler processHandler = myProcessHandler;
      if (processHandler != null && !processHandler.isProcessTerminated()) {
        // The clock starts at the click. If termination arrives 3 seconds or more later, no rerun
        // happens.
        final long startTime = System.nanoTime();

        processHandler.addProcessListener(new ProcessAdapter() {
          @Override
          public void processTerminated(ProcessEvent event) {
            // Removed on first use so the rerun is tried at most once per click.
            processHandler.removeProcessListener(this);
            // rerun only if the running process stopped within 3 seconds
            long durationNano = System.nanoTime() - startTime;
            if (durationNano < TimeUnit.SECONDS.toNanos(3L)) {
              runLater(lastRun);
            }
          }
        });
        ApplicationManager.getApplication().executeOnPooledThread(new Runnable() {
          @Override
          public void run() {
            // Termination blocks for up to 1000 ms, so it runs on a pooled thread rather than the
            // UI thread.
            ScriptRunnerUtil.terminateProcessHandler(processHandler, 1000L, null);
          }
        });


      }
      else {
        runLater(lastRun);
      }
    }
  }

  /**
   * Added only when the run is a single watch task. Verdicts from the states go to GruntNotifier,
   * and the notifier is stopped when the process ends.
   */
  private static class WatchTaskListener extends ProcessAdapter {

    private final GruntNotifier myNotifier;
    /**
     * Holds stdout text received since the last newline.
     */
    private final StringBuilder myBuffer = new StringBuilder();
    private final GruntWatchTaskState[] myWatchTaskStates;

    private WatchTaskListener(@NotNull final Project project, @NotNull final GruntTask watchTask) {
      myNotifier = new GruntNotifier(project);
      myWatchTaskStates = new GruntWatchTaskState[]{
        new GruntWatchTaskVersion044State(),
        new GruntWatchTaskVersion061State(watchTask)
      };
      for (GruntWatchTaskState state : myWatchTaskStates) {
        state.init();
      }
    }

    @Override
    public void onTextAvailable(ProcessEvent event, Key outputType) {
      // Only stdout is parsed. System messages and stderr are dropped and do not enter the line
      // buffer.
      if (outputType == ProcessOutputTypes.SYSTEM
          || outputType == ProcessOutputTypes.STDERR) {
        return;
      }
      String line = getWholeLine(event.getText());
      Boolean success = null;
      // Each state is asked in array order and the first non-null verdict wins. A partial line is
      // offered through onLinePrefix instead, and myBuffer is still intact at that point.
      for (GruntWatchTaskState state : myWatchTaskStates) {
        if (line != null) {
          success = state.onLine(line);
        }
        else {
          success = state.onLinePrefix(myBuffer);
        }
        if (success != null) {
          break;
        }
      }
      if (success != null) {
        myNotifier.scheduleNotification(success);
        // Every state is reset after a verdict so the next watch cycle starts clean.
        for (GruntWatchTaskState state : myWatchTaskStates) {
          state.init();
        }
      }
    }

    @Nullable
    private String getWholeLine(@NotNull String textToAppend) {
      if (textToAppend.length() > 0 && textToAppend.charAt(textToAppend.length() - 1) == '\n') {
        if (myBuffer.length() == 0) {
          return textToAppend;
        }
        myBuffer.append(textToAppend);
        final String result = myBuffer.toString();
        myBuffer.setLength(0);
        return result;
      }
      else {
        myBuffer.append(textToAppend);
        return null;
      }
    }

    @Override
    public void processTerminated(ProcessEvent event) {
      myNotifier.stop();
    }
  }

  /**
   * Each state returns TRUE for a passed cycle, FALSE for a failed one, and null while undecided.
   */
  private static abstract class GruntWatchTaskState {
    public abstract void init();

    @Nullable
    public abstract Boolean onLine(@NotNull String line);

    @Nullable
    public Boolean onLinePrefix(@NotNull StringBuilder linePrefix) {
      return null;
    }
  }

  private static class GruntWatchTaskVersion044State extends GruntWatchTaskState {

    /**
     * Each flag is either 0 or 1; 1 marks that the matching summary line has been seen in the
     * current cycle.
     */
    private int myFailedState = 0;
    private int myPassedState = 0;

    public void init() {
      myFailedState = 0;
      myPassedState = 0;
    }

    @Override
    @Nullable
    public Boolean onLine(@NotNull String line) {
      // A warnings line marks the cycle as failed and "Done, without errors." marks it as passed,
      // each clearing the other flag. A verdict is only given on the next completed line. For
      // example, "Done, without errors.\n" followed by "Completed in … - Waiting...\n" yields
      // true.
      if (myFailedState == 0 && ("Aborted due to warnings.\n".equals(line) || "Done, but with warnings.\n".equals(line))) {
        myFailedState = 1;
        myPassedState = 0;
        return null;
      }
      if (myPassedState == 0 && "Done, without errors.\n".equals(line)) {
        myFailedState = 0;
        myPassedState = 1;
        return null;
      }
      if (myFailedState != 1 && myPassedState != 1) {
        return null;
      }
      if (!isCompletedLine(line)) {
        return null;
      }
      return myPassedState == 1;
    }
  }

  private static class GruntWatchTaskVersion061State extends GruntWatchTaskState {

    private final String myWatchTaskTitleLine;
    private boolean myFailedTaskEncountered = false;
    private boolean myWatchTaskTitleMatched = false;
    /**
     * init leaves this flag alone, so only the first title line in the process's life is ignored.
     * Later title lines each mark a watch cycle.
     */
    private boolean myWatchTaskTitleFirstMatchSkipped = false;

    public GruntWatchTaskVersion061State(GruntTask task) {
      if (task instanceof GruntTargetTask) {
        final GruntTargetTask targetTask = (GruntTargetTask)task;
        // A target task's title has the form Running "<name>" (<core name>) task. A plain task's
        // title has no parenthesised part.
        myWatchTaskTitleLine = "Running \"" + targetTask.getName() + "\" (" + targetTask.getCoreTask().getName() + ") task\n";
      }
      else {
        myWatchTaskTitleLine = "Running \"" + task.getName() + "\" task\n";
      }
    }

    public void init() {
      myFailedTaskEncountered = false;
      myWatchTaskTitleMatched = false;
    }

    @Override
    @Nullable
    public Boolean onLine(@NotNull String line) {
      // A failed-task warning records the failure but clears the title match, so a verdict also
      // needs a later title line.
      if (line.startsWith("Warning: Task \"") && line.endsWith("\" failed.\n")) {
        myFailedTaskEncountered = true;
        myWatchTaskTitleMatched = false;
        return null;
      }

      if (line.equals(myWatchTaskTitleLine)) {
        if (!myWatchTaskTitleFirstMatchSkipped) {
          myWatchTaskTitleFirstMatchSkipped = true;
          myWatchTaskTitleMatched = false;
          return null;
        }

        myWatchTaskTitleMatched = true;
        return null;
      }

      // A completed line or a bare "Waiting..." line ends a cycle. It gives a verdict only if the
      // title was matched, and otherwise resets the state.
      if (isCompletedLine(line)) {
        if (myWatchTaskTitleMatched) {
          return !myFailedTaskEncountered;
        }
        else {
          init();
        }
        return null;
      }
      if ("Waiting...\n".equals(line)) {
        if (myWatchTaskTitleMatched) {
          return !myFailedTaskEncountered;
        }
        else {
          init();
        }
        return null;
      }
      if ("Waiting...OK\n".equals(line)) {
        init();
        return null;
      }
      // Reported as failure whatever state the machine is in.
      if (line.startsWith("Warning: Exited with error code")) {
        return false;
      }
      return null;
    }

    @Override
    @Nullable
    public Boolean onLinePrefix(@NotNull StringBuilder linePrefix) {
      if (myFailedTaskEncountered && myWatchTaskTitleMatched && StringUtil.equals("Waiting...", linePrefix)) {
        return false;
      }
      return null;
    }
  }
}
