/*
 * Checks that a reference which finds nothing in its own file resolves once a registered
 * SqlResolveExtension hands the scope processor a table defined in another file. The test parses a
 * DDL file and a query file through the default project's file factory and shows the reference is
 * unresolved. It then registers the extension under a disposable, parses a fresh query and expects
 * the very same table statement back.
 */
package com.intellij.sql.psi.impl;

import com.intellij.idea.HostProject;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.ResolveState;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.SqlDialects;
import com.intellij.sql.psi.SqlReference;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlCreateTableStatement;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** A registered resolve extension feeds a reference targets the file's own scopes lack. */
public class SqlResolveExtensionTest {
  /**
   * Returns the first reference expression whose text is exactly "shared", the table name in both
   * queries, and fails with an AssertionError if the parse yields none.
   */
  static SqlReferenceExpression tableReference(PsiFile file) {
    for (SqlReferenceExpression r : PsiTreeUtil.findChildrenOfType(file, SqlReferenceExpression.class)) {
      if (r.getText().equals("shared")) return r;
    }
    throw new AssertionError("no reference");
  }

  @Test
  public void anExtensionResolvesIntoAnotherFile() {
    PsiFileFactory factory = PsiFileFactory.getInstance(HostProject.getDefault());
    PsiFile ddl = factory.createFileFromText(SqlDialects.GENERIC, "create table shared (c int);");
    SqlCreateTableStatement table = PsiTreeUtil.findChildOfType(ddl, SqlCreateTableStatement.class);
    PsiFile query = factory.createFileFromText(SqlDialects.GENERIC, "select c from shared;");
    // With no extension, the table lives only in the other file, so resolve yields null; this
    // shows the later target comes from the extension alone.
    assertNull(tableReference(query).resolve());

    Disposable disposable = Disposer.newDisposable();
    SqlResolveExtension.EP_NAME.registerExtension(new SqlResolveExtension() {
      @Override
      public boolean process(SqlReference reference, SqlScopeProcessor processor) {
        // Offers the DDL's table for every reference, whatever it is, and returns the processor's
        // answer so a processor that stops is honoured.
        return processor.execute(table, ResolveState.initial());
      }
    }, disposable);
    try {
      // The query is parsed anew after registration, so the reference that resolves is one built
      // while the extension is present.
      PsiFile again = factory.createFileFromText(SqlDialects.GENERIC, "select c from shared;");
      PsiElement target = tableReference(again).resolve();
      assertSame(table, target);
    }
    finally {
      // Disposing the parent removes the registered extension even when the assertion fails, so it
      // does not carry into other tests.
      Disposer.dispose(disposable);
    }
  }
}
