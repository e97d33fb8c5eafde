// Stand-in for the host's completion item of a live template.
package com.intellij.codeInsight.template.impl;

import com.intellij.codeInsight.lookup.LookupElement;

public class LiveTemplateLookupElement extends LookupElement {
  private final TemplateImpl myTemplate;

  public LiveTemplateLookupElement(TemplateImpl template) {
    myTemplate = template;
  }

  @Override
  public String getLookupString() {
    return myTemplate.getKey();
  }
}
