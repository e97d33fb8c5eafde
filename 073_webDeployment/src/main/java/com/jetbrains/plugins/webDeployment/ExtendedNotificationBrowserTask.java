/*
 * A transfer task run from the remote browser tree. The constructor picks a project or a component
 * as connection owner. When the transfer finishes, onFinished takes the remote paths that were
 * scheduled for selection in this tree from the execution context. It refreshes those subtrees, or
 * the root, and selects the last one. Any collected errors are then shown together in one dialog.
 */
package com.jetbrains.plugins.webDeployment;

import com.intellij.ide.util.treeView.AbstractTreeBuilder;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.ui.treeStructure.Tree;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.ui.remotebrowser.WebServerTreeBuilder;

import java.awt.Component;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A transfer started from the remote browser: afterwards the browser's tree is refreshed and the
 * transferred items are selected; errors are shown under the given title.
 */
public abstract class ExtendedNotificationBrowserTask extends TransferTask.ListBased {
  private final boolean myModal;
  private final Tree myTree;
  private final String myErrorTitle;
  private final boolean myRefreshRoot;

  public ExtendedNotificationBrowserTask(Object projectOrComponent, PublishConfig config, WebServerConfig server, String title,
                                         boolean modal, Tree tree, String errorTitle, DeploymentRevisionTracker revisionTracker,
                                         boolean upload, boolean refreshRoot) {
    // The first argument must be a Project or a Component; any other type throws
    // ClassCastException here. Only a Project is passed on as the task's project.
    super(projectOrComponent instanceof Project ? (Project)projectOrComponent : null,
          projectOrComponent instanceof Project
          ? ConnectionOwnerFactory.createConnectionOwner((Project)projectOrComponent)
          : ConnectionOwnerFactory.createConnectionOwner((Component)projectOrComponent),
          upload, config, server, title, true, true, true, revisionTracker);
    myModal = modal;
    myTree = tree;
    myErrorTitle = errorTitle;
    myRefreshRoot = refreshRoot;
  }

  public boolean isModal() {
    return myModal;
  }

  @Override
  public void onFinished() {
    ExecutionContext.Default context = getContext();
    // Without a context nothing was scheduled, so the empty map makes the root be refreshed with
    // no selection.
    Map<Tree, List<WebServerConfig.RemotePath>> selections = context == null ? Collections.emptyMap() : context.getScheduledSelections();
    // Only a tree built by a WebServerTreeBuilder is refreshed; other trees skip straight to error
    // reporting.
    if (AbstractTreeBuilder.getBuilderFor(myTree) instanceof WebServerTreeBuilder) {
      WebServerTreeBuilder builder = (WebServerTreeBuilder)AbstractTreeBuilder.getBuilderFor(myTree);
      List<WebServerConfig.RemotePath> paths = selections.getOrDefault(myTree, Collections.emptyList());
      // Example: with refreshRoot false and scheduled paths /a and /b, both subtrees are refreshed
      // and /b is selected; with no paths the root is refreshed and nothing is selected.
      List<WebServerConfig.RemotePath> roots = myRefreshRoot || paths.isEmpty() ? Collections.singletonList(builder.getRoot().getPath()) : paths;
      builder.refreshSubtree(roots, true, paths.isEmpty() ? null : paths.get(paths.size() - 1));
    }
    if (!getErrors().isEmpty()) {
      String message = StringUtil.join(getErrors(), "\n");
      // All errors are joined one per line into a single dialog, parented to the tree and shown
      // later on the event thread.
      ApplicationManager.getApplication().invokeLater(() -> Messages.showErrorDialog(myTree, message, myErrorTitle));
    }
  }
}
