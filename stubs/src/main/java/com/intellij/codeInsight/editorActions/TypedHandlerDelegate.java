// Stand-in for the host's typed-character handler (extension typedHandler): a delegate may act on a typed character; plain: the base does nothing.
package com.intellij.codeInsight.editorActions;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

public abstract class TypedHandlerDelegate {
  public enum Result { STOP, CONTINUE, DEFAULT }

  /** After the character was put into the document: STOP keeps the later delegates from acting on it. */
  public Result charTyped(char c, Project project, Editor editor, PsiFile file) {
    return Result.CONTINUE;
  }
}
