/*
 * Models an HTTP firewall element as a bean named by the default type name for HttpFirewall, with
 * its class taken from the bean its ref points to.
 */
package com.intellij.spring.security.model.xml.impl;

import com.intellij.ide.TypePresentationService;
import com.intellij.psi.PsiClass;
import com.intellij.spring.impl.model.DomSpringBeanImpl;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.spring.security.model.xml.HttpFirewall;
import com.intellij.util.xml.DomUtil;

public abstract class HttpFirewallImpl extends DomSpringBeanImpl implements HttpFirewall{
  public String getClassName() {
    // Null comes back when the ref is absent from the XML, resolves to no bean, or points to a
    // bean whose class is unknown.
    if (!DomUtil.hasXml(getRef())) return null;
    final SpringBeanPointer pointer = getRef().getValue();
    if (pointer == null) return null;
    final PsiClass clazz = pointer.getBeanClass();
    return clazz != null? clazz.getQualifiedName():null;
  }

  public String getBeanName() {
    return TypePresentationService.getDefaultTypeName(HttpFirewall.class);
  }
}
