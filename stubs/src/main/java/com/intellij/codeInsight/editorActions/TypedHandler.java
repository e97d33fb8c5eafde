// Stand-in for the host's typing action: the character goes into the document at the caret, then the registered typed handlers are asked in turn.
package com.intellij.codeInsight.editorActions;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.psi.PsiFile;

public final class TypedHandler {
  private static final ExtensionPointName<TypedHandlerDelegate> EP_NAME = ExtensionPointName.create("com.intellij.typedHandler");

  private TypedHandler() {
  }

  public static void type(Editor editor, PsiFile file, char c) {
    int offset = editor.getCaretModel().getOffset();
    editor.getDocument().insertString(offset, String.valueOf(c));
    editor.getCaretModel().moveToOffset(offset + 1);
    for (TypedHandlerDelegate delegate : EP_NAME.getExtensionList()) {
      if (delegate.charTyped(c, file.getProject(), editor, file) == TypedHandlerDelegate.Result.STOP) return;
    }
  }
}
