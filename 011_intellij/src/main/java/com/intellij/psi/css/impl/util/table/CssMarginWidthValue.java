/*
 * Builds an OR grammar node of length and percentage lookups, widened for margins with an auto
 * keyword and negative term types.
 */
package com.intellij.psi.css.impl.util.table;

import com.intellij.psi.css.impl.CssTermTypes;
import com.intellij.psi.css.impl.util.completion.LengthUserLookup;
import com.intellij.psi.css.impl.util.completion.PercentageUserLookup;

/** A length or percentage; margins (not paddings) may also be auto and negative. */
public class CssMarginWidthValue extends CssPropertyValueImpl {
  public CssMarginWidthValue(boolean margin) {
    super(Type.OR);
    if (margin) {
      addChild(new CssPropertyValueImpl("auto"));
      // NUMBER and NEGATIVE_NUMBER sit beside the length types, so unitless numeric terms,
      // positive or negative, also match.
      addChild(new CssLookupValue(new LengthUserLookup(), CssTermTypes.LENGTH, CssTermTypes.NUMBER, CssTermTypes.NEGATIVE_LENGTH,
                                  CssTermTypes.NEGATIVE_NUMBER));
      addChild(new CssLookupValue(new PercentageUserLookup(), CssTermTypes.PERCENTAGE, CssTermTypes.NEGATIVE_PERCENTAGE));
    }
    else {
      // Without margin, only the non-negative term types are accepted and no keyword is offered.
      addChild(new CssLookupValue(new LengthUserLookup(), CssTermTypes.LENGTH, CssTermTypes.NUMBER));
      addChild(new CssLookupValue(new PercentageUserLookup(), CssTermTypes.PERCENTAGE));
    }
  }
}
