// Stand-in for the host's file chooser dialog: no user chooses, so nothing is chosen.
package com.intellij.openapi.fileChooser;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.awt.Component;

public class FileChooser {
  public static VirtualFile[] chooseFiles(FileChooserDescriptor descriptor, Component parent, Project project, VirtualFile toSelect) {
    return VirtualFile.EMPTY_ARRAY;
  }

  /** No user chooses: the consumer is not called. */
  public static void chooseFile(FileChooserDescriptor descriptor, Project project, VirtualFile toSelect, com.intellij.util.Consumer<VirtualFile> callback) {
  }

  /** No user chooses: the consumer is not called. */
  public static void chooseFiles(FileChooserDescriptor descriptor, Project project, VirtualFile toSelect,
                                 com.intellij.util.Consumer<java.util.List<VirtualFile>> callback) {
  }

  /** No user chooses: the consumer is not called. */
  public static void chooseFile(FileChooserDescriptor descriptor, Project project, Component parent, VirtualFile toSelect,
                                com.intellij.util.Consumer<VirtualFile> callback) {
  }

  /** No user chooses: the consumer is not called. */
  public static void chooseFiles(FileChooserDescriptor descriptor, Project project, Component parent, VirtualFile toSelect,
                                 com.intellij.util.Consumer<java.util.List<VirtualFile>> callback) {
  }

  /** The consumer of a choice, told when the user cancels too. */
  public interface FileChooserConsumer extends com.intellij.util.Consumer<java.util.List<VirtualFile>> {
    void cancelled();
  }
}
