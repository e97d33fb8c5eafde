/*
 * Offers a url(...) as a completion entry. Its two template hooks add the "url(" and ")" text
 * segments, and both its default value and its unit suffix are empty strings.
 */
package com.intellij.psi.css.impl.util.completion;

import com.intellij.codeInsight.template.Template;
import com.intellij.psi.css.CssBundle;

/** Completion entry for a url(...). */
public class UriUserLookup extends MyUserLookupBase {
  @Override
  String getDefaultValue() {
    return "";
  }

  @Override
  public String getSuffix() {
    return "";
  }

  @Override
  void addAdditionalVariablesBefore(Template template) {
    template.addTextSegment("url(");
  }

  @Override
  void addAdditionalVariablesAfter(Template template) {
    template.addTextSegment(")");
  }

  @Override
  public String getPresentation() {
    return CssBundle.message("uri.in.lookup");
  }
}
