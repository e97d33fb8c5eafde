/*
 * Drives LESS code completion in basic mode by mapping caret-position patterns to providers for
 * variables, named parameters, mixins and namespaces. Inside a mixin invocation, a bare variable
 * outside any named parameter satisfies both the variable and the named-parameter patterns, so
 * both providers contribute there. The selector-suffix pattern is registered twice, feeding both
 * the mixin and namespace providers. Before completion starts, the dummy identifier is swapped
 * inside variable interpolations. While filling variants, "!important" after '!' in a mixin
 * invocation is handled before the registered providers run.
 */
package org.jetbrains.plugins.less.completion;

import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionInitializationContext;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.CompletionType;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.patterns.ElementPattern;
import com.intellij.patterns.PlatformPatterns;
import com.intellij.patterns.PsiElementPattern;
import com.intellij.patterns.StandardPatterns;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.css.CssFile;
import com.intellij.psi.css.CssPseudoClass;
import com.intellij.psi.css.CssSelectorSuffix;
import com.intellij.psi.css.impl.util.completion.CssCompletionContributor;
import com.intellij.psi.css.impl.util.completion.handler.CssImportantInsertHandler;
import com.intellij.psi.tree.TokenSet;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.less.LESSElementTypes;
import org.jetbrains.plugins.less.completion.provider.LessMixinCompletionProvider;
import org.jetbrains.plugins.less.completion.provider.LessNamedParameterCompletionProvider;
import org.jetbrains.plugins.less.completion.provider.LessNamespaceCompletionProvider;
import org.jetbrains.plugins.less.completion.provider.LessVariableCompletionProvider;
import org.jetbrains.plugins.less.lexer.LESSTokenTypes;
import org.jetbrains.plugins.less.psi.LESSMixinInvocation;
import org.jetbrains.plugins.less.psi.impl.LESSMixinName;
import org.jetbrains.plugins.less.psi.impl.LESSNamespace;
import org.jetbrains.plugins.less.psi.impl.LessNamedParameter;
import org.jetbrains.plugins.less.psi.impl.LessVariableInterpolationImpl;

public class LessCompletionContributor extends CompletionContributor {
    public LessCompletionContributor() {
        // The boolean passed to the mixin and namespace providers distinguishes the registrations
        // that share a provider class.
        extend(CompletionType.BASIC, variable(), new LessVariableCompletionProvider());
        extend(CompletionType.BASIC, namedParameter(), new LessNamedParameterCompletionProvider());
        extend(CompletionType.BASIC, mixin(), new LessMixinCompletionProvider(true));
        extend(CompletionType.BASIC, mixinInRulesetBeginning(), new LessMixinCompletionProvider(false));
        extend(CompletionType.BASIC, namespace(), new LessNamespaceCompletionProvider(true));
        extend(CompletionType.BASIC, mixinInRulesetBeginning(), new LessNamespaceCompletionProvider(false));
    }

    @Override
    public void beforeCompletion(@NotNull CompletionInitializationContext context) {
        //inside variable interpolation use a dummy identifier without trailing space
        final PsiFile file = context.getFile();
        if (file instanceof CssFile) {
            final int offset = context.getStartOffset();
            final PsiElement psiElement = file.findElementAt(offset);
            // Passing false lets the element at the offset itself count as the interpolation. A
            // null element finds no parent, so the default dummy identifier stays.
            if (PsiTreeUtil.getParentOfType(psiElement, LessVariableInterpolationImpl.class, false) != null) {
                context.setDummyIdentifier("IntellijIdeaRulezzz");
            }
        }
    }

    @Override
    public void fillCompletionVariants(@NotNull CompletionParameters parameters, @NotNull CompletionResultSet result) {
        // Not strict cases of suggesting !important
        if (!result.isStopped() && CssCompletionContributor.afterExclamationPoint(PlatformPatterns.psiElement(LESSMixinInvocation.class)).accepts(parameters.getPosition())) {
            result.addElement(LookupElementBuilder.create("important").bold().withInsertHandler(new CssImportantInsertHandler()));
            // Stopping the result set keeps later contributors from adding variants after "!".
            result.stopHere();
        }

        super.fillCompletionVariants(parameters, result);
    }

    /**
     * Matches a variable token whose grandparent is not a named parameter, so a variable used as a
     * parameter name is left to namedParameter().
     */
    private static ElementPattern<? extends PsiElement> variable() {
        return PlatformPatterns.psiElement(LESSTokenTypes.VARIABLE)
                .withSuperParent(2, StandardPatterns.not(PlatformPatterns.psiElement(LESSElementTypes.LESS_NAMED_PARAMETER)));
    }

    /**
     * Matches a variable token inside a mixin invocation that is either a named parameter's name,
     * judged by its grandparent, or not within any named parameter at all.
     */
    private static ElementPattern<? extends PsiElement> namedParameter() {
        return PlatformPatterns.psiElement(LESSTokenTypes.VARIABLE)
                .inside(LESSMixinInvocation.class)
                .andOr(
                        PlatformPatterns.psiElement()
                                .withSuperParent(2, PlatformPatterns.psiElement(LESSElementTypes.LESS_NAMED_PARAMETER)),
                        StandardPatterns.not(PlatformPatterns.psiElement().inside(LessNamedParameter.class)));
    }

    /**
     * Mixin-name tokens inside a LESS stylesheet within a selector suffix, excluding anything
     * inside a pseudo-class.
     */
    private static ElementPattern<? extends PsiElement> mixinInRulesetBeginning() {
        return inLessFile(LESSMixinName.MIXIN_NAME_TOKENS)
                .inside(CssSelectorSuffix.class)
                .andNot(PlatformPatterns.psiElement().inside(CssPseudoClass.class));
    }

    /**
     * Requires the token's direct parent to be a mixin name element, not merely an ancestor.
     */
    private static ElementPattern<? extends PsiElement> mixin() {
        return PlatformPatterns.psiElement().withElementType(LESSMixinName.MIXIN_NAME_TOKENS)
                .withParent(LESSMixinName.class);
    }

    private static ElementPattern<? extends PsiElement> namespace() {
        return PlatformPatterns.psiElement().withElementType(LESSMixinName.MIXIN_NAME_TOKENS)
                .inside(LESSNamespace.class);
    }

    /**
     * Accepts tokens from tokenSet that have a LESS_STYLESHEET element as an ancestor, so matches
     * are confined to LESS content.
     */
    public static PsiElementPattern.Capture<PsiElement> inLessFile(TokenSet tokenSet) {
        return PlatformPatterns.psiElement().withElementType(tokenSet)
                .inside(PlatformPatterns.psiElement(LESSTokenTypes.LESS_STYLESHEET));
    }

}
