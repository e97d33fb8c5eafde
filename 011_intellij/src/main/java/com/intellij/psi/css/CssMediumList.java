/*
 * The media queries of a rule, together with the media types collected from them.
 */
package com.intellij.psi.css;

import com.intellij.psi.css.descriptor.CssMediaType;

import java.util.Set;

public interface CssMediumList extends CssElement {
  CssMediaQuery[] getMediaQueries();

  Set<CssMediaType> getTypes();
}
