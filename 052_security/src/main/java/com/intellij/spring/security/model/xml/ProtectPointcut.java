/*
 * Models a protect-pointcut element: its expression attribute is read through
 * PsiPointcutExpressionConverter into a PsiPointcutExpression, and its access value, kept as
 * written, gets one reference per comma-separated role through SpringSecurityRolesConverter.
 */
package com.intellij.spring.security.model.xml;

import com.intellij.aop.psi.PsiPointcutExpression;
import com.intellij.aop.psi.PsiPointcutExpressionConverter;
import com.intellij.spring.security.model.xml.converters.SpringSecurityRolesConverter;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

/**
 * A protect-pointcut element: the access the methods of a pointcut need.
 */
public interface ProtectPointcut extends SpringSecurityDomElement {
  @Convert(PsiPointcutExpressionConverter.class)
  GenericAttributeValue<PsiPointcutExpression> getExpression();

  @Convert(SpringSecurityRolesConverter.class)
  GenericAttributeValue<String> getAccess();
}
