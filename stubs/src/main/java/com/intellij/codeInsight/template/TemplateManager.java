// Stand-in for the host's live template manager: templates are made from text; starting one puts its text at the caret (variables as their names).
package com.intellij.codeInsight.template;

import com.intellij.codeInsight.template.impl.TemplateImpl;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;

public class TemplateManager {
  private static final TemplateManager ourInstance = new TemplateManager();

  public static TemplateManager getInstance(Project project) {
    return ourInstance;
  }

  public Template createTemplate(String key, String group) {
    return new TemplateImpl(key, group);
  }

  public Template createTemplate(String key, String group, String text) {
    return new TemplateImpl(key, text, group);
  }

  public void startTemplate(Editor editor, Template template) {
    if (editor == null || editor.getDocument() == null) return;
    int offset = editor.getCaretModel().getOffset();
    String text = template.getTemplateText().replace("$END$", "").replaceAll("\\$(\\w+)\\$", "$1");
    editor.getDocument().insertString(offset, text);
    editor.getCaretModel().moveToOffset(offset + text.length());
  }
}
