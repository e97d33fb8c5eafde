/*
 * Lets the mounted-folder field pick a local folder through the file chooser the descriptor sets
 * up, with the platform listener's behaviour unchanged.
 */
package com.jetbrains.plugins.webDeployment.ui;

import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.TextBrowseFolderListener;

import org.jetbrains.annotations.Nullable;

/**
 * Browse button of the mounted-folder field: chooses a local folder.
 */
public class BrowseMountedFolderActionListener extends TextBrowseFolderListener {
  public BrowseMountedFolderActionListener(FileChooserDescriptor descriptor, @Nullable Project project) {
    super(descriptor, project);
  }
}
