/*
 * Parses SQL-92 text with Main.parse and checks the printed tree as text. The tests cover
 * expression precedence, primary forms, time zones and variables, the SQL-92 function forms, and
 * recovery after errors; the last test calls SqlGeneratedParserUtil's per-builder mode flags
 * directly. The assertions match substrings of the indented print, so the leading spaces, which
 * encode depth, are part of each expected fragment.
 */
package com.intellij.sql.psi.impl.parser;

import com.intellij.idea.Main;
import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilderFactory;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.dialects.sql92.Sql92Dialect;
import com.intellij.sql.dialects.sql92.Sql92ElementTypes;
import com.intellij.sql.dialects.sql92.Sql92Parser;
import com.intellij.sql.dialects.sql92.Sql92ParserDefinition;
import com.intellij.sql.psi.impl.support.SqlPairedBraceMatcher;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** The base parser's expression and script rules and SqlGeneratedParserUtil's helpers, as the SQL-92 rules call them. */
class SqlParserTest {
  static String tree(String text) {
    // In multiline mode each WHITE_SPACE line is dropped wherever it sits, so the expected
    // fragments contain no whitespace nodes while other lines keep their indentation.
    return Main.print(Main.parse(new Sql92ParserDefinition(), text)).replaceAll("(?m)^ *WHITE_SPACE\\('[^']*'\\)\n", "");
  }

  @Test
  void expressionsByPrecedence() {
    // In "a + b * 2" the product is nested as the right operand of the plus.
    String tree = tree("select a + b * 2, not x = 1 or y and z from t;");
    assertTrue(tree.contains("        SQL_BINARY_EXPRESSION\n" +
                             "          SQL_COLUMN_REFERENCE\n            SQL_IDENTIFIER\n              SQL_IDENTIFICATOR('a')\n" +
                             "          +('+')\n" +
                             "          SQL_BINARY_EXPRESSION\n" +
                             "            SQL_COLUMN_REFERENCE\n              SQL_IDENTIFIER\n                SQL_IDENTIFICATOR('b')\n" +
                             "            *('*')\n" +
                             "            SQL_NUMERIC_LITERAL\n              SQL_INTEGER_TOKEN('2')\n"), tree);
    // OR binds loosest, NOT takes the comparison
    assertTrue(tree.contains("        SQL_BINARY_EXPRESSION\n          SQL_UNARY_EXPRESSION\n            NOT('not')\n            SQL_BINARY_EXPRESSION\n"), tree);
    // OR joins the NOT side and the nested AND expression, so it is the outermost binary.
    assertTrue(tree.contains("          OR('or')\n          SQL_BINARY_EXPRESSION\n"), tree);
  }

  @Test
  void primaries() {
    // One expression of each primary form: CASE, CAST with precision, count(*), a ${p} parameter
    // and "?". The missing error element at the end shows that all of them parsed.
    String tree = tree("select case when a > 1 then 'x' else 'y' end, cast(b as decimal(10,2)), count(*), ${p}, ? from t;");
    assertTrue(tree.contains("SQL_CASE_EXPRESSION\n          CASE('case')\n          WHEN('when')\n"), tree);
    assertTrue(tree.contains("SQL_TYPE_CAST_EXPRESSION\n          CAST('cast')\n"), tree);
    assertTrue(tree.contains("SQL_FUNCTION_CALL\n          SQL_ANY_CALLABLE_REFERENCE\n            SQL_IDENTIFIER\n              COUNT('count')\n"), tree);
    assertTrue(tree.contains("SQL_PARAMETER_REFERENCE\n          SQL_CUSTOM_PARAM_LQUOTE('${')\n          SQL_IDENTIFICATOR('p')\n          SQL_CUSTOM_PARAM_RQUOTE('}')\n"), tree);
    assertTrue(tree.contains("SQL_PARAMETER_REFERENCE\n          ?('?')\n"), tree);
    assertFalse(tree.contains("PsiErrorElement"), tree);
  }

  @Test
  void timeZonesAndVariables() {
    // a datetime value at a time zone; "@v" a variable
    String tree = tree("select d at time zone 'UTC', d at local, @v from t;");
    assertFalse(tree.contains("PsiErrorElement"), tree);
    // "at time zone" forms a binary expression whose left operand is d and whose right is the
    // string literal.
    assertTrue(tree.contains("SQL_BINARY_EXPRESSION\n          SQL_COLUMN_REFERENCE\n            SQL_IDENTIFIER\n              SQL_IDENTIFICATOR('d')\n" +
                             "          AT('at')\n          TIME('time')\n          ZONE('zone')\n          SQL_STRING_LITERAL\n"), tree);
    // "at local" is the same node kind with LOCAL and no right operand.
    assertTrue(tree.contains("          AT('at')\n          LOCAL('local')\n"), tree);
    assertTrue(tree.contains("SQL_VARIABLE_REFERENCE\n          @('@')\n          SQL_IDENTIFIER\n            SQL_IDENTIFICATOR('v')\n"), tree);
  }

  @Test
  void sql92FunctionFormsAsTheirDefinitionsLayThemOut() {
    assertTrue(Sql92Dialect.INSTANCE.getSupportedFunctions().containsKey("substring"));
    String tree = tree("select extract(year from d), substring(s from 2 for 3), trim(both ' ' from s), trim(s), position('a' in s), " +
                       "coalesce(a, b, c) from t;");
    assertFalse(tree.contains("PsiErrorElement"), tree);
    // Split with limit -1 keeps trailing empty parts, so the part count minus one is the number of
    // occurrences; "aXbXc".split("X", -1) has 3 parts, so it holds 2. Six calls are expected, and
    // trim(s) counts too.
    assertEquals(6, tree.split("SQL_FUNCTION_CALL", -1).length - 1, tree);
    // IN of POSITION is the function's keyword, not an IN predicate
    assertTrue(tree.contains("SQL_EXPRESSION_LIST\n            SQL_STRING_LITERAL\n              SQL_STRING_TOKEN(''a'')\n            IN('in')\n"), tree);
    // FROM with no start expression after it leaves an error element.
    assertTrue(tree("select substring(s from) from t;").contains("PsiErrorElement"));
  }

  @Test
  void errorPaths() {
    // a pinned rule keeps its node and goes on after the error
    String create = tree("create table t (a int, , b int); select 1;");
    // The stray comma gets an error element, yet b's column definition is still parsed inside the
    // same statement.
    assertTrue(create.contains("    ,(',')\n    PsiErrorElement:<constraint> or <column definition> expected, got ','\n    ,(',')\n    SQL_COLUMN_DEFINITION\n"), create);
    // The statement after the broken one parses as a normal select.
    assertTrue(create.contains("  ;(';')\n  SQL_SELECT_STATEMENT\n"), create);
    // a missing expression and a missing separator
    assertTrue(tree("select * from t where;").contains("          WHERE('where')\n          PsiErrorElement:<expression> expected, got ';'\n"));
    String two = tree("select 1 select 2;");
    // The missing ";" is reported before the second select, which is still parsed as its own
    // statement.
    assertTrue(two.contains("  PsiErrorElement:; expected\n  SQL_SELECT_STATEMENT\n"), two);
  }

  @Test
  void parsingModesAndBuilderSetUp() {
    Sql92ParserDefinition definition = new Sql92ParserDefinition();
    // The builder is adapted for the SQL-92 file root with Sql92Parser and no extra token sets.
    PsiBuilder builder = SqlGeneratedParserUtil.adapt_builder_(Sql92ElementTypes.SQL92_SQL_FILE,
      PsiBuilderFactory.getInstance().createBuilder(definition, definition.createLexer(null), "x"), new Sql92Parser(), new TokenSet[0]);
    // The ErrorState attached to the adapted builder has alternative mode on and uses the paired
    // brace table.
    GeneratedParserUtilBase.ErrorState state = GeneratedParserUtilBase.ErrorState.get(builder);
    assertTrue(state.altMode);
    assertSame(SqlPairedBraceMatcher.PAIRS, state.braces);

    // Mode flags are keyed by level and name, here level 0 and "M", and are off on a fresh
    // builder.
    assertFalse(SqlGeneratedParserUtil.isOn(builder, 0, "M"));
    SqlGeneratedParserUtil.setOn(builder, 0, "M");
    assertTrue(SqlGeneratedParserUtil.isOn(builder, 0, "M"));
    boolean[] inside = new boolean[1];
    // cleared while the nested rule runs, back on afterwards
    SqlGeneratedParserUtil.withCleared(builder, 0, "M", (b, l) -> inside[0] = SqlGeneratedParserUtil.isOn(b, l, "M"), (b, l) -> true);
    assertFalse(inside[0]);
    assertTrue(SqlGeneratedParserUtil.isOn(builder, 0, "M"));
    // clearIfOn reports true and clears the flag, so a second call finds it off and returns false.
    assertTrue(SqlGeneratedParserUtil.clearIfOn(builder, 0, "M"));
    assertFalse(SqlGeneratedParserUtil.clearIfOn(builder, 0, "M"));
    SqlGeneratedParserUtil.withOn(builder, 0, "M", (b, l) -> inside[0] = SqlGeneratedParserUtil.isOn(b, l, "M"));
    assertTrue(inside[0]);
    // The flag was cleared just before, and withOn leaves it off once the nested rule returns.
    assertFalse(SqlGeneratedParserUtil.isOn(builder, 0, "M"));
  }
}
