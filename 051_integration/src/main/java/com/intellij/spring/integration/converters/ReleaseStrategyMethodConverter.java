/*
 * Resolves the class for a release-strategy method attribute by following the enclosing
 * correlating handler's release-strategy bean to its first effective type. Parameter checking is
 * not overridden here. That check and any other method filtering come from the parent converter.
 */
package com.intellij.spring.integration.converters;

import com.intellij.psi.PsiClass;
import com.intellij.spring.integration.model.xml.core.CorrelatingMessageHandlerType;
import com.intellij.spring.model.utils.SpringBeanUtils;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.DomUtil;

public class ReleaseStrategyMethodConverter extends BooleanMethodSpringBeanMethodConverter {
  protected PsiClass getPsiClass(final ConvertContext context) {
      final CorrelatingMessageHandlerType handler =
        DomUtil.getParentOfType(context.getInvocationElement(), CorrelatingMessageHandlerType.class, false);
      // Attributes outside a correlating handler have no release strategy to resolve against.
      if (handler == null) return null;
      final SpringBeanPointer releaseStrategy = handler.getReleaseStrategy().getValue();
      if (releaseStrategy != null) {
        final PsiClass[] psiClasses = SpringBeanUtils.getEffectiveBeanTypes(releaseStrategy.getSpringBean());
        if (psiClasses.length > 0) {
          return psiClasses[0];
        }
      }
    return null;
  }
}
