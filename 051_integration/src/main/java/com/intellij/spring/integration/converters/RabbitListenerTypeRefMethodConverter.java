/*
 * Gives the class for a Rabbit listener's method attribute. It takes the enclosing listener
 * element, follows its `ref` bean reference and returns that bean's first effective type. When
 * there is no listener element, no `ref` value, or no effective type, the result is null.
 */
package com.intellij.spring.integration.converters;

import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiMethod;
import com.intellij.spring.integration.model.xml.rabbit.ListenerType;
import com.intellij.spring.model.converters.SpringBeanMethodConverter;
import com.intellij.spring.model.utils.SpringBeanUtils;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.DomUtil;

import org.jetbrains.annotations.Nullable;

public class RabbitListenerTypeRefMethodConverter extends SpringBeanMethodConverter {
  protected @Nullable PsiClass getPsiClass(final ConvertContext context) {
      final ListenerType handler = DomUtil.getParentOfType(context.getInvocationElement(), ListenerType.class, false);
      if (handler == null) return null;
      final SpringBeanPointer listenerStrategy = handler.getRef().getValue();
      if (listenerStrategy == null) {
        return null;
      }

      final PsiClass[] psiClasses = SpringBeanUtils.getEffectiveBeanTypes(listenerStrategy.getSpringBean());
      // With several effective types only the first is used, for example the bean class itself
      // rather than an interface listed after it.
      if (psiClasses.length > 0) return psiClasses[0];
      return null;
  }

  /**
   * No parameter checks: a method with any parameter list is acceptable.
   */
  protected boolean checkParameterList(final PsiMethod psiMethod) {
    return true;
  }
}
