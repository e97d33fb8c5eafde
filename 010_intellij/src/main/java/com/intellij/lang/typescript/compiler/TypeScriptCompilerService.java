/*
 * Keeps one TypeScript language service queue per instance for a project. Under one lock,
 * getProcess returns the running queue; when there is none or it has become invalid, it disposes
 * the old one, counts it as a failure and has the subclass create a new one. A listener on file
 * system changes passes changed non-directory files to the subclass, but only once a queue has
 * been created. resetState and dispose end the queue and clear the failure count and start state,
 * so the next getProcess starts afresh. The abstract methods are the compile, completion and
 * highlighting operations a subclass supplies.
 */
package com.intellij.lang.typescript.compiler;

import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.lang.javascript.integration.JSAnnotationError;
import com.intellij.lang.javascript.service.JSFileHighlightingInfo;
import com.intellij.lang.javascript.service.JSLanguageServiceQueue;
import com.intellij.lang.javascript.service.JSLanguageServiceResultContainer;
import com.intellij.lang.javascript.service.JSLanguageServiceToolWindowInfoReporter;
import com.intellij.lang.javascript.service.JSLanguageServiceUpdateContext;
import com.intellij.lang.javascript.service.JSLanguageServiceUsagesCollector;
import com.intellij.lang.javascript.service.protocol.JSLanguageServiceCommand;
import com.intellij.lang.javascript.service.ui.JSLanguageServiceToolWindowManager;
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.TypeScriptServiceCommandClean;
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.response.TypeScriptCompletionResponse;
import com.intellij.lang.typescript.compiler.ui.TypeScriptServerServiceSettings;
import com.intellij.lang.typescript.tsconfig.TypeScriptConfig;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Computable;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.openapi.vfs.newvfs.BulkFileListener;
import com.intellij.openapi.vfs.newvfs.events.VFileEvent;
import com.intellij.psi.PsiFile;
import com.intellij.util.ThreeState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A project's TypeScript compiler service: one language service process, started on first use and
 * started again when it ended, unless it ended too often. Changed files on the disk are handed to the
 * subclass; the process's problems go to the service's tool window.
 */
public abstract class TypeScriptCompilerService implements Disposable {
  /**
   * Returned by getAliveCheckCount, which subclasses may override.
   */
  private static final int ALIVE_CHECK_COUNT = 3;

  @NotNull protected final Project myProject;
  @NotNull protected final String myConsoleId;
  /** How often the process ended on its own. */
  protected final AtomicInteger myFailCount = new AtomicInteger();
  /**
   * Set inside getProcess under the lock but read without it, hence volatile.
   */
  @Nullable protected volatile JSLanguageServiceToolWindowManager myToolWindowManager;
  /**
   * Used while no tool window exists; its errors then reach only the log.
   */
  @NotNull protected final JSLanguageServiceQueue.ServiceInfoReporter myDefaultReporter;
  /**
   * Starts the process through the protocol's own connect.
   */
  @NotNull protected final JSLanguageServiceQueue.ProcessConnector myProcessConnector = protocol -> protocol.connect();
  /**
   * Guards changes to myProcess, so two callers cannot both start a process.
   */
  private final Object myLock = new Object();
  /**
   * Volatile because getLSProcess and isServiceCreated read it without taking the lock.
   */
  @Nullable private volatile JSLanguageServiceQueue myProcess;
  /**
   * UNSURE until a subclass sets it; resetState puts it back to UNSURE.
   */
  @NotNull private volatile ThreeState myCanStartProcessState = ThreeState.UNSURE;

  protected TypeScriptCompilerService(@NotNull Project project, @NotNull String consoleId) {
    myProject = project;
    myConsoleId = consoleId;
    myDefaultReporter = new JSLanguageServiceQueue.ServiceInfoReporter() {
      @Override
      public void reportError(@NotNull String message) {
        JSLanguageServiceQueue.LOGGER.warn(getProcessName() + ": " + message);
      }

      @Override
      public void logCurrentErrors(@NotNull List<JSAnnotationError> errors) {
        // The field is read once into a local, so a concurrent change cannot slip between the null
        // check and the call.
        JSLanguageServiceToolWindowManager manager = myToolWindowManager;
        if (manager != null) manager.logCurrentErrors(errors, false);
      }
    };
    // connect(this) ties the subscription to this service, so it ends when the service is
    // disposed.
    ApplicationManager.getApplication().getMessageBus().connect(this).subscribe(VirtualFileManager.VFS_CHANGES, new BulkFileListener() {
      @Override
      public void after(List<? extends VFileEvent> events) {
        List<VirtualFile> files = new ArrayList<>();
        for (VFileEvent event : events) {
          VirtualFile file = event.getFile();
          // Events without a file and events on directories are dropped.
          if (file != null && !file.isDirectory()) files.add(file);
        }
        // Skipped until a queue has been created, so file changes alone never start a process.
        if (!files.isEmpty() && isServiceCreated()) processVfsChangesForFiles(files);
      }
    });
  }

  /** The running process's queue; where none runs and the service may be used, a new process is started. */
  @Nullable
  protected JSLanguageServiceQueue getProcess() {
    synchronized (myLock) {
      JSLanguageServiceQueue process = myProcess;
      if (process != null && process.isValid()) return process;
      if (process != null) {
        // A queue that exists but is no longer valid counts as one failure; a process that ended
        // twice gives a count of 2.
        myFailCount.incrementAndGet();
        process.dispose();
        myProcess = null;
      }
      // When the project is gone or the subclass refuses, no queue is made and null is returned;
      // the next call checks again.
      if (myProject.isDisposed() || !checkCanUseService()) return null;
      // The tool window is created at most once, and before the queue is built.
      if (myToolWindowManager == null && needInitToolWindow()) myToolWindowManager = createToolWindow(myProject);
      // The subclass builds the queue inside a read action; a null result leaves no queue, and the
      // next call tries again.
      myProcess = ApplicationManager.getApplication().runReadAction((Computable<JSLanguageServiceQueue>)this::createLanguageServiceQueue);
      // Usage is recorded only when a queue was actually made.
      if (myProcess != null) JSLanguageServiceUsagesCollector.triggerServiceUsed(myProject, getClass());
      return myProcess;
    }
  }

  /** The queue of the process started last, without starting one. */
  @Nullable
  public JSLanguageServiceQueue getLSProcess() {
    return myProcess;
  }

  public boolean isServiceCreated() {
    return myProcess != null;
  }

  /** Sends the command to the running process, if one runs; the answer is not waited for. */
  protected void sendCommand(@NotNull JSLanguageServiceCommand command) {
    JSLanguageServiceQueue process = getProcess();
    // No answer consumer is given, and a command issued while no process can start is dropped.
    if (process != null) process.executeNoBlocking(command, null);
  }

  @NotNull
  protected ThreeState getCanStartProcessState() {
    return myCanStartProcessState;
  }

  protected void setCanStartProcessState(@NotNull ThreeState state) {
    myCanStartProcessState = state;
  }

  /** How often a process may end on its own before the service stops starting new ones. */
  protected int getAliveCheckCount() {
    return ALIVE_CHECK_COUNT;
  }

  /** Where found problems are shown: the service's tool window, where it has one. */
  @NotNull
  protected JSLanguageServiceQueue.ServiceInfoReporter getDefaultReporter() {
    JSLanguageServiceToolWindowManager manager = myToolWindowManager;
    // Builds a new reporter on each call, with setActive false, so errors reported through it
    // never bring the window forward.
    return manager != null ? new JSLanguageServiceToolWindowInfoReporter(myProject, getProcessName(), manager, false) : myDefaultReporter;
  }

  /** Ends the running process and forgets its failures, so that the next use starts a new one. */
  protected void resetState() {
    synchronized (myLock) {
      JSLanguageServiceQueue process = myProcess;
      // Runs under the lock; zeroing the count means earlier failures no longer count against the
      // next process.
      myProcess = null;
      if (process != null) process.dispose();
      myFailCount.set(0);
      myCanStartProcessState = ThreeState.UNSURE;
    }
  }

  @Override
  public void dispose() {
    resetState();
  }

  @Nullable
  protected abstract JSLanguageServiceQueue createLanguageServiceQueue();

  @Nullable
  protected abstract JSLanguageServiceToolWindowManager createToolWindow(Project project);

  protected abstract boolean needInitToolWindow();

  @NotNull
  protected abstract String getProcessName();

  /**
   * Asked on every getProcess call that finds no valid queue.
   */
  public abstract boolean checkCanUseService();

  @NotNull
  public abstract Condition<VirtualFile> getAcceptableFilesFilter();

  /** Files changed on the disk. */
  protected abstract void processVfsChangesForFiles(@NotNull List<VirtualFile> files);

  public abstract void sendCleanCommandToCompiler(@NotNull TypeScriptServiceCommandClean command);

  public abstract Future<List<TypeScriptCompletionResponse.CompletionEntryDetail>> updateAndGetCompletionItems(
    @NotNull VirtualFile virtualFile, @NotNull PsiFile file, @NotNull Document document, int positionInFileOffset);

  @Nullable
  public abstract Future<List<TypeScriptCompletionResponse.CompletionEntryDetail>> getDetailedCompletionItems(
    @NotNull VirtualFile virtualFile, @NotNull List<TypeScriptCompletionResponse.CompletionEntryDetail> items, @NotNull Document document,
    int positionInFileOffset);

  @Nullable
  public abstract TypeScriptServerServiceSettings getServiceSettings();

  @Nullable
  public abstract Future<Boolean> update(@NotNull JSLanguageServiceUpdateContext context);

  @Nullable
  public abstract Future<JSLanguageServiceResultContainer> compileFileAndGetErrors(@NotNull VirtualFile file);

  @Nullable
  public abstract Future<JSLanguageServiceResultContainer> compileConfigProjectAndGetErrors(@NotNull TypeScriptConfig config);

  public abstract void openEditor(@NotNull VirtualFile file);

  /** The last editor of the file was closed. */
  public abstract void closeLastEditor(@NotNull VirtualFile file);

  @NotNull
  public abstract Collection<? extends IntentionAction> getFixes(@NotNull PsiFile file, @NotNull JSAnnotationError result);

  @Nullable
  public abstract Future<List<JSAnnotationError>> highlight(@NotNull PsiFile file, @NotNull JSFileHighlightingInfo info);

  public abstract boolean canHighlight(@NotNull PsiFile file);

  /** Runs the compiles waiting in the queue now. */
  public abstract void flushCompileQueue();
}
