/*
 * Registers basic-completion providers for LESS stylesheets, each gated by a PSI element pattern
 * built from the small static helpers below, and implements DumbAware so it can be used while
 * indexes are being built. Every pattern starts from inLessFile, which requires the caret token to
 * have a given type and to sit inside a LESS stylesheet. fillCompletionVariants first lets the
 * registered providers run. Then, if the at-keyword pattern matches and no provider has stopped
 * the result set, it adds an "@import-once" keyword.
 */
package org.jetbrains.plugins.less.completion;

import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.CompletionType;
import com.intellij.openapi.project.DumbAware;
import com.intellij.patterns.ElementPattern;
import com.intellij.patterns.PsiElementPattern;
import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssBlock;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.CssMediumList;
import com.intellij.psi.css.CssSimpleSelector;
import com.intellij.psi.css.CssSupportsCondition;
import com.intellij.psi.css.CssTerm;
import com.intellij.psi.css.impl.util.completion.CssDumbAwareCompletionContributor;
import com.intellij.psi.css.impl.util.completion.provider.CssAtKeywordsCompletionProvider;
import com.intellij.psi.css.impl.util.completion.provider.CssAtKeywordsCompletionProvider.AddQuotesInsertHandler;
import com.intellij.psi.css.impl.util.completion.provider.PropertyNamesCompletionProvider;
import com.intellij.psi.css.impl.util.completion.provider.PseudoSelectorsCompletionProvider;
import com.intellij.psi.css.impl.util.completion.provider.TagsCompletionProvider;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.less.completion.provider.LessGuardKeywordsCompletionProvider;
import org.jetbrains.plugins.less.completion.provider.LessImportTypeCompletionProvider;
import org.jetbrains.plugins.less.psi.LESSMixinInvocation;
import org.jetbrains.plugins.less.psi.impl.LESSGuardImpl;
import org.jetbrains.plugins.less.psi.impl.LESSMixinName;
import org.jetbrains.plugins.less.psi.impl.LessImportType;

import static com.intellij.patterns.PlatformPatterns.psiElement;
import static com.intellij.patterns.StandardPatterns.not;
import static com.intellij.patterns.StandardPatterns.or;
import static com.intellij.patterns.StandardPatterns.string;
import static com.intellij.psi.css.impl.CssElementTypes.CSS_COLON;
import static com.intellij.psi.css.impl.CssElementTypes.CSS_IDENT;
import static com.intellij.psi.css.impl.CssElementTypes.CSS_LBRACE;
import static com.intellij.psi.css.impl.CssElementTypes.CSS_RBRACE;
import static com.intellij.psi.css.impl.CssElementTypes.CSS_SEMICOLON;
import static com.intellij.psi.css.impl.util.completion.CssCompletionUtil.lookupForKeyword;
import static org.jetbrains.plugins.less.LESSElementTypes.LESS_VARIABLE;
import static org.jetbrains.plugins.less.lexer.LESSTokenTypes.GUARD_KEYWORDS;
import static org.jetbrains.plugins.less.lexer.LESSTokenTypes.LESS_STYLESHEET;
import static org.jetbrains.plugins.less.lexer.LESSTokenTypes.VARIABLE;

public class LessDumbAwareCompletionContributor extends CompletionContributor implements DumbAware {
  /**
   * Tokens that count as the start or end of a statement inside a block; blockStartOrEnd uses them
   * to decide whether an identifier stands alone.
   */
  private static final TokenSet BLOCK_START_OR_END_SET = TokenSet.create(CSS_LBRACE, CSS_SEMICOLON, CSS_RBRACE);

  /**
   * Each extend call pairs one pattern with one provider, so a provider only runs at positions its
   * pattern accepts; most providers come from the CSS module and are reused here with LESS-aware
   * patterns.
   */
  public LessDumbAwareCompletionContributor() {
    extend(CompletionType.BASIC, selector(), new TagsCompletionProvider());
    extend(CompletionType.BASIC, atKeywords(), new CssAtKeywordsCompletionProvider());
    extend(CompletionType.BASIC, guardKeywords(), new LessGuardKeywordsCompletionProvider());
    extend(CompletionType.BASIC, pseudoInsideBlock(), new PseudoSelectorsCompletionProvider());
    extend(CompletionType.BASIC, importType(), new LessImportTypeCompletionProvider());
    extend(CompletionType.BASIC, propertyName(), new PropertyNamesCompletionProvider());
  }

  @Override
  public void fillCompletionVariants(@NotNull CompletionParameters parameters, @NotNull CompletionResultSet result) {
    // The registered providers run first; the isStopped check after this keeps the extra keyword
    // out when one of them has stopped the result set.
    super.fillCompletionVariants(parameters, result);
    // The prefix matcher is rebuilt with a leading "@" so that the typed text is compared against
    // the full "@import-once" lookup string.
    if (!result.isStopped() && atKeywords().accepts(parameters.getPosition())) {
      //LESS allow both styles @import-once and @import (once)
      result.withPrefixMatcher("@" + result.getPrefixMatcher().getPrefix()).addElement(
        lookupForKeyword("@import-once", new AddQuotesInsertHandler(";")));
    }
  }

  private static ElementPattern<PsiElement> selector() {
    return or(
      propertyName().andNot(psiElement().inside(CssSupportsCondition.class)).andNot(psiElement().inside(CssMediumList.class)),
      inLessFile(CSS_IDENT).withParent(CssSimpleSelector.class));
  }

  /**
   * Matches an identifier that is a declaration's value term directly after the colon, with only
   * empty leaves skipped. For example, "a:ho" inside a block is parsed as declaration "a" with
   * value "ho", and pseudo-selectors are offered for "ho".
   */
  private static ElementPattern<? extends PsiElement> pseudoInsideBlock() {
    return inLessFile(CSS_IDENT)
      .withParent(psiElement(CssTerm.class).withSuperParent(2, CssDeclaration.class))
      .afterLeafSkipping(emptyElement(), psiElement(CSS_COLON));
  }

  private static ElementPattern<? extends PsiElement> importType() {
    return inLessFile(CSS_IDENT).inside(LessImportType.class);
  }

  /**
   * Matches an identifier that is not part of a mixin name or a value term and directly follows a
   * leaf of a mixin invocation, a mixin name, a simple selector or a guard, or a guard keyword
   * itself, so that guard keywords can be chained after a selector or mixin header.
   */
  private static ElementPattern<? extends PsiElement> guardKeywords() {
    return inLessFile(CSS_IDENT).withParent(not(or(psiElement(LESSMixinName.class), psiElement(CssTerm.class))))
      .afterLeaf(or(
        psiElement().withParent(LESSMixinInvocation.class),
        psiElement().withParent(LESSMixinName.class),
        psiElement().inside(CssSimpleSelector.class),
        psiElement().withParent(LESSGuardImpl.class),
        psiElement().withElementType(GUARD_KEYWORDS)
      ));
  }

  /**
   * An "@" token that is not wrapped in a LESS_VARIABLE element is not a variable reference, so it
   * is treated as an at-rule keyword being typed.
   */
  private static ElementPattern<? extends PsiElement> atKeywords() {
    return inLessFile(VARIABLE).withParent(not(psiElement(LESS_VARIABLE)));
  }

  /**
   * Accepts either the CSS rule for property names or the LESS case of an identifier parsed as a
   * simple selector inside a block. In the LESS case, only empty or single-space leaves may
   * separate it from a block boundary on both sides. For example, in "{ col }" the word "col" is
   * completed as a property name.
   */
  private static PsiElementPattern.Capture<PsiElement> propertyName() {
    return inLessFile(CSS_IDENT).andOr(CssDumbAwareCompletionContributor.propertyName(),
                                       // lone identifier inside a block that is parsed as a selector
                                       psiElement().withParent(CssSimpleSelector.class)
                                         .inside(CssBlock.class)
                                         .afterLeafSkipping(or(emptyElement(), spaceElement()), blockStartOrEnd())
                                         .beforeLeafSkipping(or(emptyElement(), spaceElement()), blockStartOrEnd())
    );
  }

  private static ElementPattern<PsiElement> blockStartOrEnd() {
    // A leaf whose text contains a newline also counts as a boundary, so an identifier alone on
    // its own line qualifies.
    return or(psiElement().withElementType(BLOCK_START_OR_END_SET), psiElement().withText(string().contains("\n")));
  }

  private static PsiElementPattern.Capture<PsiElement> emptyElement() {
    return psiElement().withText("");
  }

  /**
   * Matches exactly one space; a leaf of two spaces is not skipped by the patterns that use it.
   */
  private static PsiElementPattern.Capture<PsiElement> spaceElement() {
    return psiElement().withText(" ");
  }

  /**
   * Keeps every pattern to tokens inside a LESS stylesheet, so these providers do not fire in
   * plain CSS files.
   */
  private static PsiElementPattern.Capture<PsiElement> inLessFile(IElementType type) {
    return psiElement(type).inside(psiElement(LESS_STYLESHEET));
  }
}
