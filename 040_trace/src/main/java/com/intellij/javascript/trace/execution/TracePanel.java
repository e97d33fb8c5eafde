/*
 * Shows a recorded JavaScript trace as three linked views: an event tree on the left, and a stack
 * tree above a context tree on the right. Selecting an event restarts a short debounce timer.
 * performStackUpdate then starts a MyEventGettingRequest, which asks the session for that event's
 * stack entries, waits for them on a background task and hands a StackTreeStructure back on the UI
 * thread. Selecting a stack frame builds a StackFrameContext that fills the context tree and,
 * through getTracedSourceFile callbacks, opens the traced source scrolled to the matching range.
 * initUI must run after the constructor, because it creates the panes, trees and session listeners
 * the other methods use.
 */
package com.intellij.javascript.trace.execution;

import com.intellij.execution.ExecutionManager;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.execution.executors.DefaultRunExecutor;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.testframework.ui.SameHeightPanel;
import com.intellij.execution.ui.ConsoleView;
import com.intellij.execution.ui.RunContentDescriptor;
import com.intellij.javascript.trace.TraceBundle;
import com.intellij.javascript.trace.execution.code.CodeRange;
import com.intellij.javascript.trace.execution.common.ContextMetadata;
import com.intellij.javascript.trace.execution.common.EventDataReceivedHandler;
import com.intellij.javascript.trace.execution.common.EventDataReceivingHandler;
import com.intellij.javascript.trace.execution.common.EventMetadataExtended;
import com.intellij.javascript.trace.execution.common.EventStreamChangeType;
import com.intellij.javascript.trace.execution.common.EventStreamCommand;
import com.intellij.javascript.trace.execution.common.FileLoadedHandler;
import com.intellij.javascript.trace.execution.common.OriginalTraceVirtualFile;
import com.intellij.javascript.trace.execution.common.RuntimeFunctionScope;
import com.intellij.javascript.trace.execution.common.RuntimeStatement;
import com.intellij.javascript.trace.execution.common.SessionRunning;
import com.intellij.javascript.trace.execution.common.StackEntryBase;
import com.intellij.javascript.trace.execution.common.TraceContext;
import com.intellij.javascript.trace.execution.common.TraceSession;
import com.intellij.javascript.trace.execution.common.TraceVirtualFile;
import com.intellij.javascript.trace.execution.context.ContextTree;
import com.intellij.javascript.trace.execution.context.StackFrameContext;
import com.intellij.javascript.trace.execution.events.EventNode;
import com.intellij.javascript.trace.execution.events.EventStreamNode;
import com.intellij.javascript.trace.execution.events.EventTree;
import com.intellij.javascript.trace.execution.search.TraceNavigator;
import com.intellij.javascript.trace.execution.search.TraceSearch;
import com.intellij.javascript.trace.execution.stack.StackNode;
import com.intellij.javascript.trace.execution.stack.StackTree;
import com.intellij.javascript.trace.execution.stack.StackTreeStructure;
import com.intellij.javascript.trace.settings.TraceProjectSettings;
import com.intellij.javascript.trace.settings.TraceSettings;
import com.intellij.javascript.trace.settings.TraceSettingsManager;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.LogicalPosition;
import com.intellij.openapi.editor.ScrollType;
import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.fileEditor.OpenFileDescriptor;
import com.intellij.openapi.fileEditor.TextEditor;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.progress.Task;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Splitter;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.ui.ScrollPaneFactory;
import com.intellij.ui.treeStructure.SimpleNode;
import com.intellij.util.Consumer;
import com.intellij.util.Function;
import com.intellij.util.concurrency.Semaphore;
import com.intellij.util.ui.UIUtil;
import com.intellij.xdebugger.impl.evaluate.quick.common.ValueLookupManager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.Timer;
import javax.swing.border.EmptyBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Acts as the session's TraceContext, so the session calls back into it for new event streams,
 * stream state changes, event metadata and loaded trace files; as a Disposable it owns the trees
 * and timers it creates.
 */
public class TracePanel extends JPanel implements TraceContext, Disposable {
  private RunConfiguration myRunConfiguration;
  private ExecutionEnvironment myEnvironment;
  private TraceSession myTraceSession;
  private TraceConsoleProperties myProperties;
  private ConsoleView myConsole;
  private ContextTree myContextTree;
  private JScrollPane myEventsPane;
  private JScrollPane myStackPane;
  private JScrollPane myContextPane;
  /**
   * Event whose stack is currently shown; it is set only when a stack load finishes and is paired
   * with the selected stack node to build myContext.
   */
  private EventNode mySelectedEventNode;
  /**
   * Context of the selected stack frame; file-loaded callbacks compare its stack frame with the
   * loaded scope and drop results for frames no longer selected.
   */
  private StackFrameContext myContext;
  private EventTree myEventTree;
  private StackTree myStackTree;
  /**
   * Non-null only while a stack load is in flight; isLoadingStackTrace and the loading-label timer
   * both read it.
   */
  private MyEventGettingRequest myEventGettingRequest;
  /**
   * Filter copied from the latest settings and passed to each new stack request.
   */
  private TraceProjectSettings.EventFilterState myActiveFilter;
  private static final Logger LOG = Logger.getInstance(TracePanel.class);
  /**
   * One-shot 300 ms timer that shows the loading message only if the stack has not arrived by
   * then.
   */
  private Timer myEventLoadingLabelTimer;
  /**
   * One-shot 50 ms timer restarted on every event-tree selection change, so a burst of changes
   * yields one stack load.
   */
  private Timer myStackUpdateTimer;
  /**
   * Node handled by the last performStackUpdate; selecting the same node again does not reload its
   * stack.
   */
  private SimpleNode myLastSelectedNode;
  private TraceSettingsManager myTraceSettingsManager;
  private TraceSearch myTraceSearch;
  private TraceNavigator myTraceNavigator;
  /**
   * Pending stack selection set by select(); it is used once, by createStackTreeView or with an
   * empty array when the stack is empty, and then cleared.
   */
  private Function<StackNode[], StackNode> myStackNodeSelector;
  /**
   * Live view of the session's running state, handed to the event tree.
   */
  private SessionRunning myIsSessionRunning;

  public TracePanel(RunConfiguration runConfiguration, ExecutionEnvironment environment,
                    TraceSession traceSession,
                    TraceConsoleProperties properties, ConsoleView console) {
    // Border layout with a 1 pixel vertical gap between its regions.
    super(new BorderLayout(0, 1));

    // Keeps the filter non-null until the settings consumer registered in initUI supplies the real
    // one.
    myActiveFilter = TraceProjectSettings.EventFilterState.NULL_FILTER;
    myIsSessionRunning = new SessionRunning() {
      public boolean isRunning() {
        return myTraceSession.isRunning();
      }
    };

    myRunConfiguration = runConfiguration;
    myEnvironment = environment;
    myTraceSession = traceSession;
    myProperties = properties;
    myConsole = console;
    myTraceSearch = new TraceSearch(this);
    myTraceNavigator = new TraceNavigator(this);

    // Shared handler for session errors and stops: it drops any pending stack load, and when no
    // stack tree is shown it resets the stack and context panes so the loading message does not
    // stay. The reset uses panes that initUI creates.
    Runnable cancelEventRetrieval = () -> {
      if (myEventGettingRequest != null) {
        myEventGettingRequest.cancel();
        myEventGettingRequest = null;
      }
      if (myStackTree == null) {
        cleanUpStackAndContext();
      }
    };

    traceSession.onError(error -> cancelEventRetrieval.run());
    traceSession.onSessionStopped(cancelEventRetrieval);

    // If the stack arrives within 300 ms, the request's consumer stops this timer and the loading
    // message never appears.
    myEventLoadingLabelTimer = UIUtil.createNamedTimer("TracePanelEvenLoading", 300,
      new ActionListener() {
        public void actionPerformed(ActionEvent event) {
          if (myEventGettingRequest != null) {
            setEventLoadingMessageToStackPanel();
          }
        }
      }
    );
    myEventLoadingLabelTimer.setRepeats(false);
  }

  /**
   * After disposing both trees, a fresh empty ContextTree is installed, so myContextTree always
   * refers to a live tree that updateContext can fill.
   */
  private void cleanUpStackAndContext() {
    cleanUpStackTreeResources();
    cleanUpContextTreeResources();
    myContextPane.setViewportView(createContextTreeView());
  }

  /**
   * Cancelling first makes the background task and its UI callback return early instead of
   * touching trees that are about to be disposed; the splitters are removed by the child
   * disposable registered in initUI.
   */
  public void dispose() {
    if (myEventGettingRequest != null) {
      myEventGettingRequest.cancel();
    }
    cleanUpStackTreeResources();
    cleanUpEventTreeResources();
    cleanUpContextTreeResources();
    if (myStackUpdateTimer != null) {
      myStackUpdateTimer.stop();
    }
  }

  /**
   * The settings consumer is registered before applySettings, so the first application already
   * sets the filter and pushes the settings to the session. The session listeners are registered
   * last, after myEventTree exists.
   */
  public void initUI() {
    myTraceSettingsManager = new TraceSettingsManager(myRunConfiguration.getProject(), myProperties);
    myTraceSettingsManager.addSettingsConsumer(settings -> {
      myActiveFilter = settings.getFilter();
      myTraceSession.applySettings(settings);
      // Turning on realtime evaluation starts the debugger's value lookup listening for the
      // project.
      if (settings.isRealtimeEvaluationEnabled()) {
        ValueLookupManager.getInstance(myRunConfiguration.getProject()).startListening();
      }
    });

    myEventsPane = ScrollPaneFactory.createScrollPane();
    myEventsPane.putClientProperty(UIUtil.KEEP_BORDER_SIDES, 6);
    // The event tree is built before applySettings and before the toolbar, which receives it.
    myEventTree = createEventsTreeView();

    myStackPane = ScrollPaneFactory.createScrollPane();
    myStackPane.putClientProperty(UIUtil.KEEP_BORDER_SIDES, 7);
    myContextPane = ScrollPaneFactory.createScrollPane();
    myContextPane.putClientProperty(UIUtil.KEEP_BORDER_SIDES, 3);

    myTraceSettingsManager.applySettings();

    // The toolbar's clear action clears both the event tree cache and the console.
    EventsToolbarPanel eventsToolbarPanel = new EventsToolbarPanel(myRunConfiguration.getProject(), myProperties,
                                                                  this, myEventTree,
                                                                  () -> clear(true, true), this);

    StackToolbarPanel stackToolbarPanel = new StackToolbarPanel(this);

    Splitter rightSplitter = new Splitter();

    rightSplitter.setFirstComponent(myStackPane);
    rightSplitter.setSecondComponent(myContextPane);
    rightSplitter.setHonorComponentsMinimumSize(false);
    // The stack tree gets 60% of the right side and the context tree the rest.
    rightSplitter.setProportion(0.6f);

    JPanel rightPanel = new JPanel(new BorderLayout());
    rightPanel.add(rightSplitter, BorderLayout.CENTER);
    // SameHeightPanel sizes the stack toolbar to the events toolbar so the two toolbars line up
    // across the splitter.
    rightPanel.add(SameHeightPanel.wrap(stackToolbarPanel, eventsToolbarPanel), BorderLayout.NORTH);

    JPanel leftPanel = new JPanel(new BorderLayout());
    leftPanel.add(myEventsPane, BorderLayout.CENTER);
    leftPanel.add(eventsToolbarPanel, BorderLayout.NORTH);


    Splitter splitter = new Splitter();
    splitter.setFirstComponent(leftPanel);
    splitter.setSecondComponent(rightPanel);
    splitter.setHonorComponentsMinimumSize(false);
    // The event list takes a quarter of the width.
    splitter.setProportion(0.25f);

    add(splitter, BorderLayout.CENTER);

    myContextPane.setViewportView(createContextTreeView());
    myEventsPane.setViewportView(myEventTree);

    // Detaches and disposes both splitters when the panel is disposed.
    Disposer.register(this, new Disposable() {
      public void dispose() {
        rightPanel.remove(rightSplitter);
        rightSplitter.dispose();
        TracePanel.this.remove(splitter);
        splitter.dispose();
      }
    });

    // The panel itself is the handler for all three session notifications, so streams and events
    // flow into myEventTree from here on.
    myTraceSession.onNewEvent(this);
    myTraceSession.onNewContext(this);
    myTraceSession.onContextChanged(this);
  }

  /**
   * Cancels any stack load and clears the console at once, while the tree cleanup is deferred to
   * the UI thread with invokeLater; clearEventTreeCache is passed on to EventTree.clear.
   */
  private void clear(boolean clearEventTreeCache, boolean clearConsole) {
    if (myEventGettingRequest != null) {
      myEventGettingRequest.cancel();
    }
    if (clearConsole) {
      myConsole.clear();
    }
    ApplicationManager.getApplication().invokeLater(() -> {
      cleanUpStackAndContext();
      myEventTree.clear(false, clearEventTreeCache);
    });
  }

  /**
   * Any earlier debounce timer is stopped because a new one is bound to the new tree.
   */
  private EventTree createEventsTreeView() {
    final EventTree treeView = new EventTree(this, myIsSessionRunning, myTraceSession.isNodeJsSession());
    if (myStackUpdateTimer != null) {
      myStackUpdateTimer.stop();
    }
    myStackUpdateTimer = UIUtil.createNamedTimer("TracePanelEventsTree", 50,
                                               new ActionListener() {
                                                 public void actionPerformed(ActionEvent event) {
                                                   performStackUpdate(treeView);
                                                 }
                                               }
    );
    myStackUpdateTimer.setRepeats(false);
    // Each selection change only restarts the timer; for example three fast arrow-key moves within
    // 50 ms lead to one performStackUpdate for the last node.
    treeView.addTreeSelectionListener(new TreeSelectionListener() {
      public void valueChanged(TreeSelectionEvent event) {
        myStackUpdateTimer.restart();
      }
    });

    // Interrupted-stream and label nodes have no stack, so the panes are cleared and a message is
    // shown instead.
    treeView.addEventStreamInterruptedNodeSelectionHandler(() -> {
      cleanUpStackAndContext();
      setInterruptedEventStreamMessageToStackPanel();
    });

    treeView.addEventStreamLabelNodeSelectionHandler(() -> {
      cleanUpStackAndContext();
      setLabelEventStreamMessageToStackPanel();
    });

    // Closing a stream's trace closes every editor tab of the traced source files loaded for that
    // stream id.
    treeView.addTraceCloseRequestedHandler(eventStreamNode -> {
      FileEditorManager fileEditorManager = FileEditorManager.getInstance(myRunConfiguration.getProject());
      for (TraceVirtualFile file : myTraceSession.getLoadedTracedSourceFiles(eventStreamNode.getStreamId())) {
        fileEditorManager.closeFile(file);
      }
    });

    treeView.addBrowserCommandHandler(command -> myTraceSession.executeInBrowser(command));
    return treeView;
  }

  public boolean isLoadingStackTrace() {
    return myEventGettingRequest != null;
  }

  /**
   * Runs on the Swing timer, so the tree and pane updates happen on the UI thread.
   */
  private void performStackUpdate(EventTree treeView) {
    SimpleNode selectedNode = treeView.getSelectedNode();
    // A repeat of the last handled node returns early, so an unchanged selection does not restart
    // a load.
    if (selectedNode != null && selectedNode.equals(myLastSelectedNode)) {
      return;
    }
    myLastSelectedNode = selectedNode;
    // The panes are cleared and the old request is cancelled before a new one starts, so an older
    // result cannot fill the new selection's panes.
    cleanUpStackAndContext();
    if (myEventGettingRequest != null) {
      myEventGettingRequest.cancel();
      myEventGettingRequest = null;
    }
    // The instanceof test also excludes null; only event nodes have a stack to load.
    if (selectedNode != null && selectedNode instanceof EventNode) {
      // Restarted before the request is stored, so the 300 ms check finds the field set while
      // loading is still under way.
      myEventLoadingLabelTimer.restart();
      myEventGettingRequest = new MyEventGettingRequest(myRunConfiguration.getProject(), myTraceSession, myActiveFilter);
      final EventNode eventNode = (EventNode) selectedNode;
      boolean isStarted = myEventGettingRequest.start(eventNode, new Consumer<StackTreeStructure>() {
        // Invoked on the UI thread through invokeLater and skipped if the request was cancelled in
        // the meantime.
        public void consume(StackTreeStructure structure) {
          mySelectedEventNode = eventNode;
          // An empty stack shows a message, and a pending selector is still called once with an
          // empty array so the caller learns there is nothing to select.
          if (structure.getAllNodes().length > 0) {
            myStackPane.setViewportView(myStackTree = createStackTreeView(structure));
          } else {
            setEmptyStackMessageToStackPanel();
            if (myStackNodeSelector != null) {
              myStackNodeSelector.fun(new StackNode[0]);
              myStackNodeSelector = null;
            }
          }
          // Clearing the field and stopping the timer marks the load as finished for
          // isLoadingStackTrace and for the loading message.
          myEventGettingRequest = null;
          myEventLoadingLabelTimer.stop();
        }
      });
      // start returns false when the session is not running; resetting the field keeps
      // isLoadingStackTrace false.
      if (!isStarted) {
        myEventGettingRequest = null;
      }
    } else if (myStackNodeSelector == null) {
      myTraceSearch.reset();
    }
  }

  private void setEmptyStackMessageToStackPanel() {
    setStackPanelLabel(TraceBundle.message("console.trace.events.emptyStack"));
  }

  private void setEventLoadingMessageToStackPanel() {
    setStackPanelLabel(TraceBundle.message("console.trace.events.eventIsLoading"));
  }

  /**
   * A GridBagLayout with default constraints centres the single label in the pane, with 25 pixels
   * of padding on each side.
   */
  private void setStackPanelLabel(String text) {
    JPanel panel = new JPanel(new GridBagLayout());
    JLabel label = new JLabel(text);
    label.setBorder(new EmptyBorder(0, 25, 0, 25));
    panel.add(label, new GridBagConstraints());
    myStackPane.setViewportView(panel);
  }

  private void setInterruptedEventStreamMessageToStackPanel() {
    setStackPanelLabel(TraceBundle.message("console.trace.events.eventContextInterrupted"));
  }

  private void setLabelEventStreamMessageToStackPanel() {
    setStackPanelLabel(TraceBundle.message("console.trace.events.eventContextLabel"));
  }

  /**
   * Any previous stack tree is disposed before the new one is built, because myStackTree is
   * overwritten by the caller.
   */
  private StackTree createStackTreeView(@NotNull final StackTreeStructure stackTreeStructure) {
    cleanUpStackTreeResources();
    final StackTree treeView = new StackTree(stackTreeStructure, this);
    // Explicit trace requests pass false for the mapped source and mapped-trace requests pass
    // true; plain selection follows the alwaysOpenMappedTraceIfAvailable setting.
    treeView.addStackNodeTraceRequestHandler(stackNode -> myTraceSession.getTracedSourceFile(stackNode.getScope(), TracePanel.this, false));
    treeView.addStackNodeMappedTraceRequestedHandler(stackNode -> myTraceSession.getTracedSourceFile(stackNode.getScope(), TracePanel.this, true));
    treeView.addStackNodeSelectedHandler(node ->
      myTraceSession.getTracedSourceFile(node.getScope(), TracePanel.this, myProperties.alwaysOpenMappedTraceIfAvailable())
    );
    // Opens the caller's frame and selects the statement where this node's scope was called; a
    // node with no parent stack node does nothing.
    treeView.addStackNodeCallerTraceRequestHandler(node -> {
      StackNode caller = node.getParentStackNode();
      RuntimeFunctionScope nodeScope = node.getScope();
      if (caller == null) {
        return;
      }
      // The caller gets its own context derived from the current one, so opening the caller leaves
      // myContext unchanged.
      final StackFrameContext context = StackFrameContext.create(myContext, caller);
      final RuntimeFunctionScope callerScope = caller.getScope();
      myTraceSession.getTracedSourceFile(callerScope, new FileLoadedHandler() {
        public void fileLoaded(OriginalTraceVirtualFile file, RuntimeFunctionScope functionScope,
                               boolean useMappedSourceIfAvailable) {
          TraceVirtualFile fileToDisplay = file.getFileToDisplay(context, useMappedSourceIfAvailable);
          fileToDisplay.setContext(context);
          openTraceFile(myRunConfiguration.getProject(), fileToDisplay, nodeScope.getCallerStatement(callerScope));
        }
      }, myProperties.alwaysOpenMappedTraceIfAvailable());
    });

    // Only nodes with a scope update the context. With auto-scroll on, stackNodeSelected goes
    // through the selected-node handler above, which loads the file and ends in fileLoaded.
    treeView.addTreeSelectionListener(new TreeSelectionListener() {
      public void valueChanged(TreeSelectionEvent event) {
        StackNode selectedNode = (StackNode) treeView.getSelectedNode();
        if (selectedNode != null && selectedNode.getScope() != null) {
          myContext = StackFrameContext.create(mySelectedEventNode, selectedNode);
          myContextTree.updateContext(myContext);
          if (myProperties.getAutoScrollToTrace()) {
            treeView.stackNodeSelected(selectedNode);
          }
        }
      }
    });

    // The file loads asynchronously, so the result is dropped if another frame has been selected
    // meanwhile. A project file, when present, is opened in place of the trace file, and each
    // editor scrolls to the function's range.
    treeView.addSourceRequestedHandler(stackNode -> myTraceSession.getTracedSourceFile(stackNode.getScope(), new FileLoadedHandler() {
        public void fileLoaded(OriginalTraceVirtualFile file, RuntimeFunctionScope functionScope,
                               boolean useMappedSourceIfAvailable) {
          if (!myContext.getStackFrame().equals(functionScope)) {
            return;
          }
          TraceVirtualFile traceFile = file.getFileToDisplay(myContext, useMappedSourceIfAvailable);
          traceFile.setContext(myContext);
          VirtualFile localFile = traceFile.getProjectFile();
          openFile(myRunConfiguration.getProject(), (localFile != null ? localFile : traceFile), editors -> {
            for (Editor editor : editors) {
              TextRange activeRange = traceFile.getFunctionRange(editor, functionScope);
              if (activeRange != TextRange.EMPTY_RANGE) {
                editor.getScrollingModel().scrollTo(
                  getScrollPosition(editor.getDocument(), activeRange),
                  ScrollType.CENTER);
              }
            }
          });
        }
      }, myProperties.alwaysOpenMappedTraceIfAvailable())
    );
    // A selector stored by select() picks the node to select among the new tree's nodes and is
    // then cleared, so it applies to one tree only.
    if (myStackNodeSelector != null) {
      treeView.setSelected(myStackNodeSelector.fun(treeView.getAllNodes()));
      myStackNodeSelector = null;
    }
    return treeView;
  }

  private Component createContextTreeView() {
    return (myContextTree = new ContextTree(myEnvironment.getProject()));
  }

  /**
   * The viewport is emptied before disposal so the pane does not keep showing a disposed tree.
   */
  private void cleanUpEventTreeResources() {
    myEventsPane.setViewportView(null);
    if (myEventTree != null) {
      Disposer.dispose(myEventTree);
    }
  }

  /**
   * Also stops the loading-label timer, so a cleared pane is not later filled with the loading
   * message.
   */
  private void cleanUpStackTreeResources() {
    myStackPane.setViewportView(null);
    if (myStackTree != null) {
      Disposer.dispose(myStackTree);
    }
    if (myEventLoadingLabelTimer != null) {
      myEventLoadingLabelTimer.stop();
    }
    myStackTree = null;
  }

  private void cleanUpContextTreeResources() {
    myContextPane.setViewportView(null);
    Disposer.dispose(myContextTree);
  }

  public void newEventStreamAdded(@NotNull ContextMetadata context) {
    if (myEventTree != null) {
      myEventTree.addEventStream(context);
    }
  }

  /**
   * The change is compared with each of the three handled types in turn; types other than these
   * three leave the tree unchanged.
   */
  public void eventStreamChanged(@NotNull String streamId, @NotNull EventStreamChangeType change) {
    if (myEventTree != null) {
      if (change == EventStreamChangeType.INTERRUPTED) {
        myEventTree.interruptEventStream(streamId);
      }
      if (change == EventStreamChangeType.EXPIRED) {
        myEventTree.expireEventStream(streamId);
      }
      if (change == EventStreamChangeType.ACTIVATED) {
        myEventTree.activateEventStream(streamId);
      }
    }
  }

  public void eventMetadataReceived(EventMetadataExtended metadata) {
    if (myEventTree != null) {
      myEventTree.eventMetadataReceived(metadata);
      // New metadata changes the event list, so cached navigation results are dropped.
      myTraceNavigator.resetCache();
    }
  }

  /**
   * Handler for stack-node trace requests; results for a scope other than the current frame are
   * ignored, and the file opens with no statement to select, so it just scrolls to the current
   * scope.
   */
  public void fileLoaded(OriginalTraceVirtualFile file, RuntimeFunctionScope functionScope, boolean useMappedSourceIfAvailable) {
    if (!myContext.getStackFrame().equals(functionScope)) {
      return;
    }
    TraceVirtualFile fileToDisplay = file.getFileToDisplay(myContext, useMappedSourceIfAvailable);
    fileToDisplay.setContext(myContext);
    openTraceFile(myRunConfiguration.getProject(), fileToDisplay, null);
  }

  /**
   * With a statement, the first editor where its range is found gets the selection and centred
   * scroll, and the return then ends the consumer for any later editors. Without one, or if its
   * range is empty, any selection is removed and the editor scrolls to the approximate range of
   * the current scope.
   */
  private static void openTraceFile(@NotNull Project project, @NotNull final TraceVirtualFile file,
                                    @Nullable final RuntimeStatement elementToSelect) {
    openFile(project, file, (Consumer<Editor[]>) editors -> {
      for (Editor editor : editors) {
        if (elementToSelect != null) {
          TextRange selectRange = file.getStatementRange(editor, file.getCurrentContext().getStackFrame(), elementToSelect.getCodeElement());
          if (selectRange != TextRange.EMPTY_RANGE) {
            editor.getSelectionModel().setSelection(selectRange.getStartOffset(), selectRange.getEndOffset());
            editor.getScrollingModel().scrollTo(
              getScrollPosition(editor.getDocument(), selectRange),
              ScrollType.CENTER);
            return;
          }
        }
        editor.getSelectionModel().removeSelection();
        TextRange activeRange = file.getCurrentScopeApproxRange(editor);
        if (activeRange != TextRange.EMPTY_RANGE) {
          editor.getScrollingModel().scrollTo(
            getScrollPosition(editor.getDocument(), activeRange),
            ScrollType.CENTER);
        }
      }
    });
  }

  @NotNull
  private static CodeRange getCodeRange(@NotNull Document document, @NotNull TextRange range) {
    int startOffset = range.getStartOffset();
    int endOffset = range.getEndOffset();
    int startLine = document.getLineNumber(startOffset);
    int startColumn = startOffset - document.getLineStartOffset(startLine);
    int endLine = document.getLineNumber(endOffset);
    int endColumn = endOffset - document.getLineStartOffset(endLine);
    CodeRange codeRange = new CodeRange(startLine, endLine, startColumn, endColumn);
    if (codeRange == null) throw new IllegalStateException("@NotNull method com/intellij/javascript/trace/execution/TracePanel.getCodeRange must not return null");
    return codeRange;
  }

  /**
   * Maps the text range to lines and columns, then picks the position to scroll to.
   */
  @NotNull
  private static LogicalPosition getScrollPosition(@NotNull Document document, @NotNull TextRange textRange) {
    CodeRange range = getCodeRange(document, textRange);
    LogicalPosition scrollPosition = getScrollPosition(range);
    if (scrollPosition == null) throw new IllegalStateException("@NotNull method com/intellij/javascript/trace/execution/TracePanel.getScrollPosition must not return null");
    return scrollPosition;
  }

  /**
   * For a single-line range with columns 10 to 300, min(10 + 120, 300) gives column 130; with
   * columns 10 to 40 it gives 40.
   */
  @NotNull
  private static LogicalPosition getScrollPosition(@NotNull CodeRange range) {
    // A single-line range scrolls at most 120 columns past its start; a multi-line range scrolls to its start.
    LogicalPosition position = range.getRowStart() == range.getRowEnd()
                               ? new LogicalPosition(range.getRowStart(), Math.min(range.getColStart() + 120, range.getColEnd()))
                               : new LogicalPosition(range.getRowStart(), range.getColStart());
    if (position == null) throw new IllegalStateException("@NotNull method com/intellij/javascript/trace/execution/TracePanel.getScrollPosition must not return null");
    return position;
  }

  /**
   * navigate(false) opens the file without requesting focus. Every open editor of the file is cast
   * to TextEditor, so each must be a text editor, and its caret is moved to the descriptor's
   * position. Exceptions from the consumer are logged as warnings and not rethrown.
   */
  private static void openFile(@NotNull Project project, @NotNull VirtualFile file, @NotNull Consumer<Editor[]> openedEditorsConsumer) {
    final OpenFileDescriptor openFileDescriptor = new OpenFileDescriptor(project, file);
    openFileDescriptor.navigate(false);

    FileEditor[] editors = FileEditorManager.getInstance(project).getAllEditors(file);
    List<Editor> openedEditors = new ArrayList<Editor>();
    if (editors.length > 0) {
      for (FileEditor editor : editors) {
        TextEditor textEditor = (TextEditor) editor;
        openFileDescriptor.navigateIn(textEditor.getEditor());
        openedEditors.add(textEditor.getEditor());
      }
    }
    try {
      openedEditorsConsumer.consume(openedEditors.toArray(new Editor[openedEditors.size()]));
    }
    catch (Exception e) {
      LOG.warn(e);
    }
  }

  @NotNull
  public TraceSession getTraceSession() {
    TraceSession traceSession = myTraceSession;
    if (traceSession == null) throw new IllegalStateException("@NotNull method com/intellij/javascript/trace/execution/TracePanel.getTraceSession must not return null");
    return traceSession;
  }

  @NotNull
  public TraceSearch getTraceSearch() {
    TraceSearch traceSearch = myTraceSearch;
    if (traceSearch == null) throw new IllegalStateException("@NotNull method com/intellij/javascript/trace/execution/TracePanel.getTraceSearch must not return null");
    return traceSearch;
  }

  @NotNull
  public TraceNavigator getTraceNavigator() {
    TraceNavigator traceNavigator = myTraceNavigator;
    if (traceNavigator == null) throw new IllegalStateException("@NotNull method com/intellij/javascript/trace/execution/TracePanel.getTraceNavigator must not return null");
    return traceNavigator;
  }

  /**
   * Throws IllegalStateException if called before initUI has created the manager.
   */
  @NotNull
  public TraceSettingsManager getTraceSettingsManager() {
    TraceSettingsManager traceSettingsManager = myTraceSettingsManager;
    if (traceSettingsManager == null) throw new IllegalStateException("@NotNull method com/intellij/javascript/trace/execution/TracePanel.getTraceSettingsManager must not return null");
    return traceSettingsManager;
  }

  /**
   * If the event's stack is already shown, the selector is applied to the current stack tree right
   * away. Otherwise it is stored and the event is selected, which runs the debounce timer and
   * performStackUpdate, and createStackTreeView applies the selector once the stack has loaded.
   * The first test compares node identity.
   */
  public void select(@NotNull EventNode eventNode, @NotNull Function<StackNode[], StackNode> stackNodeSelector) {
    if (myEventTree != null) {
      if (myLastSelectedNode == eventNode && myStackTree != null) {
        myStackTree.setSelected(stackNodeSelector.fun(myStackTree.getAllNodes()));
      }
      else {
        myStackNodeSelector = stackNodeSelector;
        myEventTree.setSelected(eventNode);
      }
    }
  }

  @Nullable
  public StackTree getCurrentStackTree() {
    return myStackTree;
  }

  @Nullable
  public EventTree getCurrentEventTree() {
    return myEventTree;
  }

  /**
   * The project comes from the console properties and throws IllegalStateException if they hold
   * none.
   */
  @NotNull
  public Project getProject() {
    Project projectFromProperties = myProperties.getProject();
    if (projectFromProperties == null) throw new IllegalStateException("@NotNull method com/intellij/javascript/trace/execution/TracePanel.getProject must not return null");
    return projectFromProperties;
  }

  /**
   * Brings this environment's run content to the front under the default Run executor.
   */
  public void activateToolWindow() {
    ExecutionManager executionManager = ExecutionManager.getInstance(myEnvironment.getProject());
    RunContentDescriptor contentDescriptor = myEnvironment.getContentToReuse();
    executionManager.getContentManager().toFrontRunContent(DefaultRunExecutor.getRunExecutorInstance(), contentDescriptor);
  }

  /**
   * Loads one event's stack entries. start lowers the semaphore, and either eventDataReceived or
   * cancel raises it again, which releases the background task waiting in waitFor. myIsCancelled
   * is volatile because cancel writes it on the UI thread while the background task and the
   * invokeLater callback read it.
   */
  private static class MyEventGettingRequest implements EventDataReceivingHandler, EventDataReceivedHandler {
    private Project myProject;
    private TraceSession mySession;
    private TraceProjectSettings.EventFilterState myActiveFilter;
    private ProgressIndicator myEventPreparingIndicator;
    private final Semaphore myEventPreparingLock;
    private Runnable myCancelDelegate;
    private StackEntryBase[] myEntries;
    private volatile boolean myIsCancelled;

    public MyEventGettingRequest(@NotNull Project project, @NotNull TraceSession session, @NotNull TraceProjectSettings.EventFilterState activeFilter) {
      myActiveFilter = TraceProjectSettings.EventFilterState.NULL_FILTER;

      myEventPreparingLock = new Semaphore();
      // No-op until start replaces it with the session's cancel action, so cancel before start
      // does nothing on the session side.
      myCancelDelegate = new Runnable() {
        public void run() {
        }
      };
      myEntries = new StackEntryBase[0];
      myProject = project;
      mySession = session;
      myActiveFilter = activeFilter;
    }

    /**
     * The flag is set before the semaphore is released, so a waiting task that wakes already sees
     * the cancellation and builds nothing.
     */
    public void cancel() {
      myCancelDelegate.run();
      myIsCancelled = true;
      myEventPreparingLock.up();
    }

    /**
     * Returns false without touching the semaphore when the session is not running. The semaphore
     * is lowered before getEvent is called, so a reply delivered during that call still balances
     * it.
     */
    public boolean start(final EventNode eventNode, final Consumer<StackTreeStructure> requestFinished) {
      if (!mySession.isRunning()) {
        return false;
      }
      myEventPreparingLock.down();
      myCancelDelegate = mySession.getEvent(eventNode.getEvent(), this, this);

      // The false argument makes the background task not cancellable from the progress UI;
      // cancelling happens only through cancel().
      ProgressManager.getInstance().run(new Task.Backgroundable(myProject, TraceBundle.message("console.trace.stack.loading"), false) {
        public void run(@NotNull ProgressIndicator indicator) {
          if (myIsCancelled) return;
          myEventPreparingIndicator = indicator;
          myEventPreparingIndicator.setFraction(0);
          // Blocks this background thread until the entries arrive or the request is cancelled.
          myEventPreparingLock.waitFor();

          if (!myIsCancelled) {
            // The stack structure is built off the UI thread with the filter captured at request
            // creation, and myEntries is released once it is no longer needed.
            final StackTreeStructure stackTreeStructure = new StackTreeStructure(myEntries, eventNode.getEvent(), myActiveFilter);
            myEntries = null;
            myEventPreparingIndicator.setFraction(1);
            // The flag is checked again on the UI thread because cancel may run after the
            // structure was built.
            ApplicationManager.getApplication().invokeLater(() -> {
                if (myIsCancelled) {
                  return;
                }
                requestFinished.consume(stackTreeStructure);
              }
            );
          }
        }
      });
      return true;
    }

    /**
     * Progress that arrives before the background task has stored its indicator is dropped.
     */
    public void eventDataReceiving(double progress) {
      if (myIsCancelled) return;
      if (myEventPreparingIndicator != null) {
        myEventPreparingIndicator.setFraction(progress);
      }
    }

    /**
     * Stores the entries before releasing the semaphore, so the woken task reads the new array.
     */
    public void eventDataReceived(StackEntryBase[] stackEntries) {
      if (myIsCancelled) return;
      myEntries = stackEntries;
      myEventPreparingLock.up();
    }
  }
}
