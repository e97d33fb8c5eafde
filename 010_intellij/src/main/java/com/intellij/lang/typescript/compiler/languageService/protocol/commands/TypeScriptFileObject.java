package com.intellij.lang.typescript.compiler.languageService.protocol.commands;

import com.intellij.lang.javascript.service.protocol.JSLanguageServiceObject;

/**
 * Arguments that name a file by the path the service knows it by.
 */
public class TypeScriptFileObject implements JSLanguageServiceObject {
  public String file;
}
