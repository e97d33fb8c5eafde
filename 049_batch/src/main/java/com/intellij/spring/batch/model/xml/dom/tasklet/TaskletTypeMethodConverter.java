/*
 * Resolves the method attribute of a tasklet to a method of the tasklet bean's class. It finds the
 * enclosing tasklet settings, then takes the bean class from the first source found in this order:
 * the ref attribute, a nested bean, then a nested ref element. Every parameter list is accepted.
 */
package com.intellij.spring.batch.model.xml.dom.tasklet;

import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiMethod;
import com.intellij.spring.model.converters.SpringBeanMethodConverter;
import com.intellij.spring.model.xml.beans.SpringBean;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.DomUtil;

import org.jetbrains.annotations.Nullable;

public class TaskletTypeMethodConverter extends SpringBeanMethodConverter {

  @Nullable
  protected PsiClass getPsiClass(ConvertContext context) {
    // Passing false lets the invocation element itself match as well as its ancestors. Outside any
    // tasklet the result is null.
    final TaskletType tasklet = DomUtil.getParentOfType(context.getInvocationElement(), TaskletType.class, false);
    if (tasklet == null) return null;

    // The ref attribute wins when it is written in the XML. If its value does not resolve, the
    // code falls through to the later sources.
    if (DomUtil.hasXml(tasklet.getRefAttribute())) {
      final SpringBeanPointer beanPointer = tasklet.getRefAttribute().getValue();
      if (beanPointer != null) {
        return beanPointer.getBeanClass();
      }
    }
    // A nested bean that exists in the XML supplies its own bean class.
    if (DomUtil.hasXml(tasklet.getBean())) {
      final SpringBean value = tasklet.getBean();
      return value.getBeanClass();
    }
    // Falls back to the nested ref element's bean. The result is null when that reference does not
    // resolve.
    final SpringBeanPointer springBeanPointer = tasklet.getRef().getBean().getValue();
    return springBeanPointer != null ? springBeanPointer.getBeanClass() : null;
  }

  @Override
  protected boolean checkParameterList(final PsiMethod method) {
    return true;
  }
}
