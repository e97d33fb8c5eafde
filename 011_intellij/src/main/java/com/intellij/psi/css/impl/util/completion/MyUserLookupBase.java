package com.intellij.psi.css.impl.util.completion;

import com.intellij.codeInsight.template.Template;
import com.intellij.codeInsight.template.TemplateManager;
import com.intellij.codeInsight.template.impl.ConstantNode;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

/**
 * A completion entry that stands for a kind of value (a length, an angle, ...): choosing it starts a template of text
 * before, the value (its default first) and the suffix, and text after.
 */
public abstract class MyUserLookupBase {
  abstract String getDefaultValue();

  public abstract String getSuffix();

  public abstract String getPresentation();

  void addAdditionalVariablesBefore(Template template) {
  }

  void addAdditionalVariablesAfter(Template template) {
  }

  public boolean isValidValue(PsiElement element) {
    return true;
  }

  /** The template the entry inserts. */
  public Template createTemplate(Project project) {
    Template template = TemplateManager.getInstance(project).createTemplate("", "");
    addAdditionalVariablesBefore(template);
    template.addVariable("value", new ConstantNode(getDefaultValue()), true);
    template.addTextSegment(getSuffix());
    addAdditionalVariablesAfter(template);
    return template;
  }

  public void handleUserSelection(Editor editor, Project project) {
    TemplateManager.getInstance(project).startTemplate(editor, createTemplate(project));
  }

  /** Entries of one class stand for the same kind of value. */
  @Override
  public boolean equals(Object obj) {
    return obj != null && obj.getClass() == getClass();
  }

  @Override
  public int hashCode() {
    return getClass().hashCode();
  }

  @Override
  public String toString() {
    return getPresentation();
  }
}
