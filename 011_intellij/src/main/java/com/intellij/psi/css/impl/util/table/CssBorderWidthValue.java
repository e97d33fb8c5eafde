/*
 * Builds an OR grammar node offering three width keywords plus one lookup alternative for numeric
 * terms.
 */
package com.intellij.psi.css.impl.util.table;

import com.intellij.psi.css.impl.CssTermTypes;
import com.intellij.psi.css.impl.util.completion.LengthUserLookup;

/** thin, medium, thick or a length. */
public class CssBorderWidthValue extends CssPropertyValueImpl {
  public CssBorderWidthValue() {
    super(Type.OR);
    addChild(new CssPropertyValueImpl("thin"));
    addChild(new CssPropertyValueImpl("medium"));
    addChild(new CssPropertyValueImpl("thick"));
    // NUMBER sits beside LENGTH, so a unitless numeric term also matches this alternative.
    addChild(new CssLookupValue(new LengthUserLookup(), CssTermTypes.LENGTH, CssTermTypes.NUMBER));
  }
}
