/*
 * Enables the action that generates a resource reference. It applies only to a class that is not
 * an interface or enum, inside an EJB facet of version 3.0 or later, and that acts as a bean class
 * or interceptor. The base class's file test runs first, then the class kind, the facet version
 * and the roles, each returning false on failure.
 */
package com.intellij.codeInsight.generation.actions;

import com.intellij.codeInsight.generation.GenerateResourceReferenceHandler;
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

public class GenerateResourceReference extends BaseGenerateAction {
  public GenerateResourceReference() {
    super(new GenerateResourceReferenceHandler());
    getTemplatePresentation().setIcon(JavaeeIcons.EJB_MODULE_SMALL);
  }

  protected boolean isValidForFile(@NotNull Project project, @NotNull Editor editor, @NotNull final PsiFile file) {
    if (!super.isValidForFile(project, editor, file)) return false;
    final PsiClass aClass = getTargetClass(editor, file);
    // A null target class, an interface or an enum disables the action before the facet is looked
    // up.
    if (aClass == null || aClass.isInterface() || aClass.isEnum()) return false;

    final EjbFacet ejbFacet = EjbUtil.getEjbFacet(aClass);
    // A missing facet, or one whose version orders before 3.0 so that compareTo is positive, ends
    // the check.
    if (ejbFacet == null || EjbDescriptorVersion.EJB_VERSION_3_0.compareTo(EjbUtil.getVersion(ejbFacet)) > 0) return false;

    final EjbClassRole[] classRoles = OldEjbRolesUtil.getEjbRoles(aClass);
    // Any bean-class or interceptor role enables the action; an empty role array or only other
    // role types leave it disabled.
    for (EjbClassRole classRole : classRoles) {
      if (classRole.getType() == EjbClassRoleEnum.EJB_CLASS_ROLE_EJB_CLASS
          || classRole.getType() == EjbClassRoleEnum.EJB_CLASS_ROLE_INTERCEPTOR_CLASS) {
        return true;
      }
    }
    return false;
  }
}
