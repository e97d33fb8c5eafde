package org.jetbrains.plugins.less;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.css.CssBlock;
import com.intellij.psi.util.PsiTreeUtil;
import org.jetbrains.plugins.less.psi.LESSFile;
import org.jetbrains.plugins.less.psi.LESSMixin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** LESS scoping: where a variable declaration is seen, which of several wins, and the LESS files of a project. */
public class LessLangUtil {
  private LessLangUtil() {
  }

  /** The block (or the mixin, for its arguments) a declaration is local to; null for a global one. */
  private static PsiElement getScope(PsiElement declaration) {
    return PsiTreeUtil.getParentOfType(declaration, CssBlock.class, LESSMixin.class);
  }

  /** A global declaration is seen everywhere, a local one inside its block (or mixin). */
  public static boolean isVisibleDeclaration(PsiElement declaration, PsiElement context) {
    PsiElement scope = getScope(declaration);
    return scope == null || PsiTreeUtil.isAncestor(scope, context, false);
  }

  /**
   * The declaration LESS takes among several: the one of the innermost scope, and there the last one of the element's
   * file (else the first result of that scope). Null for no results.
   */
  public static ResolveResult filterOverridedResults(Collection<ResolveResult> results, PsiElement element) {
    ResolveResult best = null;
    int bestDepth = -1;
    for (ResolveResult result : results) {
      PsiElement declaration = result.getElement();
      if (declaration == null) continue;
      int depth = 0;
      for (PsiElement scope = getScope(declaration); scope != null; scope = getScope(scope)) depth++;
      boolean later = best != null && declaration.getContainingFile() == element.getContainingFile() &&
                      (best.getElement().getContainingFile() != element.getContainingFile() ||
                       declaration.getTextRange().getStartOffset() > best.getElement().getTextRange().getStartOffset());
      if (depth > bestDepth || depth == bestDepth && later) {
        best = result;
        bestDepth = depth;
      }
    }
    return best;
  }

  /** The LESS files under the project's base folder that the scope holds. */
  public static List<PsiFile> getLessFiles(Project project, com.intellij.psi.search.GlobalSearchScope scope) {
    List<PsiFile> result = new ArrayList<>();
    VirtualFile baseDir = project.getBaseDir();
    if (baseDir != null) collect(PsiManager.getInstance(project), baseDir, scope, result);
    return result;
  }

  private static void collect(PsiManager manager, VirtualFile dir, com.intellij.psi.search.GlobalSearchScope scope, List<PsiFile> result) {
    for (VirtualFile child : dir.getChildren()) {
      if (child.isDirectory()) collect(manager, child, scope, result);
      else if ("less".equals(child.getExtension()) && scope.contains(child) && manager.findFile(child) instanceof LESSFile file) result.add(file);
    }
  }
}
