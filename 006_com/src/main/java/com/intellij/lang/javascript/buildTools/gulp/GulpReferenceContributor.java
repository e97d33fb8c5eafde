/*
 * Makes quoted task-dependency strings in JavaScript gulpfiles into references to the tasks they
 * name. The pattern picks such literals, and the provider attaches one soft reference to each.
 * That reference resolves, completes, renames and rebinds through GulpfilePsiStructure, built from
 * the literal's original file. Only the text inside the quotes takes part in navigation and
 * renaming.
 */
package com.intellij.lang.javascript.buildTools.gulp;

import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.psi.JSCallExpression;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSFile;
import com.intellij.lang.javascript.psi.JSLiteralExpression;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.patterns.ElementPattern;
import com.intellij.patterns.PlatformPatterns;
import com.intellij.psi.ElementManipulator;
import com.intellij.psi.ElementManipulators;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceContributor;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.psi.PsiReferenceRegistrar;
import com.intellij.psi.filters.ElementFilter;
import com.intellij.psi.filters.position.FilterPattern;
import com.intellij.util.ArrayUtil;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.ObjectUtils;
import com.intellij.util.ProcessingContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GulpReferenceContributor extends PsiReferenceContributor {

  /**
   * A literal matches only if it is quoted, its file is plain JavaScript and GulpfilePsiStructure
   * says it sits in a dependency position.
   */
  private static final ElementPattern<JSLiteralExpression> DEPENDENCY_PLACE = PlatformPatterns.psiElement(JSLiteralExpression.class).and(new FilterPattern(new ElementFilter() {
    @Override
    public boolean isAcceptable(Object element, PsiElement context) {
      if(element instanceof JSLiteralExpression) {
        final JSLiteralExpression literal = (JSLiteralExpression)element;
        if(literal.isQuotedLiteral()) {
          final JSFile jsFile = getJSFile(literal);
          // The type check is made on the original file, so a copy made for code completion is
          // judged like the file it was copied from.
          if(jsFile == null || jsFile.getFileType() != JavaScriptSupportLoader.JAVASCRIPT) return false;
          return GulpfilePsiStructure.isDependency(literal);
        }
      }
      return false;
    }

    @Override
    public boolean isClassAcceptable(Class hintClass) {
      // Because every class passes this hint check, all the filtering is done in isAcceptable.
      return true;
    }
  }));

  @Override
  public void registerReferenceProviders(@NotNull PsiReferenceRegistrar registrar) {
    registrar.registerReferenceProvider(DEPENDENCY_PLACE, new PsiReferenceProvider() {
      @NotNull
      @Override
      public PsiReference[] getReferencesByElement(@NotNull PsiElement psiElement, @NotNull ProcessingContext processingContext) {
        final JSLiteralExpression literal = ObjectUtils.tryCast(psiElement, JSLiteralExpression.class);
        // The type and quote check is repeated because the provider may be called with any
        // element.
        if(literal == null || !literal.isQuotedLiteral()) return PsiReference.EMPTY_ARRAY;
        return new PsiReference[]{new GulpTaskReference(literal)};
      }
    });
  }

  @Nullable
  private static JSFile getJSFile(@Nullable PsiElement element) {
    if(element == null) return null;
    final PsiFile psiFile = element.getContainingFile();
    if (psiFile != null) {
      // Working from the original file means lookups use the real gulpfile's structure rather than
      // a completion copy's.
      return ObjectUtils.tryCast(psiFile.getOriginalFile(), JSFile.class);
    }
    return null;
  }

  private static class GulpTaskReference implements PsiReference {

    private final JSLiteralExpression myDependency;

    public GulpTaskReference(@NotNull JSLiteralExpression dependency) {
      myDependency = dependency;
    }

    @Override
    public PsiElement getElement() {
      return myDependency;
    }

    @Override
    public TextRange getRangeInElement() {
      final int length = myDependency.getTextLength();
      // A quoted literal such as 'build' has length 7 and gives range 1 to 6, which is build
      // without its quotes. Text shorter than two characters cannot hold two quotes, so the whole
      // text is used.
      if(length < 2) return new TextRange(0, length);
      return new TextRange(1, length - 1);
    }

    @Nullable
    @Override
    public PsiElement resolve() {
      // The task name is the literal without its quotes. It resolves to the first argument of the
      // call that registers the task, and to null if there is no such call or the call has no
      // arguments.
      final JSFile jsFile = getJSFile(myDependency);
      if(jsFile != null) {
        final GulpfilePsiStructure structure = GulpfilePsiStructure.get(jsFile);
        final String taskName = StringUtil.stripQuotesAroundValue(myDependency.getText());
        final JSCallExpression callExpr = structure.getPsiByName(taskName);
        if(callExpr != null) {
          final JSExpression[] arguments = callExpr.getArguments();
          if (arguments.length > 0) {
            return arguments[0];
          }
        }
      }
      return null;
    }

    @NotNull
    @Override
    public String getCanonicalText() {
      final TextRange range = getRangeInElement();
      // This is the text inside the quotes, found with the same range as getRangeInElement.
      return range.substring(myDependency.getText());
    }

    @Override
    public PsiElement handleElementRename(String newElementName) throws IncorrectOperationException {
      ElementManipulator<JSLiteralExpression> elementManipulator = ElementManipulators.getManipulator(myDependency);
      if (elementManipulator != null) {
        // Only the text inside the quotes is replaced, so the literal keeps its quote style.
        return elementManipulator.handleContentChange(myDependency, getRangeInElement(), newElementName);
      }
      throw new IncorrectOperationException("Cannot handleElementRename for " + myDependency.getClass());
    }

    @Override
    public PsiElement bindToElement(@NotNull PsiElement element) throws IncorrectOperationException {
      if(element instanceof JSLiteralExpression) {
        final JSLiteralExpression literal = (JSLiteralExpression)element;
        if(literal.isQuotedLiteral()) {
          // Binding renames this literal to the target literal's unquoted text, so both name the
          // same task.
          return handleElementRename(StringUtil.stripQuotesAroundValue(literal.getText()));
        }
      }
      throw new IncorrectOperationException("Cannot bindToElement(class: " + element.getClass() + ")");
    }

    @Override
    public boolean isReferenceTo(PsiElement element) {
      // The element resolve returns is compared with the given one by PSI equivalence, not by
      // reference.
      return myDependency.getManager().areElementsEquivalent(resolve(), element);
    }

    @NotNull
    @Override
    public Object[] getVariants() {
      final JSFile jsFile = getJSFile(myDependency);
      if(jsFile == null) return ArrayUtil.EMPTY_OBJECT_ARRAY;
      final GulpfilePsiStructure structure = GulpfilePsiStructure.get(jsFile);
      // Completion offers every task name in the gulpfile as a plain string.
      return ArrayUtil.toStringArray(structure.getTasks());
    }

    @Override
    public boolean isSoft() {
      // Being soft, a dependency name that does not resolve is not reported as an error.
      return true;
    }
  }
}
