/*
 * Describes a function whose arguments are all string-typed input parameters, one per name given
 * at construction, with optional HTML documentation. The symbol reports itself as quoted and
 * exposes the same names through both the string-argument list and the argument list. Argument
 * objects are rebuilt on each request and take their string type from the SQL dialect of the
 * context element.
 */
package com.intellij.sql.dialects.functions;

import com.intellij.database.model.DasArgument;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.types.DasType;
import com.intellij.sql.dialects.SqlStringLiteralArgumentsFunction;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.sql.symbols.virtual.DasVirtualParameterSymbol;
import com.intellij.sql.symbols.virtual.DasVirtualRoutineSymbol;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SqlTableFunctionSymbol extends DasVirtualRoutineSymbol implements SqlStringLiteralArgumentsFunction {
  private final List<String> myArgumentNames;
  private final @Nullable String myDocumentationHtml;

  public SqlTableFunctionSymbol(@NotNull String name, @NotNull SqlElement context, @NotNull List<String> argumentNames, @Nullable String documentationHtml) {
    super(name, context, DasRoutine.Kind.FUNCTION);
    // List.copyOf keeps an unmodifiable snapshot, so later changes to the caller's list never
    // alter the arguments, and it throws NullPointerException on a null name.
    myArgumentNames = List.copyOf(argumentNames);
    myDocumentationHtml = documentationHtml;
  }

  public @Nullable String getDocumentationHtml() {
    return myDocumentationHtml;
  }

  @Override
  public boolean isQuoted() {
    return true;
  }

  @Override
  public @NotNull List<String> getStringArgumentNames() {
    return myArgumentNames;
  }

  @Override
  public @NotNull Iterable<? extends DasArgument> getArguments() {
    List<DasArgument> arguments = new ArrayList<>(myArgumentNames.size());
    for (int i = 0; i < myArgumentNames.size(); i++) {
      // Fresh parameter objects are made on every call, with the zero-based index as position:
      // names ["pattern", "path"] yield positions 0 and 1.
      arguments.add(new StringArgument((SqlElement)getContextElement(), this, myArgumentNames.get(i), (short)i));
    }
    return arguments;
  }

  private static final class StringArgument extends DasVirtualParameterSymbol {
    StringArgument(@NotNull SqlElement context, @NotNull DasRoutine routine, @NotNull String name, short position) {
      super(context, routine, name, Direction.IN, position);
    }

    @Override
    public @NotNull DasType getDasType() {
      // The string type is resolved from the context element's dialect on each call rather than
      // stored in the argument.
      return SqlImplUtil.getSqlDialectSafe(getContextElement()).getTypeSystem().getStringType();
    }
  }
}
