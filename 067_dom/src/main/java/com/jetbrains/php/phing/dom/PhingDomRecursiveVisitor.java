/*
 * Routes each visited DOM element to a typed visit method and then descends into that element's
 * defined child tags. Subclasses override a visit method and call super to keep descending;
 * leaving out the super call stops the walk below that element.
 */
package com.jetbrains.php.phing.dom;

import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.DomElementVisitor;
import com.intellij.util.xml.DomUtil;
import com.jetbrains.php.phing.dom.predefined.PhingPredefinedCustomElement;
import com.jetbrains.php.phing.dom.predefined.PhingPredefinedElement;

/**
 * Visits a Phing element and, unless a visit method stops it, the elements nested in it.
 */
public class PhingDomRecursiveVisitor implements DomElementVisitor {
  @Override
  public void visitDomElement(DomElement element) {
    // Custom elements are Phing elements too, so they are tested first; otherwise they would reach
    // the general branch. Elements of neither type are neither visited nor descended into.
    if (element instanceof PhingPredefinedCustomElement) {
      visitPhingDomCustomElement((PhingPredefinedCustomElement)element);
    }
    else if (element instanceof PhingPredefinedElement) {
      visitPhingDomElement((PhingPredefinedElement)element);
    }
  }

  public void visitPhingDomElement(PhingPredefinedElement element) {
    // Only child tags are visited; attributes are skipped.
    for (DomElement child : DomUtil.getDefinedChildren(element, true, false)) {
      child.accept(this);
    }
  }

  public void visitPhingDomCustomElement(PhingPredefinedCustomElement custom) {
    visitPhingDomElement(custom);
  }
}
