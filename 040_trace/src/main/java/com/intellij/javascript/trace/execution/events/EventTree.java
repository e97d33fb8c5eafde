/*
 * Shows trace session events as a Swing tree whose content comes from an EventTreeStructure root
 * node and is refreshed asynchronously through a SimpleTreeBuilder. Each incoming notification
 * (stream added, event metadata, stream interrupted, expired, activated or labelled) first changes
 * the root node's model and then queues a builder update. The callback of that update goes to a
 * helper that keeps the selected row at the same place in the viewport. Listeners added through
 * the add…Handler methods are kept in lists and run in the order they were added. The active event
 * filter is shared state: the settings consumer writes it and incoming events read it. Occurrence
 * navigation moves between the root's direct children.
 */
package com.intellij.javascript.trace.execution.events;

import com.intellij.ide.OccurenceNavigator;
import com.intellij.javascript.trace.TraceBundle;
import com.intellij.javascript.trace.execution.common.ContextMetadata;
import com.intellij.javascript.trace.execution.common.EventMetadataExtended;
import com.intellij.javascript.trace.execution.common.EventStreamCommand;
import com.intellij.javascript.trace.execution.common.SessionRunning;
import com.intellij.javascript.trace.execution.common.TraceContext;
import com.intellij.javascript.trace.settings.TraceProjectSettings;
import com.intellij.javascript.trace.settings.TraceSettings;
import com.intellij.javascript.trace.settings.TraceSettingsManager;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.ActionPopupMenu;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.Disposer;
import com.intellij.pom.Navigatable;
import com.intellij.ui.PopupHandler;
import com.intellij.ui.treeStructure.SimpleNode;
import com.intellij.ui.treeStructure.SimpleTree;
import com.intellij.ui.treeStructure.SimpleTreeBuilder;
import com.intellij.util.Consumer;
import com.intellij.util.containers.ContainerUtil;

import java.awt.Component;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Console component showing trace session events.
 */
public class EventTree extends SimpleTree implements Disposable, OccurenceNavigator
{
    /**
     * Model side of the tree; getRootElement casts its root to EventRootNode, so that must be the
     * root's type.
     */
    private final EventTreeStructure myEventTreeStructure;
    /**
     * Turns structure changes into tree UI updates; every queueUpdate call returns an
     * ActionCallback that the viewport sync waits on, and dispose() disposes this builder.
     */
    private final SimpleTreeBuilder myEventTreeBuilder;
    /**
     * Handlers run by closeTrace in the order added; nothing removes them, and a handler added
     * twice runs twice.
     */
    private List<Consumer<EventStreamNode>> myTraceClosedHandlers = new ArrayList<Consumer<EventStreamNode>>();
    private List<Runnable> myInterruptedNodeSelectionHandlers = new ArrayList<Runnable>();
    private List<Runnable> myLabelNodeSelectionHandlers = new ArrayList<Runnable>();
    private List<Consumer<EventStreamCommand>> myBrowserCommandHandlers = new ArrayList<Consumer<EventStreamCommand>>();
    /**
     * Starts as NULL_FILTER and is replaced whenever the settings manager passes new settings to
     * the consumer set up in the constructor; it is read in interruptEventStream and
     * eventMetadataReceived.
     */
    private TraceProjectSettings.EventFilterState myActiveFilter;
    /**
     * One-shot flag: set just before a programmatic expand so that the expansion listener skips
     * selecting, then cleared by that listener.
     */
    private boolean myIsAutoExpanding;
    private TraceSettingsManager myTraceSettingsManager;
    private SessionRunning myIsSessionRunning;
    private boolean myIsNodeJsSession;
    private TraceContext myTraceContext;

    /**
     * Sets the filter and session state, configures the tree and its listeners, then builds the
     * structure and builder, so the capped handler can attach to an existing root element.
     */
    public EventTree(@NotNull TraceContext traceContext, SessionRunning isSessionRunning, boolean isNodeJsSession)
    {
        myActiveFilter = TraceProjectSettings.EventFilterState.NULL_FILTER;
        myTraceContext = traceContext;
        myTraceSettingsManager = traceContext.getTraceSettingsManager();
        myIsSessionRunning = isSessionRunning;
        myIsNodeJsSession = isNodeJsSession;
        myTraceSettingsManager.addSettingsConsumer(new Consumer<TraceSettings>()
        {
            @Override
            public void consume(TraceSettings settings)
            {
                myActiveFilter = settings.getFilter();
            }
        });
        // Single selection lets getSelectedNode, getSelectionPath and the viewport sync each refer
        // to exactly one path.
        getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        setRootVisible(false);
        setShowsRootHandles(true);
        final ActionManager actionManager = ActionManager.getInstance();
        addMouseListener(new PopupHandler()
        {
            public void invokePopup(Component comp, int x, int y)
            {
                // The popup comes from the action registered under this id, and the cast requires
                // that action to be an ActionGroup.
                final ActionGroup group = (ActionGroup) actionManager.getAction("Spy-js.Event.Tree");
                final ActionPopupMenu popupMenu = actionManager.createActionPopupMenu("unknown", group);
                popupMenu.getComponent().show(comp, x, y);
            }
        });


        addTreeExpansionListener(new TreeExpansionListener()
        {
            @Override
            public void treeExpanded(TreeExpansionEvent event)
            {
                // An expansion started by eventMetadataReceived sets the flag first, so only
                // expansions the user makes move the selection to the expanded row.
                if (myIsAutoExpanding)
                {
                    myIsAutoExpanding = false;
                    return;
                }
                setSelectionPath(event.getPath());
            }

            @Override
            public void treeCollapsed(TreeExpansionEvent event)
            {
            }
        });
        myEventTreeStructure = new EventTreeStructure();
        // Ties this tree, its model and the structure together; no comparator is passed.
        myEventTreeBuilder = new SimpleTreeBuilder(this, getBuilderModel(), myEventTreeStructure, null);
        myEventTreeBuilder.initRootNode();
        myEventTreeBuilder.updateFromRoot();
        // When the root reports a capped node that is currently selected, selection moves to its
        // parent, so the selection keeps a node that remains in the tree.
        getRootElement().addCappedHandler(new Consumer<EventTreeNode>()
        {
            @Override
            public void consume(EventTreeNode node)
            {
                if (node.equals(getSelectedNode()))
                {
                    myEventTreeBuilder.select(node.getParent());
                }
            }
        });
    }

    public boolean isSessionRunning()
    {
        return myIsSessionRunning.isRunning();
    }

    /**
     * Runs each registered interruption handler in order; the node callers decide when this fires.
     */
    public void eventStreamInterruptedNodeSelected()
    {
        for (Runnable handler : myInterruptedNodeSelectionHandlers)
        {
            handler.run();
        }
    }

    public void eventStreamLabelNodeSelected()
    {
        for (Runnable handler : myLabelNodeSelectionHandlers)
        {
            handler.run();
        }
    }

    /**
     * Forwards the command to each browser command handler in order; with no handlers it does
     * nothing.
     */
    public void browserCommandExecutionRequested(@NotNull final EventStreamCommand command)
    {
        for (Consumer<EventStreamCommand> handler : myBrowserCommandHandlers)
        {
            handler.consume(command);
        }
    }

    private void eventStreamCloseRequested(EventStreamNode eventStreamNode)
    {
        for (Consumer<EventStreamNode> handler : myTraceClosedHandlers)
        {
            handler.consume(eventStreamNode);
        }
    }

    /**
     * Refreshes only the subtree under the given node, with the same flags as the per-stream
     * updates below, and keeps the selected row stable in the viewport.
     */
    public void update(NodeWithRemovableChildren node)
    {
        syncViewportRelativeToSelectedNodeAfterTreeUpdate(myEventTreeBuilder.queueUpdateFrom(node, true, true));
    }

    public void addEventStreamInterruptedNodeSelectionHandler(Runnable interruptedNodeSelectionHandler)
    {
        myInterruptedNodeSelectionHandlers.add(interruptedNodeSelectionHandler);
    }

    public void addEventStreamLabelNodeSelectionHandler(Runnable labelNodeSelectionHandler)
    {
        myLabelNodeSelectionHandlers.add(labelNodeSelectionHandler);
    }

    public void addTraceCloseRequestedHandler(Consumer<EventStreamNode> traceClosedHandler)
    {
        myTraceClosedHandlers.add(traceClosedHandler);
    }

    public void addBrowserCommandHandler(Consumer<EventStreamCommand> handler)
    {
        myBrowserCommandHandlers.add(handler);
    }

    /**
     * With onlyInactive false every root child is removed, message nodes included; with true only
     * expired stream nodes go, e.g. children [active stream, expired stream] leaves just the
     * active one. The update is queued without any viewport sync.
     */
    public void clear(boolean onlyInactive, boolean clearCache)
    {
        final EventRootNode root = getRootElement();
        for (SimpleNode node : root.getChildren())
        {
            EventTreeNode eventTreeNode = (EventTreeNode) node;
            if (!onlyInactive || (eventTreeNode instanceof EventStreamNode && ((EventStreamNode) eventTreeNode).isExpired()))
            {
                root.removeChild(eventTreeNode);
            }
        }
        // Clearing the cache also drops the root's memory of removed elements; otherwise only the
        // visible children go.
        if (clearCache)
        {
            root.clearRemovedElementsCache();
        }
        myEventTreeBuilder.queueUpdate();
    }

    public void addEventStream(ContextMetadata context)
    {
        // The root builds the stream node from the context, then a whole-tree update is queued
        // because a new top-level child appears.
        getRootElement().addEventStream(context);
        syncViewportRelativeToSelectedNodeAfterTreeUpdate(myEventTreeBuilder.queueUpdate());
    }

    @NotNull
    public EventNode[] getAllEventNodesOrderedByOccurenceTimeDesc()
    {
        final EventRootNode rootElement = getRootElement();
        EventNode[] allEventNodesOrderedByOccurenceTimeDesc = rootElement.getAllEventNodesOrderedByOccurenceTimeDesc();
        // Turns a null from the root into an IllegalStateException that names this method, so
        // callers never receive null.
        if (allEventNodesOrderedByOccurenceTimeDesc == null)
        {
            throw new IllegalStateException(String.format(
                    "@NotNull method %s.%s must not return null",
                    "com/intellij/javascript/trace/execution/events/EventTree",
                    "getAllEventNodesOrderedByOccurenceTimeDesc"));
        }
        return allEventNodesOrderedByOccurenceTimeDesc;
    }

    public boolean hasDocuments()
    {
        final SimpleNode[] children = getRootElement().getChildren();
        // A message node in first place counts as no documents: [EventMessageNode] gives false,
        // [EventStreamNode, …] gives true, and no children give false.
        return children.length > 0 && !(children[0] instanceof EventMessageNode);
    }

    public boolean hasExpiredDocuments()
    {
        // True as soon as any root child is an expired stream node; other node types never count.
        return ContainerUtil.find(getRootElement().getChildren(), new Condition<SimpleNode>()
        {
            @Override
            public boolean value(SimpleNode node)
            {
                return node instanceof EventStreamNode && ((EventStreamNode) node).isExpired();
            }
        }) != null;
    }

    private EventRootNode getRootElement()
    {
        return (EventRootNode) myEventTreeStructure.getRootElement();
    }

    public void dispose()
    {
        // Only the builder is disposed; the handler lists and settings consumer are left as they
        // are.
        Disposer.dispose(myEventTreeBuilder);
    }

    public void interruptEventStream(String streamId)
    {
        // When the active filter matches the interrupted-node text, the call returns before the
        // root model changes, so no marker is added and no update is queued.
        if (myActiveFilter.matchesEventName(EventStreamInterruptedNode.NODE_TEXT))
        {
            return;
        }
        // The root marks the stream interrupted and returns its node, and only that node's subtree
        // is refreshed.
        EventStreamNode streamNode = getRootElement().eventStreamInterrupted(streamId);
        syncViewportRelativeToSelectedNodeAfterTreeUpdate(myEventTreeBuilder.queueUpdateFrom(streamNode, true, true));
    }

    public void addLabel(@NotNull final EventStreamNode node)
    {
        // The node records its label first, so the refresh that follows already sees it.
        node.labelled();
        syncViewportRelativeToSelectedNodeAfterTreeUpdate(myEventTreeBuilder.queueUpdateFrom(node, true, true));
    }

    @Nullable
    public EventStreamNode getCurrentStreamNode()
    {
        // With exactly one stream at the top level it is returned even when nothing is selected;
        // otherwise the top-level ancestor of the selection is used.
        if (getRootElement().getChildren().length == 1 && getRootElement().getChildren()[0] instanceof EventStreamNode)
        {
            return (EventStreamNode) getRootElement().getChildren()[0];
        }
        final SimpleNode contextNode = getCurrentContextNode();
        if (contextNode instanceof EventStreamNode)
        {
            return (EventStreamNode) contextNode;
        }
        return null;
    }

    public void expireEventStream(@NotNull String streamId)
    {
        getRootElement().eventStreamExpired(streamId);
        // A whole-tree update is queued because the expired state can change how the stream's
        // top-level row is shown.
        syncViewportRelativeToSelectedNodeAfterTreeUpdate(myEventTreeBuilder.queueUpdate(false));
    }

    public void activateEventStream(@NotNull String streamId)
    {
        getRootElement().eventStreamActivated(streamId);
        syncViewportRelativeToSelectedNodeAfterTreeUpdate(myEventTreeBuilder.queueUpdate(false));
    }

    public void eventMetadataReceived(EventMetadataExtended metadata)
    {
        final EventRootNode root = getRootElement();
        // When the root reports false, only a whole-tree update is queued, and no stream-specific
        // refresh or auto-expand happens.
        if (!root.addOrUpdateEvent(metadata, myActiveFilter))
        {
            syncViewportRelativeToSelectedNodeAfterTreeUpdate(myEventTreeBuilder.queueUpdate(false));
            return;
        }

        // If the stream id is not known to the root, nothing more is queued.
        final EventStreamNode streamNode = root.getEventStream(metadata.getStreamId());
        if (streamNode == null)
        {
            return;
        }

        final ActionCallback result = myEventTreeBuilder.queueUpdateFrom(streamNode, true, true);
        syncViewportRelativeToSelectedNodeAfterTreeUpdate(result);
        // The expand waits for the update to finish so the stream's new children exist; the flag
        // is set before expanding so the listener leaves the selection alone, and the node is then
        // told it has been expanded.
        if (streamNode.shouldBeExpanded())
        {
            result.doWhenDone(new Runnable()
            {
                @Override
                public void run()
                {
                    myIsAutoExpanding = true;
                    myEventTreeBuilder.expand(streamNode, null);
                    streamNode.expanded();
                }
            });
        }
    }

    /*
    After the tree update is done, scrolls the viewport so that the selected node keeps its visible position,
    unless the user has scrolled in the meantime.
*/

    private void syncViewportRelativeToSelectedNodeAfterTreeUpdate(ActionCallback result)
    {
        // Position is captured before the queued update runs; with nothing selected, or a selected
        // row that is not visible, nothing is scheduled.
        final TreePath originalPath = getSelectionPath();
        if (originalPath != null)
        {
            Rectangle originalSelectedBounds = getPathBounds(originalPath);
            final Rectangle originalViewportBounds = getVisibleRect();

            if (originalSelectedBounds != null)
            {
                final int originalSelectedBoundsY = getPathBounds(originalPath).y;
                final int originalViewportBoundsY = originalViewportBounds.y;

                result.doWhenDone(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // If the user selected another row in the meantime, the old offsets no
                        // longer apply.
                        final TreePath newPath = getSelectionPath();
                        if (newPath == null || !newPath.equals(originalPath))
                        {
                            return;
                        }

                        Rectangle newSelectedBounds = getPathBounds(newPath);
                        if (newSelectedBounds == null)
                        {
                            return;
                        }

                        int newSelectedBoundsY = newSelectedBounds.y;

                        int diff = newSelectedBoundsY - originalSelectedBoundsY;
                        final Rectangle viewportBounds = getVisibleRect();
                        // Example: the row was at y=200 and is now at 260, so diff=60; if the
                        // viewport is still at y=100 it scrolls to 160 and the row keeps its
                        // 100-pixel offset. A changed viewport y means the user scrolled, so it is
                        // left alone.
                        if (diff != 0 && viewportBounds.y == originalViewportBoundsY)
                        {
                            viewportBounds.y += diff;
                            revalidate();
                            scrollRectToVisible(viewportBounds);
                        }
                    }
                });
            }
        }
    }

    /**
     * Delegates to the close-request handlers; removing the node is left to them.
     */
    public void closeTrace(EventStreamNode streamNode)
    {
        eventStreamCloseRequested(streamNode);
    }

    /**
     * False with no selection; otherwise true unless the selected top-level node is the root's
     * last child.
     */
    public boolean hasNextOccurence()
    {
        SimpleNode selectedNode = getCurrentContextNode();
        if (selectedNode == null)
        {
            return false;
        }
        return !isLastContext(selectedNode);
    }

    public boolean hasPreviousOccurence()
    {
        SimpleNode selectedNode = getCurrentContextNode();
        if (selectedNode == null)
        {
            return false;
        }
        return !isFirstContext(selectedNode);
    }

    /**
     * Moves forward among the root's children; goPreviousOccurence below moves back.
     */
    public OccurenceNavigator.OccurenceInfo goNextOccurence()
    {
        return goTo(false);
    }

    public OccurenceNavigator.OccurenceInfo goPreviousOccurence()
    {
        return goTo(true);
    }

    public String getNextOccurenceActionName()
    {
        return TraceBundle.message("console.trace.toolbar.next");
    }

    public String getPreviousOccurenceActionName()
    {
        return TraceBundle.message("console.trace.toolbar.prev");
    }

    /**
     * Expects hasNextOccurence or hasPreviousOccurence to have been checked first. Example: three
     * contexts with the first selected, going forward gives index 1 and OccurenceInfo(…, 2, 3), a
     * 1-based position. Nothing is selected until the returned navigatable is used.
     */
    private OccurenceNavigator.OccurenceInfo goTo(boolean back)
    {
        SimpleNode selectedNode = getCurrentContextNode();
        if (selectedNode == null)
        {
            return null;
        }
        SimpleNode[] contexts = selectedNode.getParent().getChildren();
        int index = getContextNodeIndex(selectedNode);
        index += back ? -1 : 1;
        return new OccurenceInfo(new MyContextNodeNavigatable(this, myEventTreeBuilder, contexts[index]), index + 1, contexts.length);
    }

    /**
     * indexOf compares with equals and gives -1 when the node is not among its parent's children.
     */
    private static int getContextNodeIndex(@NotNull SimpleNode node)
    {
        SimpleNode[] contexts = node.getParent().getChildren();
        return Arrays.asList(contexts).indexOf(node);
    }

    /**
     * A node without a parent counts as not last, so hasNextOccurence is then true.
     */
    private static boolean isLastContext(@NotNull SimpleNode node)
    {
        SimpleNode parent = node.getParent();
        if (parent == null)
        {
            return false;
        }
        SimpleNode[] contexts = parent.getChildren();
        return Arrays.asList(contexts).indexOf(node) == contexts.length - 1;
    }

    private static boolean isFirstContext(@NotNull SimpleNode node)
    {
        SimpleNode parent = node.getParent();
        if (parent == null)
        {
            return false;
        }
        SimpleNode[] contexts = parent.getChildren();
        return Arrays.asList(contexts).indexOf(node) == 0;
    }

    /**
     * Climbs parents until the parent is the EventRootNode and returns the root's direct child,
     * e.g. an event inside a stream gives that stream. A selection that is not an EventTreeNode
     * gives null.
     */
    private SimpleNode getCurrentContextNode()
    {
        SimpleNode selectedNode = getSelectedNode();
        if (selectedNode == null || !(selectedNode instanceof EventTreeNode))
        {
            return null;
        }
        SimpleNode parent = selectedNode;
        while (!(parent instanceof EventRootNode))
        {
            selectedNode = parent;
            parent = selectedNode.getParent();
        }
        return selectedNode;
    }

    public TraceSettingsManager getTraceSettingsManager()
    {
        return myTraceSettingsManager;
    }

    public boolean isNodeJsSession()
    {
        return myIsNodeJsSession;
    }

    /**
     * A null node is ignored; otherwise the builder selects it, and the builder's setSelectedNode
     * receives true as its last argument.
     */
    public void setSelected(@Nullable final EventNode node)
    {
        if (node == null)
        {
            return;
        }
        setSelectedNode(myEventTreeBuilder, node, true);
    }

    @Nullable
    public EventNode getSelectedEventNode()
    {
        SimpleNode selectedNode = getSelectedNode();
        // Only event nodes are returned; a selected stream or message node gives null.
        return selectedNode instanceof EventNode ? (EventNode) selectedNode : null;
    }

    public TraceContext getTraceContext()
    {
        return myTraceContext;
    }

    @Nullable
    public EventNode getEventNodeByEventId(@NotNull String streamId, long eventId)
    {
        // Lookup is left to the root, keyed by stream id and event id; null when not found.
        return getRootElement().getEventNodeByEventId(streamId, eventId);
    }

    /**
     * Navigation target for occurrence navigation: navigate selects the stored node through the
     * builder, and canNavigateToSource is false, so it never opens source.
     */
    private static class MyContextNodeNavigatable implements Navigatable
    {
        private SimpleTree myTree;
        private SimpleTreeBuilder myBuilder;
        private SimpleNode myNode;

        private MyContextNodeNavigatable(SimpleTree tree, SimpleTreeBuilder builder, SimpleNode node)
        {
            myTree = tree;
            myBuilder = builder;
            myNode = node;
        }

        @Override
        public void navigate(boolean requestFocus)
        {
            myTree.setSelectedNode(myBuilder, myNode, true);
        }

        @Override
        public boolean canNavigate()
        {
            return true;
        }

        public boolean canNavigateToSource()
        {
            return false;
        }
    }
}
