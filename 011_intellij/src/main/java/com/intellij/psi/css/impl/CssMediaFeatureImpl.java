/*
 * PSI node for a media feature. The name comes from its identifier token and the value from its
 * term list child. Descriptors are looked up by that name through the descriptors utility, in a
 * given context.
 */
package com.intellij.psi.css.impl;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.css.CssElementVisitor;
import com.intellij.psi.css.CssMediaFeature;
import com.intellij.psi.css.CssMediaFeatureDescriptor;
import com.intellij.psi.css.CssTermList;
import com.intellij.psi.css.impl.util.table.CssDescriptorsUtil;

import java.util.Collection;

/** The feature of a media expression: a name and an optional value. */
final class CssMediaFeatureImpl extends CssElementImpl implements CssMediaFeature {
  CssMediaFeatureImpl() {
    super(CssElementTypes.CSS_MEDIA_FEATURE);
  }

  @Override
  public PsiElement getNameIdentifier() {
    return getToken(CssElementTypes.CSS_IDENT);
  }

  @Override
  public String getName() {
    PsiElement identifier = getToken(CssElementTypes.CSS_IDENT);
    // Unlike getNameIdentifier, this returns an empty string rather than null when there is no
    // identifier, so the descriptor lookup gets a string.
    return identifier == null ? "" : identifier.getText();
  }

  @Override
  public CssTermList getValue() {
    return getChildOfType(CssTermList.class);
  }

  @Override
  public TextRange getValueTextRange() {
    CssTermList value = getValue();
    // With no value, as in '(color)', the range is empty and sits at the end of the feature's own
    // range, so callers still get a position.
    return value != null ? value.getTextRange() : TextRange.from(getTextRange().getEndOffset(), 0);
  }

  @Override
  public TextRange getTrimmedValueTextRange() {
    // No trimming is done; the value range is returned as it is.
    return getValueTextRange();
  }

  @Override
  public Collection<? extends CssMediaFeatureDescriptor> getDescriptors() {
    // Uses the feature itself as the lookup context.
    return getDescriptors(this);
  }

  @Override
  public Collection<? extends CssMediaFeatureDescriptor> getDescriptors(PsiElement context) {
    return CssDescriptorsUtil.getMediaFeatureDescriptors(getName(), context);
  }

  @Override
  public void accept(PsiElementVisitor visitor) {
    if (visitor instanceof CssElementVisitor) {
      ((CssElementVisitor)visitor).visitMediaFeature(this);
    }
    else {
      visitor.visitElement(this);
    }
  }
}
