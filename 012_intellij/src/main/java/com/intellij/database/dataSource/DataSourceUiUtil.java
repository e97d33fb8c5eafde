package com.intellij.database.dataSource;

import com.intellij.database.psi.DbDataSourceElement;
import com.intellij.database.psi.DbPsiFacade;
import com.intellij.database.util.LoaderContext;
import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NotNull;

/** What the UI does around data sources. */
public final class DataSourceUiUtil {
  private DataSourceUiUtil() {
  }

  /** After work on a data source that synchronizes automatically, what its PSI computed from it is dropped. */
  public static void performAutoSyncTask(@NotNull Project project, @NotNull LocalDataSource dataSource) {
    if (!dataSource.isAutoSynchronize()) return;
    DbPsiFacade facade = DbPsiFacade.getInstance(project);
    DbDataSourceElement element = facade == null ? null : facade.findDataSource(dataSource.getUniqueId());
    if (element != null) element.clearCaches();
  }

  /** Reads the data source anew: the facade's snapshot of the data sources is dropped, and its listeners told. */
  public static void refreshDatasource(@NotNull Project project, boolean background, boolean showNotifications, @NotNull LoaderContext context) {
    DbPsiFacade.getInstance(project).clearCaches(null);
  }
}
