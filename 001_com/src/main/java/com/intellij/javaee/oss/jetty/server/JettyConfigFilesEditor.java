/*
 * Swing editor for an ordered list of Jetty configuration files, each with an active flag and a
 * path. The toolbar's add, remove, edit and move actions change myFiles, push the list back to the
 * table wrapper and restore the selection. Chosen paths are stored relative to myHome through the
 * path resolver, and made absolute again to preselect the file when editing. Changes that involve
 * an active file call activeFilesSetChanged, an empty hook for subclasses.
 */
package com.intellij.javaee.oss.jetty.server;

import com.intellij.javaee.oss.jetty.JettyBundle;
import com.intellij.javaee.oss.jetty.common.PathResolverBase;
import com.intellij.javaee.oss.util.Column;
import com.intellij.javaee.oss.util.JTableWrapper;
import com.intellij.openapi.fileChooser.FileChooser;
import com.intellij.openapi.fileChooser.FileTypeDescriptor;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.ui.AnActionButton;
import com.intellij.ui.AnActionButtonRunnable;
import com.intellij.ui.ToolbarDecorator;
import com.intellij.ui.table.JBTable;
import com.intellij.util.ui.UIUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JPanel;

public class JettyConfigFilesEditor {
  private static final FileTypeDescriptor CONFIG_FILE_DESCRIPTOR = new FileTypeDescriptor(JettyBundle.getText("JettyConfigFilesEditor.descriptor.title"), "xml");
  private JPanel myMainPanel;
  private JBTable myFilesTable = new JBTable();
  /**
   * The active checkbox column comes first, then the path column. The wrapper takes its rows from
   * myFiles on each updateTable.
   */
  private JTableWrapper<JettyConfigFile, FileColumnBase> myFilesTableWrapper = new JTableWrapper<JettyConfigFile, FileColumnBase>(myFilesTable, new FileColumnBase[]{new ActiveColumn(), new PathColumn()});
  private File myHome;
  /**
   * The list is the source of truth. The selected table row index is used directly as the index
   * into this list.
   */
  private List<JettyConfigFile> myFiles = new ArrayList<JettyConfigFile>();
  /**
   * Paths are resolved against myHome as it is at each call, so a setHome after construction still
   * takes effect.
   */
  private final PathResolverBase myPathResolver = new PathResolverBase() {
    protected File getBaseDir() {
      return myHome;
    }
  };

  public JettyConfigFilesEditor() {
    myMainPanel = ToolbarDecorator.createDecorator(myFilesTable)
      .setAddAction(new AnActionButtonRunnable() {
        public void run(AnActionButton button) {
          addFile();
        }
      }).setRemoveAction(new AnActionButtonRunnable() {
      public void run(final AnActionButton button) {
        removeFile();
      }
    }).setEditAction(new AnActionButtonRunnable() {
      public void run(final AnActionButton button) {
        editFile();
      }
    }).setMoveUpAction(new AnActionButtonRunnable() {
      public void run(final AnActionButton button) {
        moveUpFile();
      }
    }).setMoveDownAction(new AnActionButtonRunnable() {
      public void run(final AnActionButton button) {
        moveDownFile();
      }
    }).createPanel();
  }

  /**
   * Does nothing when no row or the last row is selected. Otherwise it moves the file one row down
   * and keeps it selected. Only moving an active file calls activeFilesSetChanged.
   */
  private void moveDownFile() {
    final int selectedIndex = myFilesTable.getSelectedRow();
    if (selectedIndex == -1 || selectedIndex == myFiles.size() - 1) return;
    final JettyConfigFile file = myFiles.remove(selectedIndex);
    myFiles.add(selectedIndex + 1, file);
    if(file.isActive()) activeFilesSetChanged();
    updateTable(selectedIndex + 1);
  }

  /**
   * Mirrors moveDownFile, with the first row as the row that cannot move.
   */
  private void moveUpFile() {
    final int selectedIndex = myFilesTable.getSelectedRow();
    if (selectedIndex == -1 || selectedIndex == 0) return;
    final JettyConfigFile file = myFiles.remove(selectedIndex);
    myFiles.add(selectedIndex - 1, file);
    if(file.isActive()) activeFilesSetChanged();
    updateTable(selectedIndex - 1);
  }

  /**
   * Each chosen file is appended as inactive-or-default per JettyConfigFile, and the last row is
   * selected afterwards. If nothing is chosen, the table is left alone.
   */
  private void addFile() {
    final boolean isOk = new FileChooserWrapper() {
      protected void processChosenPath(final String path) {
        myFiles.add(new JettyConfigFile(path));
      }
    }.chooseFiles(myHome);
    if (!isOk) return;
    updateTable(myFiles.size() - 1);
  }

  private void removeFile() {
    final int selectedIndex = myFilesTable.getSelectedRow();
    if (selectedIndex == -1) return;
    // The hook is called only if the removed file was active.
    final boolean isActivated = myFiles.remove(selectedIndex).isActive();
    if (isActivated) activeFilesSetChanged();
    updateTable();
  }

  /**
   * The chooser opens at the current file's absolute path. If several files are chosen, each
   * overwrites the path in turn, so the last one wins.
   */
  private void editFile() {
    final int selectedIndex = myFilesTable.getSelectedRow();
    if (selectedIndex == -1) return;
    final JettyConfigFile selectedConfigFile = myFiles.get(selectedIndex);
    final boolean isOk = new FileChooserWrapper() {
      protected void processChosenPath(final String path) {
        selectedConfigFile.setPath(path);
        if (selectedConfigFile.isActive()) activeFilesSetChanged();
      }
    }.chooseFiles(myPathResolver.path2Absolute(selectedConfigFile.getPath()));
    if(!isOk) return;
    updateTable(selectedIndex);
  }

  public void setEnabled(boolean enabled) {
    UIUtil.setEnabled(myMainPanel, enabled, true);
  }

  private abstract class FileChooserWrapper {
    /**
     * Returns false when no file is chosen, so callers skip the table refresh. Each chosen file is
     * passed on as a path relative to myHome.
     */
    public boolean chooseFiles(final File preselectedFile) {
      final VirtualFile[] chosenFiles = FileChooser.chooseFiles(
        CONFIG_FILE_DESCRIPTOR, myMainPanel, null, LocalFileSystem.getInstance().refreshAndFindFileByIoFile(preselectedFile));
      if (chosenFiles.length == 0) return false;
      for (VirtualFile chosenFile : chosenFiles) {
        processChosenPath(myPathResolver.path2Relative(VfsUtil.virtualToIoFile(chosenFile)));
      }
      return true;
    }

    protected abstract void processChosenPath(final String path);
  }

  public void setHome(final File home) {
    myHome = home;
  }

  /**
   * The incoming collection is copied, and getFiles returns a copy too, so list edits stay
   * separate. The JettyConfigFile objects themselves are shared.
   */
  public void setFiles(final Collection<JettyConfigFile> files) {
    myFiles = new ArrayList<JettyConfigFile>(files);
    updateTable();
  }

  private void updateTable() {
    myFilesTableWrapper.setInputRows(myFiles);
  }

  /**
   * Reloads the rows and then selects just the given row.
   */
  private void updateTable(final int selectedIndex) {
    updateTable();
    myFilesTable.getSelectionModel().setSelectionInterval(selectedIndex, selectedIndex);
  }

  public List<JettyConfigFile> getFiles() {
    return new ArrayList<JettyConfigFile>(myFiles);
  }

  /**
   * Empty by default; called after any change to the set, order or paths of active files.
   */
  protected void activeFilesSetChanged() {
  }

  public JPanel getMainPanel() {
    return myMainPanel;
  }

  private static abstract class FileColumnBase extends Column<JettyConfigFile> {
    public FileColumnBase(final String name) {
      super(name);
    }
  }

  private class ActiveColumn extends FileColumnBase {
    public ActiveColumn() {
      super(JettyBundle.getText("JettyConfigFilesEditor.column.active"));
    }

    public boolean isEditable() {
      return true;
    }

    public Class<?> getValueClass() {
      return Boolean.class;
    }

    public Object getColumnValue(final JettyConfigFile row) {
      return row.isActive();
    }

    /**
     * The cast relies on the table passing a Boolean, as getValueClass declares. Every toggle
     * calls the hook.
     */
    public void setColumnValue(final JettyConfigFile row, final Object value) {
      row.setActive((Boolean)value);
      activeFilesSetChanged();
    }

    public boolean needPack() {
      return true;
    }
  }

  /**
   * Read-only column showing the stored path, which may be relative to home.
   */
  private static class PathColumn extends FileColumnBase {
    public PathColumn() {
      super(JettyBundle.getText("JettyConfigFilesEditor.column.path"));
    }

    public Object getColumnValue(final JettyConfigFile row) {
      return row.getPath();
    }
  }
}
