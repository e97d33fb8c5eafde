package com.intellij.sql.dialects.oracle.plus;

import com.intellij.idea.Main;
import com.intellij.lang.ASTNode;
import com.intellij.lang.ParserDefinition;
import org.junit.jupiter.api.Test;

import java.util.List;

import static com.intellij.sql.dialects.sql92.Sql92ParsingTest.*;
import static org.junit.jupiter.api.Assertions.*;

/**
 * The registered SQL*Plus parser definition reads SQL*Plus commands among Oracle statements: a command that parsed
 * is taken as it is (the Oracle grammar is only the fallback), a wrong statement is an error element.
 */
public class OrapParsingTest {
  static final String SCRIPT = "set serveroutput on\n" +
                               "prompt starting\n" +
                               "select id, name from emp where id = &1;\n" +
                               "define x = 10\n" +
                               "begin\n  dbms_output.put_line('x');\nend;\n/\n" +
                               "column name format a20\n" +
                               "selec * from emp;\n" +
                               "exit\n";

  @Test
  void commandsAmongOracleStatements() {
    ParserDefinition definition = registered("OracleSqlPlus");
    assertInstanceOf(OrapParserDefinition.class, definition);
    ASTNode file = Main.parse(definition, SCRIPT);

    assertEquals(SCRIPT, file.getText());
    assertEquals("SQL_PLUS_SQL_FILE", file.getElementType().toString());
    assertEquals(List.of("ORAP_SET_STATEMENT", "ORAP_PROMT_STATEMENT", "SQL_SELECT_STATEMENT", "ORAP_DEFINE_STATEMENT",
                         "SQL_BLOCK_STATEMENT", "ORAP_COLUMN_STATEMENT", "SQL_STATEMENT", "ORAP_EXIT_STATEMENT"),
                 topLevel(file).stream().filter(t -> t.startsWith("SQL_") || t.startsWith("ORAP_")).toList());
    String tree = Main.print(file);
    // only the misspelt statement has an error
    assertNotNull(firstError(statement(file, "SQL_STATEMENT")), tree);
    for (ASTNode c = file.getFirstChildNode(); c != null; c = c.getTreeNext()) {
      if (!c.getElementType().toString().equals("SQL_STATEMENT")) assertNull(firstError(c), Main.print(c));
    }
    // &1 is a positional substitution variable
    assertTrue(tree.matches("(?s).*SQL_PARAMETER_REFERENCE\n *SQL_IDENTIFICATOR\\('&1'\\).*"), tree);
  }

  /** A minus sign does not hide the ';' after it: the statement ends there and a command follows on its own line. */
  @Test
  void commandAfterAStatementWithAMinus() {
    ASTNode file = Main.parse(registered("OracleSqlPlus"), "select id from emp where id = 1-1;\nprompt hi\nselect 1 from dual;\n");
    assertEquals(List.of("SQL_SELECT_STATEMENT", "ORAP_PROMT_STATEMENT", "SQL_SELECT_STATEMENT"),
                 topLevel(file).stream().filter(t -> t.startsWith("SQL_") || t.startsWith("ORAP_")).toList());
  }
}
