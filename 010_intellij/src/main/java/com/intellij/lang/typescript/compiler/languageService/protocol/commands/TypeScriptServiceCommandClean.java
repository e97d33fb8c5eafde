package com.intellij.lang.typescript.compiler.languageService.protocol.commands;

import org.jetbrains.annotations.Nullable;

/**
 * A request to forget what a compiler service read: of every project (empty id) or of the one of the
 * config named.
 */
public class TypeScriptServiceCommandClean {
  @Nullable private final String myCompilerId;

  public TypeScriptServiceCommandClean(@Nullable String compilerId) {
    myCompilerId = compilerId;
  }

  @Nullable
  public String getCompilerId() {
    return myCompilerId;
  }
}
