/*
 * Decides when the action that generates EJB finder or selector methods is offered. The
 * constructor hands generation to its handler and sets the EJB icon. isValidForFile accepts a
 * non-enum class inside an EJB facet when one of its roles is a bean class, home interface or
 * local home interface whose bean EjbUtil.isCMP reports as CMP 2.x. All of these checks are made
 * here, without calling the base class's own file test.
 */
package com.intellij.codeInsight.generation.actions;

import com.intellij.codeInsight.generation.GenerateEJBFinderOrSelectorMethodHandler;
import com.intellij.javaee.ejb.EjbUtil;
import com.intellij.javaee.ejb.OldEjbRolesUtil;
import com.intellij.javaee.ejb.facet.EjbFacet;
import com.intellij.javaee.ejb.role.EjbClassRole;
import com.intellij.javaee.ejb.role.EjbClassRoleEnum;
import com.intellij.javaee.model.common.ejb.EnterpriseBean;
import com.intellij.javaee.model.enums.CmpVersion;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiFile;
import com.intellij.util.JavaeeIcons;

import org.jetbrains.annotations.NotNull;

public class GenerateEJBFinderOrSelectorMethod extends BaseGenerateAction {

  public GenerateEJBFinderOrSelectorMethod() {
    super(new GenerateEJBFinderOrSelectorMethodHandler());
    getTemplatePresentation().setIcon(JavaeeIcons.EJB_MODULE_SMALL);
  }

  protected boolean isValidForFile(@NotNull Project project, @NotNull Editor editor, @NotNull final PsiFile file) {
    final PsiClass aClass = getTargetClass(editor, file);
    // A missing target class or an enum drops straight to the final false.
    if (aClass != null && !aClass.isEnum()) {
      final EjbFacet facet = EjbUtil.getEjbFacet(aClass);
      // Classes outside any EJB facet are rejected before any role lookup is done.
      if (facet == null) {
        return false;
      }

      final EjbClassRole[] classRoles = OldEjbRolesUtil.getEjbRoles(aClass);
      // A class may hold several roles; the first qualifying role whose bean is CMP 2.x returns
      // true, and an empty role array ends in false.
      for (EjbClassRole classRole : classRoles) {
        if (classRole.getType() == EjbClassRoleEnum.EJB_CLASS_ROLE_EJB_CLASS
            || classRole.getType() == EjbClassRoleEnum.EJB_CLASS_ROLE_HOME_INTERFACE
            || classRole.getType() == EjbClassRoleEnum.EJB_CLASS_ROLE_LOCAL_HOME_INTERFACE) {
          final EnterpriseBean enterpriseBean = classRole.getEnterpriseBean();
          if (EjbUtil.isCMP(enterpriseBean, CmpVersion.CmpVersion_2_X)) {
            return true;
          }
        }
      }
    }
    return false;
  }
}
