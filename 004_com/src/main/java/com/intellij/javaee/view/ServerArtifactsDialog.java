package com.intellij.javaee.view;

import com.intellij.icons.AllIcons;
import com.intellij.ide.util.treeView.NodeRenderer;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.deployment.DeploymentSettings;
import com.intellij.javaee.run.configuration.CommonStrategy;
import com.intellij.javaee.run.configuration.ServerModel;
import com.intellij.javaee.transport.ServerModelWithTransport;
import com.intellij.javaee.view.artifact.ArtifactsTreeBuilder;
import com.intellij.javaee.view.artifact.ArtifactsTreeStructure;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.Disposer;
import com.intellij.packaging.artifacts.Artifact;
import com.intellij.ui.ScrollPaneFactory;
import com.intellij.ui.treeStructure.Tree;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class ServerArtifactsDialog extends DialogWrapper {
  private JPanel myMainPanel;
  private Tree myAvailableArtifactsTree;
  private Tree myChosenArtifactsTree;
  private JButton myAddButton;
  private JButton myRemoveButton;
  private JButton myAddAllButton;
  private JButton myRemoveAllButton;
  private JScrollPane myAvailableArtifactsScrollPane;
  private JScrollPane myChosenArtifactsScrollPane;
  private JLabel myDeployNotAllowedLabel;

  private final Project myProject;
  private final CommonStrategy myServer;
  private ArtifactsTreeBuilder myAvailableArtifactsTreeBuilder;
  private ArtifactsTreeStructure myAvailableArtifactsTreeStructure;
  private ArtifactsTreeBuilder myChosenArtifactsTreeBuilder;
  private ArtifactsTreeStructure myChosenArtifactsTreeStructure;
  private final boolean myDeployAllowed;

  public ServerArtifactsDialog(Project project, CommonStrategy server) {
    super(project);
    myProject = project;
    $$$setupUI$$$();

    ServerModel serverModel = server.getServerModel();
    myDeployAllowed = serverModel instanceof ServerModelWithTransport ? ((ServerModelWithTransport)serverModel).isDeployAllowed() : true;
    if (!myDeployAllowed) {
      myAddButton.setEnabled(false);
      myRemoveButton.setEnabled(false);
      myAddAllButton.setEnabled(false);
      myRemoveAllButton.setEnabled(false);
    }
    myDeployNotAllowedLabel.setVisible(!myDeployAllowed);

    myAvailableArtifactsTreeStructure = new ArtifactsTreeStructure(project);
    myAvailableArtifactsTreeBuilder = createTreeBuilder(myAvailableArtifactsTree, myAvailableArtifactsTreeStructure);
    myChosenArtifactsTreeStructure = new ArtifactsTreeStructure(project);
    myChosenArtifactsTreeBuilder = createTreeBuilder(myChosenArtifactsTree, myChosenArtifactsTreeStructure);

    myAvailableArtifactsTree.getSelectionModel().addTreeSelectionListener(new TreeSelectionListener() {
      public void valueChanged(TreeSelectionEvent e) {
        updateEnablement();
      }
    });
    myChosenArtifactsTree.getSelectionModel().addTreeSelectionListener(new TreeSelectionListener() {
      public void valueChanged(TreeSelectionEvent e) {
        updateEnablement();
      }
    });
    myAddButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        doAdd();
      }
    });
    myRemoveButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        doRemove();
      }
    });
    myAddAllButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        doAddAll();
      }
    });
    myRemoveAllButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        doRemoveAll();
      }
    });
    myServer = server;

    initContent();
    setTitle(ServersBundle.message("ServerArtifactsDialog.title", myServer.getName()));

    init();
    setupWarningLabel(myDeployNotAllowedLabel);
  }

  private static void setupWarningLabel(JLabel label) {
    label.setIcon(AllIcons.RunConfigurations.ConfigurationWarning);
  }

  protected JComponent createCenterPanel() {
    return myMainPanel;
  }

  private void doAdd() {
    moveArtifacts(myAvailableArtifactsTreeBuilder, myChosenArtifactsTreeBuilder, getSelectedArtifacts(myAvailableArtifactsTreeBuilder));
  }

  private void doRemove() {
    moveArtifacts(myChosenArtifactsTreeBuilder, myAvailableArtifactsTreeBuilder, getSelectedArtifacts(myChosenArtifactsTreeBuilder));
  }

  private void doAddAll() {
    moveArtifacts(myAvailableArtifactsTreeBuilder, myChosenArtifactsTreeBuilder, new ArrayList<Artifact>(myAvailableArtifactsTreeStructure.getArtifacts()));
  }

  private void doRemoveAll() {
    moveArtifacts(myChosenArtifactsTreeBuilder, myAvailableArtifactsTreeBuilder, new ArrayList<Artifact>(myChosenArtifactsTreeStructure.getArtifacts()));
  }

  private Collection<Artifact> getSelectedArtifacts(final ArtifactsTreeBuilder builder) {
    List<Artifact> result = new ArrayList<Artifact>();
    for (ArtifactsTreeStructure.ArtifactNode selectedArtifact : getSelectedArtifactNodes(builder)) {
      result.add(selectedArtifact.getValue());
    }
    return result;
  }

  private void moveArtifacts(final ArtifactsTreeBuilder source, final ArtifactsTreeBuilder destination, final Collection<Artifact> artifacts) {
    for (Artifact artifact : artifacts) {
      ((ArtifactsTreeStructure)source.getTreeStructure()).getArtifacts().remove(artifact);
      ((ArtifactsTreeStructure)destination.getTreeStructure()).getArtifacts().add(artifact);
    }
    refreshTrees();
    destination.select(artifacts.toArray(), null);
  }

  private void updateEnablement() {
    if (!myDeployAllowed) {
      return;
    }
     myAddButton.setEnabled(areOnlyTopArtifactsSelected(myAvailableArtifactsTreeBuilder));
     myRemoveButton.setEnabled(areOnlyTopArtifactsSelected(myChosenArtifactsTreeBuilder));
     myAddAllButton.setEnabled(!myAvailableArtifactsTreeStructure.getArtifacts().isEmpty());
     myRemoveAllButton.setEnabled(!myChosenArtifactsTreeStructure.getArtifacts().isEmpty());
  }

  private boolean areOnlyTopArtifactsSelected(final ArtifactsTreeBuilder builder) {
    final Set<ArtifactsTreeStructure.ArtifactNode> selectedArtifacts = getSelectedArtifactNodes(builder);
    if (selectedArtifacts.isEmpty()) {
      return false;
    }
    if (builder.getSelectedElements().size() != selectedArtifacts.size()) {
      return false;
    }
    for (ArtifactsTreeStructure.ArtifactNode selectedArtifact : selectedArtifacts) {
      if (selectedArtifact.getParent() instanceof ArtifactsTreeStructure.ArtifactNode) {
        return false;
      }
    }
    return true;
  }

  private Set<ArtifactsTreeStructure.ArtifactNode> getSelectedArtifactNodes(final ArtifactsTreeBuilder builder) {
    return builder.getSelectedElements(ArtifactsTreeStructure.ArtifactNode.class);
  }

  @Override
  protected void doOKAction() {
    final DeploymentSettings deploymentSettings = myServer.getDeploymentSettings();
    if (deploymentSettings == null) return;
    final Set<Artifact> chosenArtifacts = new HashSet<Artifact>(myChosenArtifactsTreeStructure.getArtifacts());
    for (Artifact artifact : chosenArtifacts) {
      deploymentSettings.getOrCreateModel(artifact);
      chosenArtifacts.add(artifact);
    }
    for (DeploymentModel deploymentModel : new ArrayList<DeploymentModel>(myServer.getDeploymentModels())) {
      if (!chosenArtifacts.contains(deploymentModel.getArtifact())) {
        deploymentSettings.removeModel(deploymentModel);
      }
    }
    super.doOKAction();
  }

  private void initContent() {
    final LinkedHashSet<Artifact> allArtifacts = ArtifactUtils.getServerSupportedArtifacts(myProject, myServer);
    final LinkedHashSet<Artifact> chosenArtifacts = new LinkedHashSet<Artifact>();
    for (DeploymentModel deploymentModel : myServer.getDeploymentModels()) {
      chosenArtifacts.add(deploymentModel.getArtifact());
    }
    myChosenArtifactsTreeStructure.getArtifacts().clear();
    for (Artifact chosenArtifact : chosenArtifacts) {
      myChosenArtifactsTreeStructure.getArtifacts().add(chosenArtifact);
    }
    final LinkedHashSet<Artifact> availableArtifacts = new LinkedHashSet<Artifact>(allArtifacts);
    availableArtifacts.removeAll(chosenArtifacts);
    myAvailableArtifactsTreeStructure.getArtifacts().clear();
    for (Artifact availableArtifact : availableArtifacts) {
      myAvailableArtifactsTreeStructure.getArtifacts().add(availableArtifact);
    }

    refreshTrees();
    updateEnablement();
  }

  private void refreshTrees() {
    myAvailableArtifactsTreeBuilder.addRootToUpdate();
    myChosenArtifactsTreeBuilder.addRootToUpdate();
  }

  private void createUIComponents() {
    myAvailableArtifactsTree = createTree();
    myAvailableArtifactsScrollPane = ScrollPaneFactory.createScrollPane(myAvailableArtifactsTree);
    myChosenArtifactsTree = createTree();
    myChosenArtifactsScrollPane = ScrollPaneFactory.createScrollPane(myChosenArtifactsTree);
  }

  private static ArtifactsTreeBuilder createTreeBuilder(final Tree tree, final ArtifactsTreeStructure structure) {
    return new ArtifactsTreeBuilder(tree, structure, (DefaultTreeModel)tree.getModel());
  }

  private static Tree createTree() {
    final Tree result = new Tree(new DefaultTreeModel(new DefaultMutableTreeNode()));
    result.setRootVisible(false);
    result.setShowsRootHandles(true);
    result.setCellRenderer(new NodeRenderer());
    result.setLineStyleAngled();
    return result;
  }

  @Override
  protected void dispose() {
    Disposer.dispose(myAvailableArtifactsTreeBuilder);
    Disposer.dispose(myChosenArtifactsTreeBuilder);
    super.dispose();
  }

  /** Method generated by IntelliJ IDEA GUI Designer
   * >>> IMPORTANT!! <<<
   * DO NOT edit this method OR call it in your code!
   *
   * @noinspection ALL
   */
  private void $$$setupUI$$$() {
    createUIComponents();
    myMainPanel = new JPanel();
    myMainPanel.setLayout(new GridLayoutManager(2, 1, new Insets(10, 10, 10, 10), -1, -1, false, false));
    final JPanel panel1 = new JPanel();
    panel1.setLayout(new GridLayoutManager(2, 3, new Insets(0, 0, 0, 0), -1, -1, false, false));
    myMainPanel.add(panel1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, null, new Dimension(800, 600), null));
    final JLabel label1 = new JLabel();
    this.$$$loadLabelText$$$(label1, ResourceBundle.getBundle("com/intellij/javaee/view/Servers").getString("Form.ServerArtifactsDialog.label.available"));
    panel1.add(label1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final JLabel label2 = new JLabel();
    this.$$$loadLabelText$$$(label2, ResourceBundle.getBundle("com/intellij/javaee/view/Servers").getString("Form.ServerArtifactsDialog.label.chosen"));
    panel1.add(label2, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final JPanel panel2 = new JPanel();
    panel2.setLayout(new GridLayoutManager(7, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
    panel1.add(panel2, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, 1, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
    myAddButton = new JButton();
    this.$$$loadButtonText$$$(myAddButton, ResourceBundle.getBundle("com/intellij/javaee/view/Servers").getString("Form.ServerArtifactsDialog.button.add"));
    panel2.add(myAddButton, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, 0, null, null, null));
    final com.intellij.uiDesigner.core.Spacer spacer1 = new com.intellij.uiDesigner.core.Spacer();
    panel2.add(spacer1, new GridConstraints(6, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
    myRemoveButton = new JButton();
    this.$$$loadButtonText$$$(myRemoveButton, ResourceBundle.getBundle("com/intellij/javaee/view/Servers").getString("Form.ServerArtifactsDialog.button.remove"));
    panel2.add(myRemoveButton, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, 0, null, null, null));
    final com.intellij.uiDesigner.core.Spacer spacer2 = new com.intellij.uiDesigner.core.Spacer();
    panel2.add(spacer2, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final com.intellij.uiDesigner.core.Spacer spacer3 = new com.intellij.uiDesigner.core.Spacer();
    panel2.add(spacer3, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myAddAllButton = new JButton();
    this.$$$loadButtonText$$$(myAddAllButton, ResourceBundle.getBundle("com/intellij/javaee/view/Servers").getString("Form.ServerArtifactsDialog.button.add.all"));
    panel2.add(myAddAllButton, new GridConstraints(4, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, 0, null, null, null));
    myRemoveAllButton = new JButton();
    this.$$$loadButtonText$$$(myRemoveAllButton, ResourceBundle.getBundle("com/intellij/javaee/view/Servers").getString("Form.ServerArtifactsDialog.button.remove.all"));
    panel2.add(myRemoveAllButton, new GridConstraints(5, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, 0, null, null, null));
    panel1.add(myAvailableArtifactsScrollPane, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
    panel1.add(myChosenArtifactsScrollPane, new GridConstraints(1, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
    myDeployNotAllowedLabel = new JLabel();
    this.$$$loadLabelText$$$(myDeployNotAllowedLabel, ResourceBundle.getBundle("com/intellij/javaee/view/Servers").getString("Form.ServerArtifactsDialog.label.deploy.not.allowed"));
    myMainPanel.add(myDeployNotAllowedLabel, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
  }

  /** @noinspection ALL */
  public JComponent $$$getRootComponent$$$() {
    return myMainPanel;
  }

  /** @noinspection ALL */
  private void $$$loadLabelText$$$(JLabel component, String text) {
    StringBuffer result = new StringBuffer();
    boolean haveMnemonic = false;
    char mnemonic = '\0';
    int mnemonicIndex = -1;
    for (int i = 0; i < text.length(); i++) {
      if (text.charAt(i) == '&') {
        i++;
        if (i == text.length()) break;
        if (!haveMnemonic && text.charAt(i) != '&') {
          haveMnemonic = true;
          mnemonic = text.charAt(i);
          mnemonicIndex = result.length();
        }
      }
      result.append(text.charAt(i));
    }
    component.setText(result.toString());
    if (haveMnemonic) {
      component.setDisplayedMnemonic(mnemonic);
      component.setDisplayedMnemonicIndex(mnemonicIndex);
    }
  }

  /** @noinspection ALL */
  private void $$$loadButtonText$$$(AbstractButton component, String text) {
    StringBuffer result = new StringBuffer();
    boolean haveMnemonic = false;
    char mnemonic = '\0';
    int mnemonicIndex = -1;
    for (int i = 0; i < text.length(); i++) {
      if (text.charAt(i) == '&') {
        i++;
        if (i == text.length()) break;
        if (!haveMnemonic && text.charAt(i) != '&') {
          haveMnemonic = true;
          mnemonic = text.charAt(i);
          mnemonicIndex = result.length();
        }
      }
      result.append(text.charAt(i));
    }
    component.setText(result.toString());
    if (haveMnemonic) {
      component.setMnemonic(mnemonic);
      component.setDisplayedMnemonicIndex(mnemonicIndex);
    }
  }
}
