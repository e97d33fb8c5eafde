/*
 * Converts a comma-separated access attribute to and from a list of strings, and gathers PSI
 * references for it from registered contributor extensions. The DOM layer calls fromString and
 * toString for the value and createReferences for navigation, and every contributor's references
 * end up in one merged array.
 */
package com.intellij.spring.integration.model.xml.security;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.util.ArrayUtil;
import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.Converter;
import com.intellij.util.xml.CustomReferenceConverter;
import com.intellij.util.xml.GenericDomValue;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AccessAttributeConverter extends Converter<List<String>> implements CustomReferenceConverter<List<String>> {

  /**
   * A missing attribute yields an empty list instead of null; for example "ROLE_A,ROLE_B" splits
   * into two entries.
   */
  public List<String> fromString(@Nullable @NonNls String s, ConvertContext context) {
    return s==null ? Collections.<String>emptyList() : StringUtil.split(s, ",");
  }

  /**
   * A null list stays null, and other lists are joined back with commas.
   */
  public String toString(@Nullable List<String> strings, ConvertContext context) {
    return strings==null ? null : StringUtil.join(strings,",");
  }

  @NotNull
  public PsiReference[] createReferences(GenericDomValue<List<String>> value, PsiElement element, ConvertContext context) {
    // Starting from the empty array means that with no contributors the result is still a
    // non-null, empty array.
    PsiReference[] ret = PsiReference.EMPTY_ARRAY;
    for (AccessAttributeContributor contributor : Extensions.getExtensions(EP_NAME)) {
      // Each contributor's array is appended to the result, with no de-duplication.
      ret = ArrayUtil.mergeArrays(ret, contributor.getReferences(context, element), PsiReference.ARRAY_FACTORY);
    }
    return ret;
  }

  /**
   * Extension point type for code that supplies references for the access attribute;
   * implementations must return a non-null array.
   */
  public static abstract class AccessAttributeContributor {
    @NotNull public abstract PsiReference[] getReferences(@NotNull ConvertContext context, PsiElement element);
  }

  public static final ExtensionPointName<AccessAttributeContributor> EP_NAME = ExtensionPointName.create("com.intellij.spring.integration.security.accessAttributeContributor");

}
