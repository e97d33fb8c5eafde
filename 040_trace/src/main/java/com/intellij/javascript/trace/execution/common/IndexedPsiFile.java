/*
 * Assigns each JSFunction in a PsiFile a numeric ID in tree order so that trace data from a
 * running trace session can be matched to functions in the editor. getIndexedPsiFile returns the
 * instance cached in the file's user data, or else searches the run content descriptors for a
 * running TraceContext that traces the file and builds a new instance for it. The constructor
 * subscribes to session events, numbers the functions, then caches itself on the file. When the
 * traced file changes or the session stops, the cache entry is cleared so that the next lookup
 * re-indexes the file.
 */
package com.intellij.javascript.trace.execution.common;

import com.intellij.execution.ExecutionManager;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.ui.RunContentDescriptor;
import com.intellij.javascript.trace.debugger.ExpressionEvaluator;
import com.intellij.javascript.trace.settings.TraceSettings;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.UserDataHolder;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.search.PsiElementProcessor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A wrapper of PsiFile that assigns IDs to functions in the psi tree. These IDs are used by instrumentation engine, so
 * we can match a trace information with the coresponding psi element in the IDE.
 */
public class IndexedPsiFile {

  @NotNull private final TraceContext myTraceContext;
  private final int myFunctionNumber;
  @NotNull private TraceSession myTraceSession;
  @NotNull private PsiFile myPsiFile;
  @NotNull private String myPath;
  @Nullable private ExpressionEvaluator myEvaluator;
  private static final Key<IndexedPsiFile> INDEXED_PSI_FILE_KEY = Key.create("spy-js.indexed.psi.file");
  private static final Key<Integer> TRACED_FUNCTION_ID = Key.create("spy-js.traced.function.id");

  /**
   * ID (number) of the program top-level node
   */
  public final static Integer PROGRAM_ID = 1;

  public static @Nullable IndexedPsiFile getIndexedPsiFile(
    @NotNull final Project project,
    @NotNull PsiFile file,
    boolean forRealtimeEvaluation
  ) {
    VirtualFile virtualFile = file.getVirtualFile();
    final boolean isTraceFile = virtualFile instanceof OriginalTraceVirtualFile;

    // A cached instance is returned without checking the session again; clearing the cache is left
    // to dispose.
    IndexedPsiFile indexedPsiFile = file.getUserData(INDEXED_PSI_FILE_KEY);
    if (indexedPsiFile != null) {
      return indexedPsiFile;
    }

    final List<RunContentDescriptor> descriptors = ExecutionManager.getInstance(project).getContentManager().getAllDescriptors();
    if (descriptors.isEmpty()) {
      return null;
    }

    String remotePath = null;
    TraceContext context = null;
    for (RunContentDescriptor descriptor : descriptors) {
      final ProcessHandler processHandler = descriptor.getProcessHandler();
      if (processHandler == null) {
        continue;
      }
      final TraceContext traceContext = processHandler.getUserData(TraceContext.KEY);
      if (traceContext == null) {
        continue;
      }
      final TraceSession session = traceContext.getTraceSession();
      if (!session.isRunning()) {
        continue;
      }
      // A trace file is indexed under its own path against the first running session that has
      // loaded traced sources for its stream.
      if (isTraceFile && session.getLoadedTracedSourceFiles(((TraceVirtualFile)virtualFile).getStreamId()).length > 0) {
        //noinspection ConstantConditions
        return new IndexedPsiFile(traceContext, file, virtualFile.getPath());
      }
      // Only sessions that report isLoaded as false are used to map ordinary files to a remote
      // path.
      if (session.isLoaded()) {
        continue;
      }
      final TraceSettings config = session.getSettings();
      if (config == null) {
        continue;
      }
      // For realtime evaluation, sessions whose settings disable it are passed over.
      if (forRealtimeEvaluation && !config.isRealtimeEvaluationEnabled()) {
        continue;
      }
      // The first session that maps the file to a remote path wins, and its context is used.
      remotePath = session.getRemoteTracedFile(file.getVirtualFile());
      if (remotePath != null) {
        context = traceContext;
        break;
      }
    }

    if (context == null) {
      return null;
    }
    return new IndexedPsiFile(context, file, remotePath);
  }

  private void subscribeToSessionEvents() {
    // Only a change to this file's own virtual file drops the cached index.
    myTraceSession.onTraceFileChanged((changedFile) -> {
      if (myPsiFile.getVirtualFile().equals(changedFile)) {
        dispose();
      }
    });
    myTraceSession.onSessionStopped(this::dispose);
  }

  private void dispose() {
    myPsiFile.putUserData(INDEXED_PSI_FILE_KEY, null);
  }

  @NotNull
  public ExpressionEvaluator getEvaluator() {
    // Created lazily on first use, with the session's remote path for the file rather than myPath.
    if (myEvaluator == null) {
      myEvaluator =
        new ExpressionEvaluator(myTraceSession, this, myTraceSession.getRemoteTracedFile((myPsiFile.getVirtualFile())));
    }
    return myEvaluator;
  }

  private static int indexPsiFile(@NotNull PsiFile file) {
    // A one-element array lets the anonymous processor update the counter. Numbering starts after
    // PROGRAM_ID, so with an outer function containing an inner one, they get 2 and 3 and the
    // method returns 3.
    final Integer[] functionId = {PROGRAM_ID};
    PsiTreeUtil.processElements(file, new PsiElementProcessor<PsiElement>() {
      @Override
      public boolean execute(@NotNull PsiElement element) {
        if (element instanceof JSFunction) {
          functionId[0] = functionId[0] + 1;
          Integer i = functionId[0];
          ((UserDataHolder)element).putUserData(TRACED_FUNCTION_ID, i);
        }
        return true;
      }
    });
    return functionId[0];
  }

  private IndexedPsiFile(
    @NotNull final TraceContext traceContext,
    @NotNull PsiFile psiFile,
    @NotNull String path
  ) {
    myTraceContext = traceContext;
    myPath = path;
    myTraceSession = traceContext.getTraceSession();
    myPsiFile = psiFile;

    // Listeners are registered before the instance is cached, so a stop that arrives later still
    // clears the entry.
    subscribeToSessionEvents();

    myFunctionNumber = indexPsiFile(psiFile);
    // The instance is cached last, after indexing, so a lookup never sees one whose function
    // number is unset.
    myPsiFile.putUserData(INDEXED_PSI_FILE_KEY, this);
  }

  @Nullable
  public Integer getFunctionId(@Nullable PsiElement position) {
    // Positions outside any function map to PROGRAM_ID. Inside one, the nearest enclosing
    // function's stored ID is returned, or null if that function has none.
    Integer currentFunctionId = PROGRAM_ID;
    if (position != null) {
      JSFunction function = PsiTreeUtil.getParentOfType(position, JSFunction.class);
      if (function != null) {
        UserDataHolder psiWithData = (UserDataHolder)function;
        currentFunctionId = psiWithData.getUserData(TRACED_FUNCTION_ID);
      }
    }
    return currentFunctionId;
  }

  /**
   * Holds the highest ID assigned, which is the number of functions plus one.
   */
  public int getFunctionNumber() {
    return myFunctionNumber;
  }

  @NotNull
  public PsiFile getPsiFile() {
    return myPsiFile;
  }

  @NotNull
  public TraceContext getContext() {
    return myTraceContext;
  }

  public String getPath() {
    return myPath;
  }
}
