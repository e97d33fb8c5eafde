/*
 * The JSON language as a JavaScript dialect, held in one shared instance with JSON dialect
 * options.
 */
package com.intellij.lang.javascript.json;

import com.intellij.lang.javascript.DialectOptionHolder;
import com.intellij.lang.javascript.JSLanguageDialect;

public class JSONLanguageDialect extends JSLanguageDialect {
  public static final JSONLanguageDialect JSON = new JSONLanguageDialect();

  /**
   * Private, so only JSON exists.
   */
  private JSONLanguageDialect() {
    super("JSON", DialectOptionHolder.JSON);
  }

  @Override
  public String getFileExtension() {
    return "json";
  }
}
