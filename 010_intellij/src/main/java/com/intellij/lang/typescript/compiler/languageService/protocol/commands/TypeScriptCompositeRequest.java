package com.intellij.lang.typescript.compiler.languageService.protocol.commands;

import com.intellij.lang.javascript.service.protocol.JSLanguageServiceObject;
import com.intellij.lang.javascript.service.protocol.JSLanguageServiceRequest;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The arguments of a composite request: the requests it holds, run in order.
 */
public class TypeScriptCompositeRequest implements JSLanguageServiceObject {
  @NotNull private final List<JSLanguageServiceRequest> requests;

  public TypeScriptCompositeRequest(@NotNull List<JSLanguageServiceRequest> requests) {
    this.requests = requests;
  }
}
