package com.intellij.sql.dialects.derby;

import com.intellij.idea.Main;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiErrorElement;
import org.junit.jupiter.api.Test;

import java.util.List;

import static com.intellij.sql.dialects.sql92.Sql92ParsingTest.*;
import static org.junit.jupiter.api.Assertions.*;

/** The registered Derby parser definition turns a script of Derby statements into its tree, a wrong one into an error element. */
class DerbyParsingTest {
  static final String SCRIPT = "select row_number() over (), next value for seq from emp e where e.id in (select id from boss) " +
                               "fetch first 10 rows only;\n" +
                               "selec * from emp;\n" +
                               "create procedure p(in a int, out b varchar(10)) language java parameter style java modifies sql data " +
                               "external name 'com.acme.P.p';\n" +
                               "create function f(a int) returns int language java deterministic no sql external name 'com.acme.F.f';\n" +
                               "call p(1, ?);\n" +
                               "declare global temporary table session.t (a int) on commit delete rows not logged;\n";

  @Test
  void scriptOfSeveralStatements() {
    ASTNode file = Main.parse(registered("Derby"), SCRIPT);
    assertEquals("DERBY_SQL_FILE", file.getElementType().toString());
    assertEquals(SCRIPT, file.getText());
    assertEquals(List.of("SQL_SELECT_STATEMENT", ";", "SQL_STATEMENT", ";", "SQL_CREATE_PROCEDURE_STATEMENT", ";",
                         "SQL_CREATE_FUNCTION_STATEMENT", ";", "SQL_CALL_PROCEDURE_STATEMENT", ";", "SQL_DECLARE_STATEMENT", ";"),
                 topLevel(file));
    PsiErrorElement error = firstError(file);
    assertEquals("<statement> expected, got 'selec'", error.getErrorDescription());
    assertEquals("selec * from emp", ((ASTNode)error).getText());
    assertEquals(1, Main.print(file).split("PsiErrorElement", -1).length - 1, Main.print(file));

    String tree = Main.print(file);
    // an analytic function's OVER clause and NEXT VALUE FOR: the parser's Derby forms
    assertTrue(has(tree, ")(')')", "WHITE_SPACE(' ')", "SQL_ANALYTIC_CLAUSE", "OVER('over')"), tree);
    assertTrue(has(tree, "SQL_SEQUENCE_VALUE_EXPRESSION", "NEXT('next')"), tree);
    assertTrue(has(tree, "SQL_PARAMETER_DEFINITION", "OUT('out')"), tree);
  }

  /** CHARACTER with a length or VARYING is the character type; only CHARACTER LARGE OBJECT is the large-object one. */
  @Test
  void characterTypes() {
    ASTNode file = Main.parse(registered("Derby"), "create table t (c character(10), d character varying(5), e character large object(10));\n");
    assertNull(firstError(file), Main.print(file));
  }
}
