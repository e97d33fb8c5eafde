/*
 * Exercises the registered PostgreSQL and PL/pgSQL definitions. A script read from a resource file
 * is parsed and checked for its top-level sequence, its single error and details of its tree. A
 * PL/pgSQL body is checked block by block. Smaller texts pin down string joining, subscripts, the
 * grouping of '^', and several ALTER forms. The lexer is driven directly through the tokens helper
 * to show dollar quotes, custom operators, nested comments and E'' strings.
 */
package com.intellij.sql.dialects.postgresql;

import com.intellij.idea.Main;
import com.intellij.lang.ASTNode;
import com.intellij.lexer.Lexer;
import com.intellij.psi.PsiErrorElement;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import static com.intellij.sql.dialects.sql92.Sql92ParsingTest.*;
import static org.junit.jupiter.api.Assertions.*;

/** The registered PostgreSQL parser definitions turn a script of several statements, and a PL/pgSQL body, into their trees. */
class PostgresqlParsingTest {
  @Test
  void scriptOfSeveralStatements() throws Exception {
    // The path is relative, so it resolves against the working directory, which must contain
    // 055_intellij.
    String script = Files.readString(Path.of("055_intellij/src/test/resources/postgresql.sql"));
    ASTNode file = Main.parse(registered("PostgreSQL"), script);

    assertEquals(script, file.getText());
    assertEquals("PG_SQL_FILE", file.getElementType().toString());
    assertEquals(List.of("SQL_CREATE_TABLE_STATEMENT", ";", "SQL_CREATE_FUNCTION_STATEMENT", ";", "SQL_INSERT_STATEMENT", ";",
                         "SQL_SELECT_STATEMENT", ";", "SQL_STATEMENT", ";", "SQL_UPDATE_STATEMENT", ";", "SQL_CREATE_OPERATOR_STATEMENT", ";",
                         "SQL_SELECT_STATEMENT", ";", "SQL_DROP_FUNCTION_STATEMENT", ";"), topLevel(file));
    PsiErrorElement error = firstError(file);
    assertEquals("<statement> expected, got 'selec'", error.getErrorDescription());
    assertEquals("selec * from emp", ((ASTNode)error).getText());

    String tree = Main.print(file);
    // the function's parameters with a default, its type and its dollar-quoted body
    assertTrue(tree.contains("SQL_PARAMETER_DEFINITION\n        SQL_IDENTIFIER\n          SQL_IDENTIFICATOR('b')"), tree);
    assertTrue(tree.contains("SQL_RETURNS_CLAUSE"), tree);
    // The body between the $$ quotes is one string token, and the spaces around 'select a + b' are
    // kept inside it.
    assertTrue(tree.contains("SQL_CUSTOM_LQUOTE('$$')\n      SQL_CUSTOM_QUOTED_STRING_TOKEN(' select a + b ')\n      SQL_CUSTOM_RQUOTE('$$')"), tree);
    // count(*) by its definition, with a window after it; a cast by '::'
    assertTrue(tree.contains("SQL_ANALYTIC_CLAUSE"), tree);
    assertTrue(tree.contains("SQL_TYPE_CAST_EXPRESSION"), tree);
    // an operator named by its symbol, qualified by its schema
    assertTrue(tree.contains("SQL_OPERATOR_REFERENCE\n      SQL_IDENTIFIER\n        <operator>('===')"), tree);
    // The operator reference must hold the schema pg_catalog, a '.', and then '+' as its name,
    // each on the next printed line.
    assertTrue(tree.matches("(?s).*SQL_OPERATOR_REFERENCE\n *SQL_SCHEMA_REFERENCE\n *SQL_IDENTIFIER\n *SQL_IDENTIFICATOR\\('pg_catalog'\\)\n *\\.\\('\\.'\\)\n *SQL_IDENTIFIER\n *\\+\\('\\+'\\).*"), tree);
  }

  @Test
  void plBodyOfBlocksLoopsAndHandlers() {
    String body = "<<main>>\ndeclare\n  n integer := 0;\n  v t.name%type;\n  c cursor for select * from t;\n" +
                  "begin\n  for i in 1..10 loop\n    n := n + i;\n    exit when n > 20;\n  end loop;\n" +
                  "  if n > 5 then update t set name = 'x'; elsif n < 0 then null; else select name into v from t; end if;\n" +
                  "  perform f(n);\n  return n;\nexception\n  when others then raise exception 'failed: %', n;\nend main;";
    // The body is parsed on its own, as the PL definition's file type, not inside a CREATE
    // FUNCTION.
    ASTNode file = Main.parse(registered("PostgresPLSQL"), body);
    assertEquals("PG_PL_SQL_FILE", file.getElementType().toString());
    assertNull(firstError(file), Main.print(file));
    assertEquals(List.of("SQL_BLOCK_STATEMENT", ";"), topLevel(file));

    // This lists the block's own children. 'perform f(n)' appears as SQL_SELECT_STATEMENT, and
    // statements inside the loop and the IF don't appear because they are nested deeper.
    List<String> inBlock = topLevel(file.getFirstChildNode());
    assertEquals(List.of("SQL_LABEL_DEFINITION", "DECLARE", "SQL_VARIABLE_DEFINITION", ";", "SQL_VARIABLE_DEFINITION", ";",
                         "SQL_CURSOR_DEFINITION", ";", "BEGIN", "SQL_FOR_LOOP_STATEMENT", ";", "SQL_IF_STATEMENT", ";",
                         "SQL_SELECT_STATEMENT", ";", "SQL_RETURN_STATEMENT", ";", "EXCEPTION", "SQL_WHEN_CLAUSE", "END",
                         "SQL_LABEL_BACK_REFERENCE"), inBlock);
    String tree = Main.print(file);
    assertTrue(tree.contains("SQL_INTO_CLAUSE"), tree);
    assertTrue(tree.contains("..('..')"), tree);
    // a statement the PL grammar does not know is reported and skipped up to its ';'
    ASTNode broken = Main.parse(registered("PostgresPLSQL"), "begin n := 1; goto x; return n; end;");
    assertEquals("goto x", ((ASTNode)firstError(broken)).getText());
    assertTrue(Main.print(broken).contains("SQL_RETURN_STATEMENT"));
  }

  @Test
  void stringsJoinAcrossLineBreaksOnly() {
    // 'a' and 'b' are split by a line break; 'c' and 'd' only by a space.
    ASTNode file = Main.parse(registered("PostgreSQL"), "select 'a'\n'b', 'c' 'd';");
    String tree = Main.print(file);
    // 'a' and 'b' are one string; 'c' and 'd' on one line are not
    assertEquals(1, tree.split("SQL_STRING_LITERAL_CONCATENATION", -1).length - 1, tree);
    assertTrue(tree.matches("(?s).*SQL_STRING_LITERAL_CONCATENATION\n.*'a'.*'b'.*,.*"), tree);
    // On the same line, 'c' ends the select item and 'd' is left over, so the error text is
    // exactly 'd'.
    assertEquals("'d'", ((ASTNode)firstError(file)).getText());
  }

  @Test
  void subscriptsTakeExpressionsAndExponentsNestToTheLeft() {
    // Grouping changes the value: (2 ^ 3) ^ 2 is 64, while 2 ^ (3 ^ 2) would be 512.
    ASTNode file = Main.parse(registered("PostgreSQL"), "select a[i + 1], 2 ^ 3 ^ 2 from t;");
    String tree = Main.print(file);
    assertNull(firstError(file), tree);
    // (2 ^ 3) ^ 2
    assertTrue(has(tree, "SQL_BINARY_EXPRESSION", "SQL_BINARY_EXPRESSION", "SQL_NUMERIC_LITERAL", "SQL_INTEGER_TOKEN('2')"), tree);
  }

  @Test
  void alterForeignTableOwnerTo() {
    ASTNode file = Main.parse(registered("PostgreSQL"), "alter foreign table t owner to someone;");
    String tree = Main.print(file);
    assertNull(firstError(file), tree);
    // OWNER TO must become its own clause node under ALTER FOREIGN TABLE, not an error.
    assertTrue(has(tree, "SQL_OWNER_TO_CLAUSE", "OWNER('owner')", "WHITE_SPACE(' ')", "TO('to')"), tree);
  }

  @Test
  void alterDomainRenameToAndRenameConstraint() {
    ASTNode file = Main.parse(registered("PostgreSQL"), "alter domain d rename to e;\nalter domain d rename constraint c to e;");
    String tree = Main.print(file);
    assertNull(firstError(file), tree);
    // The two ALTER DOMAIN forms share 'rename' and must each parse as an ALTER DOMAIN statement.
    assertEquals(List.of("SQL_ALTER_DOMAIN_STATEMENT", ";", "SQL_ALTER_DOMAIN_STATEMENT", ";"), topLevel(file));
    assertTrue(has(tree, "SQL_RENAME_TO_CLAUSE", "RENAME('rename')", "WHITE_SPACE(' ')", "TO('to')"), tree);
  }

  @Test
  void alterTypeRenameAttributeAndRenameTo() {
    ASTNode file = Main.parse(registered("PostgreSQL"), "alter type t rename attribute a to b;\nalter type t rename to u;");
    String tree = Main.print(file);
    assertNull(firstError(file), tree);
    // Both RENAME forms must be told apart by the word after 'rename' and give different clause
    // nodes.
    assertTrue(has(tree, "SQL_RENAME_ATTRIBUTE_CLAUSE", "RENAME('rename')", "WHITE_SPACE(' ')", "ATTRIBUTE('attribute')"), tree);
    assertTrue(has(tree, "SQL_RENAME_TO_CLAUSE", "RENAME('rename')", "WHITE_SPACE(' ')", "TO('to')"), tree);
  }

  @Test
  void lexerReadsOperatorsQuotesAndComments() {
    // Only the matching $a$ tag closes the quote, so '$$x$$' is plain content, including the
    // spaces on both sides.
    assertEquals(List.of("SQL_CUSTOM_LQUOTE $a$", "SQL_CUSTOM_QUOTED_STRING_TOKEN  $$x$$ ", "SQL_CUSTOM_RQUOTE $a$"), tokens("$a$ $$x$$ $a$"));
    // an operator PostgreSQL has no token of is a custom one; a run ending in '-' loses it unless it holds a '~'-like character
    assertEquals(List.of("SQL_IDENTIFICATOR a", "<operator> ->>", "SQL_STRING_TOKEN 'k'"), tokens("a->>'k'"));
    // In 'a*-1' the '-' is dropped from the run, leaving '*' and then '-'. In 'a@-1' the '@' keeps
    // '@-' as one custom operator.
    assertEquals(List.of("SQL_IDENTIFICATOR a", "* *", "- -", "SQL_INTEGER_TOKEN 1"), tokens("a*-1"));
    assertEquals(List.of("SQL_IDENTIFICATOR a", "<operator> @-", "SQL_INTEGER_TOKEN 1"), tokens("a@-1"));
    // '1..10' gives two integers around a '..' token rather than the float '1.', and '1.5e3' lexes
    // as one float.
    assertEquals(List.of("SQL_INTEGER_TOKEN 1", ".. ..", "SQL_INTEGER_TOKEN 10", "~* ~*", "SQL_FLOAT_TOKEN 1.5e3"), tokens("1..10 ~* 1.5e3"));
    // comments nest; E'' strings take backslash escapes; after '.' a keyword is a name
    assertEquals(List.of("SQL_BLOCK_COMMENT /* a /* b */ c */", "SQL_STRING_TOKEN E'\\''", "SQL_IDENTIFICATOR t", ". .",
                         "SQL_IDENTIFICATOR select", "SQL_LINE_COMMENT -- x"), tokens("/* a /* b */ c */ E'\\'' t.select -- x"));
  }

  private static List<String> tokens(String text) {
    // The lexer is built directly, not through a parser definition. Whitespace is left out by the
    // type's name, and entries read "TYPE text" without quotes.
    Lexer lexer = new PostgresqlLexer();
    lexer.start(text);
    List<String> result = new ArrayList<>();
    for (; lexer.getTokenType() != null; lexer.advance()) {
      if (!lexer.getTokenType().toString().equals("WHITE_SPACE")) result.add(lexer.getTokenType() + " " + lexer.getTokenText());
    }
    return result;
  }
}
