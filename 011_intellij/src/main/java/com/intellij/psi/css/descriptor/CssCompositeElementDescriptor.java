/*
 * Wraps a copied list of descriptors. Most getters delegate to the descriptor with the highest
 * CssVersion value, which is found afresh on each call. The context-type methods instead combine
 * all descriptors.
 */
package com.intellij.psi.css.descriptor;

import com.intellij.psi.PsiElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import javax.swing.Icon;

/** Several descriptors of one name (from several specifications) shown as one: the latest specification's speaks for them. */
public class CssCompositeElementDescriptor implements CssElementDescriptor {
  private final List<CssElementDescriptor> myDescriptors;

  public CssCompositeElementDescriptor(Collection<CssElementDescriptor> descriptors) {
    // The collection must be non-empty, because getDescriptorFromLatestSpec starts from element 0
    // and would throw IndexOutOfBoundsException otherwise.
    myDescriptors = new ArrayList<>(descriptors);
  }

  public CssElementDescriptor getDescriptorFromLatestSpec() {
    CssElementDescriptor latest = myDescriptors.get(0);
    for (CssElementDescriptor d : myDescriptors) {
      // Strict greater-than keeps the earliest of equal values. For example, with CSS_3_0 then
      // CSS_3_0_MOZILLA (both 30), CSS_3_0 wins, and CSS_2_1 (21) loses to either.
      if (d.getCssVersion().value() > latest.getCssVersion().value()) latest = d;
    }
    return latest;
  }

  @Override
  public String getId() {
    return getDescriptorFromLatestSpec().getId();
  }

  @Override
  public String getPresentableName() {
    return getDescriptorFromLatestSpec().getPresentableName();
  }

  @Override
  public String getElementTypeName() {
    return getDescriptorFromLatestSpec().getElementTypeName();
  }

  @Override
  public String getDescription() {
    return getDescriptorFromLatestSpec().getDescription();
  }

  @Override
  public String getDocumentationString(PsiElement context) {
    return getDescriptorFromLatestSpec().getDocumentationString(context);
  }

  @Override
  public String getSpecificationUrl() {
    return getDescriptorFromLatestSpec().getSpecificationUrl();
  }

  @Override
  public CssVersion getCssVersion() {
    // Reports only the latest descriptor's version, not every version the wrapped descriptors
    // cover.
    return getDescriptorFromLatestSpec().getCssVersion();
  }

  @Override
  public BrowserVersion[] getBrowsers() {
    return getDescriptorFromLatestSpec().getBrowsers();
  }

  @Override
  public CssContextType[] getAllowedContextTypes() {
    // LinkedHashSet drops duplicates but keeps first-seen order; for example {MEDIA, PAGE} and
    // {PAGE, SUPPORTS} give MEDIA, PAGE, SUPPORTS.
    Set<CssContextType> result = new LinkedHashSet<>();
    for (CssElementDescriptor d : myDescriptors) result.addAll(List.of(d.getAllowedContextTypes()));
    return result.toArray(new CssContextType[0]);
  }

  @Override
  public boolean isAllowedInContextType(CssContextType contextType) {
    // Returns true as soon as any wrapped descriptor allows the context, which matches the union
    // built in getAllowedContextTypes.
    for (CssElementDescriptor d : myDescriptors) {
      if (d.isAllowedInContextType(contextType)) return true;
    }
    return false;
  }

  @Override
  public Icon getIcon() {
    return getDescriptorFromLatestSpec().getIcon();
  }
}
