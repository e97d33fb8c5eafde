/*
 * Collects files that the debug process reports as not debuggable and, after a 300 ms quiet
 * period, shows one warning in the Debug tool window. The warning's link opens either an input
 * dialog for one file's remote URL or the run configuration editor when several files are pending.
 * Mappings from a local file to a remote URL come from that input dialog or from a local-path file
 * chooser. They are written into the session's JavaScriptDebugConfiguration, replacing any entry
 * for the same local path, and then passed to the debug process. The pending-file set is shared
 * between reporters and the alarm task, so both synchronize on it.
 */
package com.intellij.javascript.debugger.impl;

import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.execution.configurations.RunProfile;
import com.intellij.execution.impl.RunDialog;
import com.intellij.execution.impl.RunManagerImpl;
import com.intellij.javascript.debugger.JSDebuggerBundle;
import com.intellij.javascript.debugger.execution.JavaScriptDebugConfiguration;
import com.intellij.javascript.debugger.execution.RemoteDebuggingFileFinder;
import com.intellij.javascript.debugger.execution.RemoteUrlMappingBean;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationGroup;
import com.intellij.notification.NotificationListener;
import com.intellij.notification.NotificationType;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.fileChooser.FileChooser;
import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.wm.ToolWindowId;
import com.intellij.util.Consumer;
import com.intellij.util.SingleAlarm;
import com.intellij.util.SmartList;
import com.intellij.util.Url;
import com.jetbrains.javascript.debugger.JsFileUtil;

import gnu.trove.THashSet;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.event.HyperlinkEvent;

import org.jetbrains.annotations.NotNull;

public class RemoteUrlMappingHelper {
  private static final NotificationGroup GROUP = NotificationGroup.toolWindowGroup("JavaScript debugger", ToolWindowId.DEBUG, false);

  private final JSDebugProcess<?> debugProcess;
  @NotNull
  private final SingleAlarm undebuggableFilesNotificationAlarm;

  /**
   * Files reported since the last alarm run. Being a set, repeated reports of one file count once.
   * Guarded by its own monitor.
   */
  private final Set<VirtualFile> undebuggableFiles = new THashSet<VirtualFile>();

  public RemoteUrlMappingHelper(@NotNull JSDebugProcess<?> process) {
    debugProcess = process;

    // The alarm is tied to the debug process as a Disposable, so it is disposed with it.
    undebuggableFilesNotificationAlarm = new SingleAlarm(new Runnable() {
      @Override
      public void run() {
        List<VirtualFile> files;
        synchronized (undebuggableFiles) {
          // Snapshots and clears the set under the lock, so reports arriving while the
          // notification is built go into the next batch.
          files = new SmartList<VirtualFile>(undebuggableFiles);
          undebuggableFiles.clear();
        }
        // Drops files that became debuggable since they were reported, for example after a mapping
        // was added. If none remain, no notification is shown.
        for (Iterator<VirtualFile> iterator = files.iterator(); iterator.hasNext(); ) {
          VirtualFile file = iterator.next();
          if (debugProcess.isDebuggable(file)) {
            iterator.remove();
          }
        }

        if (files.isEmpty()) {
          return;
        }

        String message;
        // With one file, the message names it. With two or more, a generic message is used.
        if (files.size() == 1) {
          message = JSDebuggerBundle.message("warning.text.remote.url.isnt.specified", files.get(0).getName());
        }
        else {
          message = JSDebuggerBundle.message("warning.text.remote.several.urls.isnt.specified");
        }

        final Project project = debugProcess.getSession().getProject();
        GROUP.createNotification("", message, NotificationType.WARNING, new NotificationListener.Adapter() {
          @Override
          protected void hyperlinkActivated(@NotNull Notification notification, @NotNull HyperlinkEvent e) {
            // Uses this batch's snapshot, not the shared set, which may have been refilled since.
            if (files.size() == 1) {
              showSetRemoteUrlDialog(files.get(0));
            }
            else {
              RunProfile runProfile = debugProcess.getSession().getRunProfile();
              // Only a RunConfiguration can be opened in the editor; other run profiles make the
              // link do nothing.
              if (runProfile instanceof RunConfiguration) {
                RunnerAndConfigurationSettings settings = RunManagerImpl.getInstanceImpl(project).getSettings(((RunConfiguration)runProfile));
                RunDialog.editConfiguration(project, settings, JSDebuggerBundle.message("dialog.title.edit.configuration.settings"));
              }
            }
          }
        }).notify(project);
      }
    }, 300, (Disposable)debugProcess);
  }

  /**
   * Prefills the dialog with the current location URL, trimmed of parameters and in decoded form,
   * or leaves it empty when there is no location. Cancelling returns null, so nothing is stored.
   */
  public void showSetRemoteUrlDialog(@NotNull final VirtualFile file) {
    Url hostUrl = debugProcess.getCurrentLocationUrl();
    String url = Messages.showInputDialog(debugProcess.getSession().getProject(), JSDebuggerBundle.message("label.text.input.remote.url.for.0", file.getName()),
                                          JSDebuggerBundle.message("dialog.title.remote.url"), null, hostUrl == null ? null : hostUrl.trimParameters().toDecodedForm(), null);
    if (url != null) {
      addUrlMapping(file, url);
    }
  }

  /**
   * Acts only when the finder is a RemoteDebuggingFileFinder; otherwise the call does nothing. The
   * run profile is then cast to JavaScriptDebugConfiguration.
   */
  private void addUrlMapping(VirtualFile file, String url) {
    if (debugProcess.getFinder() instanceof RemoteDebuggingFileFinder) {
      JavaScriptDebugConfiguration configuration = (JavaScriptDebugConfiguration)debugProcess.getSession().getRunProfile();
      assert configuration != null;
      List<RemoteUrlMappingBean> mappings = configuration.getMappings();
      String filePath = file.getPath();
      // Removes every mapping whose localFilePath equals this file's path, so after the add each
      // path maps to exactly one URL. For example, an old /a.js→X plus a new URL Y leaves only
      // /a.js→Y.
      for (Iterator<RemoteUrlMappingBean> iterator = mappings.iterator(); iterator.hasNext(); ) {
        RemoteUrlMappingBean mapping = iterator.next();
        if (filePath.equals(mapping.localFilePath)) {
          iterator.remove();
        }
      }
      mappings.add(new RemoteUrlMappingBean(filePath, url));

      // Passes the edited list to the debug process so the new mapping takes effect in the running
      // session.
      debugProcess.updateRemoteUrlMappings(mappings);
    }
  }

  /**
   * Lets the user pick the local file or directory for a remote URL. Directories are always
   * selectable, and files only when allowFiles is true. The chooser starts at the file the process
   * already resolves for the URL, and the URL is stored trimmed of parameters and decoded.
   */
  public void showSetLocalPathDialog(@NotNull final Url url, boolean allowFiles) {
    final Project project = debugProcess.getSession().getProject();
    FileChooserDescriptor descriptor = new FileChooserDescriptor(allowFiles, true, false, false, false, false) {
      @Override
      public boolean isFileVisible(VirtualFile file, boolean showHiddenFiles) {
        // Shows directories plus HTML or JavaScript files, hiding anything the project index marks
        // as excluded.
        return super.isFileVisible(file, showHiddenFiles) && (file.isDirectory() || JsFileUtil.isHtmlOrJavaScript(file)) &&
               !ProjectRootManager.getInstance(project).getFileIndex().isExcluded(file);
      }
    };
    descriptor.setTitle("Choose Local Path");
    descriptor.setDescription("Specify local path for '" + url + '\'');
    // Limits browsing to the project's content roots.
    descriptor.setRoots(ProjectRootManager.getInstance(project).getContentRoots());
    FileChooser.chooseFile(descriptor, project, null, debugProcess.findFile(url), new Consumer<VirtualFile>() {
      @Override
      public void consume(VirtualFile file) {
        addUrlMapping(file, url.trimParameters().toDecodedForm());
      }
    });
  }

  /**
   * Adds the file under the lock, then restarts the delay. For example, three reports within 300
   * ms produce one notification using the several-files message, provided at least two files are
   * still undebuggable when the alarm fires.
   */
  public void fireNonDebuggableFileNotification(VirtualFile file) {
    synchronized (undebuggableFiles) {
      undebuggableFiles.add(file);
    }
    undebuggableFilesNotificationAlarm.cancelAndRequest();
  }
}
