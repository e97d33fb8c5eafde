/*
 * Finds code style settings for a SQL file by taking its forced data source, reading that source's
 * code style scheme name, and looking the scheme up by name. A null at any step yields null: the
 * style preview file, no matching data source type, or an unknown scheme name.
 */
@file:JvmName("SqlCodeStyleProviderFun")

package com.intellij.sql.formatter

import com.intellij.database.dataSource.LocalDataSource
import com.intellij.database.util.DbImplUtilCore
import com.intellij.psi.PsiFile
import com.intellij.psi.codeStyle.CodeStyleSchemes
import com.intellij.psi.codeStyle.CodeStyleSettings
import com.intellij.sql.database.SqlDataSource

fun findAppropriateCodeStyleSettings(file: PsiFile): CodeStyleSettings? {
    return findAppropriateCodeStyleSettings(findCodeStyleSchemeName(file))
}

fun findAppropriateCodeStyleSettings(name: String?): CodeStyleSettings? {
    // Both a null name and a name with no registered scheme return null.
    val scheme = name?.let { CodeStyleSchemes.getInstance().findSchemeByName(it) } ?: return null
    return scheme.codeStyleSettings
}

private fun findCodeStyleSchemeName(file: PsiFile): String? {
    // the code style preview file gets no data source specific scheme
    if (file.name == "preview\u22c8style.sql") return null

    val dataSource = DbImplUtilCore.getForcedDataSource(file)
    // Unwrapping first lets a wrapped local or SQL data source still match the type checks.
    return when (val ds = DbImplUtilCore.unwrapDS(dataSource)) {
        is LocalDataSource -> ds.codeStyleName
        is SqlDataSource -> ds.codeStyleName
        else -> null
    }
}
