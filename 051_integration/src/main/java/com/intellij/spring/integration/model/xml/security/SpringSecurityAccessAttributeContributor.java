/*
 * Supplies Spring Security role references for access attribute values, and does so only when the
 * Spring Security Authentication class can be found from the element being converted.
 */
package com.intellij.spring.integration.model.xml.security;

import com.intellij.psi.ElementManipulators;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.spring.security.references.SpringSecurityRolePsiReferenceProvider;
import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.DomJavaUtil;

import org.jetbrains.annotations.NotNull;

public class SpringSecurityAccessAttributeContributor extends AccessAttributeConverter.AccessAttributeContributor {
  @NotNull
  @Override
  public PsiReference[] getReferences(@NotNull final ConvertContext context, final PsiElement element) {
    // When the class cannot be found, no references are produced.
    if (DomJavaUtil.findClass("org.springframework.security.core.Authentication", context.getInvocationElement())==null) {
      return PsiReference.EMPTY_ARRAY;
    }
    // Passes the value text of the element, without its quotes, together with two flags that are
    // forwarded unchanged.
    return SpringSecurityRolePsiReferenceProvider.getSecurityRolesReferences(
      element, ElementManipulators.getValueText(element), true, true);
  }
}
