/*
 * An @namespace statement that exposes its prefix and namespace URI as a one-line statement.
 */
package com.intellij.psi.css;

public interface CssNamespace extends CssAtRule, CssOneLineStatement {
  String getUri();

  String getPrefix();
}
