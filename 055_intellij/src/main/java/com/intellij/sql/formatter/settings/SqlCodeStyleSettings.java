package com.intellij.sql.formatter.settings;

import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.CustomCodeStyleSettings;

/**
 * The SQL code style settings.
 */
public class SqlCodeStyleSettings extends CustomCodeStyleSettings {
  /** How identifiers are quoted: 0 always, 1 where their text needs it, 2 as written. */
  public int QUOTE_IDENTIFIER = 1;

  public SqlCodeStyleSettings(CodeStyleSettings container) {
    super("SqlCodeStyleSettings", container);
  }
}
