/*
 * Shows a file's runtime dependencies as a tree whose root is hidden. The first constructor
 * attaches a stub root with no children, so only the empty-state message appears. The second
 * constructor sets a message and a right-click menu, then asks the trace session to load data for
 * the file and its dependency targets. Only when that load finishes does it build the real tree
 * builder around a RootTreeNode. The volatile disposed flag lets that late callback skip its work
 * once dispose has run, and dispose releases whichever builder the field holds at that point.
 */
package com.intellij.javascript.trace.execution.fileDependency;

import com.intellij.javascript.trace.TraceBundle;
import com.intellij.javascript.trace.execution.common.TraceContext;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.PopupHandler;
import com.intellij.ui.treeStructure.SimpleNode;
import com.intellij.ui.treeStructure.SimpleTree;
import com.intellij.ui.treeStructure.SimpleTreeBuilder;
import com.intellij.ui.treeStructure.SimpleTreeStructure;
import com.intellij.util.ArrayUtil;
import com.intellij.util.containers.ContainerUtil;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FileDependencyTree extends SimpleTree implements Disposable {
    private SimpleTreeBuilder myTreeBuilder;
    private TraceContext myContext;
    private volatile boolean myDisposed;

    /**
     * Placeholder constructor: myContext is never set here, so getContext returns null for trees
     * built this way.
     */
    public FileDependencyTree(@NotNull final TraceContext traceContext) {
        setRootVisible(false);
        getEmptyText().setText(traceContext.getTraceSession().isRunning()
                ? TraceBundle.message("fileDependency.noSelection.message")
                : TraceBundle.message("fileDependency.sessionStopped.message"));

        // A root with no children gives the builder something to attach while the tree stays empty
        // and the empty text stays visible.
        final SimpleNode stub = new SimpleNode() {
            @Override
            public SimpleNode[] getChildren() {
                return new SimpleNode[0];
            }
        };

        myTreeBuilder = new SimpleTreeBuilder(this, getBuilderModel(), new SimpleTreeStructure() {
            public Object getRootElement() {
                return stub;
            }
        }, null);
        myTreeBuilder.initRootNode();
        myTreeBuilder.updateFromRoot();
    }

    public FileDependencyTree(@NotNull final TraceContext traceContext, @NotNull final String streamId,
                              @NotNull final FileNode fileNode, @Nullable final RuntimeDependencyEdge edge) {
        myContext = traceContext;
        setRootVisible(false);
        // A stopped session takes priority. In a running session, a null edge plus zero outgoing
        // edges means nothing will be added, so that message is final. Otherwise "loading" shows
        // until the callback fills the tree.
        getEmptyText().setText(traceContext.getTraceSession().isRunning()
                ? edge == null && fileNode.getOutgoingEdges().length == 0
                    ? TraceBundle.message("fileDependency.details.noOutgoingEdges")
                    : TraceBundle.message("fileDependency.details.loading")
                : TraceBundle.message("fileDependency.sessionStopped.message"));

        final ActionManager actionManager = ActionManager.getInstance();
        addMouseListener(new PopupHandler() {
            public void invokePopup(final Component comp, final int x, final int y) {
                ActionGroup group = (ActionGroup) actionManager.getAction("Spy-js.FileDependencyGraph.Tree");
                actionManager.createActionPopupMenu("unknown", group).getComponent().show(comp, x, y);
            }
        });

        // The file's own id comes first, then the target ids of either the single given edge or
        // every outgoing edge. For example, a null edge and two outgoing edges give three ids.
        List<String> fileIds = new ArrayList<String>();
        fileIds.add(fileNode.getId());
        fileIds.addAll(ContainerUtil.map(
                edge == null
                        ? fileNode.getOutgoingEdges()
                        : new RuntimeDependencyEdge[] {edge},
                (RuntimeDependencyEdge dependencyEdge) -> dependencyEdge.getTarget().getId()));
        traceContext.getTraceSession().ensureFileDataLoaded(ArrayUtil.toStringArray(fileIds), new Runnable() {
            @Override
            public void run() {
                // The load can finish after the tree is disposed. Building a builder then would
                // leave one that dispose has already passed over.
                if (myDisposed) {
                    return;
                }
                RootTreeNode rootNode = new RootTreeNode(traceContext, streamId, fileNode, edge);
                // In this constructor the field is still null until this point, so this builder is
                // the only one dispose can release.
                myTreeBuilder = new SimpleTreeBuilder(FileDependencyTree.this, getBuilderModel(), new SimpleTreeStructure() {
                    public Object getRootElement() {
                        return rootNode;
                    }
                }, null);
                myTreeBuilder.initRootNode();
                myTreeBuilder.updateFromRoot();
            }
        });
    }

    public void dispose() {
        // The flag is set before anything else so that a load still pending sees it. myTreeBuilder
        // can be null if the detail load has not completed.
        myDisposed = true;
        if (myTreeBuilder != null) {
            Disposer.dispose(myTreeBuilder);
        }
    }

    public TraceContext getContext() {
        return myContext;
    }
}
