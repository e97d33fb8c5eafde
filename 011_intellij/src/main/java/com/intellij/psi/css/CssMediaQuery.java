/*
 * One media query, made of a media type and the expressions that qualify it.
 */
package com.intellij.psi.css;

import com.intellij.psi.css.descriptor.CssMediaType;

public interface CssMediaQuery extends CssElement {
  CssMediaQuery[] EMPTY_ARRAY = new CssMediaQuery[0];
  /**
   * Returns the shared empty array when zero elements are requested, so empty results allocate
   * nothing new.
   */
  com.intellij.util.ArrayFactory<CssMediaQuery> ARRAY_FACTORY = count -> count == 0 ? EMPTY_ARRAY : new CssMediaQuery[count];

  CssMediaType getMediaType();

  CssMediaExpression[] getExpressions();
}
