/*
 * Resolves a LESS mixin invocation to every indexed mixin with the same full name that LESSUtil
 * accepts for the invocation's namespace. Declarations in files the invocation's file imports are
 * marked valid; the others are still returned, marked invalid. The reference offers no completion
 * variants. Its range skips the first character of the name identifier. Renaming is delegated to
 * the invocation's own setName.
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
import org.jetbrains.plugins.less.psi.LESSMixinInvocation;
import org.jetbrains.plugins.less.psi.stubs.LessMixinIndex;

public class LESSMixinReference extends PsiPolyVariantReferenceBase<LESSMixinInvocation> {

  public LESSMixinReference(LESSMixinInvocation element) {
    super(element);
  }

  @NotNull
  @Override
  public ResolveResult[] multiResolve(boolean incompleteCode) {
    // The search covers the module with its dependencies and libraries, joined with its
    // content-with-dependencies scope; with no module it falls back to the whole project.
    Module module = ModuleUtilCore.findModuleForPsiElement(myElement);
    GlobalSearchScope globalSearchScope;

    if (module != null) {
      globalSearchScope = GlobalSearchScope
        .moduleWithDependenciesAndLibrariesScope(module)
        .uniteWith(module.getModuleContentWithDependenciesScope());
    } else {
      globalSearchScope = GlobalSearchScope.projectScope((myElement).getProject());
    }

    Collection<LESSMixin> mixins = LessMixinIndex.find(myElement.getFullName(), myElement.getProject(), globalSearchScope);

    Collection<VirtualFile> importedFiles = CssUtil.getImportedFiles(myElement.getContainingFile(), myElement, false);

    Collection<ResolveResult> result = Lists.newLinkedList();
    Collection<ResolveResult> resultResolvedByNameOnly = Lists.newLinkedList();
    final String invocationNamespace = myElement.getNamespace();
    
    for (LESSMixin mixin : mixins) {
      if (LESSUtil.isMixinMatchesWithInvocation(mixin, myElement, invocationNamespace)) {
        // Validity depends only on whether the mixin's file is in the imported set; a name match
        // in a non-imported file still counts as a result.
        boolean validResult = importedFiles.contains(mixin.getContainingFile().getVirtualFile());
        final PsiElementResolveResult resolveResult = new PsiElementResolveResult(mixin.getTargetForReference(), validResult);
        if (validResult) {
          result.add(resolveResult);
        }
        else {
          resultResolvedByNameOnly.add(resolveResult);
        }
      }
    }

    // results from imported files come first
    result.addAll(resultResolvedByNameOnly);

    // Valid results come first, then name-only ones, each group in the order the index returned
    // them; an empty array means nothing matched.
    return result.toArray(new ResolveResult[result.size()]);
  }

  @Override
  @NotNull
  public Object[] getVariants() {
    // No completion variants come from this reference.
    return ArrayUtil.EMPTY_OBJECT_ARRAY;
  }

  @Override
  protected TextRange calculateDefaultRangeInElement() {
    PsiElement fullNameIdentifier = (myElement).getFullNameIdentifier();
    // The range starts one character after the identifier and loses one from its length, so it
    // ends where the identifier ends; e.g. an identifier at offset 2 with length 4 gives start 3,
    // length 3. Empty text gives the empty range.
    return fullNameIdentifier != null && fullNameIdentifier.getText().length() > 0
           ? TextRange.from(fullNameIdentifier.getStartOffsetInParent() + 1, fullNameIdentifier.getTextLength() - 1)
           : TextRange.EMPTY_RANGE;
  }

  @Override
  public PsiElement handleElementRename(String newElementName) throws IncorrectOperationException {
    // Whatever setName returns becomes the element that replaces the old one.
    return (myElement).setName(newElementName);
  }
}
