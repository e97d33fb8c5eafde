package com.intellij.database.dataSource.srcStorage;

import com.intellij.database.dataSource.DataSourceManagerEx;
import com.intellij.database.dataSource.DataSourceStorage;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.model.DasObject;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.psi.DbDataSourceElement;
import com.intellij.database.psi.DbPsiFacade;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.ObjectUtils;
import com.intellij.util.containers.ContainerUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Lookups between projects, data sources, storage files and dbSrc files.
 */
public final class DbSrcUtils {
  private DbSrcUtils() {
  }

  /** The id of the project's part of the storage and of the dbSrc tree: its location hash, "app" for the application. */
  @NotNull
  public static String getProjectId(@Nullable Project project) {
    return project == null ? DbSrcFileSystem.APP_PROJECT_ID : project.getLocationHash();
  }

  /** The data source whose storage folder holds the file, the project's (the application's where null). */
  @Nullable
  public static String getDataSourceId(@Nullable Project project, @Nullable VirtualFile storageFile) {
    if (storageFile == null) return null;
    String rel = FileUtil.getRelativePath(DbSrcStorage.getStorageRoot(project), storageFile.getPath(), '/');
    if (rel == null || rel.equals(".") || rel.startsWith("..")) return null;
    int slash = rel.indexOf('/');
    return slash < 0 ? rel : rel.substring(0, slash);
  }

  /** The data sources a project sees: its own and the global ones (the global ones alone for the application). */
  @NotNull
  public static List<LocalDataSource> getDataSources(@Nullable Project project) {
    List<LocalDataSource> result = new ArrayList<>();
    if (project != null) result.addAll(DataSourceManagerEx.getInstanceEx(project).getDataSources());
    result.addAll(DataSourceStorage.getStorage().getDataSources());
    return result;
  }

  @Nullable
  public static LocalDataSource findDataSource(@Nullable Project project, @NotNull String dataSourceId) {
    return ContainerUtil.find(getDataSources(project), ds -> dataSourceId.equals(ds.getUniqueId()));
  }

  /** The id of the data source a dbSrc file lies under. */
  @Nullable
  public static String getDataSource(@NotNull VirtualFile file) {
    return DbSrcFileSystem.processPath(file, new DbSrcFileSystem.ItemProcessor<String>() {
      @Override
      public String processDataSource(@Nullable Project project, @NotNull String dataSourceId) {
        return dataSourceId;
      }

      @Override
      public String processFolder(@Nullable Project project, @NotNull String dataSourceId, @Nullable DbSrcPath path, @Nullable String group) {
        return dataSourceId;
      }

      @Override
      public String processFile(@Nullable Project project, @NotNull String dataSourceId, @NotNull DbSrcPath path) {
        return dataSourceId;
      }
    });
  }

  /** The kind of the object a dbSrc path names; null for a path to none. */
  @Nullable
  public static ObjectKind getKind(@NotNull String path) {
    Pair<String, DbSrcPath> item = getItem(path);
    DbSrcPath srcPath = item == null ? null : item.second;
    return srcPath == null || srcPath.size() == 0 ? null : ObjectKind.ourKinds.get(srcPath.kind(srcPath.size() - 1));
  }

  /** The element of the project's data source that a dbSrc path names, where it is of the class. */
  @Nullable
  public static <T> T findDbElement(@NotNull Project project, @NotNull String path, @NotNull Class<T> aClass) {
    Pair<String, DbSrcPath> item = getItem(path);
    DasObject object = item == null ? null : DbPsiFacade.getInstance(project).findDataSource(item.first);
    for (int i = 0; object != null && item.second != null && i < item.second.size(); i++) {
      String name = item.second.name(i);
      object = object.getDasChildren(ObjectKind.ourKinds.get(item.second.kind(i))).find(o -> name.equals(o.getName()));
    }
    return ObjectUtils.tryCast(object, aClass);
  }

  /** The dbSrc file of an object's source under the data source; null where there is none. */
  @Nullable
  public static VirtualFile findDbSrcFile(@NotNull DbDataSourceElement dataSource, @Nullable DasObject object, boolean refresh) {
    List<String> names = new ArrayList<>();
    List<String> kinds = new ArrayList<>();
    for (DasObject o = object; o != null && o != dataSource; o = o.getDasParent()) {
      names.add(0, o.getName());
      kinds.add(0, o.getKind().code());
    }
    String path = DbSrcFileSystem.getPath(dataSource.getProject(), dataSource.getUniqueId(), new DbSrcPath(names, kinds, names.size(), null), true);
    return refresh ? DbSrcFileSystem.getInstance().refreshAndFindFileByPath(path) : DbSrcFileSystem.getInstance().findFileByPath(path);
  }

  /** The data source id and object path a dbSrc path names. */
  @Nullable
  private static Pair<String, DbSrcPath> getItem(@NotNull String path) {
    return DbSrcFileSystem.processPath(path, new DbSrcFileSystem.ItemProcessor<Pair<String, DbSrcPath>>() {
      @Override
      public Pair<String, DbSrcPath> processDataSource(@Nullable Project project, @NotNull String dataSourceId) {
        return Pair.create(dataSourceId, null);
      }

      @Override
      public Pair<String, DbSrcPath> processFolder(@Nullable Project project, @NotNull String dataSourceId, @Nullable DbSrcPath path,
                                                   @Nullable String group) {
        return Pair.create(dataSourceId, path);
      }

      @Override
      public Pair<String, DbSrcPath> processFile(@Nullable Project project, @NotNull String dataSourceId, @NotNull DbSrcPath path) {
        return Pair.create(dataSourceId, path);
      }
    });
  }

  /** The project a dbSrc file lies under, holding null for the application's; null where the file is under none. */
  @Nullable
  public static Ref<Project> getProject(@NotNull VirtualFile file) {
    return DbSrcFileSystem.processPath(file, new DbSrcFileSystem.ItemProcessor<Ref<Project>>() {
      @Override
      public Ref<Project> processProject(@Nullable Project project) {
        return Ref.create(project);
      }

      @Override
      public Ref<Project> processDataSource(@Nullable Project project, @NotNull String dataSourceId) {
        return Ref.create(project);
      }

      @Override
      public Ref<Project> processFolder(@Nullable Project project, @NotNull String dataSourceId, @Nullable DbSrcPath path, @Nullable String group) {
        return Ref.create(project);
      }

      @Override
      public Ref<Project> processFile(@Nullable Project project, @NotNull String dataSourceId, @NotNull DbSrcPath path) {
        return Ref.create(project);
      }
    });
  }

  /** Refreshes the dbSrc file system and the storage folders it mirrors. */
  public static void refresh() {
    DbSrcFileSystem.getInstance().refresh(true);
  }

  /** The hash of a text's bytes, built a byte at a time (as String.hashCode builds it of chars). */
  public static final class StringHashBuilder {
    private int myHash;

    public void consume(int b) {
      myHash = 31 * myHash + (b & 0xFF);
    }

    public int get() {
      return myHash;
    }
  }
}
