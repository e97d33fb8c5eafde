package com.intellij.codeInsight.generation;

import com.intellij.javaee.ejb.EjbUtil;
import com.intellij.javaee.ejb.facet.EjbFacet;
import com.intellij.javaee.model.common.ejb.EjbDescriptorVersion;
import com.intellij.javaee.model.common.ejb.EnterpriseBean;
import com.intellij.javaee.model.common.ejb.EnterpriseBeanSet;
import com.intellij.javaee.model.common.ejb.EntityBean;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiClass;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds an @EJB field referencing the bean chosen among the module's other beans, of the type the bean is referenced
 * by in the module's EJB version (see {@link #getReferenceType}).
 */
public class GenerateEJBReferenceHandler extends GenerateJavaeeMemberHandlerBase {
  protected String getMembersText(PsiClass aClass) {
    EjbFacet facet = EjbUtil.getEjbFacet(aClass);
    if (facet == null) return null;
    final EjbDescriptorVersion version = EjbUtil.getVersion(facet);
    EnterpriseBeanSet beans = facet.getMergedRoot().getEnterpriseBeans();
    List<EnterpriseBean> candidates = new ArrayList<EnterpriseBean>();
    List<EnterpriseBean> all = new ArrayList<EnterpriseBean>(beans.getSessions());
    all.addAll(beans.getEntities());
    for (EnterpriseBean bean : all) {
      PsiClass beanClass = bean.getEjbClass().getValue();
      String beanClassName = beanClass != null ? beanClass.getQualifiedName() : bean.getEjbClass().getStringValue();
      if (beanClass != aClass && !StringUtil.equals(beanClassName, aClass.getQualifiedName()) && getReferenceType(bean, version) != null) {
        candidates.add(bean);
      }
    }
    EnterpriseBean bean = choose("bean to reference", candidates, b -> b.getEjbName().getValue());
    if (bean == null) return null;
    String name = bean.getEjbName().getValue();
    return "  @javax.ejb.EJB(beanName = \"" + name + "\")\n  private " + getReferenceType(bean, version) + " " +
           uniqueFieldName(aClass, StringUtil.decapitalize(name)) + ";\n";
  }

  /**
   * An entity bean is referenced by its local home, else its home; a session bean by the first business interface its
   * class implements, else, from EJB 3.1 on, by its class (the no-interface view). Null where there is none.
   */
  static String getReferenceType(EnterpriseBean bean, EjbDescriptorVersion version) {
    if (bean instanceof EntityBean) {
      PsiClass home = ((EntityBean)bean).getLocalHome().getValue();
      if (home == null) home = ((EntityBean)bean).getHome().getValue();
      return home == null ? null : home.getQualifiedName();
    }
    PsiClass beanClass = bean.getEjbClass().getValue();
    if (beanClass != null) {
      for (PsiClass s : beanClass.getSupers()) {
        String name = s.getQualifiedName();
        if (s.isInterface() && name != null && !name.startsWith("java.") && !name.startsWith("javax.")) return name;
      }
    }
    if (version.compareTo(EjbDescriptorVersion.EJB_VERSION_3_1) < 0) return null;
    return beanClass != null ? beanClass.getQualifiedName() : bean.getEjbClass().getStringValue();
  }
}
