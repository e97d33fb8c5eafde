/*
 * Builds the servers-tree structure for OS3 deployments, where selecting a deployment node shows a
 * tabbed panel with a pod log, one tab per application property group, a "Log" tab and tabs for
 * further logging handlers. Nodes do not own their tabs: each Deployment maps to one shared
 * DeploymentContent, so rebuilt nodes reuse the same tab set. Tabs are built lazily: initContent
 * does nothing until the node has been shown once and the deployment has a runtime, and updateLogs
 * does nothing until that has happened. Removing a tab lets the listener close terminal handlers
 * and dispose closeable logging handlers.
 */
package com.intellij.javaee.openshift.cloud.view;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.javaee.openshift.agent.cloud.os3.OS3ApplicationPropertyGroup;
import com.intellij.javaee.openshift.cloud.OS3ApplicationRuntime;
import com.intellij.javaee.openshift.cloud.OS3ServerRuntimeInstance;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.EmptyRunnable;
import com.intellij.openapi.util.Factory;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.remoteServer.impl.runtime.log.DeploymentLogManagerImpl;
import com.intellij.remoteServer.impl.runtime.log.LoggingHandlerBase;
import com.intellij.remoteServer.impl.runtime.log.TerminalHandlerBase;
import com.intellij.remoteServer.impl.runtime.ui.tree.ServersTreeNodeSelector;
import com.intellij.remoteServer.impl.runtime.ui.tree.ServersTreeStructure;
import com.intellij.remoteServer.runtime.Deployment;
import com.intellij.remoteServer.runtime.ServerConnection;
import com.intellij.ui.content.Content;
import com.intellij.ui.content.ContentFactory;
import com.intellij.ui.content.ContentManager;
import com.intellij.ui.content.ContentManagerAdapter;
import com.intellij.ui.content.ContentManagerEvent;
import com.intellij.ui.content.TabbedPaneContentUI;
import com.intellij.ui.content.impl.ContentManagerImpl;
import com.intellij.util.Function;
import com.intellij.util.ObjectUtils;
import com.intellij.util.containers.ContainerUtil;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class OS3TreeStructure extends ServersTreeStructure {

  /**
   * Ties a tab to the logging handler it displays, so updateLogs can tell whether a handler
   * already has a tab and the listener can find the handler to close or dispose.
   */
  private static final Key<LoggingHandlerBase> ADDITIONAL_LOG_KEY = Key.create("ADDITIONAL_LOG");
  /**
   * One DeploymentContent per Deployment, shared by every OS3DeploymentNode created for that
   * deployment.
   */
  private final Map<Deployment, DeploymentContent> myDeployment2Content = new HashMap<Deployment, DeploymentContent>();

  public OS3TreeStructure(Project project, OS3ViewContribution contribution, ServersTreeNodeSelector nodeSelector) {
    super(project, contribution, nodeSelector);
  }

  @Override
  protected AbstractTreeNode createDeploymentNode(ServerConnection<?> connection,
                                                  ServersTreeStructure.RemoteServerNode serversNode,
                                                  Deployment deployment) {
    return new OS3DeploymentNode(connection, serversNode, deployment);
  }

  public class OS3DeploymentNode extends ServersTreeStructure.DeploymentNodeImpl {

    private final DeploymentContent myContent;

    protected OS3DeploymentNode(@NotNull ServerConnection<?> connection,
                                @NotNull ServersTreeStructure.RemoteServerNode serversNode,
                                @NotNull Deployment deployment) {
      super(connection, serversNode, deployment);
      // Returns the cached content for this deployment, creating it only on the first node for it.
      myContent = ContainerUtil.getOrCreate(myDeployment2Content, deployment, new Factory<DeploymentContent>() {
        @Override
        public DeploymentContent create() {
          return new DeploymentContent(deployment);
        }
      });
      // Runs on every node construction; before the first show both calls return early, and after
      // it they add tabs for any logging handlers that appeared since.
      myContent.initContent();
      myContent.updateLogs();
    }

    @Nullable
    @Override
    public JComponent getComponent() {
      // The first call marks the content shown and builds the tabs; later calls only return the
      // same tabbed component.
      myContent.show();
      return myContent.getManager().getComponent();
    }

    @NotNull
    @Override
    public Collection<? extends AbstractTreeNode> getChildren() {
      List<AbstractTreeNode> result = new ArrayList<AbstractTreeNode>();
      collectDeploymentChildren(result);
      return result;
    }

    @Override
    protected void update(PresentationData presentation) {
      super.update(presentation);
    }

  }

  private class DeploymentContent {
    private final ContentManager myManager;
    private final Deployment myDeployment;
    private boolean myShown = false;
    private boolean myContentInitialized = false;
    private JPanel myLogPanel;
    private Content myLogContent;
    private List<Content> myPropertiesContents  = new ArrayList<Content>();

    public DeploymentContent(Deployment deployment) {
      myDeployment = deployment;

      ContentFactory contentFactory = ContentFactory.SERVICE.getInstance();

      TabbedPaneContentUI contentUI = new TabbedPaneContentUI(SwingConstants.TOP);
      // Refusing close-all keeps the non-closeable tabs from being removed as a group.
      myManager = new ContentManagerImpl(contentUI, true, doGetProject()) {
        @Override
        public boolean canCloseAllContents() {
          return false;
        }
      };
      myManager.addContentManagerListener(new OS3TabContentListener());
      DeploymentLogManagerImpl logManager = getLogManager();
      // The pod log tab is added once here and is not among the tabs doInitContent removes, so it
      // survives a rebuild.
      if (logManager != null && logManager.isMainHandlerVisible()) {
        Content content = contentFactory.createContent(logManager.getMainLoggingHandler().getConsole().getComponent(), "Pod log", true);
        content.setCloseable(false);
        myManager.addContent(content);
      }
    }

    public ContentManager getManager() {
      return myManager;
    }

    private OS3ApplicationRuntime getRuntime() {
      return (OS3ApplicationRuntime)myDeployment.getRuntime();
    }

    public void show() {
      if (myShown) {
        return;
      }
      myShown = true;
      initContent();
    }

    public void initContent() {
      // If the runtime is still null the flag stays false, so a later node construction or show
      // retries the build.
      if (myContentInitialized || !myShown || getRuntime() == null) {
        return;
      }
      doInitContent();
      myContentInitialized = true;
    }

    private void doInitContent() {
      // Drops tabs from an earlier build before creating new ones; the pod log and additional-log
      // tabs are kept.
      for (Content content : myPropertiesContents) {
        removeOldContent(content);
      }
      removeOldContent(myLogContent);
      myPropertiesContents.clear();
      OS3ApplicationRuntime runtime = getRuntime();
      OS3ApplicationPropertyGroup[] groups = runtime.getApplication().getPropertyGroups();
      myPropertiesContents.addAll(ContainerUtil.map(groups, new Function<OS3ApplicationPropertyGroup, Content>() {
        @Override
        public Content fun(OS3ApplicationPropertyGroup propertyGroup) {
          return createPropertiesContent(propertyGroup);
        }
      }));
      // Only pod runtimes get the "Log" tab; its panel starts empty and updateLogs later puts the
      // matching handler's component into it.
      OS3ServerRuntimeInstance.OS3PodApplicationRuntime podRuntime = ObjectUtils.tryCast(runtime, OS3ServerRuntimeInstance.OS3PodApplicationRuntime.class);
      if (podRuntime != null) {
        myLogPanel = new JPanel();
        myLogPanel.setLayout(new BorderLayout());
        myLogContent = myManager.getFactory().createContent(myLogPanel, "Log", true);
        myLogContent.setCloseable(false);
        myManager.addContent(myLogContent);
        podRuntime.showLog(doGetProject(), EmptyRunnable.getInstance());
      }
    }

    private void removeOldContent(Content content) {
      if (content != null) {
        // Deselects the tab before removing it; removal fires OS3TabContentListener, which handles
        // the attached logging handler.
        myManager.removeFromSelection(content);
        myManager.removeContent(content, true);
      }
    }

    public Content createPropertiesContent(OS3ApplicationPropertyGroup propertyGroup) {
      OS3RuntimeEditorBase editor = new OS3PropertiesRuntimeEditor<Object>(propertyGroup);
      // This clears the flag while tabs are being made, but initContent sets it back to true once
      // doInitContent returns.
      myContentInitialized = false;
      Content result = myManager.getFactory().createContent(editor.getMainPanel(), editor.getName(), true);
      result.setCloseable(false);
      myManager.addContent(result);
      return result;
    }

    public void updateLogs() {
      DeploymentLogManagerImpl logManager = getLogManager();
      if (logManager == null || !myContentInitialized) return;
      for (LoggingHandlerBase loggingHandler : logManager.getAdditionalLoggingHandlers()) {
        // The first handler named "Log" fills the empty Log panel; each other handler gets its own
        // tab unless one already carries it or it is disposed. With handlers "Log" and "Terminal",
        // a first call fills the panel and adds a Terminal tab; a second call finds the panel
        // non-empty, falls to the else branch, and findAdditionalLogContent finds both handlers,
        // so nothing is added.
        if (StringUtil.equals("Log",loggingHandler.getPresentableName()) && myLogPanel.getComponentCount() == 0) {
          myLogPanel.add(loggingHandler.getComponent());
          myLogContent.putUserData(ADDITIONAL_LOG_KEY, loggingHandler);
        }else if (findAdditionalLogContent(loggingHandler) == null && !Disposer.isDisposed(loggingHandler)) {
          Content content = myManager.getFactory().createContent(loggingHandler.getComponent(), loggingHandler.getPresentableName(), true);
          content.putUserData(ADDITIONAL_LOG_KEY, loggingHandler);
          myManager.addContent(content);
        }
      }
    }

    private Content findAdditionalLogContent(LoggingHandlerBase loggingHandler) {
      for (Content content : myManager.getContents()) {
        LoggingHandlerBase additionalLog = content.getUserData(ADDITIONAL_LOG_KEY);
        // Matches by identity, so only the same handler instance counts as already shown.
        if (additionalLog == loggingHandler) {
          return content;
        }
      }
      return null;
    }

    private DeploymentLogManagerImpl getLogManager() {
      // Assumes the connection's log manager is a DeploymentLogManagerImpl; the cast fails
      // otherwise.
      return (DeploymentLogManagerImpl)myDeployment.getConnection().getLogManager(myDeployment);
    }
  }

  private static class OS3TabContentListener extends ContentManagerAdapter {
    @Override
    public void contentRemoved(ContentManagerEvent event) {
      final Content content = event.getContent();
      LoggingHandlerBase additionalLog = content.getUserData(ADDITIONAL_LOG_KEY);
      TerminalHandlerBase terminalHandler = ObjectUtils.tryCast(additionalLog, TerminalHandlerBase.class);
      if (terminalHandler != null) {
        terminalHandler.close();
      }
      if (additionalLog != null && content.isCloseable()) {
        Disposer.dispose(additionalLog);
      }
    }
  }
}
