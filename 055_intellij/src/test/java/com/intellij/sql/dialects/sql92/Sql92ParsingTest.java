/*
 * These tests parse a fixed six-statement SQL-92 script with the parser definition registered for
 * "SQL92" and check the tree: the statement kinds, some nested nodes, and where the misspelt
 * statement's error lands. The public static helpers find a registered parser definition, list a
 * node's direct child types, match consecutive lines of a printed tree, find the first error
 * element and find a top-level statement. The SQLite and Sybase tests import these helpers
 * statically and use them on their own dialects.
 */
package com.intellij.sql.dialects.sql92;

import com.intellij.idea.Main;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.lang.ASTNode;
import com.intellij.lang.ParserDefinition;
import com.intellij.psi.PsiErrorElement;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

/** The registered SQL-92 parser definition turns a script of several statements into its tree, a wrong statement into an error element. */
public class Sql92ParsingTest {
  /**
   * The fourth statement starts with "selec", which no statement rule accepts, so the tests expect
   * it as a plain SQL_STATEMENT. Every statement ends in ";", so the file's top-level nodes
   * alternate between statement and ";".
   */
  public static final String SCRIPT = "create table emp (id integer primary key, name varchar(20) not null, dept int references dept(id));\n" +
                               "insert into emp (id, name) values (1, 'x'), (2, 'y');\n" +
                               "select e.name, d.name as dn from emp e join dept d on e.dept = d.id where e.id in (select id from boss);\n" +
                               "selec * from emp;\n" +
                               "update emp set name = 'z' where id = 1;\n" +
                               "delete from emp where name is null;\n";

  public static ParserDefinition registered(String language) {
    // The first registration of this kind whose language attribute equals the argument wins; a
    // registration without a language attribute never matches.
    for (Registration r : PluginDescriptors.part("055_intellij")) {
      if (r.kind.equals("com.intellij.lang.parserDefinition") && language.equals(r.attribute("language"))) return (ParserDefinition)r.instance();
    }
    // A missing registration throws an AssertionError, so the test fails just as a failed
    // assertion would.
    throw new AssertionError("no parser definition for " + language);
  }

  /** The types of the file's top-level nodes, whitespace and comments left out. */
  public static List<String> topLevel(ASTNode file) {
    List<String> result = new ArrayList<>();
    // Only direct children are walked, and only nodes whose type prints as WHITE_SPACE are
    // dropped, so comment nodes stay in the list.
    for (ASTNode c = file.getFirstChildNode(); c != null; c = c.getTreeNext()) {
      if (!c.getElementType().toString().equals("WHITE_SPACE")) result.add(c.getElementType().toString());
    }
    return result;
  }

  /** Whether the printed tree holds the nodes on lines one after another. */
  public static boolean has(String tree, String... lines) {
    // Each line is quoted literally and the lines are joined by "\n *", so any indent may sit
    // between them; has(tree, "A", "B") matches "A\n    B". Because find is used without anchors,
    // the first text may end a longer line and the last may begin one, and the depths are not
    // compared.
    return Pattern.compile(Arrays.stream(lines).map(Pattern::quote).collect(Collectors.joining("\n *"))).matcher(tree).find();
  }

  /**
   * The node itself is checked before its children, depth first, so the result is the first error
   * in text order; null means the whole subtree has none.
   */
  public static PsiErrorElement firstError(ASTNode node) {
    if (node instanceof PsiErrorElement) return (PsiErrorElement)node;
    for (ASTNode c = node.getFirstChildNode(); c != null; c = c.getTreeNext()) {
      PsiErrorElement e = firstError(c);
      if (e != null) return e;
    }
    return null;
  }

  @Test
  void scriptOfSeveralStatements() {
    ParserDefinition definition = registered("SQL92");
    assertInstanceOf(Sql92ParserDefinition.class, definition);
    ASTNode file = Main.parse(definition, SCRIPT);

    // Equal text means the tree covers every character, newlines and the broken statement
    // included.
    assertEquals(SCRIPT, file.getText());
    assertEquals(List.of("SQL_CREATE_TABLE_STATEMENT", ";", "SQL_INSERT_STATEMENT", ";", "SQL_SELECT_STATEMENT", ";",
                         "SQL_STATEMENT", ";", "SQL_UPDATE_STATEMENT", ";", "SQL_DELETE_STATEMENT", ";"), topLevel(file));
    assertEquals("SQL92_SQL_FILE", file.getElementType().toString());

    String tree = Main.print(file);
    // The spaces are fixed, so this also pins the identifier two levels below the column
    // definition.
    assertTrue(tree.contains("SQL_COLUMN_DEFINITION\n      SQL_IDENTIFIER\n        SQL_IDENTIFICATOR('id')"), tree);
    assertTrue(tree.contains("SQL_COLUMN_FOREIGN_KEY_DEFINITION"), tree);
    assertTrue(tree.contains("SQL_JOIN_EXPRESSION"), tree);
    assertTrue(tree.contains("SQL_JOIN_CONDITION_CLAUSE"), tree);
    // the subquery of IN is a query inside the parenthesized expression
    assertTrue(tree.matches("(?s).*IN\\('in'\\)\n( *WHITE_SPACE\\(' '\\)\n)? *SQL_PARENTHESIZED_EXPRESSION\n *\\(\\('\\('\\)\n *SQL_SIMPLE_QUERY_EXPRESSION.*"), tree);
    // two rows of VALUES, each a parenthesized expression holding its values
    String insert = Main.print(statement(file, "SQL_INSERT_STATEMENT"));
    // A limit of -1 keeps trailing empty pieces, so pieces minus one counts every occurrence, even
    // one at the very end: two rows give three pieces.
    assertEquals(2, insert.split("SQL_PARENTHESIZED_EXPRESSION", -1).length - 1, insert);
    // Printing only the found statement keeps clauses of the other statements from satisfying the
    // check.
    assertTrue(Main.print(statement(file, "SQL_UPDATE_STATEMENT")).contains("SQL_SET_CLAUSE\n"), tree);
    assertTrue(Main.print(statement(file, "SQL_DELETE_STATEMENT")).contains("SQL_WHERE_CLAUSE\n"), tree);
  }

  /**
   * Returns the first direct child of the given type, so later statements of the same type are
   * never reached.
   */
  public static ASTNode statement(ASTNode file, String type) {
    for (ASTNode c = file.getFirstChildNode(); c != null; c = c.getTreeNext()) {
      if (c.getElementType().toString().equals(type)) return c;
    }
    throw new AssertionError("no " + type);
  }

  @Test
  void wrongStatementBecomesErrorElement() {
    ASTNode file = Main.parse(registered("SQL92"), SCRIPT);
    PsiErrorElement error = firstError(file);
    assertNotNull(error);
    assertEquals("<statement> expected, got 'selec'", error.getErrorDescription());
    // The error element spans the statement's text up to but not including its ";".
    assertEquals("selec * from emp", ((ASTNode)error).getText());
    assertEquals("SQL_STATEMENT", ((ASTNode)error).getTreeParent().getElementType().toString());
  }
}
