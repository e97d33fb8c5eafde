/*
 * Shows and edits the list of driver files (jars and folders) for a database driver or a local
 * data source, as a collapsible list with add and remove buttons. createComponent builds the list,
 * and updateClasspath must run after it because it fills or reuses the list model and wires a
 * listener that calls onUpdateClasspath on every change. That in turn refreshes the empty-list
 * hint and runs the optional onUpdate callback. Driver updates, downloads and the download link
 * all rebuild the list through updateClasspath, and getClasspath reads the entries back.
 */
package com.intellij.database.view.ui;

import com.intellij.database.dataSource.DatabaseDriver;
import com.intellij.database.dataSource.DatabaseDriverListener;
import com.intellij.database.dataSource.DatabaseDriverManager;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.fileChooser.FileChooser;
import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.fileTypes.FileTypeManager;
import com.intellij.openapi.fileTypes.FileTypes;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.io.FileUtilRt;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.ui.AnActionButton;
import com.intellij.ui.AnActionButtonRunnable;
import com.intellij.ui.AnActionButtonUpdater;
import com.intellij.ui.ColoredListCellRenderer;
import com.intellij.ui.HideableDecorator;
import com.intellij.ui.SimpleTextAttributes;
import com.intellij.ui.ToolbarDecorator;
import com.intellij.ui.components.JBList;
import com.intellij.util.Consumer;
import com.intellij.util.PathUtil;
import com.intellij.util.PlatformIcons;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.classpath.SimpleClasspathElement;
import com.intellij.util.ui.classpath.SimpleClasspathElementFactory;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DriverClasspathPanel implements Disposable {

  @NotNull
  private Project myProject;

  @Nullable
  private LocalDataSource myDataSource;

  @Nullable
  private DatabaseDriver myDriver;

  @NotNull
  private DataSourceEditorController myController;

  private JBList myArtifactList;

  private JPanel myArtifactsPanel;

  /**
   * Optional callback run after every classpath change; null means none.
   */
  private Runnable onUpdate;

  /**
   * One list row: the classpath element, its first classes root as a local File (null when it has
   * no root URL), and whether it comes from a parent and is read-only.
   */
  private static class ClassPathItem {
    @NotNull
    SimpleClasspathElement element;

    @Nullable
    File file;

    boolean fromParent;

    ClassPathItem(@NotNull SimpleClasspathElement element, boolean fromParent) {
      this.element = element;
      this.fromParent = fromParent;
      String url = ContainerUtil.getFirstItem(element.getClassesRootUrls());
      if (url != null) {
        file = new File(PathUtil.toPresentableUrl(url));
      }
    }

    @Override
    public String toString() {
      String url = ContainerUtil.getFirstItem(element.getClassesRootUrls());
      return url == null ? "" : PathUtil.toPresentableUrl(url);
    }
  }

  public DriverClasspathPanel(@NotNull Project project,
                               @Nullable DatabaseDriver driver,
                               @Nullable LocalDataSource dataSource,
                               @NotNull DataSourceEditorController controller) {
    myProject = project;
    myDriver = driver;
    myDataSource = dataSource;
    myController = controller;
    // Rebuilds the list only when the event is for the driver this panel shows; registered with
    // this panel as the parent Disposable.
    DatabaseDriverManager.getInstance().addDriverListener(new DatabaseDriverListener.Adapter() {
      @Override
      public void driverUpdated(DatabaseDriver driver) {
        if (driver == myDriver) updateClasspath();
      }

      @Override
      public void driverFilesDownloaded(DatabaseDriver driver) {
        if (driver == myDriver) updateClasspath();
      }
    }, this);
  }

  @Override
  public void dispose() {
  }

  public void setOnUpdate(Runnable onUpdate) {
    this.onUpdate = onUpdate;
  }

  /**
   * Builds the panel; `expand` sets the initial open state of the "Driver files" section. This
   * must run before updateClasspath or getClasspath, which use myArtifactList.
   */
  public JPanel createComponent(boolean expand) {
    myArtifactsPanel = new JPanel(new BorderLayout());
    myArtifactList = new JBList();
    myArtifactList.setCellRenderer(new ColoredListCellRenderer() {
      @Override
      protected void customizeCellRenderer(JList list, Object value, int index, boolean selected, boolean hasFocus) {
        ClassPathItem item = (ClassPathItem)value;
        if (item != null) {
          File file = item.file;
          // Parent rows are grey; own rows are normal when the file exists on disk and shown as
          // errors otherwise, including when there is no file at all.
          SimpleTextAttributes style = item.fromParent ? SimpleTextAttributes.GRAY_ATTRIBUTES :
                                       file != null && file.exists() ? SimpleTextAttributes.REGULAR_ATTRIBUTES :
                                       SimpleTextAttributes.ERROR_ATTRIBUTES;
          append(file != null ? file.getPath() : item.element.getPresentableName(), style);
          if (file != null) {
            // A missing path gets a plain file icon, a folder gets the folder icon, and anything
            // else gets the icon of its file type by extension, for example a ".jar" name.
            setIcon(!file.exists() ? PlatformIcons.FILE_ICON :
                    file.isDirectory() ? PlatformIcons.FOLDER_ICON :
                    FileTypeManager.getInstance().getFileTypeByExtension(
                      FileUtilRt.getExtension(file.getName())).getIcon());
          } else {
            setIcon(PlatformIcons.LIBRARY_ICON);
          }
        } else {
          append("?");
          setIcon(null);
        }
      }
    });

    final JPanel artifactsListPanel = ToolbarDecorator.createDecorator(myArtifactList)
      .setAddAction(new AnActionButtonRunnable() {
        public void run(AnActionButton button) {
          doChooseFiles(new Consumer<List<VirtualFile>>() {
            @Override
            public void consume(List<VirtualFile> files) {
              for (VirtualFile file : files) {
                // One chosen file can yield several elements; each is appended as an own row. The
                // cast needs the DefaultListModel that updateClasspath installs, and the append
                // fires intervalAdded, which refreshes the hint and callback.
                for (SimpleClasspathElement cpe : SimpleClasspathElementFactory.createElements(file.getUrl())) {
                  ((DefaultListModel)myArtifactList.getModel()).addElement(new ClassPathItem(cpe, false));
                }
              }
            }
          });
        }
      })
      .setRemoveActionUpdater(new AnActionButtonUpdater() {
        @Override
        public boolean isEnabled(AnActionEvent e) {
          // Remove is offered only for own rows, not for rows from a parent.
          ClassPathItem item = (ClassPathItem)myArtifactList.getSelectedValue();
          return !item.fromParent;
        }
      })
      .createPanel();
    final HideableDecorator artifactsDecorator = new HideableDecorator(myArtifactsPanel, "Driver files", false);
    artifactsDecorator.setContentComponent(artifactsListPanel);
    artifactsDecorator.setOn(expand);
    myArtifactsPanel.add(artifactsListPanel, BorderLayout.CENTER);
    return myArtifactsPanel;
  }

  private void doChooseFiles(@NotNull Consumer<List<VirtualFile>> consumer) {
    // Allows multiple selection of files, folders and jars; isFileVisible below further hides
    // everything that is neither a directory nor an archive.
    FileChooserDescriptor descriptor = new FileChooserDescriptor(true, false, true, true, false, true) {

      @Override
      public boolean isFileVisible(VirtualFile file, boolean showHiddenFiles) {
        return super.isFileVisible(file, showHiddenFiles) && (file.isDirectory() || file.getFileType() == FileTypes.ARCHIVE);
      }
    };
    descriptor.setTitle("Select Database Driver Files");
    FileChooser.chooseFiles(descriptor, myProject, myArtifactsPanel, null, consumer);
  }

  /**
   * Chooses the model: with a data source, an empty list is filled from its own classpath, while a
   * non-empty list is kept so rows added by the user survive. Without a data source, the driver's
   * elements are used, and with neither, the list stays empty.
   */
  public void updateClasspath() {
    DefaultListModel listModel = new DefaultListModel();
    if (myDataSource != null) {
      ListModel oldModel = myArtifactList.getModel();
      if (oldModel.getSize() == 0) {
        for (SimpleClasspathElement cp : myDataSource.getOwnClasspath()) {
          listModel.addElement(new ClassPathItem(cp, false));
        }
      }
      else {
        listModel = (DefaultListModel)oldModel;
      }
    }
    else if (myDriver != null) {
      for (SimpleClasspathElement element : myDriver.getClasspathElements()) {
        listModel.addElement(new ClassPathItem(element, myDataSource != null));
      }
    }
    // A reused model already has the listener, so it is attached only to a new model to avoid
    // duplicate notifications.
    boolean isNewModel = listModel != myArtifactList.getModel();
    myArtifactList.setModel(listModel);

    if (isNewModel) listModel.addListDataListener(new ListDataListener() {
      @Override
      public void intervalAdded(ListDataEvent e) {

        onUpdateClasspath();
      }

      @Override
      public void intervalRemoved(ListDataEvent e) {

        onUpdateClasspath();
      }

      @Override
      public void contentsChanged(ListDataEvent e) {

        onUpdateClasspath();
      }
    });
    // Runs once even when nothing changed, so the hint and callback match the current state.
    onUpdateClasspath();
  }

  /**
   * Sets the text shown when the list is empty. A data source whose driver is not downloaded gets
   * a download link. A downloaded driver with elements gets a link that navigates to that driver.
   * A data source whose downloaded driver has no elements keeps the previous text. A driver alone
   * gets a download link only when it names an artifact.
   */
  private void updateEmptyText() {
    if (myDriver != null) {
      if (myDataSource != null) {
        if (!myDriver.isDownloaded()) {
          myArtifactList.getEmptyText().clear().appendText("Click to ").
            appendText("download", SimpleTextAttributes.LINK_ATTRIBUTES, new DownloadActionListener()).
            appendText(" " + myDriver.getFullName() + " files");
        }
        else if (!myDriver.getClasspathElements().isEmpty()) {
          myArtifactList.getEmptyText().clear().appendText("Using ").
            appendText(myDriver.getFullName(), SimpleTextAttributes.LINK_ATTRIBUTES, new ActionListener() {
              @Override
              public void actionPerformed(ActionEvent e) {
                myController.navigateTo(myDriver);
              }
            }).appendText(" driver files");
        }
      }
      else {
        if (StringUtil.isNotEmpty(myDriver.getArtifactName())) {
          myArtifactList.getEmptyText().clear().appendText("Click to ").
            appendText("download", SimpleTextAttributes.LINK_ATTRIBUTES, new DownloadActionListener()).
            appendText(" files");
        }
        else {
          myArtifactList.setEmptyText("");
        }
      }
    }
    else {
      myArtifactList.setEmptyText("Specify driver files");
    }
  }

  private void onUpdateClasspath() {
    updateEmptyText();
    if (onUpdate != null) onUpdate.run();
  }

  /**
   * Returns only own entries: null rows and parent rows are skipped, so a list of two own jars and
   * one parent row yields two elements.
   */
  public List<SimpleClasspathElement> getClasspath() {
    ListModel artifactListModel = myArtifactList.getModel();
    List<SimpleClasspathElement> fileList = new ArrayList<>();
    for (int i = 0; i < artifactListModel.getSize(); i++) {
      ClassPathItem item = (ClassPathItem)artifactListModel.getElementAt(i);
      if (item == null || item.fromParent) {
        continue;
      }
      fileList.add(item.element);
    }
    return fileList;
  }

  /**
   * Starts the driver download and rebuilds the list from updateClasspath once the download's
   * callback runs.
   */
  private class DownloadActionListener implements ActionListener {
    @Override
    public void actionPerformed(ActionEvent e) {
      if (myDriver != null) {
        myDriver.downloadDriver(myArtifactsPanel, new Runnable() {
          @Override
          public void run() {
            updateClasspath();
          }
        });
      }
    }
  }
}
