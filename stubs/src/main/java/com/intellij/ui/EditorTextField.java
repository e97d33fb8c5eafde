// Stand-in for the host's one-line editor field: a panel over a document of its text (which keeps user data); its editor is made by createEditor when first asked for.
package com.intellij.ui;

import com.intellij.openapi.actionSystem.DataProvider;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.ex.EditorEx;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.openapi.vfs.VirtualFile;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Keeps the text in an in-memory document where every line spans 0 to the text's end; getEditor
 * builds one editor on first call, sharing that document and project, with no file and its own
 * user data. The panel shows nothing, and selectAll returns without selecting.
 */
public class EditorTextField extends JPanel implements DataProvider {
  private final Project myProject;
  private final FieldDocument myDocument;
  private EditorEx myEditor;

  public EditorTextField(String text, Project project) {
    super(new BorderLayout());
    myProject = project;
    myDocument = new FieldDocument(text);
  }

  public Project getProject() {
    return myProject;
  }

  public Document getDocument() {
    return myDocument;
  }

  public String getText() {
    return myDocument.getText();
  }

  public void setText(String text) {
    myDocument.setText(text);
  }

  public void selectAll() {
  }

  public void ensureWillComputePreferredSize() {
  }

  protected boolean isOneLineMode() {
    return false;
  }

  /** The field's editor, made when first asked for. */
  public Editor getEditor() {
    if (myEditor == null) myEditor = createEditor();
    return myEditor;
  }

  protected EditorEx createEditor() {
    final JPanel content = new JPanel();
    final UserDataHolderBase userData = new UserDataHolderBase();
    return new EditorEx() {
      @Override
      public VirtualFile getVirtualFile() {
        return null;
      }

      @Override
      public Document getDocument() {
        return myDocument;
      }

      @Override
      public Project getProject() {
        return myProject;
      }

      @Override
      public JComponent getComponent() {
        return content;
      }

      @Override
      public <T> T getUserData(Key<T> key) {
        return userData.getUserData(key);
      }

      @Override
      public <T> void putUserData(Key<T> key, T value) {
        userData.putUserData(key, value);
      }
    };
  }

  @Override
  public Object getData(String dataId) {
    return null;
  }

  private static final class FieldDocument extends UserDataHolderBase implements Document {
    private String myText;

    FieldDocument(String text) {
      myText = text == null ? "" : text;
    }

    @Override
    public String getText() {
      return myText;
    }

    @Override
    public void setText(CharSequence text) {
      myText = text.toString();
    }

    @Override
    public int getLineStartOffset(int line) {
      return 0;
    }

    @Override
    public int getLineEndOffset(int line) {
      return myText.length();
    }
  }
}
