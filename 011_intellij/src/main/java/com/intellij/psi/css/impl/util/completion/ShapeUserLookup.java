/*
 * Offers a rect(...) shape as a completion entry. Its two template hooks add the "rect(" and ")"
 * segments, its default value is four comma-separated zeros, and its unit suffix is empty, unlike
 * the numeric lookups.
 */
package com.intellij.psi.css.impl.util.completion;

import com.intellij.codeInsight.template.Template;
import com.intellij.psi.css.CssBundle;

/** Completion entry for a rect(...) shape. */
public class ShapeUserLookup extends MyUserLookupBase {
  @Override
  String getDefaultValue() {
    return "0, 0, 0, 0";
  }

  @Override
  public String getSuffix() {
    return "";
  }

  @Override
  void addAdditionalVariablesBefore(Template template) {
    template.addTextSegment("rect(");
  }

  @Override
  void addAdditionalVariablesAfter(Template template) {
    template.addTextSegment(")");
  }

  @Override
  public String getPresentation() {
    return CssBundle.message("shape.in.lookup");
  }
}
