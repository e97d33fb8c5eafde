/*
 * Models an @media rule through its medium list, its resolved media types and the rulesets nested
 * inside it.
 */
package com.intellij.psi.css;

import com.intellij.psi.css.descriptor.CssMediaType;

import java.util.Set;

public interface CssMedia extends CssAtRule {
  CssRuleset[] getRulesets();

  CssMediumList getMediumList();

  Set<CssMediaType> getMediaTypes();
}
