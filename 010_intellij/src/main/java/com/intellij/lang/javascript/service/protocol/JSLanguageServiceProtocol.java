package com.intellij.lang.javascript.service.protocol;

import com.intellij.execution.process.ProcessHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * How a language service process is started and spoken to: commands go out as text, answers come
 * back to the command's consumer.
 */
public interface JSLanguageServiceProtocol {
  /** Starts the service process; null when it cannot be started. */
  @Nullable
  ProcessHandler connect() throws Exception;

  /** Sends the command with its serialized data; returns what {@link #cancelCommand} takes to cancel it. */
  Object sendCommand(@NotNull JSLanguageServiceCommand command, @NotNull String data,
                     @Nullable JSLanguageServiceAnswerConsumer resultConsumer) throws Exception;

  void cancelCommand(@Nullable Object cancellationToken);

  /** Why the service failed to start, or null. */
  @Nullable
  String getInitializeError();

  void dispose();
}
