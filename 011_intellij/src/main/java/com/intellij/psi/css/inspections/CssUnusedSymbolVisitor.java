/*
 * Finds CSS class and id selectors that are never referenced and marks them as unused symbols,
 * each with a fix that removes it. visitFile decides whether the file is checked at all, then
 * walks the whole tree with the nested recursive visitor. The nested visitor tests each class or
 * id selector against a search scope: the top-level file containing the CSS when on the fly,
 * otherwise the whole project. Id selectors are skipped when the file's descriptor provider exists
 * and does not provide classic CSS.
 */
package com.intellij.psi.css.inspections;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.lang.injection.InjectedLanguageManager;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.PsiRecursiveElementWalkingVisitor;
import com.intellij.psi.css.CssBundle;
import com.intellij.psi.css.CssClass;
import com.intellij.psi.css.CssElementDescriptorProvider;
import com.intellij.psi.css.CssFile;
import com.intellij.psi.css.CssIdSelector;
import com.intellij.psi.css.CssMedia;
import com.intellij.psi.css.CssSupportLoader;
import com.intellij.psi.css.descriptor.CssMediaType;
import com.intellij.psi.css.impl.util.table.CssDescriptorsUtil;
import com.intellij.psi.css.usages.CssSearchHelper;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.LocalSearchScope;
import com.intellij.psi.search.SearchScope;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.Collection;

class CssUnusedSymbolVisitor extends PsiElementVisitor {
  private final ProblemsHolder myHolder;
  private final boolean myOnTheFly;

  public CssUnusedSymbolVisitor(ProblemsHolder holder, boolean onTheFly) {
    myHolder = holder;
    myOnTheFly = onTheFly;
  }

  @Override
  public void visitFile(PsiFile file) {
    boolean isFragment = InjectedLanguageManager.getInstance(file.getProject()).isInjectedFragment(file);
    boolean isInSoloInjection = isFragment && file.textContains('\n');

    // Checks non-CSS files that can embed CSS, injected CSS fragments that contain a newline, and
    // non-injected CSS files only in batch mode. A plain CSS file edited on the fly, or a one-line
    // injected fragment, returns here.
    if (!(CssSupportLoader.isInFileThatSupportsEmbeddedCss(file) && !(file instanceof CssFile) ||
          file instanceof CssFile && (isInSoloInjection || !myOnTheFly && !isFragment))) return;

    CssElementDescriptorProvider provider = CssDescriptorsUtil.findDescriptorProvider(file);
    // A file with no descriptor provider is treated as classic CSS, so its ids are checked.
    boolean checkIds = provider == null || provider.providesClassicCss();
    file.accept(new MyRecursiveElementVisitor(myHolder, myOnTheFly, file, checkIds));
  }

  private static class MyRecursiveElementVisitor extends PsiRecursiveElementWalkingVisitor {
    private final ProblemsHolder myHolder;
    private final boolean myOnTheFly;
    private final PsiFile myFile;
    private final boolean myCheckIds;

    public MyRecursiveElementVisitor(ProblemsHolder holder, boolean onTheFly, PsiFile file, boolean checkIds) {
      super(false);
      myHolder = holder;
      myOnTheFly = onTheFly;
      myFile = file;
      myCheckIds = checkIds;
    }

    @Override
    public void visitElement(PsiElement element) {
      // Checked on every element so a long walk over a large file can be cancelled.
      ProgressManager.checkCanceled();

      if (element instanceof CssClass || element instanceof CssIdSelector && myCheckIds) {
        PsiElement gParent = element.getParent().getParent();

        // A selector is checked only when its grandparent is the last child of its own parent;
        // other selectors just continue the descent.
        if (gParent.getParent().getLastChild() != gParent) {
          super.visitElement(element);
          return;
        }

        String text = element.getText();

        if (text.isEmpty()) {
          super.visitElement(element);
          return;
        }

        // Non-strict, so the element itself would count as the enclosing media block.
        CssMedia media = PsiTreeUtil.getNonStrictParentOfType(element, CssMedia.class);

        if (media != null) {
          Collection<CssMediaType> types = media.getMediaTypes();

          // symbols in non-screen media are skipped together with their children
          if (!types.contains(CssMediaType.SCREEN)) {
            return;
          }
        }

        // On the fly, the search stays within the top-level file that contains this file, so
        // usages elsewhere in the project are not seen; in batch mode the whole project is
        // searched.
        boolean isUsed = CssSearchHelper.isClassOrIdUsed
            (element, myOnTheFly ?
                      new LocalSearchScope(InjectedLanguageManager.getInstance(myFile.getProject()).getTopLevelFile(myFile)) :
                      GlobalSearchScope.projectScope(element.getProject()));

        if (!isUsed) {
          // The cast relies on class and id selectors being named elements; a null name registers
          // no problem.
          String name = ((PsiNamedElement)element).getName();

          if (name != null) {
            myHolder.registerProblem
                (element, CssBundle.message("css.inspections.unused.symbol.text", name), ProblemHighlightType.LIKE_UNUSED_SYMBOL,
                 CssFixFactory.getInstance().removeUnusedSymbolIntentionAction(name));
          }
        }
      }

      // Continues into children for both checked and unchecked elements; only the non-screen media
      // case above stops the descent.
      super.visitElement(element);
    }
  }
}
