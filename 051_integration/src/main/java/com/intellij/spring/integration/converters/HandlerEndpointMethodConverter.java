/*
 * Finds the class for a handler endpoint's method attribute. A `ref` bean reference on the
 * enclosing endpoint takes priority and yields its bean's first effective type. Without a `ref`,
 * an inline bean declared under the endpoint supplies its bean class instead. Otherwise the result
 * is null.
 */
package com.intellij.spring.integration.converters;

import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiMethod;
import com.intellij.spring.integration.model.xml.core.HandlerEndpoint;
import com.intellij.spring.model.converters.SpringBeanMethodConverter;
import com.intellij.spring.model.utils.SpringBeanUtils;
import com.intellij.spring.model.xml.beans.SpringBean;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.DomUtil;

public class HandlerEndpointMethodConverter extends SpringBeanMethodConverter {
  protected PsiClass getPsiClass(final ConvertContext context) {
    final HandlerEndpoint handlerEndpoint = DomUtil.getParentOfType(context.getInvocationElement(), HandlerEndpoint.class, false);
    if (handlerEndpoint != null) {
      final SpringBeanPointer springBeanPointer = handlerEndpoint.getRef().getValue();
      // A `ref` that is set but has no effective types returns null here; it does not fall back to
      // the inline bean.
      if (springBeanPointer != null) {
        final PsiClass[] psiClasses = SpringBeanUtils.getEffectiveBeanTypes(springBeanPointer.getSpringBean());
        if (psiClasses.length > 0) {
          return psiClasses[0];
        }
      }
      else {
        final SpringBean bean = handlerEndpoint.getBean();
        // `hasXml` skips an inline bean element that does not actually exist in the file.
        if (DomUtil.hasXml(bean)) {
          return bean.getBeanClass();
        }
      }
    }
    return null;
  }

  /**
   * Declared final, so subclasses cannot bring back parameter checks for endpoint methods.
   */
  protected final boolean checkParameterList(final PsiMethod method) {
    return true;
  }
}
