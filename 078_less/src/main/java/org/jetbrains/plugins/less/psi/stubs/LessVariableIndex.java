/*
 * Finds variable declarations by walking the PSI of each LESS file in scope on every call, with
 * nothing cached between calls. find compares against the declaration's name, which is the
 * variable's text without '@', so querying "color" finds "@color: red". findAllNames collects
 * names over the whole project scope, each once, in first-seen order.
 */
package org.jetbrains.plugins.less.psi.stubs;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.util.PsiTreeUtil;
import org.jetbrains.plugins.less.LessLangUtil;
import org.jetbrains.plugins.less.psi.LESSVariableDeclaration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

/** Variable declarations by name (without '@'), taken on each query from the LESS files of the project in the scope. */
public class LessVariableIndex {
  public static Collection<LESSVariableDeclaration> find(String name, Project project, GlobalSearchScope scope) {
    List<LESSVariableDeclaration> result = new ArrayList<>();
    for (PsiFile file : LessLangUtil.getLessFiles(project, scope)) {
      for (LESSVariableDeclaration declaration : PsiTreeUtil.findChildrenOfType(file, LESSVariableDeclaration.class)) {
        // The query name is the receiver of equals, so it must not be null. A declaration without
        // a variable child reports "" and matches only an empty query.
        if (name.equals(declaration.getName())) result.add(declaration);
      }
    }
    return result;
  }

  public static Collection<String> findAllNames(Project project) {
    Collection<String> result = new LinkedHashSet<>();
    for (PsiFile file : LessLangUtil.getLessFiles(project, GlobalSearchScope.projectScope(project))) {
      for (LESSVariableDeclaration declaration : PsiTreeUtil.findChildrenOfType(file, LESSVariableDeclaration.class)) {
        // A declaration with no variable child adds "" to the result here.
        result.add(declaration.getName());
      }
    }
    return result;
  }
}
