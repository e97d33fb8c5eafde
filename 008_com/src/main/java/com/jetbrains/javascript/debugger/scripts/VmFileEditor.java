/*
 * Opens a script held by a running JavaScript VM as an editor tab, showing a loading panel while
 * its text is fetched. The constructor takes the debug processes of the project in turn and picks
 * the first whose Vm has not already rejected a source request for the script, then starts the
 * download. When the file arrives, a standard text editor is created and placed inside the panel,
 * and selection, focus and disposal calls are passed on to it. If no process qualifies, or the
 * download is rejected, the editor reports itself invalid.
 */
package com.jetbrains.javascript.debugger.scripts;

import com.intellij.javascript.debugger.impl.JSDebugProcess;
import com.intellij.openapi.fileEditor.TextEditor;
import com.intellij.openapi.fileEditor.impl.BaseRemoteFileEditor;
import com.intellij.openapi.fileEditor.impl.text.TextEditorProvider;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.AsyncResult;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.ui.components.JBLoadingPanel;
import com.intellij.util.ui.UIUtil;
import com.intellij.xdebugger.XDebuggerManager;

import java.awt.BorderLayout;

import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.debugger.DebuggerViewSupport;
import org.jetbrains.debugger.Vm;

class VmFileEditor extends BaseRemoteFileEditor {
  /**
   * Stays null until the download completes, which is why every use of it checks for null first.
   */
  private TextEditor textEditor;

  private final JBLoadingPanel loadingPanel;
  /**
   * Can be cleared from a download callback; volatile, so readers on other threads see the change.
   */
  private volatile boolean isValid = true;

  public VmFileEditor(@NotNull Project project, @NotNull VmScriptFile scriptFile) {
    super(project);

    // The panel is tied to this editor's lifetime, and 300 is the delay in milliseconds before the
    // loading indicator appears.
    loadingPanel = new JBLoadingPanel(new BorderLayout(), this, 300);
    loadingPanel.startLoading();

    // look up a debug process whose Vm can provide the script source and start downloading it
    for (JSDebugProcess<?> debugProcess : XDebuggerManager.getInstance(project).getDebugProcesses(JSDebugProcess.class)) {
      DebuggerViewSupport viewSupport = debugProcess.getDebuggerViewSupport();
      if (viewSupport == null) {
        continue;
      }

      Vm vm = viewSupport.getVm();
      if (vm == null) {
        continue;
      }
      AsyncResult<String> sourceResult = vm.getScriptManager().getSource(scriptFile.getScript());
      // Only a result that is already rejected skips a process; a result that is still pending
      // counts as usable.
      if (!sourceResult.isRejected()) {
        download(scriptFile, viewSupport);
        return;
      }
    }

    // Reached only when no debug process qualified, so the editor stays empty and invalid.
    loadingPanel.stopLoading();
    isValid = false;
  }

  private void download(@NotNull VmScriptFile scriptFile, @NotNull DebuggerViewSupport debugProcess) {
    Scripts.ensureDownloaded(scriptFile, debugProcess).doWhenDone(new ConsumerOnEdt<VirtualFile>(myProject) {
      @Override
      public void consume(@NotNull Project project, VirtualFile file) {
        // Runs on success only; the inner editor is built on the downloaded virtual file, and this
        // editor listens to its property changes.
        textEditor = (TextEditor)TextEditorProvider.getInstance().createEditor(project, file);
        contentLoaded();
        textEditor.addPropertyChangeListener(VmFileEditor.this);
        loadingPanel.add(textEditor.getComponent());
      }
    }).doWhenProcessed(new Runnable() {
      @Override
      public void run() {
        loadingPanel.stopLoading();
      }
    }).doWhenRejected(new Runnable() {
      @Override
      public void run() {
        isValid = false;
        VmFileEditor.this.contentRejected();
      }
    });
  }

  public boolean isValid() {
    return isValid;
  }

  @NotNull
  public JComponent getComponent() {
    //noinspection ConstantConditions
    return loadingPanel;
  }

  @Nullable
  public JComponent getPreferredFocusedComponent() {
    // Before the download finishes, focus goes to the loading panel.
    return textEditor == null ? loadingPanel : textEditor.getPreferredFocusedComponent();
  }

  @NotNull
  public String getName() {
    //noinspection ConstantConditions
    return "Vm";
  }

  @Override
  public void selectNotify() {
    // Deferred and null-checked because the tab can be selected before the inner editor exists.
    UIUtil.invokeLaterIfNeeded(new Runnable() {
      @Override
      public void run() {
        if (textEditor != null) {
          textEditor.selectNotify();
        }
      }
    });
  }

  @Override
  public void deselectNotify() {
    UIUtil.invokeLaterIfNeeded(new Runnable() {
      @Override
      public void run() {
        if (textEditor != null) {
          textEditor.deselectNotify();
        }
      }
    });
  }

  @Override
  @Nullable
  protected TextEditor getTextEditor() {
    return textEditor;
  }

  @Override
  public void dispose() {
    // The inner editor is disposed explicitly, since it is created here and not registered with
    // Disposer.
    super.dispose();
    if (textEditor != null) {
      Disposer.dispose(textEditor);
    }
  }
}
