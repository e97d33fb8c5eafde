/*
 * Works out the type a collection literal (map, collection, tuple or table-like) is expected to
 * have from where it sits in the tree, and uses that type to resolve names written inside it. The
 * expectedType getter steps over an optional enclosing set assignment to the real parent. Nested
 * literals ask the parent literal's expectedType, literals in a parenthesized value list map their
 * position to a target column, and set clauses and binary expressions take the type of their left
 * side. processDeclarations offers the columns of a table-typed expectation only to places inside
 * this literal. getMapLiteralType builds a table type with one column per entry.
 */
package com.intellij.sql.psi.impl

import com.intellij.database.types.DasCollectionType
import com.intellij.database.types.DasMapType
import com.intellij.database.types.DasTupleType
import com.intellij.database.types.DasType
import com.intellij.database.types.DasTypeModifier
import com.intellij.database.types.DasTypeSystemBase
import com.intellij.database.types.unwrap
import com.intellij.psi.PsiElement
import com.intellij.psi.ResolveState
import com.intellij.psi.tree.IElementType
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.sql.psi.SqlBinaryExpression
import com.intellij.sql.psi.SqlDasTypeAwareElement
import com.intellij.sql.psi.SqlDmlInstruction
import com.intellij.sql.psi.SqlExpression
import com.intellij.sql.psi.SqlParenthesizedExpression
import com.intellij.sql.psi.SqlScopeProcessor
import com.intellij.sql.psi.SqlSetAssignment
import com.intellij.sql.psi.SqlSetClause
import com.intellij.sql.psi.SqlTableType
import com.intellij.sql.symbols.DasSymbolUtil
import kotlin.DeepRecursiveScope

open class SqlCollectionLiteralExpressionImpl(elementType: IElementType) : SqlLiteralExpressionImpl(elementType) {

  override fun processDeclarations(processor: SqlScopeProcessor, state: ResolveState, lastParent: PsiElement?, place: PsiElement): Boolean {
    // Returning true lets resolution go on when the place lies outside this literal.
    if (!isParentOf(place)) return true

    // Only a table-typed expectation contributes declarations; any other or unknown type offers
    // nothing and lets the search continue.
    return (unwrap(expectedType) as? SqlTableType)?.let { SqlImplUtil.processDeclarationsInType(it, processor, state, place) } ?: true
  }

  // offers the symbols of the entry keys of this literal to the processor
  protected fun resolveKeyToSelf(processor: SqlScopeProcessor, state: ResolveState): Boolean {
    for (assignment in PsiTreeUtil.getChildrenOfTypeAsList(this, SqlSetAssignment::class.java)) {
      val symbol = DasSymbolUtil.getSymbolByPsi(assignment.lValue)
      if (symbol != null) {
        // A false from the processor stops the walk and is passed up unchanged.
        if (!processor.execute(symbol, state)) return false
      }
    }
    return true
  }

  protected open val expectedType: DasType
    get() {
      val parent = parent
      // Remembering the entry lets a nested lookup tell whether this literal is that entry's key
      // or its value.
      val setAssignment: SqlSetAssignment?
      var p: PsiElement?
      if (parent is SqlSetAssignment) {
        setAssignment = parent
        p = setAssignment.parent
      }
      else {
        setAssignment = null
        p = parent
      }
      if (p is SqlCollectionLiteralExpressionImpl) {
        // This recurses through the parent literal's own expectedType, so each nesting level adds
        // one call.
        return getExpectedTypeInCollectionLiteral(p, setAssignment)
      }
      else if (p is SqlParenthesizedExpression) {
        val colName = getExpectedTypeNameInParenExpr()
        // With no column name found, control falls through to UNKNOWN below.
        if (colName != null) return getExpectedTypeInDmlInstruction(colName)
      }
      else if (p is SqlSetClause && setAssignment != null) {
        val lValue = setAssignment.lValue
        return if (lValue is SqlExpression) lValue.dasType else DasTypeSystemBase.UNKNOWN
      }
      else if (p is SqlBinaryExpression) {
        val lOperand = p.lOperand
        return lOperand.dasType
      }
      return DasTypeSystemBase.UNKNOWN
    }

  private fun getExpectedTypeInCollectionLiteral(parent: SqlCollectionLiteralExpressionImpl, setAssignment: SqlSetAssignment?): DasType {
    val parentLiteralType = unwrap(parent.expectedType)
    when (parentLiteralType) {
      is DasMapType -> {
        // Only a literal that is an entry's value gets valueType; keys and bare elements get
        // keyType, e.g. in a map of text to list, a value literal expects the list type.
        return if (setAssignment != null && setAssignment.lValue !== this) parentLiteralType.valueType else parentLiteralType.keyType
      }
      is DasCollectionType -> return parentLiteralType.innerType
      is DasTupleType -> {
        val expressions = PsiTreeUtil.getChildrenOfTypeAsList(parent, SqlExpression::class.java)
        val index = expressions.indexOf(this)
        // The index counts only expression children, so a third element in a two-argument tuple
        // gets UNKNOWN.
        if (index >= 0) return parentLiteralType.arguments.getOrElse(index) { DasTypeSystemBase.UNKNOWN }
      }
      is SqlTableType -> {
        // Outside an entry, the literal's own name is used as the column name.
        val columnName = if (setAssignment == null) getName() else setAssignment.lValue.name
        return if (columnName == null) DasTypeSystemBase.UNKNOWN else getExpectedType(parentLiteralType, columnName)
      }
    }
    return DasTypeSystemBase.UNKNOWN
  }

  private fun getExpectedTypeInDmlInstruction(columnName: String): DasType {
    // Strict lookup skips this element and searches only its ancestors.
    val instruction = PsiTreeUtil.getParentOfType(this, SqlDmlInstructionImpl::class.java, true) ?: return DasTypeSystemBase.UNKNOWN
    val tableType = instruction.targetType ?: return DasTypeSystemBase.UNKNOWN
    return getExpectedType(tableType, columnName)
  }

  private fun getExpectedTypeNameInParenExpr(): String? {
    val expressions = SqlValuesParameterInfoUtils.findExpressions(this) ?: return null
    // The literal's start offset is used as the caret position, so the index found is the slot
    // this literal occupies.
    val caretPos = this.startOffset
    val colIndex = SqlValuesParameterInfoUtils.getCurrentParameterIndex(expressions, caretPos)
    val instruction = PsiTreeUtil.getParentOfType(this, SqlDmlInstruction::class.java, true) ?: return null
    // A negative index means no slot matched.
    if (colIndex < 0) return null
    val tableType = instruction.targetType
    // A value past the target's columns, such as a fourth value for a three-column table, yields
    // null.
    return if (colIndex < tableType.columnCount ) tableType.getColumnName(colIndex) else null
  }

  // place is a direct child of this literal or the key of one of its entries
  protected fun isParentOf(place: PsiElement): Boolean {
    val lastParent = place.parent
    return if (lastParent is SqlSetAssignment) lastParent.parent === this && lastParent.lValue === place
    else lastParent === this
  }

  protected suspend fun DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType>.getMapLiteralType(): SqlTableType {
    val columns = ArrayList<SqlImplUtil.Column>()
    val mapElements: List<SqlSetAssignment> = PsiTreeUtil.getChildrenOfTypeAsList(this@SqlCollectionLiteralExpressionImpl,
                                                                                     SqlSetAssignment::class.java)
    // With no entries, the empty table type is returned and createType is never called.
    if (mapElements.isEmpty()) return SqlTableTypeBase.Empty()
    for (element in mapElements) {
      val exp = element.rValue
      val type: DasType
      if (exp is SqlExpression) {
        val elem = exp as SqlDasTypeAwareElement
        // nestedDasType evaluates through the deep-recursive scope, which keeps deeply nested
        // literals off the call stack.
        type = nestedDasType(elem) ?: DasTypeSystemBase.UNKNOWN
      }
      else {
        type = DasTypeSystemBase.UNKNOWN
      }
      val col = element.lValue
      // Each key becomes a column with its own name, and duplicate keys give duplicate columns.
      columns.add(SqlImplUtil.Column(col.name, type, col, null))
    }
    return SqlImplUtil.createType(null, ":", columns, this@SqlCollectionLiteralExpressionImpl)
  }

  companion object {
    private fun unwrap(type: DasType): DasType {
      val unwrapped = type.unwrap()
      // Modifiers are stripped repeatedly, so a modifier wrapping another modifier around a map
      // yields the map.
      if (unwrapped is DasTypeModifier) return unwrap(unwrapped.innerType)
      return unwrapped
    }

    private fun getExpectedType(parentType: SqlTableType, columnName: String): DasType {
      // The first column whose name matches exactly is used, with case-sensitive comparison.
      for (i in 0 until parentType.columnCount) {
        if (columnName == parentType.getColumnName(i)) {
          return parentType.getColumnDasType(i)
        }
      }
      return DasTypeSystemBase.UNKNOWN
    }
  }
}
