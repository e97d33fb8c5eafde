// Stand-in for the host's bean property helpers: getters named get/is, setters named set; a class's properties from its methods.
package com.intellij.psi.util;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiField;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiModifier;
import com.intellij.psi.PsiType;

import java.beans.Introspector;

public class PropertyUtil {
  /** Whether the name is a getter's: getX, or isX returning boolean. */
  public static boolean hasGetterName(PsiMethod method) {
    String name = method.getName();
    if (name == null || method.isConstructor()) return false;
    if (name.startsWith("get") && name.length() > 3) return true;
    return name.startsWith("is") && name.length() > 2 && method.getReturnType() != null && method.getReturnType().equalsToText("boolean");
  }

  /** A getter: a getter's name, no parameters, a result, not static. */
  public static boolean isSimplePropertyGetter(PsiMethod method) {
    return hasGetterName(method) && method.getParameterList().getParametersCount() == 0 && method.getReturnType() != null
           && !method.getReturnType().equalsToText("void") && !method.hasModifierProperty(PsiModifier.STATIC);
  }

  public static String getPropertyNameByGetter(PsiMethod method) {
    String name = method.getName();
    return Introspector.decapitalize(name.substring(name.startsWith("is") ? 2 : 3));
  }

  /** The property of a getter or a one-parameter setter; null for other methods. */
  public static String getPropertyName(PsiMethod method) {
    if (hasGetterName(method)) return getPropertyNameByGetter(method);
    String name = method.getName();
    if (name != null && name.startsWith("set") && name.length() > 3 && method.getParameterList().getParametersCount() == 1) {
      return Introspector.decapitalize(name.substring(3));
    }
    return null;
  }

  /** The property of a getter or setter, or the name of a field; null for other members. */
  public static String getPropertyName(com.intellij.psi.PsiMember member) {
    return member instanceof PsiMethod ? getPropertyName((PsiMethod)member) : member instanceof PsiField ? ((PsiField)member).getName() : null;
  }

  /** The property of a getter's or setter's name (getX, isX, setX); null for other names. */
  public static String getPropertyName(String methodName) {
    for (String prefix : new String[]{"get", "is", "set"}) {
      if (methodName.startsWith(prefix) && methodName.length() > prefix.length()) return Introspector.decapitalize(methodName.substring(prefix.length()));
    }
    return null;
  }

  /** A getter's result type, or a setter's parameter type. */
  public static PsiType getPropertyType(PsiMethod method) {
    return method.getParameterList().getParametersCount() == 1 ? method.getParameterList().getParameters()[0].getType() : method.getReturnType();
  }

  /** The class's (and, where asked, its supers') properties by name: their getters and/or one-parameter setters, the first found. */
  public static java.util.Map<String, PsiMethod> getAllProperties(com.intellij.psi.PsiClass psiClass, boolean acceptSetters, boolean acceptGetters,
                                                                  boolean includeSuperClass) {
    java.util.Map<String, PsiMethod> result = new java.util.LinkedHashMap<>();
    for (PsiMethod method : includeSuperClass ? psiClass.getAllMethods() : psiClass.getMethods()) {
      if (method.hasModifierProperty(PsiModifier.STATIC)) continue;
      boolean getter = acceptGetters && isSimplePropertyGetter(method);
      boolean setter = acceptSetters && !hasGetterName(method) && getPropertyName(method) != null;
      if (getter || setter) result.putIfAbsent(getPropertyName(method), method);
    }
    return result;
  }

  public static java.util.Map<String, PsiMethod> getAllProperties(com.intellij.psi.PsiClass psiClass, boolean acceptSetters, boolean acceptGetters) {
    return getAllProperties(psiClass, acceptSetters, acceptGetters, true);
  }

  /** The names of the properties with getters. */
  public static java.util.Set<String> getReadableProperties(com.intellij.psi.PsiClass psiClass, boolean includeSuperClass) {
    return getAllProperties(psiClass, false, true, includeSuperClass).keySet();
  }

  public static String suggestGetterName(String propertyName, PsiType propertyType) {
    String prefix = propertyType != null && propertyType.equalsToText("boolean") ? "is" : "get";
    return prefix + Character.toUpperCase(propertyName.charAt(0)) + propertyName.substring(1);
  }

  public static String suggestGetterName(Project project, PsiField field) {
    return suggestGetterName(field.getName(), field.getType());
  }
}
