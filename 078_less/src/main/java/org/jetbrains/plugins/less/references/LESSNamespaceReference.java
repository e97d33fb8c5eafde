/*
 * Resolves a LESS namespace element to indexed mixins of the same full name that take no arguments
 * and that LESSUtil accepts for the namespace's parent namespace. Matches from files the element's
 * file imports are returned first and marked valid; the rest follow, marked invalid. The scope is
 * the module with dependencies and libraries, or the project when there is no module. The
 * reference offers no variants and delegates rename to the element.
 */
package org.jetbrains.plugins.less.references;

import com.google.common.collect.Lists;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementResolveResult;
import com.intellij.psi.PsiPolyVariantReferenceBase;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.css.impl.util.CssUtil;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.util.ArrayUtil;
import com.intellij.util.IncorrectOperationException;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.less.LESSUtil;
import org.jetbrains.plugins.less.psi.LESSMixin;
import org.jetbrains.plugins.less.psi.impl.LESSNamespace;
import org.jetbrains.plugins.less.psi.stubs.LessMixinIndex;

public class LESSNamespaceReference extends PsiPolyVariantReferenceBase<LESSNamespace> {

  public LESSNamespaceReference(LESSNamespace element) {
    super(element);
  }

  @NotNull
  @Override
  public ResolveResult[] multiResolve(boolean incompleteCode) {

    Module module = ModuleUtilCore.findModuleForPsiElement(myElement);
    GlobalSearchScope globalSearchScope;

    if (module != null) {
      // Unlike mixin invocations, this scope is not joined with the module's
      // content-with-dependencies scope.
      globalSearchScope = GlobalSearchScope.moduleWithDependenciesAndLibrariesScope(module);
    } else {
      globalSearchScope = GlobalSearchScope.projectScope((myElement).getProject());
    }

    final Collection<LESSMixin> mixins = LessMixinIndex.find(myElement.getFullName(), myElement.getProject(), globalSearchScope);

    final Collection<VirtualFile> importedFiles = CssUtil.getImportedFiles(myElement.getContainingFile(), myElement, false);

    final String parentNamespace = myElement.getNamespace();

    final Collection<ResolveResult> result = Lists.newLinkedList();
    final Collection<ResolveResult> resultResolvedByNameOnly = Lists.newLinkedList();
    for (final LESSMixin mixin : mixins) {
      // A mixin that has arguments can never be a namespace target, so it is skipped before any
      // name matching.
      if (mixin.hasArguments()) continue;
      if (LESSUtil.isMixinMatchesWithInvocation(mixin, myElement, parentNamespace)) {
        // A result is valid only if its file is imported; otherwise it is kept as a name-only
        // match.
        final boolean validResult = importedFiles.contains(mixin.getContainingFile().getVirtualFile());
        final PsiElementResolveResult resolveResult = new PsiElementResolveResult(mixin.getTargetForReference(), validResult);
        if (validResult) {
          result.add(resolveResult);
        } else {
          resultResolvedByNameOnly.add(resolveResult);
        }
      }
    }

    // results from imported files come first
    result.addAll(resultResolvedByNameOnly);

    // Imported matches come first, then name-only ones, each group in the index's order.
    ResolveResult[] resolveResultsArray = result.toArray(new ResolveResult[result.size()]);

    return resolveResultsArray;

  }

  @Override
  @NotNull
  public Object[] getVariants() {
    return ArrayUtil.EMPTY_OBJECT_ARRAY;
  }

  @Override
  protected TextRange calculateDefaultRangeInElement() {
    // The range skips the element's first character and runs to the end of its text; e.g. text of
    // length 5 gives start 1, length 4. Empty text gives the empty range.
    return (myElement).getText().length() > 0 ? TextRange.from(1, (myElement).getTextLength() - 1) : TextRange.EMPTY_RANGE;
  }

  @Override
  public PsiElement handleElementRename(String newElementName) throws IncorrectOperationException {
    // The value setName returns becomes the renamed element.
    return (myElement).setName(newElementName);
  }
}
