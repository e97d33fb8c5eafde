package com.intellij.database.types;

/**
 * A builtin type's class: its name and category.
 */
public record DasSimpleBuiltinTypeClass(String name, DasTypeCategory category) {
  public static DasSimpleBuiltinTypeClass of(String name, DasTypeCategory category) {
    return new DasSimpleBuiltinTypeClass(name, category);
  }
}
