/*
 * Builds the tabbed SQL code-style settings page: a General tab, an indent tab when the SQL
 * language provider supplies an indent editor, then spacing, wrapping and blank-line tabs. Every
 * tab overrides the same two preview hooks and routes them to the shared static helpers, so each
 * preview is parsed and colored with one fixed dialect. Options on the General and wrapping tabs
 * are bound by field name to SqlCodeStyleSettings through showCustomOption. Saving goes through
 * apply, which stores the edited settings before it notifies database-settings listeners.
 */
package com.intellij.sql.formatter.settings;

import com.intellij.application.options.IndentOptionsEditor;
import com.intellij.application.options.TabbedLanguageCodeStylePanel;
import com.intellij.application.options.codeStyle.OptionTableWithPreviewPanel;
import com.intellij.openapi.application.ApplicationBundle;
import com.intellij.openapi.editor.colors.EditorColorsScheme;
import com.intellij.openapi.editor.ex.util.LexerEditorHighlighter;
import com.intellij.openapi.editor.highlighter.EditorHighlighter;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.project.Project;
import com.intellij.persistence.database.settings.DatabaseSettings;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.CodeStyleSettingsCustomizable;
import com.intellij.psi.codeStyle.LanguageCodeStyleSettingsProvider;
import com.intellij.sql.SqlDialects;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.highlighting.SqlSyntaxHighlighter;
import com.intellij.sql.psi.SqlLanguage;

public class SqlCodeStyleMainPanel extends TabbedLanguageCodeStylePanel {
  /**
   * One fixed dialect shared by createSqlFile and createSqlHighlighter, so every tab's preview is
   * parsed and highlighted the same way.
   */
  private static final SqlLanguageDialect DIALECT = SqlDialects.MYSQL;

  protected SqlCodeStyleMainPanel(CodeStyleSettings currentSettings, CodeStyleSettings settings) {
    super(SqlLanguage.getInstance(), currentSettings, settings);
  }

  @Override
  public void apply(CodeStyleSettings settings) throws ConfigurationException {
    // The notification runs only after super.apply returns; if it throws ConfigurationException,
    // no change event is fired.
    super.apply(settings);
    DatabaseSettings.fireSettingsChanged();
  }

  @Override
  protected void initTabs(CodeStyleSettings settings) {
    // Tabs appear in the order added here, so General comes first.
    addTab(new SqlSpecificPanel(settings));

    LanguageCodeStyleSettingsProvider provider = LanguageCodeStyleSettingsProvider.forLanguage(SqlLanguage.INSTANCE);
    // Both the provider lookup and its editor may be null; in either case the indent tab is left
    // out rather than built with a missing editor.
    IndentOptionsEditor indentOptionsEditor = provider != null ? provider.getIndentOptionsEditor() : null;
    if (indentOptionsEditor != null) {
      addTab(new SqlIndentOptionsWrapper(settings, provider, indentOptionsEditor));
    }

    addTab(new SqlSpacesPanel(settings));
    addTab(new SqlWrappingAndBracesPanel(settings));
    addTab(new SqlBlankLinesPanel(settings));
  }

  /**
   * Like the other tab panels below, it changes only where the inherited preview gets its PSI file
   * and highlighter.
   */
  class SqlSpacesPanel extends MySpacesPanel {
    public SqlSpacesPanel(CodeStyleSettings settings) {
      super(settings);
    }

    @Override
    protected PsiFile createFileFromText(Project project, String text) {
      return createSqlFile(project, text);
    }

    @Override
    protected EditorHighlighter createHighlighter(EditorColorsScheme scheme) {
      return createSqlHighlighter(scheme);
    }
  }

  private class SqlBlankLinesPanel extends MyBlankLinesPanel {
    public SqlBlankLinesPanel(CodeStyleSettings settings) {
      super(settings);
    }

    @Override
    protected PsiFile createFileFromText(Project project, String text) {
      return createSqlFile(project, text);
    }

    @Override
    protected EditorHighlighter createHighlighter(EditorColorsScheme scheme) {
      return createSqlHighlighter(scheme);
    }
  }

  private class SqlIndentOptionsWrapper extends MyIndentOptionsWrapper {
    protected SqlIndentOptionsWrapper(CodeStyleSettings settings, LanguageCodeStyleSettingsProvider provider, IndentOptionsEditor editor) {
      super(settings, provider, editor);
    }

    @Override
    protected PsiFile createFileFromText(Project project, String text) {
      return createSqlFile(project, text);
    }

    @Override
    protected EditorHighlighter createHighlighter(EditorColorsScheme scheme) {
      return createSqlHighlighter(scheme);
    }
  }

  private class SqlWrappingAndBracesPanel extends MyWrappingAndBracesPanel {
    /**
     * Default group heading for the wrap rows added through the two-argument showWrapOption.
     */
    private static final String WRAP_INSIDE = "Wrap inside";

    public SqlWrappingAndBracesPanel(CodeStyleSettings settings) {
      super(settings);
    }

    @Override
    protected PsiFile createFileFromText(Project project, String text) {
      return createSqlFile(project, text);
    }

    @Override
    protected EditorHighlighter createHighlighter(EditorColorsScheme scheme) {
      return createSqlHighlighter(scheme);
    }

    /**
     * fieldName must name a field of SqlCodeStyleSettings, because the option is bound by
     * reflection on that class; the options varargs are passed through unchanged.
     */
    private void showSqlCustomOption(String fieldName, String title, String groupName, Object... options) {
      showCustomOption(SqlCodeStyleSettings.class, fieldName, title, groupName, options);
    }

    private void showWrapOption(String fieldName, String title) {
      // Routes every two-argument call into the WRAP_INSIDE group.
      showWrapOption(fieldName, title, WRAP_INSIDE);
    }

    private void showWrapOption(String fieldName, String title, String groupName) {
      // Passing the WRAP_OPTIONS labels with the WRAP_VALUES values makes each row a choice among
      // the standard wrap modes instead of a checkbox.
      showSqlCustomOption(fieldName, title, groupName, CodeStyleSettingsCustomizable.WRAP_OPTIONS, CodeStyleSettingsCustomizable.WRAP_VALUES);
    }

    @Override
    protected void initTables() {
      // Both keep options go under WRAPPING_KEEP and are also named in showStandardOptions below,
      // which is what makes them visible.
      addOption("KEEP_LINE_BREAKS", ApplicationBundle.message("wrapping.keep.line.breaks"), WRAPPING_KEEP);
      addOption("KEEP_FIRST_COLUMN_COMMENT", ApplicationBundle.message("wrapping.keep.comment.at.first.column"), WRAPPING_KEEP);

      showStandardOptions("KEEP_LINE_BREAKS", "KEEP_FIRST_COLUMN_COMMENT");
      showWrapOption("WRAP_INSIDE_SELECT", "Select clause");
      showWrapOption("WRAP_INSIDE_JOIN_EXPRESSION", "From clause and join expression");
      showWrapOption("WRAP_INSIDE_GROUP_BY", "Group by clause");
      showWrapOption("WRAP_INSIDE_WHERE", "Where clause");
      showWrapOption("WRAP_INSIDE_ORDER_BY", "Order by clause");
      showWrapOption("WRAP_INSIDE_SET", "Set clause");

      showWrapOption("WRAP_INSIDE_BINARY_EXPRESSION", "Binary expression");

      showWrapOption("WRAP_INSIDE_ARGUMENT_DEFINITION", "Definition");
      showWrapOption("WRAP_INSIDE_CALL_EXPRESSION", "Call expression");
      showWrapOption("WRAP_INSIDE_VALUES_EXPRESSION", "Values expression");
      showWrapOption("WRAP_PARENTHESIZED_EXPRESSION_INSIDE_VALUES", "Groups inside values expression");

      // A null group puts this row outside "Wrap inside", so it is separate from the same-titled
      // WRAP_INSIDE_VALUES_EXPRESSION row above.
      showWrapOption("WRAP_VALUES_EXPRESSION", "Values expression", null);
    }
  }

  private static PsiFile createSqlFile(Project project, String text) {
    // The file name only labels the in-memory preview file; parsing uses DIALECT, not the
    // extension.
    return PsiFileFactory.getInstance(project).createFileFromText("a.sql", DIALECT, text);
  }

  private static EditorHighlighter createSqlHighlighter(EditorColorsScheme scheme) {
    return new LexerEditorHighlighter(new SqlSyntaxHighlighter(DIALECT, null), scheme);

  }

  /**
   * Unlike the other tabs it is a public static class, so it can be created without an outer
   * panel; its constructor calls init() itself.
   */
  public static class SqlSpecificPanel extends OptionTableWithPreviewPanel {
    private static final String ALIGNMENT = "Alignment";
    private static final String NEW_LINE_BEFORE = "New line before";
    private static final String NEW_LINE_AFTER = "New line after";
    private static final String CASE_OPTIONS = "Word Case";

    public SqlSpecificPanel(CodeStyleSettings settings) {
      super(settings);
      init();
    }

    @Override
    protected void initTables() {
      // Each case row pairs a label array with a value array; TYPE_CASE uses the extended pair,
      // while the other three use the basic pair.
      showSqlCustomOption("KEYWORD_CASE", "Keywords", CASE_OPTIONS, SqlCodeStyleSettings.TOKEN_CASE_NAMES, SqlCodeStyleSettings.TOKEN_CASE);
      showSqlCustomOption("TYPE_CASE", "Types", CASE_OPTIONS, SqlCodeStyleSettings.TOKEN_CASE_NAMES_EXT, SqlCodeStyleSettings.TOKEN_CASE_EXT);
      showSqlCustomOption("IDENTIFIER_CASE", "Identifiers", CASE_OPTIONS, SqlCodeStyleSettings.TOKEN_CASE_NAMES, SqlCodeStyleSettings.TOKEN_CASE);
      showSqlCustomOption("QUOTED_IDENTIFIER_CASE", "Quoted identifiers", CASE_OPTIONS, SqlCodeStyleSettings.TOKEN_CASE_NAMES, SqlCodeStyleSettings.TOKEN_CASE);
      // A null group lists quotation on its own, outside the "Word Case" group.
      showSqlCustomOption("QUOTE_IDENTIFIER", "Identifier quotation", null, SqlCodeStyleSettings.QUOTE_OPTIONS_NAMES, SqlCodeStyleSettings.QUOTE_OPTIONS);

      showSqlCustomOption("NEW_LINE_AFTER_SELECT", "Select items", NEW_LINE_BEFORE);
      showSqlCustomOption("NEW_LINE_BEFORE_FROM", "From clause", NEW_LINE_BEFORE);
      showSqlCustomOption("NEW_LINE_BEFORE_JOIN", "Join expression", NEW_LINE_BEFORE);
      showSqlCustomOption("NEW_LINE_BEFORE_JOIN_CONDITION", "Join condition", NEW_LINE_BEFORE);
      showSqlCustomOption("NEW_LINE_BEFORE_WHERE", "Where clause", NEW_LINE_BEFORE);
      showSqlCustomOption("NEW_LINE_BEFORE_GROUP_BY", "Group by clause", NEW_LINE_BEFORE);
      showSqlCustomOption("NEW_LINE_BEFORE_ORDER_BY", "Order by clause", NEW_LINE_BEFORE);
      showSqlCustomOption("NEW_LINE_BEFORE_HAVING", "Having clause", NEW_LINE_BEFORE);
      showSqlCustomOption("NEW_LINE_BEFORE_OTHER_CLAUSES", "Other clauses", NEW_LINE_BEFORE);
      showSqlCustomOption("NEW_LINE_BEFORE_COMMA", "Comma (in select items)", NEW_LINE_BEFORE);
      showSqlCustomOption("NEW_LINE_BEFORE_QUERY_INSIDE_PARENTHESIS", "Query expression inside parenthesis", NEW_LINE_BEFORE);
      showSqlCustomOption("NEW_LINE_BEFORE_QUERY_INSIDE_DML", "Query expression inside DML statements", NEW_LINE_BEFORE);

      // Rows that get only a group and no options arrays are shown as plain on/off settings.
      showSqlCustomOption("NEW_LINE_AFTER_SELECT_ITEM", "Each selected item", NEW_LINE_AFTER);
      showSqlCustomOption("NEW_LINE_AROUND_SEMICOLON", "New line around semicolon", null);

      showSqlCustomOption("ALIGN_AS_IN_SELECT_STATEMENT", "`as` inside select statement", ALIGNMENT);
      showSqlCustomOption("ALIGN_TYPE_IN_CREATE_STATEMENT", "Types inside create table", ALIGNMENT);
      showSqlCustomOption("ALIGN_TYPE_IN_BLOCK_STATEMENT", "Types in variable declarations", ALIGNMENT);
      showSqlCustomOption("ALIGN_TYPE_IN_ARGUMENT_DEFINITION", "Types in procedure definition", ALIGNMENT);
      showSqlCustomOption("ALIGN_INSIDE_BINARY_EXPRESSION", "Inside binary expression", ALIGNMENT);
      showSqlCustomOption("ALIGN_INSIDE_QUERY_EXPRESSION", "Inside query expression", ALIGNMENT);
      showSqlCustomOption("ALIGN_EQ_INSIDE_SET_CLAUSE", "`=` inside set clause", ALIGNMENT);
    }

    private void showSqlCustomOption(String fieldName, String title, String groupName, Object... options) {
      showCustomOption(SqlCodeStyleSettings.class, fieldName, title, groupName, options);
    }

    @Override
    public LanguageCodeStyleSettingsProvider.SettingsType getSettingsType() {
      return LanguageCodeStyleSettingsProvider.SettingsType.LANGUAGE_SPECIFIC;
    }

    @Override
    protected String getPreviewText() {
      // The preview text is loaded from a resource next to this class, not from the language
      // provider's code sample.
      return readFromFile(getClass(), "preview.sql.template");
    }

    @Override
    protected void customizeSettings() {
      // The provider is called with LANGUAGE_SPECIFIC.
      // SqlLanguageCodeStyleSettingsProvider.customizeSettings only acts on spacing and blank-line
      // types, so for this tab it adds nothing beyond the rows from initTables.
      resetDefaultNames();
      LanguageCodeStyleSettingsProvider provider = LanguageCodeStyleSettingsProvider.forLanguage(SqlLanguage.INSTANCE);
      if (provider != null) {
        provider.customizeSettings(this, getSettingsType());
      }
    }

    @Override
    protected String getTabTitle() {
      return "General";
    }

    @Override
    protected PsiFile createFileFromText(Project project, String text) {
      return createSqlFile(project, text);
    }

    @Override
    protected EditorHighlighter createHighlighter(EditorColorsScheme scheme) {
      return createSqlHighlighter(scheme);
    }
  }
}
