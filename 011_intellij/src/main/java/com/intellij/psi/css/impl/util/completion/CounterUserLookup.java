/*
 * Completes a CSS counter() value as a live template. Before the base lookup's variables it writes
 * "counter(", and after them it writes a comma, an editable list-type variable and a closing
 * parenthesis. The list-type variable defaults to disc and offers the LIST_TYPES names as lookup
 * items. The class holds no state, so all instances compare equal.
 */
package com.intellij.psi.css.impl.util.completion;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.codeInsight.template.Expression;
import com.intellij.codeInsight.template.ExpressionContext;
import com.intellij.codeInsight.template.Result;
import com.intellij.codeInsight.template.Template;
import com.intellij.codeInsight.template.TextResult;
import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssBundle;

import java.util.ArrayList;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class CounterUserLookup extends MyUserLookupBase {
  @NonNls private static final String DEFAULT_TYPE = "disc";

  /**
   * Choices for the list-type variable, in display order; DEFAULT_TYPE is listed first, so the
   * default is also the first lookup item.
   */
  @NonNls private static final String[] LIST_TYPES = new String[]{
          DEFAULT_TYPE,
          "circle",
          "square",
          "decimal",
          "decimal-leading-zero",
          "lower-roman",
          "upper-roman",
          "lower-greek",
          "lower-latin",
          "upper-latin",
          "armenian",
          "georgian",
          "lower-alpha",
          "upper-alpha",
          "none"
  };

  @Override
  @NotNull
  String getDefaultValue() {
    return "";
  }

  @Override
  public String getSuffix() {
    return "";
  }

  @Override
  public String getPresentation() {
    return CssBundle.message("counter.in.lookup");
  }

  @Override
  void addAdditionalVariablesBefore(Template template) {
    template.addTextSegment("counter(");
  }

  @Override
  void addAdditionalVariablesAfter(Template template) {
    Expression expression = new Expression() {
      public Result calculateResult(ExpressionContext context) {
        // A fresh TextResult is built on each call, always holding disc.
        return new TextResult(DEFAULT_TYPE);
      }

      public Result calculateQuickResult(ExpressionContext context) {
        return null;
      }

      public LookupElement[] calculateLookupItems(ExpressionContext context) {
        return getLookupItems();
      }
    };

    // Added in this order, the pieces read ",disc)" right after whatever the template already
    // holds, with disc left editable.
    template.addTextSegment(",");
    template.addVariable("list-type", expression, expression, true);
    template.addTextSegment(")");
  }

  private static LookupElement[] getLookupItems() {
    ArrayList<LookupElement> result = new ArrayList<LookupElement>();
    for (String list_type : LIST_TYPES) {
      result.add(LookupElementBuilder.create(list_type));
    }
    return result.toArray(new LookupElement[result.size()]);
  }

  @Override
  public boolean isValidValue(@NotNull PsiElement element) {
    return true;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj instanceof CounterUserLookup) {
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    return CounterUserLookup.class.hashCode();
  }
}
