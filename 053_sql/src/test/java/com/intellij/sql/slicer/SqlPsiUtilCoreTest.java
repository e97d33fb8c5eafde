/*
 * Parses an Oracle function with three parameters and a call that passes one positional and one
 * named argument, then checks the Kotlin helpers that map between them. It expects the first
 * parameter to find its positional argument and the third to find none. It also expects parameter
 * indexes to count from zero and a parameter to lead back to its routine definition. Finally, it
 * expects a named argument's value to lift to the whole named argument, while its name side lifts
 * to nothing.
 */
package com.intellij.sql.slicer;

import com.intellij.idea.HostProject;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.SqlDialects;
import com.intellij.sql.psi.SqlFunctionCallExpression;
import com.intellij.sql.psi.SqlParameterDefinition;
import com.intellij.sql.psi.SqlRoutineDefinition;
import com.intellij.sql.psi.impl.SqlNamedParameterValueExpression;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** A routine's parameter and the argument a call gives it by position; a named argument's value lifts to the named argument. */
public class SqlPsiUtilCoreTest {
  @Test
  public void parametersMapToPositionalArgumentsAndNamedValuesLiftToTheirArgument() {
    PsiFile file = PsiFileFactory.getInstance(HostProject.getDefault()).createFileFromText(SqlDialects.ORACLE,
      "CREATE FUNCTION f(p1 INT, p2 INT, p3 INT) RETURN INT IS BEGIN RETURN p1; END;\nSELECT f(1, p2 => 2) FROM dual;\n");
    List<SqlParameterDefinition> parameters = PsiTreeUtil.findChildrenOfType(file, SqlParameterDefinition.class);
    SqlFunctionCallExpression call = PsiTreeUtil.findChildOfType(file, SqlFunctionCallExpression.class);
    // p1 is the first parameter, and the call's first argument is the positional 1.
    assertEquals("1", SqlPsiUtilCoreKt.findArgumentExpression(parameters.get(0), call).getText());
    // p3 gets no argument, since the call passes only 1 and p2 => 2.
    assertNull(SqlPsiUtilCoreKt.findArgumentExpression(parameters.get(2), call));
    // Indexes count from zero, so p3, the third parameter, is 2.
    assertEquals(2, SqlPsiUtilCoreKt.getParameterIndex(parameters.get(2)));
    assertInstanceOf(SqlRoutineDefinition.class, SqlPsiUtilCoreKt.getRoutineDefinition(parameters.get(0)));

    SqlNamedParameterValueExpression named = PsiTreeUtil.findChildOfType(file, SqlNamedParameterValueExpression.class);
    // The value 2 on the right of p2 => 2 lifts to the named argument itself; the name p2 on the
    // left lifts to null.
    assertSame(named, SqlPsiUtilCoreKt.liftToSqlArgument(named.getROperand()));
    assertNull(SqlPsiUtilCoreKt.liftToSqlArgument(named.getLOperand()));
  }
}
