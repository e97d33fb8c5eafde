package com.intellij.sql;

import com.intellij.codeInsight.editorActions.ExtendWordSelectionHandler;
import com.intellij.codeInsight.editorActions.TypedHandler;
import com.intellij.codeInsight.highlighting.ReadWriteAccessDetector;
import com.intellij.idea.HostProject;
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
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlStatement;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** J11: the editing aids, as the descriptor registers them and the host starts them, on SQL the tests write. */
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
}
