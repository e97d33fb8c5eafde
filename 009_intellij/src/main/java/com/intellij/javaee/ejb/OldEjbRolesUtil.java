/*
 * Collects a class's EJB roles by matching it against each session and entity bean of its module's
 * merged EJB model. One class can get several roles, from several beans or several slots of one
 * bean, and each role is tied to its bean. Only when the model yields none does the code fall back
 * to the single role EjbHelper reads from annotations. EjbHelper.getEjbRole takes the first entry,
 * so order matters: sessions come before entities, and within a bean the slots go class, home,
 * remote, local home, local.
 */
package com.intellij.javaee.ejb;

import com.intellij.javaee.ejb.facet.EjbFacet;
import com.intellij.javaee.ejb.role.EjbClassRole;
import com.intellij.javaee.ejb.role.EjbClassRoleEnum;
import com.intellij.javaee.model.common.ejb.EnterpriseBean;
import com.intellij.javaee.model.common.ejb.EnterpriseBeanSet;
import com.intellij.javaee.model.xml.ejb.EjbJar;
import com.intellij.psi.PsiClass;
import com.intellij.util.xml.GenericValue;

import java.util.ArrayList;
import java.util.List;

/**
 * The EJB roles of a class: those the module's EJB model gives it (bean class, home, remote, local home, local), else
 * the one its annotations give.
 */
public class OldEjbRolesUtil {
  public static EjbClassRole[] getEjbRoles(PsiClass aClass) {
    List<EjbClassRole> result = new ArrayList<EjbClassRole>();
    EjbFacet facet = EjbUtil.getEjbFacet(aClass);
    // getMergedRoot, as EjbFacet shows, never returns null, so root is null only when there is no
    // facet.
    EjbJar root = facet == null ? null : facet.getMergedRoot();
    if (root != null) {
      EnterpriseBeanSet beans = root.getEnterpriseBeans();
      // Only sessions and entities are searched here.
      List<EnterpriseBean> all = new ArrayList<EnterpriseBean>(beans.getSessions());
      all.addAll(beans.getEntities());
      for (EnterpriseBean bean : all) {
        if (sameClass(bean.getEjbClass(), aClass)) result.add(new EjbClassRole(aClass, EjbClassRoleEnum.EJB_CLASS_ROLE_EJB_CLASS, bean));
        if (sameClass(bean.getHome(), aClass)) result.add(new EjbClassRole(aClass, EjbClassRoleEnum.EJB_CLASS_ROLE_HOME_INTERFACE, bean));
        if (sameClass(bean.getRemote(), aClass)) result.add(new EjbClassRole(aClass, EjbClassRoleEnum.EJB_CLASS_ROLE_REMOTE_INTERFACE, bean));
        if (sameClass(bean.getLocalHome(), aClass)) {
          result.add(new EjbClassRole(aClass, EjbClassRoleEnum.EJB_CLASS_ROLE_LOCAL_HOME_INTERFACE, bean));
        }
        if (sameClass(bean.getLocal(), aClass)) result.add(new EjbClassRole(aClass, EjbClassRoleEnum.EJB_CLASS_ROLE_LOCAL_INTERFACE, bean));
      }
    }
    // The annotation fallback carries no bean, so getEnterpriseBean on that role is null.
    if (result.isEmpty()) {
      EjbClassRole role = EjbHelper.getEjbHelper().getAnnotatedRole(aClass);
      if (role != null) result.add(role);
    }
    return result.toArray(new EjbClassRole[0]);
  }

  /**
   * Matches by identity or by equal qualified name, so two PSI copies of one class still match.
   * Classes whose qualified name is null match only by identity. An unset slot, with a null value
   * or a null class, never matches.
   */
  private static boolean sameClass(GenericValue<PsiClass> value, PsiClass aClass) {
    PsiClass psiClass = value == null ? null : value.getValue();
    if (psiClass == null) return false;
    return psiClass == aClass || psiClass.getQualifiedName() != null && psiClass.getQualifiedName().equals(aClass.getQualifiedName());
  }
}
