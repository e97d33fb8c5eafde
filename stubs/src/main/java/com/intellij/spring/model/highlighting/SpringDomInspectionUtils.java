// Stand-in for the Spring plug-in's DOM inspection checks: a bean reference that may be left out only where the default bean exists, an attribute and a sub-element that exclude each other, at most one of several values, values given at all.
package com.intellij.spring.model.highlighting;

import com.intellij.spring.model.utils.SpringModelUtils;
import com.intellij.util.xml.DomElement;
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

  public static boolean hasMoreThanOne(DomElement... elements) {
    int count = 0;
    for (DomElement element : elements) {
      if (DomUtil.hasXml(element)) count++;
    }
    return count > 1;
  }

  public static boolean hasAny(GenericDomValue<?>... values) {
    for (GenericDomValue<?> value : values) {
      if (DomUtil.hasXml(value)) return true;
    }
    return false;
  }
}
