/*
 * Supplies indent options for a SQL file by resolving its language: a specific SQL dialect takes
 * the indent options from that dialect's SQL code style settings, plain SQL uses the
 * language-level indent options, and any other language gets null, so this provider offers no
 * options for it.
 */
package com.intellij.sql.formatter

import com.intellij.lang.LanguageUtil
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.codeStyle.CodeStyleSettings
import com.intellij.psi.codeStyle.CommonCodeStyleSettings
import com.intellij.psi.codeStyle.FileIndentOptionsProvider
import com.intellij.sql.dialects.SqlLanguageDialect
import com.intellij.sql.formatter.settings.SqlCodeStyles
import com.intellij.sql.psi.SqlLanguage

@Suppress("unused")
class SqlIndentOptionProvider : FileIndentOptionsProvider() {

  override fun getIndentOptions(project: Project, settings: CodeStyleSettings, file: VirtualFile): CommonCodeStyleSettings.IndentOptions? {
    return when (val dialect = LanguageUtil.getLanguageForPsi(project, file)) {
      is SqlLanguageDialect -> SqlCodeStyles.getSqlSettings(settings, dialect).correspondedIndentOptions
      is SqlLanguage -> settings.getLanguageIndentOptions(SqlLanguage.INSTANCE)
      else -> null
    }
  }
}
