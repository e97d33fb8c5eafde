package com.intellij.database.console;

import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.psi.DbDataSourceElement;
import com.intellij.database.psi.DbPsiFacade;
import com.intellij.database.psi.DbPsiFacadeImpl;
import com.intellij.database.psi.DbPsiManagerSpi;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;
import com.intellij.util.PathUtil;
import com.intellij.util.ui.classpath.SimpleClasspathElement;

import java.util.List;

/** Test helper: an H2 data source, its driver on its classpath, in the project's database view until the disposable goes. */
public final class H2DataSources {
  private H2DataSources() {
  }

  public static LocalDataSource register(Project project, String name, String url, Disposable disposable) {
    LocalDataSource dataSource = new LocalDataSource(name, "org.h2.Driver", url, "sa", "");
    dataSource.init();
    dataSource.setClasspathElements(List.of(new SimpleClasspathElement(List.of(PathUtil.getJarPathForClass(org.h2.Driver.class)))));
    DbPsiFacadeImpl facade = (DbPsiFacadeImpl)DbPsiFacade.getInstance(project);
    DbPsiManagerSpi manager = new DbPsiManagerSpi() {
      @Override
      public List<DbDataSourceElement> getDataSources() {
        return List.of(facade.createDataSourceWrapperElement(dataSource, this));
      }
    };
    DbPsiManagerSpi.EP_NAME.registerExtension(manager, disposable);
    facade.clearCaches(null);
    return dataSource;
  }
}
