package com.intellij.sql.generation;

import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.editor.CaretModel;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiFileFactory;
import com.intellij.sql.SqlDialects;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.intentions.SqlExpandColumnListIntention;
import com.intellij.sql.psi.SqlFile;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** The registered generate group offers the templates of the file's dialect and puts a template's statement at the caret; the column list intention. */
public class SqlGenerateGroupTest {
  /** An editor over a text it edits, with the caret at the end. */
  public static Editor editor(StringBuilder text) {
    CaretModel caret = new CaretModel();
    caret.moveToOffset(text.length());
    Document document = new Document() {
      public String getText() { return text.toString(); }
      public int getLineStartOffset(int line) { return 0; }
      public int getLineEndOffset(int line) { return text.length(); }
      public void insertString(int offset, CharSequence s) { text.insert(offset, s); }
    };
    return new Editor() {
      public CaretModel getCaretModel() { return caret; }
      public Document getDocument() { return document; }
    };
  }

  /** The visible actions' texts and, run one by one, the text each inserts into an empty file of the dialect. */
  static List<String> generate(SqlLanguageDialect dialect) {
    SqlGenerateGroup group = null;
    for (Registration r : PluginDescriptors.part("055_intellij")) {
      if ("SqlGenerateGroup".equals(r.attribute("id"))) group = (SqlGenerateGroup)r.instance();
    }
    assertNotNull(group);
    List<String> result = new ArrayList<>();
    for (AnAction action : group.getChildren(null)) {
      StringBuilder text = new StringBuilder();
      SqlFile file = (SqlFile)PsiFileFactory.getInstance(HostProject.getDefault()).createFileFromText(dialect, "");
      Editor editor = editor(text);
      AnActionEvent e = AnActionEvent.createFromDataContext("unknown", null, id -> CommonDataKeys.EDITOR.is(id) ? editor : CommonDataKeys.PSI_FILE.is(id) ? file : null);
      action.update(e);
      if (!e.getPresentation().isVisible()) continue;
      action.actionPerformed(e);
      result.add(e.getPresentation().getText() + ": " + text);
    }
    return result;
  }

  @Test
  void templatesOfTheDialect() {
    assertEquals(List.of("Function: CREATE FUNCTION name() RETURNS int\nBEGIN\n  \nEND;", "Procedure: CREATE PROCEDURE name()\nBEGIN\n  \nEND;"),
                 generate(SqlDialects.MYSQL));
    assertEquals(5, generate(SqlDialects.ORACLE).size());
    assertEquals(List.of(), generate(SqlDialects.GENERIC));
  }

  /** The column list is offered on the star of a select clause, not on one inside count(*), and written in its place. */
  @Test
  void expandColumnList() {
    String text = "create table t (a int, b int);\ncreate table u (a int, c int);\nselect * from t, u;\nselect count(*) from t;\n";
    SqlFile file = (SqlFile)PsiFileFactory.getInstance(HostProject.getDefault()).createFileFromText(SqlDialects.GENERIC, text);
    Editor editor = editor(new StringBuilder(text));
    SqlExpandColumnListIntention intention = new SqlExpandColumnListIntention();
    editor.getCaretModel().moveToOffset(text.lastIndexOf("*)"));
    assertFalse(intention.isAvailable(HostProject.getDefault(), editor, file));
    editor.getCaretModel().moveToOffset(text.indexOf("*"));
    assertTrue(intention.isAvailable(HostProject.getDefault(), editor, file));
    intention.invoke(HostProject.getDefault(), editor, file);
    assertEquals("select t.a, b, u.a, c from t, u;", file.getText().split("\n")[2]);
  }

  /** A name that needs quotes is written in the dialect's own: MySQL's backquotes, T-SQL's brackets. */
  @Test
  void expandColumnListQuotesInTheDialect() {
    assertEquals("select `my col`, b from t;", expand(SqlDialects.MYSQL, "create table t (`my col` int, b int);\nselect * from t;"));
    assertEquals("select [my col], b from t;", expand(SqlDialects.TSQL, "create table t ([my col] int, b int);\nselect * from t;"));
  }

  private static String expand(SqlLanguageDialect dialect, String text) {
    SqlFile file = (SqlFile)PsiFileFactory.getInstance(HostProject.getDefault()).createFileFromText(dialect, text);
    Editor editor = editor(new StringBuilder(text));
    editor.getCaretModel().moveToOffset(text.indexOf("*"));
    new SqlExpandColumnListIntention().invoke(HostProject.getDefault(), editor, file);
    return file.getText().split("\n")[1];
  }
}
