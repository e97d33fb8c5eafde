package com.intellij.sql.formatter.settings;

import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.CustomCodeStyleSettings;

/**
 * The SQL code style settings.
 */
public class SqlCodeStyleSettings extends CustomCodeStyleSettings {
  /** How identifiers are quoted: 0 always, 1 where their text needs it, 2 as written. */
  public int QUOTE_IDENTIFIER = 1;
  /** The case keywords are written in: 0 upper, 1 lower, 2 as typed. */
  public int KEYWORD_CASE = 2;

  public SqlCodeStyleSettings(CodeStyleSettings container) {
    super("SqlCodeStyleSettings", container);
  }

  /** The case mode of a setting's value: 0 upper, 1 lower, else as written. */
  public static com.intellij.persistence.database.CaseMode getCaseMode(int value) {
    return value == 0 ? com.intellij.persistence.database.CaseMode.UPPER
                      : value == 1 ? com.intellij.persistence.database.CaseMode.LOWER : com.intellij.persistence.database.CaseMode.MIXED;
  }
}
