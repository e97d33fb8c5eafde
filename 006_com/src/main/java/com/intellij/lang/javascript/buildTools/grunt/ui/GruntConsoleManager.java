/*
 * Hosts the Grunt tool window's tabbed panel, where each task run gets a GruntConsole tab and
 * failed task fetches get their own error tabs. runTask reuses a ready console, preferring the
 * selected tab, and otherwise opens a new closable tab. Error tabs are kept in an identity map
 * keyed by the error info, so hideError removes exactly the tab that showTaskFetchError opened. A
 * welcome "Output" tab is shown only while no other tab is open. The manager is a child of the
 * given parent disposable, and the consoles of the welcome and error tabs are in turn children of
 * the manager. Disposal stops any running task processes.
 */
package com.intellij.lang.javascript.buildTools.grunt.ui;

import com.intellij.execution.impl.ConsoleViewImpl;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.process.ProcessOutput;
import com.intellij.execution.process.ScriptRunnerUtil;
import com.intellij.execution.ui.ConsoleViewContentType;
import com.intellij.execution.ui.layout.impl.JBRunnerTabs;
import com.intellij.icons.AllIcons;
import com.intellij.javascript.nodejs.BaseNodeJSFilter;
import com.intellij.lang.javascript.buildTools.grunt.GruntCliOptions;
import com.intellij.lang.javascript.buildTools.grunt.structure.GruntTaskList;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.editor.FoldRegion;
import com.intellij.openapi.editor.FoldingModel;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.wm.IdeFocusManager;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.ui.IdeBorderFactory;
import com.intellij.ui.SideBorder;
import com.intellij.ui.tabs.TabInfo;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.UIUtil;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.util.IdentityHashMap;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GruntConsoleManager implements Disposable {

    private final Project myProject;
    private final JBRunnerTabs myTabs;
    private final JPanel myMainPanel;

    /**
     * Holds only task consoles, not the welcome or error tabs; its order decides which ready
     * console findOrCreateConsole reuses.
     */
    private final List<GruntConsole> myConsoles;
    /**
     * Created once and then added or removed by updateWelcomeTab; its console lives until the
     * manager is disposed.
     */
    private final TabInfo myWelcomeTabInfo;

    /**
     * Looked up by reference, so two distinct error info objects always map to separate tabs even
     * if they compare equal.
     */
    private final IdentityHashMap<TaskFetchErrorInfo, SimpleTabWithConsole> myErrorInfoMap;

    public GruntConsoleManager(@NotNull Project project, @NotNull Disposable parentDisposable) {
        myConsoles = ContainerUtil.newArrayList();
        myErrorInfoMap = ContainerUtil.newIdentityHashMap();

        myProject = project;
        // Ties this manager's dispose, and the tab consoles registered under it, to the parent's
        // lifetime.
        Disposer.register(parentDisposable, this);

        myTabs = new JBRunnerTabs(project, ActionManager.getInstance(), IdeFocusManager.getInstance(project), parentDisposable);
        myTabs.getPresentation()
            .setInnerInsets(new Insets(0, 0, 0, 1))
            .setPaintBorder(0, 0, 0, 0)
            .setPaintFocus(false)
            .setRequestFocusOnLastFocusedComponent(true);
        myTabs.setNavigationActionsEnabled(true);
        myTabs.setTabDraggingEnabled(true);

        myTabs.getComponent().setBorder(IdeBorderFactory.createEmptyBorder(0, 2, 0, 0));

        myMainPanel = new JPanel(new BorderLayout(0, 0));
        myMainPanel.add(myTabs, BorderLayout.CENTER);

        // Added directly rather than through addTabInfo, because updateWelcomeTab would see one
        // tab and remove the welcome tab again.
        myWelcomeTabInfo = createWelcomeTabInfo(project);
        myTabs.addTab(myWelcomeTabInfo);
    }

    private TabInfo createWelcomeTabInfo(@NotNull Project project) {
        SimpleTabWithConsole tab = new SimpleTabWithConsole(project, "Output");
        tab.myConsoleView.print("Double click to run a task\n", ConsoleViewContentType.SYSTEM_OUTPUT);
        return tab.myTabInfo;
    }

    @NotNull
    public JComponent getComponent() {
        return myMainPanel;
    }

    public void runTask(@NotNull GruntTaskList taskList,
                        @NotNull GruntCliOptions cliOptions) {
        GruntConsole console = findOrCreateConsole();
        console.runTask(taskList, cliOptions);

        TabInfo info = console.getTabInfo();
        // Selected with a focus request so the console the task went to is brought to front.
        myTabs.select(info, true);
    }

    @NotNull
    private GruntConsole findOrCreateConsole() {
        // The selected tab may be the welcome or an error tab, in which case no console matches
        // and the list is searched.
        GruntConsole selectedConsole = findConsoleByTab(myTabs.getSelectedInfo());
        if (selectedConsole != null && selectedConsole.isReadyForTask()) {
            return selectedConsole;
        }
        else {
            for (GruntConsole console : myConsoles) {
                if (console.isReadyForTask()) {
                    return console;
                }
            }
        }

        return createConsole();
    }

    @Nullable
    private GruntConsole findConsoleByTab(@Nullable TabInfo tabInfo) {
        for (GruntConsole console : myConsoles) {
            if (console.getTabInfo() == tabInfo) {
                return console;
            }
        }
        return null;
    }

    @NotNull
    private GruntConsole createConsole() {
        // The TabInfo is created without a component because the console needs the TabInfo first;
        // the component is set right after.
        TabInfo info = new TabInfo(null);
        GruntConsole console = new GruntConsole(myProject, info, this);
        info.setComponent(console.getComponent());
        DefaultActionGroup tabActions = new DefaultActionGroup();
        tabActions.add(new CloseTab(console));
        info.setTabLabelActions(tabActions, "unknown");

        // The tab is shown before the console joins the list; adding it also hides the welcome
        // tab.
        addTabInfo(info);

        myConsoles.add(console);
        return console;
    }

    private void addTabInfo(@NotNull TabInfo tabInfo) {
        myTabs.addTab(tabInfo);
        updateWelcomeTab();
    }

    private void removeTab(@NotNull TabInfo tabInfo) {
        myTabs.removeTab(tabInfo);
        updateWelcomeTab();
    }

    /**
     * Keeps the welcome tab visible only when it would be the sole tab. Adding a console to a
     * panel showing only welcome gives a count of 2, so welcome is removed; closing that console
     * leaves 0, so welcome returns.
     */
    private void updateWelcomeTab() {
        if (myTabs.getTabCount() == 0) {
            myTabs.addTab(myWelcomeTabInfo);
        }
        else {
            myTabs.removeTab(myWelcomeTabInfo);
        }
    }

    @Override
    public void dispose() {
        myErrorInfoMap.clear();
        // A copy is taken so the processes can still be terminated after the shared list is
        // cleared.
        List<GruntConsole> consoles = ContainerUtil.newArrayList(myConsoles);
        for (GruntConsole console : consoles) {
            // Local history actions are finished for every console before any process is stopped.
            console.finishLocalHistoryAction();
        }
        myConsoles.clear();

        terminateAllConsoles(consoles);
    }

    private static void terminateAllConsoles(@NotNull List<GruntConsole> consoles) {
        for (GruntConsole console : consoles) {
            ProcessHandler processHandler = console.getProcessHandler();
            if (processHandler != null && !processHandler.isProcessTerminated()) {
                // Passes 1000 as the timeout for stopping each process that is still running.
                ScriptRunnerUtil.terminateProcessHandler(processHandler, 1000, null);
            }
        }
    }

    /**
     * The error tab is selected without taking focus, so the user's current focus is not stolen.
     */
    public void showTaskFetchError(@NotNull TaskFetchErrorInfo errorInfo) {
        SimpleTabWithConsole tab = new SimpleTabWithConsole(myProject, "Error");
        tab.myTabInfo.setIcon(AllIcons.General.Error);
        fillErrorConsole(tab.myConsoleView, errorInfo);

        addTabInfo(tab.myTabInfo);
        myTabs.select(tab.myTabInfo, false);

        // Recorded so that hideError can later remove and dispose this exact tab.
        myErrorInfoMap.put(errorInfo, tab);
    }

    /**
     * Prints the command line first, then the captured output with its exit code when a process
     * ran, and the error message last; a missing process output skips straight to the message.
     */
    private static void fillErrorConsole(@NotNull ConsoleViewImpl consoleView, @NotNull TaskFetchErrorInfo errorInfo) {
        consoleView.print(errorInfo.getCommandLine().getCommandLineString() + "\n", ConsoleViewContentType.SYSTEM_OUTPUT);

        ProcessOutput processOutput = errorInfo.getProcessOutput();
        if (processOutput != null) {
            printError(consoleView, processOutput.getStdout(), processOutput.getStderr());
            int exitCode = processOutput.getExitCode();
            consoleView.print("\nProcess finished with exit code " + exitCode + "\n", ConsoleViewContentType.SYSTEM_OUTPUT);
        }

        String errorMessage = errorInfo.getErrorMessage();
        if (errorMessage != null) {
            consoleView.print(errorMessage, ConsoleViewContentType.ERROR_OUTPUT);
        }
    }

    /**
     * Stderr comes before stdout. The range runs from the start anchor to just past the first end
     * anchor found after it: with stdout "x" + startAnchor + "y" + endAnchor + "z", it covers
     * offsets 1 up to the index of "z". Without both anchors the output is printed unchanged.
     */
    private static void printError(@NotNull final ConsoleViewImpl consoleView,
                                   @NotNull String stdout,
                                   @NotNull String stderr) {
        // The output of the internal tasks fetcher is moved to the end and shown collapsed
        String startAnchor = "Running \"_intellij_grunt_tasks_fetcher\" task";
        String endAnchor = "Done, without errors.";
        int startInd = stdout.indexOf(startAnchor);
        TextRange textRange = null;
        if (startInd >= 0) {
            int endInd = stdout.indexOf(endAnchor, startInd + startAnchor.length());
            if (endInd > 0) {
                endInd += endAnchor.length();
                textRange = TextRange.create(startInd, endInd);
            }
        }

        ConsoleViewContentType type = ConsoleViewContentType.ERROR_OUTPUT;
        if (textRange != null) {
            // The fetcher block is cut out of stdout so it can be appended after everything else.
            String text = stderr + stdout.substring(0, textRange.getStartOffset()) + stdout.substring(textRange.getEndOffset());
            final String foldedText = textRange.substring(stdout);

            String printedText;
            // When the text ends in a blank line, one newline is moved after the block, so the
            // block starts on its own line and still ends with a newline.
            if (text.endsWith("\n\n")) {
                printedText = text.substring(0, text.length() - 1) + foldedText + "\n";
            }
            else {
                printedText = text + foldedText;
            }

            consoleView.print(printedText, type);
            // Printing is deferred, so the fold can only be placed once the text has reached the
            // editor document.
            consoleView.performWhenNoDeferredOutput(new Runnable() {
                @Override
                public void run() {
                    String text = consoleView.getEditor().getDocument().getText();
                    // Finds the first place the block's text appears in the whole document; if it
                    // is not found, no fold is added.
                    final int startFoldingOffset = text.indexOf(foldedText);
                    final int endFoldingOffset = startFoldingOffset + foldedText.length();
                    if (startFoldingOffset >= 0) {
                        final FoldingModel foldingModel = consoleView.getEditor().getFoldingModel();
                        // Fold regions are changed inside a batch folding operation, as the
                        // folding model requires.
                        foldingModel.runBatchFoldingOperation(new Runnable() {
                            @Override
                            public void run() {
                                // The collapsed region shows the start anchor as its placeholder;
                                // a null region means it could not be added and is left alone.
                                FoldRegion region = foldingModel.addFoldRegion(startFoldingOffset, endFoldingOffset, startAnchor);
                                if (region != null) {
                                    region.setExpanded(false);
                                }
                            }
                        });
                    }
                }
            });
        }
        else {
            consoleView.print(stderr + stdout, type);
        }
    }

    /**
     * An info that is unknown or already hidden is a no-op. The console is disposed now instead of
     * waiting for the manager's own disposal.
     */
    public void hideError(@NotNull TaskFetchErrorInfo errorInfo) {
        SimpleTabWithConsole tab = myErrorInfoMap.remove(errorInfo);
        if (tab != null) {
            removeTab(tab.myTabInfo);
            Disposer.dispose(tab.myConsoleView);
        }
    }

    /**
     * Asks for confirmation once, counting only processes still running; answering anything but
     * Yes leaves every tab and process as it was. Only task consoles are removed, so error tabs
     * stay, and the welcome tab returns if nothing else is left.
     */
    public void removeAllConsoles() {
        int runningTasks = 0;
        for (GruntConsole console : myConsoles) {
            ProcessHandler handler = console.getProcessHandler();
            if (handler != null && !handler.isProcessTerminated()) {
                runningTasks++;
            }
        }
        if (runningTasks > 0) {
            String taskWord = runningTasks == 1 ? "task" : "tasks";
            int result = Messages.showYesNoDialog(myProject,
                                                  "Grunt " + taskWord + " will be terminated. Proceed?",
                                                  "Close Grunt Console",
                                                  Messages.getQuestionIcon());
            if (result != Messages.YES) {
                return;
            }
        }

        terminateAllConsoles(myConsoles);

        for (GruntConsole console : myConsoles) {
            removeTab(console.getTabInfo());
        }
        myConsoles.clear();
    }

    /**
     * Label action on each task console tab that closes that tab, confirming first if its task is
     * still running.
     */
    private class CloseTab extends AnAction {
        private final GruntConsole myConsole;

        public CloseTab(@NotNull GruntConsole console) {
            myConsole = console;
        }

        @Override
        public void update(AnActionEvent e) {
            e.getPresentation().setIcon(AllIcons.Actions.Close);
            e.getPresentation().setHoveredIcon(AllIcons.Actions.CloseHovered);
            e.getPresentation().setVisible(true);
        }

        @Override
        public void actionPerformed(AnActionEvent e) {
            // If the user declines, both the tab and its process are kept.
            if (terminateProcess()) {
                removeTab(myConsole.getTabInfo());
                myConsoles.remove(myConsole);
            }
        }

        /**
         * True when no process is running or the user agreed to stop it; the process is only
         * terminated on agreement.
         */
        private boolean terminateProcess() {
            ProcessHandler handler = myConsole.getProcessHandler();
            if (handler != null && !handler.isProcessTerminated()) {
                int close = Messages.showYesNoDialog(myProject,
                                                     "Grunt task will be terminated. Proceed?",
                                                     "Close Grunt Console",
                                                     Messages.getQuestionIcon());
                final boolean terminate = close == Messages.YES;
                if (terminate) {
                    ScriptRunnerUtil.terminateProcessHandler(handler, 1000, null);
                }
                return terminate;
            }
            return true;
        }
    }

    /**
     * A plain console in a tab with a top border, used for the welcome and error tabs; its console
     * is disposed along with the manager.
     */
    private class SimpleTabWithConsole {
        private final ConsoleViewImpl myConsoleView;
        private final TabInfo myTabInfo;

        private SimpleTabWithConsole(@NotNull Project project, @NotNull String title) {
            myConsoleView = new ConsoleViewImpl(project, GlobalSearchScope.allScope(project), true, true);
            myConsoleView.addMessageFilter(new BaseNodeJSFilter(project, false));
            Disposer.register(GruntConsoleManager.this, myConsoleView);
            JPanel panel = new JPanel(new BorderLayout());
            panel.setBorder(new SideBorder(UIUtil.getBorderColor(), SideBorder.TOP));
            panel.add(myConsoleView.getComponent(), BorderLayout.CENTER);
            myTabInfo = new TabInfo(panel);
            myTabInfo.setText(title);
        }
    }
}
