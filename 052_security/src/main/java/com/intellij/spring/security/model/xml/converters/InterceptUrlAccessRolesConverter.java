/*
 * Builds role references for an intercept-url access attribute, where the first item may also be a
 * security expression method. Each reference's completion depends on its index: the first gets
 * expression root methods plus every known role, and later ones fall back to the ordinary role
 * variants.
 */
package com.intellij.spring.security.model.xml.converters;

import com.intellij.openapi.module.Module;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.spring.security.model.xml.converters.roles.SpringSecurityRolesFactory;
import com.intellij.spring.security.references.SpringSecurityRolePsiReference;
import com.intellij.util.ArrayUtil;
import com.intellij.util.containers.ContainerUtil;

import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class InterceptUrlAccessRolesConverter extends SpringSecurityRolesConverter {

  protected PsiReference createReference(PsiElement element, @NotNull final Module module, @NotNull String roleName, final int index) {
    return new SpringSecurityRolePsiReference(element, roleName, module, true) {
      @NotNull
      public Object[] getVariants() {
        // Positions after the first take the parent reference's variants unchanged; a null from it
        // ends in the exception below.
        if (index > 0) {
          final Object[] superVariants = super.getVariants();
          if (superVariants != null) return superVariants;
        } else {
          // A HashSet drops a role that appears both as defined and as predefined, but leaves the
          // completion order unspecified.
          final Set<Object> variants = new HashSet<Object>();
          variants.addAll(SecurityExpressionRootMethodsUtil.getExpressionRootMethods(module));

          final SpringSecurityRolesFactory securityRolesFactory = SpringSecurityRolesFactory.getInstance(module);
          ContainerUtil.addAll(variants, securityRolesFactory.getRolesVariants());
          ContainerUtil.addAll(variants, securityRolesFactory.getPredefinedRolesVariants());

          final Object[] objects = ArrayUtil.toObjectArray(variants);
          if (objects != null) return objects;
        }
        throw new IllegalStateException();
      }
    };
  }
}
