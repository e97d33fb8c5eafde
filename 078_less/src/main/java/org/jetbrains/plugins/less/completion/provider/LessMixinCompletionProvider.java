/*
 * Completes LESS mixin names in one of two modes fixed at construction: inside an explicit mixin
 * invocation, or at a selector that may itself be a mixin call. Each mode works out a namespace
 * and a prefix, then calls the shared addCompletions. It walks every name in LessMixinIndex, keeps
 * those that start with the prefix, and adds an item for each indexed mixin that LESSUtil matches
 * to the invocation. In invocation mode, primitive mixins are recorded as they are added. When the
 * invocation is directly followed by a closing brace, class or id selectors indexed in the current
 * file are offered too, except those recorded names.
 */
package org.jetbrains.plugins.less.completion.provider;

import com.google.common.collect.Sets;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.icons.AllIcons;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.css.CssSelector;
import com.intellij.psi.css.CssSelectorList;
import com.intellij.psi.css.CssSelectorSuffix;
import com.intellij.psi.css.CssSimpleSelector;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.css.impl.util.CssUtil;
import com.intellij.psi.css.index.CssIndex;
import com.intellij.psi.css.index.CssIndexValue;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.CommonProcessors;
import com.intellij.util.ProcessingContext;
import com.intellij.util.indexing.FileBasedIndex;

import gnu.trove.THashSet;
import gnu.trove.TIntArrayList;
import gnu.trove.TIntProcedure;

import java.util.Collection;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.less.LESSUtil;
import org.jetbrains.plugins.less.psi.LESSMixin;
import org.jetbrains.plugins.less.psi.LESSMixinInvocation;
import org.jetbrains.plugins.less.psi.impl.LESSPrimitiveMixin;
import org.jetbrains.plugins.less.psi.stubs.LessMixinIndex;

public class LessMixinCompletionProvider extends CompletionProvider<CompletionParameters> {
  /**
   * True selects invocation mode, false selects selector mode.
   */
  private final boolean myInPureMixinInvocation;

  public LessMixinCompletionProvider(boolean inPureMixinInvocation) {
    myInPureMixinInvocation = inPureMixinInvocation;
  }

  protected void addCompletions(@NotNull CompletionParameters parameters, ProcessingContext context, @NotNull CompletionResultSet result) {
    PsiElement position = parameters.getPosition();
    Project project = position.getProject();
    if (myInPureMixinInvocation) {
      LESSMixinInvocation mixinInvocation = PsiTreeUtil.getParentOfType(position, LESSMixinInvocation.class);
      // With no enclosing invocation, namespace and prefix are empty, so every non-empty name
      // passes the startsWith("") filter and a null invocation is handed to the matcher.
      String invocationNamespace = mixinInvocation != null ? mixinInvocation.getNamespace() : "";
      String prefix = mixinInvocation != null ? mixinInvocation.getPrefix() : "";
      // Filled by addCompletions with the full names of primitive mixins, then read by
      // addSelectorCompletions so those names are not offered twice.
      Set<String> ignoreSelectors = Sets.newHashSet();
      addCompletions(result, position, project, mixinInvocation, invocationNamespace, prefix, parameters.getOriginalFile(), ignoreSelectors);
      if (mixinInvocation != null) {
        PsiElement nextLeaf = PsiTreeUtil.nextLeaf(mixinInvocation);
        // Skips whitespace-only leaves to reach the first significant token after the invocation.
        while (nextLeaf != null && nextLeaf.getText().trim().isEmpty()) {
          nextLeaf = PsiTreeUtil.nextLeaf(nextLeaf);
        }
        if (nextLeaf != null) {
          IElementType elementType = nextLeaf.getNode().getElementType();
          // Selector suggestions are added only when the invocation is the last statement before
          // its block's closing brace.
          if (elementType == CssElementTypes.CSS_RBRACE) {
            addSelectorCompletions(parameters.getOriginalFile(), prefix, result, ignoreSelectors);
          }
        }
      }
    }
    else {
      // Selector mode needs the caret inside a selector suffix that is itself inside a selector
      // list; otherwise nothing is offered.
      CssSelectorList cssSelectorList = PsiTreeUtil.getParentOfType(position, CssSelectorList.class);
      CssSelectorSuffix cssSelectorSuffix = PsiTreeUtil.getParentOfType(position, CssSelectorSuffix.class);
      if (cssSelectorList == null || cssSelectorSuffix == null) {
        return;
      }

      PsiElement simpleSelector = PsiTreeUtil.getParentOfType(cssSelectorSuffix, CssSimpleSelector.class);
      // The simple selector must consist of this suffix alone: ".foo" passes, but "a.foo" fails
      // the text comparison and yields nothing.
      if (simpleSelector == null || !simpleSelector.getText().equals(cssSelectorSuffix.getText())) {
        return;
      }

      CssSelector[] selectors = cssSelectorList.getSelectors();
      // Only a single-selector list is completed; "a, .b" yields nothing.
      if (selectors.length != 1) {
        return;
      }
      CssSelector cssSelector = selectors[0];
      String invocationNamespace = LESSUtil.getNamespaceForSelector(cssSelector, cssSelectorSuffix);
      String prefix = LESSUtil.getSelectorPrefix(cssSelectorSuffix);
      // A null ignore set means primitive mixins are not recorded in this mode.
      addCompletions(result, position, project, cssSelectorSuffix, invocationNamespace, prefix, parameters.getOriginalFile(), null);
    }
  }

  private static void addSelectorCompletions(final PsiFile psiFile, String prefix, final CompletionResultSet resultSet, final Set<String> ignoreSelectors) {
    // A prefix of exactly "#" selects id keys; any other prefix selects class keys.
    final boolean id = "#".equals(prefix);
    final Set<String> candidates = new THashSet<String>();
    CommonProcessors.CollectProcessor<String> collectProcessor = new CommonProcessors.CollectProcessor<String>(candidates) {
      @Override
      protected boolean accept(String s) {
        // keyType gives the kind of selector an index key stands for, and realKey, used below as
        // the lookup text, gives its name.
        CssIndexValue value = CssIndexValue.keyType(s);
        return !ignoreSelectors.contains(s) && (id && value == CssIndexValue.ID || !id && value == CssIndexValue.CLASS);
      }
    };
    // Keys are gathered from the whole project; processValues below narrows each key to
    // occurrences in psiFile through fileScope.
    FileBasedIndex.getInstance().processAllKeys(CssIndex.CSS_INDEX, collectProcessor, psiFile.getProject());
    for (final String s : candidates) {
      FileBasedIndex.getInstance().processValues(CssIndex.CSS_INDEX, s, null, new FileBasedIndex.ValueProcessor<TIntArrayList>() {
        @Override
        public boolean process(VirtualFile file, TIntArrayList value) {
          value.forEach(new TIntProcedure() {
            public boolean execute(int offset) {
              // Each int in the value list is used as an offset into psiFile. An occurrence inside
              // a mixin invocation does not count, so a selector used only in mixin calls is not
              // offered.
              PsiElement at = psiFile.findElementAt(offset);
              if (at != null && PsiTreeUtil.getParentOfType(at, LESSMixinInvocation.class) == null) {
                resultSet.addElement(LookupElementBuilder.create(CssIndexValue.realKey(s)).withIcon(CssIndexValue.CLASS.equals(CssIndexValue.keyType(s)) ? AllIcons.Xml.Css_class : AllIcons.Xml.Html_id));
                // Returning false after the first qualifying offset stops the scan, so each key
                // adds at most one item per file.
                return false;
              }
              // Returning true keeps iterating over the remaining offsets until one qualifies.
              return true;
            }
          });
          return true;
        }
      }, GlobalSearchScope.fileScope(psiFile));
    }
  }

  private static void addCompletions(CompletionResultSet result,
                                     PsiElement position,
                                     Project project,
                                     @Nullable PsiElement mixinInvocation,
                                     String invocationNamespace,
                                     String prefix,
                                     PsiFile file,
                                     Collection<String> ignoreSelectors) {
    // Every mixin name in the project is loaded; the startsWith check below is the only prefix
    // filtering and is case-sensitive.
    Collection<String> allNames = LessMixinIndex.findAllNames(project);
    Collection<VirtualFile> importedFiles = CssUtil.getImportedFiles(file, position, false);

    for (String name : allNames) {
      if (name.isEmpty() || !name.startsWith(prefix)) {
        continue;
      }

      // One name can map to several mixins in project scope, and each is matched against the
      // invocation separately, so a name may produce several items.
      Collection<LESSMixin> mixins = LessMixinIndex.find(name, project, GlobalSearchScope.projectScope(project));

      for (LESSMixin mixin : mixins) {
        if (LESSUtil.isMixinMatchesWithInvocation(mixin, mixinInvocation, invocationNamespace)) {
          if (ignoreSelectors != null && mixin instanceof LESSPrimitiveMixin) {
            ignoreSelectors.add(mixin.getFullName());
          }
          // Mixins from files outside the current file's imports are still added, with validResult
          // false passed to createMixinLookupItem.
          boolean validResult = importedFiles.contains(mixin.getContainingFile().getVirtualFile());
          result.addElement(LESSUtil.createMixinLookupItem(mixin, validResult));
        }
      }
    }
  }
}
