/*
 * Builds a read_csv table-function symbol over a parsed MySQL statement and checks what it
 * reports. Its routine kind is FUNCTION and its argument names come back as given. Each argument
 * is a parameter at its 0-based position, with direction IN, the dialect's string type, and the
 * function as its parent.
 */
package com.intellij.sql.dialects.functions;

import com.intellij.database.model.DasArgument;
import com.intellij.database.model.DasRoutine;
import com.intellij.idea.HostProject;
import com.intellij.psi.PsiFileFactory;
import com.intellij.sql.SqlDialects;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.symbols.virtual.DasVirtualParameterSymbol;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** A table function's arguments are IN parameters of its dialect's string type, named and placed in the order given. */
public class SqlTableFunctionSymbolTest {
  @Test
  public void argumentsAreStringsInTheGivenOrder() {
    // The file's first child gives the symbol a real SQL element as its context.
    SqlElement context = (SqlElement)PsiFileFactory.getInstance(HostProject.getDefault())
      .createFileFromText(SqlDialects.MYSQL, "select * from read_csv('a.csv', ',');").getFirstChild();
    List<String> names = new ArrayList<>(List.of("path", "delimiter"));
    SqlTableFunctionSymbol function = new SqlTableFunctionSymbol("read_csv", context, names, null);
    // The list is extended after the symbol is built, and the assertion below checks that the
    // symbol still reports only the two names it was given.
    names.add("late");

    assertEquals(DasRoutine.Kind.FUNCTION, function.getRoutineKind());
    assertEquals(List.of("path", "delimiter"), function.getStringArgumentNames());
    List<String> described = new ArrayList<>();
    for (DasArgument argument : function.getArguments()) {
      DasVirtualParameterSymbol parameter = (DasVirtualParameterSymbol)argument;
      // Each argument is flattened into "position name direction type of parent", so one list
      // comparison covers every property.
      described.add(parameter.getPosition() + " " + parameter.getName() + " " + parameter.getArgumentDirection() + " " +
                    parameter.getDasType().getSpecification() + " of " + parameter.getDasParent().getName());
    }
    // The expected type is read from MySQL's type system rather than written out, so the test
    // follows whatever string type the dialect defines.
    String string = SqlDialects.MYSQL.getTypeSystem().getStringType().getSpecification();
    assertEquals(List.of("0 path IN " + string + " of read_csv", "1 delimiter IN " + string + " of read_csv"), described);
  }
}
