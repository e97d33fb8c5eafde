/*
 * Defines the TypeScript dialect with the ID "TypeScript" and the TS option holder, and maps it to
 * the TypeScript file type and the "ts" extension.
 */
package com.intellij.lang.javascript.dialects;

import com.intellij.lang.javascript.DialectOptionHolder;
import com.intellij.lang.javascript.JSLanguageDialect;

public class TypeScriptLanguageDialect extends JSLanguageDialect {
  public static final DialectOptionHolder DIALECT_OPTION_HOLDER = DialectOptionHolder.TS;

  public TypeScriptLanguageDialect() {
    super("TypeScript", DIALECT_OPTION_HOLDER);
  }

  @Override
  public com.intellij.openapi.fileTypes.LanguageFileType getAssociatedFileType() {
    return com.intellij.lang.javascript.TypeScriptFileType.INSTANCE;
  }

  @Override
  public String getFileExtension() {
    // The extension is given without a leading dot.
    return "ts";
  }
}
