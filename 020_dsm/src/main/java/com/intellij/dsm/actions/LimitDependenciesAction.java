/*
 * Opens a new DSM view that is restricted to the leaves under the current selection. Each ROW
 * selection adds the leaves under node1, and each CELL selection adds the leaves under both node1
 * and node2. The graph is then filtered to those nodes and shown in a new view with a rebuilt tree
 * structure. The view title joins the selected nodes' short names. update enables the action for
 * any non-empty selection, so rows and cells may come in mixed.
 */
package com.intellij.dsm.actions;

import com.intellij.dsm.model.DsmModel;
import com.intellij.dsm.model.DsmModelImpl;
import com.intellij.dsm.model.DsmModelUtil;
import com.intellij.dsm.model.DsmTreeStructure;
import com.intellij.dsm.ui.DsmDataKeys;
import com.intellij.dsm.ui.DsmSelection;
import com.intellij.dsm.ui.DsmView;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.BooleanFunction;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

import org.gga.graph.Subgraph;
import org.gga.graph.maps.DataGraph;

public class LimitDependenciesAction<N> extends AbstractDsmAction<N> {

  public void actionPerformed(final AnActionEvent e) {
    onAction(e);
  }

  private void onAction(final AnActionEvent e) {
    Collection<DsmSelection<N>> selection = getSelection(e);
    assert selection != null;
    final DsmModel<N> dsmModel = getModel(e);
    assert dsmModel != null;
    final Project project = e.getData(PlatformDataKeys.PROJECT);

    // This is one set shared by all selections, so leaves selected more than once are counted a
    // single time.
    final Set<N> includedNodes = new HashSet<N>();
    for (DsmSelection<N> s : selection) {
      switch (s.type) {
        case ROW:
          DsmModelUtil.collectLeafData(s.node1, includedNodes);
          break;
        // Any other type fails the assertion. With assertions off, control falls through into CELL
        // and both nodes are collected.
        default:
          assert false;
        case CELL:
          DsmModelUtil.collectLeafData(s.node1, includedNodes);
          DsmModelUtil.collectLeafData(s.node2, includedNodes);
          break;
      }
    }

    DataGraph<N, Integer> graph = dsmModel.getGraph();
    // Only a node predicate is passed here, unlike the explore action, which also filters edges.
    DataGraph<N, Integer> newGraph = Subgraph.subgraph(graph, new BooleanFunction<N>() {
      public boolean fun(final N n) {
        return includedNodes.contains(n);
      }
    }).first;
    final String name = getNewName(selection);
    final DsmTreeStructure<N> oldTreeStructure = dsmModel.getTreeStructure();
    DsmUIUtil.showView(project, new DsmView<N>(new DsmModelImpl<N>(newGraph,
                                                                   oldTreeStructure.createNewStructure(newGraph),
                                                                   dsmModel.getNodeClass())), name);
  }

  private static <N> String getNewName(final Collection<DsmSelection<N>> selection) {
    // The TreeSet removes duplicate names and sorts them, so the title does not depend on
    // selection order. Example: rows "b" and "a" give "a, b".
    Set<String> names = new TreeSet<String>();
    for (DsmSelection<N> s : selection) {
      switch (s.type) {
        case ROW:
          names.add(DsmModelUtil.getShortName(s.node1));
          break;
        default:
          assert false;
        case CELL:
          names.add(DsmModelUtil.getShortName(s.node1));
          names.add(DsmModelUtil.getShortName(s.node2));
          break;
      }
    }
    String s = StringUtil.join(names, ", ");
    final int maxLength = 40;
    // A title longer than 40 characters is shortened with StringUtil.first.
    return s.length() > maxLength ? StringUtil.first(s, maxLength, true) : s;
  }

  @Override
  public void update(final AnActionEvent e) {
    super.update(e);
    // This reads the selection straight from the data key and checks only that it is non-empty.
    Collection<DsmSelection> selection = e.getData(DsmDataKeys.SELECTION);
    e.getPresentation().setEnabled(selection != null && selection.size() > 0);
  }
}
