/*
 * Reference from an object-literal property name to the places where a property of that name is
 * defined, found through JSResolveUtil with a JSPropertyNameResolver. resolve narrows multiResolve
 * down to one valid target, and isReferenceTo compares against that target, unwrapping index
 * proxies and relaxing identity for same-named properties. The reference is soft and offers no
 * completion variants, and a rename just renames the property.
 */
package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.index.JSNamedElementProxy;
import com.intellij.lang.javascript.psi.JSDefinitionExpression;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSProperty;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSTypeUtils;
import com.intellij.lang.javascript.psi.resolve.ContextResolver;
import com.intellij.lang.javascript.psi.resolve.JSPropertyNameResolver;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.ResolveResult;
import com.intellij.util.ArrayUtil;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSPropertyNameReference implements PsiPolyVariantReference {
  private JSPropertyImpl myProperty;

  public JSPropertyNameReference(JSPropertyImpl property) {

    myProperty = property;
  }

  public JSProperty getElement() {
    return myProperty;
  }

  @Override
  public TextRange getRangeInElement() {
    ASTNode nameIdentifier = myProperty.findNameIdentifier();
    // For the quoted name 'foo' (length 5) at parent offset 0, the range is 1..4, so only foo is
    // covered; the length check keeps a one-character literal from producing an inverted range.
    boolean deductQuote = nameIdentifier.getElementType() == JSTokenTypes.STRING_LITERAL &&
                          nameIdentifier.getTextLength() >= 2;

    int quoteLength = deductQuote ? 1 : 0;
    final int startOffsetInParent = nameIdentifier.getPsi().getStartOffsetInParent();
    return new TextRange(
      startOffsetInParent+quoteLength,
      startOffsetInParent + nameIdentifier.getTextLength()-quoteLength);
  }

  @Nullable
  public PsiElement resolve() {
    ResolveResult[] resolveResults = multiResolve(true);
    // Yields null when there is no result, more than one result, or a single invalid one.
    return resolveResults.length ==0 || (resolveResults.length > 1 || !resolveResults[0].isValidResult()) ?
           null:resolveResults[0].getElement();
  }

  @NotNull
  public ResolveResult[] multiResolve(boolean incompleteCode) {
    // An invalid property gives no results, so nothing is resolved against a stale tree.
    if (!myProperty.isValid()) return ResolveResult.EMPTY_ARRAY;
    return JSResolveUtil.resolve(myProperty.getContainingFile(), this, new JSPropertyNameResolver(this));
  }

  @NotNull
  public String getCanonicalText() {
    // Quotes are stripped so that 'foo' and foo have the same canonical text.
    return StringUtil.stripQuotesAroundValue(myProperty.findNameIdentifier().getText());
  }

  public PsiElement handleElementRename(String newElementName) throws IncorrectOperationException {
    myProperty.setName(newElementName);
    return null;
  }

  public PsiElement bindToElement(@NotNull PsiElement element) throws IncorrectOperationException {
    return null;
  }

  public boolean isReferenceTo(PsiElement element) {
    final PsiElement element2 = resolve();

    boolean proxyExpanded = false;
    // An index proxy is swapped for its real element before comparing.
    if (element instanceof JSNamedElementProxy) {
      proxyExpanded = true;
      element = ((JSNamedElementProxy)element).getElement();
    }

    // When the target is not a property, only identity counts.
    if (!(element2 instanceof JSProperty)) return element == element2;
    // For a definition such as an assignment target, the inner reference expression decides.
    if (element instanceof JSDefinitionExpression) {
      final JSExpression expression = ((JSDefinitionExpression)element).getExpression();
      if (expression instanceof JSReferenceExpression) {
        return ((JSReferenceExpression)expression).isReferenceTo(element2);
      }
    }

    // Two different properties with the same name match when either qualifier is unknown or one
    // qualifier is an ancestor of the other.
    if (element != element2 && element instanceof JSProperty) {
      if (!((JSProperty)element).getName().equals(((JSProperty)element2).getName())) {
        return false;
      }
      else {
        String elementContext = new ContextResolver(element).getQualifierAsString();
        String element2Context = new ContextResolver(element2).getQualifierAsString();

        return elementContext == null || element2Context == null ||
               JSTypeUtils.haveAncestorChildRelation(elementContext, element2Context);
      }
    }
    // Past this point, a match is reported only when the argument was a proxy that unwrapped to
    // the resolved element itself.
    return proxyExpanded && element == element2;
  }

  @NotNull
  public Object[] getVariants() {
    return ArrayUtil.EMPTY_OBJECT_ARRAY;
  }

  public boolean isSoft() {
    // Being soft, this reference is not reported as an error when it fails to resolve.
    return true;
  }
}
