/*
 * Gives the formatter framework SQL-specific data: preview samples for each settings type, default
 * indentation, which standard and custom options the spacing and blank-line tabs show and how some
 * are relabeled, and the indent editor. It also declares two named predefined styles that each
 * change only KEYWORD_CASE.
 */
package com.intellij.sql.formatter.settings;

import com.intellij.application.options.IndentOptionsEditor;
import com.intellij.application.options.SmartIndentOptionsEditor;
import com.intellij.lang.Language;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.CodeStyleSettingsCustomizable;
import com.intellij.psi.codeStyle.CommonCodeStyleSettings;
import com.intellij.psi.codeStyle.LanguageCodeStyleSettingsProvider;
import com.intellij.psi.codeStyle.PredefinedCodeStyle;
import com.intellij.sql.psi.SqlLanguage;

import org.jetbrains.annotations.NotNull;

public class SqlLanguageCodeStyleSettingsProvider extends LanguageCodeStyleSettingsProvider {

  @NotNull
  @Override
  public Language getLanguage() {
    return SqlLanguage.getInstance();
  }

  public String getCodeSample(@NotNull SettingsType settingsType) {
    // Only SPACING_SETTINGS gets the query and function sample; every other type falls through to
    // the DDL and INSERT sample.
    if (settingsType == SettingsType.SPACING_SETTINGS) {
      return "select col_x * 100 as iddd, id / 100, 88 + 2000, id + 7 i\n" +
             "FROM guest.indexed\n" +
             "WHERE id <> 1 OR id > 10 OR id = 1;\n" +
             "\n" +
             "SELECT\n" +
             "  decode(message_type, '1' ,'type_1', '2', 'type_2') AS mess_type,\n" +
             "  messages_data.*,\n" +
             "  test_table,\n" +
             "  mess_type AS m\n" +
             "FROM messages_data;\n" +
             "\n" +
             "DELIMITER //\n" +
             "\n" +
             "CREATE FUNCTION SimpleCompare(n INT, m INT)\n" +
             "RETURNS VARCHAR(20)\n" +
             "\n" +
             "BEGIN\n" +
             "  DECLARE s VARCHAR(20);\n" +
             "\n" +
             "  IF n > m THEN SET s = '>';\n" +
             "  ELSEIF n = m THEN SET s = '=';\n" +
             "  ELSE SET s = '<';\n" +
             "  END IF;\n" +
             "\n" +
             "  SET s = CONCAT(n, ' ', s, ' ', m);\n" +
             "\n" +
             "  RETURN s;\n" +
             "END //\n" +
             "\n" +
             "DELIMITER;SELECT\n" +
             "  *\n" +
             "FROM (SELECT\n" +
             "        decode(message_type, '1', 'type_1', '2', 'type_2') AS mess_type,\n" +
             "        messages_data.*,\n" +
             "        test_table,\n" +
             "        mess_type AS m\n" +
             "      FROM messages_data\n" +
             ");";
    }
    else {
      // The nested subqueries and long column lists give the wrapping and indent previews
      // something to break and align.
      return "-- DDL statement\n" +
             "CREATE TABLE example_table (\n" +
             "  bank_id      int          NOT NULL,\n" +
             "  object       int          NOT NULL,\n" +
             "  version      int          NOT NULL,\n" +
             "  templ_id     int          NOT NULL,\n" +
             "  namespace_id int          NOT NULL,\n" +
             "  noname       int          NOT NULL,\n" +
             "  description  varchar(200) NOT NULL,\n" +
             "--  maybe        varchar(255)?\n" +
             "  idx          int          NOT NULL);\n" +
             "\n" +
             "CREATE TABLE another_example (templ_id int NOT NULL);\n" +
             "\n" +
             "INSERT INTO example_table (bank_id, object, version, templ_id, namespace_id, noname, description, idx) VALUES ((SELECT max(bank_id) + 1\n" +
             "     FROM example_table\n" +
             "     WHERE bank_id IS NOT\n" +
             "           NULL AND\n" +
             "           SUBSTRING(bank_id, '^\\d+*$') AND\n" +
             "           instr(bank_id, 1) != 1),\n" +
             "    LAST_INSERT_ID(),\n" +
             "    1,\n" +
             "    (SELECT templ_id\n" +
             "     FROM another_example\n" +
             "     WHERE namespace_id = 'ALB-alb' AND noname = 'Edit Document'), 'Apple', 'Star', 'Sun', 'Y');";
    }
  }

  @Override
  public CommonCodeStyleSettings getDefaultCommonSettings() {
    // Defaults are built on a fresh CommonCodeStyleSettings whose indent options come from
    // initIndentOptions. A nested line starts 2 spaces deeper, a continuation line starts 4
    // deeper, and tabs are not used.
    CommonCodeStyleSettings sqlSettings = new CommonCodeStyleSettings(getLanguage());
    CommonCodeStyleSettings.IndentOptions indentOptions = sqlSettings.initIndentOptions();
    indentOptions.INDENT_SIZE = 2;
    indentOptions.CONTINUATION_INDENT_SIZE = 4;
    indentOptions.TAB_SIZE = 2;
    indentOptions.USE_TAB_CHARACTER = false;
    return sqlSettings;
  }

  @Override
  public void customizeSettings(@NotNull CodeStyleSettingsCustomizable consumer,
                                @NotNull SettingsType settingsType) {

    // Spacing types show seven standard parenthesis and comma options plus one custom operator
    // option from SqlCodeStyleSettings. Any type other than spacing or blank lines adds nothing.
    if (settingsType == SettingsType.SPACING_SETTINGS) {
      consumer.showStandardOptions("SPACE_BEFORE_METHOD_CALL_PARENTHESES",
                                   "SPACE_WITHIN_METHOD_CALL_PARENTHESES",
                                   "SPACE_BEFORE_METHOD_PARENTHESES",
                                   "SPACE_WITHIN_METHOD_PARENTHESES",
                                   "SPACE_WITHIN_PARENTHESES",
                                   "SPACE_AFTER_COMMA",
                                   "SPACE_BEFORE_COMMA");
      // This matches the SPACES_AROUND_OPERATORS field of SqlCodeStyleSettings by name, and the
      // row goes in the framework's operator-spacing group.
      consumer.showCustomOption(SqlCodeStyleSettings.class,
                                "SPACES_AROUND_OPERATORS", "Spaces around operators", CodeStyleSettingsCustomizable.SPACES_AROUND_OPERATORS);


      // Each before/within pair gets the same title, so the before and within rows read alike.
      consumer.renameStandardOption("SPACE_BEFORE_METHOD_CALL_PARENTHESES", "Call parentheses");
      consumer.renameStandardOption("SPACE_WITHIN_METHOD_CALL_PARENTHESES", "Call parentheses");
      consumer.renameStandardOption("SPACE_BEFORE_METHOD_PARENTHESES", "Declaration parentheses");
      consumer.renameStandardOption("SPACE_WITHIN_METHOD_PARENTHESES", "Declaration parentheses");
      consumer.renameStandardOption("SPACE_WITHIN_PARENTHESES", "Parentheses expression");
    }
    else if (settingsType == SettingsType.BLANK_LINES_SETTINGS) {
      // Blank lines expose only the single keep-blank-lines setting.
      consumer.showStandardOptions("KEEP_BLANK_LINES_IN_CODE");
    }
  }

  @Override
  public IndentOptionsEditor getIndentOptionsEditor() {
    // A new editor is returned on each call. SqlCodeStyleMainPanel checks this for null before it
    // adds the indent tab.
    return new SmartIndentOptionsEditor();
  }

  /**
   * Looks up the SQL custom settings held by the given CodeStyleSettings and sets KEYWORD_CASE to
   * 0, leaving every other field unchanged.
   */
  private static class ShortUppercaseCodeStyle extends PredefinedCodeStyle {
    public ShortUppercaseCodeStyle() {
      super("Short with Uppercase", SqlLanguage.getInstance());
    }

    @Override
    public void apply(CodeStyleSettings settings) {
      SqlCodeStyleSettings sqlSettings = settings.getCustomSettings(SqlCodeStyleSettings.class);
      sqlSettings.KEYWORD_CASE = 0;
    }
  }

  /**
   * Same as the uppercase style except that KEYWORD_CASE becomes 1.
   */
  private static class ShortLowercaseCodeStyle extends PredefinedCodeStyle {
    public ShortLowercaseCodeStyle() {
      super("Short with Lowercase", SqlLanguage.INSTANCE);
    }

    @Override
    public void apply(CodeStyleSettings settings) {
      SqlCodeStyleSettings sqlSettings = settings.getCustomSettings(SqlCodeStyleSettings.class);
      sqlSettings.KEYWORD_CASE = 1;
    }
  }
}
