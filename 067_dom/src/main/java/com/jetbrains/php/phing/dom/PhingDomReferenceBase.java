/*
 * Base for references found inside Phing build-file values. Each reference covers either the whole
 * value or a given text range. The soft flag lets an unresolved reference go unreported as an
 * error.
 */
package com.jetbrains.php.phing.dom;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReferenceBase;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.DomTarget;
import com.intellij.util.xml.DomUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A reference in a value of a Phing build file.
 */
public abstract class PhingDomReferenceBase extends PsiReferenceBase<PsiElement> {
  protected PhingDomReferenceBase(@NotNull PsiElement element, boolean soft) {
    super(element, soft);
  }

  protected PhingDomReferenceBase(@NotNull PsiElement element, @NotNull TextRange range, boolean soft) {
    super(element, range, soft);
  }

  /** The DOM element a reference target stands for. */
  @Nullable
  protected static DomElement toDomElement(@NotNull PsiElement element) {
    // A target may arrive wrapped as a DomTarget, which carries its DOM element; any other element
    // is looked up through DomUtil. The result is null when neither yields one.
    return element instanceof DomTarget ? ((DomTarget)element).getDomElement() : DomUtil.getDomElement(element);
  }
}
