/*
 * Opens a new DSM view that is limited to the dependencies behind one selected matrix cell. The
 * action gathers the leaf data under the cell's node1 and node2 and keeps only the leaves joined
 * by a node2-to-node1 edge. It builds a subgraph holding just those nodes and edges and shows it
 * in a new view titled "node2 -> node1". isEnabled lets the action run only for a single cell
 * selection whose summed edge weights are nonzero, so onAction can assume there is exactly one
 * CELL selection.
 */
package com.intellij.dsm.actions;

import com.intellij.dsm.model.DsmModel;
import com.intellij.dsm.model.DsmModelImpl;
import com.intellij.dsm.model.DsmModelUtil;
import com.intellij.dsm.model.DsmTreeStructure;
import com.intellij.dsm.ui.DsmSelection;
import com.intellij.dsm.ui.DsmTable;
import com.intellij.dsm.ui.DsmView;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.project.Project;
import com.intellij.util.BooleanFunction;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.gga.graph.Edge;
import org.gga.graph.Subgraph;
import org.gga.graph.maps.DataGraph;

public class ExploreDependenciesAction<N> extends AbstractDsmAction<N> {

  public void actionPerformed(final AnActionEvent e) {
    onAction(e);
  }

  private void onAction(final AnActionEvent e) {
    final DsmModel<N> dsmModel = getModel(e);
    assert dsmModel != null;
    // Only the first selection is read, because isEnabled has already required a selection of size
    // one.
    final DsmSelection<N> selection = getSelection(e).iterator().next();
    assert selection != null && selection.type == DsmSelection.Type.CELL;
    final Project project = e.getData(PlatformDataKeys.PROJECT);

    final Set<N> from = new HashSet<N>();
    final Set<N> to = new HashSet<N>();

    DsmModelUtil.collectLeafData(selection.node1, from);
    DsmModelUtil.collectLeafData(selection.node2, to);

    final DataGraph<N, Integer> graph = dsmModel.getGraph();

    final Set<N> includedNodes = new HashSet<N>();

    // A leaf is kept only if it has a node2 -> node1 edge to some leaf on the other side.
    for (N n2 : to) {
      for (N n1 : from) {
        // The edge is looked up from n2 to n1, the same direction as the "node2 -> node1" title
        // and the edge filter below.
        if (graph.edge(n2, n1) == null) continue;
        includedNodes.add(n1);
        includedNodes.add(n2);
      }
    }

    // Subgraph.subgraph returns a pair, and only its first element, the filtered graph, is used.
    DataGraph<N, Integer> newGraph = Subgraph.subgraph(graph, new BooleanFunction<N>() {
      public boolean fun(final N n) {
        return includedNodes.contains(n);
      }
    }, new BooleanFunction<Edge>() {
      // An edge survives only if its source is in `to` and its target is in `from`. Edges inside
      // one side, or going the other way, are dropped even when both endpoints were included.
      // Example: with A in from, B in to, and edges B->A and A->B, only B->A is kept.
      public boolean fun(final Edge edge) {
        N n1 = graph.getNode(edge.v());
        N n2 = graph.getNode(edge.w());
        if (to.contains(n1)) {
          return from.contains(n2);
        }
        return false;
      }
    }).first;

    final String name = getNewName(selection);
    final DsmTreeStructure<N> oldTreeStructure = dsmModel.getTreeStructure();
    // A new tree structure is derived from the old one for the reduced graph, and both go into a
    // fresh model shown under the computed name.
    DsmUIUtil.showView(project, new DsmView<N>(new DsmModelImpl<N>(newGraph,
                                                                   oldTreeStructure.createNewStructure(newGraph),
                                                                   dsmModel.getNodeClass())), name);
  }

  private static <N> String getNewName(final DsmSelection<N> selection) {
    assert selection.type == DsmSelection.Type.CELL;
    return DsmModelUtil.getShortName(selection.node2) + " -> " + DsmModelUtil.getShortName(selection.node1);
  }

  @Override
  public void update(final AnActionEvent e) {
    super.update(e);
    e.getPresentation().setEnabled(isEnabled(e));
  }

  @Override
  protected boolean isEnabled(final AnActionEvent e) {
    if (!super.isEnabled(e)) return false;

    Collection<DsmSelection<N>> selection = getSelection(e);
    if (selection == null) return false;
    if (selection.size() != 1) return false;

    final DsmSelection<N> s = selection.iterator().next();
    if (s.type != DsmSelection.Type.CELL) return false;

    DsmTable<N> dsmTable = getTable(e);
    assert dsmTable != null;
    DataGraph<DsmTreeStructure.TreeNode<N>, Integer> graph = dsmTable.getGraph();


    // The weights of the table-level edges from every node2 tree node to every node1 tree node are
    // added up. Example: weights 2 and null give a sum of 2, so the action is enabled. A sum of 0
    // means the cell is empty, so there is nothing to explore.
    int sum = 0;
    for (DsmTreeStructure.TreeNode<N> n1 : s.node1) {
      for (DsmTreeStructure.TreeNode<N> n2 : s.node2) {
        Integer i = graph.edge(n2, n1);
        if (i != null) {
          sum += i.intValue();
        }
      }
    }

    if (sum == 0) return false;

    return true;
  }
}
