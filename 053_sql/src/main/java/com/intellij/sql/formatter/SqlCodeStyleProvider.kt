/*
 * Provides code style settings for files whose language is SQL or a SQL dialect, using the
 * data-source-based lookup; every other language gets null.
 */
package com.intellij.sql.formatter

import com.intellij.psi.PsiFile
import com.intellij.psi.codeStyle.CodeStyleSettings
import com.intellij.psi.codeStyle.FileCodeStyleProvider
import com.intellij.sql.dialects.SqlLanguageDialect
import com.intellij.sql.psi.SqlLanguage

class SqlCodeStyleProvider : FileCodeStyleProvider {
    override fun getSettings(file: PsiFile): CodeStyleSettings? {
        // Matches on the type of the language object, so every `SqlLanguageDialect` subtype takes
        // the SQL path.
        return when (file.language) {
            is SqlLanguage, is SqlLanguageDialect -> findAppropriateCodeStyleSettings(file)
            else -> null
        }
    }
}
