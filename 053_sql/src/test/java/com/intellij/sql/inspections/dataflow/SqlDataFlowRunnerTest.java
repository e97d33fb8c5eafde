/*
 * Builds a data-flow graph for the first statement of a parsed file and records the DfType pushed
 * for each anchor element. Constants come from literals, ranges from declared types, and
 * nullability is tracked alongside them. The file then tests the helpers in SqlDfTypesKt and
 * SqlDfaNullability on their own: joining and meeting types, uniting and intersecting
 * nullabilities, and casting operands according to the server.
 */
package com.intellij.sql.inspections.dataflow;

import com.intellij.codeInspection.dataFlow.interpreter.RunnerResult;
import com.intellij.codeInspection.dataFlow.lang.DfaListener;
import com.intellij.codeInspection.dataFlow.lang.ir.ControlFlow;
import com.intellij.codeInspection.dataFlow.memory.DfaMemoryState;
import com.intellij.codeInspection.dataFlow.rangeSet.LongRangeSet;
import com.intellij.codeInspection.dataFlow.types.DfType;
import com.intellij.codeInspection.dataFlow.value.DfaValue;
import com.intellij.codeInspection.dataFlow.value.DfaValueFactory;
import com.intellij.database.model.DataType;
import com.intellij.database.types.DasType;
import com.intellij.idea.HostProject;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.sql.SqlDialects;
import com.intellij.sql.dialects.SqlLanguageDialectEx;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.psi.util.PsiTreeUtil;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.intellij.sql.inspections.dataflow.types.SqlDfTypesKt.*;
import static org.junit.jupiter.api.Assertions.*;

/** The data flow of a parsed statement gives each expression its constant, nullability or range. */
public class SqlDataFlowRunnerTest {
  /**
   * The DasType for PostgreSQL's smallint, which the typed-object and descriptor tests share.
   */
  private static final DasType SMALLINT = SqlDialects.POSTGRES.getTypeSystem().getDasType(new DataType("smallint"), null, null);

  static Map<String, DfType> run(SqlLanguageDialectEx dialect, String text) {
    PsiFile file = PsiFileFactory.getInstance(HostProject.getDefault()).createFileFromText(dialect, text);
    SqlStatement statement = PsiTreeUtil.findChildOfType(file, SqlStatement.class);
    SqlDataFlowRunner runner = new SqlDataFlowRunner(HostProject.getDefault(), new DfaValueFactory(HostProject.getDefault()));
    ControlFlow flow = runner.buildFlow(statement, dialect);
    Map<String, DfType> pushed = new LinkedHashMap<>();
    // Records the type pushed for each anchor, keyed by the anchor's text. If a text is pushed
    // more than once, the later push replaces the earlier one.
    DfaListener listener = new DfaListener() {
      @Override
      public void beforePush(DfaValue value, PsiElement anchor, DfaMemoryState state) {
        pushed.put(anchor.getText(), value.getDfType());
      }
    };
    // Analysing with no initial memory states is expected to abort. With one fresh state it is
    // expected to complete normally.
    assertEquals(RunnerResult.ABORTED, runner.analyzeFlow(listener, List.of(), flow));
    assertEquals(RunnerResult.OK, runner.analyzeFlow(listener, List.of(runner.createMemoryState()), flow));
    return pushed;
  }

  @Test
  public void literalsGiveTheirConstantsThroughParenthesesAndAliases() {
    Map<String, DfType> facts = run(SqlDialects.POSTGRES, "SELECT (1), NULL, 'a', TRUE, 3000000000 AS big, 2.50;");
    // The parenthesised expression is an anchor of its own and still carries the constant 1.
    assertEquals(intValue(1), facts.get("(1)"));
    assertEquals(getNULL(), facts.get("NULL"));
    assertEquals(textValue("a"), facts.get("'a'"));
    assertEquals(getTRUE(), facts.get("TRUE"));
    // 3000000000 is larger than the 32-bit int maximum of 2147483647, so it becomes a bigint. Its
    // anchor text includes the alias.
    assertEquals(bigintValue(3000000000L), facts.get("3000000000 AS big"));
    // The decimal keeps its scale: it equals BigDecimal("2.50"), not 2.5.
    assertEquals(numericValue(new BigDecimal("2.50")), facts.get("2.50"));
  }

  @Test
  public void aDeclaredTypeGivesItsServersRangeAndTheElementsNullability() {
    // With unknown nullability, a PostgreSQL smallint is just the smallint range.
    assertEquals(intRange(SqlDfaValues.getSMALLINT_RANGE()), typedObject(SMALLINT, SqlDialects.POSTGRES, SqlDfaNullability.UNKNOWN));
    DfType notNull = typedObject(SMALLINT, SqlDialects.POSTGRES, SqlDfaNullability.NOT_NULL);
    assertEquals(SqlDfaNullability.NOT_NULL, nullability(notNull));
    // A NULL nullability gives the NULL type itself rather than a range.
    assertEquals(getNULL(), typedObject(SMALLINT, SqlDialects.POSTGRES, SqlDfaNullability.NULL));
    // The same type under the generic dialect gives TOP, so no range is derived there.
    assertEquals(DfType.TOP, typedObject(SMALLINT, SqlDialects.GENERIC, SqlDfaNullability.UNKNOWN));
    assertEquals(getTEXT(), typedObject(SqlDialects.POSTGRES.getTypeSystem().getStringType(), SqlDialects.POSTGRES, SqlDfaNullability.UNKNOWN));
    PsiElement literal = PsiTreeUtil.findChildOfType(
      PsiFileFactory.getInstance(HostProject.getDefault()).createFileFromText(SqlDialects.POSTGRES, "SELECT 1;"), SqlExpression.class);
    SqlVariableDescriptor descriptor = SqlVariableDescriptor.createVariableDescriptor(literal, SMALLINT);
    assertInstanceOf(SqlScalarDescriptor.class, descriptor);
    assertEquals(intRange(SqlDfaValues.getSMALLINT_RANGE()), descriptor.getDfType(null));
    // An array of smallint gets no variable descriptor, unlike the scalar smallint above.
    assertNull(SqlVariableDescriptor.createVariableDescriptor(literal, SqlDialects.POSTGRES.getTypeSystem().getArrayType(SMALLINT)));
  }

  @Test
  public void nullabilitiesUniteIntersectAndEvaluate() {
    // NULL united with NOT_NULL gives NULLABLE, while uniting anything with UNKNOWN stays UNKNOWN.
    assertEquals(SqlDfaNullability.NULLABLE, SqlDfaNullability.NULL.unite(SqlDfaNullability.NOT_NULL));
    assertEquals(SqlDfaNullability.UNKNOWN, SqlDfaNullability.NOT_NULL.unite(SqlDfaNullability.UNKNOWN));
    // NOT_NULL and NULL have no common value, so their intersection is null. NULLABLE narrowed by
    // NULL gives NULL.
    assertNull(SqlDfaNullability.NOT_NULL.intersect(SqlDfaNullability.NULL));
    assertEquals(SqlDfaNullability.NULLABLE, SqlDfaNullability.UNKNOWN.intersect(SqlDfaNullability.NULLABLE));
    assertEquals(SqlDfaNullability.NULL, SqlDfaNullability.NULLABLE.intersect(SqlDfaNullability.NULL));
    assertEquals(SqlDfaNullability.NULL, SqlDfaNullability.NOT_NULL.eval(SqlDfaNullability.NULL));
  }

  @Test
  public void typesJoinAndMeetWithinTheirKind() {
    assertEquals(booleanType(SqlDfaNullability.NOT_NULL), getTRUE().join(getFALSE()));
    // The constants 0 and 1 join to the not-null bit range.
    assertEquals(intRange(SqlDfaValues.getBIT_RANGE()).meet(getNOT_NULL()), intValue(0).join(intValue(1)));
    assertEquals(SqlDfaNullability.NULLABLE, nullability(intValue(1).join(getNULL())));
    // Joining an int with a text gives TOP, because the two belong to different kinds.
    assertEquals(DfType.TOP, intValue(1).join(textValue("1")));
    assertEquals(DfType.BOTTOM, getNOT_NULL().meet(getNULL()));
    DfType threeToNine = setNotNull(intRange(LongRangeSet.range(3, 9)));
    // 3..9 met with 0..3 leaves only 3. Without setNotNull, the nullability of the meet stays
    // UNKNOWN.
    assertEquals(intValue(3), threeToNine.meet(setNotNull(intRange(LongRangeSet.range(0, 3)))));
    assertEquals(SqlDfaNullability.UNKNOWN, nullability(intRange(LongRangeSet.range(3, 9)).meet(intRange(LongRangeSet.range(0, 3)))));
  }

  @Test
  public void mixedOperandsAreCastPerServer() {
    // In PostgreSQL an int operand next to a real one is balanced to real, so 1 becomes 1.0f and
    // 2.5f stays as it is.
    kotlin.Pair<DfType, DfType> pair = balanceTypes(intValue(1), realValue(2.5f), SqlDialects.POSTGRES);
    assertEquals(realValue(1f), pair.getFirst());
    assertEquals(realValue(2.5f), pair.getSecond());
    // MySQL reads the text "0.5" as true. PostgreSQL rejects "2" with null and reads "off" as
    // false.
    assertEquals(getTRUE(), tryCastToBoolean(textValue("0.5"), SqlDialects.MYSQL));
    assertNull(tryCastToBoolean(textValue("2"), SqlDialects.POSTGRES));
    assertEquals(getFALSE(), tryCastToBoolean(textValue("off"), SqlDialects.POSTGRES));
    assertEquals(textValue("1"), tryCastToText(getTRUE(), SqlDialects.MYSQL));
  }
}
