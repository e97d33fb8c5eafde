/*
 * Tests parse SQL text in a named dialect into a PSI file and check which element classes the
 * parser builds and which DasType each one reports. parse finds the dialect by its ID, and
 * selected lists the items of the first SELECT clause. Each test then picks elements by their
 * position in the tree and checks them by identity or by text. Types are compared with assertSame,
 * so the expected SqlType and DasTypeSystemBase values must be the very instances the elements
 * return.
 */
package com.intellij.sql.psi.impl;

import com.intellij.database.model.DataType;
import com.intellij.database.types.DasDataBuiltinType;
import com.intellij.database.types.DasTypeCategory;
import com.intellij.database.types.DasTypeSystemBase;
import com.intellij.database.types.DasTypes;
import com.intellij.idea.HostProject;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.PsiReference;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.SqlDialects;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.psi.SqlColumnDefinition;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlParameter;
import com.intellij.sql.psi.SqlSelectClause;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlType;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** The nodes 055's parsers build for expressions and literals, typed through DasType. */
public class SqlExpressionTypesTest {
  /**
   * Scans the top-level dialects for one whose ID equals the given string. If none matches, it
   * throws an AssertionError that carries the ID, so a misspelled dialect fails the test instead
   * of being parsed as another dialect.
   */
  static PsiFile parse(String dialect, String text) {
    for (SqlLanguageDialect d : SqlDialects.getTopLevelSqlDialects()) {
      // The file is created for the default host project, so resolving inside it sees only the
      // declarations written in the same text.
      if (d.getID().equals(dialect)) return PsiFileFactory.getInstance(HostProject.getDefault()).createFileFromText(d, text);
    }
    throw new AssertionError(dialect);
  }

  /** The expressions of the file's first SELECT list. */
  static List<SqlExpression> selected(PsiFile file) {
    // findChildOfType takes the first SELECT clause in tree order, and getChildrenOfTypeAsList
    // keeps only its direct SqlExpression children. Commas and keywords drop out, and the indexes
    // follow the order of the SELECT list.
    return PsiTreeUtil.getChildrenOfTypeAsList(PsiTreeUtil.findChildOfType(file, SqlSelectClause.class), SqlExpression.class);
  }

  @Test
  public void literalsAreTypedByTheirKind() {
    // Seven items are expected: 0 is 1, 1 is 1.5, 2 is null, 3 is the date, 4 is the interval, 5
    // is the adjacent pair 'a' 'b' as a single item, and 6 is 'c'.
    List<SqlExpression> items = selected(parse("GenericSQL", "select 1, 1.5, null, date '2020-01-01', interval '1' day, 'a' 'b', 'c' from t"));
    assertInstanceOf(SqlNumericLiteralExpressionImpl.class, items.get(0));
    // Identity is checked, so the literal must return the shared INTEGER instance, not an equal
    // copy.
    assertSame(SqlType.INTEGER, items.get(0).getDasType());
    assertSame(SqlType.REAL, items.get(1).getDasType());
    assertSame(DasTypeSystemBase.NULL, items.get(2).getDasType());
    // The null item must be the special literal class; the cast would fail for any other class.
    assertTrue(((SqlSpecialLiteralExpressionImpl)items.get(2)).isNull());
    assertSame(SqlType.DATE, items.get(3).getDasType());
    // A DATE type also belongs to the DATE_TIME category when tested through DasTypes.is.
    assertTrue(DasTypes.is(items.get(3).getDasType(), DasTypeCategory.DATE_TIME));
    assertSame(SqlType.INTERVAL, items.get(4).getDasType());
    // The two adjacent string literals count as one expression of type STRING; if they were split,
    // index 6 would point at 'b'.
    assertSame(SqlType.STRING, items.get(5).getDasType());
    assertSame(SqlType.STRING, items.get(6).getDasType());
    // 055's callers read the older type of the same node
    assertSame(SqlType.REAL, items.get(1).getSqlType());
  }

  @Test
  public void betweenIsBooleanAndCaseUnknown() {
    // Oracle is used so that FROM dual parses.
    List<SqlExpression> items = selected(parse("Oracle", "select 1 between 0 and 2, case when 1 = 1 then 'a' end from dual"));
    // assertInstanceOf returns the element already cast, so its bound accessors can be called
    // directly.
    SqlBetweenExpressionImpl between = assertInstanceOf(SqlBetweenExpressionImpl.class, items.get(0));
    assertEquals("0", between.getLowerBound().getText());
    assertEquals("2", between.getUpperBound().getText());
    // The value typed here is the whole BETWEEN, not its bounds.
    assertSame(SqlType.BOOLEAN, between.getDasType());
    // A CASE whose only branch is the string 'a' still gives UNKNOWN, not STRING.
    assertSame(DasTypeSystemBase.UNKNOWN, assertInstanceOf(SqlCaseExpressionImpl.class, items.get(1)).getDasType());
  }

  /** A UNION or INTERSECT has the rows of its left query. */
  @Test
  public void unionTakesTheLeftQuerysType() {
    // The left query has one aliased integer column, a, and the right query an unaliased string;
    // the union's type must follow the left side.
    PsiFile file = parse("GenericSQL", "select 1 as a from t union select 'x' from u");
    SqlSetOperatorExpressionImpl union = PsiTreeUtil.findChildOfType(file, SqlSetOperatorExpressionImpl.class);
    SqlTableType type = assertInstanceOf(SqlTableType.class, union.getDasType());
    // Only the left query's single column shows up, so the count is 1.
    assertEquals(1, type.getColumnCount());
    assertEquals("a", type.getColumnName(0));
    assertSame(SqlType.INTEGER, type.getColumnType(0));
    // INTERSECT is parsed from its own file, so findChildOfType cannot pick up the union above.
    SqlIntersectExpressionImpl intersect = PsiTreeUtil.findChildOfType(parse("GenericSQL", "select 1 as b from t intersect select 2 from u"),
                                                                      SqlIntersectExpressionImpl.class);
    // The operator element's text is the keyword exactly as written.
    assertEquals("intersect", intersect.getOpSignElement().getText());
    // The column name b comes from the left query's alias.
    assertEquals("b", ((SqlTableType)intersect.getDasType()).getColumnName(0));
  }

  /** In ORDER BY a string literal naming a column refers to it; elsewhere it is a plain value. */
  @Test
  public void aStringInOrderByNamesAColumn() {
    // The literal 'c' appears twice: first in ORDER BY, then in the select list of the second
    // statement.
    PsiFile file = parse("GenericSQL", "create table t (c int);\nselect c from t order by 'c';\nselect 'c' from t;");
    // The strings are copied in tree order, so index 0 is the ORDER BY literal and index 1 is the
    // select-list one.
    List<SqlStringLiteralExpressionImpl> strings = List.copyOf(PsiTreeUtil.findChildrenOfType(file, SqlStringLiteralExpressionImpl.class));
    // getValue gives the literal's content without its quotes.
    assertEquals("c", strings.get(0).getValue());
    PsiReference reference = strings.get(0).getReference();
    assertNotNull(reference);
    PsiElement target = reference.resolve();
    // The reference reaches the column c defined in the CREATE TABLE of the same file.
    assertInstanceOf(SqlColumnDefinition.class, target);
    // The ternary guards against a missing reference before resolve is called. The assertion
    // passes when the select-list literal has no reference or has one that resolves to nothing.
    assertNull(strings.get(1).getReference() == null ? null : strings.get(1).getReference().resolve());
  }

  /** A type as written gives a builtin type of its category, with the sizes that category takes. */
  @Test
  public void typeElementsGiveBuiltinTypesWithTheirSizes() {
    // There are five columns with Oracle type names, three of them written with sizes.
    PsiFile file = parse("Oracle", "create table t (a varchar2(10), b number(10, 2), c timestamp(6), d integer, e float(5));");
    // The specifications come in column order; number(10, 2), written with a space, comes back as
    // number(10,2).
    List<String> specifications = PsiTreeUtil.findChildrenOfType(file, SqlBuiltinTypeElementImpl.class).stream()
      .map(type -> type.getDasType().getSpecification()).toList();
    assertEquals(List.of("varchar2(10)", "number(10,2)", "timestamp(6)", "integer", "float(5)"), specifications);
    // The first builtin type element in the file is varchar2(10).
    DasDataBuiltinType varchar = (DasDataBuiltinType)PsiTreeUtil.findChildOfType(file, SqlBuiltinTypeElementImpl.class).getDasType();
    assertEquals(DasTypeCategory.STRING, varchar.getTypeClass().category());
    assertEquals(10, varchar.getLength());
  }

  /** A data type of the model, as a column's, keeps the sizes written in it. */
  @Test
  public void dataTypesKeepTheirSizes() {
    // The generic dialect's type system turns a model DataType, parsed from its text, into a
    // DasType.
    DasTypeSystemBase types = SqlDialects.GENERIC.getTypeSystem();
    assertEquals("varchar(10)", types.getDasType(new DataType("varchar(10)"), null, null).getSpecification());
    assertEquals("decimal(10,2)", types.getDasType(new DataType("decimal(10,2)"), null, null).getSpecification());
  }

  /** An UPDATE's assignment splits at "="; NEXT VALUE FOR a sequence is an integer. */
  @Test
  public void assignmentsAndSequenceValues() {
    // An UPDATE's SET clause builds an assignment element with a left value, a right value and the
    // operator.
    SqlSetAssignmentImpl assignment = PsiTreeUtil.findChildOfType(parse("GenericSQL", "update t set a = b + 1"), SqlSetAssignmentImpl.class);
    assertEquals("a", assignment.getLValue().getText());
    // The right value is the whole expression b + 1, not only b.
    assertEquals("b + 1", assignment.getRValue().getText());
    assertEquals("=", assignment.getOpSignElement().getText());
    // HSQLDB is the dialect used to parse NEXT VALUE FOR.
    SqlSequenceValueExpressionImpl next = PsiTreeUtil.findChildOfType(parse("HSQLDB", "select next value for s from t"), SqlSequenceValueExpressionImpl.class);
    assertEquals("s", next.getSequenceExpression().getText());
    assertSame(SqlType.INTEGER, next.getDasType());
  }

  /** A parameter is named by its form: none for "?", the name after ":" or inside "${...}". */
  @Test
  public void parametersAreNamedByTheirForm() {
    // The file holds three parameters in three forms: a positional ?, a colon-prefixed name and a
    // ${...} placeholder.
    PsiFile file = parse("GenericSQL", "select * from t where a = ? and b = :name and c = ${x}");
    List<String> names = PsiTreeUtil.findChildrenOfType(file, SqlParameter.class).stream().map(SqlParameter::getName).toList();
    // The positional ? gives the empty string as its name, not null.
    assertEquals(List.of("", "name", "x"), names);
  }
}
