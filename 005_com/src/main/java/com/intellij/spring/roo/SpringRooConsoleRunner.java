/*
 * Runs the Roo shell from the configured home as an external process in a tool-window console, and
 * shares that one process between user commands, tab completion and help lookups. A volatile
 * State, changed under the myCompletionResults monitor, tells the output handler where each chunk
 * goes. While STARTING or EXECUTING it is echoed to the console and passed to the synchronizer,
 * while COMPLETING it feeds the completion results, and while GETTING_DOCUMENTATION it is
 * collected as documentation. complete() and getDocumentation() send text to the shell, then wait
 * up to 500 ms until the handler sees a prompt or a "**" line and notifies. initAndRun() stores
 * the runner on the console file so the documentation provider can reach it.
 */
package com.intellij.spring.roo;

import com.intellij.codeInsight.completion.actions.CodeCompletionAction;
import com.intellij.execution.ExecutionException;
import com.intellij.execution.Executor;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.console.ConsoleHistoryController;
import com.intellij.execution.console.LanguageConsoleImpl;
import com.intellij.execution.console.LanguageConsoleViewImpl;
import com.intellij.execution.process.ColoredProcessHandler;
import com.intellij.execution.process.OSProcessHandler;
import com.intellij.execution.process.ProcessOutputTypes;
import com.intellij.execution.runners.AbstractConsoleRunnerWithHistory;
import com.intellij.execution.runners.ConsoleExecuteActionHandler;
import com.intellij.execution.ui.RunContentDescriptor;
import com.intellij.icons.AllIcons;
import com.intellij.ide.CommonActionsManager;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CustomShortcutSet;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.actionSystem.ToggleAction;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.options.ShowSettingsUtil;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.project.DumbAwareAction;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.wm.IdeFocusManager;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ToolWindowAnchor;
import com.intellij.openapi.wm.ToolWindowManager;
import com.intellij.spring.roo.language.RooLanguage;
import com.intellij.spring.roo.sync.RooSynchronizer;
import com.intellij.ui.content.Content;
import com.intellij.ui.content.ContentFactory;

import icons.SpringRooIcons;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.KeyStroke;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SpringRooConsoleRunner extends AbstractConsoleRunnerWithHistory {
  /**
   * Attached to the console's PSI file in initAndRun(), and read back by the documentation
   * provider.
   */
  public static final Key<SpringRooConsoleRunner> ROO_CONSOLE_KEY = Key.create("roo.console");

  public static final String SPRING_ROO_CONSOLE = "Spring Roo Console";
  private static final String ROO_PROMPT = "roo> ";
  private static final String ROO_CONSOLE = "Roo Console";
  /**
   * 200 characters of code 8 (backspace), sent right after a completion request to erase the typed
   * text from the shell's input line.
   */
  private static final String BACKSPACES;
  /**
   * Written by caller threads and read on the process output thread, hence volatile; the
   * transitions that must wake a waiter happen under the myCompletionResults monitor.
   */
  private volatile State myState = State.STARTING;
  /**
   * Holds completion and documentation output and doubles as the monitor that complete() and
   * getDocumentation() wait on.
   */
  private final RooCompletionResults myCompletionResults = new RooCompletionResults();
  private final String myRooHome;
  private final Module myModule;
  private final RooSynchronizer mySynchronizer;

  static {
    char[] chars = new char[200];
    for (int i = 0, charsLength = chars.length; i < charsLength; i++) {
      chars[i] = 8;
    }

    BACKSPACES = new String(chars);
  }

  /**
   * STARTING holds until the first prompt arrives, and READY means process output is neither shown
   * nor collected.
   */
  enum State {
    STARTING,
    READY,
    COMPLETING,
    GETTING_DOCUMENTATION,
    EXECUTING
  }

  public SpringRooConsoleRunner(@NotNull final Project project, @NotNull String rooHome, @NotNull Module module, @NotNull String workingDir) {
    super(project, SPRING_ROO_CONSOLE, workingDir);
    myRooHome = rooHome;
    myModule = module;
    mySynchronizer = new RooSynchronizer(module);
  }

  protected LanguageConsoleViewImpl createConsoleView() {
    return new LanguageConsoleViewImpl(getProject(), getConsoleTitle(), RooLanguage.INSTANCE);
  }

  protected Process createProcess() throws ExecutionException {
    final GeneralCommandLine commandLine = new GeneralCommandLine();
    commandLine.setPassParentEnvs(true);
    // ROO_OPTS is added on top of the inherited parent environment and carries getOptions().
    commandLine.setEnvParams(Collections.singletonMap("ROO_OPTS", getOptions()));
    commandLine.setExePath(getExePath(myRooHome));
    commandLine.setWorkDirectory(getWorkingDir());
    return commandLine.createProcess();
  }

  static String getExePath(final String rooHome) {
    // For example, home "h" gives "h/bin/roo.sh" on non-Windows systems and "h/bin/roo.bat" on
    // Windows.
    return rooHome + "/bin/" + (SystemInfo.isWindows ? "roo.bat" : "roo.sh");
  }

  protected String getOptions() {
    return "-Djline.WindowsTerminal.directConsole=false";
  }

  protected OSProcessHandler createProcessHandler(final Process process) {
    return new ColoredProcessHandler(process, null) {
      {
        // Marks the handler to be destroyed without a confirmation prompt when the console closes.
        putUserData(SILENTLY_DESTROY_ON_CLOSE, true);
      }

      // Routes each output chunk according to myState; the order of the checks below matters,
      // because a prompt resets the state before the routing decision is made.
      protected void textAvailable(final String text, final Key attributes) {
        if (attributes == ProcessOutputTypes.SYSTEM) return;
        if (attributes == ProcessOutputTypes.STDERR) return;

        // Output mentioning roobot.xml.zip is dropped in every state.
        if (text.contains("roobot.xml.zip")) return;

        //output of a non-standard type starting with "~." becomes the prompt
        if (attributes != ProcessOutputTypes.SYSTEM &&
            attributes != ProcessOutputTypes.STDOUT &&
            attributes != ProcessOutputTypes.STDERR &&
            text.startsWith("~.")) {
          getLanguageConsole().setPrompt(text);
          return;
        }

        String prompt = getRooPrompt(text);
        if (prompt != null) {
          // A prompt starting with a carriage return is the shell redrawing its line after Tab; it
          // only ends a pending completion and leaves the visible prompt unchanged.
          if (text.startsWith("\r")) {
            synchronized (myCompletionResults) {
              if (myState == State.COMPLETING) {
                myState = State.READY;
                myCompletionResults.notifyAll();
              }
            }
            return;
          }
          else {
            String oldPrompt = getLanguageConsole().getPrompt();
            // A current prompt without ">" is a prefix set from "~." output, so it is kept in
            // front. For example, "~.Foo " plus "roo> " becomes "~.Foo roo> " after trimming and
            // appending one space.
            if (oldPrompt != null && !oldPrompt.contains(">")) {
              prompt = oldPrompt + prompt;
            }
            getLanguageConsole().setPrompt(prompt.trim() + " ");
          }
        }
        synchronized (myCompletionResults) {
          // Any prompt, or a line starting with "**" during a help lookup, ends the wait of
          // complete() or getDocumentation(). Because the state becomes READY first, that chunk
          // itself is neither collected nor echoed.
          if (prompt != null || (myState == State.GETTING_DOCUMENTATION && text.trim().startsWith("**"))) {
            myState = State.READY;
            myCompletionResults.notifyAll();
          }

          if (myState == State.COMPLETING) {
            myCompletionResults.textAvailable(text);
            return; //do not show completion control output to the user
          }
          else if (myState == State.GETTING_DOCUMENTATION) {
            myCompletionResults.addDocumentation(text);
          }
        }

        // Only output from user commands or startup reaches the console and the synchronizer;
        // queueUiUpdate refreshes the console view afterwards.
        if (myState == State.EXECUTING || myState == State.STARTING) {
          super.textAvailable(text, attributes);
          mySynchronizer.processRooOutput(text);
          getLanguageConsole().queueUiUpdate(true);
        }
      }

      protected void destroyProcessImpl() {
        // Sends "quit" to the shell before the process is destroyed.
        getConsoleExecuteActionHandler().processLine("quit");
        super.destroyProcessImpl();
      }
    };
  }

  private void setState(final State state) {
    myState = state;
  }

  /**
   * Returns the text up to and including the first "roo> ", or null. For example, "\rroo> x" gives
   * "\rroo> ".
   */
  @Nullable
  private static String getRooPrompt(String text) {
    final int pos = text.indexOf(ROO_PROMPT);
    if (pos >= 0) {
      return text.substring(0, pos + ROO_PROMPT.length());
    }
    return null;
  }

  @NotNull
  protected ConsoleExecuteActionHandler createConsoleExecuteActionHandler() {
    ConsoleExecuteActionHandler handler = new ConsoleExecuteActionHandler(getProcessHandler(), true) {
      // Switching to EXECUTING under the monitor wakes any complete() or getDocumentation() wait
      // at once, so the user's command output is echoed rather than collected.
      public void runExecuteAction(final LanguageConsoleImpl languageConsole) {
        synchronized (myCompletionResults) {
          setState(State.EXECUTING);
          myCompletionResults.notifyAll();
        }
        super.runExecuteAction(languageConsole);
      }
    };
    // The handler does not add the current line to history itself; the ConsoleHistoryController,
    // keyed by "roo" and the module name, is installed on its history model.
    handler.setAddCurrentToHistory(false);
    new ConsoleHistoryController("roo", myModule.getName(), getLanguageConsole(), handler.getConsoleHistoryModel()).install();
    return handler;
  }

  /**
   * Runs after super.initAndRun() so the console editor exists. Tab is bound to code completion on
   * that editor component.
   */
  public void initAndRun() throws ExecutionException {
    super.initAndRun();
    final JComponent component = getLanguageConsole().getConsoleEditor().getComponent();
    final CustomShortcutSet shortcutSet = new CustomShortcutSet(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
    final AnAction action = new CodeCompletionAction();
    action.registerCustomShortcutSet(shortcutSet, component);
    getLanguageConsole().getFile().putUserData(ROO_CONSOLE_KEY, this);
  }

  /**
   * Builds the toolbar: execute, sync toggle, settings, close and help. The same list is added to
   * the group and also returned.
   */
  protected List<AnAction> fillToolBarActions(final DefaultActionGroup toolbarActions, final Executor defaultExecutor, final RunContentDescriptor contentDescriptor) {
    final ArrayList<AnAction> actionList = new ArrayList<AnAction>();
    actionList.add(createConsoleExecAction(getLanguageConsole(), getProcessHandler(), getConsoleExecuteActionHandler()));
    actionList.add(new SynchronizeToEditorAction());
    final DumbAwareAction configureRooAction = new DumbAwareAction(
      "Configure Roo", "Open Roo settings", AllIcons.General.Settings) {
      public void actionPerformed(@NotNull AnActionEvent e) {
        ShowSettingsUtil.getInstance().editConfigurable(getProject(), new RooConfigurable(getProject()));
      }
    };
    actionList.add(configureRooAction);
    // Takes the shortcut and presentation of the platform "CloseContent" action, then replaces the
    // icon, text and description.
    AnAction closeAction = new DumbAwareAction() {
      {
        copyFrom(ActionManager.getInstance().getAction("CloseContent"));
        Presentation presentation = getTemplatePresentation();
        presentation.setIcon(AllIcons.Actions.Cancel);
        presentation.setText("Close");
        presentation.setDescription(null);
      }

      public void actionPerformed(@NotNull AnActionEvent e) {
        // Quits the shell, removes this module's tab, and unregisters the tool window once no tabs
        // remain.
        getConsoleExecuteActionHandler().processLine("quit");
        final ToolWindowManager toolWindowManager = ToolWindowManager.getInstance(getProject());
        final ToolWindow toolWindow = toolWindowManager.getToolWindow(ROO_CONSOLE);
        if (toolWindow != null) {
          final Content content = toolWindow.getContentManager().findContent(getContentTitle());
          if (content != null) {
            toolWindow.getContentManager().removeContent(content, true);
          }

          if (toolWindow.getContentManager().getContentCount() == 0) {
            toolWindowManager.unregisterToolWindow(ROO_CONSOLE);
          }
        }
      }
    };
    actionList.add(closeAction);
    actionList.add(CommonActionsManager.getInstance().createHelpAction("Roo_Console_Tool_Window"));
    toolbarActions.addAll(actionList);
    return actionList;
  }

  /**
   * Tabs are named by module, so showConsole() reuses an existing tab with the same name instead
   * of adding a second one.
   */
  private String getContentTitle() {
    return myModule.getName();
  }

  /**
   * Creates the shared bottom tool window on first use, adds this runner's tab if missing, then
   * selects the tab and focuses the console editor once activation completes.
   */
  protected void showConsole(final Executor defaultExecutor, final RunContentDescriptor contentDescriptor) {
    ToolWindowManager manager = ToolWindowManager.getInstance(getProject());
    ToolWindow toolWindow = manager.getToolWindow(ROO_CONSOLE);
    if (toolWindow == null) {
      toolWindow = manager.registerToolWindow(ROO_CONSOLE, true, ToolWindowAnchor.BOTTOM);
      toolWindow.setIcon(SpringRooIcons.Roo);
    }
    Content content = toolWindow.getContentManager().findContent(getContentTitle());
    if (content == null) {
      content = ContentFactory.SERVICE.getInstance().createContent(contentDescriptor.getComponent(), getContentTitle(), false);
      content.setIcon(SpringRooIcons.Roo);
      toolWindow.getContentManager().addContent(content);
    }
    final Content finalContent = content;
    final ToolWindow finalToolWindow = toolWindow;
    toolWindow.activate(new Runnable() {
      public void run() {
        finalToolWindow.getContentManager().setSelectedContent(finalContent);
        IdeFocusManager.getInstance(getProject()).requestFocus(
          getLanguageConsole().getCurrentEditor().getContentComponent(), true);
      }
    });
  }

  /**
   * Resets to READY, clears old results and wakes any earlier waiter. It then sends only the first
   * line of the editor text followed by Tab, then BACKSPACES, and waits in COMPLETING for at most
   * 500 ms. Whatever was collected is returned, even after a timeout or an interrupt.
   */
  public RooCompletionResults complete() {
    String text = getLanguageConsole().getEditorDocument().getText();
    synchronized (myCompletionResults) {
      setState(State.READY);
      myCompletionResults.clear();
      myCompletionResults.notifyAll();
    }
    final int pos = text.indexOf('\n');
    if (pos >= 0) {
      text = text.substring(0, pos);
    }
    getConsoleExecuteActionHandler().sendText(text + "\t");
    getConsoleExecuteActionHandler().sendText(BACKSPACES);
    synchronized (myCompletionResults) {
      myState = State.COMPLETING;
      try {
        myCompletionResults.wait(500);
      }
      catch (InterruptedException ignore) {
      }
      finally {
        myState = State.READY;
      }
      return myCompletionResults;
    }
  }

  /**
   * Works like complete() but sends a "help" query and collects documentation text. For example,
   * "entity jpa --class" is cut to "entity jpa ", and "help entity jpa \n" is sent.
   */
  public String getDocumentation(String command) {
    synchronized (myCompletionResults) {
      setState(State.READY);
      myCompletionResults.clear();
      myCompletionResults.notifyAll();
    }

    if (command.equals("/*")) {
      myCompletionResults.setDocumentationPrefix(command);
      command = "";
    }
    final int index = command.indexOf("--");
    if (index >= 0) {
      command = command.substring(0, index);
    }
    getConsoleExecuteActionHandler().sendText("help " + command + '\n');
    synchronized (myCompletionResults) {
      myState = State.GETTING_DOCUMENTATION;
      try {
        myCompletionResults.wait(500);
      }
      catch (InterruptedException ignore) {
      }
      finally {
        myState = State.READY;
      }
      return myCompletionResults.getDocumentation();
    }
  }


  /**
   * Toggles the global mySyncToEditor flag in RooConfiguration rather than any per-console state.
   */
  private static class SynchronizeToEditorAction extends ToggleAction implements DumbAware {
    private SynchronizeToEditorAction() {
      super("Synchronize to editor", "Select modified files in editor", AllIcons.General.AutoscrollToSource);
    }

    public boolean isSelected(AnActionEvent e) {
      return RooConfiguration.getConfiguration().mySyncToEditor;
    }

    public void setSelected(final AnActionEvent e, boolean state) {
      RooConfiguration.getConfiguration().mySyncToEditor = state;
    }
  }
}
