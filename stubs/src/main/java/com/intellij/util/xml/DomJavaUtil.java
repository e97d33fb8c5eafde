// Stand-in for the host's DOM Java helpers: a class found from a DOM element (in its module with its libraries, else in its project).
package com.intellij.util.xml;

import com.intellij.openapi.module.Module;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiClass;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.xml.XmlTag;

public class DomJavaUtil {
  public static PsiClass findClass(String name, DomElement element) {
    XmlTag tag = element.getXmlTag();
    if (name == null || tag == null) return null;
    Module module = element.getModule();
    GlobalSearchScope scope = module != null ? GlobalSearchScope.moduleWithDependenciesAndLibrariesScope(module) : GlobalSearchScope.allScope(tag.getProject());
    return JavaPsiFacade.getInstance(tag.getProject()).findClass(name, scope);
  }
}
