// Stand-in for the host's text editor of a file with PSI: the provider's text editor over the file.
package com.intellij.openapi.fileEditor.impl.text;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.fileEditor.TextEditor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import javax.swing.JComponent;

/**
 * Passes every call to the editor the given provider creates, unlike the host's class, which is
 * itself a full text editor.
 */
public class PsiAwareTextEditorImpl implements TextEditor {
  private final TextEditor myDelegate;

  public PsiAwareTextEditorImpl(Project project, VirtualFile file, TextEditorProvider provider) {
    myDelegate = (TextEditor)provider.createEditor(project, file);
  }

  @Override
  public Editor getEditor() {
    return myDelegate.getEditor();
  }

  @Override
  public JComponent getComponent() {
    return myDelegate.getComponent();
  }

  @Override
  public JComponent getPreferredFocusedComponent() {
    return myDelegate.getPreferredFocusedComponent();
  }

  @Override
  public String getName() {
    return myDelegate.getName();
  }
}
