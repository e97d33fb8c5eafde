package com.intellij.javaee;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiClass;
import com.intellij.util.xml.GenericValue;

/**
 * Helpers of the Java EE support.
 */
public class JavaeeUtil {
  /** The class's name (qualified when asked, followed by its package in brackets when asked), or the value's text when it names no class; null for no value. */
  public static String getClassPresentableText(GenericValue<PsiClass> value, boolean qualified, boolean withPackageInBrackets) {
    if (value == null) return null;
    PsiClass psiClass = value.getValue();
    if (psiClass == null) return value.getStringValue();
    String name = qualified ? psiClass.getQualifiedName() : psiClass.getName();
    if (name == null) return value.getStringValue();
    if (withPackageInBrackets) {
      String packageName = StringUtil.getPackageName(StringUtil.notNullize(psiClass.getQualifiedName()));
      if (packageName.length() > 0) name += " (" + packageName + ")";
    }
    return name;
  }

  /** The namespace of the file's root tag when that tag has the given name ("" for none); null otherwise. */
  public static String getRootTagNS(com.intellij.psi.xml.XmlFile file, String rootTagName) {
    com.intellij.psi.xml.XmlTag root = file.getRootTag();
    if (root == null || !rootTagName.equals(root.getName())) return null;
    String ns = root.getNamespace();
    return ns == null ? "" : ns;
  }

  /** "setName" for the property "name". */
  public static String suggestSetterName(String propertyName) {
    return "set" + StringUtil.capitalize(propertyName);
  }

  /** "isName" for a boolean property "name", else "getName". */
  public static String suggestGetterName(String propertyName, boolean isBoolean) {
    return (isBoolean ? "is" : "get") + StringUtil.capitalize(propertyName);
  }
}
