/*
 * Computes the type of a type element that wraps exactly one inner type. A subclass supplies
 * createDasType to build the outer type from the inner one. The base class finds the inner element
 * and resolves its type through the deep-recursive nestedDasType. It then hands that type to
 * createDasType, or hands it UNKNOWN when no inner element exists.
 */
package com.intellij.sql.psi.impl

import com.intellij.lang.ASTNode
import com.intellij.database.types.DasType
import com.intellij.database.types.DasTypeSystemBase
import com.intellij.psi.tree.IElementType
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.sql.psi.SqlDasTypeAwareElement
import com.intellij.sql.psi.SqlTypeElement
import com.intellij.sql.psi.SqlTypeParameterList
import kotlin.DeepRecursiveScope

public abstract class SqlSimpleConstructedTypeElementBase public constructor(
  node: ASTNode,
) : SqlTypeElementBase(node) {
  protected abstract fun createDasType(innerType: DasType): DasType

  protected open val innerTypeElement: SqlDasTypeAwareElement?
    get() {
      val typeParameterList = PsiTreeUtil.getChildOfType(this, SqlTypeParameterList::class.java)
      // If a parameter list is present but empty, firstOrNull yields null and the result becomes
      // UNKNOWN. A direct child type element is consulted only when there is no parameter list at
      // all.
      return if (typeParameterList != null) typeParameterList.typeParameters.firstOrNull() as SqlDasTypeAwareElement? else PsiTreeUtil.getChildOfType(this, SqlTypeElement::class.java)as SqlDasTypeAwareElement?
    }

  override suspend fun DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType>.computeDasType(): DasType? {
    val innerTypeElement = this@SqlSimpleConstructedTypeElementBase.innerTypeElement
    // a missing or unresolved inner type falls back to UNKNOWN
    return if (innerTypeElement != null) createDasType(nestedDasType(innerTypeElement)) else createDasType(DasTypeSystemBase.UNKNOWN)
  }
}
