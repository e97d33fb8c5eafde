package com.intellij.javaee.ejb;

import com.intellij.javaee.ejb.facet.EjbFacet;
import com.intellij.javaee.ejb.role.EjbClassRole;
import com.intellij.javaee.ejb.role.EjbClassRoleEnum;
import com.intellij.javaee.model.common.ejb.EnterpriseBean;
import com.intellij.javaee.model.common.ejb.EntityBean;
import com.intellij.javaee.model.common.ejb.EnterpriseBeanSet;
import com.intellij.psi.PsiClass;
import com.intellij.util.xml.GenericValue;

import java.util.ArrayList;
import java.util.List;

/**
 * The EJB roles of a class: those the module's descriptor gives it (bean class, home, local home), else the one its
 * annotations give.
 */
public class OldEjbRolesUtil {
  public static EjbClassRole[] getEjbRoles(PsiClass aClass) {
    List<EjbClassRole> result = new ArrayList<EjbClassRole>();
    EjbFacet facet = EjbUtil.getEjbFacet(aClass);
    if (facet != null) {
      EnterpriseBeanSet beans = facet.getMergedRoot().getEnterpriseBeans();
      List<EnterpriseBean> all = new ArrayList<EnterpriseBean>(beans.getSessions());
      all.addAll(beans.getEntities());
      for (EnterpriseBean bean : all) {
        if (sameClass(bean.getEjbClass(), aClass)) result.add(new EjbClassRole(aClass, EjbClassRoleEnum.EJB_CLASS_ROLE_EJB_CLASS, bean));
        if (bean instanceof EntityBean) {
          if (sameClass(((EntityBean)bean).getHome(), aClass)) {
            result.add(new EjbClassRole(aClass, EjbClassRoleEnum.EJB_CLASS_ROLE_HOME_INTERFACE, bean));
          }
          if (sameClass(((EntityBean)bean).getLocalHome(), aClass)) {
            result.add(new EjbClassRole(aClass, EjbClassRoleEnum.EJB_CLASS_ROLE_LOCAL_HOME_INTERFACE, bean));
          }
        }
      }
    }
    if (result.isEmpty()) {
      EjbClassRole role = EjbHelper.getEjbHelper().getAnnotatedRole(aClass);
      if (role != null) result.add(role);
    }
    return result.toArray(new EjbClassRole[0]);
  }

  private static boolean sameClass(GenericValue<PsiClass> value, PsiClass aClass) {
    PsiClass psiClass = value == null ? null : value.getValue();
    if (psiClass == null) return false;
    return psiClass == aClass || psiClass.getQualifiedName() != null && psiClass.getQualifiedName().equals(aClass.getQualifiedName());
  }
}
