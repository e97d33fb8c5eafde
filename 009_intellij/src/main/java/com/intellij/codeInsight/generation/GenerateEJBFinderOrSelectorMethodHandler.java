/*
 * Supplies the member text for the Java EE generate action. It walks the class's EJB roles and
 * stops at the first CMP 2.x role that is not a remote or local component interface. From that
 * role's bean class it collects abstract getters as fields and lets the user pick one. It returns
 * a one-line declaration whose form depends on the role.
 */
package com.intellij.codeInsight.generation;

import com.intellij.javaee.ejb.EjbUtil;
import com.intellij.javaee.ejb.OldEjbRolesUtil;
import com.intellij.javaee.ejb.role.EjbClassRole;
import com.intellij.javaee.ejb.role.EjbClassRoleEnum;
import com.intellij.javaee.model.enums.CmpVersion;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiModifier;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds a finder method by a chosen CMP field to a CMP 2.x home or local home interface, or an abstract select method by
 * it to the bean class. The CMP fields are the bean class's abstract getters.
 */
public class GenerateEJBFinderOrSelectorMethodHandler extends GenerateJavaeeMemberHandlerBase {
  protected String getMembersText(PsiClass aClass) {
    // Only the first qualifying role is used, since every path past the getter collection returns.
    for (EjbClassRole role : OldEjbRolesUtil.getEjbRoles(aClass)) {
      if (!EjbUtil.isCMP(role.getEnterpriseBean(), CmpVersion.CmpVersion_2_X)) continue;
      if (role.getType() == EjbClassRoleEnum.EJB_CLASS_ROLE_REMOTE_INTERFACE || role.getType() == EjbClassRoleEnum.EJB_CLASS_ROLE_LOCAL_INTERFACE) continue;
      PsiClass beanClass = role.getEnterpriseBean().getEjbClass().getValue();
      List<PsiMethod> getters = new ArrayList<PsiMethod>();
      // With no bean class, the list stays empty, so choose gives null and nothing is generated.
      for (PsiMethod method : beanClass == null ? PsiMethod.EMPTY_ARRAY : beanClass.getMethods()) {
        String name = method.getName();
        // Takes abstract getters named get plus an uppercase letter, with no parameters and a
        // return type. getLastName qualifies; get and getaway do not.
        if (method.hasModifierProperty(PsiModifier.ABSTRACT) && name.length() > 3 && name.startsWith("get") && Character.isUpperCase(name.charAt(3)) &&
            method.getParameterList().getParametersCount() == 0 && method.getReturnType() != null) {
          getters.add(method);
        }
      }
      // Offers each field by name; getLastName is shown as lastName.
      PsiMethod getter = choose("CMP field", getters, m -> StringUtil.decapitalize(m.getName().substring(3)));
      if (getter == null) return null;
      String by = getter.getName().substring(3);
      // For getLastName returning java.lang.String, this gives "(java.lang.String lastName) throws
      // javax.ejb.FinderException".
      String signature = "(" + getter.getReturnType().getCanonicalText() + " " + StringUtil.decapitalize(by) + ") throws javax.ejb.FinderException";
      if (role.getType() == EjbClassRoleEnum.EJB_CLASS_ROLE_EJB_CLASS) {
        // The bean class gets an abstract select method, ejbSelectByLastName.
        return "  public abstract java.util.Collection ejbSelectBy" + by + signature + ";\n";
      }
      if (role.getType() == EjbClassRoleEnum.EJB_CLASS_ROLE_HOME_INTERFACE) {
        // The remote home's finder also declares RemoteException.
        return "  java.util.Collection findBy" + by + signature + ", java.rmi.RemoteException;\n";
      }
      // Any other role that reaches here, such as the local home, gets a finder without
      // RemoteException.
      return "  java.util.Collection findBy" + by + signature + ";\n";
    }
    // No role belonged to a CMP 2.x bean outside the skipped interfaces.
    return null;
  }
}
