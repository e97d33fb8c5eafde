/*
 * PSI node for one @supports condition, adding nothing beyond its element type.
 */
package com.intellij.psi.css.impl;

/** A condition of @supports. */
final class CssSupportsConditionImpl extends CssElementImpl implements com.intellij.psi.css.CssSupportsCondition {
  CssSupportsConditionImpl() {
    super(CssElementTypes.CSS_SUPPORTS_CONDITION);
  }
}
