/*
 * Shows a StackTreeStructure as a Swing tree whose root is hidden, so each top-level call appears
 * as a visible row; the tree also passes stack-view events between nodes, actions and listeners.
 * Nodes and actions call the stackNode methods, and each of these hands the node to every consumer
 * registered through the matching add method, in registration order. Each of the five kinds of
 * request has its own list. Enter on a selected row is passed, on a later event-queue turn, to the
 * node's double-click handling, which fires the selection handlers. The tree builder is created in
 * the constructor and disposed with the tree.
 */
package com.intellij.javascript.trace.execution.stack;

import com.intellij.ide.IdeTooltip;
import com.intellij.javascript.trace.execution.common.TraceContext;
import com.intellij.javascript.trace.settings.TraceSettingsManager;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.ActionPopupMenu;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.PopupHandler;
import com.intellij.ui.TreeUIHelper;
import com.intellij.ui.treeStructure.SimpleNode;
import com.intellij.ui.treeStructure.SimpleTree;
import com.intellij.ui.treeStructure.SimpleTreeBuilder;
import com.intellij.util.Consumer;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StackTree extends SimpleTree implements Disposable {

    private final SimpleTreeBuilder myStackTreeBuilder;
    /**
     * Handlers for trace requests on a node; the lists below hold selection, caller-trace, source
     * and mapped-trace handlers. The lists accept duplicates, so a handler added twice runs twice.
     */
    private List<Consumer<StackNode>> myHandlers = new ArrayList<Consumer<StackNode>>();
    private List<Consumer<StackNode>> mySelectNodeHandlers = new ArrayList<Consumer<StackNode>>();
    private List<Consumer<StackNode>> myCallerHandlers = new ArrayList<Consumer<StackNode>>();
    private List<Consumer<StackNode>> mySourceRequestedHandlers = new ArrayList<Consumer<StackNode>>();
    private List<Consumer<StackNode>> myMappedTraceRequestedHandlers = new ArrayList<Consumer<StackNode>>();
    private StackTreeStructure myStructure;
    private TraceContext myTraceContext;

    public StackTree(@NotNull StackTreeStructure structure, @NotNull TraceContext traceContext) {
        super();
        myStructure = structure;
        myTraceContext = traceContext;
        // An empty placeholder text, so an empty tree shows no message.
        getEmptyText().setText("");
        setRootVisible(false);
        setShowsRootHandles(true);

        final ActionManager actionManager = ActionManager.getInstance();

        // A right click opens a popup menu built from the action group registered under the id
        // looked up below.
        addMouseListener(new PopupHandler() {
            public void invokePopup(Component comp, int x, int y) {
                ActionGroup group = (ActionGroup) actionManager.getAction("Spy-js.Stack.Tree");
                ActionPopupMenu popupMenu = actionManager.createActionPopupMenu("unknown", group);
                popupMenu.getComponent().show(comp, x, y);
            }
        });

        // The builder's root must be initialized before updateFromRoot fills the tree from the
        // structure.
        myStackTreeBuilder = new SimpleTreeBuilder(this, getBuilderModel(), structure, null);
        myStackTreeBuilder.initRootNode();
        myStackTreeBuilder.updateFromRoot();
        // Sets the tooltip dismiss delay to 60 * 1000 = 60000.
        putClientProperty(IdeTooltip.TOOLTIP_DISMISS_DELAY_KEY, 60 * 1000);
        // Created with this tree, the structure and the builder; the instance itself is not
        // stored.
        new StackTreeSearch(this, structure, myStackTreeBuilder);
    }

    /**
     * The body is empty, so the superclass's helper setup does not run for this tree.
     */
    @Override
    protected void configureUiHelper(TreeUIHelper helper) {
    }

    /**
     * A null node is ignored and does not clear the current selection.
     */
    public void setSelected(@Nullable StackNode stackNode) {
        if(stackNode == null) {
            return;
        }
        setSelectedNode(myStackTreeBuilder, stackNode, false);
    }
    /**
     * True for top-level calls, whose parent is the hidden root element of the builder.
     */
    public boolean isRootNode(StackNode node) {
        return node.getParent().equals(myStackTreeBuilder.getRootElement());
    }

    public void stackNodeTraceRequested(StackNode node) {
        for (Consumer<StackNode> handler : myHandlers) {
            handler.consume(node);
        }
    }

    /**
     * Reached from StackNode.handleDoubleClickOrEnter, so both a double click and Enter notify
     * these handlers.
     */
    public void stackNodeSelected(StackNode node) {
        for (Consumer<StackNode> handler : mySelectNodeHandlers) {
            handler.consume(node);
        }
    }

    public void stackNodeCallerTraceRequested(StackNode node) {
        for (Consumer<StackNode> handler : myCallerHandlers) {
            handler.consume(node);
        }
    }

    public void addStackNodeTraceRequestHandler(Consumer<StackNode> requestHandler) {
        myHandlers.add(requestHandler);
    }

    public void addStackNodeSelectedHandler(Consumer<StackNode> selectHandler) {
        mySelectNodeHandlers.add(selectHandler);
    }

    public void addStackNodeCallerTraceRequestHandler(Consumer<StackNode> requestHandler) {
        myCallerHandlers.add(requestHandler);
    }

    /**
     * Like the other request methods, this does nothing when no handler has been added.
     */
    public void stackNodeSourceRequested(StackNode node) {
        for (Consumer<StackNode> handler : mySourceRequestedHandlers) {
            handler.consume(node);
        }
    }

    public void stackNodeMappedTraceRequested(StackNode node) {
        for (Consumer<StackNode> handler : myMappedTraceRequestedHandlers) {
            handler.consume(node);
        }
    }

    public void addSourceRequestedHandler(Consumer<StackNode> selectionHandler) {
        mySourceRequestedHandlers.add(selectionHandler);
    }

    public void addStackNodeMappedTraceRequestedHandler(Consumer<StackNode> selectionHandler) {
        myMappedTraceRequestedHandlers.add(selectionHandler);
    }

    /**
     * Only a pressed Enter with a non-empty selection is handled here; every other key event goes
     * to the default processing.
     */
    @Override
    public void processKeyEvent(KeyEvent e) {
        if (
                e.getID() == KeyEvent.KEY_PRESSED &&
                        e.getKeyCode() == KeyEvent.VK_ENTER && !isSelectionEmpty()) {
            // The selected node is looked up when the runnable runs, not when the key is pressed.
            Runnable runnable = () -> {
                SimpleNode stackNode = getNodeFor(getSelectionPath());
                stackNode.handleDoubleClickOrEnter(StackTree.this, e);
            };
            // Deferred with this component's modality state; the event is consumed at once so the
            // default Enter handling does not also run.
            ApplicationManager.getApplication().invokeLater(runnable, ModalityState.stateForComponent(this));
            e.consume();
        } else {
            super.processKeyEvent(e);
        }
    }

    @Override
    public void dispose() {
        // Disposes the builder created in the constructor.
        Disposer.dispose(myStackTreeBuilder);
    }

    @NotNull
    public TraceSettingsManager getTraceSettingsManager() {
        return myTraceContext.getTraceSettingsManager();
    }

    @NotNull
    public StackNode[] getAllNodes() {
        return myStructure.getAllNodes();
    }

    @NotNull
    public TraceContext getTraceContext() {
        return myTraceContext;
    }
}
