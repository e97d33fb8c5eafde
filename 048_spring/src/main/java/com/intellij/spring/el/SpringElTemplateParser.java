package com.intellij.spring.el;

import com.intellij.openapi.util.TextRange;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the SpEL expressions of a template text: the text inside each "#{…}", where braces nest and quoted strings may
 * hold braces; an expression that is not closed is not taken.
 */
public class SpringElTemplateParser {
  /** "a #{b.c} d #{ {1,2} }" gives the ranges of "b.c" and " {1,2} ". */
  public static List<TextRange> parse(String text) {
    List<TextRange> result = new ArrayList<>();
    int start = text.indexOf("#{");
    while (start >= 0) {
      int depth = 1;
      char quote = 0;
      int i = start + 2;
      for (; i < text.length() && depth > 0; i++) {
        char c = text.charAt(i);
        if (quote != 0) {
          if (c == quote) quote = 0;
        }
        else if (c == '\'' || c == '"') quote = c;
        else if (c == '{') depth++;
        else if (c == '}') depth--;
      }
      if (depth > 0) break;
      result.add(new TextRange(start + 2, i - 1));
      start = text.indexOf("#{", i);
    }
    return result;
  }
}
