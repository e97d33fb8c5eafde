/*
 * Parses HSQLDB scripts with the registered HSQLDB definition and checks the root file type, the
 * round-tripped text, the top-level sequence and the reported error. It also checks HSQLDB
 * expression forms and the nested structure of a procedure body, and confirms that a few
 * statements, whose leading words other statements share, each get their own statement type.
 */
package com.intellij.sql.dialects.hsqldb;

import com.intellij.idea.Main;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiErrorElement;
import org.junit.jupiter.api.Test;

import java.util.List;

import static com.intellij.sql.dialects.sql92.Sql92ParsingTest.*;
import static org.junit.jupiter.api.Assertions.*;

/** The registered HSQLDB parser definition turns a script of HSQLDB statements into its tree, a wrong one into an error element. */
class HsqlParsingTest {
  /**
   * Here the misspelling is TABLE after a valid CREATE rather than the first word, so the parser
   * fails after choosing a statement start and reports 'create' itself.
   */
  static final String SCRIPT = "create sequence seq start with 1;\n" +
                               "create tabel emp (id int);\n" +
                               "select next value for seq, prior e.id, array[1, 2] from emp e left outer join dept d on e.dept = d.id;\n" +
                               "create procedure p(in a int, out b int) modifies sql data\n" +
                               "begin atomic\n" +
                               "  declare x int default 0;\n" +
                               "  lbl: while x < a do\n" +
                               "    set x = x + 1;\n" +
                               "    if x = 5 then leave lbl; end if;\n" +
                               "  end while lbl;\n" +
                               "  set b = x;\n" +
                               "end;\n" +
                               "create function f(a int) returns int language java deterministic no sql external name 'CLASSPATH:com.acme.F.f';\n";

  @Test
  void scriptOfSeveralStatements() {
    ASTNode file = Main.parse(registered("HSQLDB"), SCRIPT);
    assertEquals("HSQL_SQL_FILE", file.getElementType().toString());
    assertEquals(SCRIPT, file.getText());
    // Unlike an unknown first word, which gives SQL_STATEMENT, this failed statement shows up at
    // top level as ERROR_ELEMENT.
    assertEquals(List.of("SQL_CREATE_SEQUENCE_STATEMENT", ";", "ERROR_ELEMENT", ";", "SQL_SELECT_STATEMENT", ";",
                         "SQL_CREATE_PROCEDURE_STATEMENT", ";", "SQL_CREATE_FUNCTION_STATEMENT", ";"), topLevel(file));
    PsiErrorElement error = firstError(file);
    assertEquals("Unexpected 'create', <statement> expected", error.getErrorDescription());
    assertEquals("create tabel emp (id int)", ((ASTNode)error).getText());

    String tree = Main.print(file);
    // NEXT VALUE FOR, PRIOR as a prefix operator and an array literal: the parser's HSQLDB forms
    assertTrue(has(tree, "SQL_SEQUENCE_VALUE_EXPRESSION", "NEXT('next')"), tree);
    assertTrue(has(tree, "SQL_UNARY_EXPRESSION", "PRIOR('prior')"), tree);
    assertTrue(has(tree, "SQL_ARRAY_LITERAL", "ARRAY('array')", "[('[')"), tree);
    // the procedure's body: an atomic block holding a labelled WHILE loop with SET and IF
    String procedure = Main.print(statement(file, "SQL_CREATE_PROCEDURE_STATEMENT"));
    // (?s) lets '.' cross line breaks, and each "\n *" means the next printed node is on the very
    // next line. So BEGIN must be the block's first printed child, followed by whitespace and
    // ATOMIC, and the label must come right after the WHILE loop node.
    assertTrue(procedure.matches("(?s).*SQL_BLOCK_STATEMENT\n *BEGIN\\('begin'\\)\n *WHITE_SPACE\\(' '\\)\n *ATOMIC.*SQL_DECLARE_STATEMENT.*" +
                                 "SQL_WHILE_LOOP_STATEMENT\n *SQL_LABEL_DEFINITION.*SQL_PL_SET_STATEMENT.*SQL_IF_STATEMENT.*SQL_LEAVE_STATEMENT.*"),
               procedure);
    // Each statement is checked on its own because a file-level firstError would return the error
    // from 'create tabel' first.
    assertNull(firstError(statement(file, "SQL_CREATE_PROCEDURE_STATEMENT")), procedure);
    assertNull(firstError(statement(file, "SQL_CREATE_FUNCTION_STATEMENT")));
  }

  @Test
  void dropAssertionAndTranslationAndUsersInitialSchema() {
    // DROP ASSERTION, DROP TRANSLATION and ALTER USER ... SET INITIAL SCHEMA must each map to
    // their own statement type, with no error.
    ASTNode file = Main.parse(registered("HSQLDB"), "drop assertion a cascade;\ndrop translation tr;\nalter user u set initial schema s;\n");
    assertEquals(List.of("SQL_DROP_ASSERTION_STATEMENT", ";", "SQL_DROP_TRANSLATION_STATEMENT", ";", "SQL_ALTER_USER_STATEMENT", ";"),
                 topLevel(file));
    assertNull(firstError(file), Main.print(file));
  }
}
