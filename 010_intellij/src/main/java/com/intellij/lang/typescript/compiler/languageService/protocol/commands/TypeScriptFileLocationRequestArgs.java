package com.intellij.lang.typescript.compiler.languageService.protocol.commands;

/**
 * A position in a file: line and column (offset), both from 1.
 */
public class TypeScriptFileLocationRequestArgs extends TypeScriptFileObject {
  public int line;
  public int offset;
}
