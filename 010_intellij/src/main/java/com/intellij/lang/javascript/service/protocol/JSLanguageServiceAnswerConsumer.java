package com.intellij.lang.javascript.service.protocol;

import org.jetbrains.annotations.NotNull;

/**
 * Takes the answer of a language service to a command.
 */
public interface JSLanguageServiceAnswerConsumer {
  void consume(@NotNull JSLanguageServiceAnswer answer);
}
