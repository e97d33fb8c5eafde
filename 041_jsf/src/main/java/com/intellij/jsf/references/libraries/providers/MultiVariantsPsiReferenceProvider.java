package com.intellij.jsf.references.libraries.providers;

import com.intellij.jsf.references.libraries.JsfComponentLibraryReferenceProvider;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceBase;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.util.ArrayUtil;
import com.intellij.util.ProcessingContext;

import java.util.Arrays;
import java.util.function.Function;
import java.util.function.Predicate;

import org.jetbrains.annotations.Nullable;

/**
 * A reference in an attribute value that must be one of the variants the description's user data lists
 * (comma-separated), or pass the subclass's check; it resolves to the value itself. EL expressions are not checked.
 */
public class MultiVariantsPsiReferenceProvider extends PsiReferenceProvider {
  @Nullable private final Predicate<String> myCheck;

  public MultiVariantsPsiReferenceProvider() {
    this(null);
  }

  /** Values the check accepts are valid; null: the value must be one of the variants. */
  protected MultiVariantsPsiReferenceProvider(@Nullable Predicate<String> check) {
    myCheck = check;
  }

  public static String getProviderName() {
    return "variants";
  }

  /** A check that the value parses as a number of the parser's type. */
  protected static Predicate<String> parses(final Function<String, ?> parser) {
    return value -> {
      try {
        parser.apply(value.trim());
        return true;
      }
      catch (NumberFormatException e) {
        return false;
      }
    };
  }

  /** The attribute value of the element; null for another element or an EL expression. */
  @Nullable
  static String plainValue(PsiElement element) {
    String value = element instanceof XmlAttributeValue ? ((XmlAttributeValue)element).getValue() : null;
    return value == null || value.contains("#{") || value.contains("${") ? null : value;
  }

  protected String[] getVariants(ProcessingContext context) {
    String userData = context.get(JsfComponentLibraryReferenceProvider.USER_DATA);
    return userData == null ? ArrayUtil.EMPTY_STRING_ARRAY : ArrayUtil.toStringArray(StringUtil.split(userData, ",", true, true));
  }

  @Override
  public PsiReference[] getReferencesByElement(PsiElement element, ProcessingContext context) {
    if (plainValue(element) == null) return PsiReference.EMPTY_ARRAY;
    final String[] variants = getVariants(context);
    return new PsiReference[]{new PsiReferenceBase<PsiElement>(element) {
      @Override
      public PsiElement resolve() {
        String value = getValue();
        return (myCheck == null ? Arrays.asList(variants).contains(value) : myCheck.test(value)) ? getElement() : null;
      }

      @Override
      public Object[] getVariants() {
        return variants;
      }
    }};
  }
}
