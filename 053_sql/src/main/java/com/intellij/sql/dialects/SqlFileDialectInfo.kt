/*
 * Wraps one SQL dialect as data attached to workspace file sets.
 */
package com.intellij.sql.dialects

import com.intellij.workspaceModel.core.fileIndex.WorkspaceFileSetData

data class SqlFileDialectInfo(val dialect: SqlLanguageDialect): WorkspaceFileSetData
