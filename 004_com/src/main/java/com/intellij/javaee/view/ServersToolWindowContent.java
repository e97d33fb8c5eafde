/*
 * Builds the Servers tool window panel, with a vertical action toolbar on the left and a tree of
 * servers and artifacts in the centre that ServersTreeBuilder fills. Setup registers three
 * listeners: on ServersConfigManager, on its artifact sync tracker, and on the run manager. Every
 * event from them just queues a root refresh in the builder. Selection queries go through the
 * builder. The tree's DataProvider gives toolbar actions this content and a deployment action
 * context built from it. The builder is disposed through Disposer along with this object, and
 * dispose removes the run manager listener.
 */
package com.intellij.javaee.view;

import com.intellij.execution.RunManagerEx;
import com.intellij.ide.util.treeView.NodeRenderer;
import com.intellij.javaee.deployment.DeployAction;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.deployment.RefreshDeploymentStatusAction;
import com.intellij.javaee.deployment.UndeployAction;
import com.intellij.javaee.run.configuration.CommonStrategy;
import com.intellij.javaee.run.configuration.view.JavaeeDeploymentActionContext;
import com.intellij.javaee.view.tool.ArtifactSyncTrackerListener;
import com.intellij.javaee.view.tool.JavaeeDeploymentActionServersContext;
import com.intellij.javaee.view.tool.ServersDropTargetAdapter;
import com.intellij.javaee.view.tool.ServersTreeBuilder;
import com.intellij.javaee.view.tool.ServersTreeStructure;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.ActionToolbar;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.DataKey;
import com.intellij.openapi.actionSystem.DataProvider;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.ScrollPaneFactory;
import com.intellij.ui.treeStructure.Tree;

import java.awt.BorderLayout;
import java.awt.GraphicsEnvironment;
import java.awt.dnd.DropTarget;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class ServersToolWindowContent implements Disposable {
  @NonNls public static final String PLACE_TOOLBAR = "ServersToolWindowContent#Toolbar";
  public static final DataKey<ServersToolWindowContent> KEY = DataKey.create("serversToolWindowContent");
  @NonNls private static final String SERVERS_TOOL_WINDOW_TOOLBAR = "ServersToolWindowToolbar";
  /**
   * Classes of deployment toolbar actions left out of this toolbar. Matching is by exact class, so
   * a subclass of one of them is still added.
   */
  private final static Set<Class<?>> IGNORED_DEPLOYMENT_ACTIONS = new HashSet<Class<?>>(Arrays.asList(
    DeployAction.class,
    UndeployAction.class,
    RefreshDeploymentStatusAction.class
  ));
  private Tree myTree;
  private JPanel myMainPanel;
  private DefaultTreeModel myTreeModel;
  private ServersTreeBuilder myBuilder;
  private RunConfigurationsListener myRunConfigurationsListener;
  private final Project myProject;

  public ServersToolWindowContent(@NotNull final Project project) {
    myProject = project;

    myMainPanel = new JPanel(new BorderLayout(0, 0));

    // The empty, hidden root is only a holder; the builder supplies the visible nodes.
    myTreeModel = new DefaultTreeModel(new DefaultMutableTreeNode());
    myTree = new Tree(myTreeModel);
    myTree.setRootVisible(false);
    myTree.setShowsRootHandles(true);
    myTree.setCellRenderer(new NodeRenderer());
    myTree.setLineStyleAngled();

    myMainPanel.add(createToolbar(), BorderLayout.WEST);
    final JScrollPane scrollPane = ScrollPaneFactory.createScrollPane(myTree, true);
    myMainPanel.add(scrollPane, BorderLayout.CENTER);

    // Must come after the tree and model exist, since the builder takes them, and before the
    // DropTarget, which needs myBuilder.
    setupBuilder(project);

    // A headless host takes no drops (DropTarget refuses it).
    if (!GraphicsEnvironment.isHeadless()) new DropTarget(myTree, new ServersDropTargetAdapter(myTree, myBuilder, myProject));
  }

  private void setupBuilder(final Project project) {
    final ServersTreeStructure structure = new ServersTreeStructure(project);
    myBuilder = new ServersTreeBuilder(myTree, structure, myTreeModel);
    Disposer.register(this, myBuilder);
    // ServersConfigManager keeps a single listener, so this replaces any earlier one and only the
    // most recently built content gets refreshes.
    getServersConfigManager().setListener(new ServersConfigManagerListener() {
      public void serverProcessStateChanged(CommonStrategy server) {
        getBuilder().addRootToUpdate();
      }

      public void serverConnectStateChanged(CommonStrategy server) {
        getBuilder().addRootToUpdate();
      }

      public void serverDeploymentsQueued(CommonStrategy server) {
        getBuilder().addRootToUpdate();
      }

      public void deploymentStatusChangeNotified(CommonStrategy server, DeploymentModel model) {
        getBuilder().addRootToUpdate();
      }
    });
    getServersConfigManager().getArtifactSyncTracker().setListener(new ArtifactSyncTrackerListener() {
      public void artifactsUnsynced() {
        getBuilder().addRootToUpdate();
      }
    });
    myRunConfigurationsListener = new RunConfigurationsListener() {
      protected void runConfigurationsChanged() {
        // The refresh is deferred to the event thread, and the disposed check covers a project
        // that closes before the runnable runs.
        ApplicationManager.getApplication().invokeLater(new Runnable(){
          public void run() {
            if (myProject.isDisposed()) return;
            getServersConfigManager().getArtifactSyncTracker().updateServersList();
            getBuilder().addRootToUpdate();
          }
        });
      }
    };
    RunManagerEx.getInstanceEx(project).addRunManagerListener(myRunConfigurationsListener);
  }

  public ServersConfigManager getServersConfigManager() {
    return ServersConfigManager.getInstance(myProject);
  }

  private JComponent createToolbar() {
    final DefaultActionGroup actionGroup = new DefaultActionGroup();

    final AnAction serverOtherLines = ActionManager.getInstance().getAction(SERVERS_TOOL_WINDOW_TOOLBAR);
    actionGroup.add(serverOtherLines);

    // The action registered under this id must be an ActionGroup for the cast to succeed.
    final ActionGroup deploymentActionGroup = ((ActionGroup)ActionManager.getInstance().getAction("JavaeeRunDeploymentViewToolbar"));

    for (AnAction deploymentAction : deploymentActionGroup.getChildren(null)) {
      if (IGNORED_DEPLOYMENT_ACTIONS.contains(deploymentAction.getClass())) continue;
      actionGroup.add(deploymentAction);
    }

    // The final false makes the toolbar vertical, matching its WEST placement in the panel.
    final ActionToolbar actionToolBar = ActionManager.getInstance().createActionToolbar(PLACE_TOOLBAR, actionGroup, false);

    // Actions read data from this provider because the toolbar's target component is set to the
    // tree below. A new deployment context is created on every request for that key; unknown keys
    // get null.
    myTree.putClientProperty("DataProvider", new DataProvider() {
      public Object getData(@NonNls final String dataId) {
        if (KEY.getName().equals(dataId)) {
          return ServersToolWindowContent.this;
        }
        if (JavaeeDeploymentActionContext.KEY.getName().equals(dataId)) {
          return new JavaeeDeploymentActionServersContext(ServersToolWindowContent.this);
        }

        return null;
      }
    });

    actionToolBar.setTargetComponent(myTree);

    return actionToolBar.getComponent();
  }

  public JPanel getMainPanel() {
    return myMainPanel;
  }

  public Set<ServersTreeStructure.ServerNode> getSelectedServers() {
    return myBuilder.getSelectedElements(ServersTreeStructure.ServerNode.class);
  }

  public Set<ServersTreeStructure.ArtifactNode> getSelectedArtifacts() {
    return myBuilder.getSelectedElements(ServersTreeStructure.ArtifactNode.class);
  }

  public boolean isArtifactsSelectedOnly() {
    final Set<ServersTreeStructure.ArtifactNode> selectedArtifacts = getSelectedArtifacts();
    // True only when at least one element is selected and every selected element is an artifact.
    // Example: two artifacts and one server selected give 3 against 2, so false; an empty
    // selection gives 0 equals 0 but fails the isEmpty check, so also false.
    return getBuilder().getSelectedElements().size() == selectedArtifacts.size() && !selectedArtifacts.isEmpty();    
  }

  public void dispose() {
    // Only the run manager listener is removed here; the builder is released through the Disposer
    // registration made in setupBuilder.
    RunManagerEx.getInstanceEx(myProject).removeRunManagerListener(myRunConfigurationsListener);
  }

  public ServersTreeBuilder getBuilder() {
    return myBuilder;
  }

  @NotNull
  public Project getProject() {
    return myProject;
  }
}
