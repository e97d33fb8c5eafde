package com.intellij.lang.typescript.compiler.languageService.protocol.commands;

/**
 * Arguments that may name the config (tsconfig.json) of the project the file belongs to.
 */
public class TypeScriptFileWithConfigArgs extends TypeScriptFileObject {
  public String projectFileName;
}
