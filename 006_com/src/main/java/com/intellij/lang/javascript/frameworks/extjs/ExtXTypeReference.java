/*
 * Makes a quoted JavaScript string literal act as a reference to a typedef of the same name.
 * resolve strips the quotes, asks JSTypeEvaluateManager for the typedef value and returns that
 * type's source element. getVariants lists the typedef index keys that have at least one value
 * accepted by Ext4FrameworkHandler.isExtXType. A name that does not resolve is reported as a
 * warning, with a bundle message that includes the unquoted name.
 */
package com.intellij.lang.javascript.frameworks.extjs;

import com.intellij.codeInsight.daemon.EmptyResolveMessageProvider;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.index.JSTypeEvaluateManager;
import com.intellij.lang.javascript.index.JSTypedefIndex;
import com.intellij.lang.javascript.psi.JSLiteralExpression;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.lang.javascript.psi.types.JSTypeSource;
import com.intellij.lang.javascript.validation.JSAnnotatingVisitor;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.indexing.FileBasedIndex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ExtXTypeReference implements PsiReference, JSAnnotatingVisitor.ProblemKindHolder, EmptyResolveMessageProvider {
 @NotNull
 private final JSLiteralExpression myStringLiteral;

 public ExtXTypeReference(@NotNull JSLiteralExpression stringLiteral) {
   myStringLiteral = stringLiteral;
 }

 public PsiElement getElement() {
   return myStringLiteral;
 }

 public TextRange getRangeInElement() {
   // Skips the first and last characters, which are taken to be the quotes; for the text 'panel'
   // (length 7) the range is 1 to 6, which covers panel.
   return new TextRange(1, myStringLiteral.getTextLength() - 1);
 }

 @Nullable
 public PsiElement resolve() {
   String typeName = StringUtil.stripQuotesAroundValue(myStringLiteral.getText());
   JSType type = JSTypeEvaluateManager.getTypedefValue(myStringLiteral, typeName);
   // Returns null if there is no typedef or its type has no source. A source element that is no
   // longer valid also gives null, so the reference shows as unresolved.
   JSTypeSource source = type != null ? type.getSource():null;
   return source != null && source.getSourceElement().isValid() ? source.getSourceElement():null;
 }

 @NotNull
 public String getCanonicalText() {
   return StringUtil.stripQuotesAroundValue(myStringLiteral.getText());
 }

 public PsiElement handleElementRename (String newElementName) throws IncorrectOperationException {
   return null;
 }

 public PsiElement bindToElement(@NotNull final PsiElement element) throws IncorrectOperationException {
   return null;
 }

 public boolean isReferenceTo(final PsiElement element) {
   // Compares by identity against a fresh resolve, so each call repeats the typedef lookup.
   return resolve() == element;
 }

 @NotNull
 public Object[] getVariants() {
   final List<String> xtypes = new ArrayList<String>();

   final FileBasedIndex instance = FileBasedIndex.getInstance();
   // Keys come from the whole project, but values are read only within the literal's resolve
   // scope. A key with no values in that scope is therefore never offered.
   final Collection<String> keys = instance.getAllKeys(JSTypedefIndex.INDEX_ID, myStringLiteral.getProject());

   GlobalSearchScope scope = JSResolveUtil.getResolveScope(myStringLiteral);

   for (String key : keys) {
     for (String value : instance.getValues(JSTypedefIndex.INDEX_ID, key, scope)) {
       if (Ext4FrameworkHandler.isExtXType(value)) {
         xtypes.add(key);
         // Stops at the first matching value, so each key is added at most once.
         break;
       }
     }
   }
    
   return xtypes.toArray();
 }

 public boolean isSoft() {
   // Not soft, so an unresolved name is reported, at the level given by getProblemKind.
   return false;
 }

 public JSAnnotatingVisitor.ProblemKind getProblemKind() {
   return JSAnnotatingVisitor.ProblemKind.WARNING;
 }

  @NotNull
  public String getUnresolvedMessagePattern() {
    return JSBundle.message("js.frameworks.sencha.xtype.not.found", StringUtil.stripQuotesAroundValue(myStringLiteral.getText()));
  }
}
