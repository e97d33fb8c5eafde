/*
 * Resolves a method name against the service interface of the enclosing gateway element.
 */
package com.intellij.spring.integration.converters;

import com.intellij.psi.PsiClass;
import com.intellij.spring.integration.model.xml.core.Gateway;
import com.intellij.spring.model.converters.SpringBeanMethodConverter;
import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.DomUtil;

/**
 * A gateway method's name resolves to a method of the gateway's service interface.
 */
public class GatewayMethodNameConverter extends SpringBeanMethodConverter {
  protected PsiClass getPsiClass(final ConvertContext context) {
    // Non-strict search, so it starts at the invocation element itself and then walks up.
    final Gateway gateway = DomUtil.getParentOfType(context.getInvocationElement(), Gateway.class, false);
    // With no enclosing gateway, or an unresolved interface, there is no class, so no method can
    // match.
    return gateway == null ? null : gateway.getServiceInterface().getValue();
  }
}
