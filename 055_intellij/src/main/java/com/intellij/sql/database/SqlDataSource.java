/*
 * Models a data source defined by SQL DDL files, optionally layered over a parent data source
 * found by its id. File URLs live in a plain array until initFilePointers wraps them in a
 * VirtualFilePointerContainer, and dropFilePointers copies them back. getSchemas, getTables and
 * getProcedures return the parent's entries and then those declared in the files' DDL, but give an
 * empty list while no container exists. State carries the id, name, parent id and URLs for
 * persistence. getModificationCount adds the files' own counters to a local counter that setUrls
 * and setFiles bump.
 */
package com.intellij.sql.database;

import com.intellij.javaee.dataSource.DataSource;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.Iconable;
import com.intellij.openapi.util.ModificationTracker;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.pointers.VirtualFilePointerContainer;
import com.intellij.openapi.vfs.pointers.VirtualFilePointerManager;
import com.intellij.persistence.database.CaseMode;
import com.intellij.persistence.database.DataSourceInfo;
import com.intellij.persistence.database.DataSourceTemplate;
import com.intellij.persistence.database.DatabaseProcedureInfo;
import com.intellij.persistence.database.DatabaseSchemaInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.DbImplUtil;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.persistence.database.psi.DbPsiFacade;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.sql.psi.SqlAlterTableStatement;
import com.intellij.sql.psi.SqlCreateSchemaStatement;
import com.intellij.sql.psi.SqlCreateStatement;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.sql.psi.impl.SqlFileImpl;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.util.ArrayUtil;
import com.intellij.util.Processor;
import com.intellij.util.containers.ContainerUtil;

import icons.DatabaseIcons;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlDataSource implements DataSource, PersistentStateComponent<SqlDataSource.State>, Iconable, ModificationTracker {
  private final Project myProject;
  private String myName;
  /**
   * Stays null until init or loadState sets it; equals and hashCode depend on it alone.
   */
  private String myUniqueID;
  /**
   * Only the id is kept; getParentDataSource resolves it again on every call, and null means no
   * parent.
   */
  private String myParentID;
  /**
   * Holds the URLs while myContainer is null; setUrls and setFiles also keep it in step while a
   * container exists.
   */
  private String[] myUrls;
  /**
   * Owns myContainer: initFilePointers sets both, and dropFilePointers or loadState clears both.
   */
  private Disposable myDisposable;
  private VirtualFilePointerContainer myContainer;
  private long myModificationCount;

  /**
   * These cached cases change only as a side effect of getDatabaseDialect.
   */
  @NotNull private CaseMode myPlainIdentifierCase = CaseMode.MIXED;
  @NotNull private CaseMode myQuotedIdentifierCase = CaseMode.EXACT;

  public SqlDataSource(String name, Project project, DataSourceInfo parent) {
    myUrls = ArrayUtil.EMPTY_STRING_ARRAY;
    myName = name;
    myProject = project;
    // The parent object is reduced to its id, and the unique id is left null for init to assign.
    myParentID = parent == null ? null : parent.getUniqueId();
  }

  public void init() {
    // A random UUID is assigned only when none exists, so an id restored by loadState survives.
    if (myUniqueID == null) myUniqueID = UUID.randomUUID().toString();
  }

  @Nullable
  public DataSourceTemplate getTemplate() {
    return SqlDbManager.DEFAULT_TEMPLATE;
  }

  public String getName() {
    return myName;
  }

  private String myCodeStyleName;

  /** The name of the code style scheme the data source's files are formatted with; null for the project's. */
  public String getCodeStyleName() {
    return myCodeStyleName;
  }

  public void setCodeStyleName(String codeStyleName) {
    myCodeStyleName = codeStyleName;
  }

  @Override
  public String getUniqueId() {
    return myUniqueID;
  }

  @Override
  public String getDatabaseProductName() {
    DataSourceInfo info = getParentDataSource();
    return info != null ? info.getDatabaseProductName() : null;
  }

  @Override
  public String getDatabaseProductVersion() {
    DataSourceInfo info = getParentDataSource();
    return info != null ? info.getDatabaseProductVersion() : null;
  }

  @NotNull
  public CaseMode getPlainIdentifierCase() {
    return myPlainIdentifierCase;
  }

  @NotNull
  public CaseMode getQuotedIdentifierCase() {
    return myQuotedIdentifierCase;
  }

  public void setName(String name) {
    myName = name;
  }

  @NotNull
  public String[] getUrls() {
    return myContainer != null ? myContainer.getUrls() : myUrls;
  }

  public VirtualFile[] getFiles() {
    return myContainer != null ? myContainer.getFiles() : VirtualFile.EMPTY_ARRAY;
  }

  public void setUrls(@NotNull String[] urls) {
    // The bump makes getModificationCount change even when the new URLs point to unmodified files.
    myModificationCount++;
    myUrls = urls;

    if (myContainer != null) {
      // The container is emptied and refilled so it holds exactly the new URLs, in the same order.
      myContainer.clear();
      for (final String url : urls) {
        myContainer.add(url);
      }
    }
  }

  public void setParent(DataSourceInfo info) {
    myParentID = info == null ? null : info.getUniqueId();
  }

  @Override
  @NotNull
  public List<DatabaseSchemaInfo> getSchemas() {
    // Without file pointers the parent is not consulted either, so the result is empty.
    if (myContainer == null) return Collections.emptyList();

    final ArrayList<DatabaseSchemaInfo> result = new ArrayList<DatabaseSchemaInfo>();

    DataSourceInfo parent = getParentDataSource();
    if (parent != null) {
      // Parent entries come first, followed by schemas created in this source's files.
      result.addAll(parent.getSchemas());
    }

    Processor<SqlStatement> processor = new Processor<SqlStatement>() {
      @Override
      public boolean process(SqlStatement statement) {
        if (statement instanceof SqlCreateSchemaStatement) {
          result.add((SqlCreateSchemaStatement)statement);
        }

        return true;
      }
    };

    processMyFiles(processor);

    return result;
  }

  @Override
  @NotNull
  public List<DatabaseTableLongInfo> getTables() {
    if (myContainer == null) {
      return Collections.emptyList();
    }

    final ArrayList<DatabaseTableLongInfo> result = new ArrayList<DatabaseTableLongInfo>();

    DataSourceInfo parent = getParentDataSource();
    if (parent != null) {
      result.addAll(parent.getTables());
    }

    Processor<SqlStatement> processor = new Processor<SqlStatement>() {
      @Override
      public boolean process(SqlStatement statement) {
        // Table definitions are added directly; ALTER TABLE statements add nothing; CREATE SCHEMA
        // contributes each direct table child, so a schema statement with two table definitions
        // adds two entries.
        if (statement instanceof DatabaseTableLongInfo) {
          result.add((DatabaseTableLongInfo)statement);
        }
        else if (statement instanceof SqlAlterTableStatement) {
        }
        else if (statement instanceof SqlCreateSchemaStatement) {
          Iterator<PsiElement> iterator = SqlImplUtil.childrenIterator(statement);
          while (iterator.hasNext()) {
            PsiElement next = iterator.next();
            if (next instanceof DatabaseTableLongInfo) {
              result.add((DatabaseTableLongInfo)next);
            }
          }
        }

        return true;
      }
    };

    processMyFiles(processor);

    return result;
  }

  @Override
  @NotNull
  public List<DatabaseProcedureInfo> getProcedures() {
    if (myContainer == null) return Collections.emptyList();

    final ArrayList<DatabaseProcedureInfo> result = new ArrayList<DatabaseProcedureInfo>();

    DataSourceInfo parent = getParentDataSource();
    if (parent != null) {
      result.addAll(parent.getProcedures());
    }

    Processor<SqlStatement> processor = new Processor<SqlStatement>() {
      @Override
      public boolean process(SqlStatement statement) {
        if (statement instanceof DatabaseProcedureInfo) {
          result.add((DatabaseProcedureInfo)statement);
        }
        else if (statement instanceof SqlCreateStatement) {
          // Only schema or MODULE definitions are searched for nested procedures; other CREATE
          // statements that are not procedures add nothing.
          if (statement instanceof SqlCreateSchemaStatement ||
              ((SqlCreateStatement)statement).getDefinitionType() == DbElementType.MODULE) {
            Iterator<PsiElement> iterator = SqlImplUtil.childrenIterator(statement);
            while (iterator.hasNext()) {
              PsiElement next = iterator.next();
              if (next instanceof DatabaseProcedureInfo) {
                result.add((DatabaseProcedureInfo)next);
              }
            }
          }
        }
        else if (statement instanceof SqlAlterTableStatement) {
        }

        return true;
      }
    };

    processMyFiles(processor);

    return result;
  }

  /**
   * Requires myContainer to be non-null, which every caller checks first; each SqlFileImpl's DDL
   * statements go to the processor, other files are skipped, and the processors always return true
   * so every statement is visited.
   */
  private void processMyFiles(Processor<SqlStatement> processor) {
    PsiManager psiManager = PsiManager.getInstance(myProject);

    for (VirtualFile vFile : myContainer.getFiles()) {
      PsiFile file = psiManager.findFile(vFile);
      if (file instanceof SqlFileImpl) {
        SqlFileImpl sqlFile = (SqlFileImpl)file;
        ContainerUtil.process(sqlFile.getDdl(), processor);
      }
    }
  }

  @Nullable
  public DbDataSourceElement getParentDataSource() {
    // Resolved on each call, so a parent removed later simply yields null.
    return myParentID == null ? null : DbPsiFacade.getInstance(myProject).findDataSource(myParentID);
  }

  public String getParentID() {
    return myParentID;
  }

  public SqlDataSource copy() {
    // The constructor gets null and the parent id is copied directly, so no lookup of the parent
    // object is needed.
    SqlDataSource result = new SqlDataSource(myName, myProject, null);
    result.myParentID = myParentID;
    // The copy gets a fresh URL array but no unique id, code style name, container or modification
    // count; init and initFilePointers must be called on it as on a new instance.
    result.myUrls = getUrls().clone();

    return result;
  }


  @Override
  public State getState() {
    State state = new State();
    state.id = myUniqueID;
    state.name = myName;
    state.parent = myParentID;
    // getUrls reads the container when one exists, so the saved URLs follow files tracked by the
    // pointers.
    state.urls = getUrls();

    return state;
  }

  @Override
  public void loadState(State state) {
    myUniqueID = state.id;
    myName = state.name;
    myUrls = state.urls;
    myParentID = state.parent;
    // The container is forgotten without being disposed; initFilePointers must run again before
    // queries return file content.
    myDisposable = null;
    myContainer = null;
  }

  public static class State {
    public String id;
    public String name;
    public String parent;
    public String[] urls;
  }

  /**
   * Does nothing when pointers were never created; otherwise keeps the container's current URLs in
   * myUrls before disposing, so they survive the drop.
   */
  void dropFilePointers() {
    if (myDisposable != null) {
      myUrls = myContainer.getUrls();
      Disposer.dispose(myDisposable);
      myDisposable = null;
      myContainer = null;
    }
  }

  void initFilePointers() {
    // Must follow construction, loadState or dropFilePointers; a second call without a drop fails
    // when assertions are enabled.
    assert myDisposable == null;
    myDisposable = Disposer.newDisposable();
    // Registering under the project disposes the container with the project if dropFilePointers is
    // never called.
    Disposer.register(myProject, myDisposable);

    myContainer = VirtualFilePointerManager.getInstance().createContainer(myDisposable);

    for (String url : myUrls) {
      myContainer.add(url);
    }
  }

  public void setFiles(VirtualFile[] files) {
    myModificationCount++;
    if (myContainer != null) {
      myContainer.clear();
    }

    // The URLs are rebuilt from the files in order, so getUrls stays correct whether or not a
    // container exists.
    myUrls = new String[files.length];
    for (int i = 0; i < files.length; i++) {
      myUrls[i] = files[i].getUrl();
      if (myContainer != null) {
        myContainer.add(files[i]);
      }
    }
  }

  @Nullable
  public DatabaseDialect getDatabaseDialect() {
    DatabaseDialect result = null;
    PsiManager manager = PsiManager.getInstance(myProject);
    // The first SqlFile found decides the dialect; the parent's dialect is used only when no file
    // yields one.
    for (VirtualFile file : getFiles()) {
      PsiFile psiFile = manager.findFile(file);
      if (psiFile instanceof SqlFile) {
        result = ((SqlFile)psiFile).getSqlLanguage().getDatabaseDialect();
        break;
      }
    }

    if (result == null) {
      final DbDataSourceElement base = getParentDataSource();
      result = base == null ? null : DbImplUtil.getDatabaseDialect(base);
    }

    // Updates the cached cases as a side effect; with no dialect they fall back to MIXED and
    // EXACT, the same as the initial values.
    myPlainIdentifierCase = result != null ? result.getPlainIdentifierCase() : CaseMode.MIXED;
    myQuotedIdentifierCase = result != null ? result.getQuotedIdentifierCase() : CaseMode.EXACT;
    return result;
  }

  public Icon getIcon(int flags) {
    return DatabaseIcons.DbVirtual;
  }

  public long getModificationCount() {
    // Sums the local counter with each file's counter, so a counter of 2 and files at 5 and 7 give
    // 14; any edit or URL change raises the total.
    long result = myModificationCount;

    for (VirtualFile file : getFiles()) {
      result += file.getModificationCount();
    }

    return result;
  }

  /**
   * Compares parent id and URLs only, ignoring name, id and code style; URL order matters, so the
   * same files in another order count as different.
   */
  public boolean equalConfiguration(@NotNull SqlDataSource other) {
    if (!StringUtil.equals(myParentID, other.myParentID)) return false;

    if (!Arrays.asList(getUrls()).equals(Arrays.asList(other.getUrls()))) return false;

    return true;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    SqlDataSource that = (SqlDataSource)o;

    // Identity rests on the unique id alone, so two instances with null ids are equal regardless
    // of other fields.
    if (myUniqueID != null ? !myUniqueID.equals(that.myUniqueID) : that.myUniqueID != null) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return myUniqueID != null ? myUniqueID.hashCode() : 0;
  }
}
