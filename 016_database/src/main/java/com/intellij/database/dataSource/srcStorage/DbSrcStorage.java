package com.intellij.database.dataSource.srcStorage;

import com.intellij.openapi.application.PathManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.registry.Registry;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The local storage of database object sources: for the application (global data sources) and each project, a folder
 * under the system folder's "dbSrc", in it a folder for each data source with stored sources.
 */
public final class DbSrcStorage {
  private final File myRoot;

  private DbSrcStorage(@NotNull File root) {
    myRoot = root;
  }

  public static boolean isEnabled() {
    return Registry.is("database.src.storage", true);
  }

  /** Whether stored sources may be edited locally (staged). */
  public static boolean isWritable() {
    return Registry.is("database.src.storage.writable", true);
  }

  @NotNull
  public static String getStorageRoot(@Nullable Project project) {
    return new File(new File(PathManager.getSystemPath(), "dbSrc"), DbSrcUtils.getProjectId(project)).getAbsolutePath()
      .replace(File.separatorChar, '/');
  }

  @NotNull
  public static DbSrcStorage getInstance(@Nullable Project project) {
    return new DbSrcStorage(new File(getStorageRoot(project)));
  }

  public boolean exists(@NotNull String dataSourceId) {
    return new File(myRoot, dataSourceId).isDirectory();
  }

  /** The ids of the data sources with a folder here. */
  @NotNull
  public List<String> getDataSources() {
    String[] names = myRoot.list((dir, name) -> new File(dir, name).isDirectory());
    List<String> result = new ArrayList<>(names == null ? List.of() : Arrays.asList(names));
    result.sort(null);
    return result;
  }

  @NotNull
  public DbDataSourceLayout getLayout(@NotNull String dataSourceId) {
    return new DbDataSourceLayout(new File(myRoot, dataSourceId));
  }
}
