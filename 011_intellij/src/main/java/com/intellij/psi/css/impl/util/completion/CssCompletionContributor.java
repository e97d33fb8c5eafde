/*
 * Registers basic code completion providers for CSS by pairing PSI patterns with providers. The
 * covered places are attribute names and values, property values, names after @keyframes, and
 * animation-name values. Each private pattern method builds an ElementPattern that describes where
 * the element at the caret sits in the tree, and the constructor binds that pattern to a provider.
 * afterExclamationPoint is a public pattern factory for identifiers that follow "!", built from
 * the private after helper.
 */
package com.intellij.psi.css.impl.util.completion;

import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionType;
import com.intellij.patterns.ElementPattern;
import com.intellij.patterns.PlatformPatterns;
import com.intellij.patterns.PsiElementPattern;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiErrorElement;
import com.intellij.psi.css.CssAttribute;
import com.intellij.psi.css.CssAttributeRSide;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.CssTerm;
import com.intellij.psi.css.impl.util.completion.provider.CssHtmlAttributeNameCompletionProvider;
import com.intellij.psi.css.impl.util.completion.provider.CssHtmlAttributeValueCompletionProvider;
import com.intellij.psi.css.impl.util.completion.provider.KeyframesNameCompletionProvider;
import com.intellij.psi.css.impl.util.completion.provider.PropertyValuesCompletionProvider;

import static com.intellij.patterns.PlatformPatterns.psiElement;
import static com.intellij.patterns.StandardPatterns.alwaysFalse;
import static com.intellij.patterns.StandardPatterns.or;
import static com.intellij.patterns.StandardPatterns.string;
import static com.intellij.psi.css.impl.CssElementTypes.CSS_IDENT;
import static com.intellij.psi.css.impl.CssElementTypes.CSS_KEYFRAMES_SYM;
import static com.intellij.psi.css.impl.CssElementTypes.CSS_STRING_TOKEN;

public class CssCompletionContributor extends CompletionContributor {
  public CssCompletionContributor() {
    extend(CompletionType.BASIC, attributeName(), new CssHtmlAttributeNameCompletionProvider());
    extend(CompletionType.BASIC, attributeValue(), new CssHtmlAttributeValueCompletionProvider());
    // This provider and the next one are bound to the same propertyValue pattern, so both can
    // contribute items for one property value.
    extend(CompletionType.BASIC, propertyValue(), new ImageSizeCompletionProvider());
    extend(CompletionType.BASIC, propertyValue(), new PropertyValuesCompletionProvider());
    // The keyframes provider serves two places: the name after @keyframes and a value inside an
    // animation-name declaration.
    extend(CompletionType.BASIC, keyframesName(), new KeyframesNameCompletionProvider());
    extend(CompletionType.BASIC, animationName(), new KeyframesNameCompletionProvider());
  }

  public static PsiElementPattern.Capture<PsiElement> afterExclamationPoint(ElementPattern<? extends PsiElement> expectedPrevSibling) {
    // alwaysFalse skips no leaves, so the identifier's immediately preceding leaf must be the "!"
    // that after accepts.
    return psiElement(CSS_IDENT).afterLeafSkipping(alwaysFalse(), after(psiElement().withText("!"), expectedPrevSibling));
  }


  private static ElementPattern<? extends PsiElement> after(PsiElementPattern.Capture<PsiElement> element,
                                                            ElementPattern<? extends PsiElement> expectedPrevSibling) {
    // Two shapes are accepted. In the first, the "!" is a sibling following expectedPrevSibling,
    // with only whitespace, comments, empty or error elements between them. In the second, the "!"
    // sits inside a PsiErrorElement that itself follows expectedPrevSibling in that same way.
    return or(
            element.afterSiblingSkipping(psiElement().whitespaceCommentEmptyOrError(), expectedPrevSibling),
            element.withParent(PlatformPatterns.psiElement(PsiErrorElement.class).
                    afterSiblingSkipping(PlatformPatterns.psiElement().whitespaceCommentEmptyOrError(), expectedPrevSibling))
    );
  }

  private static PsiElementPattern.Capture<PsiElement> attributeName() {
    return psiElement(CSS_IDENT)
            .withParent(CssAttribute.class)
            ;
  }

  private static ElementPattern<PsiElement> attributeValue() {
    // An identifier matches when its parent is the attribute right side, while a string token
    // matches only when its grandparent is.
    return or(
            psiElement(CSS_IDENT)
                    .withParent(CssAttributeRSide.class),
            psiElement(CSS_STRING_TOKEN)
                    .withSuperParent(2, CssAttributeRSide.class));
  }



  private static PsiElementPattern.Capture<PsiElement> animationName() {
    // The test is a substring match on the whole declaration text, so a -webkit-animation-name
    // declaration also qualifies.
    return psiElement(CSS_IDENT)
            .withParent(CssTerm.class)
            .inside(psiElement(CssDeclaration.class).withText(string().contains("animation-name")));
  }

  private static PsiElementPattern.Capture<PsiElement> keyframesName() {
    return psiElement(CSS_IDENT)
            .afterLeaf(psiElement(CSS_KEYFRAMES_SYM));
  }

  private static PsiElementPattern.Capture<PsiElement> propertyValue() {
    // No element type is required: any element directly under a CssTerm that lies somewhere within
    // a CssDeclaration matches.
    return psiElement().
            withParent(CssTerm.class).
            inside(CssDeclaration.class);
  }
}
