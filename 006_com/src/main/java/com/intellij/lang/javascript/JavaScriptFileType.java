/*
 * A singleton file type, reached through INSTANCE, that ties the JavaScript language to the name
 * "JavaScript" and the default extension js.
 */
package com.intellij.lang.javascript;

import com.intellij.openapi.fileTypes.LanguageFileType;

public class JavaScriptFileType extends LanguageFileType {
  public static final JavaScriptFileType INSTANCE = new JavaScriptFileType();

  private JavaScriptFileType() {
    super(JavascriptLanguage.INSTANCE);
  }

  @Override
  public String getName() {
    return "JavaScript";
  }

  @Override
  public String getDescription() {
    return "JavaScript files";
  }

  @Override
  public String getDefaultExtension() {
    return "js";
  }
}
