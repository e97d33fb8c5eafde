/*
 * Shared helpers for deployment actions, built around the project's default server. They resolve
 * the files an action event refers to, find the path mapping and remote path for a file, scan
 * local roots into outgoing transfer operations, let the user pick a server from a popup, and
 * upload a single file. Several lookups first apply the same gate: a default server that exists,
 * needs transfer and passes validateFast. Failing that gate gives null, false or a rejected result
 * rather than an error. The asynchronous helpers return an AsyncResult that is resolved later,
 * either by a popup choice or by the finished upload task.
 */
package com.jetbrains.plugins.webDeployment.actions;

import com.intellij.execution.ui.ConsoleViewContentType;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.popup.ListPopup;
import com.intellij.openapi.ui.popup.PopupStep;
import com.intellij.openapi.ui.popup.util.BaseListPopupStep;
import com.intellij.openapi.util.AsyncResult;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.Trinity;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.wm.WindowManager;
import com.intellij.testFramework.LightVirtualFile;
import com.intellij.ui.popup.list.ListPopupImpl;
import com.intellij.ui.popup.list.PopupListElementRenderer;
import com.jetbrains.plugins.webDeployment.AutoUploadComponent;
import com.jetbrains.plugins.webDeployment.ConnectionOwnerFactory;
import com.jetbrains.plugins.webDeployment.DeploymentPathUtils;
import com.jetbrains.plugins.webDeployment.ExecutionContext;
import com.jetbrains.plugins.webDeployment.ProjectDeploymentRevisionTracker;
import com.jetbrains.plugins.webDeployment.TransferOperation;
import com.jetbrains.plugins.webDeployment.TransferTask;
import com.jetbrains.plugins.webDeployment.WDBundle;
import com.jetbrains.plugins.webDeployment.config.DeploymentPathMapping;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.ui.FileTransferToolWindow;

import java.awt.MouseInfo;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import org.apache.commons.vfs2.FileObject;
import org.apache.commons.vfs2.FileSystemException;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PublishActionUtil {

    private PublishActionUtil() {
    }

    /**
     * Returns null when the event has no usable project (missing, disposed or the default
     * project). Otherwise it returns whatever PublishConfig reports as default, which may itself
     * be null.
     */
    @Nullable
    public static WebServerConfig findDefaultServer(AnActionEvent e) {
        Project project = e.getProject();
        if (project == null || project.isDisposed() || project.isDefault()) {
            return null;
        }
        PublishConfig publishConfig = PublishConfig.getInstance(project);
        return publishConfig.findDefaultServer();
    }

    /**
     * Succeeds only for a selection of exactly one non-null file whose directory flag equals
     * needsDirectory. For example, asking for a directory while one plain file is selected returns
     * null. On success the file comes back together with the server and mapping found by
     * findMappingFor.
     */
    @Nullable
    public static Trinity<VirtualFile, WebServerConfig, DeploymentPathMapping> findMappingForSingleFile(AnActionEvent e,
                                                                                                        boolean needsDirectory,
                                                                                                        boolean ignoreExcludedPaths) {
        VirtualFile[] files = PublishActionUtil.getVirtualFiles(e);
        if (files == null || files.length != 1 || files[0] == null) {
            return null;
        }
        if (needsDirectory != files[0].isDirectory()) {
            return null;
        }
        Project project = e.getProject();
        Pair<WebServerConfig, DeploymentPathMapping> pair = findMappingFor(files[0], project, ignoreExcludedPaths);
        return pair == null ? null : Trinity.create(files[0], pair.getFirst(), pair.getSecond());
    }

    @Nullable
    public static VirtualFile[] getVirtualFiles(AnActionEvent e) {
        VirtualFile[] files = CommonDataKeys.VIRTUAL_FILE_ARRAY.getData(e.getDataContext());
        if (files == null) {
            return null;
        }
        for(int i = 0; i < files.length; i++) {
            VirtualFile file = files[i];
            if (file instanceof LightVirtualFile) {
                file = ((LightVirtualFile)file).getOriginalFile();
                if (file != null) {
                    files[i] = file;
                }
            }
        }
        return files;
    }

    @Nullable
    public static Pair<WebServerConfig, DeploymentPathMapping> findMappingFor(@Nullable VirtualFile file, @Nullable Project project, boolean ignoreExcludedPaths) {
        if (file == null || project == null || project.isDisposed() || project.isDefault()) {
            return null;
        }
        PublishConfig publishConfig = PublishConfig.getInstance(project);
        WebServerConfig server = publishConfig.findDefaultServer();
        if (server == null || !server.needsTransfer() || server.getFileTransferConfig().validateFast() != null) {
            return null;
        }
        DeploymentPathMapping mapping = publishConfig.getNearestMappingForLocal(file.getPath(), false, true, false, server, ignoreExcludedPaths).getFirst();
        return (mapping == null || StringUtil.isEmpty(mapping.getDeployPath()))
                ? null
                : Pair.create(server, mapping);
    }


    @Nullable
    public static WebServerConfig.RemotePath findDeployPathFor(@NotNull VirtualFile file, @Nullable Project project, boolean ignoreExcludedPaths) {
        Pair<WebServerConfig, DeploymentPathMapping> mapping = PublishActionUtil.findMappingFor(file, project, ignoreExcludedPaths);
        return mapping != null
                ? mapping.second.mapToDeployPath(file.getPath(), mapping.first)
                : null;
    }

    /**
     * Since && binds tighter than ||, this means: a nearest mapping exists for the path, or
     * allowChild is set and child mappings exist for it. With allowChild false, a path that has
     * only child mappings fails.
     */
    public static boolean checkMapping(PublishConfig publishConfig,
                                       WebServerConfig server,
                                       String path,
                                       boolean allowChild) {
        return publishConfig.getNearestMappingForLocal(path, false, true, false, server).getFirst() != null ||
                allowChild && !publishConfig.getChildMappingsForLocal(path, true, false, server).getFirst().isEmpty();
    }

    /**
     * Used for uploads. Each root path becomes a local FileObject, and processOutgoing appends its
     * operations to one shared list, with errors and exclusions from all roots merged.
     */
    public static TransferTask.ListBased.ResultWithErrors scanFiles(ExecutionContext context,
                                                                    Collection<VirtualFile> roots) throws FileSystemException {
        List<TransferOperation> result = new ArrayList<TransferOperation>();
        DeploymentPathUtils.ErrorsAndExclusions errors = new DeploymentPathUtils.ErrorsAndExclusions();
        for(VirtualFile root : roots) {
            FileObject source = DeploymentPathUtils.getLocalFile(root.getPath());
            DeploymentPathUtils.ErrorsAndExclusions e = DeploymentPathUtils.processOutgoing(source, result, context);
            errors.addAll(e);
        }
        return new TransferTask.ListBased.ResultWithErrors(result, errors);
    }

    /**
     * Shows a list popup of servers and returns the AsyncResult at once. The result is set done
     * with the picked server, or rejected when the popup is cancelled. The input collection is
     * copied before sorting and is not reordered.
     */
    public static AsyncResult<WebServerConfig> chooseServer(final PublishConfig publishConfig,
                                                            final Collection<WebServerConfig> servers,
                                                            final AnActionEvent event,
                                                            final String popupMessage) {
        final AsyncResult<WebServerConfig> result = new AsyncResult<WebServerConfig>();
        List<WebServerConfig> sorted = new ArrayList<WebServerConfig>(servers);
        // Project-level servers come first, and then servers are ordered by name in case-sensitive
        // String order. For example, project-level "b" precedes global "a", and "Z" precedes "a".
        Collections.sort(sorted, new Comparator<WebServerConfig>() {
            @Override
            public int compare(@NotNull WebServerConfig o1,
                               @NotNull WebServerConfig o2) {
                boolean isProjectLevel1 = o1.isProjectLevel();
                boolean isProjectLevel2 = o2.isProjectLevel();
                if (isProjectLevel1 != isProjectLevel2) {
                    return isProjectLevel1 ? -1 : 1;
                }
                return o1.getName().compareTo(o2.getName());
            }
        });
        // Only the id is kept, for marking the default entry in the renderer.
        final String defaultServerId = publishConfig.getDefaultServerIdAndName().first;

        final ListPopup popup = new ListPopupImpl(new ChooseServerStep(sorted, popupMessage) {
            @Override
            public PopupStep onChosen(final WebServerConfig selectedValue, final boolean finalChoice) {
                // A choice resolves the result and closes the popup; no substep follows.
                result.setDone(selectedValue);
                return FINAL_CHOICE;
            }

            @Override
            public boolean isSpeedSearchEnabled() {
                return true;
            }

            @Override
            public void canceled() {
                result.setRejected();
            }
        }) {
            @Override
            protected ListCellRenderer getListElementRenderer() {
                return new PopupListElementRenderer<WebServerConfig>(this) {
                    @Override
                    protected void customizeComponent(JList<? extends WebServerConfig> list, WebServerConfig value, boolean isSelected) {
                        super.customizeComponent(list, value, isSelected);
                        // The default server's row is bolded by wrapping its rendered text in
                        // HTML; the id comparison is null-safe.
                        if (value != null && Comparing.equal(value.getId(), defaultServerId)) {
                            myTextLabel.setText("<html><b>" + myTextLabel.getText() + "</b></html>");
                        }
                    }
                };
            }
        };
        InputEvent inputEvent = event.getInputEvent();
        Project project = event.getProject();
        // Keyboard invocations, or events without a project, place the popup by the data context.
        // Mouse invocations open it at the current pointer location, relative to the project's
        // frame.
        if (inputEvent instanceof KeyEvent || project == null) {
            popup.showInBestPositionFor(event.getDataContext());
        }
        else {
            popup.showInScreenCoordinates(WindowManager.getInstance().getIdeFrame(project).getComponent(), MouseInfo.getPointerInfo().getLocation());
        }
        return result;
    }

    /**
     * Popup step whose rows carry the transfer type's icon and a mnemonic prefix taken from the
     * row's position in the sorted list.
     */
    private static class ChooseServerStep extends BaseListPopupStep<WebServerConfig> {
        public ChooseServerStep(List<WebServerConfig> servers, String message) {
            super(message, servers);
        }

        @Override
        public Icon getIconFor(WebServerConfig aValue) {
            return aValue.getFileTransferConfig().getIcon();
        }

        @NotNull
        @Override
        public String getTextFor(WebServerConfig server) {
            // The position comes from indexOf, so an entry missing from the values gets -1, which
            // numberingText turns into "&0.".
            return numberingText(getValues().indexOf(server), server.getName());
        }

        @Override
        public boolean isMnemonicsNavigationEnabled() {
            return true;
        }

        private static String numberingText(int n, String text) {
            // Rows 0 to 8 get mnemonics 1 to 9, row 9 gets 0, and later rows continue with
            // letters. For example, index 3 gives "&4. name", index 9 gives "&0. name", and index
            // 11 gives "&B. name".
            if (n < 9) text = "&" + (n + 1) + ". " + text;
            else if (n == 9) text = "&0. " + text;
            else {
                n -= 10;
                text = "&" + (char)('A' + n) + ". " + text;
            }
            return text;
        }
    }

    /**
     * Applies the same gate as findMappingFor but is looser afterwards: child mappings are not
     * considered, and an empty deploy path is not rejected.
     */
    public static boolean canUploadToDefaultServer(@NotNull Project project, @NotNull VirtualFile file) {
        PublishConfig config = PublishConfig.getInstance(project);
        WebServerConfig server = config.findDefaultServer();
        if (server == null || !server.needsTransfer() || server.getFileTransferConfig().validateFast() != null) {
            return false;
        }
        return config.getNearestMappingForLocal(file.getPath(), false, true, false, server).getFirst() != null;
    }

    /**
     * If the default server fails the gate, the returned result is rejected immediately and no
     * task is created. Otherwise the file's document is saved, a console header is written, and an
     * upload task is queued whose outcome resolves the result.
     */
    public static AsyncResult<Void> uploadToDefaultServer(@NotNull final Project project,
                                                          @NotNull final VirtualFile file) {
        final AsyncResult<Void> result = new AsyncResult<Void>();
        final PublishConfig config = PublishConfig.getInstance(project);
        final WebServerConfig server = config.findDefaultServer();
        if (server == null || !server.needsTransfer() || server.getFileTransferConfig().validateFast() != null) {
            result.setRejected();
            return result;
        }

        AutoUploadComponent.saveDocumentsSilently(project, Collections.singletonList(file));
        String title = WDBundle.message("upload.to", server.getName());
        FileTransferToolWindow.printWithTimestamp(project, server, title, ConsoleViewContentType.SYSTEM_OUTPUT, config.getTraceLevel());
        final TransferTask.ListBased task = new TransferTask.ListBased(project,
                ConnectionOwnerFactory.createConnectionOwner(project),
                true, config, server, title,
                true, true, true,
                ProjectDeploymentRevisionTracker.getInstance(project)) {
            @Override
            protected ResultWithErrors buildOperationsList(ExecutionContext context) throws FileSystemException {
                // This file is the only root scanned, through scanFiles and processOutgoing.
                return scanFiles(context, Collections.singleton(file));
            }

            @Override
            public void run(@NotNull ProgressIndicator pi) {
                if (doRun(pi)) {
                    result.setDone(null);
                }
                else {
                    result.setRejected();
                }
            }
        };
        // Callers learn the outcome through the returned AsyncResult, which is set in run above.
        task.queue();
        return result;
    }
}
