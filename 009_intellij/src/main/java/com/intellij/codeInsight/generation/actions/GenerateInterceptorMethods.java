/*
 * Enables the action that generates interceptor methods. It applies to a class that is neither an
 * interface nor an enum, in an EJB facet of version 3.0 or later, acting as a bean class or an
 * interceptor. The base class's file test is applied first, and the EJB checks are nested under
 * the class-kind test.
 */
package com.intellij.codeInsight.generation.actions;

import com.intellij.codeInsight.generation.GenerateInterceptorMethodsHandler;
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

public class GenerateInterceptorMethods extends BaseGenerateAction {

  public GenerateInterceptorMethods() {
    super(new GenerateInterceptorMethodsHandler());
    getTemplatePresentation().setIcon(JavaeeIcons.EJB_MODULE_SMALL);
  }

  protected boolean isValidForFile(@NotNull Project project, @NotNull final Editor editor, @NotNull final PsiFile file) {
    if (!super.isValidForFile(project, editor, file)) return false;
    final PsiClass aClass = getTargetClass(editor, file);
    // A null class, an interface or an enum skips the whole block and reaches the final false.
    if (aClass != null && !aClass.isInterface() && !aClass.isEnum()) {

      final EjbFacet ejbFacet = EjbUtil.getEjbFacet(aClass);
      // A positive compareTo means the facet's version orders before 3.0, so such a facet rejects
      // the class here.
      if (ejbFacet == null || EjbDescriptorVersion.EJB_VERSION_3_0.compareTo(EjbUtil.getVersion(ejbFacet)) > 0) return false;

      final EjbClassRole[] classRoles = OldEjbRolesUtil.getEjbRoles(aClass);
      // The first bean-class or interceptor role returns true; a class with only other roles, or
      // none, ends in false.
      for (EjbClassRole classRole : classRoles) {
        if (classRole.getType() == EjbClassRoleEnum.EJB_CLASS_ROLE_EJB_CLASS
            || classRole.getType() == EjbClassRoleEnum.EJB_CLASS_ROLE_INTERCEPTOR_CLASS) {
          return true;
        }
      }
    }
    return false;
  }
}
