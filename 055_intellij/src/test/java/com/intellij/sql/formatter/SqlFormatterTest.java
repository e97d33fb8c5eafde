package com.intellij.sql.formatter;

import com.intellij.application.options.CodeStyleAbstractConfigurable;
import com.intellij.application.options.TabbedLanguageCodeStylePanel;
import com.intellij.application.options.codeStyle.OptionTableWithPreviewPanel;
import com.intellij.formatting.FormatterEx;
import com.intellij.formatting.FormattingModel;
import com.intellij.formatting.FormattingModelBuilder;
import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.sql.SqlDialects;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.formatter.settings.SqlCodeStyleSettings;
import com.intellij.sql.formatter.settings.SqlCodeStyleSettingsProvider;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlLanguage;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.function.Consumer;

import static org.junit.jupiter.api.Assertions.*;

/** The registered SQL formatter lays a script out as its blocks' spacings, indents and alignments say. */
class SqlFormatterTest {
  static String reformat(SqlLanguageDialect dialect, String text, Consumer<SqlCodeStyleSettings> custom) {
    FormattingModelBuilder builder = null;
    for (Registration r : PluginDescriptors.part("055_intellij")) {
      if (r.kind.equals("com.intellij.lang.formatter") && "SQL".equals(r.attribute("language"))) builder = (FormattingModelBuilder)r.instance();
    }
    assertNotNull(builder);
    SqlFile file = (SqlFile)PsiFileFactory.getInstance(HostProject.getDefault()).createFileFromText(dialect, text);
    CodeStyleSettings settings = new CodeStyleSettings();
    custom.accept(settings.getCustomSettings(SqlCodeStyleSettings.class));
    FormattingModel model = builder.createModel(file, settings);
    FormatterEx.getInstance().format(model, settings, settings.getCommonSettings(SqlLanguage.getInstance()).getIndentOptions(), file.getTextRange());
    return model.getDocumentModel().getText().toString();
  }

  /** Clauses start lines, operators and commas get their spaces, kept blank lines are capped, a block's statements are indented. */
  @Test
  void reformatsAScript() {
    assertEquals("select a, b\nfrom t\nwhere a = 1 and b = 2;\nselect *\n\n\nfrom t\norder by a;\n" +
                 "create table x (id int not null, name varchar(10));\ninsert into x values (1, 'a');\nupdate x set id = 2\nwhere id = 1;\n",
                 reformat(SqlDialects.MYSQL, "select a,b   from t where a=1 and b=2;select *\n\n\n\n from t  order by a;\n" +
                                             "create table x (id int not null, name varchar(10));\ninsert into x values (1,'a');\nupdate x set id=2 where id=1;\n", s -> {}));
    assertEquals("begin\n  select a into x\n  from t;\n  update t set a = 1;\nend;\n",
                 reformat(SqlDialects.ORACLE, "begin\nselect a into x from t;\nupdate t set a = 1;\nend;\n", s -> {}));
  }

  /** The custom settings: each select item on its own indented line, the semicolon on a line of its own, no spaces around operators. */
  @Test
  void settingsChangeTheLayout() {
    assertEquals("select\n  a,\n  b\nfrom t\nwhere a=1 and b=2\n;\n\nselect\n  a\nfrom t join u on t.id=u.id\n;\n",
                 reformat(SqlDialects.MYSQL, "select a,b from t where a=1 and b=2;\nselect a from t join u on t.id = u.id;\n", s -> {
                   s.NEW_LINE_AFTER_SELECT = true;
                   s.NEW_LINE_AFTER_SELECT_ITEM = true;
                   s.NEW_LINE_AROUND_SEMICOLON = true;
                   s.SPACES_AROUND_OPERATORS = false;
                 }));
  }

  /** A comment in the first column stays there; an indented one is indented as the code around it. */
  @Test
  void commentsInAndOutOfTheFirstColumn() {
    assertEquals("begin\n-- first\n  update t set a = 1;\n  -- nested\n  update t set a = 2;\nend;\n",
                 reformat(SqlDialects.ORACLE, "begin\n-- first\nupdate t set a = 1;\n      -- nested\nupdate t set a = 2;\nend;\n", s -> {}));
  }

  /** Column types line up when the setting says so; Generic SQL is left as written. */
  @Test
  void alignmentAndReadOnlyGeneric() {
    String table = "create table x (\nid int not null,\nlong_name varchar(10),\n  c   int\n);\n";
    assertEquals("create table x (\n  id        int not null,\n  long_name varchar(10),\n  c         int\n);\n",
                 reformat(SqlDialects.MYSQL, table, s -> {}));
    assertEquals("create table x (\n  id int not null,\n  long_name varchar(10),\n  c int\n);\n",
                 reformat(SqlDialects.MYSQL, table, s -> s.ALIGN_TYPE_IN_CREATE_STATEMENT = false));
    assertEquals("select a,b from t where a=1;", reformat(SqlDialects.GENERIC, "select a,b from t where a=1;", s -> {}));
  }

  /** What a new line typed inside gets: after a select item's comma an indent; a script without a semicolon is incomplete. */
  @Test
  void childAttributesAndIncompleteScript() {
    FormattingModelBuilder builder = new SqlFormattingModelBuilder();
    CodeStyleSettings settings = new CodeStyleSettings();
    SqlFile file = (SqlFile)PsiFileFactory.getInstance(HostProject.getDefault()).createFileFromText(SqlDialects.MYSQL, "select a, b from t");
    SqlFormattingBlock root = (SqlFormattingBlock)builder.createModel(file, settings).getRootBlock();
    assertTrue(root.isIncomplete());
    SqlFormattingBlock select = root;
    while (select.getNode().getElementType() != com.intellij.sql.psi.SqlCompositeElementTypes.SQL_SELECT_CLAUSE) {
      select = (SqlFormattingBlock)select.getSubBlocks().get(0);
    }
    assertEquals("NORMAL", select.getChildAttributes(2).getChildIndent().toString());
    SqlFile complete = (SqlFile)PsiFileFactory.getInstance(HostProject.getDefault()).createFileFromText(SqlDialects.MYSQL, "select a from t;");
    assertFalse(builder.createModel(complete, settings).getRootBlock().isIncomplete());
  }

  /** SQL*Plus: a '-' that ends a line continues the command, so it counts as white space. */
  @Test
  void sqlPlusLineContinuation() {
    OrapWhiteSpaceFormattingStrategy strategy = new OrapWhiteSpaceFormattingStrategy();
    assertEquals(4, strategy.check("-  \nx", 0, 4));
    assertEquals(0, strategy.check("- x\n", 0, 4));
  }

  /** The code style page: the SQL tab's options, the provider's spacing and wrapping options, its indents as the defaults. */
  @Test
  void codeStylePage() {
    SqlCodeStyleSettingsProvider provider = null;
    for (Registration r : PluginDescriptors.part("055_intellij")) {
      if (r.kind.equals("com.intellij.codeStyleSettingsProvider")) provider = (SqlCodeStyleSettingsProvider)r.instance();
    }
    assertNotNull(provider);
    CodeStyleSettings settings = new CodeStyleSettings();
    assertTrue(provider.createCustomSettings(settings) instanceof SqlCodeStyleSettings);
    CodeStyleAbstractConfigurable page = (CodeStyleAbstractConfigurable)provider.createSettingsPage(settings, new CodeStyleSettings());
    List<?> tabs = ((TabbedLanguageCodeStylePanel)page.getPanel()).getTabs();
    assertEquals(5, tabs.size());
    OptionTableWithPreviewPanel general = (OptionTableWithPreviewPanel)tabs.get(0);
    assertTrue(general.getOptions().contains("Word Case/Keywords=KEYWORD_CASE"), general.getOptions().toString());
    assertTrue(general.getOptions().contains("Alignment/Types inside create table=ALIGN_TYPE_IN_CREATE_STATEMENT"));
    List<String> spaces = ((OptionTableWithPreviewPanel)tabs.get(2)).getOptions();
    assertTrue(spaces.contains("standard=SPACE_AFTER_COMMA") && spaces.contains("Around operators/Spaces around operators=SPACES_AROUND_OPERATORS"), spaces.toString());
    assertTrue(((OptionTableWithPreviewPanel)tabs.get(3)).getOptions().contains("Wrap inside/Select clause=WRAP_INSIDE_SELECT"));
    assertEquals(2, settings.getCommonSettings(SqlLanguage.getInstance()).getIndentOptions().INDENT_SIZE);
  }
}
