/*
 * Runs configured external tools ("watchers") in the background for a changed file, with at most
 * ten per-file jobs running at once. runTasksForFile expands the triggering file into root files,
 * each with its tasks, then starts each job or parks it in jobsInQueue. Each task builds its
 * command line under a read action and queues a background task from the EDT. That task runs the
 * process, turns filtered output into problems, shows or hides a console, refreshes output files
 * and notifies extension handlers. When a job's last task ends, its remove callback frees the slot
 * and resumes queued jobs, or reruns the job if a newer one replaced it.
 */
package com.intellij.plugins.watcher;

import com.intellij.codeInsight.daemon.DaemonCodeAnalyzer;
import com.intellij.execution.ExecutionException;
import com.intellij.execution.ExecutionManager;
import com.intellij.execution.RunContentExecutor;
import com.intellij.execution.configuration.EnvironmentVariablesComponent;
import com.intellij.execution.configurations.EncodingEnvironmentUtil;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.configurations.PathEnvironmentVariableUtil;
import com.intellij.execution.executors.DefaultRunExecutor;
import com.intellij.execution.process.BaseOSProcessHandler;
import com.intellij.execution.process.CapturingProcessHandler;
import com.intellij.execution.process.ColoredProcessHandler;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.process.ProcessOutput;
import com.intellij.execution.process.ProcessTerminatedListener;
import com.intellij.execution.ui.RunContentDescriptor;
import com.intellij.ide.macro.Macro;
import com.intellij.ide.macro.MacroManager;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationListener;
import com.intellij.notification.NotificationType;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.impl.SimpleDataContext;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.options.ShowSettingsUtil;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.Task;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Computable;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.util.ThrowableComputable;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.CharsetToolkit;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.openapi.vfs.encoding.EncodingManager;
import com.intellij.openapi.vfs.encoding.EncodingProjectManager;
import com.intellij.plugins.watcher.config.BackgroundTaskConsumer;
import com.intellij.plugins.watcher.config.FileDependencyFinder;
import com.intellij.plugins.watcher.config.FileTypeBackgroundTaskConsumer;
import com.intellij.plugins.watcher.config.OutputFilesHandler;
import com.intellij.plugins.watcher.config.WatchersConfigurable;
import com.intellij.plugins.watcher.model.ProjectTasksOptions;
import com.intellij.plugins.watcher.model.TaskOptions;
import com.intellij.plugins.watcher.problems.TaskProblemDescription;
import com.intellij.plugins.watcher.problems.TaskProblemFinder;
import com.intellij.plugins.watcher.util.HistoryProcessListener;
import com.intellij.plugins.watcher.util.TaskUtils;
import com.intellij.plugins.watcher.util.WatchedFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.tools.FilterInfo;
import com.intellij.util.Consumer;
import com.intellij.util.SystemProperties;
import com.intellij.util.containers.ConcurrentHashMap;
import com.intellij.util.containers.ConcurrentHashSet;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.UIUtil;

import gnu.trove.THashMap;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.event.HyperlinkEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TaskRunnerImpl extends TaskRunner {
  static final Logger LOG = Logger.getInstance(TaskRunner.class);
  /**
   * Attached to console process handlers so a later run of the same task on the same file can find
   * that console and hide it.
   */
  static final Key<Pair<TaskOptions, VirtualFile>> TASK_AND_FILE_KEY = Key.create("task.and.file.key");

  /**
   * Cap on entries in jobsInProgress; jobs arriving while it is reached wait in jobsInQueue until
   * a running job finishes.
   */
  private static final int MAX_RUNNING_JOBS = 10;
  /**
   * One entry per file, holding the latest job for it; a put for a file that is already running
   * replaces the job, and the remove callback later notices the mismatch and reruns the newer job.
   */
  private final ConcurrentHashMap<VirtualFile, Pair<DataContext, List<TaskOptions>>> jobsInProgress =
    new ConcurrentHashMap<VirtualFile, Pair<DataContext, List<TaskOptions>>>();
  /**
   * Jobs suspended because the cap was reached, taken in arrival order by the remove callback as
   * slots free up.
   */
  private final ConcurrentLinkedQueue<Pair<DataContext, List<TaskOptions>>> jobsInQueue =
    new ConcurrentLinkedQueue<Pair<DataContext, List<TaskOptions>>>();
  private final TaskProblemsHolder myProblemsHolder = new TaskProblemsHolder();

  /**
   * URLs of output files whose VFS refresh is in progress in refreshOutput; inRefreshState answers
   * from this set.
   */
  private final Set<String> myFilesInRefreshState = new ConcurrentHashSet<String>();

  @NotNull
  @Override
  public TaskProblemsHolder getProblemsHolder() {
    return myProblemsHolder;
  }

  @Override
  public boolean inRefreshState(@NotNull String fileUrl) {
    return myFilesInRefreshState.contains(fileUrl);
  }

  @Override
  public void runTasksForFile(DataContext mainDataContext, final List<TaskOptions> allOptions) {
    Project project = CommonDataKeys.PROJECT.getData(mainDataContext);
    assert project != null;
    if (project.isDisposed()) {
      return;
    }

    VirtualFile initialFile = CommonDataKeys.VIRTUAL_FILE.getData(mainDataContext);
    if (initialFile == null || !initialFile.isValid()) {
      return;
    }

    LOG.debug(jobsInProgress.size() + " jobs are running at the moment.");
    
    Map<VirtualFile, List<TaskOptions>> data = computeFilesAndTasksToPerform(project, initialFile, allOptions);
    // each file gets its own job
    for (Map.Entry<VirtualFile, List<TaskOptions>> entry : data.entrySet()) {
      VirtualFile file = entry.getKey();
      List<TaskOptions> options = entry.getValue();
      
      // The per-file context overrides only VIRTUAL_FILE and falls back to mainDataContext for
      // other keys, so file macros expand against the root file while PROJECT stays available.
      Map<String, Object> fileMap = Collections.<String, Object>singletonMap(CommonDataKeys.VIRTUAL_FILE.getName(), file);
      DataContext dataContext = SimpleDataContext.getSimpleContext(fileMap, mainDataContext);
      Pair<DataContext, List<TaskOptions>> job = Pair.create(dataContext, options);
      // The cap is checked before the per-file map, so once ten jobs run, even a job for an
      // already running file is queued rather than replacing it.
      if (jobsInProgress.size() >= MAX_RUNNING_JOBS) {
        LOG.debug("Suspend " + file.getName());
        jobsInQueue.add(job);
      }
      else if (jobsInProgress.put(file, job) == null) {
        // put returned null, so no job for this file was running and this one starts now.
        runTasksForFileImpl(job);
      }
      else {
        // The put replaced a running job for the same file; that job's remove callback will find
        // the map holding a different job and run this one afterwards.
        LOG.debug("Queue " + file.getName());
      }
    }
  }

  /**
   * Builds a map from each file to run on to its tasks. A task with no "$File" in its arguments or
   * working dir runs once on initialFile. Other tasks run on every root from TaskUtils.findRoots,
   * skipping roots whose extracted creator task name equals this task's name and, when syntax
   * checking is on, roots with errors. Two tasks that share a root end up in one list and so in
   * one job.
   */
  @NotNull
  private static Map<VirtualFile, List<TaskOptions>> computeFilesAndTasksToPerform(@NotNull Project project,
                                                                                   @NotNull VirtualFile initialFile,
                                                                                   @NotNull List<TaskOptions> options) {
    Map<VirtualFile, List<TaskOptions>> result = new THashMap<VirtualFile, List<TaskOptions>>();
    for (TaskOptions option : options) {
      // notNullize gives a non-null string to compare against the created-task name of each root.
      String optionName = StringUtil.notNullize(option.getName());

      // no need to search root files when the task doesn't depend on the file
      if (!dependOnFile(option)) {
        LOG.debug("Options don't depend on any file " + options.toString());
        if (option.isCheckSyntaxErrors() && TaskUtils.hasErrors(project, initialFile)) {
          LOG.debug(initialFile.getName() + " has syntax errors. Skip task " + optionName);
          continue;
        }
        addTask(result, initialFile, option);
        continue;
      }

      List<VirtualFile> roots = TaskUtils.findRoots(initialFile, project, option);
      for (VirtualFile rootFile : roots) {
        // skip the files created by this task
        if (optionName.equals(TaskUtils.extractCreatedTaskName(rootFile))) {
          continue;
        }

        if (option.isCheckSyntaxErrors() && TaskUtils.hasErrors(project, rootFile)) {
          LOG.debug(rootFile.getName() + " has syntax errors. Skip task " + optionName);
          continue;
        }

        addTask(result, rootFile, option);
      }
    }
    
    return result;
  }

  /**
   * Only arguments and working dir are searched, not program or output. Example: arguments "-o
   * $FileDir$" contain "$File", so the task is per root file; "--all" alone does not.
   */
  private static boolean dependOnFile(TaskOptions option) {
    String fileBasedMacroPrefix = "$File";
    return StringUtil.notNullize(option.getArguments()).contains(fileBasedMacroPrefix) ||
           StringUtil.notNullize(option.getWorkingDir()).contains(fileBasedMacroPrefix);
  }

  /**
   * Get-or-create of the list for a file, keeping tasks in the order the options were given.
   */
  private static void addTask(Map<VirtualFile, List<TaskOptions>> result, VirtualFile file, TaskOptions option) {
    List<TaskOptions> options = result.get(file);
    if (options == null) {
      options = new ArrayList<TaskOptions>();
      result.put(file, options);
    }
    options.add(option);
  }
  
  /**
   * Starts every task of a job. The null check covers the rerun path, where jobsInProgress.get may
   * find no entry. An invalid file's entry is removed so it no longer counts toward the cap.
   */
  private void runTasksForFileImpl(@Nullable final Pair<DataContext, List<TaskOptions>> job) {
    if (job == null) {
      return;
    }

    final VirtualFile file = CommonDataKeys.VIRTUAL_FILE.getData(job.getFirst());
    if (file == null) {
      return;
    }
    if (!file.isValid()) {
      jobsInProgress.remove(file);
      return;
    }

    LOG.debug("Run tasks " + TaskUtils.getPresentableNames(job.getSecond()) + " for " + file.getName());
    // Shared by all tasks of this job; every remove callback built from it decrements it, and only
    // the call that brings it to zero finishes the job.
    final AtomicInteger tasksToFinish = new AtomicInteger(job.getSecond().size());
    for (TaskOptions taskOptions : job.getSecond()) {
      if (dependOnFile(taskOptions)) {
        // A file-type consumer can veto file-dependent tasks for this PSI file; a vetoed task
        // still runs its remove callback so the countdown stays in step.
        FileTypeBackgroundTaskConsumer consumer = BackgroundTaskConsumer.findConsumerByFileType(file.getFileType());
        if (consumer != null && !consumer.isAvailable(PsiManager.getInstance(CommonDataKeys.PROJECT.getData(job.getFirst())).findFile(file))) {
          if (LOG.isDebugEnabled()) {
            LOG.debug("Skip task " + taskOptions.getName() + " for " + file.getName());
          }
          createRemoveJob(file, job, tasksToFinish).run();
          continue;
        }
      }
      try {
        runTask(file, job, taskOptions, tasksToFinish);
      }
      catch (Throwable e) {
        LOG.info("Cannot run " + taskOptions.getName() + " file watcher", e);
      }
    }
  }

  /**
   * Returns the per-task completion callback. Example: a job of three tasks drops the counter
   * 3→2→1 and returns, and only the third call reaches zero and goes on. remove(file, job)
   * succeeds only while the map still holds this exact job object. If it does, the slot is freed
   * and queued jobs are resumed up to the cap. If not, a newer job replaced this one during the
   * run and is started now.
   */
  private Runnable createRemoveJob(@NotNull final VirtualFile file, final Pair<DataContext, List<TaskOptions>> job,
                                   final AtomicInteger tasksToFinish) {
    return new Runnable() {
      @Override
      public void run() {
        if (tasksToFinish.decrementAndGet() > 0) {
          return;
        }

        if (jobsInProgress.remove(file, job)) {
          while (!jobsInQueue.isEmpty() && jobsInProgress.size() < MAX_RUNNING_JOBS) {
            Pair<DataContext, List<TaskOptions>> jobInQueue = jobsInQueue.poll();
            // Another thread can empty the queue between isEmpty and poll, so a null poll result
            // is skipped.
            if (jobInQueue == null) continue;
            VirtualFile virtualFile = CommonDataKeys.VIRTUAL_FILE.getData(jobInQueue.getFirst());
            if (virtualFile == null) continue;
            LOG.debug("Resume job " + virtualFile.getName());
            // As in runTasksForFile, a resumed job for a file that already has a running job only
            // replaces it and is not started here.
            if (jobsInProgress.put(virtualFile, jobInQueue) == null) {
              runTasksForFileImpl(jobInQueue);
            }
          }
        }
        else {
          LOG.debug(file.getName() + " is dirty. Rerun job.");
          Pair<DataContext, List<TaskOptions>> lastJob = jobsInProgress.get(file);
          runTasksForFileImpl(lastJob);
        }
      }
    };
  }

  private void runTask(@NotNull final VirtualFile file, final Pair<DataContext, List<TaskOptions>> job, final TaskOptions taskOptions,
                       final AtomicInteger tasksToFinish) {
    final DataContext dataContext = job.getFirst();
    // Created once per task; each ending path (command-line failure, success or cancel) runs it so
    // the job's counter is decremented.
    final Runnable removeJob = createRemoveJob(file, job, tasksToFinish);

    final Project project = CommonDataKeys.PROJECT.getData(dataContext);
    if (project == null) {
      LOG.warn("No project!");
      return;
    }

    final GeneralCommandLine commandLine;

    // The command line is built before anything is scheduled; a failure disables this watcher,
    // notifies the user and counts the task as finished.
    try {
      commandLine = createCommandLine(dataContext, taskOptions);
    }
    catch (Exception e) {
      LOG.debug(e);
      disableWatcherAndNotify(e, project, taskOptions);
      removeJob.run();
      return;
    }    

    LOG.debug("Run task " + taskOptions.getName() + " for " + file.getName());

    // the background task is queued from the EDT
    ApplicationManager.getApplication().invokeLater(new Runnable() {
      @Override
      public void run() {
        // Cancellable background task: run executes off the EDT, then onSuccess or onCancel
        // follows, and each runs removeJob. ModalityState.any lets it be queued even while a modal
        // dialog is open.
        new Task.Backgroundable(project, "tasks", true) {

          // Stays null if the process could not be started, which makes handleSuccess return at
          // once.
          ProcessOutput output = null;
          private CapturingProcessHandler myProcessHandler;
          private HistoryProcessListener myHistoryProcessListener;

          @Override
          public void run(@NotNull final ProgressIndicator indicator) {
            indicator.setText("Executing '" + taskOptions.getName() + "' task");
            indicator.setFraction(0.0);

            try {
              // The capturing handler collects stdout and stderr into a ProcessOutput;
              // runProcessWithProgressIndicator blocks until the process ends or the indicator is
              // cancelled. The history listener is kept so its record can be applied to the
              // console handler in showOrHideRunWindowIfNeeded.
              myProcessHandler = new CapturingProcessHandler(commandLine);
              ProcessTerminatedListener.attach(myProcessHandler);
              myHistoryProcessListener = new HistoryProcessListener();
              myProcessHandler.addProcessListener(myHistoryProcessListener);
              output = myProcessHandler.runProcessWithProgressIndicator(indicator);
            }
            catch (ExecutionException e) {
              LOG.info(e);
              disableWatcherAndNotify(e, project, taskOptions);
            }

            indicator.setFraction(1.0);
          }

          @Override
          public void onSuccess() {
            super.onSuccess();
            handleSuccess();
            removeJob.run();
          }

          // Order matters: problems are parsed first, then the console is shown or hidden, then
          // outputs are refreshed under a write action, then handlers are notified, and
          // dependencies come last.
          public void handleSuccess() {
            if (output == null) {
              return;
            }

            LOG.debug(commandLine.getCommandLineString() + " exited with exit code: " + output.getExitCode());
            LOG.debug(output.getStdout());
            LOG.debug(output.getStderr());

            if (taskOptions.getOutputFilters().length > 0) {
              processFilters(project, output, taskOptions, file, commandLine.getWorkDirectory());
            }
            
            showOrHideRunWindowIfNeeded();

            // refresh the output file and the corresponding directories to make it appear in the project view
            List<VirtualFile> outputFiles = ApplicationManager.getApplication().runWriteAction(new Computable<List<VirtualFile>>() {
              @Override
              public List<VirtualFile> compute() {
                try {
                  return refreshOutputFiles(isBadExitCode(output));
                }
                catch (Macro.ExecutionCancelledException e) {
                  LOG.debug(e);
                  disableWatcherAndNotify(e, project, taskOptions);
                }
                return Collections.emptyList();
              }
            });

            for (OutputFilesHandler outputFilesHandler : OutputFilesHandler.EP_NAME.getExtensions()) {
              outputFilesHandler.handleRefresh(dataContext, file, taskOptions, outputFiles);
            }

            // updates the generated files of the dependencies
            updateOutputFilesOfDependencies();
          }

          // With ALWAYS every run gets a console; with ERROR only runs with a bad exit code do.
          // Otherwise any open console tagged with this task-and-file pair is hidden. A shown
          // console wraps the finished process in a ColoredProcessHandler, adds one link filter
          // per output regexp, and is disposed together with the project.
          private void showOrHideRunWindowIfNeeded() {
            if (myProject == null || myProject.isDisposed()) return;
            
            final Pair<TaskOptions, VirtualFile> taskAndFilePair = Pair.create(taskOptions, file);
            if (taskOptions.getExitCodeBehavior() == TaskOptions.ExitCodeBehavior.ALWAYS || 
                (isBadExitCode(output) && taskOptions.getExitCodeBehavior() == TaskOptions.ExitCodeBehavior.ERROR)) {
              BaseOSProcessHandler handler = new ColoredProcessHandler(myProcessHandler.getProcess(), null);
              handler.putUserData(TASK_AND_FILE_KEY, taskAndFilePair);
              RunContentExecutor runContentExecutor = new RunContentExecutor(project, handler);
              runContentExecutor = runContentExecutor.withActivateToolWindow(false);
              for (FilterInfo filterInfo : taskOptions.getOutputFilters()) {
                TaskProblemFinder finder = new TaskProblemFinder(filterInfo.getRegExp());
                runContentExecutor = runContentExecutor.withFilter(finder.getFilter(project));
              }
              runContentExecutor.run();
              Disposer.register(myProject, runContentExecutor);
              myHistoryProcessListener.apply(handler);
            }
            else {
              // Finds the console of an earlier run by the pair stored under TASK_AND_FILE_KEY;
              // Pair equality compares both the task options and the file.
              final RunContentDescriptor runContentDescriptor = ContainerUtil.find(
                ExecutionManager.getInstance(myProject).getContentManager().getAllDescriptors(),
                new Condition<RunContentDescriptor>() {
                  @Override
                  public boolean value(RunContentDescriptor descriptor) {
                    ProcessHandler processHandler = descriptor.getProcessHandler();
                    return processHandler != null && taskAndFilePair.equals(processHandler.getUserData(TASK_AND_FILE_KEY));
                  }
                }
              );
              if (runContentDescriptor != null) {
                ExecutionManager.getInstance(myProject).getContentManager().hideRunContent(DefaultRunExecutor.getRunExecutorInstance(), runContentDescriptor);
              }
            }
            
          }

          @Override
          public void onCancel() {
            super.onCancel();
            removeJob.run();
          }

          // The output option may list several paths separated by ":". Example: "a.css:a.css.map"
          // gives two paths, each macro-expanded with the triggering file and resolved by
          // getOutputFilePath. Paths that cannot be found are left out of the returned list.
          final List<VirtualFile> refreshOutputFiles(boolean badExitCode) throws Macro.ExecutionCancelledException {
            String workingDirPath = expandMacros(taskOptions.getWorkingDir(), dataContext, true);
            String[] outputPaths = taskOptions.getOutput().split(":");
            // stdout is written to the first output file if the option is checked and the exit code is not bad
            if (!badExitCode && taskOptions.isOutputFromStdout() && outputPaths.length > 0) {
              String pathToWrite = expandMacros(outputPaths[0], dataContext, true);
              // A relative output path is joined to the expanded working dir, or to the file's
              // parent when the working dir is empty.
              String pathToWritePath = getOutputFilePath(file, workingDirPath, pathToWrite);
              if (pathToWritePath != null) {
                File fileToRefresh = new File(FileUtil.toSystemDependentName(pathToWritePath));
                try {
                  FileUtil.writeToFile(fileToRefresh, output.getStdout());
                }
                catch (IOException e) {
                  LOG.debug(e);
                }
              }
            }
            
            List<VirtualFile> outputFiles = new ArrayList<VirtualFile>(outputPaths.length);
            for (String outputFilePath : outputPaths) {
              outputFilePath = expandMacros(outputFilePath, dataContext, true);
              VirtualFile outputFile = refreshOutput(file, workingDirPath, outputFilePath, taskOptions.getName());
              if (outputFile != null) {
                outputFiles.add(outputFile);
              }
            }
            return outputFiles;
          }

          // Only the first dependency finder that opts in and accepts this file's extension is
          // used; the loop breaks after it, and its result arrives asynchronously.
          private void updateOutputFilesOfDependencies() {
            if (project.isDisposed()) {
              return;
            }
            
            String extension = file.getExtension();
            GlobalSearchScope scope = taskOptions.getFileScope(myProject);

            for (final FileDependencyFinder dependencyFinder : FileDependencyFinder.EP_NAME.getExtensions()) {
              if (dependencyFinder.updateGeneratedFilesOfDependencies() &&
                  dependencyFinder.accept(extension)) {
                dependencyFinder.findDependenciesAsync(project, file, scope, true, new Consumer<Set<VirtualFile>>() {
                  @Override
                  public void consume(Set<VirtualFile> dependencies) {
                    handleOutputFilesOfDependencies(dependencies);
                  }
                });
                break;
              }
            }
          }

          // For each dependency, the generated-file URLs are computed from the same output
          // template. Files already known to the VFS are refreshed asynchronously. The others are
          // looked up with refreshAndFindFileByUrl on the EDT before the update runs. One macro
          // failure aborts the whole batch and disables the watcher.
          final void handleOutputFilesOfDependencies(@NotNull Set<VirtualFile> dependencies) {
            if (dependencies.isEmpty()) {
              return;
            }

            final List<WatchedFile> watchedFiles = ContainerUtil.newArrayList();
            for (VirtualFile dependency : dependencies) {
              try {
                WatchedFile watchedFile = createWatchedFile(dependency);
                watchedFiles.add(watchedFile);
              }
              catch (Macro.ExecutionCancelledException e) {
                LOG.debug(e);
                disableWatcherAndNotify(e, project, taskOptions);
                return;
              }
            }

            final List<WatchedFile.GeneratedFile> filesToRefresh = ContainerUtil.newArrayList();
            final VirtualFileManager fileManager = VirtualFileManager.getInstance();
            
            for (WatchedFile watchedFile : watchedFiles) {
              for (WatchedFile.GeneratedFile generatedFile : watchedFile.getGeneratedFiles()) {
                VirtualFile file = fileManager.findFileByUrl(generatedFile.getUrl());
                if (file != null) {
                  generatedFile.setFile(file);
                  file.refresh(true, true);
                }
                else {
                  filesToRefresh.add(generatedFile);
                }
              }
            }

            // Tags each generated file with this task's name and notifies the output handlers with
            // all found files; it runs on the EDT after any pending lookups.
            final Runnable update = new Runnable() {
              @Override
              public void run() {
                List<VirtualFile> outputFiles = ContainerUtil.newArrayList();
                for (WatchedFile watchedFile : watchedFiles) {
                  VirtualFile sourceFile = watchedFile.getSourceFile();
                  for (WatchedFile.GeneratedFile generatedFile : watchedFile.getGeneratedFiles()) {
                    VirtualFile file = generatedFile.getFile();
                    if (file != null) {
                      outputFiles.add(file);

                      // The source name is recorded only when the generated file sits in the same
                      // directory as its source.
                      boolean sameParent = file.getParent() != null && file.getParent().equals(sourceFile.getParent());
                      TaskUtils.saveCreatedTask(file, taskOptions.getName(), sameParent ? sourceFile.getName() : null);
                    }
                  }
                }

                for (OutputFilesHandler outputFilesHandler : OutputFilesHandler.EP_NAME.getExtensions()) {
                  outputFilesHandler.handleRefresh(dataContext, file, taskOptions, outputFiles);
                }
              }
            };

            // Both branches post to the EDT; the first also resolves files the VFS did not know
            // yet, so the update sees them.
            if (!filesToRefresh.isEmpty()) {
              UIUtil.invokeLaterIfNeeded(new Runnable() {
                @Override
                public void run() {
                  for (WatchedFile.GeneratedFile generatedFile : filesToRefresh) {
                    VirtualFile file = fileManager.refreshAndFindFileByUrl(generatedFile.getUrl());
                    if (file != null) {
                      generatedFile.setFile(file);
                    }
                  }
                  update.run();
                }
              });
            }
            else {
              UIUtil.invokeLaterIfNeeded(new Runnable() {
                @Override
                public void run() {
                  update.run();
                }
              });
            }
          }

          // Each output path is expanded with VIRTUAL_FILE set to the dependency, so file macros
          // name the dependency's outputs. An empty working dir makes relative outputs resolve
          // against the dependency's parent, and empty results are skipped.
          private WatchedFile createWatchedFile(@NotNull VirtualFile file) throws Macro.ExecutionCancelledException {
            String[] outputPaths = taskOptions.getOutput().split(":");

            WatchedFile watchedFile = new WatchedFile(file);

            for (String outputFilePath : outputPaths) {
              Map<String, Object> fileMap = Collections.<String, Object>singletonMap(CommonDataKeys.VIRTUAL_FILE.getName(), file);
              DataContext newDataContext = SimpleDataContext.getSimpleContext(fileMap, dataContext);

              outputFilePath = expandMacros(outputFilePath, newDataContext, true);

              String newOutputFilePath = getOutputFilePath(file, "", outputFilePath);
              if (StringUtil.isNotEmpty(newOutputFilePath)) {
                watchedFile.addUrl(VfsUtilCore.pathToUrl(newOutputFilePath));
              }
            }
            
            return watchedFile;
          }
          
        }.setCancelText("Stop").queue();
      }
    }, ModalityState.any());
  }
  
  /**
   * Expands macros with the first-queue flag false; doCreateCommandLine expands with true first,
   * so its strings go through both passes. A null expansion is returned as null, and the flag
   * converts separators to '/'.
   */
  @Nullable
  static String expandMacros(String macrosString, DataContext dataContext, boolean systemIndependentName)
    throws Macro.ExecutionCancelledException {
    String expandedString = MacroManager.getInstance().expandMacrosInString(macrosString, false, dataContext);
    if (expandedString == null) return null;
    return systemIndependentName ? FileUtil.toSystemIndependentName(expandedString) : expandedString;
  }

  /**
   * Turns the watcher off by name in the project settings and shows an error notification with the
   * exception message. Its "Fix it" link opens the watchers settings with this task selected.
   */
  static void disableWatcherAndNotify(Exception e, final Project project, final TaskOptions taskOptions) {
    ProjectTasksOptions.getInstance(project).setEnabledForTask(taskOptions.getName(), false);
    new Notification(BackgroundTaskBundle.message("inspections.group.name"), 
                     BackgroundTaskBundle.message("execution.exception", taskOptions.getName()) + " <a href=\"define\">Fix it</a>.", 
                     e.getMessage(), NotificationType.ERROR, 
                     new NotificationListener.Adapter() {
                       @Override
                       protected void hyperlinkActivated(@NotNull Notification notification, @NotNull HyperlinkEvent e) {
                         final WatchersConfigurable configurable = new WatchersConfigurable(project);
                         ShowSettingsUtil.getInstance().editConfigurable(project, configurable, new Runnable() {
                           @Override
                           public void run() {
                             configurable.getPanel().selectTaskByName(taskOptions.getName());
                           }
                         });
                       }
                     }).notify(project);
  }

  /**
   * Clears problems this task reported earlier for the file, then applies the output filters.
   * Stderr lines are always parsed; stdout is parsed unless it is the task's generated content and
   * the exit code is good. Example: stdout-as-output with exit 0 parses stderr only. Highlighting
   * restarts for the file even when no problem is found, so cleared problems disappear.
   */
  private void processFilters(@NotNull Project project, ProcessOutput output, TaskOptions taskOptions, VirtualFile file, @Nullable File workingDirFile) {
    getProblemsHolder().clearByInitializer(file, taskOptions.getName());

    List<TaskProblemDescription> problems = TaskProblemFinder.findProblems(taskOptions.getOutputFilters(), output.getStderrLines());
    if (!taskOptions.isOutputFromStdout() || isBadExitCode(output)) {
      problems.addAll(TaskProblemFinder.findProblems(taskOptions.getOutputFilters(), output.getStdoutLines()));
    }
    if (!problems.isEmpty()) {
      // The working dir becomes a VirtualFile so that relative paths reported in problems can be
      // resolved against it.
      VirtualFile workingDir = workingDirFile == null ? null : VirtualFileManager.getInstance().findFileByUrl(VfsUtilCore.pathToUrl(workingDirFile.getPath()));
      processFilters(project, problems, taskOptions, file, workingDir);
    }

    PsiFile psiFile = PsiManager.getInstance(project).findFile(file);
    if (psiFile != null) {
      DaemonCodeAnalyzer.getInstance(project).restart(psiFile);
    }
  }

  /**
   * Exit codes 0 and 137 both count as not bad; for example, exit 1 is bad and exit 137 is not.
   */
  static boolean isBadExitCode(ProcessOutput output) {
    return output.getExitCode() != 0 && output.getExitCode() != 137;
  }

  /**
   * Groups problems by the file each names, dropping those that cannot be resolved. Each group is
   * stored with the PSI file's modification stamp and the triggering file, and highlighting
   * restarts for that file.
   */
  public void processFilters(@NotNull Project project, List<TaskProblemDescription> problems, TaskOptions taskOptions,
                                      @NotNull VirtualFile file, @Nullable VirtualFile workingDir) {
    Map<VirtualFile, List<TaskProblemDescription>> file2problems = new THashMap<VirtualFile, List<TaskProblemDescription>>();
    for (TaskProblemDescription problem : problems) {
      VirtualFile fileWithProblem = findFile(problem, workingDir, file);
      if (fileWithProblem != null) {
        addProblem(file2problems, fileWithProblem, problem);
      }
    }

    for (Map.Entry<VirtualFile, List<TaskProblemDescription>> entry : file2problems.entrySet()) {
      VirtualFile currentFile = entry.getKey();
      PsiFile psiFile = PsiManager.getInstance(project).findFile(currentFile);
      if (psiFile != null) {
        getProblemsHolder().addProblems(currentFile, psiFile.getModificationStamp(), file, taskOptions.getName(), entry.getValue());
        DaemonCodeAnalyzer.getInstance(project).restart(psiFile);
      }
    }
  }

  private static void addProblem(Map<VirtualFile, List<TaskProblemDescription>> file2problem, VirtualFile virtualFile, TaskProblemDescription problem) {
    List<TaskProblemDescription> problems = file2problem.get(virtualFile);
    if (problems == null) {
      problems = new ArrayList<TaskProblemDescription>();
      file2problem.put(virtualFile, problems);
    }
    problems.add(problem);
  }

  /**
   * A problem with no path belongs to the file the task ran on. Otherwise the path is tried as an
   * absolute URL first, then relative to workingDir split on '/'. Example: "src/a.scss" with
   * working dir /p resolves to /p/src/a.scss.
   */
  @Nullable
  private static VirtualFile findFile(TaskProblemDescription problem, @Nullable VirtualFile workingDir, VirtualFile currentFile) {
    if (StringUtil.isEmpty(problem.getPath())) {
      return currentFile;
    }
    String path = FileUtil.toSystemIndependentName(StringUtil.notNullize(problem.getPath()));
    VirtualFile result = VirtualFileManager.getInstance().findFileByUrl(VfsUtilCore.pathToUrl(path));

    return result != null ? result : VfsUtil.findRelativeFile(workingDir, path.split("/"));
  }

  /**
   * The URL is marked in refresh state only for the synchronous find and the recursive
   * asynchronous refresh call, then unmarked. Non-directory outputs get the watcher name recorded
   * through TaskUtils.saveCreatedTask. computeFilesAndTasksToPerform skips roots whose extracted
   * task name equals the running task's name.
   */
  @Nullable
  final VirtualFile refreshOutput(VirtualFile virtualFile, String workingDirPath, String outputFilePath, String watcherName) {
    outputFilePath = getOutputFilePath(virtualFile, workingDirPath, outputFilePath);
    if (outputFilePath != null) {
      final String url = VfsUtilCore.pathToUrl(outputFilePath);

      myFilesInRefreshState.add(url);
      VirtualFile outputFile = VirtualFileManager.getInstance().refreshAndFindFileByUrl(url);
      if (outputFile != null) {
        outputFile.refresh(true, true);
        if (!outputFile.isDirectory()) {
          // remember which watcher created the output file
          boolean sameParent = virtualFile.getParent() != null && virtualFile.getParent().equals(outputFile.getParent());
          TaskUtils.saveCreatedTask(outputFile, watcherName, sameParent ? virtualFile.getName() : null);
        }
      }
      myFilesInRefreshState.remove(url);
      return outputFile;
    }

    return null;
  }

  /**
   * Absolute paths are returned as given. Relative ones are joined to workingDirPath, or to the
   * file's parent when it is empty. Example: file /p/a.less, working dir "", output "a.css" joins
   * "a.css" to base /p.
   */
  @Nullable
  static String getOutputFilePath(VirtualFile virtualFile, String workingDirPath, String outputFilePath) {
    if (!FileUtil.isAbsolute(outputFilePath)) {
      String baseFile = StringUtil.isEmpty(workingDirPath) ? virtualFile.getParent().getPath() : workingDirPath;
      outputFilePath = TaskUtils.getPathByRelativePath(baseFile, outputFilePath, "/");
    }
    return outputFilePath;
  }

  /**
   * Wraps command-line creation in a read action; its checked exceptions reach runTask, which
   * disables the watcher.
   */
  private static GeneralCommandLine createCommandLine(final DataContext dataContext, final TaskOptions options)
    throws Exception {
    return ApplicationManager.getApplication().runReadAction(new ThrowableComputable<GeneralCommandLine, Exception>() {
      @Override
      public GeneralCommandLine compute() throws Exception {
        return doCreateCommandLine(dataContext, options);
      }
    });
  }
  
  /**
   * Builds the process command line: parent environment as configured, a separate stderr, and the
   * project charset. Arguments, working dir and program are each expanded in two macro passes. The
   * launcher is then chosen from the executable's name.
   */
  @NotNull
  private static GeneralCommandLine doCreateCommandLine(DataContext dataContext, TaskOptions options)
    throws ExecutionException, Macro.ExecutionCancelledException {
    GeneralCommandLine commandLine = new GeneralCommandLine();

    TaskUtils.passShellEnvironmentAsParent(options.isPassParentEnvs(), commandLine);
    // Stderr is kept separate from stdout.
    commandLine.setRedirectErrorStream(false);
    commandLine.setCharset(getCharset(CommonDataKeys.PROJECT.getData(dataContext)));
    EncodingEnvironmentUtil.setLocaleEnvironmentIfMac(commandLine);

    String paramString = MacroManager.getInstance().expandMacrosInString(options.getArguments(), true, dataContext);
    String workingDir = MacroManager.getInstance().expandMacrosInString(options.getWorkingDir(), true, dataContext);
    String exePath = MacroManager.getInstance().expandMacrosInString(options.getProgram(), true, dataContext);
    
    Map<String, String> env = commandLine.getEnvironment();
    // Task variables override inherited ones; inlineParentOccurrences then substitutes references
    // to parent values inside them.
    env.putAll(options.getEnv());
    EnvironmentVariablesComponent.inlineParentOccurrences(env);

    // The expanded argument string is split into separate parameters by addParametersString.
    commandLine.getParametersList().addParametersString(expandMacros(paramString, dataContext, false));

    String workDirExpanded = expandMacros(workingDir, dataContext, true);
    if (!StringUtil.isEmpty(workDirExpanded)) {
      commandLine.setWorkDirectory(workDirExpanded);
    }

    exePath = expandMacros(exePath, dataContext, true);
    if (exePath == null || StringUtil.isEmpty(exePath)) {
      throw new ExecutionException(BackgroundTaskBundle.message("invalide.executable"));
    }
    File exeFile = new File(exePath);
    // A program path that does not exist as given is looked up on PATH; for example, a bare "sass"
    // resolves to the first match there.
    if (!exeFile.exists()) {
      exeFile = PathEnvironmentVariableUtil.findInPath(exePath);
    }
    if (exeFile == null) {
      throw new ExecutionException(BackgroundTaskBundle.message("invalide.executable"));
    }
    
    String basename = exeFile.getName();
    // Launcher choice: a macOS .app bundle goes through "open -a", a .jar through the IDE's own
    // java with -jar, and on Windows a .cmd or .bat through cmd.exe /D /C. prependAll puts these
    // before the user's arguments, so "tool.jar --watch" becomes java -jar tool.jar --watch.
    if (SystemInfo.isMac && exeFile.isDirectory() && basename.endsWith(".app")) {
      commandLine.setExePath("open");
      commandLine.getParametersList().prependAll("-a", exePath);
    } else if (StringUtil.endsWithIgnoreCase(basename, ".jar")) {
      commandLine.setExePath(getJDKExecutablePath());
      commandLine.getParametersList().prependAll("-jar", exePath);
    } else if (SystemInfo.isWindows && (StringUtil.endsWithIgnoreCase(basename, ".cmd")
                                        || StringUtil.endsWithIgnoreCase(basename, ".bat"))) {
      commandLine.setExePath("cmd.exe");
      commandLine.getParametersList().prependAll("/D", "/C", exePath);
    } else {
      commandLine.setExePath(exePath);
    }
    return commandLine;
  }

  /**
   * Falls back from the project default charset to the IDE default, then to UTF-8.
   */
  @NotNull
  private static Charset getCharset(@Nullable Project project) {
    Charset charset = null;
    if(project != null) {
      charset = EncodingProjectManager.getInstance(project).getDefaultCharset();
    }

    if(charset == null) {
      charset = EncodingManager.getInstance().getDefaultCharset();
    }

    if(charset == null) {
      charset = CharsetToolkit.UTF8_CHARSET;
    }

    Charset charset1 = charset;
    if(charset1 == null) {
      throw new IllegalStateException("@NotNull method com/intellij/plugins/watcher/TaskRunnerImpl.getCharset must not return null");
    } else {
      return charset1;
    }
  }
  
  /**
   * Builds the java launcher path from the running JVM's home with '/' separators.
   */
  private static String getJDKExecutablePath() {
    return SystemProperties.getJavaHome() + "/bin/java";
  }

}
