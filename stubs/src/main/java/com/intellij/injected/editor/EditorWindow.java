// Stand-in for the host's editor over an injected file: the file it shows.
package com.intellij.injected.editor;

public interface EditorWindow extends com.intellij.openapi.editor.Editor {
  default com.intellij.psi.PsiFile getInjectedFile() {
    return null;
  }
}
