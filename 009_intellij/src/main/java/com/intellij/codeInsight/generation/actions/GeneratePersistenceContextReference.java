/*
 * Enables the action that generates a persistence context reference. It applies only to a
 * non-interface, non-enum class in an EJB facet of version 3.0 or later, when one of the class's
 * roles is a bean class or an interceptor. The base class's file test is checked first, and each
 * later test returns false as soon as it fails, so facet and role lookups are reached only by
 * suitable classes.
 */
package com.intellij.codeInsight.generation.actions;

import com.intellij.codeInsight.generation.GeneratePersistenceContextReferenceHandler;
import com.intellij.javaee.ejb.EjbUtil;
import com.intellij.javaee.ejb.OldEjbRolesUtil;
import com.intellij.javaee.ejb.facet.EjbFacet;
import com.intellij.javaee.ejb.role.EjbClassRole;
import com.intellij.javaee.ejb.role.EjbClassRoleEnum;
import com.intellij.javaee.model.common.ejb.EjbDescriptorVersion;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiFile;
import com.intellij.util.JavaeeIcons;

import org.jetbrains.annotations.NotNull;

public class GeneratePersistenceContextReference extends BaseGenerateAction {
  public GeneratePersistenceContextReference() {
    super(new GeneratePersistenceContextReferenceHandler());
    getTemplatePresentation().setIcon(JavaeeIcons.EJB_MODULE_SMALL);
  }

  protected boolean isValidForFile(@NotNull Project project, @NotNull Editor editor, @NotNull final PsiFile file) {
    if (!super.isValidForFile(project, editor, file)) return false;
    final PsiClass aClass = getTargetClass(editor, file);
    // Interfaces and enums are turned away, along with a caret that resolves to no class.
    if (aClass == null || aClass.isInterface() || aClass.isEnum()) {
      return false;
    }

    final EjbFacet ejbFacet = EjbUtil.getEjbFacet(aClass);
    // compareTo is positive when the facet's version orders before 3.0; that case and a missing
    // facet both disable the action.
    if (ejbFacet == null || EjbDescriptorVersion.EJB_VERSION_3_0.compareTo(EjbUtil.getVersion(ejbFacet)) > 0) {
      return false;
    }

    final EjbClassRole[] classRoles = OldEjbRolesUtil.getEjbRoles(aClass);
    // Each role's type is read once, and the first bean-class or interceptor role returns true; if
    // no role matches, the method falls through to false.
    for (EjbClassRole classRole : classRoles) {
      final EjbClassRoleEnum roleType = classRole.getType();
      if (roleType == EjbClassRoleEnum.EJB_CLASS_ROLE_EJB_CLASS || roleType == EjbClassRoleEnum.EJB_CLASS_ROLE_INTERCEPTOR_CLASS) {
        return true;
      }
    }
    return false;
  }
}
