/*
 * A leaf entry of the structure view for one import: it keeps the imported address beside the
 * element it points to, has no children and shows as "@import " followed by the address.
 */
package com.intellij.psi.css.impl.structure;

import com.intellij.ide.structureView.StructureViewTreeElement;
import com.intellij.ide.structureView.impl.common.PsiTreeElementBase;
import com.intellij.psi.PsiElement;

import java.util.Collection;
import java.util.Collections;

/** An import of the structure view: "@import" and the address. */
public class CssImportStructureViewElement extends PsiTreeElementBase<PsiElement> {
  private final String myUri;

  private CssImportStructureViewElement(String uri, PsiElement element) {
    super(element);
    myUri = uri;
  }

  /**
   * Instances come only from here; the element itself is kept by the base class.
   */
  public static CssImportStructureViewElement create(String uri, PsiElement element) {
    return new CssImportStructureViewElement(uri, element);
  }

  public Collection<StructureViewTreeElement> getChildrenBase() {
    return Collections.emptyList();
  }

  public String getPresentableText() {
    return "@import " + myUri;
  }
}
