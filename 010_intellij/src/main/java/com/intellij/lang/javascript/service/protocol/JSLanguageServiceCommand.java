package com.intellij.lang.javascript.service.protocol;

import org.jetbrains.annotations.NotNull;

/**
 * A command for a language service, known to the service by its name.
 */
public interface JSLanguageServiceCommand {
  @NotNull
  String getCommand();
}
