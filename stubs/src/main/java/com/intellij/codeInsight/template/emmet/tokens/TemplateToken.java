// Stand-in for the host's emmet token of a template key; the template is set when the key is resolved.
package com.intellij.codeInsight.template.emmet.tokens;

import com.intellij.codeInsight.template.CustomTemplateCallback;
import com.intellij.codeInsight.template.impl.TemplateImpl;

public class TemplateToken extends ZenCodingToken {
  private final String myKey;
  private TemplateImpl myTemplate;

  public TemplateToken(String key) {
    myKey = key;
  }

  public String getKey() {
    return myKey;
  }

  public TemplateImpl getTemplate() {
    return myTemplate;
  }

  public void setTemplate(TemplateImpl template, CustomTemplateCallback callback) {
    myTemplate = template;
  }
}
