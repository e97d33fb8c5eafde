// Stand-in for the host's master-details settings page: nodes of named configurables, one selected; the page is an empty panel (no tree or toolbar is shown).
package com.intellij.openapi.ui;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.options.Configurable;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

public abstract class MasterDetailsComponent implements Configurable {
  protected static final Logger LOG = Logger.getInstance(MasterDetailsComponent.class);
  protected JComponent myWholePanel = new JPanel(new BorderLayout());
  protected final List<MyNode> myNodes = new ArrayList<>();
  protected MyNode mySelectedNode;

  @Override
  public JComponent createComponent() {
    return myWholePanel;
  }

  /** The toolbar's actions. */
  protected ArrayList<AnAction> createActions(boolean fromPopup) {
    return new ArrayList<>();
  }

  protected Comparator<MyNode> getNodeComparator() {
    return Comparator.comparing(MyNode::getDisplayName);
  }

  /** Selects the node of the name, if there is one. */
  public void selectNodeInTree(String displayName) {
    for (MyNode node : myNodes) {
      if (node.getDisplayName().equals(displayName)) mySelectedNode = node;
    }
  }

  public static class MyNode {
    private final NamedConfigurable<?> myConfigurable;

    public MyNode(NamedConfigurable<?> configurable) {
      myConfigurable = configurable;
    }

    public NamedConfigurable<?> getConfigurable() {
      return myConfigurable;
    }

    public String getDisplayName() {
      return myConfigurable.getDisplayName();
    }
  }
}
