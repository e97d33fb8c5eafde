// Stand-in for the host's text editor provider (type id "text-editor"): a text editor over the file's document, with its markup, caret and viewer mode.
package com.intellij.openapi.fileEditor.impl.text;

import com.intellij.openapi.editor.CaretModel;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.EditorSettings;
import com.intellij.openapi.editor.ex.EditorEx;
import com.intellij.openapi.editor.impl.DocumentImpl;
import com.intellij.openapi.editor.markup.MarkupModel;
import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.fileEditor.TextEditor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.openapi.vfs.VirtualFile;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Takes any file, unlike the host's provider, which refuses directories and binary files. Its
 * editor is a bare model over the file's document, or over a new empty document where there is
 * none, and its component is a blank panel.
 */
public class TextEditorProvider implements com.intellij.openapi.fileEditor.FileEditorProvider {
  private static final TextEditorProvider INSTANCE = new TextEditorProvider();

  public static TextEditorProvider getInstance() {
    return INSTANCE;
  }

  @Override
  public boolean accept(Project project, VirtualFile file) {
    return true;
  }

  @Override
  public String getEditorTypeId() {
    return "text-editor";
  }

  @Override
  public FileEditor createEditor(final Project project, final VirtualFile file) {
    final Document fileDocument = com.intellij.openapi.fileEditor.FileDocumentManager.getInstance().getDocument(file);
    final Document document = fileDocument != null ? fileDocument : new DocumentImpl("");
    final MarkupModel markupModel = new MarkupModel(document);
    final CaretModel caretModel = new CaretModel();
    final EditorSettings settings = new EditorSettings();
    final JPanel component = new JPanel();
    final UserDataHolderBase userData = new UserDataHolderBase();
    final EditorEx editor = new EditorEx() {
      private JComponent header;
      private boolean viewer;

      @Override
      public boolean isViewer() {
        return viewer;
      }

      @Override
      public void setViewer(boolean isViewer) {
        viewer = isViewer;
      }

      @Override
      public VirtualFile getVirtualFile() {
        return file;
      }

      @Override
      public Project getProject() {
        return project;
      }

      @Override
      public Document getDocument() {
        return document;
      }

      @Override
      public MarkupModel getMarkupModel() {
        return markupModel;
      }

      @Override
      public CaretModel getCaretModel() {
        return caretModel;
      }

      @Override
      public EditorSettings getSettings() {
        return settings;
      }

      @Override
      public JComponent getComponent() {
        return component;
      }

      @Override
      public JComponent getHeaderComponent() {
        return header;
      }

      @Override
      public void setHeaderComponent(JComponent header) {
        this.header = header;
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
    return new TextEditor() {
      @Override
      public com.intellij.openapi.editor.Editor getEditor() {
        return editor;
      }

      @Override
      public JComponent getComponent() {
        return component;
      }

      @Override
      public JComponent getPreferredFocusedComponent() {
        return component;
      }

      @Override
      public String getName() {
        return "Text";
      }
    };
  }
}
