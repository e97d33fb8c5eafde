/*
 * Hooks into indexing for the "properties" key. When that key's value is an object literal, it
 * passes the literal to the visitor to add accessors and returns false. Any other value, including
 * null, returns true.
 */
package com.intellij.lang.javascript.frameworks.qxdoo;

import com.intellij.lang.javascript.index.FrameworkIndexingHandler;
import com.intellij.lang.javascript.index.JSSymbolVisitor;
import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSObjectLiteralExpression;

import org.jetbrains.annotations.Nullable;

public class QxDooFrameworkHandler extends FrameworkIndexingHandler {

  public boolean processProperty(String name, @Nullable JSElement value, JSSymbolVisitor visitor) {
    if (value instanceof JSObjectLiteralExpression) {
      visitor.addAccessorsFromObjectLiteral((JSObjectLiteralExpression)value);
      return false;
    }
    return true;
  }

  public String[] interestedProperties() {
    return new String[] {"properties" };
  }
}
