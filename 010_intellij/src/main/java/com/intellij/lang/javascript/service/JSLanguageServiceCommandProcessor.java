package com.intellij.lang.javascript.service;

import com.intellij.lang.javascript.service.protocol.JSLanguageServiceAnswer;
import com.intellij.lang.javascript.service.protocol.JSLanguageServiceObject;

import org.jetbrains.annotations.NotNull;

/**
 * Makes the result of a command from what was sent and what the service answered.
 */
public interface JSLanguageServiceCommandProcessor<T> {
  T process(@NotNull JSLanguageServiceObject serviceObject, @NotNull JSLanguageServiceAnswer answer);
}
