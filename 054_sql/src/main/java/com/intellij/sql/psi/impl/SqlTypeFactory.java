/*
 * Builds a table data type from a list of columns. Each column is rendered as "name spec" text,
 * the entries are joined with ", ", and the result goes to DataTypeFactory.ofArgs under the type
 * name "table". The three list-based overloads differ only in where they read names and type
 * specifications from.
 */
package com.intellij.sql.psi.impl;

import com.intellij.database.model.DasTypedObject;
import com.intellij.database.model.DataType;
import com.intellij.database.model.properties.DataTypeFactory;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.sql.psi.SqlTableType;

import org.jetbrains.annotations.NotNull;

public final class SqlTypeFactory {
  @NotNull
  public static DataType createTableDataType(@NotNull Iterable<? extends DasTypedObject> vagueArgs) {
    StringBuilder args = new StringBuilder();
    for (DasTypedObject arg : vagueArgs) {
      // The separator is added only once the buffer already holds text. For a column id with spec
      // INT and an unnamed column with spec TEXT, the result is "id INT, TEXT".
      if (!args.isEmpty()) args.append(", ");
      String name = arg.getName();
      if (StringUtil.isNotEmpty(name)) args.append(name).append(" ");
      args.append(arg.getDasType().getSpecification());
    }
    return createTableDataType(args.toString());
  }

  @NotNull
  public static DataType createTableDataTypeBySymbols(@NotNull Iterable<? extends SqlColumnSymbol> vagueArgs) {
    StringBuilder args = new StringBuilder();
    for (SqlColumnSymbol arg : vagueArgs) {
      if (!args.isEmpty()) args.append(", ");
      String name = arg.getName();
      if (StringUtil.isNotEmpty(name)) args.append(name).append(" ");
      args.append(arg.getType().getSpecification());
    }
    return createTableDataType(args.toString());
  }

  @NotNull
  public static DataType createDataTypeByColumns(@NotNull SqlTableType tableType) {
    StringBuilder args = new StringBuilder();
    // Columns are read by index from 0 to getColumnCount() - 1. A count of zero passes an empty
    // argument string.
    for (int i = 0; i < tableType.getColumnCount(); i++) {
      if (!args.isEmpty()) args.append(", ");
      String name = tableType.getColumnName(i);
      if (StringUtil.isNotEmpty(name)) args.append(name).append(" ");
      args.append(tableType.getColumnDasType(i).getSpecification());
    }
    return createTableDataType(args.toString());
  }


  @NotNull
  public static DataType createTableDataType(@NotNull String vagueArgs) {
    return DataTypeFactory.ofArgs(null, "table", vagueArgs, false);
  }
}
