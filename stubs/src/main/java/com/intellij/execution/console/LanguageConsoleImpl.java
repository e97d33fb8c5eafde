// Stand-in for the host's language console: a prompt, an input document with a file of the console's language over its text and the console's file (made anew, with the old one's user data, when the text is set), and the printed output.
package com.intellij.execution.console;

import com.intellij.execution.impl.ConsoleViewImpl;
import com.intellij.lang.Language;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.ex.EditorEx;
import com.intellij.openapi.editor.impl.DocumentImpl;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class LanguageConsoleImpl extends ConsoleViewImpl {
  private final Project myProject;
  private Language myLanguage;
  private final JPanel myEditorComponent = new JPanel();
  private String myPrompt = "";
  private String myTitle;
  private VirtualFile myVirtualFile;
  private Document myDocument;
  private PsiFile myFile;
  /** The caret of the console's input editor, kept across the editors handed out. */
  private final com.intellij.openapi.editor.CaretModel myCaretModel = new com.intellij.openapi.editor.CaretModel();

  public LanguageConsoleImpl(Project project, String title, Language language) {
    super(project, true);
    myProject = project;
    myTitle = title;
    myLanguage = language;
    setInputText("");
  }

  /** A console over the file: its input in the language the file is read in. */
  public LanguageConsoleImpl(Project project, String title, VirtualFile file, boolean initComponents) {
    this(project, title, com.intellij.psi.LanguageSubstitutors.INSTANCE.substituteLanguage(
      ((com.intellij.openapi.fileTypes.LanguageFileType)file.getFileType()).getLanguage(), file, project));
    myVirtualFile = file;
    setInputText("");
  }

  /** The file the console was made over, if any. */
  public VirtualFile getVirtualFile() {
    return myVirtualFile;
  }

  /** Nothing to hide or show: the stand-in console's editor is not shown. */
  public void setConsoleEditorEnabled(boolean enabled) {
  }

  public Project getProject() {
    return myProject;
  }

  public String getTitle() {
    return myTitle;
  }

  public void setTitle(String title) {
    myTitle = title;
  }

  public Language getLanguage() {
    return myLanguage;
  }

  public void setPrompt(String prompt) {
    myPrompt = prompt;
  }

  public String getPrompt() {
    return myPrompt;
  }

  /** The file made anew keeps the user data of the one before. */
  public void setInputText(String text) {
    PsiFile old = myFile;
    myDocument = new DocumentImpl(text);
    com.intellij.lang.ParserDefinition definition = com.intellij.lang.LanguageParserDefinitions.INSTANCE.forLanguage(myLanguage);
    myFile = myVirtualFile == null || definition == null ? PsiFileFactory.getInstance(myProject).createFileFromText(myLanguage, text)
             : definition.createFile(new com.intellij.psi.SingleRootFileViewProvider(com.intellij.psi.PsiManager.getInstance(myProject), myVirtualFile, text, myLanguage));
    if (old instanceof com.intellij.openapi.util.UserDataHolderBase && myFile instanceof com.intellij.openapi.util.UserDataHolderBase) {
      ((com.intellij.openapi.util.UserDataHolderBase)old).copyUserDataTo((com.intellij.openapi.util.UserDataHolderBase)myFile);
    }
  }

  /** The input's file is made anew in the language. */
  public void setLanguage(Language language) {
    myLanguage = language;
    setInputText(myDocument.getText());
  }

  public PsiFile getFile() {
    return myFile;
  }

  public Document getEditorDocument() {
    return myDocument;
  }

  public EditorEx getConsoleEditor() {
    return new EditorEx() {
      @Override
      public com.intellij.openapi.editor.CaretModel getCaretModel() {
        return myCaretModel;
      }

      @Override
      public Project getProject() {
        return myProject;
      }

      @Override
      public com.intellij.openapi.vfs.VirtualFile getVirtualFile() {
        return myFile == null ? null : myFile.getVirtualFile();
      }

      @Override
      public Document getDocument() {
        return myDocument;
      }

      @Override
      public JComponent getComponent() {
        return myEditorComponent;
      }
    };
  }

  /** Prints the text into the console's output. */
  public void printToHistory(CharSequence text, com.intellij.openapi.editor.markup.TextAttributes attributes) {
    print(text.toString(), com.intellij.execution.ui.ConsoleViewContentType.NORMAL_OUTPUT);
  }

  public void addCurrentToHistory(TextRange textRange, boolean erase, boolean preserveMarkup) {
  }

  public void flushAllUiUpdates() {
  }

  /** The stand-in prints at once: nothing is queued. */
  public void queueUiUpdate(boolean forceScrollToEnd) {
  }

  /** The editor the user types in: the console's input editor. */
  public EditorEx getCurrentEditor() {
    return getConsoleEditor();
  }
}
