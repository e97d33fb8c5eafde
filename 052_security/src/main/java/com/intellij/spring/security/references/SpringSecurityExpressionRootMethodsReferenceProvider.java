/*
 * Supplies references for a security expression attribute value by asking the expression-root
 * utility for references within the element's module. When that yields none, it returns one
 * fallback reference that resolves to the element itself and offers the module's expression-root
 * methods as completion variants.
 */
package com.intellij.spring.security.references;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceBase;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.spring.security.model.xml.converters.SecurityExpressionRootMethodsUtil;
import com.intellij.util.ArrayUtil;
import com.intellij.util.ProcessingContext;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SpringSecurityExpressionRootMethodsReferenceProvider extends PsiReferenceProvider {

  @NotNull
  public PsiReference[] getReferencesByElement(@NotNull PsiElement element, @NotNull ProcessingContext context) {
    final Module module = ModuleUtil.findModuleForPsiElement(element);
    final PsiReference[] references = SecurityExpressionRootMethodsUtil.createReferences(element, module);
    // The fallback ensures text that produces no parsed references still carries a reference and
    // still gets completion; the module looked up above is captured for that completion.
    return references.length > 0
           ? references
           : new PsiReference[] { new PsiReferenceBase<PsiElement>(element) {
             public PsiElement resolve() {
               return myElement;
             }

             @NotNull
             public Object[] getVariants() {
               final List<PsiMethod> methods = SecurityExpressionRootMethodsUtil.getExpressionRootMethods(module);
               return ArrayUtil.toObjectArray(methods);
             }
           } };
  }
}
