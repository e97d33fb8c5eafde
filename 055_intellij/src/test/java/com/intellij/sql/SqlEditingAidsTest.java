package com.intellij.sql;

import com.intellij.codeInsight.completion.CodeCompletionHandlerBase;
import com.intellij.codeInsight.completion.CompletionType;
import com.intellij.codeInsight.editorActions.ExtendWordSelectionHandler;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.editorActions.TypedHandler;
import com.intellij.codeInsight.highlighting.ReadWriteAccessDetector;
import com.intellij.codeInsight.hint.ShowParameterInfoHandler;
import com.intellij.ide.structureView.StructureViewModel;
import com.intellij.ide.structureView.TreeBasedStructureViewBuilder;
import com.intellij.ide.structureView.impl.common.PsiTreeElementBase;
import com.intellij.ide.util.treeView.smartTree.Filter;
import com.intellij.ide.util.treeView.smartTree.TreeElement;
import com.intellij.idea.HostProject;
import com.intellij.lang.PsiStructureViewFactory;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.lang.Language;
import com.intellij.lang.SmartEnterProcessorWithFixers;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.editor.CaretModel;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.impl.DocumentImpl;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.spellchecker.inspections.SpellCheckingInspection;
import com.intellij.persistence.database.QueryParametersProvider;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.sql92.Sql92Dialect;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlStatement;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** The editing aids, as the descriptor registers them and the host starts them, on SQL the tests write. */
public class SqlEditingAidsTest {
  static Object registered(String kind, String className) {
    for (Registration r : PluginDescriptors.part("055_intellij")) {
      if (r.kind.equals("com.intellij." + kind) && r.className.equals(className)) return r.instance();
    }
    throw new AssertionError("055_intellij registers no " + kind + " " + className);
  }

  static PsiFile file(Language dialect, String text) {
    return PsiFileFactory.getInstance(HostProject.getDefault()).createFileFromText(dialect, text);
  }

  /** An editor of a changing text, its caret at the offset. */
  static Editor editor(String text, int offset) {
    StringBuilder content = new StringBuilder(text);
    Document document = new Document() {
      public String getText() { return content.toString(); }
      public int getLineStartOffset(int line) { return new DocumentImpl(content).getLineStartOffset(line); }
      public int getLineEndOffset(int line) { return new DocumentImpl(content).getLineEndOffset(line); }
      public void insertString(int at, CharSequence s) { content.insert(at, s); }
      public void deleteString(int start, int end) { content.delete(start, end); }
    };
    CaretModel caret = new CaretModel(document);
    caret.moveToOffset(offset);
    return new Editor() {
      public Document getDocument() { return document; }
      public CaretModel getCaretModel() { return caret; }
      public com.intellij.openapi.project.Project getProject() { return HostProject.getDefault(); }
    };
  }

  @Test
  void highlightingKeysOfTheDialectsTokens() {
    SyntaxHighlighter highlighter = SyntaxHighlighterFactory.getSyntaxHighlighter(SqlDialects.GENERIC, HostProject.getDefault(), null);
    Lexer lexer = highlighter.getHighlightingLexer();
    lexer.start("select 'a', 1.5; -- c\n'open");
    List<String> keys = new ArrayList<>();
    for (; lexer.getTokenType() != null; lexer.advance()) {
      keys.add(lexer.getTokenText() + ":" + Arrays.toString(highlighter.getTokenHighlights(lexer.getTokenType())));
    }
    // white space has no key; an unclosed string is a bad character, not a string
    assertEquals(List.of("select:[SQL_KEYWORD]", " :[]", "'a':[SQL_STRING]", ",:[SQL_COMMA]", " :[]", "1.5:[SQL_NUMBER]", ";:[SQL_SEMICOLON]",
                         " :[]", "-- c:[SQL_COMMENT]", "\n:[]", "'open:[SQL_BAD_CHARACTER]"), keys);
  }

  @Test
  void typedQuoteIsClosed() {
    registered("typedHandler", "com.intellij.sql.editor.SqlTypedHandler");
    PsiFile file = file(SqlDialects.GENERIC, "select ");
    Editor editor = editor("select ", 7);
    TypedHandler.type(editor, file, '"');
    assertEquals("select \"\"", editor.getDocument().getText());
    assertEquals(8, editor.getCaretModel().getOffset());
    // another character is only typed
    TypedHandler.type(editor, file, 'x');
    assertEquals("select \"x\"", editor.getDocument().getText());
  }

  /** The closing quote typed before the one put in goes over it. */
  @Test
  void typedClosingQuoteIsNotDoubled() {
    registered("typedHandler", "com.intellij.sql.editor.SqlTypedHandler");
    Editor editor = editor("select \"x\"", 9);
    TypedHandler.type(editor, file(SqlDialects.GENERIC, "select \"x\""), '"');
    assertEquals("select \"x\"", editor.getDocument().getText());
    assertEquals(10, editor.getCaretModel().getOffset());
  }

  static String smartEnter(String text) {
    return smartEnter(text, text.length());
  }

  static String smartEnter(String text, int caret) {
    SmartEnterProcessorWithFixers processor =
      (SmartEnterProcessorWithFixers)registered("lang.smartEnterProcessor", "com.intellij.sql.smartenter.SqlSmartEnterProcessor");
    Editor editor = editor(text, caret);
    processor.process(HostProject.getDefault(), editor, file(SqlDialects.GENERIC, text));
    return editor.getDocument().getText().substring(0, editor.getCaretModel().getOffset()) + "|" +
           editor.getDocument().getText().substring(editor.getCaretModel().getOffset());
  }

  @Test
  void smartEnterCompletesTheStatement() {
    assertEquals("create table t (a int);\n|", smartEnter("create table t (a int"));
    // a call is closed where the statement's line already ends with its semicolon
    assertEquals("select upper(a);\n|\n", smartEnter("select upper(a;\n", 13));
    // a complete statement gets only the line break after it
    assertEquals("select 1;\n|", smartEnter("select 1;"));
  }

  @Test
  void readAndWriteAccessOfColumns() {
    PsiFile file = file(SqlDialects.GENERIC, "create table t (a int, b int);\ninsert into t (a) values (1);\nupdate t set b = a + 1;\nselect a from t;");
    List<String> accesses = new ArrayList<>();
    for (SqlReferenceExpression ref : PsiTreeUtil.findChildrenOfType(file, SqlReferenceExpression.class)) {
      PsiElement target = ref.resolve();
      ReadWriteAccessDetector detector = ReadWriteAccessDetector.findDetector(target);
      assertNotNull(detector, ref.getText());
      accesses.add(ref.getText() + ":" + detector.getReferenceAccess(target, ref.getReference()));
    }
    // a table is only read; columns of an INSERT's list and the target of SET are written
    assertEquals(List.of("t:Read", "t:Read", "a:Write", "t:Read", "b:Write", "a:Read", "a:Read", "t:Read"), accesses);
  }

  @Test
  void selectionGrowsToTheStatementsSemicolonAndLines() {
    ExtendWordSelectionHandler selectioner =
      (ExtendWordSelectionHandler)registered("extendWordSelectionHandler", "com.intellij.sql.editor.SqlBraceMatcherBasedSelectioner");
    String text = "select a from t ;\nselect b from t;";
    PsiFile file = file(SqlDialects.GENERIC, text);
    SqlStatement statement = PsiTreeUtil.getChildOfType(file, SqlStatement.class);
    assertTrue(selectioner.canSelect(statement));
    List<String> ranges = new ArrayList<>();
    for (TextRange range : selectioner.select(statement, text, 0, null)) ranges.add(range.substring(text));
    assertTrue(ranges.containsAll(List.of("select a from t", "select a from t ;", "select a from t ;\n")), ranges.toString());
  }

  /** The lookup strings that completion at "|" offers (the registered contributor, as the host runs it). */
  static List<String> complete(Language dialect, String text, CompletionType type, int invocationCount) {
    registered("completion.contributor", "com.intellij.sql.completion.SqlCompletionContributor");
    int caret = text.indexOf('|');
    PsiFile file = file(dialect, text.replace("|", ""));
    List<String> result = new ArrayList<>();
    for (LookupElement element : new CodeCompletionHandlerBase(type).complete(file, caret, invocationCount)) result.add(element.getLookupString());
    return result;
  }

  @Test
  void completionOffersNamesKeywordsTheParserExpectsAndAliases() {
    String ddl = "create table emp (id int, name varchar(20));\n";
    // the names of the script's tables and columns (where an expression stands, the parser expects no keyword)
    assertEquals(List.of("name"), complete(Sql92Dialect.INSTANCE, ddl + "select n| from emp", CompletionType.BASIC, 1));
    // the keywords are those the parser expects there
    assertEquals(List.of("FROM"), complete(Sql92Dialect.INSTANCE, ddl + "select name fr|", CompletionType.BASIC, 1));
    // an alias is made of the words of the table's name, the last one singular
    List<String> afterTable = complete(Sql92Dialect.INSTANCE, "select * from customer_orders |", CompletionType.BASIC, 1);
    assertTrue(afterTable.containsAll(List.of("AS", "WHERE", "JOIN", "c", "co", "o", "order")), afterTable.toString());
    assertFalse(afterTable.contains("SELECT"), afterTable.toString());
  }

  @Test
  void everySecondInvocationAndTheGenericDialectOfferAllKeywordsAndFunctions() {
    List<String> all = complete(Sql92Dialect.INSTANCE, "select co|", CompletionType.BASIC, 2);
    assertTrue(all.containsAll(List.of("COLUMN", "COMMIT", "COUNT", "COALESCE")), all.toString());
    // the generic dialect is not parsed for keywords: its names come first, then every keyword of the prefix
    assertEquals(List.of("name", "NULLABLE", "NAME", "NOT", "NCHAR", "NEXT", "NATIONAL", "NAMES", "NUMERIC", "NULL", "NO", "NATURAL"),
                 complete(SqlDialects.GENERIC, "create table emp (id int, name varchar(20));\nselect n| from emp", CompletionType.BASIC, 1));
    assertFalse(complete(Sql92Dialect.INSTANCE, "select co|", CompletionType.BASIC, 1).contains("COALESCE"));
  }

  @Test
  void columnListAtOnceAndSmartJoins() {
    String ddl = "create table dept (id int primary key);\ncreate table emp (id int, name varchar(20), dept int references dept(id));\n";
    assertTrue(complete(SqlDialects.GENERIC, ddl + "insert into emp (|", CompletionType.BASIC, 1).contains("id, name, dept"));
    // smart completion: the tables to join, and the condition their foreign key gives
    assertEquals(List.of("dept", "emp"), complete(SqlDialects.GENERIC, ddl + "select * from emp e join |", CompletionType.SMART, 1));
    assertEquals(List.of("d.id = e.dept"), complete(SqlDialects.GENERIC, ddl + "select * from emp e join dept d on |", CompletionType.SMART, 1));
  }

  @Test
  void smartComparisonOffersColumnsOfTheOtherSidesType() {
    String ddl = "create table dept (id int primary key, title varchar(9));\n" +
                 "create table emp (id int, name varchar(20), dept int references dept(id));\nselect * from emp e, dept d where ";
    // first the columns the foreign key joins, then every column of the type
    assertEquals(List.of("id"), complete(SqlDialects.GENERIC, ddl + "e.dept = |", CompletionType.SMART, 1));
    assertEquals(List.of("id", "dept", "id"), complete(SqlDialects.GENERIC, ddl + "e.dept = |", CompletionType.SMART, 2));
    assertEquals(List.of("name", "title"), complete(SqlDialects.GENERIC, ddl + "e.name = |", CompletionType.SMART, 2));
    // after an open quote the name is completed inside it; after a qualifier only its members
    assertEquals(List.of("name"), complete(SqlDialects.GENERIC, ddl + "\"na|", CompletionType.BASIC, 1));
    assertEquals(List.of("id", "name", "dept"), complete(SqlDialects.GENERIC, ddl + "e.| = 1", CompletionType.BASIC, 1));
  }

  /** The parameter hint at "|" (the registered handlers, as the host's Parameter Info action asks them). */
  static List<String> parameterInfo(String text) {
    int caret = text.indexOf('|');
    PsiFile file = file(Sql92Dialect.INSTANCE, text.replace("|", ""));
    return ShowParameterInfoHandler.invoke(file.getProject(), editor(text.replace("|", ""), caret), file);
  }

  @Test
  void parameterInfoOfCallsAndValueRows() {
    registered("codeInsight.parameterInfo", "com.intellij.sql.SqlProcedureParameterInfoHandler");
    registered("codeInsight.parameterInfo", "com.intellij.sql.SqlValuesParameterInfoHandler");
    // a built-in function's prototypes as its definition lays them out
    assertEquals(List.of("(<b>string</b> FROM integer [FOR integer]):string"), parameterInfo("select substring(|name from 2 for 3) from emp"));
    // a row of VALUES: the target's columns with their types, the one at the caret marked
    String ddl = "create table emp (id int, name varchar(20));\n";
    assertEquals(List.of("id:int, <b>name:varchar(20)</b>"), parameterInfo(ddl + "insert into emp values (1, |'a')"));
    assertEquals(List.of("<b>id:int</b>, name:varchar(20)"), parameterInfo(ddl + "insert into emp values (1, 'a'), (|2, 'b')"));
    assertEquals(List.of("<b>name:varchar(20)</b>"), parameterInfo(ddl + "insert into emp (name) values (|'a')"));
    // a function the dialect does not know, resolving to no procedure, has no hint
    assertEquals(List.of(), parameterInfo("select myfunc(|1, 2)"));
  }

  static List<String> texts(TreeElement[] elements) {
    List<String> result = new ArrayList<>();
    for (TreeElement element : elements) {
      PsiTreeElementBase<?> base = (PsiTreeElementBase<?>)element;
      result.add(base.getPresentableText() + (base.getLocationString() == null ? "" : " " + base.getLocationString()));
    }
    return result;
  }

  @Test
  void structureViewListsStatementsAndDefinitions() {
    PsiStructureViewFactory factory =
      (PsiStructureViewFactory)registered("lang.psiStructureViewFactory", "com.intellij.sql.SqlStructureViewBuilderProvider");
    PsiFile file = file(SqlDialects.GENERIC, "create table emp (id int, name varchar(20), primary key (id));\n" +
                                             "insert into emp values (1, 'a');\n" +
                                             "select   name,\n id from emp where id > 0 and name like 'some long pattern of text';\n");
    StructureViewModel model = ((TreeBasedStructureViewBuilder)factory.getStructureViewBuilder(file)).createStructureViewModel(null);
    TreeElement[] statements = model.getRoot().getChildren();
    // a select shows its select list and (shortened) table expression, white space collapsed
    assertEquals(List.of("emp", "insert into emp values (1, 'a')", "select name, id from emp where id > 0 a.."),
                 texts(statements));
    // a table's columns with their types, and its key
    assertEquals(List.of("id int", "name varchar(20)", "primary key (id)"), texts(statements[0].getChildren()));
    // each filter hides its kind: DDL, DML, SELECT, the others
    List<String> hiddenBy = new ArrayList<>();
    for (Filter filter : model.getFilters()) {
      List<String> hidden = new ArrayList<>();
      for (TreeElement statement : statements) if (!filter.isVisible(statement)) hidden.add(texts(new TreeElement[]{statement}).get(0));
      hiddenBy.add(filter.getName() + ": " + hidden.size());
    }
    assertEquals(List.of("DDL statements: 1", "DML statements: 1", "Select statements: 1", "Other: 0"), hiddenBy);
    // sorted by the text shown
    List<TreeElement> sorted = new ArrayList<>(Arrays.asList(statements));
    sorted.sort(model.getSorters()[0].getComparator());
    assertEquals("emp", texts(sorted.toArray(new TreeElement[0])).get(0));
  }

  @Test
  void spellCheckedWordsOfNamesStringsAndComments() {
    registered("spellchecker.support", "com.intellij.sql.SqlSpellcheckingStrategy");
    PsiFile file = file(SqlDialects.GENERIC, "create table customr_ordrs (\"firstNme\" varchar(20)); -- a coment\n" +
                                             "select 'teh text', upper(x) from customr_ordrs");
    // names split into their words (a quoted one within its quotes), strings and comments as text; a function's name is no word to check
    assertEquals(List.of("customr", "ordrs", "first", "Nme", "a", "coment", "teh", "text", "x", "customr", "ordrs"),
                 SpellCheckingInspection.wordsToCheck(file));
  }

  @Test
  @SuppressWarnings("unchecked")
  void queryParametersOfASingleStatement() {
    QueryParametersProvider<SqlFile> provider =
      (QueryParametersProvider<SqlFile>)registered("persistence.queryParametersProvider", "com.intellij.sql.SqlQueryParametersProvider");
    SqlFile file = (SqlFile)file(SqlDialects.GENERIC, "select * from emp where id = ? and name = :name and x = ? and y = ${other}");
    // a parameter without a name is numbered by its place among the names found
    assertEquals(java.util.Set.of("1", "name", "3", "other"), provider.getParameters(file).keySet());
    assertTrue(provider.getParameters(file).get("name").isValid());
    // a script of two statements offers none
    assertNull(provider.getParameters((SqlFile)file(SqlDialects.GENERIC, "select ?; select ?")));
  }
}
