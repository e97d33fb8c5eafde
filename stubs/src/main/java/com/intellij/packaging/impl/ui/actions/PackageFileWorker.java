// Stand-in for the host's quick packaging of files: runs the follow-up at once.
package com.intellij.packaging.impl.ui.actions;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.packaging.artifacts.Artifact;

import java.util.List;

public class PackageFileWorker {
  public static void startPackagingFiles(Project project, List<VirtualFile> files, Artifact[] artifacts, Runnable onFinishedInAwt) {
    onFinishedInAwt.run();
  }
}
