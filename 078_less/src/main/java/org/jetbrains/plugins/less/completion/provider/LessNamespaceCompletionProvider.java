/*
 * Offers completion of argument-free Less mixins for a namespace-style invocation. The constructor
 * flag picks where the namespace and typed prefix come from: either an enclosing LESSNamespace, or
 * a lone selector suffix in a list with one selector. Both paths end in the private static
 * addCompletions. It walks every mixin name in the project index, filters by prefix and by
 * namespace match, and marks each item by whether the mixin's file is imported into the completed
 * file.
 */
package org.jetbrains.plugins.less.completion.provider;

import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.css.CssSelector;
import com.intellij.psi.css.CssSelectorList;
import com.intellij.psi.css.CssSelectorSuffix;
import com.intellij.psi.css.CssSimpleSelector;
import com.intellij.psi.css.impl.util.CssUtil;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.ProcessingContext;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.less.LESSUtil;
import org.jetbrains.plugins.less.psi.LESSMixin;
import org.jetbrains.plugins.less.psi.impl.LESSNamespace;
import org.jetbrains.plugins.less.psi.stubs.LessMixinIndex;

public class LessNamespaceCompletionProvider extends CompletionProvider<CompletionParameters> {
  /**
   * Fixed per instance; true reads the namespace and prefix from a LESSNamespace ancestor, false
   * reads them from the CSS selector around the caret.
   */
  private final boolean myInPureNamespaceInvocation;

  public LessNamespaceCompletionProvider(boolean inPureNamespaceInvocation) {
    myInPureNamespaceInvocation = inPureNamespaceInvocation;
  }

  @Override
  protected void addCompletions(@NotNull CompletionParameters parameters, ProcessingContext context, @NotNull CompletionResultSet result) {
    PsiElement position = parameters.getPosition();
    Project project = position.getProject();

    if (myInPureNamespaceInvocation) {
      LESSNamespace namespace = PsiTreeUtil.getParentOfType(position, LESSNamespace.class);
      // Without a LESSNamespace ancestor both strings are empty and null is passed as the
      // invocation, so the prefix check lets every non-empty name through.
      String namespaceString = namespace != null ? namespace.getNamespace() : "";
      String prefix = namespace != null ? namespace.getPrefix() : "";
      addCompletions(result, position, project, namespace, namespaceString, prefix, parameters.getOriginalFile());
    }
    else {
      CssSelectorList cssSelectorList = PsiTreeUtil.getParentOfType(position, CssSelectorList.class);
      CssSelectorSuffix cssSelectorSuffix = PsiTreeUtil.getParentOfType(position, CssSelectorSuffix.class);

      // Both a selector list and a selector suffix must enclose the caret, otherwise nothing is
      // offered.
      if (cssSelectorList == null || cssSelectorSuffix == null) return;

      PsiElement simpleSelector = PsiTreeUtil.getParentOfType(cssSelectorSuffix, CssSimpleSelector.class);

      // Goes on only when the suffix makes up the whole simple selector. For ".fo" both texts
      // match, while for "div.fo" the simple selector text is "div.fo" and the suffix is ".fo", so
      // no mixins are suggested.
      if (simpleSelector != null && simpleSelector.getText().equals(cssSelectorSuffix.getText())) {
        CssSelector[] selectors = cssSelectorList.getSelectors();

        // A list such as "a, .fo" has two selectors and gets no suggestions.
        if (selectors.length == 1) {
          CssSelector cssSelector = selectors[0];
          String namespaceString = LESSUtil.getNamespaceForSelector(cssSelector, cssSelectorSuffix);
          String prefix = LESSUtil.getSelectorPrefix(cssSelectorSuffix);
          addCompletions(result, position, project, cssSelectorSuffix, namespaceString, prefix, parameters.getOriginalFile());
        }
      }
    }
  }

  private static void addCompletions(CompletionResultSet result,
                                     PsiElement position,
                                     Project project,
                                     @Nullable PsiElement mixinInvocation,
                                     String invocationNamespace,
                                     String prefix,
                                     PsiFile file) {
    // Names come from the whole project index; imports only set the flag on each item and do not
    // decide whether it is added.
    Collection<String> allNames = LessMixinIndex.findAllNames(project);
    Collection<VirtualFile> importedFiles = CssUtil.getImportedFiles(file, position, false);
    for (String name : allNames) {
      if (!name.isEmpty() && name.startsWith(prefix)) {
        Collection<LESSMixin> mixins = LessMixinIndex.find(name, project, GlobalSearchScope.projectScope(project));
        for (LESSMixin mixin : mixins) {
          // Skips mixins that take arguments, and any mixin that
          // LESSUtil.isMixinMatchesWithInvocation rejects for this invocation and namespace.
          if (!mixin.hasArguments() && LESSUtil.isMixinMatchesWithInvocation(mixin, mixinInvocation, invocationNamespace)) {
            boolean validResult = importedFiles.contains(mixin.getContainingFile().getVirtualFile());
            result.addElement(LESSUtil.createMixinLookupItem(mixin, validResult));
          }
        }
      }
    }
  }
}
