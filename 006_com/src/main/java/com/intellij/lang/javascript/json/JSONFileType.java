/*
 * A single-instance file type for JSON files, bound to the JSON language dialect.
 */
package com.intellij.lang.javascript.json;

import com.intellij.openapi.fileTypes.LanguageFileType;

public class JSONFileType extends LanguageFileType {
  public static final JSONFileType JSON = new JSONFileType();

  /**
   * Private, so the JSON constant is the only instance.
   */
  private JSONFileType() {
    super(JSONLanguageDialect.JSON);
  }

  @Override
  public String getName() {
    return "JSON";
  }

  @Override
  public String getDescription() {
    return "JSON files";
  }

  @Override
  public String getDefaultExtension() {
    return "json";
  }
}
