package com.intellij.database.dataSource;

import com.intellij.database.psi.DbPsiFacade;
import com.intellij.database.util.LoaderContext;
import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NotNull;

/** Data source actions of the UI. */
public class DataSourceUiUtil {
  /** Reads the data source anew: the facade's snapshot of the data sources is dropped, and its listeners told. */
  public static void refreshDatasource(@NotNull Project project, boolean background, boolean showNotifications, @NotNull LoaderContext context) {
    DbPsiFacade.getInstance(project).clearCaches(null);
  }
}
