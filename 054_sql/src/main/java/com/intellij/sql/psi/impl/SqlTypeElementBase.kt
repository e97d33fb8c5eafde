package com.intellij.sql.psi.impl

import com.intellij.database.model.DataType
import com.intellij.database.model.properties.DataTypeFactory
import com.intellij.lang.ASTNode

/**
 * A type element typed through the deep-recursive evaluator; over 055's type element, which keeps its SqlType and
 * the type's text.
 */
abstract class SqlTypeElementBase(node: ASTNode) : SqlTypeElementImpl(node), SqlDasTypeAwareDeepRecursiveElement {
  /** The data type as written: the name and sizes of the element's display name. */
  protected fun parseDataType(): DataType = DataTypeFactory.of(displayName)
}
