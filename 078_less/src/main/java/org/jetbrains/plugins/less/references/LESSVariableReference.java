/*
 * Resolves a LESS variable usage to the declarations it may mean, with results cached through
 * ResolveCache, which calls back into innerResolve via a static resolver. Candidate declarations
 * come from a name index searched in the module's scope, or the project scope when there is no
 * module. Candidates are split into those whose file is imported into the usage's context and
 * those that match by name only. The name-only set is returned only when no imported candidate
 * exists. The name `arguments` inside a mixin also resolves to a mixin's argument list, and
 * rename, range and equality all work on the variable name within the element.
 */
package org.jetbrains.plugins.less.references;

import com.google.common.collect.Lists;
import com.intellij.codeInsight.completion.CompletionUtil;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementResolveResult;
import com.intellij.psi.PsiPolyVariantReferenceBase;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.css.impl.util.CssUtil;
import com.intellij.psi.impl.source.resolve.ResolveCache;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.ArrayUtil;
import com.intellij.util.IncorrectOperationException;

import java.util.Collection;
import java.util.Set;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.less.LessLangUtil;
import org.jetbrains.plugins.less.psi.LESSMixin;
import org.jetbrains.plugins.less.psi.LESSVariableDeclaration;
import org.jetbrains.plugins.less.psi.impl.LESSArgumentList;
import org.jetbrains.plugins.less.psi.impl.LESSVariableImpl;
import org.jetbrains.plugins.less.psi.stubs.LessVariableIndex;

public class LESSVariableReference extends PsiPolyVariantReferenceBase<LESSVariableImpl> {
  @NonNls
  private static final String ARGUMENTS_VARIABLE_NAME = "arguments";

  /**
   * Kept static so it holds no reference state of its own; each cache miss simply delegates to the
   * reference's own innerResolve.
   */
  private static final ResolveCache.PolyVariantResolver<LESSVariableReference> MY_RESOLVER = new ResolveCache.PolyVariantResolver<LESSVariableReference>() {
    @NotNull
    public ResolveResult[] resolve(@NotNull LESSVariableReference ref, boolean incompleteCode) {
      return ref.innerResolve(incompleteCode);
    }
  };

  public LESSVariableReference(LESSVariableImpl lessVariable) {
    super(lessVariable);
  }

  @NotNull
  public ResolveResult[] multiResolve(final boolean incompleteCode) {
    final ResolveCache resolveCache = ResolveCache.getInstance(myElement.getProject());
    return resolveCache.resolveWithCaching(this, MY_RESOLVER, true, incompleteCode);
  }

  public ResolveResult[] innerResolve(final boolean incompleteCode) {
    final String variableName = myElement.getName();
    // The original (non-completion-copy) declaration serves two roles: the target when this
    // element is the declared name, and a candidate that is excluded otherwise, so `@a: @a + 1`
    // does not resolve the inner `@a` to its own declaration.
    final LESSVariableDeclaration originalParentDeclaration = getParentVariableDeclaration();
    // The element is the name being declared, so it resolves only to that declaration and the
    // index is never searched.
    if (originalParentDeclaration != null && myElement.getParent() instanceof LESSVariableDeclaration) {
      return new ResolveResult[]{new PsiElementResolveResult(originalParentDeclaration, true)};
    }

    final Module module = ModuleUtilCore.findModuleForPsiElement(myElement);
    final GlobalSearchScope scope;
    // Module scope is widened with its content-and-dependencies scope so declarations in dependent
    // modules' sources are found too.
    if (module != null) {
      scope = GlobalSearchScope.moduleWithDependenciesAndLibrariesScope(module)
        .uniteWith(module.getModuleContentWithDependenciesScope());
    }
    else {
      scope = GlobalSearchScope.projectScope(myElement.getProject());
    }

    final Collection<LESSVariableDeclaration> declarations = LessVariableIndex.find(variableName, myElement.getProject(), scope);
    final LESSMixin mixin = PsiTreeUtil.getParentOfType(myElement, LESSMixin.class);


    Collection<ResolveResult> result = Lists.newLinkedList();
    final Collection<ResolveResult> resultResolvedByNameOnly = Lists.newLinkedList();
    LESSArgumentList argumentList = PsiTreeUtil.getParentOfType(myElement, LESSArgumentList.class);

    collectDeclarations(originalParentDeclaration, declarations, result, resultResolvedByNameOnly, myElement);

    // When the reference is not inside an argument list, it targets the enclosing mixin's
    // parameters. Inside an argument list, the innermost mixin is skipped and the next one outward
    // is used; nothing is added if there is none.
    if (ARGUMENTS_VARIABLE_NAME.equals(variableName) && mixin != null) {
      if (argumentList == null) {
        addReferenceToAllMixinArguments(result, mixin);
      }
      else {
        LESSMixin parentMixin = PsiTreeUtil.getParentOfType(mixin, LESSMixin.class);
        if (parentMixin != null) {
          addReferenceToAllMixinArguments(result, parentMixin);
        }
      }
    }

    if (result.isEmpty()) {
      result = resultResolvedByNameOnly;
    }
    else if (!incompleteCode && result.size() > 1) {
      final ResolveResult singleResult = LessLangUtil.filterOverridedResults(result, myElement);
      if (singleResult != null) {
        return new ResolveResult[]{singleResult};
      }
    }

    return result.toArray(new ResolveResult[result.size()]);
  }

  /**
   * Sorts each candidate into one of two lists. Candidates that are the excluded parent
   * declaration or are not visible from the context are dropped. The rest are marked valid only
   * when their file is among the files imported into the context's file; all others go to the
   * name-only list with the valid flag false.
   */
  private static void collectDeclarations(final LESSVariableDeclaration originalParentDeclaration,
                                          final Collection<LESSVariableDeclaration> declarations, final Collection<ResolveResult> result,
                                          final Collection<ResolveResult> resultResolvedByNameOnly, @NotNull PsiElement context) {
    final Set<VirtualFile> importedFiles = CssUtil.getImportedFiles(context.getContainingFile(), context, false);
    for (LESSVariableDeclaration declaration : declarations) {
      if (originalParentDeclaration != declaration && LessLangUtil.isVisibleDeclaration(declaration, context)) {
        final boolean validResult = importedFiles.contains(declaration.getContainingFile().getVirtualFile());
        final PsiElementResolveResult resolveResult = new PsiElementResolveResult(declaration, validResult);
        if (validResult) {
          result.add(resolveResult);
        }
        else {
          resultResolvedByNameOnly.add(resolveResult);
        }
      }
    }
  }

  /**
   * Adds nothing when the mixin declares no argument list.
   */
  private static void addReferenceToAllMixinArguments(final Collection<ResolveResult> result, final LESSMixin mixin) {
    LESSArgumentList argumentListOfParentMixin = mixin.getArgumentsListElement();
    if (argumentListOfParentMixin != null) {
      result.add(new PsiElementResolveResult(argumentListOfParentMixin, true));
    }
  }

  @Nullable
  private LESSVariableDeclaration getParentVariableDeclaration() {
    final LESSVariableDeclaration parentDeclaration = PsiTreeUtil.getParentOfType(myElement, LESSVariableDeclaration.class);
    // Maps a completion copy back to its original, so identity checks against indexed declarations
    // still match.
    return parentDeclaration != null ? CompletionUtil.getOriginalElement(parentDeclaration) : null;
  }

  protected TextRange calculateDefaultRangeInElement() {
    final String name = myElement.getName();
    // The name sits at the end of the element text. For text `@foo` with name `foo`, the range is
    // 1..4; an empty name gives the empty range.
    return name.length() > 0 ? new TextRange(myElement.getTextLength() - name.length(), myElement.getTextLength()) : TextRange.EMPTY_RANGE;
  }

  public PsiElement handleElementRename(final String newElementName) throws IncorrectOperationException {
    return myElement.setName(newElementName);
  }

  public boolean isReferenceTo(final PsiElement element) {
    // Argument-list targets produced for `arguments` fail the type check, so they never count as
    // references to an element.
    return element instanceof LESSVariableDeclaration && super.isReferenceTo(element);
  }

  /**
   * Two references are equal when they wrap equal elements over the same range.
   */
  public boolean equals(final Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    final LESSVariableReference that = (LESSVariableReference)o;

    if (!myElement.equals(that.myElement)) return false;
    if (!getRangeInElement().equals(that.getRangeInElement())) return false;

    return true;
  }

  public int hashCode() {
    int result = myElement != null ? myElement.hashCode() : 0;
    result = 31 * result + getRangeInElement().hashCode();
    return result;
  }

  @NotNull
  public Object[] getVariants() {
    return ArrayUtil.EMPTY_OBJECT_ARRAY;
  }
}
