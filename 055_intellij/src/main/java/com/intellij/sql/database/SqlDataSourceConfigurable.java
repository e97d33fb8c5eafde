/*
 * Edits one SQL data source through a name field, a parent data source combo box and a list of DDL
 * file URLs. Edits stay in the widgets until saveData copies them into a data source.
 * getTempDataSource writes them into a private copy, so isModified can compare against the stored
 * data source without changing it. apply writes them into the stored one and hands it to the
 * manager if it is new. reset goes the other way and fills the widgets from the stored data
 * source; before apply saves, checkGenericDialectUsage may open the dialect settings for files
 * still mapped to the generic SQL dialect.
 */
package com.intellij.sql.database;

import com.intellij.ide.presentation.VirtualFilePresentation;
import com.intellij.javaee.dataSource.AbstractDataSourceConfigurable;
import com.intellij.openapi.fileChooser.FileChooser;
import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.options.ex.SingleConfigurableEditor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.ui.ValidationInfo;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.persistence.database.DataSourceInfo;
import com.intellij.persistence.database.DbUIUtil;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbPsiFacade;
import com.intellij.sql.SqlDialects;
import com.intellij.sql.SqlMessages;
import com.intellij.sql.dialects.SqlDialectMappings;
import com.intellij.sql.dialects.SqlDialectsConfigurable;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.psi.SqlFileType;
import com.intellij.ui.AnActionButton;
import com.intellij.ui.AnActionButtonRunnable;
import com.intellij.ui.ColoredListCellRenderer;
import com.intellij.ui.ComboBoxFieldPanel;
import com.intellij.ui.FieldPanel;
import com.intellij.ui.IdeBorderFactory;
import com.intellij.ui.SimpleTextAttributes;
import com.intellij.ui.ToolbarDecorator;
import com.intellij.ui.components.JBList;
import com.intellij.util.ArrayUtil;
import com.intellij.util.Function;
import com.intellij.util.PlatformIcons;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.UIUtil;
import com.intellij.util.ui.tree.LanguagePerFileConfigurable;

import java.awt.BorderLayout;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListModel;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlDataSourceConfigurable extends AbstractDataSourceConfigurable<SqlDbManager, SqlDataSource> {
  private JPanel myRootPanel;
  private final JList myDdlList;
  private JPanel myDdlListPanel;
  private FieldPanel myNameField;
  private ComboBoxFieldPanel myParentField;
  /**
   * Scratch copy taken once in the constructor; getTempDataSource overwrites it from the widgets
   * on every call, so it keeps no state of its own between calls.
   */
  private final SqlDataSource myTempDataSource;

  /**
   * When true, the parent combo lists every data source; when false, reset removes the one being
   * edited, so it cannot be picked as its own parent.
   */
  private final boolean myOnCreate;

  protected SqlDataSourceConfigurable(SqlDbManager manager, Project project, final SqlDataSource dataSource, boolean onCreate) {
    super(manager, dataSource, project);
    // Must run first: it creates myRootPanel, myDdlListPanel, myNameField and myParentField, which
    // the lines below use.
    $$$setupUI$$$();

    myTempDataSource = dataSource.copy();
    myOnCreate = onCreate;

    myNameField.setLabelText("Name:");
    myNameField.createComponent();
    // Every edit to the name notifies listeners, since the name is also the display name.
    myNameField.setChangeListener(new Runnable() {
      @Override
      public void run() {
        fireStateChanged();
      }
    });

    myParentField.setLabelText("Parent Data Source:");
    myParentField.createComponent();
    // Not editable, so the selection can only be one of the listed entries, which saveData reads
    // back as the parent.
    myParentField.getComboBox().setEditable(false);

    // Each element is a file URL string; the renderer and saveData both cast elements to String.
    myDdlList = new JBList(new DefaultListModel());
    myDdlList.setCellRenderer(new ColoredListCellRenderer() {
      @Override
      protected void customizeCellRenderer(JList list, Object value, int index, boolean selected, boolean hasFocus) {
        final String url = (String)value;
        // URLs that no longer resolve to a file stay in the list and are shown as a plain path in
        // error style with no icon.
        final VirtualFile file = VirtualFileManager.getInstance().findFileByUrl(url);
        if (file != null) {
          append(file.getPath(), SimpleTextAttributes.REGULAR_ATTRIBUTES);
          setIcon(file.isDirectory() ? PlatformIcons.FOLDER_ICON : VirtualFilePresentation.getIcon(file));
        }
        else {
          append(VfsUtilCore.urlToPath(url), SimpleTextAttributes.ERROR_ATTRIBUTES);
          setIcon(null);
        }
      }
    });
    // Only an add action is set here; chosen URLs are appended in chooser order, and duplicates
    // are not filtered out.
    myDdlListPanel.add(ToolbarDecorator.createDecorator(myDdlList).setAddAction(new AnActionButtonRunnable() {
      @Override
      public void run(AnActionButton button) {
        final DefaultListModel model = (DefaultListModel)myDdlList.getModel();
        final Collection<String> files = doChooseFiles();
        for (String url : files) {
          model.addElement(url);
        }
      }
    }).createPanel(), BorderLayout.CENTER);

    // Fills the widgets from the stored data source; the model set there replaces the empty one
    // created above.
    reset();
  }

  @Override
  @NotNull
  public SqlDataSource getTempDataSource() {
    // Returns the same instance each time, refreshed from the widgets, so a reference held by a
    // caller changes on the next call.
    saveData(myTempDataSource);
    return myTempDataSource;
  }

  private Collection<String> doChooseFiles() {
    // Files can be chosen, several at once, but not folders or jars; browsing starts from the
    // project's content roots.
    FileChooserDescriptor chooserDescriptor =
      new FileChooserDescriptor(true, false, false, false, false, true) {
        @Override
        public boolean isFileVisible(VirtualFile file, boolean showHiddenFiles) {
          // Only entries that pass the base check are shown, and of those only directories and
          // SQL-typed files.
          return super.isFileVisible(file, showHiddenFiles) && (file.isDirectory() || file.getFileType() == SqlFileType.INSTANCE);
        }
      };
    chooserDescriptor.setRoots(ProjectRootManager.getInstance(myProject).getContentRoots());
    chooserDescriptor.setTitle(SqlMessages.message("dialog.title.choose.ddl.files"));
    VirtualFile[] files = FileChooser.chooseFiles(chooserDescriptor, myDdlList, myProject, null);
    // An empty choice gives an empty list, so the add action adds nothing.
    if (files.length == 0) return Collections.emptyList();
    // URLs are kept rather than paths, which is the form the renderer and the data source use.
    return ContainerUtil.map2List(files, new Function<VirtualFile, String>() {
      @Override
      public String fun(VirtualFile virtualFile) {
        return virtualFile.getUrl();
      }
    });
  }

  /**
   * Resolves each URL, skipping ones with no file, and remembers the first file mapped to the
   * generic dialect. If there is one, the dialect settings open on the UI thread with that file
   * selected, and the dialog will not accept while any resolved file still maps to generic.
   * Example: for a.sql mapped to MySQL and b.sql mapped to generic, b.sql is selected, and OK
   * stays blocked until b.sql is remapped.
   */
  public static boolean checkGenericDialectUsage(final Project project, Collection<String> files) {
    VirtualFileManager fm = VirtualFileManager.getInstance();
    final SqlDialectMappings mappings = SqlDialectMappings.getInstance(project);
    final Ref<VirtualFile> selectFile = Ref.create(null);
    // Holds every resolved file, not only generic ones; the dialog's validation checks all of
    // them.
    final ArrayList<VirtualFile> dialects = new ArrayList<VirtualFile>(files.size());
    for (String url : files) {
      VirtualFile file = fm.findFileByUrl(url);
      if (file != null) {
        dialects.add(file);
        // The isNull check keeps the first generic match, so later matches do not change which
        // file is selected.
        if (selectFile.isNull() && mappings.getMapping(file) == SqlDialects.GENERIC) {
          selectFile.set(file);
        }
      }
    }
    if (!selectFile.isNull()) {
      UIUtil.invokeLaterIfNeeded(new Runnable() {
        @Override
        public void run() {
          // The runnable may run later, so a project closed in the meantime is skipped.
          if (project.isDisposed()) return;
          final SqlDialectsConfigurable configurable = new SqlDialectsConfigurable(project);
          SingleConfigurableEditor editor = new SingleConfigurableEditor(project, configurable) {
            @Override
            protected ValidationInfo doValidate() {
              for (VirtualFile file: dialects) {
                // Reads the mapping as edited in the dialog, not the saved one, so remapping a
                // file clears the error while the dialog is open.
                SqlLanguageDialect mapping = configurable.getNewMapping(file);
                if (mapping == SqlDialects.GENERIC) {
                  return new ValidationInfo(SqlMessages.message("generic.sql.dialect.usage.error.message", VfsUtil.urlToPath(file.getPresentableUrl()),
                                                                StringUtil.escapeXml(SqlDialects.GENERIC.getDisplayName())));
                }
              }
              return super.doValidate();
            }

            @Override
            protected boolean postponeValidation() {
              // Validation is not postponed, so the error shows as soon as the dialog opens.
              return false;
            }
          };
          ((LanguagePerFileConfigurable)configurable).selectFile(selectFile.get());
          editor.show();
        }
      });
    }
    return true;
  }

  @Nls
  public String getDisplayName() {
    return getNameValue();
  }

  private String getNameValue() {
    // Trimmed, so a name made only of spaces becomes empty.
    return myNameField.getText().trim();
  }

  @Nullable
  public String getHelpTopic() {
    return "reference.tools.datasource.sql.properties";
  }

  @Nullable
  public JComponent createComponent() {
    return myRootPanel;
  }

  public void saveData(@NotNull SqlDataSource dataSource) {
    final ListModel model = myDdlList.getModel();
    // Copies the list model into an array in display order.
    String[] urls = new String[model.getSize()];
    for (int i = 0; i < urls.length; i++) {
      urls[i] = (String) model.getElementAt(i);
    }

    dataSource.setName(getNameValue());
    // Whatever the combo has selected becomes the parent, which may be null when nothing is
    // selected.
    dataSource.setParent((DataSourceInfo)myParentField.getComboBox().getSelectedItem());
    dataSource.setUrls(urls);
  }

  public void apply() throws ConfigurationException {
    final SqlDataSource tmpDataSource = getTempDataSource();
    // Uses the refreshed copy, so the check sees the URLs now in the list rather than the saved
    // ones.
    checkGenericDialectUsage(myProject, Arrays.asList(tmpDataSource.getUrls()));
    saveData(myDataSource);
    // Only a new data source is handed to the manager; an existing one was already changed in
    // place by saveData.
    if (isNewDataSource()) {
      myManager.processAddOrRemove(myDataSource, true);
    }
  }

  public void reset() {
    myNameField.setText(myDataSource.getName());

    final DbPsiFacade psiFacade = DbPsiFacade.getInstance(myProject);
    DbDataSourceElement[] dataSourceElements = psiFacade.getDataSources();
    // In edit mode the data source being edited is removed from the choices, matched through each
    // element's delegate.
    DbUIUtil.configureDataSourceComboBox(myParentField.getComboBox(), myOnCreate
                                                                      ? dataSourceElements
                                                                      : ArrayUtil.remove(dataSourceElements,
                                                                                         ContainerUtil.find(dataSourceElements, new Condition<DbDataSourceElement>() {
                                                                                           @Override
                                                                                           public boolean value(DbDataSourceElement element) {
                                                                                             return element.getDelegate() == myDataSource;
                                                                                           }
                                                                                         })), true);

    final DataSourceInfo parent= myDataSource.getParentDataSource();
    // The stored parent is looked up by unique id through the facade; no parent clears the
    // selection.
    myParentField.getComboBox().setSelectedItem(parent== null ? null : psiFacade.findDataSource(parent.getUniqueId()));

    // A fresh model on every reset, so earlier entries are not kept or appended to.
    final DefaultListModel model = new DefaultListModel();
    for (String url: myDataSource.getUrls()) {
      model.addElement(url);
    }
    myDdlList.setModel(model);
  }

  public void disposeUIResources() {
  }

  public boolean isModified() {
    // A new data source always counts as modified, so apply can run even with no edits.
    if (isNewDataSource()) return true;
    SqlDataSource tmpDataSource = getTempDataSource();

    if (!StringUtil.equals(tmpDataSource.getName(), myDataSource.getName())) return true;
    // The name is compared on its own line, separately from equalConfiguration.
    return !tmpDataSource.equalConfiguration(myDataSource);
  }

  // Builds the panel layout: name field on top, DDL file list in the center, parent selector at the bottom
  private void $$$setupUI$$$() {
    JPanel panel = new JPanel();
    myRootPanel = panel;
    panel.setLayout(new BorderLayout(0, 0));
    JPanel panel1 = new JPanel();
    myDdlListPanel = panel1;
    panel1.setLayout(new BorderLayout(0, 0));
    panel1.putClientProperty("BorderFactoryClass", "com.intellij.ui.IdeBorderFactory$PlainSmallWithoutIndent");
    panel.add(panel1, "Center");
    panel1.setBorder(IdeBorderFactory.PlainSmallWithoutIndent.createTitledBorder(BorderFactory.createEtchedBorder(),
      ResourceBundle.getBundle("messages/SqlBundle").getString("title.border.ddl.files"), 0, 0, null, null));
    Container container = new JPanel();
    container.setLayout(new BorderLayout(0, 0));
    panel.add(container, "South");
    ComboBoxFieldPanel panel2 = new ComboBoxFieldPanel();
    myParentField = panel2;
    container.add(panel2, "South");
    FieldPanel panel3 = new FieldPanel();
    myNameField = panel3;
    panel.add(panel3, "North");
  }

  public JComponent $$$getRootComponent$$$() {
    return myRootPanel;
  }
}
