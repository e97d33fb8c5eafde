/*
 * Watches one project for file changes and unsaved edits and passes affected files to
 * FwTaskRunner. startTrackingVfsChanges subscribes a listener to the application message bus. The
 * listener turns content changes, real renames and file creations into queued jobs, and after each
 * event batch it drains the queue on a pooled thread. startTrackingUnsavedDocuments schedules a
 * job every 2 seconds that picks unsaved project documents that meet the save rules and saves them
 * later on the dispatch thread. The start and stop methods assert the dispatch thread, and one
 * dispose hook on the project stops both trackers.
 */
package com.intellij.plugins.watcher;

import com.google.common.collect.ImmutableList;
import com.intellij.codeInsight.lookup.LookupEx;
import com.intellij.codeInsight.lookup.LookupManager;
import com.intellij.concurrency.JobScheduler;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.PathMacros;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.project.DumbService;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ContentIterator;
import com.intellij.openapi.roots.ProjectFileIndex;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileAdapter;
import com.intellij.openapi.vfs.VirtualFileEvent;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.openapi.vfs.VirtualFilePropertyEvent;
import com.intellij.openapi.vfs.impl.BulkVirtualFileListenerAdapter;
import com.intellij.openapi.vfs.newvfs.BulkFileListener;
import com.intellij.openapi.vfs.newvfs.events.VFileEvent;
import com.intellij.plugins.watcher.model.ProjectTasksOptions;
import com.intellij.plugins.watcher.model.TaskOptions;
import com.intellij.plugins.watcher.util.TaskUtils;
import com.intellij.util.Consumer;
import com.intellij.util.PairProcessor;
import com.intellij.util.containers.ComparatorUtil;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.messages.MessageBusConnection;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

public class FwProjectChangeTracker {
  private static final Logger LOG = Logger.getInstance(FwProjectChangeTracker.class);
  /**
   * Each processor registered here that returns true for a file and this project keeps that file's
   * document out of automatic saving in shouldSave.
   */
  private static final ExtensionPointName<PairProcessor<VirtualFile, Project>> IS_CUSTOM_HANDLER_EP_NAME =
    ExtensionPointName.create("com.intellij.plugins.watcher.isCustomCondition");

  /**
   * Prefixes for the info log lines written when either tracker starts, stops or refuses to start.
   */
  private static final String VFS_CHANGES_PREFIX = "[tracking vfs changes] ";
  private static final String UNSAVED_DOCUMENTS_PREFIX = "[tracking unsaved documents] ";
  private final Project myProject;
  /**
   * Non-null exactly while VFS tracking is active, so it also serves as the "already running"
   * flag.
   */
  private MessageBusConnection myConnection;
  /**
   * Non-null exactly while the unsaved-documents job is scheduled.
   */
  private ScheduledFuture myUnsavedDocumentsTrackerFuture;
  /**
   * Both start methods call registerProjectDisposeHook, and this flag keeps the hook from being
   * registered twice.
   */
  private boolean myProjectDisposeHookRegistered;

  public FwProjectChangeTracker(@NotNull Project project) {
    myProject = project;
  }

  /**
   * Starts only if not already connected and the project is neither default nor disposed;
   * otherwise it logs the abort, adding "already running" only when a connection exists.
   */
  public void startTrackingVfsChanges() {
    ApplicationManager.getApplication().assertIsDispatchThread();
    if (myConnection == null && !myProject.isDefault() && !myProject.isDisposed()) {
      PathMacros.getInstance().addIgnoredMacro("MESSAGE");
      PathMacros.getInstance().addIgnoredMacro("FILE_PATH");
      PathMacros.getInstance().addIgnoredMacro("LINE");
      PathMacros.getInstance().addIgnoredMacro("COLUMN");

      // The connection is made with the project as parent disposable, so it is also released on
      // project disposal. VFS_CHANGES is an application-wide topic, so events for files outside
      // this project arrive here too.
      MessageBusConnection connection = ApplicationManager.getApplication().getMessageBus().connect(myProject);
      connection.subscribe(VirtualFileManager.VFS_CHANGES, new FwVirtualFileListener());
      myConnection = connection;
      LOG.info(VFS_CHANGES_PREFIX + "started");

      registerProjectDisposeHook();
    }
    else {
      String message = VFS_CHANGES_PREFIX + "start aborted";
      if (myConnection != null) {
        message += ": already running";
      }
      LOG.info(message);
    }
  }

  /**
   * Does nothing when not running; clearing the field lets a later start connect again.
   */
  public void stopTrackingVfsChanges() {
    ApplicationManager.getApplication().assertIsDispatchThread();
    if (myConnection != null) {
      LOG.info(VFS_CHANGES_PREFIX + "stopped");
      myConnection.disconnect();
      myConnection = null;
    }
  }

  /**
   * Unlike VFS tracking, this is also skipped in unit test mode. With fixed delay, the first run
   * comes after 2 seconds and each later run 2 seconds after the previous one ends.
   */
  public void startTrackingUnsavedDocuments() {
    ApplicationManager.getApplication().assertIsDispatchThread();
    if (myUnsavedDocumentsTrackerFuture == null && !myProject.isDefault() && !myProject.isDisposed() &&
        !ApplicationManager.getApplication().isUnitTestMode()) {
      myUnsavedDocumentsTrackerFuture = JobScheduler.getScheduler()
        .scheduleWithFixedDelay(new UnsavedDocumentsTracker(), 2, 2, TimeUnit.SECONDS);
      LOG.info(UNSAVED_DOCUMENTS_PREFIX + "started");

      registerProjectDisposeHook();
    }
    else {
      String message = UNSAVED_DOCUMENTS_PREFIX + "start aborted";
      if (myUnsavedDocumentsTrackerFuture != null) {
        message += ": already running";
      }
      LOG.info(message);
    }
  }

  /**
   * On project disposal the hook calls both stop methods; the stop for a tracker that isn't
   * running does nothing.
   */
  private void registerProjectDisposeHook() {
    if (!myProjectDisposeHookRegistered) {
      myProjectDisposeHookRegistered = true;
      Disposer.register(myProject, new Disposable() {
        @Override
        public void dispose() {
          stopTrackingVfsChanges();
          stopTrackingUnsavedDocuments();
        }
      });
    }
  }

  public void stopTrackingUnsavedDocuments() {
    ApplicationManager.getApplication().assertIsDispatchThread();
    if (myUnsavedDocumentsTrackerFuture != null) {
      LOG.info(UNSAVED_DOCUMENTS_PREFIX + "stopped");
      // Passing false lets a run already in progress finish and only prevents later runs.
      myUnsavedDocumentsTrackerFuture.cancel(false);
      myUnsavedDocumentsTrackerFuture = null;
    }
  }

  /**
   * Events arrive in bulk; the per-file callbacks only enqueue jobs, and the jobs run later on a
   * pooled thread.
   */
  private class FwVirtualFileListener extends VirtualFileAdapter implements BulkFileListener {
    /**
     * Shared between the bus thread that adds jobs and the pooled thread that drains them.
     */
    private final LinkedBlockingQueue<Runnable> myPendingTasks = new LinkedBlockingQueue<Runnable>();
    /**
     * Set by compareAndSet before a pooled drain is submitted and cleared after its first drain,
     * so a batch that arrives meanwhile only enqueues and submits no second thread.
     */
    private AtomicBoolean myPooledThreadRunning = new AtomicBoolean(false);

    @Override
    public void contentsChanged(@NotNull VirtualFileEvent event) {
      scheduleTask(myProject, event.getFile(), new Consumer<VirtualFile>() {
        @Override
        public void consume(VirtualFile file) {
          FwTaskRunner.tryFindTasksAndRun(myProject, file);
        }
      });
    }

    @Override
    public void propertyChanged(@NotNull VirtualFilePropertyEvent event) {
      // Only renames are handled. A rename whose old and new names compare equal, with nulls
      // allowed, is ignored.
      if (VirtualFile.PROP_NAME.equals(event.getPropertyName())) {
        boolean same = ComparatorUtil.equalsNullable(event.getOldValue(), event.getNewValue());
        if (same) {
          return;
        }

        scheduleTask(myProject, event.getFile(), new Consumer<VirtualFile>() {
          @Override
          public void consume(VirtualFile file) {
            // Renamed files that TaskUtils.isGenerated reports are skipped; contentsChanged makes
            // no such check.
            if (!TaskUtils.isGenerated(file)) {
              FwTaskRunner.tryFindTasksAndRun(myProject, file);
            }
          }
        });
      }
    }

    @Override
    public void fileCreated(@NotNull final VirtualFileEvent event) {
      scheduleTask(myProject, event.getFile(), new Consumer<VirtualFile>() {
        @Override
        public void consume(final VirtualFile file) {
          // For a new directory, every non-directory file under it that the project index counts
          // as content is handled; returning true keeps the iteration going.
          if (file.isDirectory()) {
            final ProjectFileIndex index = ProjectFileIndex.SERVICE.getInstance(myProject);
            index.iterateContentUnderDirectory(file, new ContentIterator() {
              @Override
              public boolean processFile(VirtualFile descendant) {
                if (!descendant.isDirectory()) {
                  tryFindTaskAndRunForCreatedFile(descendant);
                }
                return true;
              }
            });
          }
          else {
            tryFindTaskAndRunForCreatedFile(file);
          }
        }
      });
    }

    /**
     * Validity is checked when the job runs, not when it is queued, because the file may be
     * deleted or the project disposed before the queue is drained.
     */
    private void scheduleTask(@NotNull final Project project,
                              @NotNull final VirtualFile file,
                              @NotNull final Consumer<VirtualFile> task) {
      myPendingTasks.add(new Runnable() {
        @Override
        public void run() {
          if (file.isValid() && !project.isDisposed()) {
            task.consume(file);
          }
        }
      });
    }

    private void tryFindTaskAndRunForCreatedFile(@NotNull VirtualFile file) {
      // Skips files whose URL the TaskRunner service reports as in refresh state, as well as
      // invalid and generated files.
      if (!TaskRunner.getInstance().inRefreshState(file.getUrl()) && file.isValid() && !TaskUtils.isGenerated(file)) {
        FwTaskRunner.tryFindTasksAndRun(myProject, file);
      }
    }

    @Override
    public void before(@NotNull List<? extends VFileEvent> events) {
    }

    @Override
    public void after(@NotNull List<? extends VFileEvent> events) {
      for (VFileEvent event : events) {
        // fireAfter routes each event to this listener's per-file callbacks, which only enqueue
        // jobs.
        BulkVirtualFileListenerAdapter.fireAfter(this, event);
      }

      // A pooled drain is submitted only if there is work and no earlier drain is still flagged as
      // running.
      if (!myPendingTasks.isEmpty() && myPooledThreadRunning.compareAndSet(false, true)) {
        ApplicationManager.getApplication().executeOnPooledThread(new Runnable() {
          @Override
          public void run() {
            try {
              processQueue();
            }
            finally {
              myPooledThreadRunning.set(false);
            }

            // The listener might add new tasks to the queue while processing runs; at that time
            // myPooledThreadRunning contains <code>true</code>, so the queue is checked once more
            // after the previously saved tasks are finished.
            processQueue();
          }
        });
      }
    }

    /**
     * The size read first only sets the list capacity; drainTo removes whatever is queued at that
     * moment. Jobs added afterwards stay queued for the next drain. The jobs run in order on the
     * calling thread.
     */
    private void processQueue() {
      int size = myPendingTasks.size();
      if (size > 0) {
        List<Runnable> list = ContainerUtil.newArrayListWithCapacity(size);
        myPendingTasks.drainTo(list);
        for (Runnable runnable : list) {
          runnable.run();
        }
      }
    }
  }

  /**
   * Runs on the scheduler thread: documents are chosen inside a read action, and the saving is
   * posted to the dispatch thread.
   */
  private class UnsavedDocumentsTracker implements Runnable {
    @Override
    public void run() {
      ApplicationManager.getApplication().runReadAction(new Runnable() {
        @Override
        public void run() {
          if (!myProject.isDisposed()) {
            saveUnsavedDocuments();
          }
        }
      });
    }

    /**
     * The list is created only when the first document qualifies, so when none qualify nothing is
     * allocated and no save is posted.
     */
    private void saveUnsavedDocuments() {
      FileDocumentManager fileDocumentManager = FileDocumentManager.getInstance();
      Document[] unsavedDocuments = fileDocumentManager.getUnsavedDocuments();
      List<Document> documentsToSave = null;
      for (Document unsavedDocument : unsavedDocuments) {
        if (shouldSave(unsavedDocument, fileDocumentManager)) {
          if (documentsToSave == null) {
            documentsToSave = ContainerUtil.newArrayListWithCapacity(unsavedDocuments.length);
          }
          documentsToSave.add(unsavedDocument);
        }
      }
      if (documentsToSave != null) {
        // The list is copied into an immutable list before it is handed to the later runnable.
        batchSave(ImmutableList.copyOf(documentsToSave), fileDocumentManager);
      }
    }

    private void batchSave(@NotNull final ImmutableList<Document> documentsToSave,
                           @NotNull final FileDocumentManager fileDocumentManager) {
      // The disposed condition of the project makes the posted save get dropped if the project is
      // disposed before it runs.
      ApplicationManager.getApplication().invokeLater(new Runnable() {
        @Override
        public void run() {
          for (Document document : documentsToSave) {
            fileDocumentManager.saveDocument(document);
          }
        }
      }, myProject.getDisposed());
    }

    /**
     * Checks run in this order: no backing file, file outside project content, claimed by a custom
     * extension, or active completion lookup each give false; a generated file gives true; any
     * other file is saved only outside dumb mode and when needImmediateSync agrees. A document
     * that is not saved here is checked again on the next tick while it stays unsaved.
     */
    private boolean shouldSave(@NotNull Document document, @NotNull FileDocumentManager fileDocumentManager) {
      VirtualFile file = fileDocumentManager.getFile(document);
      if (file == null) {
        return false;
      }

      ProjectFileIndex index = ProjectFileIndex.SERVICE.getInstance(myProject);
      if (!index.isInContent(file)) {
        return false;
      }

      for (PairProcessor<VirtualFile, Project> isCustom : IS_CUSTOM_HANDLER_EP_NAME.getExtensions()) {
        if (isCustom.process(file, myProject)) {
          return false;
        }
      }

      // Don't save while a code completion lookup is active.
      LookupEx activeLookup = LookupManager.getInstance(myProject).getActiveLookup();
      if (activeLookup != null && activeLookup.isCompletion()) {
        return false;
      }

      if (TaskUtils.isGenerated(file)) {
        return true;
      }

      if (!DumbService.isDumb(myProject)) {
        List<TaskOptions> options = ProjectTasksOptions.getInstance(myProject).findTasksForFile(file);
        if (needImmediateSync(options, file, document)) {
          return true;
        }
      }

      return false;
    }
  }

  /**
   * Returns true for the first immediate-sync option that either skips the syntax check or finds
   * no errors. hasErrors is computed at most once and reused. Example: options [A: immediate,
   * checks errors; B: immediate, no check] with errors present means A calls hasErrors, which
   * returns true, so the loop moves on and B returns true. An empty list gives false.
   */
  private boolean needImmediateSync(@NotNull List<TaskOptions> options,
                                    @NotNull VirtualFile virtualFile,
                                    @NotNull Document document) {
    Boolean syntaxErrors = null;
    for (TaskOptions option : options) {
      if (option.isImmediateSync()) {
        if (!option.isCheckSyntaxErrors()) {
          return true;
        }
        if (syntaxErrors == null) {
          syntaxErrors = TaskUtils.hasErrors(myProject, virtualFile, document);
        }
        if (!syntaxErrors) {
          return true;
        }
      }
    }
    return false;
  }
}
