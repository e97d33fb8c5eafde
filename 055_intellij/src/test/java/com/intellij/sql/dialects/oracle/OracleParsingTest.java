/*
 * Parses Oracle scripts that mix SQL and PL/SQL with the registered Oracle definition. It checks
 * the round-tripped text, the root file type, and the top-level statements and '/' terminators. It
 * also checks that only the misspelt statement holds an error, and searches the printed tree for
 * Oracle tokens, analytic and aggregate tails, and PL/SQL node types. A second test feeds in
 * unfinished blocks.
 */
package com.intellij.sql.dialects.oracle;

import com.intellij.idea.Main;
import com.intellij.lang.ASTNode;
import com.intellij.lang.ParserDefinition;
import org.junit.jupiter.api.Test;

import java.util.List;

import static com.intellij.sql.dialects.sql92.Sql92ParsingTest.*;
import static org.junit.jupiter.api.Assertions.*;

/** The registered Oracle parser definition turns a script of SQL and PL/SQL into its tree, a wrong statement into an error element. */
public class OracleParsingTest {
  /**
   * The anonymous block and the procedure each end with a line holding only '/', which appears in
   * the top-level list.
   */
  static final String SCRIPT = "create table emp (id number(10) primary key, name varchar2(20) not null, b ref emp_t, scope for (b) is emp_tab);\n" +
                               "select e.name, d.name dn, f(a => 1), row_number() over (order by e.id), listagg(e.name, ',') within group (order by e.id)\n" +
                               "  from emp e, dept d where e.dept = d.id(+) and e.x = v$x.y;\n" +
                               "selec * from emp;\n" +
                               "update emp set name = q'[it's]' where id = :id;\n" +
                               "create index ix on emp (name) local (partition p1 tablespace t1, partition p2) parallel 4;\n" +
                               "declare\n  type arr is table of number index by pls_integer;\n  x number := 1;\n  e exception;\n" +
                               "begin\n  for r in (select id from emp) loop\n    if r.id > x then\n      p(r.id);\n    else\n      null;\n" +
                               "    end if;\n  end loop;\nexception\n  when e or no_data_found then raise;\nend;\n/\n" +
                               "create or replace procedure p(a in number, b out varchar2) is\nbegin\n  b := to_char(a);\nend p;\n/\n";

  @Test
  void scriptOfSqlAndPlSql() {
    ParserDefinition definition = registered("Oracle");
    assertInstanceOf(OracleParserDefinition.class, definition);
    ASTNode file = Main.parse(definition, SCRIPT);

    assertEquals(SCRIPT, file.getText());
    assertEquals("ORACLE_SQL_FILE", file.getElementType().toString());
    // Filtering out ';' and line comments leaves only the statements and the two '/' terminators.
    assertEquals(List.of("SQL_CREATE_TABLE_STATEMENT", "SQL_SELECT_STATEMENT", "SQL_STATEMENT", "SQL_UPDATE_STATEMENT",
                         "SQL_CREATE_INDEX_STATEMENT", "SQL_BLOCK_STATEMENT", "/", "SQL_CREATE_PROCEDURE_STATEMENT", "/"),
                 topLevel(file).stream().filter(t -> !t.equals(";") && !t.equals("SQL_LINE_COMMENT")).toList());
    String tree = Main.print(file);
    assertTrue(firstError(statement(file, "SQL_STATEMENT")) != null, tree);
    // Only direct children of the file are visited. Every one except the misspelt SQL_STATEMENT
    // must be free of errors, so an error can't spill into a neighbour.
    for (ASTNode c = file.getFirstChildNode(); c != null; c = c.getTreeNext()) {
      if (!c.getElementType().toString().equals("SQL_STATEMENT")) assertNull(firstError(c), Main.print(c));
    }
    // Oracle's own tokens: the outer join, names with '$', q-quoted strings, named arguments
    assertTrue(tree.contains("(+)('(+)')"), tree);
    assertTrue(tree.contains("SQL_IDENTIFICATOR('v$x')"), tree);
    assertTrue(tree.contains("SQL_STRING_TOKEN('q'[it's]'')"), tree);
    assertTrue(tree.contains("SQL_NAMED_PARAMETER_VALUE"), tree);
    // the analytic and aggregate tails of the functions Oracle's functions.xml marks so
    assertTrue(tree.contains("SQL_ANALYTIC_CLAUSE"), tree);
    assertTrue(tree.contains("SQL_AGGREGATE_CLAUSE"), tree);
    // the rules written from their callers: the out-of-line REF constraint, local index partitions, PL/SQL
    assertTrue(tree.contains("ORA_REF_CONSTRAINT"), tree);
    // split with limit -1 keeps trailing empty pieces, so pieces minus one is the exact count. The
    // local clause's p1 and p2 give 3 pieces, so the count is 2.
    assertEquals(2, tree.split("SQL_PARTITION_REFERENCE", -1).length - 1, tree);
    for (String type : List.of("SQL_TYPE_DEFINITION", "SQL_VARIABLE_DEFINITION", "SQL_EXCEPTION_DEFINITION", "SQL_LOOP_STATEMENT",
                               "SQL_IF_STATEMENT", "SQL_PROCEDURE_CALL_STATEMENT", "SQL_NULL_STATEMENT", "SQL_EXCEPTION_CLAUSE",
                               "SQL_RAISE_STATEMENT", "SQL_PARAMETER_LIST", "SQL_ASSIGNMENT_STATEMENT")) {
      // Appending "\n" requires the type name to end its line, so a longer type name that merely
      // starts with it does not pass.
      assertTrue(tree.contains(type + "\n"), type + " in\n" + tree);
    }
  }

  @Test
  void unfinishedBlockIsReported() {
    // One text is a block without END; the other places a statement before BEGIN. Each must still
    // give a block node plus an error, not just an error.
    for (String text : List.of("begin\n  x := 1;\n", "declare\n  x number;\nx := 1;\nend;\n")) {
      ASTNode file = Main.parse(registered("Oracle"), text);
      assertTrue(Main.print(file).contains("SQL_BLOCK_STATEMENT\n"), Main.print(file));
      assertNotNull(firstError(file), Main.print(file));
    }
  }
}
