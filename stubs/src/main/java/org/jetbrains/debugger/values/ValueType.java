// Stand-in for the vendor debugger library's value types.
package org.jetbrains.debugger.values;

public enum ValueType {
  OBJECT, NUMBER, STRING, FUNCTION, BOOLEAN, ARRAY, NODE, UNDEFINED, NULL
}
