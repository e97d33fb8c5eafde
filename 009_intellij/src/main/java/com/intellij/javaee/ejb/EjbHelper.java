package com.intellij.javaee.ejb;

import com.intellij.javaee.ejb.role.EjbClassRole;
import com.intellij.javaee.ejb.role.EjbClassRoleEnum;
import com.intellij.javaee.ejb.role.EjbDeclMethodRole;
import com.intellij.javaee.ejb.role.EjbImplMethodRole;
import com.intellij.javaee.ejb.role.EjbMethodRole;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiModifier;
import com.intellij.psi.PsiModifierList;

/**
 * EJB roles of classes and methods: those the module's EJB descriptors declare (OldEjbRolesUtil), else those of the EJB 3
 * annotations: a bean class (@Stateless, @Stateful, @Singleton, @MessageDriven), its business interfaces (@Local,
 * @Remote) and interceptors (@Interceptor).
 */
public class EjbHelper {
  private static final EjbHelper ourInstance = new EjbHelper();
  private static final String[] BEAN_ANNOTATIONS = {"javax.ejb.Stateless", "javax.ejb.Stateful", "javax.ejb.Singleton", "javax.ejb.MessageDriven"};

  public static EjbHelper getEjbHelper() {
    return ourInstance;
  }

  public EjbClassRole getEjbRole(PsiClass psiClass) {
    if (psiClass == null) return null;
    EjbClassRole[] roles = OldEjbRolesUtil.getEjbRoles(psiClass);
    return roles.length > 0 ? roles[0] : null;
  }

  /** The role the class's EJB 3 annotations give it. */
  EjbClassRole getAnnotatedRole(PsiClass psiClass) {
    PsiModifierList modifiers = psiClass.getModifierList();
    if (modifiers == null) return null;
    if (!psiClass.isInterface()) {
      for (String annotation : BEAN_ANNOTATIONS) {
        if (modifiers.findAnnotation(annotation) != null) return new EjbClassRole(psiClass, EjbClassRoleEnum.EJB_CLASS_ROLE_EJB_CLASS);
      }
      if (modifiers.findAnnotation("javax.interceptor.Interceptor") != null) {
        return new EjbClassRole(psiClass, EjbClassRoleEnum.EJB_CLASS_ROLE_INTERCEPTOR_CLASS);
      }
      return null;
    }
    if (modifiers.findAnnotation("javax.ejb.Local") != null) return new EjbClassRole(psiClass, EjbClassRoleEnum.EJB_CLASS_ROLE_LOCAL_INTERFACE);
    if (modifiers.findAnnotation("javax.ejb.Remote") != null) return new EjbClassRole(psiClass, EjbClassRoleEnum.EJB_CLASS_ROLE_REMOTE_INTERFACE);
    return null;
  }

  /** Methods of business and home interfaces declare, public methods of bean classes implement; constructors have no role. */
  public EjbMethodRole getEjbRole(PsiMethod method) {
    if (method == null || method.isConstructor()) return null;
    EjbClassRole classRole = getEjbRole(method.getContainingClass());
    if (classRole == null) return null;
    switch (classRole.getType()) {
      case EJB_CLASS_ROLE_LOCAL_INTERFACE:
      case EJB_CLASS_ROLE_REMOTE_INTERFACE:
      case EJB_CLASS_ROLE_HOME_INTERFACE:
      case EJB_CLASS_ROLE_LOCAL_HOME_INTERFACE:
        return new EjbDeclMethodRole(method);
      case EJB_CLASS_ROLE_EJB_CLASS:
        return method.hasModifierProperty(PsiModifier.PUBLIC) ? new EjbImplMethodRole(method) : null;
      default:
        return null;
    }
  }
}
