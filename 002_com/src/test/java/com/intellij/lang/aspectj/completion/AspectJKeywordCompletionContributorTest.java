/*
 * Tests the AspectJ keyword completion contributor as registered for the AspectJ language.
 * complete finds its registration, runs it on an identifier in a small PsiTrees tree and returns
 * the offered lookup strings in order, after checking that each offered keyword is bold. The trees
 * place the identifier at the top of a file, inside an aspect member, or after a declare keyword.
 */
package com.intellij.lang.aspectj.completion;

import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.CompletionType;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.lang.aspectj.psi.PsiAspect;
import com.intellij.lang.aspectj.psi.PsiAspectJFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiErrorElement;
import com.intellij.psi.PsiIdentifier;
import com.intellij.psi.PsiJavaCodeReferenceElement;
import com.intellij.psi.PsiJavaFile;
import com.intellij.psi.PsiTypeElement;
import org.junit.jupiter.api.Test;

import java.util.List;

import static com.intellij.lang.aspectj.PsiTrees.leaf;
import static com.intellij.lang.aspectj.PsiTrees.node;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AspectJKeywordCompletionContributorTest {
  private static List<String> complete(PsiElement position) {
    // Finds the registration by class name rather than by its position among the completion
    // contributors.
    Registration r = PluginDescriptors.of("com.intellij.completion.contributor").stream()
      .filter(e -> e.className.equals(AspectJKeywordCompletionContributor.class.getName())).findFirst().orElseThrow();
    assertEquals("AspectJ", r.attribute("language"));
    CompletionResultSet result = new CompletionResultSet();
    ((CompletionContributor)r.instance()).fillCompletionVariants(new CompletionParameters(position, CompletionType.BASIC), result);
    assertTrue(result.getElements().stream().allMatch(e -> ((LookupElementBuilder)e).isBold()));
    return result.getElements().stream().map(LookupElement::getLookupString).toList();
  }

  @Test
  void offersAspectJKeywordsWhereTheJavaParserGaveUp() {
    PsiIdentifier top = leaf(PsiIdentifier.class, "asp");
    node(PsiAspectJFile.class, node(PsiErrorElement.class, top));
    // An identifier inside an error element directly under an AspectJ file gets the two keywords
    // that can start an aspect.
    assertEquals(List.of("privileged", "aspect"), complete(top));

    PsiIdentifier member = leaf(PsiIdentifier.class, "dec");
    node(PsiAspectJFile.class, node(PsiAspect.class, node(PsiTypeElement.class, node(PsiJavaCodeReferenceElement.class, member))));
    // Inside an aspect, as the reference of a type element, declare is offered too.
    assertEquals(List.of("privileged", "aspect", "declare"), complete(member));

    PsiIdentifier afterDeclare = leaf(PsiIdentifier.class, "par");
    // The error element's previous sibling is the space leaf, and the one before that is declare,
    // so the kinds of declare are offered.
    node(PsiAspectJFile.class, node(PsiAspect.class, leaf(PsiIdentifier.class, "declare"), leaf(PsiElement.class, " "),
                                    node(PsiErrorElement.class, afterDeclare)));
    assertEquals(List.of("parents", "warning", "error", "soft", "precedence", "@type", "@method", "@constructor", "@field"), complete(afterDeclare));
  }

  @Test
  void offersNothingInJavaFilesOrElsewhere() {
    PsiIdentifier top = leaf(PsiIdentifier.class, "asp");
    node(PsiJavaFile.class, node(PsiErrorElement.class, top));
    // The same shape inside a Java file offers nothing.
    assertEquals(List.of(), complete(top));

    PsiIdentifier notAfterDeclare = leaf(PsiIdentifier.class, "par");
    // Preceded by public instead of declare, with no space leaf in between, nothing is offered.
    node(PsiAspectJFile.class, node(PsiAspect.class, leaf(PsiIdentifier.class, "public"), node(PsiErrorElement.class, notAfterDeclare)));
    assertEquals(List.of(), complete(notAfterDeclare));
  }
}
