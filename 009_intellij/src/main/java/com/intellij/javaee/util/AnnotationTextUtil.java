package com.intellij.javaee.util;

import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiAnnotationMemberValue;
import com.intellij.psi.PsiClass;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds annotation texts.
 */
public class AnnotationTextUtil {
  /**
   * "@fqn(name = value, ...)" from name/value pairs (a null value leaves the attribute out), to replace the existing
   * annotation: an array value ("{..}") keeps the items the existing annotation already gives that attribute.
   */
  public static String createAnnotationText(PsiClass owner, String annotationFqn, boolean qualified, PsiAnnotation existing, String[] attributes) {
    StringBuilder result = new StringBuilder("@").append(annotationFqn);
    StringBuilder values = new StringBuilder();
    for (int i = 0; i + 1 < attributes.length; i += 2) {
      String value = attributes[i + 1];
      if (value == null) continue;
      PsiAnnotationMemberValue old = existing == null ? null : existing.findDeclaredAttributeValue(attributes[i]);
      if (old != null && value.startsWith("{")) {
        List<String> items = items(old.getText());
        for (String item : items(value)) {
          if (!items.contains(item)) items.add(item);
        }
        value = createStringArrayInitializer(items, new String[]{null, null});
      }
      if (values.length() > 0) values.append(", ");
      values.append(attributes[i]).append(" = ").append(value);
    }
    if (values.length() > 0) result.append('(').append(values).append(')');
    return result.toString();
  }

  /** The items of an array initializer's text ("{a, b}"), or the one value of a text without braces. */
  private static List<String> items(String text) {
    String t = text.trim();
    if (t.startsWith("{") && t.endsWith("}")) t = t.substring(1, t.length() - 1);
    List<String> result = new ArrayList<String>();
    for (String item : t.split(",")) {
      if (!item.trim().isEmpty()) result.add(item.trim());
    }
    return result;
  }

  /** "{a.B.class, c.D.class}" from names, each between the given prefix and suffix (null for none). */
  public static String createStringArrayInitializer(List<String> values, String[] prefixSuffix) {
    StringBuilder result = new StringBuilder("{");
    for (String value : values) {
      if (result.length() > 1) result.append(", ");
      if (prefixSuffix[0] != null) result.append(prefixSuffix[0]);
      result.append(value);
      if (prefixSuffix[1] != null) result.append(prefixSuffix[1]);
    }
    return result.append('}').toString();
  }
}
