// Stand-in for the host's editor field of a language: the document creator makes the field's PSI file (customized by a simple creator) once.
package com.intellij.ui;

import com.intellij.lang.Language;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.impl.DocumentImpl;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;

public class LanguageTextField extends EditorTextField {
  public LanguageTextField(Language language, Project project, String value, DocumentCreator documentCreator, boolean oneLineMode) {
    super(value, project);
    if (documentCreator != null && project != null) documentCreator.createDocument(value, language, project);
  }

  public interface DocumentCreator {
    Document createDocument(String value, Language language, Project project);
  }

  /** Makes a file of the text in the language and lets the subclass customize it. */
  public static class SimpleDocumentCreator implements DocumentCreator {
    @Override
    public Document createDocument(String value, Language language, Project project) {
      PsiFile file = PsiFileFactory.getInstance(project).createFileFromText("Dummy.txt", language, value);
      if (file != null) customizePsiFile(file);
      return new DocumentImpl(value);
    }

    public void customizePsiFile(PsiFile file) {
    }
  }
}
