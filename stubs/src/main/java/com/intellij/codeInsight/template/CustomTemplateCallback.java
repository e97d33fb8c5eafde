// Stand-in for the host's callback of a custom template (emmet) expansion: the place it expands at; templates are looked up among the registered ones.
package com.intellij.codeInsight.template;

import com.intellij.codeInsight.template.impl.TemplateImpl;
import com.intellij.codeInsight.template.impl.TemplateManagerImpl;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

public class CustomTemplateCallback {
  private final Editor myEditor;
  private final PsiFile myFile;
  private final int myOffset;

  public CustomTemplateCallback(Editor editor, PsiFile file, int offset) {
    myEditor = editor;
    myFile = file;
    myOffset = offset;
  }

  public Editor getEditor() {
    return myEditor;
  }

  public PsiFile getFile() {
    return myFile;
  }

  public int getOffset() {
    return myOffset;
  }

  public Project getProject() {
    return myFile.getProject();
  }

  /** The element at the offset (the one before it at the end of the file), or the file. */
  public PsiElement getContext() {
    PsiElement element = myFile.findElementAt(myOffset > 0 && myOffset >= myFile.getTextLength() ? myOffset - 1 : myOffset);
    return element != null ? element : myFile;
  }

  /** The template of the key that applies here, or null. */
  public TemplateImpl findApplicableTemplate(String key) {
    for (TemplateImpl template : TemplateManagerImpl.listApplicableTemplates(myFile, myOffset, false)) {
      if (template.getKey().equals(key)) return template;
    }
    return null;
  }
}
