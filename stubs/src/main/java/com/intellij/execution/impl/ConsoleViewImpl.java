// Stand-in for the host's console view: an empty panel keeping the printed text (printed at once, so nothing is ever deferred),
// which the output of an attached process is printed to; its editor shows that text.
package com.intellij.execution.impl;

import com.intellij.execution.ui.ConsoleView;
import com.intellij.openapi.project.Project;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class ConsoleViewImpl implements ConsoleView, com.intellij.openapi.Disposable {
  private final Project myProject;
  private final boolean myViewer;
  private final JPanel myComponent = new JPanel();

  public ConsoleViewImpl(Project project, boolean viewer) {
    myProject = project;
    myViewer = viewer;
  }

  @Override
  public JComponent getComponent() {
    return myComponent;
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

  /** An editor over the text printed so far. */
  public com.intellij.openapi.editor.Editor getEditor() {
    com.intellij.openapi.editor.Document document = new com.intellij.openapi.editor.impl.DocumentImpl(getText());
    return new com.intellij.openapi.editor.Editor() {
      @Override
      public com.intellij.openapi.editor.Document getDocument() {
        return document;
      }

      @Override
      public com.intellij.openapi.editor.FoldingModel getFoldingModel() {
        return myFoldingModel;
      }
    };
  }

  @Override
  public void dispose() {
  }
}
