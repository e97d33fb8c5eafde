/*
 * An object literal. findProperty scans getProperties in order and returns the first property
 * whose name equals the given one. It returns null when nothing matches or when the name is null.
 */
package com.intellij.lang.javascript.psi;

public interface JSObjectLiteralExpression extends JSExpression {
  default JSProperty[] getProperties() {
    return JSProperty.EMPTY_ARRAY;
  }

  default JSProperty findProperty(String name) {
    for (JSProperty property : getProperties()) {
      if (name != null && name.equals(property.getName())) return property;
    }
    return null;
  }
}
