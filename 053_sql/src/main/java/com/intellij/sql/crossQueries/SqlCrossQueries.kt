package com.intellij.sql.crossQueries

import com.intellij.database.console.JdbcConsoleProviderCore
import com.intellij.database.dataSource.CrossDatabaseQueryService
import com.intellij.database.dataSource.DataSourceFun
import com.intellij.database.dataSource.LocalDataSource
import com.intellij.database.psi.DbDataSourceElement
import com.intellij.database.psi.DbPsiFacade
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiElement
import com.intellij.sql.psi.SqlCompositeElementTypes
import com.intellij.sql.psi.SqlReferenceExpression
import com.intellij.sql.psi.impl.SqlImplUtil

/** Every data source of the project, each a possible target of a query across data sources. */
fun allDataSources(project: Project): List<DbDataSourceElement> = DbPsiFacade.getInstance(project).dataSources

/** A table name with no qualifier, where a data source name may start. */
fun isBareTableSource(ref: SqlReferenceExpression): Boolean =
  ref.referenceElementType == SqlCompositeElementTypes.SQL_TABLE_REFERENCE && ref.qualifierExpression == null

/**
 * The data source the element's file is attached to, when it is the only one and a host of queries across data
 * sources; else null. A console's file is attached to the console's data source.
 */
fun singleCrossHost(element: PsiElement): LocalDataSource? {
  val file = element.containingFile?.originalFile ?: return null
  val console = file.virtualFile?.let { JdbcConsoleProviderCore.getValidConsole(file.project, it) }
  val attached = if (console != null) listOf(console.dataSource) else SqlImplUtil.getDataSources(file).map { DataSourceFun.getLocalDataSource(it) }
  val host = attached.singleOrNull() ?: return null
  return if (CrossDatabaseQueryService.isCrossDatabaseDS(host)) host else null
}
