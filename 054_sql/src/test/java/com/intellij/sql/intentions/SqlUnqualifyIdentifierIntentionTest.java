package com.intellij.sql.intentions;

import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.openapi.editor.CaretModel;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.impl.DocumentImpl;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.sql.SqlDialects;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** The registered unqualify intention removes the outermost qualifier of the name at the caret. */
public class SqlUnqualifyIdentifierIntentionTest {
  static IntentionAction registered() {
    for (Registration r : PluginDescriptors.part("054_sql")) {
      if (r.kind.equals("com.intellij.intentionAction")) return (IntentionAction)r.instance();
    }
    throw new AssertionError("no intention");
  }

  /** The text after the intention ran with the caret before the marker "|", or null when it is not available there. */
  static String unqualify(String textWithCaret) {
    int caret = textWithCaret.indexOf('|');
    String text = textWithCaret.replace("|", "");
    Document document = new DocumentImpl(text);
    CaretModel caretModel = new CaretModel(document);
    caretModel.moveToOffset(caret);
    Editor editor = new Editor() {
      @Override
      public CaretModel getCaretModel() {
        return caretModel;
      }

      @Override
      public Document getDocument() {
        return document;
      }
    };
    PsiFile file = PsiFileFactory.getInstance(HostProject.getDefault()).createFileFromText(SqlDialects.GENERIC, text);
    IntentionAction intention = registered();
    if (!intention.isAvailable(HostProject.getDefault(), editor, file)) return null;
    intention.invoke(HostProject.getDefault(), editor, file);
    return document.getText();
  }

  @Test
  public void theQualifierOfAColumnIsRemoved() {
    assertEquals("create table t (c int);\nselect c from t;", unqualify("create table t (c int);\nselect t.|c from t;"));
    assertEquals("Unqualify identifier", registered().getText());
  }

  /** Of a schema and a table qualifier, only the one nearest the root (the schema) goes. */
  @Test
  public void onlyTheShallowestQualifierIsRemoved() {
    assertEquals("create schema s;\ncreate table s.t (c int);\nselect t.c from s.t;",
                 unqualify("create schema s;\ncreate table s.t (c int);\nselect s.t.|c from s.t;"));
  }

  @Test
  public void notAvailableOnAnUnqualifiedName() {
    assertNull(unqualify("create table t (c int);\nselect |c from t;"));
  }
}
