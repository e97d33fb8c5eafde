// Stand-in for the Spring plug-in's DOM inspection checks: a bean reference that may be left out only where the default bean exists, an attribute and a sub-element that exclude each other, values given at all.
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

  public static boolean hasAny(GenericDomValue<?>... values) {
    for (GenericDomValue<?> value : values) {
      if (DomUtil.hasXml(value)) return true;
    }
    return false;
  }
}
