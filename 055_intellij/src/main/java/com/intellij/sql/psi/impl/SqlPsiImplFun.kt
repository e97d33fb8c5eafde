@file:JvmName("SqlPsiImplFun")

package com.intellij.sql.psi.impl

import com.intellij.psi.PsiElement
import com.intellij.sql.dialects.SqlLanguageDialectEx

/** The SQL dialect of the element's file. */
fun PsiElement.getSqlDialect(): SqlLanguageDialectEx = SqlImplUtil.getSqlDialectSafe(this)
