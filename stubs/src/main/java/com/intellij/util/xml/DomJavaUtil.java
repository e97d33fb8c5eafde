// Stand-in for the host's DOM Java helpers: a class looked up by qualified name where the element's module (with its libraries), else its project, sees it.
package com.intellij.util.xml;

import com.intellij.openapi.module.Module;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiClass;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.xml.XmlFile;

public class DomJavaUtil {
  public static PsiClass findClass(String name, DomElement element) {
    DomFileElement<DomElement> fileElement = DomUtil.getFileElement(element);
    XmlFile file = fileElement == null ? null : fileElement.getFile();
    if (name == null || file == null) return null;
    Module module = element.getModule();
    GlobalSearchScope scope = module != null ? GlobalSearchScope.moduleWithDependenciesAndLibrariesScope(module) : GlobalSearchScope.allScope(file.getProject());
    return JavaPsiFacade.getInstance(file.getProject()).findClass(name, scope);
  }
}
