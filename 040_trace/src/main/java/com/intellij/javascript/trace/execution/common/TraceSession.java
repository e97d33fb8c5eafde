/*
 * Declares what the console asks of a trace session. Requests are asynchronous and answer through
 * a consumer or handler argument. The on methods register listeners for new events, streams, file
 * changes, loads, stops and errors rather than fire them. Saving and loading a whole trace go
 * through here as well.
 */
package com.intellij.javascript.trace.execution.common;

import com.intellij.execution.process.ProcessHandler;
import com.intellij.javascript.trace.execution.code.StaticCodeElement;
import com.intellij.javascript.trace.execution.evaluation.ExpressionEvaluationRequest;
import com.intellij.javascript.trace.execution.evaluation.ExpressionEvaluationResult;
import com.intellij.javascript.trace.execution.fileDependency.FileDependencyRequest;
import com.intellij.javascript.trace.execution.fileDependency.FileDependencyVirtualFile;
import com.intellij.javascript.trace.execution.search.TraceSearchRequest;
import com.intellij.javascript.trace.execution.search.TraceSearchResult;
import com.intellij.javascript.trace.settings.TraceSettings;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.Consumer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A running (or loaded) trace: the trace server's process and what the console asks of it.
 */
public interface TraceSession {
  void reconnect();

  TraceVirtualFile[] getLoadedTracedSourceFiles(@NotNull String streamId);

  ContextMetadata getContextMetadata(@NotNull String id);

  String getRemoteTracedFile(@NotNull VirtualFile file);

  /**
   * TraceContext is stored under its KEY on this process handler.
   */
  ProcessHandler getProcessHandler();

  void applySettings(@NotNull TraceSettings config);

  TraceSettings getSettings();

  void executeInBrowser(@NotNull EventStreamCommand command);

  void evaluateExpression(@NotNull ExpressionEvaluationRequest request, @NotNull Consumer<ExpressionEvaluationResult> evaluationResultConsumer);

  void searchFunction(@NotNull TraceSearchRequest request, @NotNull Consumer<TraceSearchResult> searchResultConsumer);

  void getFileDependencyVirtualFile(@NotNull FileDependencyRequest request, @NotNull Consumer<FileDependencyVirtualFile> fileDependencyGraphConsumer);

  void saveTrace(@NotNull TraceSavedHandler onTraceSaved);

  void loadTrace(@NotNull String trace, @NotNull TraceLoadedHandler onTraceLoaded);

  /**
   * A session can be loaded from a saved trace instead of running live, so this is separate from
   * isRunning.
   */
  boolean isLoaded();

  /**
   * Gives null when the id matches no known code element.
   */
  @Nullable
  StaticCodeElement getCodeElementById(@NotNull String id);

  /** Asks for the event's stack; the returned runnable cancels the request. */
  Runnable getEvent(@NotNull EventMetadataExtended event, @NotNull EventDataReceivingHandler progress, @NotNull EventDataReceivedHandler done);

  /**
   * Statements added by id alone stay unloaded until their file's data arrives. This takes those
   * files' ids and runs the runnable once their data is loaded.
   */
  void ensureFileDataLoaded(@NotNull String[] fileIds, @NotNull Runnable runWhenFileDataLoaded);

  /**
   * The boolean chooses between a source the file maps back to, where one exists, and the code as
   * it ran.
   */
  void getTracedSourceFile(@NotNull RuntimeFunctionScope functionScope, @NotNull FileLoadedHandler done, boolean useMappedSourceIfAvailable);

  void onNewEvent(@NotNull EventMetadataReceivedHandler done);

  void onNewContext(@NotNull NewEventStreamHandler onNewContext);

  void onTraceFileChanged(@NotNull Consumer<VirtualFile> onTraceFileChanged);

  void onContextChanged(@NotNull EventStreamChangedHandler onContextChanged);

  void onTraceLoaded(@NotNull TraceLoadedHandler onTraceLoaded);

  void onSessionStopped(@NotNull Runnable onSessionStopped);

  void onError(@NotNull Consumer<Exception> onError);

  boolean isRunning();

  boolean isNodeJsSession();
}
