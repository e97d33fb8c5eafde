/*
 * PSI node of the CSS expression element type, adding no behavior of its own.
 */
package com.intellij.psi.css.impl;

import com.intellij.psi.css.CssExpression;

final class CssExpressionImpl extends CssElementImpl implements CssExpression {
  CssExpressionImpl() {
    super(CssElementTypes.CSS_EXPRESSION);
  }
}
