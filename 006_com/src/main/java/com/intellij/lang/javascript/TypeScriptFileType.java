/*
 * Registers TypeScript as a language file type bound to JavaScriptSupportLoader.TYPESCRIPT, with
 * "ts" as its default extension.
 */
package com.intellij.lang.javascript;

import com.intellij.openapi.fileTypes.LanguageFileType;

public class TypeScriptFileType extends LanguageFileType {
  public static final TypeScriptFileType INSTANCE = new TypeScriptFileType();

  /**
   * Private, so INSTANCE is the only object of this type.
   */
  private TypeScriptFileType() {
    super(JavaScriptSupportLoader.TYPESCRIPT);
  }

  @Override
  public String getName() {
    return "TypeScript";
  }

  @Override
  public String getDescription() {
    return "TypeScript files";
  }

  @Override
  public String getDefaultExtension() {
    return "ts";
  }
}
