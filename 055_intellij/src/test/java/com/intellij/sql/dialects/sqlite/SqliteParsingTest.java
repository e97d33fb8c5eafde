/*
 * The SQLite test parses its own six-statement script with the definition registered for "SQLite",
 * using the statically imported SQL-92 helpers. It checks the top-level statement kinds, that the
 * "selec" statement gives the file's only error element, and how SQLite's quoting and parameter
 * forms appear in the printed tree.
 */
package com.intellij.sql.dialects.sqlite;

import com.intellij.idea.Main;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiErrorElement;
import org.junit.jupiter.api.Test;

import java.util.List;

import static com.intellij.sql.dialects.sql92.Sql92ParsingTest.*;
import static org.junit.jupiter.api.Assertions.*;

/** The registered SQLite parser definition turns a script of SQLite statements into its tree, a wrong one into an error element. */
class SqliteParsingTest {
  static final String SCRIPT = "create table if not exists emp (id integer primary key autoincrement, [dept id] int not null);\n" +
                               "insert or replace into emp (id, name) values (1, 'C:\\');\n" +
                               "select e.name from emp e where e.x = $ns::v(1) and e.y = @p and e.z = :q limit 10 offset 5;\n" +
                               "selec * from emp;\n" +
                               "attach database 'other.db' as other;\n" +
                               "pragma foreign_keys = on;\n";

  @Test
  void scriptOfSeveralStatements() {
    ASTNode file = Main.parse(registered("SQLite"), SCRIPT);
    assertEquals("SQLITE_SQL_FILE", file.getElementType().toString());
    assertEquals(SCRIPT, file.getText());
    assertEquals(List.of("SQL_CREATE_TABLE_STATEMENT", ";", "SQL_INSERT_STATEMENT", ";", "SQL_SELECT_STATEMENT", ";",
                         "SQL_STATEMENT", ";", "SQL_CREATE_SCHEMA_STATEMENT", ";", "SQL_PRAGMA_STATEMENT", ";"), topLevel(file));
    PsiErrorElement error = firstError(file);
    assertEquals("<statement> expected, got 'selec'", error.getErrorDescription());
    assertEquals("selec * from emp", ((ASTNode)error).getText());
    // Exactly one error element means the parser picks up again after the broken statement's ";".
    assertEquals(1, Main.print(file).split("PsiErrorElement", -1).length - 1, Main.print(file));

    String tree = Main.print(file);
    // SQLite's quotes and parameters: a bracketed name, a string with a backslash, "$name::x(..)", "@name" and ":name"
    assertTrue(tree.contains("SQL_DELIMITED_IDENTIFICATOR('[dept id]')"), tree);
    assertTrue(tree.contains("SQL_STRING_TOKEN(''C:\\\\'')"), tree);
    // Because has ignores depth, this checks only the order: "$ns", two ":" tokens, then "v".
    assertTrue(has(tree, "SQL_PARAMETER_REFERENCE", "SQL_IDENTIFICATOR('$ns')", ":(':')", ":(':')", "SQL_IDENTIFICATOR('v')"), tree);
    assertTrue(has(tree, "SQL_PARAMETER_REFERENCE", "SQL_IDENTIFICATOR('@p')"), tree);
    // Unlike "@p", a ":name" parameter is a ":" token followed by an SQL_IDENTIFIER node that
    // wraps the name.
    assertTrue(has(tree, "SQL_PARAMETER_REFERENCE", ":(':')", "SQL_IDENTIFIER", "SQL_IDENTIFICATOR('q')"), tree);
  }
}
