/*
 * Holds the shared term categories that CssTermImpl returns. Each constant is one instance,
 * created when the interface is first initialized and labelled with its own name, so two values
 * can be compared with ==.
 */
package com.intellij.psi.css.impl;

import com.intellij.psi.css.CssTermType;

public interface CssTermTypes {
  CssTermType UNICODE_RANGE = new CssTermTypeImpl("UNICODE_RANGE");
  CssTermType INTEGER = new CssTermTypeImpl("INTEGER");
  CssTermType NUMBER = new CssTermTypeImpl("NUMBER");
  CssTermType NEGATIVE_NUMBER = new CssTermTypeImpl("NEGATIVE_NUMBER");
  CssTermType ANGLE = new CssTermTypeImpl("ANGLE");
  CssTermType NEGATIVE_ANGLE = new CssTermTypeImpl("NEGATIVE_ANGLE");
  CssTermType RESOLUTION = new CssTermTypeImpl("RESOLUTION");
  CssTermType LENGTH = new CssTermTypeImpl("LENGTH");
  CssTermType NEGATIVE_LENGTH = new CssTermTypeImpl("NEGATIVE_LENGTH");
  CssTermType PERCENTAGE = new CssTermTypeImpl("PERCENTAGE");
  CssTermType NEGATIVE_PERCENTAGE = new CssTermTypeImpl("NEGATIVE_PERCENTAGE");
  CssTermType RECT = new CssTermTypeImpl("RECT");
  CssTermType COUNTER = new CssTermTypeImpl("COUNTER");
  CssTermType ATTR = new CssTermTypeImpl("ATTR");
  CssTermType URI = new CssTermTypeImpl("URI");
  CssTermType FREQUENCY = new CssTermTypeImpl("FREQUENCY");
  CssTermType TIME = new CssTermTypeImpl("TIME");
  CssTermType COLOR = new CssTermTypeImpl("COLOR");
  CssTermType IDENT = new CssTermTypeImpl("IDENT");
  CssTermType STRING = new CssTermTypeImpl("STRING");
  /**
   * Returned for a number followed by an identifier suffix that none of the suffix lists
   * recognize, e.g. "12foo".
   */
  CssTermType NUMBER_WITH_UNKNOWN_UNIT = new CssTermTypeImpl("NUMBER_WITH_UNKNOWN_UNIT");
}
