/*
 * Supplies AspectJ keyword completions for basic completion inside AspectJ files. Three PSI
 * patterns recognise where the caret is. The first is an identifier that did not parse, at file
 * level or in the import list. The second is an identifier parsed as the type of a member directly
 * in an aspect. The third is an identifier right after "declare" in an aspect. Each pattern is
 * bound to a provider that adds the keywords valid at that position as bold lookup items.
 */
package com.intellij.lang.aspectj.completion;

import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.CompletionType;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.lang.aspectj.psi.PsiAspect;
import com.intellij.lang.aspectj.psi.PsiAspectJFile;
import com.intellij.patterns.ElementPattern;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiErrorElement;
import com.intellij.psi.PsiIdentifier;
import com.intellij.psi.PsiImportList;
import com.intellij.psi.PsiJavaCodeReferenceElement;
import com.intellij.psi.PsiTypeElement;
import com.intellij.util.ProcessingContext;

import org.jetbrains.annotations.NotNull;

import static com.intellij.patterns.PlatformPatterns.psiElement;
import static com.intellij.patterns.StandardPatterns.and;
import static com.intellij.patterns.StandardPatterns.or;

public class AspectJKeywordCompletionContributor extends CompletionContributor {
    private static final ElementPattern<? extends PsiElement> AJ =
            psiElement().inside(PsiAspectJFile.class);

    /**
     * At top level, a partially typed word such as "asp" is wrapped by the parser in an error
     * element whose parent is the file or the import list.
     */
    private static final ElementPattern<? extends PsiElement> AT_TOP_LEVEL = and(
            AJ,
            or(
                    psiElement(PsiIdentifier.class).withParent(PsiErrorElement.class).withSuperParent(2, PsiAspectJFile.class),
                    psiElement(PsiIdentifier.class).withParent(PsiErrorElement.class).withSuperParent(2, PsiImportList.class)
            )
    );

    /**
     * Inside an aspect, a word that starts a member is first parsed as a type reference, so the
     * chain is identifier, reference, type element, aspect.
     */
    private static final ElementPattern<? extends PsiElement> IN_ASPECT = and(
            AJ,
            psiElement(PsiIdentifier.class).withParent(PsiJavaCodeReferenceElement.class).withSuperParent(2, PsiTypeElement.class).withSuperParent(3, PsiAspect.class)
    );

    /**
     * afterLeaf requires the previous leaf's text to be exactly "declare", and the following word
     * is left in an error element directly under the aspect.
     */
    private static final ElementPattern<? extends PsiElement> IN_DECLARE = and(
            AJ,
            psiElement(PsiIdentifier.class).afterLeaf("declare").withParent(PsiErrorElement.class).withSuperParent(2, PsiAspect.class)
    );

    public AspectJKeywordCompletionContributor() {
        extend(CompletionType.BASIC, AT_TOP_LEVEL, provider("privileged", "aspect"));
        extend(CompletionType.BASIC, IN_ASPECT, provider("privileged", "aspect", "declare"));
        extend(CompletionType.BASIC, IN_DECLARE, provider(
                "parents", "warning", "error", "soft", "precedence", "@type", "@method", "@constructor", "@field"
        ));
    }

    /**
     * Each provider keeps its keyword array and adds every keyword on each call, in array order,
     * with no position checks of its own beyond the pattern it is registered with.
     */
    private static CompletionProvider<CompletionParameters> provider(@NotNull final String... keywords) {
        return new CompletionProvider<CompletionParameters>() {
            protected void addCompletions(@NotNull CompletionParameters parameters, ProcessingContext context, @NotNull CompletionResultSet result) {
                for (String keyword : keywords) {
                    result.addElement(LookupElementBuilder.create(keyword).bold());
                }
            }
        };
    }
}
