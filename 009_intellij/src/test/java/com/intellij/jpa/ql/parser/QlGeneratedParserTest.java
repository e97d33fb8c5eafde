/*
 * Parses query text with the parser definition registered for JPQL, passing the wanted dialect's
 * file element type as the root. The resulting tree is then rendered as a nested string of
 * composite node types and error elements. The tests check that string for expected node types or
 * for ERROR_ELEMENT.
 */
package com.intellij.jpa.ql.parser;

import com.intellij.jpa.ql.JpqlLanguage;
import com.intellij.lang.ASTNode;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilderFactory;
import com.intellij.psi.TokenType;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** The registered JPQL parser definition turns query text into a tree; HQL-only forms parse only in the HQL dialect. */
class QlGeneratedParserTest {
  static String parse(JpqlLanguage dialect, String text) {
    // The JPQL definition is used for both dialects; only the root element type handed to parse
    // differs from call to call.
    ParserDefinition definition = LanguageParserDefinitions.INSTANCE.forLanguage(JpqlLanguage.JPQL);
    // Both the lexer and the parser are created here without a project.
    PsiBuilder builder = PsiBuilderFactory.getInstance().createBuilder(definition, definition.createLexer(null), text);
    ASTNode root = definition.createParser(null).parse(dialect.getFileElementType(), builder);
    // The tree must cover every character of the input, even when the query is broken.
    assertEquals(text, root.getText());
    StringBuilder out = new StringBuilder();
    print(root, out);
    return out.toString();
  }

  /** Composite nodes and errors in prefix order, e.g. "JPQL_FILE(QL_SELECT_STATEMENT(..) ..)". */
  static void print(ASTNode node, StringBuilder out) {
    // Token leaves are skipped, but an error element is printed even when it has no children, so a
    // bare error still shows up as ERROR_ELEMENT().
    if (node.getFirstChildNode() == null && node.getElementType() != TokenType.ERROR_ELEMENT) return;
    out.append(node.getElementType()).append('(');
    for (ASTNode child = node.getFirstChildNode(); child != null; child = child.getTreeNext()) print(child, out);
    out.append(')');
  }

  @Test
  void selectStatementTree() {
    String tree = parse(JpqlLanguage.JPQL, "SELECT e.name FROM Employee e WHERE e.salary > 1000 ORDER BY e.name DESC");
    assertFalse(tree.contains("ERROR_ELEMENT"), tree);
    for (String type : new String[]{"QL_SELECT_STATEMENT", "QL_FROM_CLAUSE", "QL_WHERE_CLAUSE", "QL_COMPARISON_EXPRESSION", "QL_ORDER_BY_CLAUSE"}) {
      assertTrue(tree.contains(type + "("), type + " in " + tree);
    }
  }

  @Test
  void hqlOnlyFormsNeedTheHqlDialect() {
    String query = "select count(*) from Employee e where e.name != 'x'";
    String hql = parse(JpqlLanguage.HQL, query);
    assertFalse(hql.contains("ERROR_ELEMENT"), hql);
    // In JPQL at least one of count(*) or != fails, so the same text yields an error element.
    assertTrue(parse(JpqlLanguage.JPQL, query).contains("ERROR_ELEMENT"));
  }

  @Test
  void doubledQuoteStaysInsideTheStringLiteral() {
    // The doubled quote must be read as part of the single literal 'O''Brien'; otherwise the AND
    // clause after it would misparse.
    String tree = parse(JpqlLanguage.JPQL, "SELECT e FROM Employee e WHERE e.name = 'O''Brien' AND e.salary > 1000");
    assertFalse(tree.contains("ERROR_ELEMENT"), tree);
  }

  @Test
  void brokenQueryKeepsAllTextAndMarksTheError() {
    assertTrue(parse(JpqlLanguage.JPQL, "SELECT e FROM Employee e WHERE e.salary >").contains("ERROR_ELEMENT"));
  }
}
