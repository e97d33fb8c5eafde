// Stand-in for the host's settings page of per-file values: the new mappings are the mappings' own until edited.
package com.intellij.util.ui.tree;

import com.intellij.lang.LanguagePerFileMappings;
import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.ui.ColoredTableCellRenderer;

public abstract class LanguagePerFileConfigurable<T> implements Configurable {
  private final Project myProject;
  private final Class<T> myValueClass;
  private final LanguagePerFileMappings<T> myMappings;
  private VirtualFile mySelectedFile;

  protected LanguagePerFileConfigurable(Project project, Class<T> valueClass, LanguagePerFileMappings<T> mappings, String caption,
                                        String treeTableTitle, String overrideQuestion, String overrideTitle) {
    myProject = project;
    myValueClass = valueClass;
    myMappings = mappings;
  }

  protected abstract String visualize(T value);

  protected boolean handleDefaultValue(VirtualFile file, ColoredTableCellRenderer renderer) {
    return false;
  }

  /** The value the file gets: its own, its nearest directory's, else the default. */
  public T getNewMapping(VirtualFile file) {
    return myMappings.getMapping(file);
  }

  public void selectFile(VirtualFile file) {
    mySelectedFile = file;
  }

  public VirtualFile getSelectedFile() {
    return mySelectedFile;
  }
}
