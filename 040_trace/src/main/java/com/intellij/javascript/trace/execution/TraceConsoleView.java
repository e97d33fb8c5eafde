/*
 * Presents a trace session as a run console. The component it gives the run window is a
 * TracePanel, while scrolling, filters, process attachment and similar console calls go to an
 * embedded text console built for the project. buildUi adds two non-closeable tabs to the runner
 * layout: the trace tab, and a server log tab that the session's process handler feeds with its
 * output. Session callbacks close trace and diagram files on stop when the properties ask for it,
 * and retitle the trace tab when a trace loads. buildUi has to run before a trace is loaded, since
 * the retitling uses the tab content that buildUi creates.
 */
package com.intellij.javascript.trace.execution;

import com.intellij.execution.actions.StopProcessAction;
import com.intellij.execution.filters.Filter;
import com.intellij.execution.filters.HyperlinkInfo;
import com.intellij.execution.filters.TextConsoleBuilderImpl;
import com.intellij.execution.process.ProcessAdapter;
import com.intellij.execution.process.ProcessEvent;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.process.ProcessOutputTypes;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.testframework.DeferingPrinter;
import com.intellij.execution.testframework.HyperLink;
import com.intellij.execution.testframework.Printable;
import com.intellij.execution.testframework.Printer;
import com.intellij.execution.ui.ConsoleView;
import com.intellij.execution.ui.ConsoleViewContentType;
import com.intellij.execution.ui.ExecutionConsoleEx;
import com.intellij.execution.ui.ObservableConsoleView;
import com.intellij.execution.ui.RunnerLayoutUi;
import com.intellij.execution.ui.layout.PlaceInGrid;
import com.intellij.icons.AllIcons;
import com.intellij.ide.HelpIdProvider;
import com.intellij.javascript.trace.TraceBundle;
import com.intellij.javascript.trace.execution.actions.CloseAllDiagramFilesAction;
import com.intellij.javascript.trace.execution.actions.CloseAllTraceFilesAction;
import com.intellij.javascript.trace.execution.common.TraceLoadedHandler;
import com.intellij.javascript.trace.execution.common.TraceSession;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.ui.content.Content;

import icons.SpyJSIcons;

import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TraceConsoleView implements ConsoleView, ObservableConsoleView, HelpIdProvider, ExecutionConsoleEx {
    /**
     * Receives text from print and hyperlinks from printHyperlink; this DeferingPrinter is
     * separate from myConsole, so that output does not reach the embedded console.
     */
    private Printer myPrinter;
    private ConsoleView myConsole;
    private TraceConsoleProperties myProperties;
    private final TraceSession myTraceSession;
    private final ExecutionEnvironment myEnvironment;

    private TracePanel myTracePanel;
    private TraceServerLogComponent myTraceServerLogComponent;
    /**
     * Trace tab content, null until buildUi runs registerTraceTab; the trace-loaded handler writes
     * its display name.
     */
    private Content myConsoleContent;

    public TraceConsoleView(final TraceConsoleProperties properties, TraceSession traceSession, ExecutionEnvironment environment) {
        this.myProperties = properties;
        myTraceSession = traceSession;
        myEnvironment = environment;
        this.myTracePanel = new TracePanel(myProperties.getConfiguration(), myEnvironment, myTraceSession, myProperties, this);
        this.myConsole = new TextConsoleBuilderImpl(properties.getProject()).getConsole();

        this.myPrinter = new DeferingPrinter();

        // Ties the embedded console's lifetime to this view, so disposing the view disposes the
        // console; dispose has no body, and cleanup comes from the children registered with
        // Disposer.
        Disposer.register(this, myConsole);

        // Runs when the session stops; each property is checked on its own, so trace files and
        // diagram files are closed independently of each other.
        myTraceSession.onSessionStopped(() -> {
            if (myProperties.needToCloseTraceFilesOnSessionStop()) {
                CloseAllTraceFilesAction.execute(myProperties.getProject());
            }

            if (myProperties.needToCloseDiagramFilesOnSessionStop()) {
                CloseAllDiagramFilesAction.execute(myProperties.getProject());
            }
        });

        myTraceSession.onTraceLoaded(new TraceLoadedHandler() {
            @Override
            public void traceLoaded(@NotNull String traceId) {
                // An empty id leaves the tab title unchanged; otherwise the id fills the format
                // pattern taken from the bundle.
                if (!StringUtil.isEmpty(traceId)) {
                    myConsoleContent.setDisplayName(String.format(TraceBundle.message("console.trace.header.loaded"), traceId));
                }
            }
        });
    }

    /**
     * Builds the panel's UI and registers the panel as a disposable child, so it is disposed along
     * with this view.
     */
    public void initUI() {
        this.myTracePanel.initUI();
        Disposer.register(this, myTracePanel);
    }

    @Override
    public void print(@NotNull String text, @NotNull ConsoleViewContentType contentType) {
        this.myPrinter.print(text, contentType);
    }

    @Override
    public void clear() {
        // Clears the embedded console and, once registerProxyTab has created it, the server log as
        // well.
        myConsole.clear();

        if (myTraceServerLogComponent != null) {
            myTraceServerLogComponent.clear();
        }
    }

    @Override
    public void scrollTo(int offset) {
        myConsole.scrollTo(offset);
    }

    @Override
    public void attachToProcess(ProcessHandler processHandler) {
        myConsole.attachToProcess(processHandler);
    }

    @Override
    public boolean isOutputPaused() {
        return false;
    }

    /**
     * Output is never reported as paused and canPause returns false, so a request to pause is
     * refused with UnsupportedOperationException.
     */
    @Override
    public void setOutputPaused(boolean value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean hasDeferredOutput() {
        return myConsole.hasDeferredOutput();
    }

    @Override
    public void performWhenNoDeferredOutput(Runnable runnable) {
        myConsole.performWhenNoDeferredOutput(runnable);
    }

    @Override
    public void addMessageFilter(Filter filter) {
        myConsole.addMessageFilter(filter);
    }

    @Override
    public void printHyperlink(String hyperlinkText, HyperlinkInfo info) {
        // Hyperlinks are wrapped as a HyperLink printable and handed to the printer's
        // onNewAvailable rather than to the embedded console.
        printNew(new HyperLink(hyperlinkText, info));
    }

    private void printNew(Printable printable) {
        if (this.myPrinter != null) {
            this.myPrinter.onNewAvailable(printable);
        }
    }

    @Override
    public int getContentSize() {
        return myConsole.getContentSize();
    }

    @Override
    public boolean canPause() {
        return false;
    }

    @NotNull
    @Override
    public AnAction[] createConsoleActions() {
        // No extra actions are added to the console toolbar.
        return AnAction.EMPTY_ARRAY;
    }

    @Override
    public void allowHeavyFilters() {

    }

    /**
     * Both the component and the focus target are the trace panel, not the embedded console.
     */
    @Override
    public JComponent getComponent() {
        return myTracePanel;
    }

    @Override
    public JComponent getPreferredFocusableComponent() {
        return myTracePanel;
    }

    @Nullable
    @Override
    public String getHelpId() {
        return TraceBundle.message("console.helpId");
    }

    @Override
    public void setHelpId(String helpId) {
        myConsole.setHelpId(helpId);
    }

    /**
     * Listeners are registered on the embedded console, which is cast to ObservableConsoleView;
     * the parent Disposable controls how long they stay registered.
     */
    @Override
    public void addChangeListener(@NotNull ObservableConsoleView.ChangeListener listener, @NotNull Disposable parent) {
        ((ObservableConsoleView)myConsole).addChangeListener(listener, parent);
    }

    /**
     * Adds the trace tab first and then the server log tab; the trace tab's content is what the
     * trace-loaded handler later renames.
     */
    public void buildUi(RunnerLayoutUi layoutUi) {
        registerTraceTab(layoutUi);
        registerProxyTab(layoutUi);
    }

    private void registerTraceTab(RunnerLayoutUi layoutUi) {
        layoutUi.getOptions().setMinimizeActionEnabled(false);
        // The tab shows the trace panel under the bundle's trace header and icon, with the panel
        // also used as the focus target.
        myConsoleContent = layoutUi.createContent("ConsoleContent",
                getComponent(),
                TraceBundle.message("console.trace.header"),
                SpyJSIcons.Spy_js_run,
                getPreferredFocusableComponent());
        // Default tab id 1, at the bottom of the grid and not minimized; the server log tab uses
        // id 2.
        layoutUi.addContent(myConsoleContent, 1, PlaceInGrid.bottom, false);
        myConsoleContent.setCloseable(false);
    }

    private void registerProxyTab(RunnerLayoutUi layoutUi) {
        // The log component gets a stop action bound to the session's process handler, so stopping
        // from that tab stops the traced process.
        myTraceServerLogComponent = new TraceServerLogComponent(myEnvironment.getProject(),
                this,
                new StopProcessAction(TraceBundle.message("console.server.label.stop"),
                        TraceBundle.message("console.server.description.stop"),
                        myTraceSession.getProcessHandler()
                )
        );

        layoutUi.getOptions().setMinimizeActionEnabled(false);
        // Node.js sessions get a different tab header.
        Content consoleContent = layoutUi.createContent(TraceBundle.message("console.server.consoleContentId"),
                myTraceServerLogComponent,
                myTraceSession.isNodeJsSession()
                        ? TraceBundle.message("console.server.node.header")
                        : TraceBundle.message("console.server.header"),
                AllIcons.Debugger.Console,
                getPreferredFocusableComponent());
        layoutUi.addContent(consoleContent, 2, PlaceInGrid.bottom, false);
        consoleContent.setCloseable(false);

        // Every chunk of process output is printed to the server log, with the content type that
        // matches its output key.
        myTraceSession.getProcessHandler().addProcessListener(new ProcessAdapter() {
            @Override
            public void onTextAvailable(ProcessEvent event, Key outputType) {
                String text = event.getText();
                myTraceServerLogComponent.print(text, ConsoleViewContentType.getConsoleViewType(outputType));
                // Standard error output also flags the tab with an alert; invokeLater moves that
                // onto the event dispatch thread, and ModalityState.any lets it run even while a
                // modal dialog is open.
                if (outputType.equals(ProcessOutputTypes.STDERR)) {
                    ApplicationManager.getApplication().invokeLater(() -> {
                        consoleContent.fireAlert();
                    }, ModalityState.any());
                }
            }
        });
    }

    @Nullable
    @Override
    public String getExecutionConsoleId() {
        // No execution console id is provided.
        return null;
    }

    @Override
    public void dispose() {

    }

    /**
     * Exposes the trace panel created in the constructor.
     */
    public TracePanel getTracePanel() {
        return myTracePanel;
    }
}
