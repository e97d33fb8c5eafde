package com.intellij.lang.javascript.service;

import com.intellij.lang.javascript.service.protocol.JSLanguageServiceAnswer;
import com.intellij.lang.javascript.service.protocol.JSLanguageServiceObject;

import org.jetbrains.annotations.NotNull;

/**
 * Makes the result of a cacheable command from the service's answer, or from the result kept for an
 * equal command.
 */
public interface JSLanguageServiceCacheableCommandProcessor<T> {
  T process(@NotNull JSLanguageServiceCacheableCommand command, @NotNull JSLanguageServiceObject object,
            @NotNull JSLanguageServiceAnswer answer);

  @NotNull
  T processFromCache(@NotNull JSLanguageServiceCacheableCommand command, @NotNull T result);
}
