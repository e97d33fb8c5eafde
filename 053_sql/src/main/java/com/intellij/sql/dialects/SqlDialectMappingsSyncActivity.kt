/*
 * On project startup, asynchronously copies the saved per-file SQL dialect mappings into the
 * workspace model.
 */
package com.intellij.sql.dialects

import com.intellij.openapi.project.Project
import com.intellij.openapi.startup.ProjectActivity

internal class SqlDialectMappingsSyncActivity : ProjectActivity {
  override suspend fun execute(project: Project) {
    project.setDialectMappingsAsync(SqlDialectMappings.getInstance(project).mappings, false)
  }
}
