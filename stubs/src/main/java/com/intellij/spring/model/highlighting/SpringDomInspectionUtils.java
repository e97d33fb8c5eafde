// Stand-in for the Spring plug-in's DOM inspection checks: a bean reference that may be left out only where the default bean exists, an attribute and a sub-element that exclude each other, at most one (at least one) of several values, a referenced bean of a class, a bean of a name and class, values given at all.
package com.intellij.spring.model.highlighting;

import com.intellij.spring.model.utils.SpringModelUtils;
import com.intellij.psi.util.InheritanceUtil;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.DomUtil;
import com.intellij.util.xml.GenericDomValue;
import com.intellij.util.xml.highlighting.DomElementAnnotationHolder;

public class SpringDomInspectionUtils {
  private final DomElementAnnotationHolder myHolder;

  public SpringDomInspectionUtils(DomElementAnnotationHolder holder) {
    myHolder = holder;
  }

  /** Without the reference, the model must have a bean of the default name. */
  public void explicitBeanRequired(DomElement element, GenericDomValue<?> reference, String defaultBeanName) {
    if (DomUtil.hasXml(reference) || element.getXmlTag() == null) return;
    if (SpringModelUtils.getSpringModel(element.getXmlTag()).findBeanByName(defaultBeanName) == null) {
      myHolder.createProblem(element, "Bean '" + defaultBeanName + "' must be defined or referenced explicitly");
    }
  }

  /** The attribute and the sub-element must not both be given. */
  public void attributeOrSubElement(DomElement element, GenericDomValue<?> attribute, DomElement subElement) {
    if (DomUtil.hasXml(attribute) && DomUtil.hasXml(subElement)) {
      myHolder.createProblem(element, "Either the attribute or the sub-element may be given, not both");
    }
  }

  /** At most one of the values may be given. */
  public void onlyOneOf(DomElement element, GenericDomValue<?>... values) {
    if (hasMoreThanOne(values)) myHolder.createProblem(element, "Only one of the attributes may be given");
  }

  /** At least one of the values must be given. */
  public void oneOfRequired(DomElement element, GenericDomValue<?>... values) {
    if (!hasAny(values)) myHolder.createProblem(element, "One of the attributes must be given");
  }

  /** One of the values, or all of them, must be given. */
  public void oneOfOrAllRequired(DomElement element, GenericDomValue<?>... values) {
    oneOfRequired(element, values);
  }

  /** The referenced bean's class must be the class or inherit it. */
  public void beanOfType(GenericAttributeValue<SpringBeanPointer> reference, String className) {
    SpringBeanPointer bean = reference.getValue();
    if (bean != null && !InheritanceUtil.isInheritor(bean.getBeanClass(), className)) {
      myHolder.createProblem(reference, "Bean must be of '" + className + "' type");
    }
  }

  /** Whether the element's model has a bean of the name whose class is the class or inherits it. */
  public static boolean existsBean(DomElement element, String className, String beanName) {
    SpringBeanPointer bean = element.getXmlTag() == null ? null : SpringModelUtils.getSpringModel(element.getXmlTag()).findBeanByName(beanName);
    return bean != null && InheritanceUtil.isInheritor(bean.getBeanClass(), className);
  }

  public static boolean hasMoreThanOne(DomElement... elements) {
    int count = 0;
    for (DomElement element : elements) {
      if (DomUtil.hasXml(element)) count++;
    }
    return count > 1;
  }

  public static boolean hasAny(DomElement... values) {
    for (DomElement value : values) {
      if (DomUtil.hasXml(value)) return true;
    }
    return false;
  }
}
