/*
 * Tests the AspectJ highlight filter, which hides Java errors that are legal in AspectJ code, and
 * the container provider for inter-type declarations. keeps builds a file of the given type whose
 * findElementAt answers the given element at any offset, then asks the filter whether it keeps an
 * error with that text over range 0 to 1. Each test pairs a hidden case with kept cases that
 * differ in one point: the file type, the enclosing declaration, or whether a reference resolves.
 */
package com.intellij.lang.aspectj.highlight;

import com.intellij.codeInsight.ContainerProvider;
import com.intellij.codeInsight.daemon.JavaErrorMessages;
import com.intellij.codeInsight.daemon.impl.HighlightInfo;
import com.intellij.codeInsight.daemon.impl.HighlightInfoFilter;
import com.intellij.lang.aspectj.psi.AjAdvice;
import com.intellij.lang.aspectj.psi.PsiAspect;
import com.intellij.lang.aspectj.psi.PsiAspectJFile;
import com.intellij.lang.aspectj.psi.PsiInterTypeAnnotation;
import com.intellij.lang.aspectj.psi.PsiInterTypeMethod;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiBlockStatement;
import com.intellij.psi.PsiCodeBlock;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiField;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiJavaCodeReferenceElement;
import com.intellij.psi.PsiJavaFile;
import com.intellij.psi.PsiMethod;
import org.junit.jupiter.api.Test;

import static com.intellij.lang.aspectj.PsiTrees.answer;
import static com.intellij.lang.aspectj.PsiTrees.leaf;
import static com.intellij.lang.aspectj.PsiTrees.node;
import static org.junit.jupiter.api.Assertions.*;

class AjHighlightInfoFilterTest {
  /**
   * Looks the filter up by its class among the highlightInfoFilter extensions, so it runs as
   * registered.
   */
  private final HighlightInfoFilter filter = new ExtensionPointName<HighlightInfoFilter>("com.intellij.daemon.highlightInfoFilter")
    .findExtension(AjHighlightInfoFilter.class);

  /** Whether the filter keeps the error reported at the element of a file of the given type. */
  private boolean keeps(String description, PsiElement at, Class<? extends PsiFile> fileType, PsiElement fileChild) {
    PsiFile file = answer(node(fileType, fileChild), "findElementAt", at);
    return filter.accept(new HighlightInfo(description, 0, 1), file);
  }

  @Test
  void hidesJavaErrorsThatAreLegalInAdvice() {
    String returnOutside = JavaErrorMessages.message("return.outside.method");
    PsiElement ret = leaf(PsiElement.class, "return");
    PsiElement advice = node(AjAdvice.class, node(PsiCodeBlock.class, node(PsiBlockStatement.class, node(PsiCodeBlock.class, ret))));
    // A return nested in a block statement inside advice is hidden as well, not only one directly
    // in the advice body.
    assertFalse(keeps(returnOutside, ret, PsiAspectJFile.class, advice));

    PsiElement inMethod = leaf(PsiElement.class, "return");
    // The same error is kept inside an ordinary method, and inside advice when the file is a plain
    // Java file.
    assertTrue(keeps(returnOutside, inMethod, PsiAspectJFile.class, node(PsiMethod.class, node(PsiCodeBlock.class, inMethod))));
    PsiElement inJava = leaf(PsiElement.class, "return");
    assertTrue(keeps(returnOutside, inJava, PsiJavaFile.class, node(AjAdvice.class, node(PsiCodeBlock.class, inJava))));
  }

  @Test
  void hidesPrivateAccessInAdviceOnlyForPrivateTargets() {
    // hasModifierProperty answers true for any modifier, so the field counts as private.
    PsiField secret = answer(leaf(PsiField.class, "secret"), "hasModifierProperty", true);
    PsiJavaCodeReferenceElement ref = answer(leaf(PsiJavaCodeReferenceElement.class, "secret"), "resolve", secret);
    String message = "'secret' has private access in 'A'";
    // A reference inside advice that resolves to a private field has its private-access error
    // hidden.
    assertFalse(keeps(message, ref, PsiAspectJFile.class, node(AjAdvice.class, node(PsiCodeBlock.class, ref))));

    PsiJavaCodeReferenceElement unresolved = leaf(PsiJavaCodeReferenceElement.class, "secret");
    // An unresolved reference, whose resolve answers null, keeps the error.
    assertTrue(keeps(message, unresolved, PsiAspectJFile.class, node(AjAdvice.class, node(PsiCodeBlock.class, unresolved))));
  }

  @Test
  void hidesAnnotationsOnInterTypeDeclarations() {
    String notAllowed = JavaErrorMessages.message("annotation.not.allowed.here");
    PsiElement name = leaf(PsiElement.class, "Marker");
    // The annotation error is hidden under an inter-type annotation declaration and kept on an
    // annotation of a method.
    assertFalse(keeps(notAllowed, name, PsiAspectJFile.class, node(PsiInterTypeAnnotation.class, node(PsiAnnotation.class, name))));
    PsiElement elsewhere = leaf(PsiElement.class, "Marker");
    assertTrue(keeps(notAllowed, elsewhere, PsiAspectJFile.class, node(PsiMethod.class, node(PsiAnnotation.class, elsewhere))));
  }

  @Test
  void theContainerOfAnInterTypeDeclarationIsItsAspect() {
    ContainerProvider provider = new ExtensionPointName<ContainerProvider>("com.intellij.codeInsight.containerProvider")
      .findExtension(AjContainerProvider.class);
    PsiAspect aspect = leaf(PsiAspect.class, "Trace");
    // An inter-type method's container is the aspect its getAspect returns, and a plain method has
    // no container.
    assertSame(aspect, provider.getContainer(answer(leaf(PsiInterTypeMethod.class, "A.m"), "getAspect", aspect)));
    assertNull(provider.getContainer(leaf(PsiMethod.class, "m")));
  }
}
