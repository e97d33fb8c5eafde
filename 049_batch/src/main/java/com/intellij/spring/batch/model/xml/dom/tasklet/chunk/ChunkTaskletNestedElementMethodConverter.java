/*
 * Resolves an adapter method name against the class of the bean that the enclosing group declares,
 * using the nested bean first and the ref otherwise.
 */
package com.intellij.spring.batch.model.xml.dom.tasklet.chunk;

import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiMethod;
import com.intellij.spring.batch.model.xml.dom.BeanElementGroup;
import com.intellij.spring.model.converters.SpringBeanMethodConverter;
import com.intellij.spring.model.xml.beans.SpringBean;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.DomUtil;

import org.jetbrains.annotations.Nullable;

public class ChunkTaskletNestedElementMethodConverter extends SpringBeanMethodConverter {

  @Nullable
  protected PsiClass getPsiClass(final ConvertContext context) {
    // Walks up from the attribute to the nearest BeanElementGroup, counting the element itself
    // because strict is false; with no group there is no class to search.
    final BeanElementGroup beanElementGroup = DomUtil.getParentOfType(context.getInvocationElement(), BeanElementGroup.class, false);
    if (beanElementGroup == null) return null;

    // A nested bean written in the XML takes priority over the ref attribute.
    if (DomUtil.hasXml(beanElementGroup.getBean())) {
      final SpringBean nestedBean = beanElementGroup.getBean();
      return nestedBean.getBeanClass();
    }

    // Falls back to the bean the ref points to; an unresolved ref gives a null class.
    final SpringBeanPointer springBeanPointer = beanElementGroup.getRef().getBean().getValue();
    return springBeanPointer != null ? springBeanPointer.getBeanClass() : null;
  }

  /**
   * Accepts any method, whatever its parameter list.
   */
  protected boolean checkParameterList(final PsiMethod method) {
    return true;
  }
}
