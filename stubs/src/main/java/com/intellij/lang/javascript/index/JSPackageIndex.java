// Stand-in for the JavaScript plug-in's package index (symbol index not rebuilt): holds no packages.
package com.intellij.lang.javascript.index;

import com.intellij.openapi.project.Project;
import com.intellij.psi.search.GlobalSearchScope;

public class JSPackageIndex {
  /** Takes the qualified elements of a package and its subpackages; false stops the walk. */
  public interface PackageQualifiedElementsProcessor {
    boolean process(String qualifiedName, JSPackageIndexInfo.Kind kind, boolean isPublic);
  }

  /** Hands every element of the package and its subpackages in the scope to the processor; none are indexed here. */
  public static boolean processElementsInScopeRecursive(String packageName, PackageQualifiedElementsProcessor processor,
                                                        GlobalSearchScope scope, Project project) {
    return true;
  }
}
