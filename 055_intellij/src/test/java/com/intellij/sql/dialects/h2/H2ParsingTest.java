/*
 * Parses an H2 script with the registered H2 definition and checks four things: the root file
 * type, that the tree gives back the input text unchanged, the top-level sequence of statements
 * and ';' separators, and the error on the misspelt statement. It then searches the printed tree
 * for nodes of H2-only syntax.
 */
package com.intellij.sql.dialects.h2;

import com.intellij.idea.Main;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiErrorElement;
import org.junit.jupiter.api.Test;

import java.util.List;

import static com.intellij.sql.dialects.sql92.Sql92ParsingTest.*;
import static org.junit.jupiter.api.Assertions.*;

/** The registered H2 parser definition turns a script of H2 statements into its tree, a wrong one into an error element. */
class H2ParsingTest {
  static final String SCRIPT = "create sequence seq start with 1;\n" +
                               "insert into emp (id, name) values (next value for seq, 'x');\n" +
                               "select row_number() over (), systimestamp from emp e left join dept d on e.dept = d.id " +
                               "where e.name regexp 'a.*' and e.id in (select id from boss);\n" +
                               "selec * from emp;\n" +
                               "merge into emp key (id) values (1, 'z');\n" +
                               "set mode mysql;\n";

  @Test
  void scriptOfSeveralStatements() {
    ASTNode file = Main.parse(registered("H2"), SCRIPT);
    assertEquals("H2_SQL_FILE", file.getElementType().toString());
    // Equal text means the parse dropped and duplicated no characters, whitespace and the misspelt
    // statement included.
    assertEquals(SCRIPT, file.getText());
    // The misspelt statement still takes a top-level SQL_STATEMENT slot with its own ';', so the
    // MERGE and SET after it parse normally.
    assertEquals(List.of("SQL_CREATE_SEQUENCE_STATEMENT", ";", "SQL_INSERT_STATEMENT", ";", "SQL_SELECT_STATEMENT", ";",
                         "SQL_STATEMENT", ";", "SQL_MERGE_STATEMENT", ";", "SQL_SET_AT_STATEMENT", ";"), topLevel(file));
    PsiErrorElement error = firstError(file);
    assertEquals("<statement> expected, got 'selec'", error.getErrorDescription());
    assertEquals("selec * from emp", ((ASTNode)error).getText());

    String tree = Main.print(file);
    // NEXT VALUE FOR, an analytic function's OVER clause, SYSTIMESTAMP and REGEXP: the parser's H2 forms
    assertTrue(has(tree, "NEXT('next')", "WHITE_SPACE(' ')", "VALUE('value')", "WHITE_SPACE(' ')", "FOR('for')", "WHITE_SPACE(' ')",
                   "SQL_SEQUENCE_REFERENCE"), tree);
    assertTrue(has(tree, ")(')')", "WHITE_SPACE(' ')", "SQL_ANALYTIC_CLAUSE", "OVER('over')"), tree);
    assertTrue(has(tree, "SQL_SPECIAL_LITERAL", "SYSTIMESTAMP('systimestamp')"), tree);
    // The regexp must sit in a binary expression whose left operand is the qualified column
    // e.name, not in a separate node.
    assertTrue(has(tree, "SQL_BINARY_EXPRESSION", "SQL_COLUMN_REFERENCE", "SQL_TABLE_REFERENCE", "SQL_IDENTIFIER",
                   "SQL_IDENTIFICATOR('e')", ".('.')", "SQL_IDENTIFIER", "SQL_IDENTIFICATOR('name')", "WHITE_SPACE(' ')", "REGEXP('regexp')"), tree);
    // The ON condition of the left join is expected as its own join-condition node.
    assertTrue(tree.contains("SQL_JOIN_CONDITION_CLAUSE"), tree);
  }
}
