/*
 * Shows a read-only style editor with an SQL preview inside a collapsible "SQL Preview" section
 * whose open state is saved per caller key. When the data source is local, a header icon closes
 * the dialog, opens that source's console and appends the previewed query to it. Callers refresh
 * the text through updatePreview and read it back with getQuery.
 */
package com.intellij.database.view.ui;

import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.dialects.DatabaseDialect;
import com.intellij.database.editor.DatabaseEditorHelper;
import com.intellij.database.psi.DbDataSourceElement;
import com.intellij.database.view.DatabaseDialogsHelper;
import com.intellij.icons.AllIcons;
import com.intellij.ide.util.PropertiesComponent;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.command.CommandProcessor;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.EditorModificationUtil;
import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.fileEditor.TextEditor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.wm.IdeFocusManager;
import com.intellij.ui.EditorTextField;
import com.intellij.ui.HideableDecorator;
import com.intellij.ui.IdeBorderFactory;
import com.intellij.ui.components.JBLabel;
import com.intellij.util.ArrayUtil;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlPreviewPanel extends JPanel {
  private EditorTextField myPreviewEditor;

  public SqlPreviewPanel(@NotNull final Project project,
                         @NotNull DatabaseDialect dialect,
                         @NotNull final DbDataSourceElement dataSourceElement,
                         String query,
                         String propertyKey,
                         @NotNull final Runnable closeDialog) {
    super(new BorderLayout());
    myPreviewEditor = DatabaseDialogsHelper.createLanguageEditorArea(project, dialect, query);
    // The state is stored under the caller's key plus ".previewExpanded", for example
    // "x.previewExpanded" for key "x", and defaults to expanded.
    final String expansionProperty = propertyKey + ".previewExpanded";
    boolean isExpanded = PropertiesComponent.getInstance().getBoolean(expansionProperty, true);
    JComponent open = openInConsole(project, dataSourceElement.getDelegate(), closeDialog);
    // Overriding on and off saves the new expanded state each time the user toggles the section.
    HideableDecorator decorator = new HideableDecorator(this, "S&QL Preview", true, open) {
      @Override
      protected void on() {
        super.on();
        storeState();
      }

      @Override
      protected void off() {
        super.off();
        storeState();
      }

      private void storeState() {
        PropertiesComponent.getInstance().setValue(expansionProperty, String.valueOf(isExpanded()));
      }
    };
    decorator.setContentComponent(myPreviewEditor);
    decorator.setOn(isExpanded);
  }

  /**
   * Returns null, meaning no header icon, when the delegate is not a LocalDataSource.
   */
  @Nullable
  public JComponent openInConsole(final Project project, Object delegate, final Runnable closeDialog) {

    if (!(delegate instanceof LocalDataSource)) {
      return null;
    }

    final Object finalDelegate = delegate;
    String title = "Open query in console";
    JComponent openInConsole = new JBLabel(AllIcons.Actions.MoveTo2);
    openInConsole.setToolTipText(title);
    openInConsole.setBorder(IdeBorderFactory.createEmptyBorder());
    openInConsole.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    openInConsole.addMouseListener(new MouseAdapter() {
      @Override
      public void mouseClicked(@NotNull MouseEvent e) {
        // The dialog is closed first, then the console file for this data source is opened and
        // focused.
        closeDialog.run();
        VirtualFile file = DatabaseEditorHelper.getConsoleVirtualFile(project, (LocalDataSource)finalDelegate, null);
        FileEditor[] editors = FileEditorManager.getInstance(project).openFile(file, true);
        FileEditor fe = ArrayUtil.getFirstElement(editors);
        // Only a text editor can receive the query; other editor kinds are ignored.
        if (fe instanceof TextEditor) {
          final Editor ed = ((TextEditor)fe).getEditor();
          final IdeFocusManager fm = IdeFocusManager.getInstance(project);
          // Editing waits until pending focus changes finish, so it acts on the freshly opened
          // console editor.
          fm.doWhenFocusSettlesDown(new Runnable() {
            @Override
            public void run() {
              // Document changes need a write action and a command, which also makes the insertion
              // undoable under the title text.
              ApplicationManager.getApplication().runWriteAction(new Runnable() {
                @Override
                public void run() {
                  CommandProcessor.getInstance().executeCommand(project, new Runnable() {
                    @Override
                    public void run() {
                      Document document = ed.getDocument();
                      ed.getCaretModel().moveToOffset(document.getTextLength());
                      // Appends at the end; a newline is added only when the console already has
                      // text, so an empty console receives just the query, while "SELECT 1"
                      // becomes "SELECT 1", then a newline, then the query.
                      EditorModificationUtil.insertStringAtCaret(ed, (StringUtil.isEmpty(document.getText()) ? "" : "\n") + getQuery());
                    }
                  }, title, null);
                }
              });
              fm.requestFocus(ed.getContentComponent(), true);
            }
          });
        }
      }
    });
    return openInConsole;
  }

  public void updatePreview(String query) {
    // The editor may not exist yet, so scrolling and caret reset happen only when it does.
    myPreviewEditor.setText(query);
    Editor editor = myPreviewEditor.getEditor();
    if (editor != null) {
      // scroll to and move caret to the editor start
      editor.getScrollingModel().scrollVertically(0);
      editor.getCaretModel().moveToOffset(0);
    }
  }

  public String getQuery() {
    return myPreviewEditor.getText();
  }
}
