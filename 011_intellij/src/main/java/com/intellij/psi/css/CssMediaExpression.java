/*
 * A single expression of a media query, giving access to its media feature.
 */
package com.intellij.psi.css;

public interface CssMediaExpression extends CssElement {
  CssMediaExpression[] EMPTY_ARRAY = new CssMediaExpression[0];

  CssMediaFeature getFeature();
}
