package com.intellij.database.dataSource;

import com.intellij.database.dataSource.srcStorage.DbSrcUtils;
import com.intellij.database.psi.DbDataSourceElement;
import com.intellij.database.psi.DbPsiFacade;
import com.intellij.database.psi.DbPsiFacadeImpl;
import com.intellij.database.psi.DbPsiManagerSpi;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.project.Project;
import com.intellij.util.containers.ContainerUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A project's own data sources, kept as the application's storage keeps the global ones.
 */
public class DataSourceManagerEx extends DataSourceStorage {
  @NotNull
  public static DataSourceManagerEx getInstanceEx(@NotNull Project project) {
    return ServiceManager.getService(project, DataSourceManagerEx.class);
  }

  /**
   * The database PSI's manager of the storages' data sources that a project sees: its own, then the global ones. A change
   * in either storage clears the facade's caches, so the facade lists the data sources the storages hold.
   */
  public static class DbManager implements DbPsiManagerSpi, DataSourceListener {
    private final Project myProject;

    public DbManager(@NotNull Project project) {
      myProject = project;
      getInstanceEx(project).addDataSourceListener(this, project);
      getStorage().addDataSourceListener(this, project);
    }

    @NotNull
    @Override
    public List<DbDataSourceElement> getDataSources() {
      DbPsiFacadeImpl facade = (DbPsiFacadeImpl)DbPsiFacade.getInstance(myProject);
      return ContainerUtil.map(DbSrcUtils.getDataSources(myProject), dataSource -> facade.createDataSourceWrapperElement(dataSource, this));
    }

    @Override
    public void dataSourceAdded(@NotNull LocalDataSource dataSource) {
      dataSourceChanged(dataSource);
    }

    @Override
    public void dataSourceRemoved(@NotNull LocalDataSource dataSource) {
      dataSourceChanged(dataSource);
    }

    @Override
    public void dataSourceChanged(@Nullable LocalDataSource dataSource) {
      DbPsiFacade.getInstance(myProject).clearCaches(null);
    }
  }
}
