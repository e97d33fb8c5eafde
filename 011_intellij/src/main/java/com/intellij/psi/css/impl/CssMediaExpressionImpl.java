/*
 * PSI node for a parenthesized media expression. Its feature is the child of the media feature
 * type, or null if there is none.
 */
package com.intellij.psi.css.impl;

import com.intellij.psi.css.CssMediaExpression;
import com.intellij.psi.css.CssMediaFeature;

/** (feature: value) of a media query. */
final class CssMediaExpressionImpl extends CssElementImpl implements CssMediaExpression {
  CssMediaExpressionImpl() {
    super(CssElementTypes.CSS_MEDIA_EXPRESSION);
  }

  @Override
  public CssMediaFeature getFeature() {
    return getChildOfType(CssMediaFeature.class);
  }
}
