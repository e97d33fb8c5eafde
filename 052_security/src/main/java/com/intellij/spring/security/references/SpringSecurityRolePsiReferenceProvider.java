/*
 * Creates role references for Java string literals and XML attribute values through one shared
 * method. The two nested providers only pull the text out of their element and choose softness and
 * whether the text holds a comma-separated list; the XML provider is never soft.
 */
package com.intellij.spring.security.references;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.ElementManipulators;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiLiteralExpression;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.util.ProcessingContext;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Role references of Java string literals and XML attribute values.
 */
public class SpringSecurityRolePsiReferenceProvider {
  /** A role reference for the text (with several, for each comma-separated name); none outside a module. */
  @NotNull
  public static PsiReference[] getSecurityRolesReferences(@NotNull PsiElement element, String text, boolean soft, boolean several) {
    Module module = ModuleUtilCore.findModuleForPsiElement(element);
    if (module == null || text == null) return PsiReference.EMPTY_ARRAY;
    // Ranges are relative to the element and shifted by where its value starts, so the quotes are
    // skipped.
    int offset = ElementManipulators.getValueTextRange(element).getStartOffset();
    List<PsiReference> result = new ArrayList<>();
    int start = 0;
    // The limit of -1 keeps trailing empty parts, so adding each part's length plus one comma
    // keeps start aligned with the text.
    for (String part : several ? text.split(",", -1) : new String[]{text}) {
      String role = part.trim();
      if (!role.isEmpty()) {
        // For "A, B" in quotes (offset 1), the second part " B" starts at 2 and its name one
        // further, so B gets the range 4 to 5.
        int roleStart = offset + start + part.indexOf(role);
        result.add(new SpringSecurityRolePsiReference(element, new TextRange(roleStart, roleStart + role.length()), role, module, soft));
      }
      // Counts the part and its comma even when the part is blank, so later ranges stay right.
      start += part.length() + 1;
    }
    return result.toArray(PsiReference.EMPTY_ARRAY);
  }

  public static class PsiLiteralExpressionProvider extends PsiReferenceProvider {
    private final boolean mySoft;
    private final boolean mySeveral;

    public PsiLiteralExpressionProvider(boolean soft, boolean several) {
      mySoft = soft;
      mySeveral = several;
    }

    @NotNull
    @Override
    public PsiReference[] getReferencesByElement(@NotNull PsiElement element, @NotNull ProcessingContext context) {
      Object value = ((PsiLiteralExpression)element).getValue();
      // Non-string constants, such as numbers, give no references.
      return value instanceof String ? getSecurityRolesReferences(element, (String)value, mySoft, mySeveral) : PsiReference.EMPTY_ARRAY;
    }
  }

  public static class XmlAttributeValueProvider extends PsiReferenceProvider {
    private final boolean mySeveral;

    public XmlAttributeValueProvider(boolean several) {
      mySeveral = several;
    }

    @NotNull
    @Override
    public PsiReference[] getReferencesByElement(@NotNull PsiElement element, @NotNull ProcessingContext context) {
      // Attribute values always get non-soft references.
      return getSecurityRolesReferences(element, ((XmlAttributeValue)element).getValue(), false, mySeveral);
    }
  }
}
