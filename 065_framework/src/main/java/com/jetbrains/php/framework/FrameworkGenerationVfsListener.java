/*
 * Collects files that appear during a VFS refresh and offers to add them to version control.
 * performVfsRefreshNotifyingVcs creates a listener and connects it, which clears its list and
 * registers it. It then starts an asynchronous recursive refresh of the given roots. When the
 * refresh ends, the caller's runnable runs first; finishCollection then unregisters the listener
 * and queues tryToAddCreatedFiles on the event thread. That method groups the files by VCS,
 * expands created directories into their contents, and schedules the files for addition according
 * to each VCS's Add confirmation setting.
 */
package com.jetbrains.php.framework;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vcs.AbstractVcs;
import com.intellij.openapi.vcs.AbstractVcsHelper;
import com.intellij.openapi.vcs.ProjectLevelVcsManager;
import com.intellij.openapi.vcs.VcsConfiguration;
import com.intellij.openapi.vcs.VcsShowConfirmationOption;
import com.intellij.openapi.vcs.checkin.CheckinEnvironment;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileAdapter;
import com.intellij.openapi.vfs.VirtualFileEvent;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.openapi.vfs.newvfs.RefreshQueue;
import com.jetbrains.php.FrameworkBundle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class FrameworkGenerationVfsListener extends VirtualFileAdapter {
  private final VirtualFileManager myVirtualFileManager = VirtualFileManager.getInstance();
  /**
   * Appended to only while the listener is registered, and read after it is removed.
   */
  private final List<VirtualFile> myCreatedFiles = new ArrayList<VirtualFile>();
  private final Project myProject;

  private FrameworkGenerationVfsListener(Project project) {
    myProject = project;
  }

  @Override
  public void fileCreated(@NotNull VirtualFileEvent event) {
    // Only creations reported by a refresh are collected, not files created through the IDE's own
    // VFS writes.
    if (event.isFromRefresh()) {
      myCreatedFiles.add(event.getFile());
    }
  }

  private void connect() {
    myCreatedFiles.clear();
    // Passing the project as parent disposable also removes the listener if the project is
    // disposed first.
    myVirtualFileManager.addVirtualFileListener(this, myProject);
  }

  private void finishCollection() {
    // Unregistering before the list is processed stops new events from changing it during
    // processing.
    myVirtualFileManager.removeVirtualFileListener(this);
    ApplicationManager.getApplication().invokeLater(new Runnable() {
      public void run() {
        tryToAddCreatedFiles();
      }
    });
  }

  private void tryToAddCreatedFiles() {
    ProjectLevelVcsManager myVcsManager = ProjectLevelVcsManager.getInstance(myProject);

    Map<AbstractVcs, List<VirtualFile>> vcsMap = new HashMap<AbstractVcs, List<VirtualFile>>();
    for (VirtualFile createdFile : myCreatedFiles) {
      AbstractVcs vcs = myVcsManager.getVcsFor(createdFile);
      // Files outside any VCS root are dropped.
      if (vcs == null) {
        continue;
      }
      List<VirtualFile> files = vcsMap.get(vcs);
      if (files == null) {
        files = new ArrayList<VirtualFile>();
        vcsMap.put(vcs, files);
      }

      List<VirtualFile> children = new ArrayList<VirtualFile>();
      children.add(createdFile);
      // Breadth-first walk: the list grows while the index loop runs, so appended children are
      // visited too. A created "a" holding "b.php" and directory "c" yields a, a/b.php, a/c, then
      // c's children; the directory itself is kept.
      for (int i = 0; i < children.size(); ++i) {
        VirtualFile child = children.get(i);
        if (child.isDirectory()) {
          Collections.addAll(children, child.getChildren());
        }
      }

      files.addAll(children);
    }

    for (Map.Entry<AbstractVcs, List<VirtualFile>> vcsEntry : vcsMap.entrySet()) {
      AbstractVcs vcs = vcsEntry.getKey();

      VcsShowConfirmationOption addOption = myVcsManager.getStandardConfirmation(VcsConfiguration.StandardConfirmation.ADD, vcs);
      // This skips only this VCS and moves on to the next one.
      if (addOption.getValue() == VcsShowConfirmationOption.Value.DO_NOTHING_SILENTLY) {
        continue;
      }

      // DO_ACTION_SILENTLY adds every collected file. Any other value shows a selection dialog
      // with plural and singular prompts, and a null result adds nothing.
      if (addOption.getValue() == VcsShowConfirmationOption.Value.DO_ACTION_SILENTLY) {
        performAdding(vcs, vcsEntry.getValue());
      }
      else {
        AbstractVcsHelper helper = AbstractVcsHelper.getInstance(myProject);
        Collection<VirtualFile> filesToProcess = helper.selectFilesToProcess(vcsEntry.getValue(),
                                                                             FrameworkBundle
                                                                               .message("framework.add.files.to.vcs.question",
                                                                                        vcs.getDisplayName()), null,
                                                                             FrameworkBundle
                                                                               .message("framework.add.file.to.vcs.question",
                                                                                        vcs.getDisplayName()), null, addOption);
        if (filesToProcess != null) {
          performAdding(vcs, new ArrayList<VirtualFile>(filesToProcess));
        }
      }
    }
  }

  private static void performAdding(AbstractVcs vcs, List<VirtualFile> value) {
    CheckinEnvironment checkinEnvironment = vcs.getCheckinEnvironment();
    // A VCS without a checkin environment gets nothing scheduled.
    if (checkinEnvironment != null) {
      checkinEnvironment.scheduleUnversionedFilesForAddition(value);
    }
  }

  public static void performVfsRefreshNotifyingVcs(Project project,
                                                   final Runnable afterRefreshRunnable, ModalityState modalityState,
                                                   VirtualFile... refreshingRoots) {
    final FrameworkGenerationVfsListener fileListener = new FrameworkGenerationVfsListener(project);
    Runnable patchedAfterRefreshRunnable;
    // In both branches finishCollection runs last, after the caller's runnable.
    if (afterRefreshRunnable == null) {
      patchedAfterRefreshRunnable = new Runnable() {
        public void run() {
          fileListener.finishCollection();
        }
      };
    }
    else {
      patchedAfterRefreshRunnable = new Runnable() {
        public void run() {
          afterRefreshRunnable.run();
          fileListener.finishCollection();
        }
      };
    }
    // connect must happen before the refresh starts, or creation events from this refresh would be
    // missed.
    fileListener.connect();
    RefreshQueue.getInstance().refresh(true, true, patchedAfterRefreshRunnable, modalityState, refreshingRoots);
  }
}
