/*
 * Base for record type elements: a subclass builds the DAS type from the element's typed SQL
 * children, which serve as the record's columns.
 */
package com.intellij.sql.psi.impl

import com.intellij.lang.ASTNode
import com.intellij.database.model.DasTypedObject
import com.intellij.database.types.DasType
import com.intellij.util.containers.JBIterable
import kotlin.DeepRecursiveScope

abstract class SqlRecordTypeElementBase(node: ASTNode) : SqlTypeElementBase(node) {
  /**
   * This has no backing field, so the children are re-read on every access.
   */
  val columns: JBIterable<DasTypedObject>
    get() = SqlImplUtil.sqlChildren(this).filter(DasTypedObject::class.java)

  protected abstract fun createDasType(columns: JBIterable<DasTypedObject>): DasType

  override suspend fun DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType>.computeDasType(): DasType? {
    return createDasType(columns)
  }
}
