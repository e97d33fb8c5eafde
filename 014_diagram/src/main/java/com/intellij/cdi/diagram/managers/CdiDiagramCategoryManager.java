/*
 * Defines three node-content categories and decides membership by the element's type. Injection
 * points match by class, producers by a @Produces annotation written on the member, and decorators
 * by a class bean whose class carries @Decorator.
 */
package com.intellij.cdi.diagram.managers;

import com.intellij.cdi.beans.CdiBeanPsiClassDescriptor;
import com.intellij.cdi.beans.InjectionPointDescriptor;
import com.intellij.cdi.utils.CdiCommonUtils;
import com.intellij.codeInsight.AnnotationUtil;
import com.intellij.diagram.AbstractDiagramNodeContentManager;
import com.intellij.diagram.DiagramCategory;
import com.intellij.diagram.presentation.DiagramState;
import com.intellij.psi.PsiMember;

import icons.CdiCoreIcons;

/**
 * The categories a user switches on and off: injection points and producers are shown at first,
 * decorators are not.
 */
public class CdiDiagramCategoryManager extends AbstractDiagramNodeContentManager {
  public static final DiagramCategory INJECTION_POINTS = new DiagramCategory("Injection Points", CdiCoreIcons.Inject, true);
  public static final DiagramCategory PRODUCERS = new DiagramCategory("Producers", CdiCoreIcons.Produces, true);
  public static final DiagramCategory DECORATORS = new DiagramCategory("Decorators", null, false);
  private static final DiagramCategory[] CATEGORIES = {INJECTION_POINTS, PRODUCERS, DECORATORS};

  @Override
  public DiagramCategory[] getContentCategories() {
    return CATEGORIES;
  }

  @Override
  public boolean isInCategory(Object element, DiagramCategory category, DiagramState state) {
    // Categories are compared by identity, so only these constant instances match, and any other
    // category falls through to false.
    if (category == INJECTION_POINTS) return element instanceof InjectionPointDescriptor;
    if (category == PRODUCERS) {
      // The false flag skips the annotation hierarchy, so a member counts only when @Produces is
      // written on it directly.
      return element instanceof PsiMember && AnnotationUtil.isAnnotated((PsiMember)element, CdiCommonUtils.PRODUCES_ANNOTATION, false);
    }
    return category == DECORATORS && element instanceof CdiBeanPsiClassDescriptor &&
           CdiCommonUtils.isDecorator(((CdiBeanPsiClassDescriptor)element).getIdentifyingElement());
  }
}
