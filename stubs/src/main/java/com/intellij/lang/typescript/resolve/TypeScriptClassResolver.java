// Stand-in for the JavaScript plug-in's TypeScript class lookup (index not rebuilt): finds nothing.
package com.intellij.lang.typescript.resolve;

import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.resolve.JSClassResolver;

public class TypeScriptClassResolver extends JSClassResolver {
  private static final TypeScriptClassResolver ourInstance = new TypeScriptClassResolver();

  public static TypeScriptClassResolver getInstance() {
    return ourInstance;
  }

  public static boolean isObjectInterface(JSClass clazz) {
    return clazz != null && "Object".equals(clazz.getName());
  }
  public java.util.List<com.intellij.lang.javascript.psi.ecmal4.JSQualifiedNamedElement> findElementsByQName(String qName,
                                                                                                          com.intellij.psi.search.GlobalSearchScope scope) {
    return java.util.Collections.emptyList();
  }

  public JSClass findAnyClassByQName(String qName, com.intellij.psi.search.GlobalSearchScope scope) {
    return null;
  }

  public java.util.List<com.intellij.lang.javascript.psi.ecmal4.JSQualifiedNamedElement> findChildren(String parentNs, com.intellij.psi.PsiFile file) {
    return java.util.Collections.emptyList();
  }
}
