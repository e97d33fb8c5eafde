/*
 * Downloads deployment files from a web server, either for local files selected in the project,
 * using the default server and its path mappings, or for items picked in a remote server tree over
 * a connection taken from the action's data context. update asks isEnabled which server applies
 * and uses the answer to label, show or enable the action. actionPerformed collects the selection
 * from the data context and hands it to download. download saves open documents, writes a header
 * to the transfer console and runs a transfer task whose operation list is built from the distinct
 * roots of the selection.
 */
package com.jetbrains.plugins.webDeployment.actions;

import com.intellij.execution.ui.ConsoleViewContentType;
import com.intellij.openapi.actionSystem.ActionPlaces;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.project.DumbAwareAction;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.jetbrains.plugins.webDeployment.AutoUploadComponent;
import com.jetbrains.plugins.webDeployment.ConnectionOwnerFactory;
import com.jetbrains.plugins.webDeployment.DeploymentPathUtils;
import com.jetbrains.plugins.webDeployment.DistinctRootsCollections;
import com.jetbrains.plugins.webDeployment.ExecutionContext;
import com.jetbrains.plugins.webDeployment.ProjectDeploymentRevisionTracker;
import com.jetbrains.plugins.webDeployment.TransferOperation;
import com.jetbrains.plugins.webDeployment.TransferTask;
import com.jetbrains.plugins.webDeployment.WDBundle;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.connections.RemoteConnection;
import com.jetbrains.plugins.webDeployment.ui.FileTransferToolWindow;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.vfs2.FileObject;
import org.apache.commons.vfs2.FileSystemException;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DownloadAction extends DumbAwareAction {
    private static final Logger LOG = Logger.getInstance(DownloadAction.class.getName());

    /**
     * The label is set first. Inside a server tree the generic "download from here" text is used
     * even when no server applies. Elsewhere the server name is shown only when a server is found,
     * and otherwise the text is left as it was.
     */
    public void update(AnActionEvent e) {
        WebServerConfig server = isEnabled(e);
        if (WebDeploymentDataKeys.SERVER_TREE.getData(e.getDataContext()) != null) {
            e.getPresentation().setText(WDBundle.message("action.title.download.from.here"));
        } else if (server != null) {
            e.getPresentation().setText(WDBundle.message("action.title.download", server.getName()));
        }
        // In popup menus an unusable action is hidden; in other places it stays visible but
        // disabled.
        if (ActionPlaces.isPopupPlace(e.getPlace())) {
            e.getPresentation().setVisible(server != null);
        } else {
            e.getPresentation().setEnabled(server != null);
        }
    }

    /**
     * SERVER_CONFIG is passed as serverToUse, but download uses it only for remote items. With
     * local files selected, the project's default server is used instead.
     */
    public void actionPerformed(AnActionEvent e) {
        Project project = e.getProject();
        LOG.assertTrue(project != null);
        VirtualFile[] files = PublishActionUtil.getVirtualFiles(e);
        FileObject[] remoteFiles = WebDeploymentDataKeys.REMOTE_ITEMS.getData(e.getDataContext());
        RemoteConnection connection = WebDeploymentDataKeys.REMOTE_CONNECTION.getData(e.getDataContext());
        download(WebDeploymentDataKeys.SERVER_CONFIG.getData(e.getDataContext()), project, files, remoteFiles, connection, null);
    }

    /**
     * Exactly one source is used. When localFiles is non-null, the project's default server must
     * exist, and serverToUse and remoteFiles are ignored, though connection is still handed to the
     * task. Otherwise remoteFiles, connection and serverToUse are all required. If a callback is
     * given, it runs after the task finishes.
     */
    public static void download(@Nullable WebServerConfig serverToUse, @NotNull final Project project,
                                @Nullable final VirtualFile[] localFiles, @Nullable final FileObject[] remoteFiles,
                                @Nullable final RemoteConnection connection, @Nullable final Runnable callback) {
        WebServerConfig server;
        final PublishConfig publishConfig = PublishConfig.getInstance(project);
        if (localFiles != null) {
            server = publishConfig.findDefaultServer();
            assert server != null : "Local files provided, but server not";
            // Open documents under the deduplicated local roots are saved before the transfer task
            // is built.
            Collection<VirtualFile> roots = new VfsUtilCore.DistinctVFilesRootsCollection(localFiles);
            AutoUploadComponent.saveDocumentsSilently(project, roots);
        }
        else {
            assert remoteFiles != null && connection != null : "Remote files and connections should be provided";
            server = serverToUse;
            assert server != null : "No server provided";
            // For remote items, the local roots to save come from UploadFilesAction.getLocalRoots,
            // given the remote files, the mapping configuration and the server.
            AutoUploadComponent.saveDocumentsSilently(project, UploadFilesAction.getLocalRoots(publishConfig, remoteFiles, server));
        }
        final String title = WDBundle.message("download.from", server.getName());
        // The same title heads the console entry and names the transfer task.
        FileTransferToolWindow.printWithTimestamp(project, server, title, ConsoleViewContentType.SYSTEM_OUTPUT, publishConfig.getTraceLevel());
        final TransferTask.ListBased task = new TransferTask.ListBased(project, ConnectionOwnerFactory.createConnectionOwner(project), false, publishConfig, server, title,
                true, true, true, ProjectDeploymentRevisionTracker.getInstance(project)) {
            @Override
            protected ResultWithErrors buildOperationsList(ExecutionContext context) throws FileSystemException {
                if (localFiles != null) {
                    return scanFiles(context, new VfsUtilCore.DistinctVFilesRootsCollection(localFiles));
                }
                //noinspection ConstantConditions
                DistinctRootsCollections.FileObjects downloadRoots = new DistinctRootsCollections.FileObjects(remoteFiles);
                List<TransferOperation> result = new ArrayList<TransferOperation>();
                DeploymentPathUtils.ErrorsAndExclusions errors = new DeploymentPathUtils.ErrorsAndExclusions();
                for(FileObject downloadRoot : downloadRoots) {
                    DeploymentPathUtils.refreshRemoteFile(downloadRoot, context);
                    DeploymentPathUtils.ErrorsAndExclusions e = DeploymentPathUtils.processOutgoing(downloadRoot, result, context);
                    errors.addAll(e);
                }
                return new ResultWithErrors(result, errors);
            }

            @Override
            protected RemoteConnection getExistingConnection() {
                return connection;
            }

            @Override
            public void onFinished() {
                super.onFinished();
                if (callback != null) {
                    callback.run();
                }
            }
        };
        ProgressManager.getInstance().run(task);
    }

    /**
     * Builds the operation list for local roots. Each root path is resolved to a local FileObject
     * and given to processIncoming, which appends to the shared result list. Errors and exclusions
     * are accumulated across all roots.
     */
    public static TransferTask.ListBased.ResultWithErrors scanFiles(ExecutionContext context,
                                                                    Collection<VirtualFile> roots) throws FileSystemException {
        List<TransferOperation> result = new ArrayList<TransferOperation>();
        DeploymentPathUtils.ErrorsAndExclusions errors = new DeploymentPathUtils.ErrorsAndExclusions();
        for(VirtualFile root : roots) {
            DeploymentPathUtils.ErrorsAndExclusions e = DeploymentPathUtils.
                    processIncoming(DeploymentPathUtils.getLocalFile(root.getPath()), context, result);
            errors.addAll(e);
        }
        return new TransferTask.ListBased.ResultWithErrors(result, errors);
    }

    /**
     * Returns the server a download would use, or null when the action should be unavailable. A
     * local selection is tried first: the default server must exist, need transfer and pass
     * validateFast, and at least one root must have a mapping at or below it. If that fails,
     * remote tree items are checked against SERVER_CONFIG, and any node with a nearest mapping or
     * child mappings qualifies. For example, two local files with no mapping and no remote items
     * yield null.
     */
    @Nullable
    private static WebServerConfig isEnabled(AnActionEvent e) {
        // This popup place is excluded whatever the selection holds.
        if ("RemoteHostDialogPopup".equals(e.getPlace())) {
            return null;
        }
        final Project project = e.getProject();
        if (project == null || project.isDisposed() || project.isDefault()) {
            return null;
        }

        final PublishConfig publishConfig = PublishConfig.getInstance(project);

        final VirtualFile[] files = PublishActionUtil.getVirtualFiles(e);
        // A local selection without any mapping does not end the search; control falls through to
        // the remote-item check below.
        if (files != null) { //download local files
            WebServerConfig server = publishConfig.findDefaultServer();
            if (server == null || !server.needsTransfer() || server.getFileTransferConfig().validateFast() != null) {
                return null;
            }
            VfsUtilCore.DistinctVFilesRootsCollection roots = new VfsUtilCore.DistinctVFilesRootsCollection(files);
            for(VirtualFile root : roots) {
                if (PublishActionUtil.checkMapping(publishConfig, server, root.getPath(), true)) {
                    return server;
                }
            }
        }

        FileObject[] nodes = WebDeploymentDataKeys.REMOTE_ITEMS.getData(e.getDataContext());
        if (nodes != null) { //download from remote tree
            WebServerConfig server = WebDeploymentDataKeys.SERVER_CONFIG.getData(e.getDataContext());
            LOG.assertTrue(server != null);
            if (server.getFileTransferConfig().validateFast() != null) {
                return null;
            }
            for(FileObject node : nodes) {
                if (publishConfig.getNearestMappingDeploy2Local(node, false, server).getFirst() != null ||
                        !publishConfig.getChildMappingsDeploy2Local(node, server).getFirst().isEmpty()) {
                    return server;
                }
            }
        }

        return null;
    }
}
