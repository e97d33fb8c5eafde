package com.intellij.sql.formatter.settings;

import com.intellij.lang.Language;
import com.intellij.psi.codeStyle.CodeStyleSettings;

/**
 * Finds the SQL code style settings that apply to a dialect.
 */
public final class SqlCodeStyles {
  private SqlCodeStyles() {
  }

  /** The SQL settings of the code style settings; every dialect shares them. */
  public static SqlCodeStyleSettings getSqlSettings(CodeStyleSettings settings, Language dialect) {
    return settings.getCustomSettings(SqlCodeStyleSettings.class);
  }
}
