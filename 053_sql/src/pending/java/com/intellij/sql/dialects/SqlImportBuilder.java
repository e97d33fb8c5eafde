/*
 * Computes the chain of import states that decides which database objects the names in an SQL file
 * resolve against. buildImports first picks an initial TreePattern through calcInitialImportState.
 * It then walks the file's DDL statements in order. For each statement that maybeImportStatement
 * accepts, produceNextState asks the dialect to fold that statement into the previous pattern and
 * links the new state to the one before it. calcInitialImportState tries its pattern sources in a
 * fixed order and uses the first one that applies; getFilteredDataSources narrows the file's data
 * sources by a pattern's DATA_SOURCE group.
 */
package com.intellij.sql.dialects;

import com.intellij.database.DatabaseDataKeysCore;
import com.intellij.database.console.JdbcConsoleProviderCore;
import com.intellij.database.dataSource.srcStorage.DbSrcUtilsCore;
import com.intellij.database.editor.DatabaseEditorHelperCore;
import com.intellij.database.psi.DbDataSource;
import com.intellij.database.psi.DbPsiFacade;
import com.intellij.database.util.Casing;
import com.intellij.database.util.DbImplUtilCore;
import com.intellij.database.util.DbSqlUtilCore;
import com.intellij.database.util.ObjectPaths;
import com.intellij.database.util.TreePattern;
import com.intellij.database.util.TreePatternUtils;
import com.intellij.database.vfs.DatabaseElementVirtualFileImpl;
import com.intellij.lang.injection.InjectedLanguageManager;
import com.intellij.psi.PsiElement;
import com.intellij.sql.database.SqlDataSource;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlFileResolveMode;
import com.intellij.sql.psi.SqlUseDatabaseStatement;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.util.ObjectUtils;
import com.intellij.util.containers.JBIterable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlImportBuilder {
  /**
   * The class has no fields, so one shared instance is enough; subclasses can override the two
   * protected hooks.
   */
  public static final SqlImportBuilder INSTANCE = new SqlImportBuilder();

  /**
   * Only USE-database statements in SCRIPT resolve mode count. In any other mode nothing is
   * accepted, so buildImports returns the initial state alone.
   */
  protected boolean maybeImportStatement(@NotNull PsiElement element) {
    return element instanceof SqlUseDatabaseStatement && DbSqlUtilCore.getFileResolveMode(element) == SqlFileResolveMode.SCRIPT;
  }

  @NotNull
  protected SqlImportState produceNextState(@NotNull SqlImportState current,
                                            @NotNull SqlImportState.Shared shared,
                                            @NotNull SqlLanguageDialectEx dialect,
                                            @NotNull PsiElement element) {
    // This cast relies on maybeImportStatement having accepted the element, so the two hooks must
    // be overridden together.
    SqlUseDatabaseStatement statement = (SqlUseDatabaseStatement)element;

    // The dialect turns the previous pattern (current.state) into the next one, and the new state
    // keeps current as its predecessor, forming a backward-linked chain.
    return new SqlImportState(statement, false, shared, dialect.processImports(statement, current.state), current);
  }

  @NotNull
  public SqlImportState buildImports(@NotNull SqlFile sqlFile) {
    SqlFileResolveMode mode = DbSqlUtilCore.getFileResolveMode(sqlFile);
    TreePattern overlay = SqlDialectImplUtilCore.buildOverlayPattern(sqlFile);
    SqlImportState.Shared originalShared = new SqlImportState.Shared(sqlFile, overlay);
    // In SCRIPT mode, states after the first use a Shared without the overlay, so the overlay only
    // reaches the initial state; other modes reuse originalShared.
    SqlImportState.Shared nextShared = mode == SqlFileResolveMode.SCRIPT ? new SqlImportState.Shared(sqlFile, null) : originalShared;
    // The initial state has no statement and no predecessor.
    SqlImportState current = new SqlImportState(null, false, originalShared, calcInitialImportState(sqlFile), null);
    SqlLanguageDialectEx language = (SqlLanguageDialectEx)sqlFile.getSqlLanguage();

    // Statements are folded in getDdl order, so each USE sees the effect of earlier ones; two USE
    // statements yield three states, and the last is returned.
    for(var element : JBIterable.from(sqlFile.getDdl()).filter(ddl -> maybeImportStatement(ddl))) {
      current = produceNextState(current, nextShared, language, element);
    }

    return current;
  }

  private static @NotNull TreePattern calcInitialImportState(@NotNull SqlFile sqlFile) {
    SqlFile orig = ObjectUtils.tryCast(sqlFile.getOriginalFile(), SqlFile.class);
    // A copy whose original is a different SqlFile takes the original's pattern; the identity
    // check stops the recursion.
    if (orig != null && orig != sqlFile) return calcInitialImportState(orig);

    var injectionManager = InjectedLanguageManager.getInstance(sqlFile.getProject());
    if (injectionManager.isInjectedFragment(sqlFile)) {
      var dataSource = sqlFile.getUserData(DatabaseDataKeysCore.DATA_SOURCE_KEY);
      var searchPath = sqlFile.getUserData(DatabaseDataKeysCore.SEARCH_PATH_KEY);
      // Both keys are required; with either missing, the later checks decide.
      if (dataSource != null && searchPath != null) {
        return ((SqlLanguageDialectEx)sqlFile.getSqlLanguage()).srcFilePattern(dataSource, searchPath);
      }
    }

    var vfile = sqlFile.getVirtualFile();

    PsiElement host = injectionManager.getInjectionHost(sqlFile);
    // With no injection host, the PSI context serves as the host.
    if (host == null) host = sqlFile.getContext();
    var hostFile = host == null ? null : ObjectUtils.tryCast(host.getContainingFile(), SqlFile.class);
    // The host's state at the host element is reused only when both files share one dialect.
    if (hostFile != null && SqlImplUtil.getSqlDialectSafe(hostFile) == SqlImplUtil.getSqlDialectSafe(sqlFile)) {
      return SqlDialectImplUtilCore.getImportCheckerAt(hostFile, host).state;
    }

    var language = (SqlLanguageDialectEx)sqlFile.getSqlLanguage();

    if (DbSrcUtilsCore.isDbSrcFile(vfile)) {
      var dataSourceId = DbSrcUtilsCore.getDataSource(vfile);
      var ds = dataSourceId == null ? null : DbPsiFacade.getInstance(sqlFile.getProject()).findDataSource(dataSourceId);
      var searchPath = DatabaseEditorHelperCore.dbSrcSearchPath(sqlFile.getProject(), vfile, true);
      // A missing search path gives EMPTY; ds may be null when no id is stored or the id is not
      // found, and is still passed on.
      return searchPath != null ? language.srcFilePattern(ds, searchPath) : TreePattern.EMPTY;
    }

    if (vfile instanceof DatabaseElementVirtualFileImpl dbVfile) {
      var o = dbVfile.findElement(sqlFile.getProject());
      var searchPath = ObjectPaths.searchPathOf(DbImplUtilCore.getSearchPathObject(language.getDatabaseDialect(), o));
      // EMPTY when either the element or its search path is missing.
      return searchPath == null || o == null ? TreePattern.EMPTY : language.srcFilePattern(o.getDataSource(), searchPath);
    }

    var console = JdbcConsoleProviderCore.getValidConsole(sqlFile.getProject(), vfile);
    var searchPath = console != null ? console.getSearchPath() : null;
    // The console's search path is applied to every data source of the file and the results are
    // unioned.
    if (searchPath != null) {
      var dataSources = getFilteredDataSources(sqlFile, null);
      return TreePatternUtils.union(dataSources.transform(item -> language.srcFilePattern(item, searchPath)));
    }

    // The resolve-scope pattern is only consulted when there is no valid console.
    var resolvePattern = console == null ? SqlImportUtil.getResolveScopePattern(sqlFile) : null;
    // A wildcard data-source group skips this branch, leaving the default below, which uses all
    // data sources.
    if (resolvePattern != null && !TreePatternUtils.isWildcard(resolvePattern.root.getGroup(SqlImportUtil.DATA_SOURCE))) {
      var dataSources = getFilteredDataSources(sqlFile, resolvePattern);

      // implicit resolve scope creation
      var scopePatterns = dataSources.filterMap(item -> SqlImportUtil.createScopePatternIfAny(item, language, sqlFile));
      var scopePattern = scopePatterns.isNotEmpty() ? TreePatternUtils.union(scopePatterns) : null;
      var pattern = SqlImportUtil.processResolveScopePattern(resolvePattern, scopePattern);
      // Implicit imports are applied once per data source, using its real names, and then once
      // more with null names.
      pattern = dataSources.reduce(pattern, (p, item) -> language.applyImplicitImports(SqlImportUtil.getRealDsNames(item), p));
      pattern = language.applyImplicitImports(null, pattern);
      return pattern;
    }

    var searchPathFromFile = sqlFile.getUserData(DatabaseDataKeysCore.SEARCH_PATH_KEY);
    if (searchPathFromFile != null) {
      var dataSources = getFilteredDataSources(sqlFile, null);
      return TreePatternUtils.union(dataSources.transform(item -> language.srcFilePattern(item, searchPathFromFile)));
    }

    // Fallback when nothing above applied: default patterns over all of the file's data sources.
    return getDefaultInitialPattern(sqlFile, null);
  }

  private static @NotNull JBIterable<DbDataSource> getFilteredDataSources(@NotNull SqlFile sqlFile, @Nullable TreePattern filter) {
    var group = filter == null ? null : filter.root.getGroup(SqlImportUtil.DATA_SOURCE);
    // A null filter or a wildcard group selects every data source; a filter with no DATA_SOURCE
    // group selects none.
    boolean all = filter == null || TreePatternUtils.isWildcard(group);
    if (!all && group == null) return JBIterable.empty();

    var res = JBIterable.from(SqlImplUtil.getDataSources(sqlFile));

    if (!all) {
      res = res.filter(item -> {
        var sql = ObjectUtils.tryCast(item.getDelegate(), SqlDataSource.class);
        // A source is kept if it is SQL-backed and contains the file, or if its name matches the
        // group with exact casing.
        return sql != null && sql.containsFile(sqlFile.getVirtualFile()) ||
               group.matchedChildren(SqlImportUtil.getDataSourceName(item), Casing.EXACT, null);
      });
    }

    return res;
  }

  private static @NotNull TreePattern getDefaultInitialPattern(@NotNull SqlFile sqlFile, @Nullable TreePattern filter) {
    var language = (SqlLanguageDialectEx)sqlFile.getSqlLanguage();
    JBIterable<DbDataSource> dataSources = getFilteredDataSources(sqlFile, filter);
    // The appended default pattern for a null data source means the union has at least one element
    // even when no data sources remain.
    return TreePatternUtils.union(
      dataSources.transform(item -> SqlImportUtil.createDefaultScopePattern(item, language, sqlFile)).append(SqlImportUtil.createDefaultScopePattern(null, language, sqlFile))
    );
  }

  public static @NotNull TreePattern getDefaultInitialPattern(@NotNull SqlFile sqlFile) {
    // Filters by the file's resolve-scope pattern; when that is null, all data sources are used.
    return getDefaultInitialPattern(sqlFile, SqlImportUtil.getResolveScopePattern(sqlFile));
  }
}
