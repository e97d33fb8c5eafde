/*
 * Checks that the Generic SQL dialect parses exactly as SQL-92 except for its root file type, and
 * that the error filter this plugin registers hides problems only in Generic files. The first test
 * parses the shared SQL-92 script with both registered definitions and compares the top-level
 * lists and the full printed trees. The second test finds the filter among the plugin's
 * registrations. It builds one Generic file and one SQL-92 file from the same text, then asks the
 * filter about each file's parse error and about two highlight severities.
 */
package com.intellij.sql.dialects.generic;

import com.intellij.codeInsight.daemon.impl.HighlightInfo;
import com.intellij.idea.HostProject;
import com.intellij.idea.Main;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.lang.ASTNode;
import com.intellij.lang.annotation.HighlightSeverity;
import com.intellij.psi.PsiErrorElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.sql.dialects.sql92.Sql92Dialect;
import com.intellij.sql.dialects.sql92.Sql92ParsingTest;
import com.intellij.sql.psi.SqlFile;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** The Generic dialect parses with the SQL-92 grammar into its own file type; its error filter hides parse errors in Generic files only. */
class GenericParsingTest {
  @Test
  void genericDefinitionParsesLikeSql92() {
    ASTNode generic = Main.parse(Sql92ParsingTest.registered("GenericSQL"), Sql92ParsingTest.SCRIPT);
    ASTNode sql92 = Main.parse(Sql92ParsingTest.registered("SQL92"), Sql92ParsingTest.SCRIPT);
    assertEquals("GENERIC_SQL_FILE", generic.getElementType().toString());
    assertEquals(Sql92ParsingTest.topLevel(sql92), Sql92ParsingTest.topLevel(generic));
    // The root's element type name is the only difference allowed, so it is swapped in the SQL-92
    // print before the two trees are compared character for character.
    assertEquals(Main.print(sql92).replace("SQL92_SQL_FILE", "GENERIC_SQL_FILE"), Main.print(generic));
  }

  @Test
  void errorFilterHidesErrorsOfGenericFilesOnly() {
    GenericDialectErrorFilter filter = null;
    // If several registrations have this kind, the last one wins. The cast throws
    // ClassCastException if that instance is another class; the assertNotNull below covers the
    // case where none is found.
    for (Registration r : PluginDescriptors.part("055_intellij")) {
      if (r.kind.equals("com.intellij.highlightErrorFilter")) filter = (GenericDialectErrorFilter)r.instance();
    }
    assertNotNull(filter);
    // Only the middle statement is misspelt, so each file's first error is the one on 'selec'.
    String text = "select 1;\nselec * from t;\nselect 2;";

    PsiFile generic = PsiFileFactory.getInstance(HostProject.getDefault()).createFileFromText(GenericDialect.INSTANCE, text);
    assertInstanceOf(SqlFile.class, generic);
    // This confirms the file really is in the Generic dialect, so the filter's false answer below
    // is about a Generic file.
    assertSame(GenericDialect.INSTANCE, ((SqlFile)generic).getSqlLanguage());
    PsiErrorElement genericError = Sql92ParsingTest.firstError(generic.getNode());
    assertEquals("<statement> expected, got 'selec'", genericError.getErrorDescription());
    assertFalse(filter.shouldHighlightErrorElement(genericError));

    PsiFile sql92 = PsiFileFactory.getInstance(HostProject.getDefault()).createFileFromText(Sql92Dialect.INSTANCE, text);
    assertTrue(filter.shouldHighlightErrorElement(Sql92ParsingTest.firstError(sql92.getNode())));

    // warnings and above are dropped in Generic files, kept elsewhere
    HighlightInfo warning = new HighlightInfo("w", 0, 1, HighlightSeverity.WARNING);
    // Both infos cover the same range, 0 to 1, and differ only in severity.
    HighlightInfo information = new HighlightInfo("i", 0, 1, HighlightSeverity.INFORMATION);
    assertFalse(filter.accept(warning, generic));
    assertTrue(filter.accept(information, generic));
    assertTrue(filter.accept(warning, sql92));
  }
}
