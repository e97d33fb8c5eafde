// Stand-in for the Spring plug-in's placeholder helpers: the ranges of the texts between a prefix and the next suffix.
package com.intellij.spring.model.values;

import com.intellij.openapi.util.TextRange;

import java.util.LinkedHashSet;
import java.util.Set;

public class PlaceholderUtils {
  /** "a/{id}/{x}" with "{" and "}" gives the ranges of "id" and "x"; a prefix without a suffix after it gives none. */
  public static Set<TextRange> getPlaceholderRanges(String text, String prefix, String suffix) {
    Set<TextRange> result = new LinkedHashSet<>();
    for (int start = text.indexOf(prefix); start >= 0; start = text.indexOf(prefix, start + prefix.length())) {
      int end = text.indexOf(suffix, start + prefix.length());
      if (end < 0) break;
      result.add(new TextRange(start + prefix.length(), end));
    }
    return result;
  }
}
