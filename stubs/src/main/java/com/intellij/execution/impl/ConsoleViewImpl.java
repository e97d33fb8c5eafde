// Stand-in for the host's console view: an empty panel keeping the printed text (printed at once, so nothing is ever deferred),
// which the output of an attached process is printed to; its editor (its data for EDITOR) shows that text and keeps its markup.
package com.intellij.execution.impl;

import com.intellij.execution.ui.ConsoleView;
import com.intellij.openapi.project.Project;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class ConsoleViewImpl extends JPanel implements ConsoleView, com.intellij.openapi.Disposable, com.intellij.openapi.actionSystem.DataProvider {
  private final Project myProject;
  private final boolean myViewer;

  public ConsoleViewImpl(Project project, boolean viewer) {
    myProject = project;
    myViewer = viewer;
  }

  @Override
  public JComponent getComponent() {
    return this;
  }

  public void setHelpId(String helpId) {
  }

  /** Printing is never deferred here, so there is nothing to flush. */
  public void flushDeferredText() {
  }

  public void scrollTo(int offset) {
  }

  /** The occurrence delta places off: none here. */
  protected com.intellij.ide.OccurenceNavigator.OccurenceInfo calcNextOccurrence(int delta) {
    return null;
  }

  /** The console's toolbar actions: none of its own. */
  public com.intellij.openapi.actionSystem.AnAction[] createConsoleActions() {
    return new com.intellij.openapi.actionSystem.AnAction[0];
  }

  @Override
  public Object getData(String dataId) {
    return com.intellij.openapi.actionSystem.CommonDataKeys.EDITOR.is(dataId) ? getEditor() : null;
  }

  private final StringBuilder myText = new StringBuilder();

  /** The printed text is kept, as the view shows it. */
  @Override
  public synchronized void print(String text, com.intellij.execution.ui.ConsoleViewContentType contentType) {
    myText.append(text);
  }

  public synchronized String getText() {
    return myText.toString();
  }

  public ConsoleViewImpl(Project project, com.intellij.psi.search.GlobalSearchScope searchScope, boolean viewer, boolean usePredefinedMessageFilter) {
    this(project, viewer);
  }

  @Override
  public void attachToProcess(com.intellij.execution.process.ProcessHandler processHandler) {
    processHandler.addProcessListener(new com.intellij.execution.process.ProcessAdapter() {
      @Override
      public void onTextAvailable(com.intellij.execution.process.ProcessEvent event, com.intellij.openapi.util.Key outputType) {
        print(event.getText(), outputType == com.intellij.execution.process.ProcessOutputTypes.STDERR
                               ? com.intellij.execution.ui.ConsoleViewContentType.ERROR_OUTPUT
                               : outputType == com.intellij.execution.process.ProcessOutputTypes.SYSTEM
                                 ? com.intellij.execution.ui.ConsoleViewContentType.SYSTEM_OUTPUT
                                 : com.intellij.execution.ui.ConsoleViewContentType.NORMAL_OUTPUT);
      }
    });
  }

  public synchronized void clear() {
    myText.setLength(0);
  }

  public synchronized int getContentSize() {
    return myText.length();
  }

  /** Printing is never deferred here. */
  public boolean isRunning() {
    return false;
  }

  public void performWhenNoDeferredOutput(Runnable runnable) {
    runnable.run();
  }

  public void scrollToEnd() {
  }

  private final com.intellij.openapi.editor.FoldingModel myFoldingModel = new com.intellij.openapi.editor.FoldingModel();
  private final com.intellij.openapi.editor.markup.MarkupModel myMarkupModel = new com.intellij.openapi.editor.markup.MarkupModel();
  private final com.intellij.openapi.editor.Editor myEditor = new com.intellij.openapi.editor.Editor() {
    @Override
    public com.intellij.openapi.editor.Document getDocument() {
      return new com.intellij.openapi.editor.impl.DocumentImpl(getText());
    }

    @Override
    public com.intellij.openapi.editor.FoldingModel getFoldingModel() {
      return myFoldingModel;
    }

    @Override
    public com.intellij.openapi.editor.markup.MarkupModel getMarkupModel() {
      return myMarkupModel;
    }
  };

  /** The editor over the text printed so far. */
  public com.intellij.openapi.editor.Editor getEditor() {
    return myEditor;
  }

  @Override
  public void dispose() {
  }
}
