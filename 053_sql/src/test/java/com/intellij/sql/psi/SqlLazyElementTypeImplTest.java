package com.intellij.sql.psi;

import com.intellij.idea.HostProject;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiFileFactory;
import com.intellij.sql.SqlDialects;
import com.intellij.sql.psi.SqlLazyElementTypeImpl.ReparseType;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** Whether an edited lazy SQL fragment may be reparsed on its own, by its reparse type and its parentheses. */
public class SqlLazyElementTypeImplTest {
  static boolean parsable(ReparseType type, String text) {
    SqlLazyElementTypeImpl elementType = new SqlLazyElementTypeImpl("SQL_LAZY_TEST", (t, chars) -> null, type);
    return elementType.isParsable(null, text, SqlDialects.MYSQL, HostProject.getDefault());
  }

  @Test
  public void aParenthesizedFragmentMustStayBalanced() {
    assertTrue(parsable(ReparseType.PARENS, "(a, (b + 1))"));
    assertFalse(parsable(ReparseType.PARENS, "(a, (b)"));
    assertFalse(parsable(ReparseType.PARENS, "a, (b)"));
    assertFalse(parsable(ReparseType.PARENS, "(a)(b)"));
    assertFalse(parsable(ReparseType.PARENS, "(a; b)"));
    // a parenthesis in a string or comment does not count
    assertTrue(parsable(ReparseType.PARENS, "(')' /* ( */)"));
  }

  @Test
  public void anInnerFragmentIsCheckedInsideParentheses() {
    assertTrue(parsable(ReparseType.PARENS_INNER, "a, (b)"));
    assertFalse(parsable(ReparseType.PARENS_INNER, "a), (b"));
  }

  @Test
  public void withoutAReparseTypeNothingIsReparsedAndParseTakesAll() {
    assertFalse(parsable(null, "(a)"));
    assertTrue(parsable(ReparseType.PARSE, ")("));
  }

  /** A reparse is refused when the new tree ends in an error. */
  @Test
  public void aReparseEndingInAnErrorIsRefused() {
    SqlLazyElementTypeImpl elementType = new SqlLazyElementTypeImpl("SQL_LAZY_TEST", (t, chars) -> null, ReparseType.PARSE);
    ASTNode good = PsiFileFactory.getInstance(HostProject.getDefault()).createFileFromText(SqlDialects.MYSQL, "select a from t; ").getNode();
    ASTNode bad = PsiFileFactory.getInstance(HostProject.getDefault()).createFileFromText(SqlDialects.MYSQL, "select a from t where ").getNode();
    assertTrue(elementType.isValidReparse(good, good));
    assertFalse(elementType.isValidReparse(good, bad));
  }
}
