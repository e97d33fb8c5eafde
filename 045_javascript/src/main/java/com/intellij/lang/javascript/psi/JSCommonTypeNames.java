package com.intellij.lang.javascript.psi;

/**
 * Names of the built-in types.
 */
public interface JSCommonTypeNames {
  String ANY_TYPE_NAME = "*";
  String OBJECT_CLASS_NAME = "Object";
  String FUNCTION_CLASS_NAME = "Function";
  String ARRAY_CLASS_NAME = "Array";
  String STRING_CLASS_NAME = "String";
  String NUMBER_CLASS_NAME = "Number";
  String BOOLEAN_CLASS_NAME = "Boolean";
  /** Every built-in type name above. */
  String[] ALL = {ANY_TYPE_NAME, OBJECT_CLASS_NAME, FUNCTION_CLASS_NAME, ARRAY_CLASS_NAME, STRING_CLASS_NAME, NUMBER_CLASS_NAME,
    BOOLEAN_CLASS_NAME};
  /** What typeof may answer. */
  String[] TYPEOF_VALUES = {"boolean", "function", "number", "object", "string", "undefined"};
}
