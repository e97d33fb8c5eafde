package com.intellij.lang.javascript.index;

import com.intellij.lang.javascript.psi.JSCallExpression;
import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSObjectLiteralExpression;
import com.intellij.openapi.extensions.ExtensionPointName;

/**
 * Lets a JavaScript framework add what it declares by its own conventions to the symbol index.
 */
public abstract class FrameworkIndexingHandler {
  public static final ExtensionPointName<FrameworkIndexingHandler> EP_NAME =
    ExtensionPointName.create("com.intellij.javascript.frameworkIndexingHandler");

  /** The object literal properties the handler wants to see. */
  public String[] interestedProperties() {
    return new String[0];
  }

  /** False when the handler took the property (the walk then leaves its value alone). */
  public boolean processProperty(String name, JSElement value, JSSymbolVisitor visitor) {
    return false;
  }

  public void processCallExpression(JSCallExpression callExpression, JSSymbolVisitor visitor) {
  }

  /** The class whose members an object literal declares, or null. */
  public String resolveContextFromProperty(JSObjectLiteralExpression objectLiteralExpression) {
    return null;
  }
}
