package com.intellij.lang.typescript.compiler.languageService.protocol.commands;

/**
 * What to compile: a file, or with no file the project of the config; whether the answer lists the
 * problems, whether unchanged files are written again, and the roots that an output folder's macros
 * stand for.
 */
public class TypeScriptCompileFileArgs extends TypeScriptFileWithConfigArgs {
  public boolean includeErrors;
  public boolean force;
  public String contentRootForMacro;
  public String sourceRootForMacro;
}
