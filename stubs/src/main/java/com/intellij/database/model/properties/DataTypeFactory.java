// Stand-in for the database plug-in's data type factory: the type written as its name with the size and scale it has.
package com.intellij.database.model.properties;

import com.intellij.database.model.DataType;
import com.intellij.database.model.LengthUnit;

public final class DataTypeFactory {
  /** The type as a model file writes it: its specification. */
  public static String serialize(DataType type) {
    return type.specification;
  }

  /** The type as a model file writes it (see serialize). */
  public static DataType deserialize(String spec) {
    return new DataType(spec);
  }

  /** The type of the specification as written. */
  public static DataType of(String spec) {
    return new DataType(spec);
  }

  /** A size below 0 is none; a scale shows beside a size when it is not 0. */
  public static DataType of(String schemaName, String typeName, int size, int scale, LengthUnit unit, String suffix,
                            boolean array, boolean varying) {
    String spec = size < 0 ? typeName : typeName + "(" + size + (scale != 0 ? "," + scale : "") + ")";
    return new DataType(schemaName == null ? spec : schemaName + "." + spec);
  }

  /** A type with its arguments as written in parentheses after its name, as "table(id INT, TEXT)". */
  public static DataType ofArgs(String schemaName, String typeName, String args, boolean array) {
    String spec = typeName + "(" + args + ")" + (array ? "[]" : "");
    return new DataType(schemaName == null ? spec : schemaName + "." + spec);
  }
}
