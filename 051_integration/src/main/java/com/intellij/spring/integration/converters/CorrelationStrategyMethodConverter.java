/*
 * Supplies the class whose methods a correlation-strategy method attribute is checked against. It
 * walks up from the attribute to the enclosing correlating message handler, follows that handler's
 * correlation-strategy bean reference and returns the first of the bean's effective types, or null
 * when any link in that chain is missing.
 */
package com.intellij.spring.integration.converters;

import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiMethod;
import com.intellij.spring.integration.model.xml.core.CorrelatingMessageHandlerType;
import com.intellij.spring.model.converters.SpringBeanMethodConverter;
import com.intellij.spring.model.utils.SpringBeanUtils;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.DomUtil;

public class CorrelationStrategyMethodConverter extends SpringBeanMethodConverter {
  protected PsiClass getPsiClass(final ConvertContext context) {
    final CorrelatingMessageHandlerType correlatingMessageHandler =
      DomUtil.getParentOfType(context.getInvocationElement(), CorrelatingMessageHandlerType.class, false);
    // Without an enclosing correlating handler there is no strategy bean to look at, so no class
    // is offered.
    if (correlatingMessageHandler == null) return null;
    final SpringBeanPointer correlationStrategy = correlatingMessageHandler.getCorrelationStrategy().getValue();
    if (correlationStrategy != null) {
      // Only the first effective type is used; an empty array falls through to null.
      final PsiClass[] psiClasses = SpringBeanUtils.getEffectiveBeanTypes(correlationStrategy.getSpringBean());
      if (psiClasses.length > 0) {
        return psiClasses[0];
      }
    }
    return null;
  }

  /**
   * Every method is accepted, whatever its parameters.
   */
  protected boolean checkParameterList(final PsiMethod psiMethod) {
    return true;
  }
}
