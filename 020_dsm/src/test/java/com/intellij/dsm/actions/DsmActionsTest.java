/*
 * Drives each matrix action the way the view's toolbar would. Each call sets a selection on a
 * table built over the sample model and builds an event: the project key answers with the host
 * project, and every other key goes to the table. It then runs update and, where that leaves the
 * action enabled, actionPerformed, and reads the content that ends up selected in the matrix tool
 * window. The checks cover the new content's name, the classes in its graph and the weights it
 * carries over.
 */
package com.intellij.dsm.actions;

import com.intellij.dsm.DsmTestModels;
import com.intellij.dsm.model.DsmModel;
import com.intellij.dsm.model.classes.ClassNode;
import com.intellij.dsm.ui.DsmSelection;
import com.intellij.dsm.ui.DsmTableImpl;
import com.intellij.dsm.ui.DsmView;
import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.wm.ToolWindowManager;
import com.intellij.ui.content.Content;

import java.util.ArrayList;
import java.util.List;

import org.gga.graph.maps.DataGraph;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class DsmActionsTest {
  private final HostProject project = new HostProject("dsm", ".");
  private final DsmModel<ClassNode> model = DsmTestModels.model();
  private final DsmTableImpl<ClassNode> table = new DsmView<>(model).getTable();

  /**
   * An unknown id fails at once; fail's generic return type lets the call stand as the return
   * value.
   */
  private AnAction action(String id) {
    for (Registration r : PluginDescriptors.part("020_dsm")) {
      if (id.equals(r.attribute("id"))) return (AnAction)r.instance();
    }
    return fail(id);
  }

  /** Runs the action on the table's selection as the view's toolbar would; null where it stays disabled. */
  private Content perform(String actionId, DsmSelection<ClassNode>... selection) {
    // The selection is set before the event exists, since the event's data comes from the table.
    // Calling with no selection passes an empty list.
    table.setSelection(List.of(selection));
    AnActionEvent e = AnActionEvent.createFromDataContext("DSM", null, id -> PlatformDataKeys.PROJECT.is(id) ? project : table.getData(id));
    AnAction action = action(actionId);
    action.update(e);
    // A disabled action yields null, which is what the assertNull checks below rely on.
    if (!e.getPresentation().isEnabled()) return null;
    action.actionPerformed(e);
    return ToolWindowManager.getInstance(project).getToolWindow(DsmUIUtil.TOOL_WINDOW_ID).getContentManager().getSelectedContent();
  }

  private static DataGraph<ClassNode, Integer> graph(Content content) {
    return ((DsmView<ClassNode>)content.getComponent()).getTable().getModel().getGraph();
  }

  private static List<String> names(DataGraph<ClassNode, Integer> graph) {
    List<String> names = new ArrayList<>();
    for (int v = 0; v < graph.size(); v++) names.add(graph.getNode(v).className);
    return names;
  }

  private DsmSelection<ClassNode> cell(String row, String column) {
    return DsmSelection.cell(DsmTestModels.node(model, row), DsmTestModels.node(model, column));
  }

  @Test
  void exploreDependenciesOpensTheDependenciesBehindACell() {
    // Row A, column B is the cell for B's uses of A. It is named "B -> A" and keeps both classes.
    Content content = perform("DSM.ExploreDependencies", cell("A", "B"));

    assertEquals("B -> A", content.getDisplayName());
    DataGraph<ClassNode, Integer> graph = graph(content);
    assertEquals(List.of("p.A", "p.B"), names(graph));
    // Node 1 is p.B and node 0 is p.A; the edge keeps the sample's weight of 2.
    assertEquals(2, graph.edge(graph.getNode(1), graph.getNode(0)));
  }

  @Test
  void exploreDependenciesLeavesOutTheReverseDirection() {
    // Rows under p, columns under q: only q.C's use of p.B is kept. p.A's use of q.C points the
    // other way, so A is left out.
    Content content = perform("DSM.ExploreDependencies", cell("p", "q"));

    assertEquals("q -> p", content.getDisplayName());
    assertEquals(List.of("p.B", "q.C"), names(graph(content)));
  }

  @Test
  void exploreDependenciesStaysOffForEmptyCellsAndRows() {
    // A never uses B, so this cell is empty. A whole-row selection is not a cell, so the action
    // stays disabled for it too.
    assertNull(perform("DSM.ExploreDependencies", cell("B", "A")));
    assertNull(perform("DSM.ExploreDependencies", DsmSelection.row(DsmTestModels.node(model, "A"))));
  }

  @Test
  void limitToSelectionOpensTheLeavesUnderSelectedRowsAndCells() {
    // Selecting the row of package p takes its leaves p.A and p.B, and B's weight-2 use of A.
    Content content = perform("DSM.LimitDependencies", DsmSelection.row(DsmTestModels.node(model, "p")));

    assertEquals("p", content.getDisplayName());
    DataGraph<ClassNode, Integer> graph = graph(content);
    assertEquals(List.of("p.A", "p.B"), names(graph));
    assertEquals(2, graph.edge(graph.getNode(1), graph.getNode(0)));

    // A cell gives the leaves of both its row, C, and its column, A.
    content = perform("DSM.LimitDependencies", cell("C", "A"));
    assertEquals("A, C", content.getDisplayName());
    assertEquals(List.of("p.A", "q.C"), names(graph(content)));
    assertNull(perform("DSM.LimitDependencies"));
  }
}
