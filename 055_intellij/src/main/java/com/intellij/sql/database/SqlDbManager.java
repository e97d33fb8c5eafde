/*
 * Exposes SQL-file-backed data sources to the database PSI model and keeps their cached structure
 * in step with file and data-source changes. A synchronized map from each stored SqlDataSource to
 * its wrapper element lives as user data on the facade's project element. The map is built at
 * construction and rebuilt when the data-source manager reports a null source. PSI tree events on
 * SQL files and directories, data-source events, renames and drag-and-drop drops all end in facade
 * cache clears, which extend to child data sources linked by parent ID. Adding and removing run as
 * undoable write commands that update storage, the map and caches together.
 */
package com.intellij.sql.database;

import com.intellij.ide.dnd.DnDEvent;
import com.intellij.ide.dnd.DnDTarget;
import com.intellij.ide.projectView.impl.AbstractProjectViewPane;
import com.intellij.javaee.dataSource.DataSource;
import com.intellij.javaee.dataSource.DataSourceListener;
import com.intellij.javaee.dataSource.DataSourceManager;
import com.intellij.openapi.application.Result;
import com.intellij.openapi.command.UndoConfirmationPolicy;
import com.intellij.openapi.command.WriteCommandAction;
import com.intellij.openapi.command.undo.GlobalUndoableAction;
import com.intellij.openapi.command.undo.UndoManager;
import com.intellij.openapi.command.undo.UndoableAction;
import com.intellij.openapi.command.undo.UnexpectedUndoException;
import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.Iconable;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.ModificationTracker;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.persistence.DatabaseDataKeys;
import com.intellij.persistence.DatabaseMessages;
import com.intellij.persistence.database.DataSourceInfo;
import com.intellij.persistence.database.DataSourceTemplate;
import com.intellij.persistence.database.DbUtil;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbElement;
import com.intellij.persistence.database.psi.DbPsiFacade;
import com.intellij.persistence.database.psi.DbPsiFacadeImpl;
import com.intellij.persistence.database.psi.DbPsiManagerSpi;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiTreeChangeAdapter;
import com.intellij.psi.PsiTreeChangeEvent;
import com.intellij.sql.SqlMessages;
import com.intellij.sql.psi.SqlFileType;
import com.intellij.util.ArrayUtil;
import com.intellij.util.containers.ContainerUtil;

import gnu.trove.THashMap;
import gnu.trove.THashSet;

import icons.DatabaseIcons;

import java.awt.Image;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlDbManager extends DbPsiManagerSpi {
  /**
   * User-data key for the data-source-to-element map, so the map belongs to the facade's project
   * element rather than being a field of this manager.
   */
  private static final Key<Map<SqlDataSource, DbDataSourceElement>> DS_MAP_KEY = Key.create("DATASOURCE_MAP_KEY");

  private final DbPsiFacade myDbFacade;
  private final SqlDataSourceStorage myStorage;

  /**
   * Returns whatever initElementMap last stored; getUserData yields null if nothing was ever put
   * under the key.
   */
  private static Map<SqlDataSource, DbDataSourceElement> getElementsMap(DbPsiFacade facade) {
    return facade.getProjectElement().getUserData(DS_MAP_KEY);
  }

  /**
   * Replaces the whole map with freshly created wrapper elements for every data source currently
   * in storage. Elements handed out earlier are not reused, but isDataSourceElementValid still
   * accepts them while their delegate remains a key.
   */
  private static void initElementMap(DbPsiFacade facade, SqlDbManager manager) {
    THashMap<SqlDataSource, DbDataSourceElement> map = new THashMap<SqlDataSource, DbDataSourceElement>();
    for (SqlDataSource dataSource : manager.myStorage.getDataSources()) {
      map.put(dataSource, createDataSourceElement(facade, manager, dataSource));
    }
    facade.getProjectElement().putUserData(DS_MAP_KEY, Collections.synchronizedMap(map));
  }

  /**
   * Requires the facade to be a DbPsiFacadeImpl, otherwise the cast throws. The attached
   * drag-and-drop target lets SQL files be dropped onto this element.
   */
  private static DbDataSourceElement createDataSourceElement(DbPsiFacade facade, SqlDbManager manager, SqlDataSource dataSource) {
    DbDataSourceElement result = ((DbPsiFacadeImpl)facade).createDataSourceWrapperElement(dataSource, manager);
    result.putUserData(DatabaseDataKeys.DND_TARGET_KEY, new MyDnDTarget(result));
    return result;
  }

  public SqlDbManager(DbPsiFacade dbFacade, SqlDataSourceStorage storage) {
    myDbFacade = dbFacade;
    myStorage = storage;
    // Must run after both fields are assigned, because initElementMap reads myStorage and the
    // listeners read myDbFacade.
    initialize();
  }

  private void initialize() {
    initElementMap(myDbFacade, this);
    Project project = myDbFacade.getProject();
    // Registered with the project as parent disposable, so the listener is detached when the
    // project is disposed.
    PsiManager.getInstance(project).addPsiTreeChangeListener(new PsiTreeChangeAdapter() {
      private void processChanges(PsiElement element) {
        // A null or invalid element gives no containing file; directories are taken from the
        // element itself below.
        PsiFile containingFile = element == null ? null : element.isValid() ? element.getContainingFile() : null;
        final boolean isDirectory = element instanceof PsiDirectory;
        VirtualFile file;
        if (isDirectory) {
          file = ((PsiDirectory)element).getVirtualFile();
        } else {
          VirtualFile vf = containingFile == null ? null: containingFile.getVirtualFile();
          // Files that are not SQL become null and are ignored by the early return.
          file = vf != null && vf.getFileType() == SqlFileType.INSTANCE ? vf : null;
        }
        if (file == null) return;
        // An invalid file has been deleted, so it is matched by URL string below instead of by
        // file object.
        boolean valid = file.isValid();

        final List<DbDataSourceElement> dataSourceElements = getDataSources();
        Set<String> dataSourcesToClean = new THashSet<String>();
        for (DbDataSourceElement sourceElement : dataSourceElements) {
          SqlDataSource source = (SqlDataSource)sourceElement.getDelegate();
          // A live SQL file is matched against the data source's file objects; on a hit the URL
          // check is skipped with continue.
          if (!isDirectory && valid && ContainerUtil.find(Arrays.asList(source.getFiles()), file) != null) {
            dataSourcesToClean.add(source.getUniqueId());
            continue;
          }
          if (!valid || isDirectory) {
            final String url = isDirectory ? file.getUrl() + '/' : file.getUrl();
            //noinspection unchecked
            if (null != ContainerUtil.find(Arrays.asList(source.getUrls()), new Condition<String>() {
              public boolean value(String s) {
                return isDirectory ? s.startsWith(url) : s.equals(url);
              }
            })) {
              dataSourcesToClean.add(source.getUniqueId());
            }
          }
        }
        
        // Only matched data sources, plus their children, are cleared, and without force, so the
        // facade's global cache survives.
        if (!dataSourcesToClean.isEmpty()) {
          clearCaches(dataSourceElements, dataSourcesToClean, false);
        }
      }

      public void childAdded(@NotNull final PsiTreeChangeEvent event) {
        processChanges(event.getChild());
      }

      // The removed child is no longer in the tree, so its parent is checked instead.
      public void childRemoved(@NotNull final PsiTreeChangeEvent event) {
        processChanges(event.getParent());
      }

      public void childReplaced(@NotNull final PsiTreeChangeEvent event) {
        processChanges(event.getNewChild());
      }

      // Both the old location and the moved element are checked, so data sources tied to either
      // side are invalidated.
      public void childMoved(@NotNull final PsiTreeChangeEvent event) {
        processChanges(event.getOldParent());
        processChanges(event.getChild());
      }

      public void childrenChanged(@NotNull final PsiTreeChangeEvent event) {
        processChanges(event.getParent());
      }

      public void propertyChanged(@NotNull final PsiTreeChangeEvent event) {
        processChanges(event.getElement());
      }

    }, project);
    DataSourceManager.getInstance(project).addDataSourceListener(new DataSourceListener() {
      private void processChanges(DataSource dataSource, boolean force) {
        // A null source is treated as a wholesale change: the map is rebuilt from storage and
        // every cache is cleared.
        if (dataSource == null) {
          initElementMap(myDbFacade, SqlDbManager.this);
          myDbFacade.clearCaches(null);
        } else {
          clearCaches(dataSource, force);
        }
      }

      // Additions and removals force a global clear; dataSourceChanged only clears the affected
      // data sources and their children.
      public void dataSourceAdded(@NotNull DataSource dataSource) {
        processChanges(dataSource, true);
      }

      public void dataSourceRemoved(@NotNull DataSource dataSource) {
        processChanges(dataSource, true);
      }

      public void dataSourceChanged(DataSource dataSource) {
        processChanges(dataSource, false);
      }
    }, project);
  }

  /**
   * info must be non-null; its ID starts a fresh set, which the private overload may extend.
   */
  public void clearCaches(DataSourceInfo info, boolean force) {
    clearCaches(getDataSources(), ContainerUtil.newHashSet(info.getUniqueId()), force);
  }

  /**
   * Mutates uniqueIdsToClean. Each pass adds elements whose parent ID is already in the set, up to
   * one pass per element, stopping once a pass adds nothing. Example: A is parent of B and B of C,
   * start {A}. Pass one adds B, and also C if C is visited after B; pass two adds any remainder;
   * the next pass adds nothing and breaks.
   */
  private void clearCaches(List<DbDataSourceElement> dataSourceElements, Set<String> uniqueIdsToClean, boolean force) {
    //include children
    for (int i = 0; i < dataSourceElements.size(); i++) {
      boolean changed = false;
      for (DbDataSourceElement sourceElement : dataSourceElements) {
        if (!uniqueIdsToClean.contains(sourceElement.getUniqueId())) {
          final String parentID = ((SqlDataSource)sourceElement.getDelegate()).getParentID();
          if (StringUtil.isNotEmpty(parentID) && uniqueIdsToClean.contains(parentID)) {
            uniqueIdsToClean.add(sourceElement.getUniqueId());
            changed = true;
          }
        }
      }
      if (!changed) break;
    }
    
    for (DbDataSourceElement element : dataSourceElements) {
      if (uniqueIdsToClean.contains(element.getUniqueId())) myDbFacade.clearCaches(element);
    }
    // force additionally drops the facade-wide cache, passed as null.
    if (force) myDbFacade.clearCaches(null);
  }

  public List<DbDataSourceElement> getDataSources() {
    // Returns a copy, so callers can iterate while the shared map is modified.
    return new ArrayList<DbDataSourceElement>(getElementsMap(myDbFacade).values());
  }

  /**
   * Only SQL data sources can be removed here, and removal goes through the undoable command.
   */
  public void removeDataSource(DbDataSourceElement element) {
    final DataSource dataSource = element.getDelegate();
    if (dataSource instanceof SqlDataSource) {
      processAddOrRemove((SqlDataSource)dataSource, false);
    } else {
      throw new UnsupportedOperationException();
    }
  }

  /**
   * A rename clears only this element's caches, not those of its children.
   */
  public void setDataSourceName(@NotNull DbDataSourceElement element, String name) {
    final DataSource dataSource = element.getDelegate();
    if (dataSource instanceof SqlDataSource) {
      ((SqlDataSource)dataSource).setName(name);
      myDbFacade.clearCaches(element);
    } else {
      throw new UnsupportedOperationException();
    }
  }

  @NotNull
  public ModificationTracker getModificationTracker(@NotNull DbElement element) {
    // The SqlDataSource serves as its own modification tracker; non-SQL delegates fail the cast.
    return (SqlDataSource)element.getDataSource().getDelegate();
  }

  @NotNull
  public Configurable createDataSourceEditor(DbDataSourceElement template) {
    final DataSource dataSource = template.getDelegate();
    if (dataSource instanceof SqlDataSource) {
      SqlDataSourceConfigurable configurable = new SqlDataSourceConfigurable(this, template.getProject(), (SqlDataSource)dataSource, false);
      //noinspection ConstantConditions
      return configurable;
    }
    throw new UnsupportedOperationException();
  }

  @NotNull
  public DataSourceTemplate[] getDataSourceTemplates() {
    //noinspection ConstantConditions
    return new DataSourceTemplate[]{DEFAULT_TEMPLATE};
  }


  /**
   * True as soon as one file has the SQL file type; an empty collection gives false.
   */
  public boolean canCreateDataSourceByFiles(Collection<VirtualFile> files) {
    for (VirtualFile file : files) {
      if (file.getFileType() == SqlFileType.INSTANCE) return true;
    }
    return false;
  }

  @NotNull
  public Collection<DbDataSourceElement> createDataSourceByFiles(Collection<VirtualFile> files) {
    ArrayList<VirtualFile> sqlFiles = new ArrayList<VirtualFile>();
    for (VirtualFile virtualFile : files) {
      if (virtualFile.getFileType() == SqlFileType.INSTANCE) sqlFiles.add(virtualFile);
    }
    if (sqlFiles.isEmpty()) {
      //noinspection ConstantConditions
      return Collections.emptyList();
    }
    String defaultName = DbUtil.createNewDataSourceName(myDbFacade.getProject(), sqlFiles.get(0).getNameWithoutExtension());
    SqlDataSource dataSource = new SqlDataSource(defaultName, myDbFacade.getProject(), null);
    dataSource.setFiles(sqlFiles.toArray(new VirtualFile[sqlFiles.size()]));
    dataSource.init();
    addDataSourceInner(myDbFacade.getProject(), dataSource);
    //noinspection ConstantConditions
    return ContainerUtil.createMaybeSingletonList(myDbFacade.findDataSource(dataSource.getUniqueId()));
  }

  /**
   * Intentionally empty; updates reach this manager through the listeners instead.
   */
  public void fireDataSourceUpdated(DbDataSourceElement element) {

  }

  /**
   * added selects the direction: redo repeats the requested change and undo performs its opposite.
   * The action is global and asks for confirmation before being undone.
   */
  public void processAddOrRemove(final SqlDataSource dataSource, final boolean added) {
    final Project project = myDbFacade.getProject();

    final UndoableAction action = new GlobalUndoableAction() {
      public void undo() throws UnexpectedUndoException {
        if (added) {
          removeDataSourceInner(project, dataSource);
        } else {
          addDataSourceInner(project, dataSource);
        }
      }

      public void redo() throws UnexpectedUndoException {
        if (added) {
          addDataSourceInner(project, dataSource);
        }
        else {
          removeDataSourceInner(project, dataSource);
        }
      }
    };

    new WriteCommandAction(project, added ? DatabaseMessages.message("command.name.add.data.source")
                                          : DatabaseMessages.message("command.name.remove.data.source")) {
      @Override
      protected void run(@NotNull Result result) throws Throwable {
        // The first execution reuses redo, so performing and redoing share one code path before
        // the action is registered with the undo manager.
        action.redo();
        UndoManager.getInstance(project).undoableActionPerformed(action);
      }

      @Override
      protected UndoConfirmationPolicy getUndoConfirmationPolicy() {
        return UndoConfirmationPolicy.REQUEST_CONFIRMATION;
      }
    }.execute();
  }

  /**
   * Storage, then map, then a forced cache clear. Dropping the map removal would leave
   * isDataSourceElementValid returning true for the removed source.
   */
  public void removeDataSourceInner(Project project, SqlDataSource dataSource) {
    DbPsiFacade facade = DbPsiFacade.getInstance(project);
    Map<SqlDataSource, DbDataSourceElement> elementMap = getElementsMap(facade);
    myStorage.removeDataSource(dataSource);
    elementMap.remove(dataSource);
    clearCaches(dataSource, true);
  }

  /**
   * A new wrapper element is created on every add, so re-adding after an undo yields a different
   * element object.
   */
  public void addDataSourceInner(Project project, SqlDataSource dataSource) {
    DbPsiFacade facade = DbPsiFacade.getInstance(project);
    Map<SqlDataSource, DbDataSourceElement> elementMap = getElementsMap(facade);
    myStorage.addDataSource(dataSource);
    elementMap.put(dataSource, createDataSourceElement(facade, this, dataSource));
    clearCaches(dataSource, true);
  }

  /**
   * Collects URLs of the dragged PSI files whose type is SQL; other elements are skipped, and any
   * exception yields an empty list.
   */
  private static List<String> getFileUrls(final DnDEvent aEvent) {
    try {
      PsiElement[] elements = AbstractProjectViewPane.getTransferedPsiElements(aEvent);
      if (elements != null) {
        ArrayList<String> result = new ArrayList<String>();
        for (PsiElement element : elements) {
          if (element instanceof PsiFile) {
            VirtualFile file = ((PsiFile)element).getVirtualFile();
            if (file != null && file.getFileType() == SqlFileType.INSTANCE) {
              result.add(file.getUrl());
            }
          }
        }
        return result;
      }
    } catch (Exception ignored) {
    }
    return Collections.emptyList();
  }

  public boolean isDataSourceElementValid(@NotNull DbDataSourceElement element) {
    // An element stays valid only while its delegate is a key in the current map.
    return getElementsMap(myDbFacade).containsKey((SqlDataSource)element.getDelegate());
  }

  public DatabaseDialect getDatabaseDialect(@NotNull DbDataSourceElement element) {
    return ((SqlDataSource)element.getDelegate()).getDatabaseDialect();
  }

  private static class MyDnDTarget implements DnDTarget {
    private final DbDataSourceElement myElement;

    public MyDnDTarget(DbDataSourceElement element) {
      myElement = element;
    }

    /**
     * Accepts the drag only if at least one SQL file is being dragged.
     */
    public boolean update(final DnDEvent aEvent) {
      List<String> files = getFileUrls(aEvent);
      if (!files.isEmpty()) return true;
      return false;
    }

    /**
     * Merges the dropped URLs into the existing ones without duplicates, with dropped ones last.
     * Example: existing [a, b], dropped [b, c] gives [a] after removeAll, then [a, b, c]. If the
     * dialect check rejects the list, nothing changes.
     */
    public void drop(final DnDEvent aEvent) {
      List<String> files = getFileUrls(aEvent);
      List<String> newList = new ArrayList<String>();
      SqlDataSource sqlDataSource = (SqlDataSource)myElement.getDelegate();
      ContainerUtil.addAll(newList, sqlDataSource.getUrls());
      newList.removeAll(files);
      newList.addAll(files);
      if (!SqlDataSourceConfigurable.checkGenericDialectUsage(myElement.getProject(), newList)) return;
      sqlDataSource.setUrls(ArrayUtil.toStringArray(newList));
      ((SqlDbManager)myElement.getDbManager()).clearCaches(myElement, false);
    }

    public void cleanUpOnLeave() {
    }

    public void updateDraggedImage(final Image image, final Point dropPoint, final Point imageOffset) {
    }
  }

  /**
   * The single template returned by getDataSourceTemplates.
   */
  static final DataSourceTemplate DEFAULT_TEMPLATE = new SqlDataSourceTemplate();

  private static class SqlDataSourceTemplate implements DataSourceTemplate {
    @NotNull
    public String getName() {
      //noinspection ConstantConditions
      return SqlMessages.message("action.text.create.sql.datasource");
    }

    @NotNull
    public String getFullName() {
      return getName();
    }

    @Nullable
    public DataSourceTemplate[] getSubConfigurations() {
      return null;
    }

    /**
     * Copies a SqlDataSource source, otherwise starts blank. A null newName becomes "DDL data
     * source", while an empty one stays empty; init runs after naming.
     */
    @NotNull
    public DataSourceInfo createDataSource(@NotNull Project project, @Nullable DataSourceInfo copyFrom, @Nullable String newName) {
      SqlDataSource result;
      if (copyFrom instanceof SqlDataSource) {
        result = ((SqlDataSource)copyFrom).copy();
      } else {
        result = new SqlDataSource("", project, null);
      }
      result.setName(StringUtil.notNullize(newName, "DDL data source"));
      result.init();
      //noinspection ConstantConditions
      return result;
    }

    public Icon getIcon(@Iconable.IconFlags final int flags) {
      return DatabaseIcons.DbVirtual;
    }
  }
}
