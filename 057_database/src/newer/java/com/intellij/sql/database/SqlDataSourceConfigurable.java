/*
 * Edits the settings of an SQL data source: its name, file roots, dialect bar, output layout and
 * path, code style, auto-sync flag, scripting options and a table mapping paths to schema scopes.
 * reset copies a data source into the widgets and saveData copies the widgets back.
 * getTempDataSource saves the form into a private working copy, which isModified and
 * getCurrentDbms read so that they see unsaved edits. apply fixes file dialect mappings, writes
 * the real data source and registers it when new. createComponent builds the name, dialect and
 * mapping-link components, so it must run before reset and before the methods that use them.
 */
package com.intellij.sql.database;

import com.intellij.database.DatabaseBundle;
import com.intellij.database.Dbms;
import com.intellij.database.console.runConfiguration.DatabaseScriptRunConfigurationSettingsEditor;
import com.intellij.database.dataSource.AbstractDataSourceConfigurable;
import com.intellij.database.dataSource.DataSourceOptionsPanel;
import com.intellij.database.dataSource.DatabaseNameComponent;
import com.intellij.database.dataSource.DdlMapping;
import com.intellij.database.dataSource.DdlMappingLink;
import com.intellij.database.dataSource.url.ui.DatabaseUIUtils;
import com.intellij.database.extensions.SchemaLayoutScripts;
import com.intellij.database.model.ModelFactory;
import com.intellij.database.script.generator.DefaultScriptingOptions;
import com.intellij.database.script.generator.ScriptCategory;
import com.intellij.database.script.generator.ScriptingOptionStatic;
import com.intellij.database.script.generator.ScriptingOptions;
import com.intellij.database.script.generator.ScriptingSingleModelTask;
import com.intellij.database.script.generator.ScriptingSingleModelTaskBuilder;
import com.intellij.database.script.generator.ui.ScriptOptionsPanel;
import com.intellij.database.util.DbSqlUtilCore;
import com.intellij.database.util.SqlDialects;
import com.intellij.database.view.DatabaseDialogsHelper;
import com.intellij.ide.actions.AttachDirectoryUtils;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.fileChooser.FileChooserDescriptorFactory;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.options.ex.SingleConfigurableEditor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.ComboBox;
import com.intellij.openapi.ui.TextFieldWithBrowseButton;
import com.intellij.openapi.ui.ValidationInfo;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.psi.PsiCodeFragment;
import com.intellij.sql.SqlBundle;
import com.intellij.sql.dialects.SqlDialectMappings;
import com.intellij.sql.dialects.SqlDialectsConfigurable;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.psi.SqlCodeFragmentImpl;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.ui.CollectionComboBoxModel;
import com.intellij.ui.ColoredListCellRenderer;
import com.intellij.ui.EditorTextField;
import com.intellij.ui.EditorTextFieldCellRenderer;
import com.intellij.ui.JBColor;
import com.intellij.ui.SimpleTextAttributes;
import com.intellij.ui.ToolbarDecorator;
import com.intellij.ui.components.JBCheckBox;
import com.intellij.ui.components.JBScrollPane;
import com.intellij.ui.components.JBTextField;
import com.intellij.ui.table.TableView;
import com.intellij.util.Function;
import com.intellij.util.PlatformUtils;
import com.intellij.util.containers.JBIterable;
import com.intellij.util.ui.AbstractTableCellEditor;
import com.intellij.util.ui.ColumnInfo;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.ListTableModel;
import com.intellij.util.ui.LocalPathCellEditor;
import com.intellij.util.ui.UIUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.SystemIndependent;

public class SqlDataSourceConfigurable extends AbstractDataSourceConfigurable<SqlDataSourceManager, SqlDataSourceImpl> {
  /**
   * One row of the scope table, a path and the scope text for it; both start as empty strings.
   */
  static class FileScope {
    String path = "";
    String scope = "";
  }

  /**
   * Kept as a field so addRow and updateDefaultTexts can reach its shared root path.
   */
  final PathColumnInfo myPathColumn;
  private final TableView<FileScope> myScopesTable;
  private JPanel myRootPanel;
  private JPanel myContentPanel;
  private JPanel myNamePanel;
  private JPanel myDdlListPanel;
  private ComboBox<Path> myOutLayout;
  private TextFieldWithBrowseButton myOutPath;
  private JPanel myGenerationSettingsPanel;
  private JPanel myDdlFooter;
  private ComboBox<@NlsSafe String> myCodeStyle;
  private JBCheckBox myAutoSync;
  private JPanel myScopesPanel;
  private JBScrollPane mySettingsScroll;
  private final ListTableModel<FileScope> myScopesModel;
  private DdlMappingLink myMappingLink;
  private final SqlDataSourceRootsList myRootsList;
  private SqlDataSourceDialectComponent myDialectComponent;
  private DatabaseNameComponent myNameComponent;
  private final ScriptOptionsPanel myScriptOptionsPanel;
  /**
   * DBMS chosen explicitly for this data source; null means the DBMS is taken from the working
   * copy instead (see getCurrentDbms).
   */
  private Dbms myDbms;
  /**
   * Working copy made once in the constructor; getTempDataSource overwrites it from the form on
   * every call, so the real data source is touched only by apply.
   */
  private final SqlDataSourceImpl myTempDataSource;

  public SqlDataSourceConfigurable(SqlDataSourceManager manager,
                                   SqlDataSourceImpl dataSource) {
    super(manager, dataSource, dataSource.getProject());

    myScriptOptionsPanel = new ScriptOptionsPanel(() -> null);
    myTempDataSource = dataSource.copy(true);
    Dbms dbms = dataSource.getDbms();
    SqlLanguageDialect dialect = DbSqlUtilCore.getSqlDialect(dbms);
    // The code style choices come from the dialect of the DBMS the data source has at
    // construction; nothing here rebuilds them when the DBMS changes later.
    myCodeStyle.setModel(DataSourceOptionsPanel.createCodeStyleComboBox(dialect));
    CollectionComboBoxModel<Path> model = new CollectionComboBoxModel<>(new ArrayList<>(SchemaLayoutScripts.getScriptFiles()));
    myOutLayout.setModel(model);
    myOutLayout.setRenderer(new ColoredListCellRenderer<Path>() {
      @Override
      protected void customizeCellRenderer(@NotNull JList<? extends Path> list, Path value, int index, boolean selected, boolean hasFocus) {
        // A null item stands for the default layout and is drawn greyed with that layout's name;
        // any other item shows its file name without extension, e.g. a script "foo.groovy" shows
        // as "foo".
        if (value == null) {
          append(FileUtil.getNameWithoutExtension(StringUtil.notNullize(SqlDataSourceImpl.getDefaultLayout())), SimpleTextAttributes.GRAYED_ATTRIBUTES);
        }
        else {
          append(FileUtil.getNameWithoutExtension(value.getFileName().toString()));
        }
      }
    });
    // refresh the list of layout scripts whenever the combo box gets focus
    myOutLayout.addFocusListener(new FocusAdapter() {
      @Override
      public void focusGained(FocusEvent e) {
        model.replaceAll(SchemaLayoutScripts.getScriptFiles());
      }
    });
    mySettingsScroll.setBorder(null);
    myGenerationSettingsPanel.add(myScriptOptionsPanel.getComponent(), BorderLayout.CENTER);
    // Starts from the default scripting options; reset later loads the data source's stored
    // options.
    updateScriptUi(dataSource.getDbms(), DefaultScriptingOptions.INSTANCE);
    FileChooserDescriptor fileChooserDescriptor =
      FileChooserDescriptorFactory.createSingleFolderDescriptor()
      .withTitle(DatabaseBundle.message("dialog.title.root.path"))
      .withDescription(DatabaseBundle.message("label.where.to.generate.sources"));
    myOutPath.addBrowseFolderListener(dataSource.getProject(), fileChooserDescriptor);
    myPathColumn = new PathColumnInfo(myProject);
    myScopesModel = new ListTableModel<FileScope>(myPathColumn,
                                                  new ScopeColumnInfo(myProject, this)) {
      @Override
      public void addRow() {
        // New rows are prefilled with the column's root path, or an empty string when
        // updateDefaultTexts has not set one.
        FileScope item = new FileScope();
        item.path = StringUtil.notNullize(myPathColumn.myRootPath);
        addRow(item);
      }
    };
    myScopesTable = new TableView<>(myScopesModel);
    // Header is hidden, so the "Path" and "Scope" column names never show.
    myScopesTable.setTableHeader(null);
    myScopesPanel.add(ToolbarDecorator.createDecorator(myScopesTable.getComponent()).createPanel(), BorderLayout.CENTER);
    myRootsList = new SqlDataSourceRootsList(this);
  }

  private void updateMappingLink() {
    myDialectComponent.update();
  }

  /**
   * A null DBMS falls back to getCurrentDbms, which also saves the form into the working copy. The
   * task is built over an empty model from ModelFactory.BLACK_HOLE for that DBMS; with null
   * options only the visibility of options is adjusted and the current values stay, otherwise the
   * given options are loaded into the panel.
   */
  private void updateScriptUi(@Nullable Dbms dbms, @Nullable ScriptingOptions options) {
    if (dbms == null) {
      dbms = getCurrentDbms();
    }
    ScriptingSingleModelTask task =
      new ScriptingSingleModelTaskBuilder(ModelFactory.BLACK_HOLE.createModel(dbms), ScriptCategory.CREATE_COMPLETE).build();

    if (options == null) {
      myScriptOptionsPanel.adjustOptionsVisibility(task);
    }
    else {
      myScriptOptionsPanel.adjustOptionsUI(task, options);
    }
  }

  @Override
  public @Nullable JComponent getPreferredFocusedComponent() {
    // Needs createComponent to have created the name component.
    return myNameComponent.getPreferredFocusedComponent();
  }

  @Override
  public @NotNull SqlDataSourceImpl getTempDataSource() {
    // Every call copies the whole form into the working copy, so each read reflects the latest
    // unsaved edits.
    saveData(myTempDataSource);
    return myTempDataSource;
  }

  /**
   * Finds the first resolvable file whose dialect mapping is the generic dialect and, if one
   * exists, opens the dialect settings dialog later on the UI thread with that file selected. The
   * method returns true whatever is found and does not wait for the dialog.
   */
  public static boolean checkGenericDialectUsage(Project project, Collection<String> urls) {
    SqlDialectMappings mappings = SqlDialectMappings.getInstance(project);
    // A Ref because the anonymous Runnable below needs an effectively final variable; the isNull
    // check keeps the first match only.
    Ref<VirtualFile> selectFile = Ref.create(null);
    List<VirtualFile> files = getFiles(urls);
    for (VirtualFile file : files) {
      if (selectFile.isNull() && mappings.getMapping(file) == SqlDialects.getGenericDialect()) {
        selectFile.set(file);
      }
    }
    if (!selectFile.isNull()) {
      UIUtil.invokeLaterIfNeeded(new Runnable() {
        @Override
        public void run() {
          // The project may have been closed between scheduling and running.
          if (project.isDisposed()) return;
          SqlDialectsConfigurable configurable = new SqlDialectsConfigurable(project);
          SingleConfigurableEditor editor = new SingleConfigurableEditor(project, configurable) {
            @Override
            protected ValidationInfo doValidate() {
              // Checks the mappings pending in the dialog, not the applied ones, and rejects the
              // dialog while any of the files still maps to the generic dialect, naming the file
              // and the escaped dialect name.
              for (VirtualFile file : files) {
                SqlLanguageDialect dialect = configurable.getNewMapping(file);
                if (dialect == SqlDialects.getGenericDialect()) {
                  return new ValidationInfo(
                    SqlBundle.message(
                      "generic.sql.dialect.usage.error.message",
                      VfsUtilCore.urlToPath(file.getPresentableUrl()),
                      StringUtil.escapeXmlEntities(SqlDialects.getGenericDialect().getDisplayName())
                    )
                  );
                }
              }
              return super.doValidate();
            }

            @Override
            protected boolean postponeValidation() {
              return false;
            }
          };
          configurable.selectFile(selectFile.get());
          editor.show();
        }
      });
    }
    return true;
  }

  /**
   * Assigns the dialect only to files that neither already resolve to it nor have a mapping of
   * their own. A file whose other dialect is inherited from a parent gets the preset, while a file
   * with its own mapping keeps it.
   */
  public static void applyPresetMapping(@NotNull Project project, @NotNull Collection<String> urls, @NotNull SqlLanguageDialect dialect) {
    SqlDialectMappings mappings = SqlDialectMappings.getInstance(project);
    List<VirtualFile> files = getFiles(urls);
    for (VirtualFile file : files) {
      if (mappings.getMapping(file) == dialect) {
        continue;
      }

      if (mappings.getImmediateMapping(file) != null) {
        continue;
      }

      mappings.setMapping(file, dialect);
    }
  }

  /**
   * URLs that do not resolve to a file are dropped, so the list can be shorter than the input.
   */
  private static @NotNull List<VirtualFile> getFiles(Collection<String> urls) {
    VirtualFileManager fileManager = VirtualFileManager.getInstance();
    List<VirtualFile> files = new ArrayList<>(urls.size());
    for (String url : urls) {
      VirtualFile file = fileManager.findFileByUrl(url);
      if (file != null) {
        files.add(file);
      }
    }
    return files;
  }

  @Override
  public @Nls String getDisplayName() {
    // The name currently typed in the form, not the saved one.
    return getNameValue();
  }

  private @Nls String getNameValue() {
    return myNameComponent.getNameValue();
  }

  @Override
  public @Nullable String getHelpTopic() {
    return "data.sources.and.drivers.dialog";
  }

  @Override
  public @Nullable JComponent createComponent() {
    // The name component must exist before the mapping link, since the link's setUp reads the
    // typed name and the link is placed inside the name component's panel.
    myDialectComponent = new SqlDataSourceDialectComponent(this);
    myNameComponent = new DatabaseNameComponent(this, myController, true);
    myNamePanel.add(myNameComponent.getComponent(), BorderLayout.CENTER);
    JComponent panel = myRootsList.createPanel();
    panel.setBorder(JBUI.Borders.customLine(JBColor.border(), 0, 0, 1, 0));
    myDdlListPanel.add(panel, BorderLayout.CENTER);
    myContentPanel.setBorder(null);
    myDdlFooter.setBorder(JBUI.Borders.empty(4, UIUtil.PANEL_REGULAR_INSETS.left, 0, UIUtil.PANEL_REGULAR_INSETS.right));
    myMappingLink = new DdlMappingLink(getController()) {
      @Override
      protected void setUp(DdlMapping mapping) {
        // Names a new mapping after the typed data source name, e.g. "Schema" gives the base
        // "Schema Mapping" passed to generateObjectName, and ties it to this data source's id.
        mapping.setName(SqlDataSourceConfigurable.this.getController().generateObjectName(mapping, getNameValue() + " Mapping"));
        mapping.setDdlDataSourceId(SqlDataSourceConfigurable.this.getDataSource().getUniqueId());
      }

      @Override
      protected JBIterable<DdlMapping> getMappings() {
        // Lists the controller's mappings, each passed through getTempTargetOrTarget, and keeps
        // only those whose DDL data source id equals the target's unique id.
        String id = SqlDataSourceConfigurable.this.getTarget().getUniqueId();

        return SqlDataSourceConfigurable.this.getController()
          .getMappings()
          .map((Function<DdlMapping, DdlMapping>)SqlDataSourceConfigurable.this.getController()::getTempTargetOrTarget)
          .filter(mapping -> id.equals(mapping.getDdlDataSourceId()));
      }
    };
    myNameComponent.getComponent().add(myMappingLink, DatabaseUIUtils.createSimpleConstraints(0, 3, 2));
    return myRootPanel;
  }

  /**
   * Writes every form value into the given data source; used both for the working copy and, from
   * apply, for the real one.
   */
  public void saveData(@NotNull SqlDataSourceImpl dataSource) {
    myRootsList.saveData(dataSource);
    myNameComponent.save(dataSource);
    dataSource.setDefinedDbms(myDbms);
    Path layout = myOutLayout.getItem();
    dataSource.setOutputLayout(layout == null ? null : layout.getFileName().toString());
    Map<String, String> opts = new LinkedHashMap<>();
    myScriptOptionsPanel.gatherOptions().export(opts);
    dataSource.setScriptOptions(opts);
    // An empty output path is stored as null, and selecting "Default" stores a null code style
    // name, the reverse of reset's notNullize with "Default".
    dataSource.setOutputPath(StringUtil.nullize(myOutPath.getText()));
    dataSource.setCodeStyleName(StringUtil.nullize((String)myCodeStyle.getSelectedItem(), "Default"));
    dataSource.setAutoSync(myAutoSync.isSelected());
    // Rows are keyed by path, so duplicate paths collapse to one entry and the later row's scope
    // wins; LinkedHashMap keeps row order.
    Map<String, String> scopes = new LinkedHashMap<>();
    for (FileScope item : myScopesModel.getItems()) {
      scopes.put(item.path, item.scope);
    }
    dataSource.setScopes(scopes);

    // Only the working copy gets a detected DBMS when none was chosen, so getCurrentDbms has a
    // value while the real data source keeps its defined DBMS null.
    if (myDbms == null && dataSource == myTempDataSource) {
      dataSource.setDefinedDbms(dataSource.detectDbms());
    }
  }

  @Override
  public void apply() throws ConfigurationException {
    // Commits a cell still being edited so saveData sees it.
    myScopesTable.stopEditing();
    SqlDataSourceImpl tempDataSource = getTempDataSource();
    // Preset mappings are applied only for an explicitly chosen DBMS; the generic-dialect check
    // below runs in either case.
    if (myDbms != null) {
      applyPresetMapping(myProject, tempDataSource.getUrls(), DbSqlUtilCore.getSqlDialect(myDbms));
    }
    checkGenericDialectUsage(myProject, tempDataSource.getUrls());
    // The real data source is written after the dialect work; a new one is then registered with
    // the manager.
    saveData(myDataSource);

    if (isNewDataSource()) {
      myManager.addDataSource(myDataSource);
    }

    if (PlatformUtils.isDataGrip()) {
      // In DataGrip the data source roots are also attached to the project as directories, with
      // undo support.
      AttachDirectoryUtils.addDirectoriesWithUndo(myProject, myDataSource.getRoots());
    }
  }

  @Override
  protected JComponent getComponent() {
    return myRootPanel;
  }

  /**
   * Fills the form from the data source; myDbms gets only the defined DBMS and stays null when
   * none is defined.
   */
  @Override
  protected void reset(@NotNull SqlDataSourceImpl o) {
    myNameComponent.reset(o, null);
    myRootsList.reset(o);
    String layout = o.getState().outLayout;
    myDbms = o.getDefinedDbms();
    // A stored layout name is resolved back to a script path via findScript; no stored name leaves
    // the default item selected.
    myOutLayout.setItem(layout == null ? null : SchemaLayoutScripts.findScript(layout));
    myOutPath.setText(o.getState().outPath);
    myCodeStyle.setSelectedItem(StringUtil.notNullize(o.getCodeStyleName(), "Default"));
    // The scripting UI uses the effective DBMS of the data source, while myDbms holds only the
    // defined one.
    updateScriptUi(o.getDbms(), ScriptingOptionStatic.importScriptingOptions(o.getScriptOptions()));
    myAutoSync.setSelected(o.isAutoSync());
    List<FileScope> scopes = new ArrayList<>();
    for (Map.Entry<String, String> e : o.getScopes().entrySet()) {
      FileScope res = new FileScope();
      res.path = e.getKey();
      res.scope = e.getValue();
      scopes.add(res);
    }
    myScopesModel.setItems(scopes);
    // Runs last so the dialect component sees the loaded values.
    updateMappingLink();
  }

  /**
   * Computes the default output path for the files behind the URLs, shows it as placeholder text
   * in the output path field and hands it to the path column as root for new rows, rendering and
   * the path chooser.
   */
  void updateDefaultTexts(@NotNull Collection<String> urls) {
    String path = SqlDataSourceImpl.getDefaultOutputPath(getProject(), getFiles(urls));
    ((JBTextField)myOutPath.getTextField()).getEmptyText().setText(StringUtil.notNullize(path));
    myPathColumn.setRootPath(path);
  }

  @Override
  public JComponent getCommonBar() {
    return myDialectComponent.getComponent();
  }

  @Override
  public boolean isModified() {
    // A data source not yet added is always reported as modified.
    if (isNewDataSource()) {
      return true;
    }

    // Compares the working copy, just refreshed from the form, with the real data source: name
    // first, then configuration, then the name component's own flag.
    SqlDataSourceImpl tempDataSource = getTempDataSource();
    if (!StringUtil.equals(tempDataSource.getName(), myDataSource.getName())) {
      return true;
    }

    return !tempDataSource.equalConfiguration(myDataSource) || myNameComponent.isModified();
  }

  @Override
  public void onUserActivity() {
    validateDeps();
  }

  @Override
  protected void validateDeps() {
    // Refreshes the dialect bar, mapping link text and option visibility after any user change.
    myDialectComponent.update();
    myMappingLink.updateText();
    updateScriptUi(null, null);
  }

  public @NotNull Dbms getCurrentDbms() {
    // An explicit choice wins; otherwise the working copy's DBMS, which saveData fills from
    // detection when none is defined.
    Dbms dbms = myDbms != null ? myDbms : getTempDataSource().getDbms();
    return dbms;
  }

  /**
   * Passing null reverts to the detected DBMS; fireChanged reports the change.
   */
  public void setCurrentDbms(@Nullable Dbms dbms) {
    myDbms = dbms;
    fireChanged();
  }

  /**
   * The Path column edits FileScope.path; myRootPath is the shared root set by setRootPath and
   * read by addRow, the renderer and the editor.
   */
  static class PathColumnInfo extends ColumnInfo<FileScope, String> {
    private final Project myProject;
    String myRootPath;

    private PathColumnInfo(@NotNull Project project) {
      super("Path");
      myProject = project;
    }

    @Override
    public @Nullable String valueOf(FileScope scope) {
      return scope.path;
    }

    @Override
    public void setValue(FileScope scope, String value) {
      scope.path = value;
    }

    @Override
    public TableCellRenderer getRenderer(FileScope scope) {
      return new DatabaseScriptRunConfigurationSettingsEditor.FileRenderer(myProject) {
        @Override
        protected @Nullable @NonNls @SystemIndependent String getRootPath() {
          // Uses the shared root when one is set and otherwise the renderer's own root path.
          return myRootPath == null ? super.getRootPath() : myRootPath;
        }
      };
    }

    @Override
    public boolean isCellEditable(FileScope scope) {
      return true;
    }

    @Override
    public TableCellEditor getEditor(FileScope scope) {
      return new LocalPathCellEditor(myProject) {
        {
          normalizePath(false);
        }

        @Override
        protected String getDefaultPath() {
          // Default location of the path chooser; null until updateDefaultTexts has supplied a
          // root.
          return myRootPath;
        }
      };
    }

    public void setRootPath(String path) {
      // Stored in system-independent form, e.g. "C:\proj\out" becomes "C:/proj/out".
      myRootPath = path == null ? null : FileUtil.toSystemIndependentName(path);
    }
  }

  /**
   * An inner class so its editor can call getCurrentDbms of the enclosing configurable, which is
   * also passed as the parent disposable.
   */
  private class ScopeColumnInfo extends ColumnInfo<FileScope, String> {
    private final Project myProject;
    private final Disposable myParent;

    private ScopeColumnInfo(@NotNull Project project, @NotNull Disposable parent) {
      super("Scope");
      myProject = project;
      myParent = parent;
    }

    @Override
    public @Nullable String valueOf(FileScope scope) {
      return scope.scope;
    }

    @Override
    public void setValue(FileScope scope, String value) {
      scope.scope = value;
    }

    @Override
    public boolean isCellEditable(FileScope scope) {
      return true;
    }

    @Override
    public TableCellRenderer getRenderer(FileScope scope) {
      return new EditorTextFieldCellRenderer(myProject, SqlDialects.getGenericDialect(), myParent) {
        @Override
        protected String getText(JTable table, Object value, int row, int column) {
          String text = value == null ? "" : value.toString();
          // Empty scopes are drawn with a "-- database.schema" hint; the hint is only rendered,
          // never stored.
          return text.isEmpty() ? "-- database.schema" : text;
        }
      };
    }

    @Override
    public TableCellEditor getEditor(FileScope scope) {
      return new AbstractTableCellEditor() {
        // One field per editor instance, created with the generic dialect and switched to the
        // current dialect each time editing starts.
        private final EditorTextField myField =
          DatabaseDialogsHelper.createLanguageEditorField(createFragment(SqlDialects.getGenericDialect()));

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
          // Reparses the field in the dialect of the current DBMS, via createFragment, before
          // showing the cell's text.
          DatabaseDialogsHelper.setTextFieldLanguage(myField, DbSqlUtilCore.getSqlDialect(getCurrentDbms()), this::createFragment);
          myField.setText(value == null ? "" : value.toString());
          return myField;
        }

        private @NotNull PsiCodeFragment createFragment(SqlLanguageDialect dialect) {
          // The fragment parses its text as a schema reference, in a file named "a.sql" with empty
          // initial text.
          return new SqlCodeFragmentImpl(myProject, dialect, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE, "a.sql", "", true);
        }

        @Override
        public Object getCellEditorValue() {
          // Returns the typed text, which setValue of this column stores into FileScope.scope.
          return myField.getText();
        }
      };
    }
  }
}
