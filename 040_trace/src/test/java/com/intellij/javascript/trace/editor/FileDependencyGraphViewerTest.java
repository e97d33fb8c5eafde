/*
 * Checks that a runtime file dependency graph read from the trace server's JSON opens in the file
 * editor provider the trace part registers. A node_modules filter applied through the trace
 * console drops the library file from the graph. The graph presentation then labels and colours
 * the remaining edge and reports selections. Two helpers feed the test: graph() deserializes a
 * three-file graph, and console() fakes the console through dynamic proxies. The test applies the
 * filter before the editor is created, which is the point at which the graph is found filtered.
 */
package com.intellij.javascript.trace.editor;

import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.javascript.trace.execution.TraceConsoleProperties;
import com.intellij.javascript.trace.execution.TraceNodeConfiguration;
import com.intellij.javascript.trace.execution.TraceNodeConfigurationType;
import com.intellij.javascript.trace.execution.common.TraceContext;
import com.intellij.javascript.trace.execution.common.TraceSession;
import com.intellij.javascript.trace.execution.fileDependency.FileDependencyDetailsPanel;
import com.intellij.javascript.trace.execution.fileDependency.FileDependencyGraph;
import com.intellij.javascript.trace.execution.fileDependency.FileDependencyGraphPresentation;
import com.intellij.javascript.trace.execution.fileDependency.FileDependencyVirtualFile;
import com.intellij.javascript.trace.execution.fileDependency.FileNode;
import com.intellij.javascript.trace.execution.fileDependency.RuntimeDependencyEdge;
import com.intellij.javascript.trace.execution.session.JsonSerialization;
import com.intellij.javascript.trace.execution.session.TraceSessionCache;
import com.intellij.javascript.trace.settings.TraceProjectSettings;
import com.intellij.javascript.trace.settings.TraceSettingsManager;
import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.fileEditor.FileEditorProvider;
import com.intellij.openapi.graph.GraphManager;
import com.intellij.openapi.graph.base.Edge;
import com.intellij.openapi.graph.builder.GraphBuilder;
import com.intellij.openapi.graph.builder.GraphBuilderFactory;
import com.intellij.openapi.graph.view.Graph2D;
import com.intellij.openapi.project.Project;
import com.intellij.util.ui.UIUtil;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** The runtime file dependency graph in the registered viewer, with node modules muted, and its selection's details. */
class FileDependencyGraphViewerTest {
  /**
   * Maps the ids f1, f2 and f3 to their URLs in a fresh cache, then reads JSON nested as source
   * file, target file, a pair of element ids, and event id to count. app.js reaches the lodash
   * file 4 times in event 7, and util.js once in event 7 and twice in event 8. The counts 1 and 2
   * add up to the label "3" that the test expects on the util.js edge.
   */
  private static FileDependencyGraph graph() {
    TraceSessionCache cache = new TraceSessionCache();
    cache.putRemoteUrlFileId("f1", "/p/app.js");
    cache.putRemoteUrlFileId("f2", "/p/node_modules/lodash/index.js");
    cache.putRemoteUrlFileId("f3", "/p/util.js");
    return JsonSerialization.deserializeFileDependencyGraph(
      new JSONObject("{f1: {f2: {'e2:e9': {'7': 4}}, f3: {'e2:e8': {'7': 1, '8': 2}}}}"), cache, "s1");
  }

  /** The trace console as the viewer reaches it: its settings and a running session whose file data is loaded. */
  private static TraceContext console(Project project) {
    // Built from the first factory of a new Node.js trace configuration type, so the settings
    // manager has console properties for the project.
    TraceNodeConfiguration configuration = new TraceNodeConfiguration(project, new TraceNodeConfigurationType().getConfigurationFactories()[0], "n");
    TraceSettingsManager settings = new TraceSettingsManager(project, new TraceConsoleProperties(project, configuration));
    // Every call on the fake session gives null except two. isRunning gives true.
    // ensureFileDataLoaded runs its Runnable second argument at once on the caller's thread, so
    // whatever waits for file data goes ahead within createEditor.
    TraceSession session = (TraceSession)Proxy.newProxyInstance(TraceSession.class.getClassLoader(), new Class[]{TraceSession.class}, (proxy, method, args) -> {
      if (method.getName().equals("ensureFileDataLoaded")) ((Runnable)args[1]).run();
      return method.getName().equals("isRunning") ? Boolean.TRUE : null;
    });
    // The fake console answers only for its settings manager and its session; every other method
    // yields null.
    return (TraceContext)Proxy.newProxyInstance(TraceContext.class.getClassLoader(), new Class[]{TraceContext.class}, (proxy, method, args) ->
      method.getName().equals("getTraceSettingsManager") ? settings : method.getName().equals("getTraceSession") ? session : null);
  }

  @Test
  void viewerShowsTheGraphWithoutMutedFilesAndItsSelectionsDetails() {
    Project project = HostProject.getDefault();
    // A filter named "modules" whose single file condition matches any path through a node_modules
    // directory, such as /p/node_modules/lodash/index.js but not /p/util.js.
    TraceProjectSettings.EventFilterState modules = new TraceProjectSettings.EventFilterState("modules", true);
    TraceProjectSettings.EventFilterConditionState condition = new TraceProjectSettings.EventFilterConditionState();
    condition.setType("file");
    condition.setValue("*/node_modules/*");
    modules.addEventFilterCondition(condition);
    // The list goes into the project's state first, since setAndApplyFilter below names the filter
    // only by its name.
    TraceProjectSettings.getInstance(project).getState().setEventFilters(new ArrayList<>(List.of(modules)));
    TraceContext console = console(project);
    console.getTraceSettingsManager().setAndApplyFilter("modules");

    FileDependencyGraph graph = graph();
    FileDependencyVirtualFile file = new FileDependencyVirtualFile(graph, "app");
    // The console is attached to the file before the editor is created from it.
    file.setTraceContext(console);
    FileEditorProvider provider = null;
    // Takes the FileDependencyGraphViewerProvider from the trace part's registrations; if several
    // match, the last one wins.
    for (Registration r : PluginDescriptors.part("040_trace")) {
      if (r.instance() instanceof FileDependencyGraphViewerProvider) provider = (FileEditorProvider)r.instance();
    }
    assertTrue(provider.accept(project, file));
    FileEditor viewer = provider.createEditor(project, file);
    // The viewer's component tree holds a details panel for the selection.
    assertNotNull(UIUtil.findComponentOfType(viewer.getComponent(), FileDependencyDetailsPanel.class));
    // the muted library is left out of the graph
    List<RuntimeDependencyEdge> edges = List.copyOf(graph.getEdges());
    // Creating the editor changed the graph object in place: of the two edges read from JSON, only
    // app.js to util.js remains, named "3".
    assertEquals(1, edges.size());
    assertEquals("/p/util.js", edges.get(0).getTarget().getUrl());
    assertEquals("3", edges.get(0).getName());

    // the presentation tells of a selected edge (or node), and of none for a mixed selection
    List<Object> selected = new ArrayList<>();
    // A separate Graph2D is built here so the presentation can be driven directly. Both of its
    // callbacks append to the same list, so selected records every report in order.
    Graph2D graph2D = GraphManager.getGraphManager().createGraph2D();
    FileDependencyGraphPresentation presentation = new FileDependencyGraphPresentation(graph2D, selected::add, selected::add);
    GraphBuilder<FileNode, RuntimeDependencyEdge> builder =
      GraphBuilderFactory.getInstance(project).createGraphBuilder(graph2D, GraphManager.getGraphManager().createGraph2DView(), graph, presentation);
    // initialize() fills graph2D from the dependency graph, so its only edge is the util.js edge.
    builder.initialize();
    Edge edge = graph2D.getEdges().get(0);
    assertEquals("3", builder.getEdgeRealizer(edge).getLabels()[0].getText());
    // The edge label reads "3" and takes the colour of its source file, app.js.
    assertEquals(edges.get(0).getSource().getFileColor(), builder.getEdgeRealizer(edge).getLabels()[0].getTextColor());
    graph2D.setSelected(edge, true);
    assertEquals(List.of(edges.get(0)), selected);
    // Adding a node to the selected edge makes a mixed selection: the edge report stays first and
    // two null reports follow, giving three entries.
    graph2D.setSelected(graph2D.getNodes().get(0), true);
    assertEquals(List.of(edges.get(0)), selected.subList(0, 1));
    assertEquals(3, selected.size());
    assertNull(selected.get(1));
    assertNull(selected.get(2));
    // Node labels show the file name with its extension, not the full URL /p/util.js.
    assertEquals("util.js", presentation.getNodeRealizer(edges.get(0).getTarget()).getLabel().getText());
  }
}
