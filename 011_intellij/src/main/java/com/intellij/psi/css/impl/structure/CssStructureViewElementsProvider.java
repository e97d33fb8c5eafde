/*
 * Lets stylesheet dialects add structure view entries through the extension point named below.
 * Each implementation says which elements it handles, builds the entries for such an element and
 * tells whether that element has inner structure.
 */
package com.intellij.psi.css.impl.structure;

import com.intellij.ide.structureView.StructureViewTreeElement;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.psi.PsiElement;

import java.util.Collection;

/** Adds structure view entries for elements of a stylesheet dialect. */
public abstract class CssStructureViewElementsProvider {
  public static final ExtensionPointName<CssStructureViewElementsProvider> EXTENSION_POINT_NAME =
    ExtensionPointName.create("com.intellij.css.structureViewElementsProvider");

  public abstract boolean isMyContext(PsiElement element);

  public abstract Collection<StructureViewTreeElement> createStructureViewElements(PsiElement element);

  public abstract boolean hasInnerStructure(PsiElement element);
}
