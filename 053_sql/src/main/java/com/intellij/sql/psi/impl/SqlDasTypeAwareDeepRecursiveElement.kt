/*
 * Computes types of SQL elements that depend on their children's types through Kotlin's
 * DeepRecursiveFunction, so deep nesting does not overflow the thread stack. The evaluator returns
 * a type from the file's resolve cache, or else runs the element's computeDasType and caches the
 * result. nestedDasType lets that computation ask for a child's type.
 */
package com.intellij.sql.psi.impl

import com.intellij.database.types.DasType
import com.intellij.database.types.DasTypeSystemBase
import com.intellij.psi.PsiElement
import com.intellij.sql.psi.SqlDasTypeAwareElement
import com.intellij.sql.psi.SqlResolveCache
import kotlin.DeepRecursiveFunction
import kotlin.DeepRecursiveScope

/**
 * An element whose type is computed from its children's through the deep-recursive evaluator (its getDasType, from
 * SqlCompositeElementImpl, asks the evaluator).
 */
interface SqlDasTypeAwareDeepRecursiveElement : SqlDasTypeAwareElement {
  suspend fun DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType>.computeDasType(): DasType?
}

val dasTypeDeepRecursiveEvaluator = DeepRecursiveFunction<SqlDasTypeAwareDeepRecursiveElement, DasType> { element ->
  val resolveCache = (element.containingFile as? SqlFileImpl)?.resolveCache ?: return@DeepRecursiveFunction DasTypeSystemBase.UNKNOWN
  resolveCache.getCachedType(element)?.let { return@DeepRecursiveFunction it }

  (with(element) { computeDasType() } ?: DasTypeSystemBase.UNKNOWN).also { resolveCache.cacheType(element, it) }
}

/**
 * Deep-recursive children go through callRecursive; other elements are asked for dasType directly.
 */
suspend fun DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType>.nestedDasType(element: SqlDasTypeAwareElement): DasType {
  return when (element) {
    is SqlDasTypeAwareDeepRecursiveElement -> callRecursive(element)
    else -> element.dasType
  }
}

/** The types of the element's dialect. */
fun getTypeSystem(element: PsiElement) = SqlImplUtil.getSqlDialectSafe(element).typeSystem

fun getSqlDialect(element: PsiElement) = SqlImplUtil.getSqlDialectSafe(element)

val PsiElement.typeSystem
  @JvmName("typeSystemOf") get() = getTypeSystem(this)
