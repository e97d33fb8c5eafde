/*
 * Picks the database data sources that apply to a PSI file's SQL dialect. A data source forced on
 * the file wins outright. Otherwise the project's DbPsiFacade sources are filtered by dialect, or
 * by whether a SQL data source lists the file. The filtered list is cached in the file's user data
 * until the facade changes. If the filter matches nothing, every data source is returned instead.
 */
package com.intellij.sql.dialects;

import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.Key;
import com.intellij.persistence.database.DbImplUtil;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbPsiFacade;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.CachedValue;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.CachedValuesManager;
import com.intellij.sql.SqlDialects;
import com.intellij.sql.database.SqlDataSource;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.util.containers.ContainerUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SqlDataSourceMappings {
  /**
   * User-data key under which each SQL file keeps its cached list of data sources.
   */
  private static final Key<CachedValue<List<DbDataSourceElement>>> CACHED_DATA_SOURCES_KEY = Key.create("CACHED_DATA_SOURCES_KEY");

  private final Project myProject;

  public static SqlDataSourceMappings getInstance(Project project) {
    return ServiceManager.getService(project, SqlDataSourceMappings.class);
  }

  public SqlDataSourceMappings(Project project) {
    myProject = project;
  }

  public List<DbDataSourceElement> getDataSources(final PsiFile file) {
    // Works on the original file, so copies of a file share the same cache and forced data source.
    final PsiFile sqlFile = file.getOriginalFile();

    final SqlLanguageDialect sqlDialect = SqlImplUtil.getSqlDialectSafe(sqlFile);

    final DbDataSourceElement element = DbImplUtil.getForcedDataSource(sqlFile);
    if (element != null) {
      // A forced source is returned alone. If it is no longer valid, the null makes the result an
      // empty list rather than falling back to the other sources.
      return ContainerUtil.createMaybeSingletonList(element.isValid() ? element : null);
    }

    DbPsiFacade dbPsiFacade = DbPsiFacade.getInstance(myProject);
    if (dbPsiFacade != null) {
      final DbPsiFacade f = dbPsiFacade;

      CachedValue<List<DbDataSourceElement>> cached = sqlFile.getUserData(CACHED_DATA_SOURCES_KEY);
      if (cached == null) {
        cached = CachedValuesManager.getManager(sqlFile.getProject()).createCachedValue(new CachedValueProvider<List<DbDataSourceElement>>() {
          public Result<List<DbDataSourceElement>> compute() {
            DbDataSourceElement[] allDataSources = f.getDataSources();
            List<DbDataSourceElement> selectedDataSources = ContainerUtil.findAll(allDataSources, new Condition<DbDataSourceElement>() {
              public boolean value(DbDataSourceElement element) {
                // A generic file accepts every source. Otherwise a source matches by its own SQL
                // dialect, or by being a SqlDataSource whose file list contains this file.
                if (sqlDialect == SqlDialects.GENERIC) return true;
                if (DbImplUtil.getSqlDialect(element).equals(sqlDialect)) return true;

                Object delegate = element.getDelegate();
                if (delegate instanceof SqlDataSource) {
                  final SqlDataSource sqlDataSource = (SqlDataSource)delegate;
                  return Arrays.asList(sqlDataSource.getFiles()).contains(sqlFile.getVirtualFile());
                }

                return false;
              }
            });
            // An empty match falls back to all sources, so a file is never left without candidates
            // while any exist. The facade is the dependency, so the value is recomputed when the
            // facade changes.
            return new Result<List<DbDataSourceElement>>(selectedDataSources.isEmpty() ? Arrays.asList(allDataSources) : selectedDataSources,
                                                         f);
          }
        }, false);
        sqlFile.putUserData(CACHED_DATA_SOURCES_KEY, cached);
      }

      return cached.getValue();
    }

    // Without a DbPsiFacade for the project there are no sources to offer.
    return Collections.emptyList();
  }
}
