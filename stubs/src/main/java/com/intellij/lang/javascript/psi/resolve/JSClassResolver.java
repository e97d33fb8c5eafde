// Stand-in for the JavaScript plug-in's class lookup by qualified name (index not rebuilt): finds nothing.
package com.intellij.lang.javascript.psi.resolve;

import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.search.GlobalSearchScope;

import java.util.Collection;
import java.util.Collections;

public class JSClassResolver {
  private static final JSClassResolver ourInstance = new JSClassResolver();

  public static JSClassResolver getInstance() {
    return ourInstance;
  }

  /** The name as it stands, searched in the element's scope. */
  public JSTypeResolveResult resolveTypeName(String name, PsiElement context) {
    return new JSTypeResolveResult(name, JSResolveUtil.getResolveScope(context));
  }

  public PsiElement findClassByQName(String qName, GlobalSearchScope scope) {
    return null;
  }

  public PsiElement findClassByQName(String qName, PsiElement context) {
    return null;
  }

  public Collection<JSClass> findClassesByQName(String qName, GlobalSearchScope scope) {
    return Collections.emptyList();
  }
}
