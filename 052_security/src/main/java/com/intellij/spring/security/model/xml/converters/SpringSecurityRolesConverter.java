/*
 * Keeps a role list attribute as its raw text and adds one role reference per non-blank
 * comma-separated name, so a value such as "ROLE_A, ROLE_B" yields two references, ROLE_A and
 * ROLE_B.
 */
package com.intellij.spring.security.model.xml.converters;

import com.intellij.openapi.module.Module;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.spring.security.references.SpringSecurityRolePsiReference;
import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.Converter;
import com.intellij.util.xml.CustomReferenceConverter;
import com.intellij.util.xml.GenericDomValue;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * A comma-separated list of roles, kept as written; each role name refers to the role.
 */
public class SpringSecurityRolesConverter extends Converter<String> implements CustomReferenceConverter<String> {
  /**
   * Both directions pass the text through unchanged, so any non-null text converts and the list
   * itself is never parsed here.
   */
  @Override
  public String fromString(String s, ConvertContext context) {
    return s;
  }

  @Override
  public String toString(String s, ConvertContext context) {
    return s;
  }

  @NotNull
  @Override
  public PsiReference[] createReferences(GenericDomValue<String> value, PsiElement element, ConvertContext context) {
    Module module = context.getModule();
    String text = value.getStringValue();
    // Without a module or a value there is nothing to resolve roles against, so no references are
    // made.
    if (module == null || text == null) return PsiReference.EMPTY_ARRAY;
    List<PsiReference> result = new ArrayList<>();
    for (String role : text.split(",")) {
      // Blank entries, as from "A,,B" or a trailing comma, are skipped; the index passed is the
      // count of references made so far, so blanks don't advance it.
      if (!role.trim().isEmpty()) result.add(createReference(element, module, role.trim(), result.size()));
    }
    return result.toArray(PsiReference.EMPTY_ARRAY);
  }

  /** The reference of the index-th role of the value. */
  protected PsiReference createReference(PsiElement element, @NotNull Module module, @NotNull String roleName, int index) {
    // The reference finds its own text range from where the name first occurs in the element's
    // value, and it is not soft.
    return new SpringSecurityRolePsiReference(element, roleName, module, false);
  }
}
