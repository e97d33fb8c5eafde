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
  /** The case of type names: as for keywords, or 3 the keywords' case. */
  public int TYPE_CASE = 3;
  public int IDENTIFIER_CASE = 2;
  public int QUOTED_IDENTIFIER_CASE = 2;

  public static final String[] TOKEN_CASE_NAMES = {"Upper", "Lower", "As is"};
  public static final int[] TOKEN_CASE = {0, 1, 2};
  public static final String[] TOKEN_CASE_NAMES_EXT = {"Upper", "Lower", "As is", "As keywords"};
  public static final int[] TOKEN_CASE_EXT = {0, 1, 2, 3};
  public static final String[] QUOTE_OPTIONS_NAMES = {"Quote", "Unquote", "Do not change"};
  public static final int[] QUOTE_OPTIONS = {0, 1, 2};

  public boolean NEW_LINE_AFTER_SELECT = false;
  public boolean NEW_LINE_BEFORE_FROM = true;
  public boolean NEW_LINE_BEFORE_JOIN = false;
  public boolean NEW_LINE_BEFORE_JOIN_CONDITION = false;
  public boolean NEW_LINE_BEFORE_WHERE = true;
  public boolean NEW_LINE_BEFORE_GROUP_BY = true;
  public boolean NEW_LINE_BEFORE_ORDER_BY = true;
  public boolean NEW_LINE_BEFORE_HAVING = true;
  public boolean NEW_LINE_BEFORE_OTHER_CLAUSES = false;
  public boolean NEW_LINE_BEFORE_COMMA = false;
  public boolean NEW_LINE_BEFORE_QUERY_INSIDE_PARENTHESIS = false;
  public boolean NEW_LINE_BEFORE_QUERY_INSIDE_DML = false;
  public boolean NEW_LINE_AFTER_SELECT_ITEM = false;
  public boolean NEW_LINE_AROUND_SEMICOLON = false;

  public boolean ALIGN_AS_IN_SELECT_STATEMENT = false;
  public boolean ALIGN_TYPE_IN_CREATE_STATEMENT = true;
  public boolean ALIGN_TYPE_IN_BLOCK_STATEMENT = true;
  public boolean ALIGN_TYPE_IN_ARGUMENT_DEFINITION = true;
  public boolean ALIGN_INSIDE_BINARY_EXPRESSION = false;
  public boolean ALIGN_INSIDE_QUERY_EXPRESSION = false;
  public boolean ALIGN_EQ_INSIDE_SET_CLAUSE = false;

  public boolean SPACES_AROUND_OPERATORS = true;

  /** Wrapping, as the code style's wrap values (0 do not wrap). */
  public int WRAP_INSIDE_SELECT = 0;
  public int WRAP_INSIDE_JOIN_EXPRESSION = 0;
  public int WRAP_INSIDE_GROUP_BY = 0;
  public int WRAP_INSIDE_WHERE = 0;
  public int WRAP_INSIDE_ORDER_BY = 0;
  public int WRAP_INSIDE_SET = 0;
  public int WRAP_INSIDE_BINARY_EXPRESSION = 0;
  public int WRAP_INSIDE_ARGUMENT_DEFINITION = 0;
  public int WRAP_INSIDE_CALL_EXPRESSION = 0;
  public int WRAP_INSIDE_VALUES_EXPRESSION = 0;
  public int WRAP_PARENTHESIZED_EXPRESSION_INSIDE_VALUES = 0;
  public int WRAP_VALUES_EXPRESSION = 0;

  public SqlCodeStyleSettings(CodeStyleSettings container) {
    super("SqlCodeStyleSettings", container);
  }

  /** The indent options these settings go with: the SQL language's. */
  public com.intellij.psi.codeStyle.CommonCodeStyleSettings.IndentOptions getCorrespondedIndentOptions() {
    return getContainer().getLanguageIndentOptions(com.intellij.sql.psi.SqlLanguage.INSTANCE);
  }

  /** The case mode of a setting's value: 0 upper, 1 lower, else as written. */
  public static com.intellij.persistence.database.CaseMode getCaseMode(int value) {
    return value == 0 ? com.intellij.persistence.database.CaseMode.UPPER
                      : value == 1 ? com.intellij.persistence.database.CaseMode.LOWER : com.intellij.persistence.database.CaseMode.MIXED;
  }

  /** The case mode of a setting that may say "as keywords" (3). */
  public com.intellij.persistence.database.CaseMode getCaseModeExt(int value) {
    return getCaseMode(value == 3 ? KEYWORD_CASE : value);
  }
}
