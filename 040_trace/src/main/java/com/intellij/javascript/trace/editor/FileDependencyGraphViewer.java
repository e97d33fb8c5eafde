/*
 * Shows a file-dependency graph from a FileDependencyVirtualFile as an editor tab. renderGraph
 * reads the graph and its trace context from the file and adds a node filter taken from the active
 * event filter. It then fills the main panel with either a centred message, when the graph has no
 * edges, or a splitter holding the graph view beside a details panel. Node and edge selections in
 * the view are passed on to that details panel. selectNotify redraws everything when the file
 * reports a change, and both it and dispose release the graph builder.
 */
package com.intellij.javascript.trace.editor;

import com.intellij.codeHighlighting.BackgroundEditorHighlighter;
import com.intellij.execution.testframework.ui.SameHeightPanel;
import com.intellij.ide.structureView.StructureViewBuilder;
import com.intellij.internal.statistic.UsageTrigger;
import com.intellij.javascript.trace.TraceBundle;
import com.intellij.javascript.trace.execution.common.TraceContext;
import com.intellij.javascript.trace.execution.fileDependency.FileDependencyDetailsPanel;
import com.intellij.javascript.trace.execution.fileDependency.FileDependencyGraph;
import com.intellij.javascript.trace.execution.fileDependency.FileDependencyGraphPresentation;
import com.intellij.javascript.trace.execution.fileDependency.FileDependencyVirtualFile;
import com.intellij.javascript.trace.execution.fileDependency.FileNode;
import com.intellij.javascript.trace.execution.fileDependency.RuntimeDependencyEdge;
import com.intellij.javascript.trace.settings.TraceProjectSettings;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DataProvider;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.fileEditor.FileEditorLocation;
import com.intellij.openapi.fileEditor.FileEditorState;
import com.intellij.openapi.fileEditor.FileEditorStateLevel;
import com.intellij.openapi.fileEditor.NavigatableFileEditor;
import com.intellij.openapi.graph.GraphManager;
import com.intellij.openapi.graph.builder.GraphBuilder;
import com.intellij.openapi.graph.builder.GraphBuilderFactory;
import com.intellij.openapi.graph.builder.util.GraphViewUtil;
import com.intellij.openapi.graph.view.Graph2D;
import com.intellij.openapi.graph.view.Graph2DView;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Splitter;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.pom.Navigatable;
import com.intellij.ui.IdeBorderFactory;
import com.intellij.ui.SideBorder;
import com.intellij.util.Consumer;
import com.intellij.util.containers.Predicate;
import com.intellij.util.ui.JBUI;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FileDependencyGraphViewer extends UserDataHolderBase implements NavigatableFileEditor, DataProvider {

    /**
     * The one component handed to the platform; it stays the same object across redraws while its
     * content is swapped.
     */
    private final JPanel myMainPanel;
    /**
     * Set only in the graph branch of renderGraph and returned as the preferred focus target.
     */
    private JComponent myGraphComponent;
    /**
     * Owns the graph view. It is assigned only when the graph has edges and is reset to null after
     * being disposed.
     */
    private GraphBuilder<FileNode, RuntimeDependencyEdge> myBuilder;
    private Project myProject;
    private final FileDependencyVirtualFile myFile;

    /**
     * Renders at once, so getComponent already has content when the platform first asks for it.
     */
    public FileDependencyGraphViewer(@NotNull Project project, @NotNull FileDependencyVirtualFile file) {
        myProject = project;
        UsageTrigger.trigger(TraceBundle.message("usage.diagram.viewer.display"));

        myFile = file;
        myMainPanel = new JPanel(new BorderLayout());
        renderGraph();
    }

    /**
     * Builds the panel content from the file's current graph. The caller must clear myMainPanel
     * first, because content is only added here.
     */
    @SuppressWarnings("ConstantConditions")
    private void renderGraph() {
        FileDependencyGraph dependencyGraph = myFile.getFileDependencyGraph();
        TraceContext traceContext = myFile.getTraceContext();

        final TraceProjectSettings.EventFilterState activeFilter =
            traceContext.getTraceSettingsManager().getActiveFilter();
        // The predicate returns true only for non-null nodes whose URL the active event filter,
        // captured at this render, does not match.
        dependencyGraph.addNodeFilter(new Predicate<FileNode>() {
            @Override
            public boolean apply(@Nullable FileNode input) {
                return input != null && !activeFilter.matchesFileName(input.getUrl());
            }
        });

        // Emptiness is judged by edges alone: a graph with nodes but no edges still shows the
        // message.
        boolean isEmptyGraph = dependencyGraph.getEdges().isEmpty();
        if (isEmptyGraph) {
            JPanel panel = new JPanel(new GridBagLayout());
            // A running session means no dependencies have been seen yet; otherwise the text
            // reports that the session has stopped.
            String message = traceContext.getTraceSession().isRunning()
                             ? TraceBundle.message("fileDependency.emptyGraph.message")
                             : TraceBundle.message("fileDependency.sessionStopped.message");
            JLabel label = new JLabel(message);
            // No vertical padding and 25 pixels (scaled) on each side, so a long message does not
            // touch the panel edges.
            label.setBorder(JBUI.Borders.empty(0, 25));
            // Default GridBagConstraints centre the single label in the panel.
            panel.add(label, new GridBagConstraints());
            myMainPanel.add(panel, BorderLayout.CENTER);
        }
        else {
            JPanel rightPanel = new JPanel(new BorderLayout());
            JPanel leftPanel = new JPanel(new BorderLayout());
            final JPanel graphPanel = new JPanel(new BorderLayout());

            JPanel graphToolbar = new JPanel(new BorderLayout());
            JPanel detailsToolbar = new JPanel(new BorderLayout());
            // The details panel is given the right pane and its toolbar before either has been
            // filled.
            final FileDependencyDetailsPanel detailsPanel = new FileDependencyDetailsPanel(traceContext, rightPanel, detailsToolbar);

            detailsPanel.setBorder(IdeBorderFactory.createBorder(SideBorder.LEFT | SideBorder.TOP));

            // Both selection callbacks pass the graph's stream id together with the selected
            // element, so the details panel can resolve it within that stream.
            Consumer<FileNode> nodeSelectedConsumer =
                (Consumer<FileNode>)selected -> detailsPanel.displayNodeDetails(
                    dependencyGraph.getStreamId(), selected);

            Consumer<RuntimeDependencyEdge> edgeSelectedConsumer =
                (Consumer<RuntimeDependencyEdge>)selected -> detailsPanel.displayEdgeDetails(
                    dependencyGraph.getStreamId(), selected);

            Graph2D graph2D = GraphManager.getGraphManager().createGraph2D();
            Graph2DView view = GraphManager.getGraphManager().createGraph2DView();
            // Makes this viewer the view's data provider, so getData answers project, editor and
            // file queries coming from the graph.
            GraphViewUtil.addDataProvider(view, this);

            FileDependencyGraphPresentation presentation = new FileDependencyGraphPresentation(
                graph2D, nodeSelectedConsumer, edgeSelectedConsumer);
            myBuilder = GraphBuilderFactory.getInstance(myProject).createGraphBuilder(
                graph2D, view, dependencyGraph, presentation);

            // The Swing component is taken from the builder's view and kept for focus handling.
            myGraphComponent = (JComponent)myBuilder.getView().getComponent();
            graphPanel.add(myGraphComponent, BorderLayout.CENTER);
            graphPanel.setBorder(IdeBorderFactory.createBorder(SideBorder.TOP | SideBorder.RIGHT));

            // Called after the view component has been placed in graphPanel and before the
            // toolbars and splitter are assembled.
            myBuilder.initialize();

            final ActionManager actionManager = ActionManager.getInstance();
            // "unknown" is the action place string given to the toolbar.
            graphToolbar.add(
                actionManager.createActionToolbar("unknown", getGraphToolbarActionGroup(), true).getComponent(),
                BorderLayout.CENTER);

            leftPanel.add(graphPanel, BorderLayout.CENTER);
            leftPanel.add(graphToolbar, BorderLayout.NORTH);

            rightPanel.add(detailsPanel, BorderLayout.CENTER);
            // Wraps the details toolbar with the graph toolbar as reference, so the headers of
            // both panes line up.
            rightPanel.add(SameHeightPanel.wrap(detailsToolbar, graphToolbar), BorderLayout.NORTH);

            Splitter splitter = new Splitter();
            splitter.setFirstComponent(leftPanel);
            splitter.setSecondComponent(rightPanel);
            // Lets the divider move past the panes' minimum sizes.
            splitter.setHonorComponentsMinimumSize(false);
            // The graph pane starts with 80% of the width and the details pane with 20%.
            splitter.setProportion(0.8f);

            myMainPanel.add(splitter, BorderLayout.CENTER);
        }
    }

    /**
     * Builds a new group on each call, holding the single action registered under this id.
     */
    public static DefaultActionGroup getGraphToolbarActionGroup() {
        DefaultActionGroup actionGroup = new DefaultActionGroup();
        actionGroup.add(ActionManager.getInstance().getAction("Spy-js.FileDependencyGraph.Default"));
        return actionGroup;
    }

    /**
     * Navigation is not supported: this returns false and navigateTo does nothing.
     */
    @Override
    public boolean canNavigateTo(@NotNull Navigatable navigatable) {
        return false;
    }

    @Override
    public void navigateTo(@NotNull Navigatable navigatable) {
    }

    @NotNull
    @Override
    public JComponent getComponent() {
        return myMainPanel;
    }

    @Nullable
    @Override
    public JComponent getPreferredFocusedComponent() {
        return myGraphComponent;
    }

    @NotNull
    @Override
    public String getName() {
        return myFile.getName();
    }

    @NotNull
    @Override
    public FileEditorState getState(@NotNull FileEditorStateLevel level) {
        // A fresh state that never merges with another one; setState ignores whatever it receives.
        return new FileEditorState() {
            @Override
            public boolean canBeMergedWith(FileEditorState otherState, FileEditorStateLevel level) {
                return false;
            }
        };
    }

    @Override
    public void setState(@NotNull FileEditorState state) {

    }

    @Override
    public boolean isModified() {
        return false;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    /**
     * The change flag is cleared before the rebuild starts. The old builder is disposed and the
     * panel emptied before renderGraph adds new content.
     */
    @Override
    public void selectNotify() {
        if (myFile.hasChanged()) {
            myFile.setUpdated();
            // rebuild the whole view for the changed graph
            if (myBuilder != null) {
                Disposer.dispose(myBuilder);
                myBuilder = null;
            }
            myMainPanel.removeAll();
            renderGraph();
        }
    }

    @Override
    public void deselectNotify() {

    }

    @Override
    public void addPropertyChangeListener(@NotNull PropertyChangeListener listener) {

    }

    @Override
    public void removePropertyChangeListener(@NotNull PropertyChangeListener listener) {

    }

    @Nullable
    @Override
    public BackgroundEditorHighlighter getBackgroundHighlighter() {
        return null;
    }

    @Nullable
    @Override
    public FileEditorLocation getCurrentLocation() {
        return null;
    }

    @Nullable
    @Override
    public StructureViewBuilder getStructureViewBuilder() {
        return null;
    }

    /**
     * Releases the builder if the graph branch created one. The null assignment stops a later
     * selectNotify from disposing it a second time.
     */
    @Override
    public void dispose() {
        if (myBuilder != null) {
            Disposer.dispose(myBuilder);
            myBuilder = null;
        }
    }

    @Nullable
    @Override
    public Object getData(@NonNls String dataId) {
        // The project is taken from the builder, which is only set when the graph has edges. The
        // view registers this provider only in that same case.
        if (CommonDataKeys.PROJECT.is(dataId)) {
            return myBuilder.getProject();
        }
        else if (PlatformDataKeys.FILE_EDITOR.is(dataId)) {
            return this;
        }
        else if (CommonDataKeys.VIRTUAL_FILE.is(dataId)) {
            return myFile;
        }
        else {
            return null;
        }
    }
}
