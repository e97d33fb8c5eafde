/*
 * Completes a CSS angle value through a live template by overriding MyUserLookupBase hooks. The
 * value itself starts empty and is followed by an editable "suffixes" variable, which defaults to
 * deg and offers every entry of CssSuffixes.ANGLE_SUFFIXES as a choice. Instances hold no state,
 * so equals and hashCode treat them all as one value.
 */
package com.intellij.psi.css.impl.util.completion;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.codeInsight.template.Expression;
import com.intellij.codeInsight.template.ExpressionContext;
import com.intellij.codeInsight.template.Result;
import com.intellij.codeInsight.template.Template;
import com.intellij.codeInsight.template.TextResult;
import com.intellij.psi.css.CssBundle;
import com.intellij.psi.css.util.CssSuffixes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class AngleUserLookup extends MyUserLookupBase {
  @NonNls private static final String DEFAULT_SUFFIX = "deg";

  @Override
  @NotNull
  String getDefaultValue() {
    return "";
  }

  @Override
  public String getSuffix() {
    return "";
  }

  String getDefaultSuffix() {
    return DEFAULT_SUFFIX;
  }

  /**
   * Exact, case-sensitive membership test against the angle suffix list, so "deg" matches but
   * "DEG" only does if the list itself contains it.
   */
  public static boolean isAngleSuffix(@NotNull String s) {
    return Arrays.asList(CssSuffixes.ANGLE_SUFFIXES).contains(s);
  }

  @Override
  void addAdditionalVariablesAfter(final Template template) {
    // One TextResult is built up front and returned on every evaluation, so the variable resolves
    // to the default suffix until the user picks another item.
    TextResult textResult = new TextResult(getDefaultSuffix());
    Expression expression = new Expression() {
      public Result calculateResult(ExpressionContext context) {
        return textResult;
      }

      public Result calculateQuickResult(ExpressionContext context) {
        return null;
      }

      public LookupElement[] calculateLookupItems(ExpressionContext context) {
        return getLookupItems();
      }
    };

    // The same expression serves as both the value expression and the default-value expression.
    template.addVariable("suffixes", expression, expression, true);
  }

  String[] getSuffices() {
    return CssSuffixes.ANGLE_SUFFIXES;
  }

  private LookupElement[] getLookupItems() {
    List<LookupElement> result = new ArrayList<LookupElement>();
    for (String suffix : getSuffices()) {
      result.add(LookupElementBuilder.create(suffix));
    }
    return result.toArray(new LookupElement[result.size()]);
  }

  @Override
  public String getPresentation() {
    return CssBundle.message("angle.in.lookup");
  }

  @Override
  public boolean equals(Object obj) {
    if (obj instanceof AngleUserLookup) {
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    return AngleUserLookup.class.hashCode();
  }
}
