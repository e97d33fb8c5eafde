/*
 * Acts as a selector inside a keyframes block whose whole text is its name; it has no namespace or
 * suffixes, is never universal and never matches an XML tag.
 */
package com.intellij.psi.css.impl;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.css.CssElementVisitor;
import com.intellij.psi.css.CssKeyframesSelector;
import com.intellij.psi.css.CssSelectorSuffix;
import com.intellij.psi.css.resolve.CssResolver;
import com.intellij.psi.xml.XmlTag;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CssKeyframesSelectorImpl extends CssElementImpl implements CssKeyframesSelector {

  CssKeyframesSelectorImpl() {
    super(CssElementTypes.CSS_KEYFRAMES_SELECTOR);
  }

  @Override
  public String getElementName() {
    return getText();
  }

  @Override
  @Nullable
  public PsiElement getNameIdentifier() {
    // The element is its own name identifier, in line with getElementName returning the full text.
    return this;
  }

  public String getNamespaceName() {
    return "";
  }

  @Override
  public CssSelectorSuffix[] getSelectorSuffixes() {
    return CssSelectorSuffix.EMPTY_ARRAY;
  }

  @Override
  public boolean isUniversalSelector() {
    return false;
  }

  @Override
  public boolean isMatch(XmlTag tag, CssResolver resolver) {
    return false;
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor == null) {
      throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null",
                                                       "visitor", "com/intellij/psi/css/impl/CssKeyframesSelectorImpl", "accept"));
    }
    // CSS visitors are notified through visitCssSimpleSelector, and unlike the other elements here
    // super.accept is still called afterwards for every visitor, CSS or not.
    if (visitor instanceof CssElementVisitor) {
      ((CssElementVisitor)visitor).visitCssSimpleSelector(this);
    }
    super.accept(visitor);
  }
}
