// Stand-in for the host's live template settings: no templates are installed here, so none is found.
package com.intellij.codeInsight.template.impl;

public class TemplateSettings {
  private static final TemplateSettings ourInstance = new TemplateSettings();

  public static TemplateSettings getInstance() {
    return ourInstance;
  }

  public TemplateImpl getTemplate(String key, String group) {
    return null;
  }
}
