/*
 * Gives header-name references to string literals used as indexes on the headers variable in
 * Spring EL, as in headers['id']. accept checks where the literal sits, and createReferences makes
 * one reference over the text between its quotes. HeaderNameReference resolves that name against
 * the headers that SpringIntegrationHeadersFactory supplies for the literal's module, and it
 * offers the same set as completion variants.
 */
package com.intellij.spring.integration.injection.el;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementResolveResult;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceBase;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.jsp.el.ELExpression;
import com.intellij.psi.jsp.el.ELLiteralExpression;
import com.intellij.psi.jsp.el.ELSliceExpression;
import com.intellij.psi.jsp.el.ELVariable;
import com.intellij.psi.jsp.el.ElLiteralCustomReferenceProvider;
import com.intellij.spring.integration.model.xml.fake.SpringIntegrationHeader;
import com.intellij.spring.integration.model.xml.fake.SpringIntegrationHeadersFactory;
import com.intellij.util.ArrayUtil;
import com.intellij.util.SmartList;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class SpringIntegrationHeaderELLiteralCustomReferenceProvider implements ElLiteralCustomReferenceProvider {

  @Override
  public boolean accept(@NotNull final ELLiteralExpression literalExpression) {
    // Only a literal that is the index of a slice qualifies. The slice base must be a variable
    // whose first reference resolves to a HeadersVariable.
    PsiElement parent = literalExpression.getParent();

    if (parent instanceof ELSliceExpression) {
      final ELExpression from = ((ELSliceExpression)parent).getFrom();
      if (from instanceof ELVariable) {
        final ELVariable elVariable = (ELVariable)from;
        final PsiReference[] references = elVariable.getReferences();
        if (references.length > 0) {
          final PsiElement element = references[0].resolve();
          if (element instanceof HeadersVariable) {
            return true;
          }
        }
      }
    }
    return false;
  }

  @Override
  @NotNull
  public PsiReference[] createReferences(@NotNull final ELLiteralExpression literalExpression) {
    final String text = literalExpression.getText();
    // Text shorter than two characters cannot hold both quotes, so no reference is made.
    if (text.length() < 2) {
      return PsiReference.EMPTY_ARRAY;
    } else {
      // The first and last characters are dropped as the quotes. For 'id' (4 characters) this
      // gives id, and the range starts at 1 with length 2. For '' the range is empty at offset 1.
      final String textValue = text.substring(1, text.length() - 1);
      return new PsiReference[]{
        new HeaderNameReference(literalExpression, TextRange.from(1, textValue.length()))
      };
    }
  }

  private static class HeaderNameReference extends PsiReferenceBase.Poly<PsiElement> {
    private HeaderNameReference(PsiElement element, final TextRange range) {
      // Passing false makes the reference hard, so a name that matches no header is left
      // unresolved.
      super(element, range, false);
    }

    @Override
    @NotNull
    public ResolveResult[] multiResolve(final boolean incompleteCode) {
      final Set<SpringIntegrationHeader> headers = getHeaders();
      final String headerName = getValue();

      final List<SpringIntegrationHeader> targets = new SmartList<>();
      // Every header whose name equals the literal value exactly becomes a target, so duplicate
      // names give several results, and no match gives an empty array.
      for (final SpringIntegrationHeader header : headers) {
        if (header.getName().equals(headerName)) {
          targets.add(header);
        }
      }

      return PsiElementResolveResult.createResults(targets);
    }

    @NotNull
    public Object[] getVariants() {
      return ArrayUtil.toObjectArray(getHeaders());
    }

    private Set<SpringIntegrationHeader> getHeaders() {
      // With no module, for example outside any module, there are no headers, so both resolving
      // and completion find nothing.
      final Module module = ModuleUtil.findModuleForPsiElement(getElement());
      if (module == null) return Collections.emptySet();

      return SpringIntegrationHeadersFactory.getInstance(module).getHeaders();
    }
  }
}
