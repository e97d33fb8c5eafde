package com.intellij.lang.javascript.service;

import com.intellij.execution.process.ProcessHandler;
import com.intellij.lang.javascript.integration.JSAnnotationError;
import com.intellij.lang.javascript.service.protocol.JSLanguageServiceAnswer;
import com.intellij.lang.javascript.service.protocol.JSLanguageServiceCommand;
import com.intellij.lang.javascript.service.protocol.JSLanguageServiceObject;
import com.intellij.lang.javascript.service.protocol.JSLanguageServiceProtocol;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Key;
import com.intellij.util.Consumer;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The commands for one language service process, sent one after another in the order they were
 * given. A future of a command that is not sent (nothing to send, or the process is gone) gets null.
 */
public interface JSLanguageServiceQueue extends Disposable {
  Logger LOGGER = Logger.getInstance(JSLanguageServiceQueue.class);

  /** Set on files that a service wrote (compiler output), so that they are not compiled again. */
  Key<Boolean> GENERATED_FILE_MARKER = Key.create("js.language.service.generated.file");

  @NotNull
  <T> CompletableFuture<T> execute(@NotNull JSLanguageServiceCommand command, @NotNull JSLanguageServiceCommandProcessor<T> processor);

  void executeNoBlocking(@NotNull JSLanguageServiceCommand command, @Nullable Consumer<JSLanguageServiceAnswer> answerConsumer);

  /** As above; then the sent object goes to the callback. Nothing is called when nothing was sent. */
  void executeNoBlocking(@NotNull JSLanguageServiceCommand command, @Nullable Consumer<JSLanguageServiceAnswer> answerConsumer,
                         @Nullable Consumer<JSLanguageServiceObject> afterAnswer);

  /** True while the service process runs and the queue is not disposed. */
  boolean isValid();

  /** Where a service tells of its failures and of the problems it found. */
  interface ServiceInfoReporter {
    void reportError(@NotNull String message);

    void logCurrentErrors(@NotNull List<JSAnnotationError> errors);
  }

  /** Starts the process of a protocol. */
  interface ProcessConnector {
    @Nullable
    ProcessHandler connect(@NotNull JSLanguageServiceProtocol protocol) throws Exception;
  }
}
