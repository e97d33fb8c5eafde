/*
 * A media feature inside a media expression, with its name, its name token and its value. Both
 * descriptor getters are overridden so that they return media-feature descriptors only.
 */
package com.intellij.psi.css;

import com.intellij.psi.PsiElement;

import java.util.Collection;

public interface CssMediaFeature extends CssDescriptorOwner, CssValueOwner {
  String getName();

  com.intellij.psi.PsiElement getNameIdentifier();

  @Override
  Collection<? extends CssMediaFeatureDescriptor> getDescriptors();

  @Override
  Collection<? extends CssMediaFeatureDescriptor> getDescriptors(PsiElement context);
}
