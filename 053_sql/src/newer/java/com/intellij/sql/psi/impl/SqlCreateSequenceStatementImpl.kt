/*
 * Presents a statement node as a table in the database model, built from either a syntax node or a
 * stub. Most model answers are fixed: it is its own model object, never a system object, and has
 * no column attributes. Only temporariness is read from the tree. The type declared in an AS
 * clause is also exposed.
 */
package com.intellij.sql.psi.impl

import com.intellij.database.model.DasColumn
import com.intellij.database.model.DasTable
import com.intellij.database.model.PsiTable
import com.intellij.database.symbols.DasTableSymbol
import com.intellij.database.util.DasUtil
import com.intellij.lang.ASTNode
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.psi.util.childrenSequence
import com.intellij.psi.util.elementType
import com.intellij.sql.psi.SqlClause
import com.intellij.sql.psi.SqlCommonKeywords
import com.intellij.sql.psi.SqlCreateStatement
import com.intellij.sql.psi.SqlTypeElement
import com.intellij.sql.psi.stubs.SqlStubbedDefinitionImpl
import com.intellij.sql.psi.stubs.elementStubs.SqlNamedElementStub

open class SqlCreateSequenceStatementImpl : SqlStubbedDefinitionImpl<SqlNamedElementStub<*>>, SqlCreateStatement, PsiTable, DasTableSymbol {
  constructor(node: ASTNode) : super(node)
  constructor(stub: SqlNamedElementStub<*>?) : super(stub)

  /**
   * The statement is itself the DasTable, through PsiTable, so no separate model object is built.
   */
  override fun getDasObject(): DasTable {
    return this
  }

  override fun isSystem(): Boolean {
    return false
  }

  override fun isTemporary(): Boolean {
    // Only direct children are checked against the temp keyword set.
    return findChildByType(SqlCommonKeywords.SQL_TEMP_KEYWORDS) != null
  }

  override fun getColumnAttrs(columnInfo: DasColumn?): Set<DasColumn.Attribute?> {
    return DasUtil.NO_ATTRS
  }

  // Type element of the first clause that starts with AS
  val declaredTypeElement: SqlTypeElement?
    get() {
      // Only direct child clauses are scanned, and AS must be a clause's first child. If no such
      // clause or type element exists, the result is null.
      return childrenSequence
        .filterIsInstance<SqlClause>()
        .firstOrNull { c: SqlClause -> c.firstChild?.elementType == SqlCommonKeywords.SQL_AS }
        ?.let { clause: SqlClause ->
          PsiTreeUtil.getChildOfType(
            clause,
            SqlTypeElement::class.java
          ) as SqlTypeElement?
        }
    }
}
