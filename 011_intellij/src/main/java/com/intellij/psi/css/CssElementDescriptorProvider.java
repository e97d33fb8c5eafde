/*
 * Base class of the providers, registered under EP_NAME, that supply descriptors for the
 * properties, functions, pseudo selectors, media features and named values of one kind of
 * stylesheet. Unless a subclass overrides them, lookups answer null or empty collections and quick
 * fixes are empty arrays. The context type defaults to ANY, classic CSS and color terms are
 * reported as supported, and no selector is deemed possible. Only isMyContext and
 * getValueValidator must be written by every subclass.
 */
package com.intellij.psi.css;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.css.descriptor.CssContextType;
import com.intellij.psi.css.descriptor.CssFunctionDescriptor;
import com.intellij.psi.css.descriptor.CssPseudoSelectorDescriptor;
import com.intellij.psi.css.descriptor.value.CssValueDescriptor;
import com.intellij.psi.css.descriptor.value.CssValueValidator;

import java.util.Collection;
import java.util.Collections;

/** Gives the descriptors of the CSS elements of a kind of stylesheet (plain CSS, a dialect). Plain answers unless overridden. */
public abstract class CssElementDescriptorProvider {
  /**
   * The extension point id under which providers are registered; code reaches all of them through
   * this name.
   */
  public static final ExtensionPointName<CssElementDescriptorProvider> EP_NAME = ExtensionPointName.create("com.intellij.css.elementDescriptorProvider");

  /** Whether the provider serves the stylesheet the element is in. */
  public abstract boolean isMyContext(PsiElement context);

  /**
   * Null means there is no descriptor for the name in this context.
   */
  public CssPropertyDescriptor getPropertyDescriptor(String propertyName, PsiElement context) {
    return null;
  }

  public Collection<? extends CssPropertyDescriptor> findPropertyDescriptors(String propertyName, PsiElement context) {
    return Collections.emptyList();
  }

  public Collection<? extends CssFunctionDescriptor> findFunctionDescriptors(String functionName, PsiElement context) {
    return Collections.emptyList();
  }

  public Collection<? extends CssPseudoSelectorDescriptor> findPseudoSelectorDescriptors(String name) {
    return Collections.emptyList();
  }

  public Collection<? extends CssPseudoSelectorDescriptor> getAllPseudoSelectorDescriptors(PsiElement context) {
    return Collections.emptyList();
  }

  public Collection<? extends CssMediaFeatureDescriptor> findMediaFeatureDescriptors(String name, PsiElement context) {
    return Collections.emptyList();
  }

  /** The named value grammars (&lt;inline&gt; references). */
  public Collection<? extends CssValueDescriptor> getNamedValueDescriptors(String name, CssValueDescriptor parent) {
    return Collections.emptyList();
  }

  /**
   * ANY leaves the context unrestricted.
   */
  public CssContextType getCssContextType(PsiElement context) {
    return CssContextType.ANY;
  }

  public abstract CssValueValidator getValueValidator();

  public boolean providesClassicCss() {
    return true;
  }

  public boolean isColorTermsSupported() {
    return true;
  }

  /**
   * False by default, so no text is treated as a selector unless a subclass says so.
   */
  public boolean isPossibleSelector(String selector, PsiElement context) {
    return false;
  }

  public PsiReference getStyleReference(PsiElement element, int start, int end, boolean caseSensitive) {
    return null;
  }

  public LocalQuickFix[] getQuickFixesForUnknownProperty(String propertyName, PsiElement context, boolean isOnTheFly) {
    // A fresh empty array each call, so callers may keep or fill it.
    return new LocalQuickFix[0];
  }

  public LocalQuickFix[] getQuickFixesForUnknownSimpleSelector(String selector, PsiElement context, boolean isOnTheFly) {
    return new LocalQuickFix[0];
  }

  public String generateDocForSelector(String selector, PsiElement context) {
    return null;
  }

  public PsiElement getDocumentationElementForSelector(String selector, PsiElement context) {
    return null;
  }
}
