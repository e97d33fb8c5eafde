/*
 * A helper that flushes unsaved editor content to disk before files are transferred.
 */
package com.jetbrains.plugins.webDeployment;

import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.Collection;

public class AutoUploadComponent {
  private AutoUploadComponent() {
  }

  /** Saves open documents before their files are transferred. */
  public static void saveDocumentsSilently(Project project, Collection<VirtualFile> roots) {
    // An empty collection saves nothing; otherwise all documents are saved, not only those under
    // the given roots.
    if (!roots.isEmpty()) {
      FileDocumentManager.getInstance().saveAllDocuments();
    }
  }
}
