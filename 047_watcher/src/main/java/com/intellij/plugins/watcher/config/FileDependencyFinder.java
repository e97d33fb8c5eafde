package com.intellij.plugins.watcher.config;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.util.Consumer;

import java.util.Set;

/**
 * Finds the files that depend on a file of the extensions it accepts (extension com.intellij.plugins.watcher.fileDependencyFinder),
 * so that after a watcher ran for the file, their output files are refreshed too.
 */
public abstract class FileDependencyFinder {
  public static final ExtensionPointName<FileDependencyFinder> EP_NAME = ExtensionPointName.create("com.intellij.plugins.watcher.fileDependencyFinder");

  public abstract boolean accept(String extension);

  /** Whether the outputs of the dependent files are refreshed after a run. */
  public abstract boolean updateGeneratedFilesOfDependencies();

  /** Hands the files of the scope that depend on the file (through others too, where recursive) to the consumer. */
  public abstract void findDependenciesAsync(Project project, VirtualFile file, GlobalSearchScope scope, boolean recursive,
                                             Consumer<Set<VirtualFile>> consumer);
}
