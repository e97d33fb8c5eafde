package com.intellij.javaee.util;

import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiClass;

import java.util.List;

/**
 * Builds annotation texts.
 */
public class AnnotationTextUtil {
  /**
   * "@fqn(name = value, ...)" from name/value pairs (a null value leaves the attribute out). The existing annotation is
   * replaced as a whole, so its other attributes are not kept.
   */
  public static String createAnnotationText(PsiClass owner, String annotationFqn, boolean qualified, PsiAnnotation existing, String[] attributes) {
    StringBuilder result = new StringBuilder("@").append(annotationFqn);
    StringBuilder values = new StringBuilder();
    for (int i = 0; i + 1 < attributes.length; i += 2) {
      if (attributes[i + 1] == null) continue;
      if (values.length() > 0) values.append(", ");
      values.append(attributes[i]).append(" = ").append(attributes[i + 1]);
    }
    if (values.length() > 0) result.append('(').append(values).append(')');
    return result.toString();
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
