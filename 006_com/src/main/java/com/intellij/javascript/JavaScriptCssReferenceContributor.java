/*
 * Adds CSS class and id references to quoted JavaScript string literals. One provider takes
 * literals the shared JavaScriptReferenceContributor places in a CSS context and whose text is
 * selector-like, turning it into class names, an id, or a tag prefix plus a class or id; the other
 * takes arguments of getElementsByClassName and getElementById. Both build
 * MyCssClassOrIdReference, and every explicit text range is shifted by one to step over the
 * opening quote.
 */
package com.intellij.javascript;

import com.intellij.lang.javascript.psi.JSLiteralExpression;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.util.JSUtils;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.patterns.ElementPattern;
import com.intellij.patterns.PlatformPatterns;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceContributor;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.psi.PsiReferenceRegistrar;
import com.intellij.psi.css.impl.util.references.CssClassOrIdReference;
import com.intellij.psi.css.impl.util.references.CssSimpleSelectorReference;
import com.intellij.psi.css.index.CssIndexValue;
import com.intellij.psi.filters.ElementFilter;
import com.intellij.psi.filters.position.FilterPattern;
import com.intellij.util.ProcessingContext;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JavaScriptCssReferenceContributor extends PsiReferenceContributor {
  public void registerReferenceProviders(@NotNull final PsiReferenceRegistrar registrar) {
    registrar.registerReferenceProvider((ElementPattern)PlatformPatterns.psiElement(JSLiteralExpression.class)
        .and(new FilterPattern(new ElementFilter() {
          public boolean isAcceptable(Object element, PsiElement context) {
            // Accepts only quoted literals in a CSS context whose unquoted text the shared
            // skipChars consumes fully with dots, sharps and spaces allowed.
            return ((JSLiteralExpression)element).isQuotedLiteral() &&
                JavaScriptReferenceContributor.isLiteralInCssContext((PsiElement)element, true) &&
                isSimpleCss(StringUtil.stripQuotesAroundValue(((PsiElement)element).getText()), true, true);
          }
          public boolean isClassAcceptable(Class hintClass) {
            return true;
          }
        })), new PsiReferenceProvider() {
            @NotNull
            public PsiReference[] getReferencesByElement(@NotNull final PsiElement psiElement,
                                                         @NotNull ProcessingContext processingContext) {
              final String rawText = psiElement.getText();
              final String text = StringUtil.stripQuotesAroundValue(rawText);

              // i is where the shared skipChars stops when dots and sharps are not allowed; the
              // branches below choose the reference kind from that position.
              int i = JavaScriptReferenceContributor.skipChars(text, false, true);
              // The whole text is plain words: inside a call whose method name contains Class it
              // is a list of class names, otherwise a single id reference with no explicit range.
              if (i == text.length()) {
                final JSReferenceExpression exp = JSUtils.getMethodNameIfInsideCall(psiElement.getParent());
                final String functionName = exp != null ? exp.getReferencedName() : null;
                if (functionName != null && functionName.contains("Class")) {
                  final List<PsiReference> refs = new ArrayList<PsiReference>();
                  // one class reference per whitespace-separated word
                  for (int j = 0; j < text.length(); j = skipChars(text, i, true)) {
                    i = skipChars(text, j, false);
                    // An empty word ends the loop, so text starting with whitespace, or empty
                    // text, gives EMPTY_ARRAY.
                    if (j == i) break;
                    // For 'foo bar' the words sit at 0..3 and 4..7 of the unquoted text, giving
                    // ranges 1..4 and 5..8 in the literal.
                    refs.add(new MyCssClassOrIdReference(psiElement, CssIndexValue.CLASS, new TextRange(j + 1, i + 1), false, false));
                    if (i == text.length()) break;
                  }
                  return refs.isEmpty() ? PsiReference.EMPTY_ARRAY : refs.toArray(new PsiReference[refs.size()]);
                }
                return new PsiReference[] {
                  new MyCssClassOrIdReference(psiElement, CssIndexValue.ID, null, false, false)
                };
              }
              else if (i == 0 &&
                       i < text.length() &&
                       (text.charAt(i) == '.' || text.charAt(i) == '#')) {
                // Text starting with . or # is one selector; # makes it an id, . a class, and both
                // explicit-mark flags are set.
                return new PsiReference[] {
                  new MyCssClassOrIdReference(psiElement, text.charAt(0) == '#' ? CssIndexValue.ID : CssIndexValue.CLASS, null, true, true)
                };
              }
              else if (i < text.length() && (text.charAt(i) == '.' || text.charAt(i) == '#')) {
                final CssIndexValue type = text.charAt(i) == '#' ? CssIndexValue.ID : CssIndexValue.CLASS;
                return new PsiReference[] {
                  new CssSimpleSelectorReference(psiElement, new TextRange(1, i + 1)),
                  new MyCssClassOrIdReference(psiElement, type, new TextRange(i + 1 + 1, text.length() + 1), true, false)
                };
              }

              // When the stop position holds neither . nor #, no references are produced.
              return PsiReference.EMPTY_ARRAY;
            }
          });

    registrar.registerReferenceProvider((ElementPattern)PlatformPatterns.psiElement(JSLiteralExpression.class)
        .and(new FilterPattern(new ElementFilter() {
          public boolean isAcceptable(Object element, PsiElement context) {
            return isHtmlAttributeReference((PsiElement)element);
          }
          public boolean isClassAcceptable(Class hintClass) {
            return true;
          }
        })), new PsiReferenceProvider() {
        @NotNull
        public PsiReference[] getReferencesByElement(@NotNull PsiElement psiElement,
                                                         @NotNull ProcessingContext processingContext) {
          final JSReferenceExpression functionExp = JSUtils.getMethodNameIfInsideCall(psiElement.getParent());
          // functionExp cannot be null here because the filter accepts only literals inside a
          // call; getElementById gives an id, getElementsByClassName a class, with no explicit
          // range.
          final CssIndexValue type = "getElementById".equals(functionExp.getReferencedName()) ? CssIndexValue.ID : CssIndexValue.CLASS;
          return new PsiReference[] {
            new MyCssClassOrIdReference(psiElement, type, null, false, false)
          };
        }
      });
  }

  /**
   * True when the shared skipChars reaches the end of text, meaning it accepts every character
   * under the given flags.
   */
  private static boolean isSimpleCss(String text, boolean allowSharpsOrDots, boolean allowSpaces) {
    int i = JavaScriptReferenceContributor.skipChars(text, allowSharpsOrDots, allowSpaces);
    return i == text.length();
  }

  /**
   * Returns the first index from start whose whitespace status differs from the flag, or the
   * length if none: for "ab cd", start 0 with false gives 2, and start 2 with true gives 3.
   */
  private static int skipChars(String text, int start, boolean whiteSpace) {
    int i;
    for (i = start; i < text.length(); i++) {
      if (whiteSpace != Character.isWhitespace(text.charAt(i))) break;
    }
    return i;
  }

  /**
   * True only for a quoted literal passed to a call of getElementsByClassName or getElementById; a
   * literal outside any call gives false.
   */
  private static boolean isHtmlAttributeReference(PsiElement element) {
    if (element instanceof JSLiteralExpression &&
        ((JSLiteralExpression)element).isQuotedLiteral()) {
      final JSReferenceExpression refExpression = JSUtils.getMethodNameIfInsideCall(element.getParent());
      if (refExpression == null) return false;
      final String funcName = refExpression.getReferencedName();
      return "getElementsByClassName".equals(funcName) || "getElementById".equals(funcName);
    }
    return false;
  }

  /**
   * Class or id reference whose kind comes from the given CssIndexValue, whose mark flags are
   * fixed at construction, and which always reports itself as external.
   */
  private static class MyCssClassOrIdReference extends CssClassOrIdReference {
    private final CssIndexValue myValueType;
    private boolean myHasExplicitIdMark;
    private boolean myHasExplicitClassMark;

    public MyCssClassOrIdReference(PsiElement psiElement,
                                   @NotNull CssIndexValue valueType,
                                   @Nullable TextRange textRange,
                                   boolean hasExplicitIdMark,
                                   boolean hasExplicitClassMark) {
      super(psiElement, textRange, false);
      myValueType = valueType;
      myHasExplicitIdMark = hasExplicitIdMark;
      myHasExplicitClassMark = hasExplicitClassMark;
    }

    protected boolean isId() {
      return myValueType == CssIndexValue.ID;
    }

    protected boolean isExternalCssReference() {
      return true;
    }

    protected boolean hasExplicitIdMark() {
      return myHasExplicitIdMark;
    }

    protected boolean hasExplicitClassMark() {
      return myHasExplicitClassMark;
    }
  }
}
