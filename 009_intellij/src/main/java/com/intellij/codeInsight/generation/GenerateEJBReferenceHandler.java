package com.intellij.codeInsight.generation;

import com.intellij.javaee.ejb.EjbUtil;
import com.intellij.javaee.ejb.facet.EjbFacet;
import com.intellij.javaee.model.common.ejb.EnterpriseBean;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiClass;

import java.util.List;

/**
 * Adds an @EJB field referencing the first session bean of the module.
 */
public class GenerateEJBReferenceHandler extends GenerateJavaeeMemberHandlerBase {
  protected String getMembersText(PsiClass aClass) {
    EjbFacet facet = EjbUtil.getEjbFacet(aClass);
    List<? extends EnterpriseBean> sessions = facet == null ? null : facet.getMergedRoot().getEnterpriseBeans().getSessions();
    if (sessions == null || sessions.isEmpty()) return null;
    EnterpriseBean bean = sessions.get(0);
    String name = bean.getEjbName().getValue();
    PsiClass beanClass = bean.getEjbClass().getValue();
    String type = beanClass != null && beanClass.getQualifiedName() != null ? beanClass.getQualifiedName() : bean.getEjbClass().getStringValue();
    return "  @javax.ejb.EJB\n  private " + type + " " + StringUtil.decapitalize(name) + ";\n";
  }
}
