// Stand-in for the host's editor over an injected file: the file it shows.
package com.intellij.injected.editor;

public interface EditorWindow extends com.intellij.openapi.editor.Editor {
  /** The editor of the file the injected text lies in. */
  default com.intellij.openapi.editor.Editor getDelegate() {
    return null;
  }

  default com.intellij.psi.PsiFile getInjectedFile() {
    return null;
  }
}
