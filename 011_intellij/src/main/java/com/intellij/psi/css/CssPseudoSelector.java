/*
 * A pseudo selector glued to a simple selector. It exposes its name, its name token, and the
 * length and range of its colon prefix. Both descriptor getters are narrowed so that they return
 * pseudo-selector descriptors.
 */
package com.intellij.psi.css;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.css.descriptor.CssPseudoSelectorDescriptor;

import java.util.Collection;

public interface CssPseudoSelector extends CssSelectorSuffix, CssDescriptorOwner {
  String getName();

  com.intellij.psi.xml.XmlToken getNameIdentifier();

  int getColonPrefixLength();

  TextRange getColonPrefixRange();

  @Override
  Collection<CssPseudoSelectorDescriptor> getDescriptors();

  @Override
  Collection<CssPseudoSelectorDescriptor> getDescriptors(PsiElement context);
}
