package com.jetbrains.php.framework.ui;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.process.OSProcessHandler;
import com.intellij.execution.process.ProcessAdapter;
import com.intellij.execution.process.ProcessEvent;
import com.intellij.execution.ui.ConsoleViewContentType;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CustomShortcutSet;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.ui.EditorTextField;
import com.intellij.ui.content.ContentManager;
import com.jetbrains.php.FrameworkBundle;
import com.jetbrains.php.framework.FrameworkCommandHistoryList;
import com.jetbrains.php.framework.FrameworkRunConsoleAction;
import com.jetbrains.php.framework.FrameworkGenerationVfsListener;
import com.jetbrains.php.framework.FrameworkUtils;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The console tool window's content: the command input field and the consoles the commands print into. Enter runs the
 * typed command in the current console (also from the Run Command popup); when it ends, the project's folder is refreshed and the files it made are
 * offered to the VCS.
 */
public class FrameworkToolWindowComponent extends JPanel {
  private final Project myProject;
  private final JTabbedPane myTabs = new JTabbedPane();
  private final List<FrameworkConsoleViewImpl> myConsoles = new ArrayList<FrameworkConsoleViewImpl>();
  private final Map<FrameworkConsoleViewImpl, OSProcessHandler> myProcesses = new HashMap<FrameworkConsoleViewImpl, OSProcessHandler>();
  private final List<OSProcessHandler> myRunningProcesses = new CopyOnWriteArrayList<OSProcessHandler>();
  private EditorTextField myTextField;

  public FrameworkToolWindowComponent(@NotNull Project project) {
    super(new BorderLayout());
    myProject = project;
    add(myTabs, BorderLayout.CENTER);
    createTextField();
  }

  private void createTextField() {
    if (myTextField != null) remove(myTextField);
    final EditorTextField field = FrameworkUiUtils.createEditorField(myProject, FrameworkCommandHistoryList.getInstance(myProject));
    myTextField = field;
    add(field, BorderLayout.NORTH);
  }

  /**
   * Enter in a command input (the tool window's or the Run Command popup's) runs the typed command in the tool window's
   * current console; the popup, found on the input's document, is closed (the settings applied again).
   */
  static void runCommandOnEnter(@NotNull final Project project, @NotNull final EditorTextField field) {
    new AnAction() {
      @Override
      public void actionPerformed(AnActionEvent e) {
        String text = field.getText();
        ToolWindow toolWindow = FrameworkUiUtils.getOrRegisterToolWindow(project);
        if (field.getDocument().getUserData(FrameworkRunConsoleAction.FRAMEWORK_COMMAND_POPUP_IN_DOCUMENT_KEY) != null) {
          FrameworkRunConsoleAction.applyConsoleSettings(project, null, false, false);
        }
        getToolWindowComponent(toolWindow.getContentManager()).executeCommand(text);
      }
    }.registerCustomShortcutSet(new CustomShortcutSet(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0)), field);
  }

  public static FrameworkToolWindowComponent getToolWindowComponent(@NotNull ContentManager contentManager) {
    return (FrameworkToolWindowComponent)contentManager.getContents()[0].getComponent();
  }

  public FrameworkConsoleViewImpl createAndAddConsole(@NotNull Project project, String title) {
    FrameworkConsoleViewImpl console = new FrameworkConsoleViewImpl(project, false, this);
    myConsoles.add(console);
    myTabs.addTab(title, console.getComponent());
    myTabs.setSelectedIndex(myTabs.getTabCount() - 1);
    return console;
  }

  /** The console commands print into: the selected one. */
  @Nullable
  public FrameworkConsoleViewImpl getCurrentConsole() {
    int index = myTabs.getSelectedIndex();
    return index < 0 ? null : myConsoles.get(index);
  }

  /**
   * Runs the command in the current console (the history keeps it); a command that cannot be started prints its error
   * there.
   */
  public void executeCommand(@NotNull String commandText) {
    if (StringUtil.isEmptyOrSpaces(commandText)) return;
    FrameworkConsoleViewImpl console = getCurrentConsole();
    if (console == null) console = createAndAddConsole(myProject, FrameworkBundle.message("framework.console.tab.title.commands.output.0", ""));
    FrameworkCommandHistoryList.getInstance(myProject).add(commandText, null);
    console.printCommandStartSign();
    console.print(commandText + "\n", ConsoleViewContentType.USER_INPUT);
    try {
      final OSProcessHandler handler = FrameworkUtils.startCommand(myProject, commandText);
      myProcesses.put(console, handler);
      myRunningProcesses.add(handler);
      handler.addProcessListener(new ProcessAdapter() {
        @Override
        public void processTerminated(ProcessEvent event) {
          myRunningProcesses.remove(handler);
          if (myProject.getBaseDir() != null) {
            FrameworkGenerationVfsListener.performVfsRefreshNotifyingVcs(myProject, null, ModalityState.defaultModalityState(),
                                                                         myProject.getBaseDir());
          }
        }
      });
      console.attachToProcess(handler);
      handler.startNotify();
    }
    catch (ExecutionException e) {
      console.print(e.getMessage() + "\n", ConsoleViewContentType.ERROR_OUTPUT);
    }
  }

  @Nullable
  public OSProcessHandler getProcessHandler(FrameworkConsoleViewImpl console) {
    return myProcesses.get(console);
  }

  /** Stops the commands still running; closing may go on. */
  public boolean tryToCloseProcesses() {
    for (OSProcessHandler handler : myRunningProcesses) {
      if (!handler.isProcessTerminated()) handler.destroyProcess();
    }
    return true;
  }

  public void setTextFieldVisible(boolean visible) {
    myTextField.setVisible(visible);
  }

  public void setText(String text) {
    myTextField.setText(text);
  }

  public void selectAllAndMoveCaret() {
    myTextField.selectAll();
  }

  public void requestFocusInEditor(Project project) {
    myTextField.requestFocusInWindow();
  }

  /** Makes the input field anew (its editor is made again). */
  public void cleaEditorCache() {
    String text = myTextField.getText();
    createTextField();
    myTextField.setText(text);
    revalidate();
  }

  public EditorTextField getTextField() {
    return myTextField;
  }
}
