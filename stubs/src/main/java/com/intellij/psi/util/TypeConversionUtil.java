// Stand-in for the host's Java type helpers: the primitive type names.
package com.intellij.psi.util;

import java.util.Set;

public class TypeConversionUtil {
  private static final Set<String> PRIMITIVES = Set.of("boolean", "byte", "char", "short", "int", "long", "float", "double", "void");

  private TypeConversionUtil() {
  }

  public static boolean isPrimitive(String typeName) {
    return PRIMITIVES.contains(typeName);
  }
}
