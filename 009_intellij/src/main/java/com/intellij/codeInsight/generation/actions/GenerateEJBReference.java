/*
 * Enables the action that generates an EJB reference only for a concrete class, meaning not an
 * interface or enum. The class must sit in an EJB facet of version 3.0 or later. The facet's
 * merged descriptor must declare at least one session or entity bean. The class itself must act as
 * a bean class or an interceptor. The checks run in that order after the base class's file test,
 * and the method returns false at the first one that fails.
 */
package com.intellij.codeInsight.generation.actions;

import com.intellij.codeInsight.generation.GenerateEJBReferenceHandler;
import com.intellij.javaee.ejb.EjbUtil;
import com.intellij.javaee.ejb.OldEjbRolesUtil;
import com.intellij.javaee.ejb.facet.EjbFacet;
import com.intellij.javaee.ejb.role.EjbClassRole;
import com.intellij.javaee.ejb.role.EjbClassRoleEnum;
import com.intellij.javaee.model.common.ejb.EjbDescriptorVersion;
import com.intellij.javaee.model.common.ejb.EnterpriseBeanSet;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiFile;
import com.intellij.util.JavaeeIcons;

import org.jetbrains.annotations.NotNull;

public class GenerateEJBReference extends BaseGenerateAction {
  public GenerateEJBReference() {
    super(new GenerateEJBReferenceHandler());
    getTemplatePresentation().setIcon(JavaeeIcons.EJB_MODULE_SMALL);
  }

  protected boolean isValidForFile(@NotNull Project project, @NotNull Editor editor, @NotNull final PsiFile file) {
    // The base test runs first, so the facet and role lookups happen only for files the generic
    // action already accepts.
    if (!super.isValidForFile(project, editor, file)) return false;
    final PsiClass aClass = getTargetClass(editor, file);
    if (aClass == null || aClass.isInterface() || aClass.isEnum()) return false;

    final EjbFacet ejbFacet = EjbUtil.getEjbFacet(aClass);
    // compareTo is positive when the facet's version orders before 3.0, for example a 2.x facet,
    // which rejects the class.
    if (ejbFacet == null || EjbDescriptorVersion.EJB_VERSION_3_0.compareTo(EjbUtil.getVersion(ejbFacet)) > 0) return false;
    final EnterpriseBeanSet enterpriseBeans = ejbFacet.getMergedRoot().getEnterpriseBeans();
    // With zero sessions and zero entities in the merged root, no bean could be referenced, so the
    // action stays off.
    if (enterpriseBeans.getSessions().size() == 0 && enterpriseBeans.getEntities().size() == 0) return false;

    final EjbClassRole[] classRoles = OldEjbRolesUtil.getEjbRoles(aClass);
    // Any single bean-class or interceptor role is enough; other roles are skipped, and an empty
    // array returns false.
    for (EjbClassRole classRole : classRoles) {
      final EjbClassRoleEnum roleType = classRole.getType();
      if (roleType == EjbClassRoleEnum.EJB_CLASS_ROLE_EJB_CLASS || roleType == EjbClassRoleEnum.EJB_CLASS_ROLE_INTERCEPTOR_CLASS) {
        return true;
      }
    }
    return false;
  }
}
