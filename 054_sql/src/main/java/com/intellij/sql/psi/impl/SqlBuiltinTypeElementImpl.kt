/*
 * Turns a built-in SQL type reference into a type object from the dialect's type system, then
 * fills in the numeric attributes written in the source. The type is first built from the parsed
 * data type and its category. It is then refined by which attribute interface it implements:
 * length with units, length, precision and scale, or scale alone. Each refinement reads numeric
 * literals, integer tokens or an asterisk from the element's children, in order, and parses them
 * through a shared helper with per-attribute defaults. Subclasses can change the base parsing, the
 * refinement and the length unit.
 */
package com.intellij.sql.psi.impl

import com.intellij.lang.ASTNode
import com.intellij.database.model.LengthUnit
import com.intellij.database.types.DasBuiltinType
import com.intellij.database.types.DasBuiltinTypeWithLength
import com.intellij.database.types.DasBuiltinTypeWithLengthUnits
import com.intellij.database.types.DasBuiltinTypeWithPrecision
import com.intellij.database.types.DasBuiltinTypeWithScale
import com.intellij.database.types.DasDataBuiltinType
import com.intellij.database.types.DasSimpleBuiltinTypeClass
import com.intellij.database.types.DasType
import com.intellij.database.types.DasTypeSystemBase
import com.intellij.openapi.util.text.StringUtil
import com.intellij.psi.PsiElement
import com.intellij.psi.tree.IElementType
import com.intellij.psi.util.elementType
import com.intellij.sql.psi.SqlCommonTokens
import com.intellij.sql.psi.SqlCompositeElementTypes
import com.intellij.sql.psi.SqlTokens

import kotlin.jvm.JvmStatic

open class SqlBuiltinTypeElementImpl(node: ASTNode) : SqlTypeElementBase(node) {
  /**
   * With no anchor, searches this element's direct SQL children; with one, searches the siblings
   * after it. Returns the first numeric literal, integer token or asterisk, or null if there is
   * none.
   */
  protected fun getIntAttributePsi(after: PsiElement?): PsiElement? {
    val elements = if (after != null) SqlImplUtil.siblings(after).skip(1) else SqlImplUtil.sqlChildren(this)
    return elements.filter { it.elementType == SqlCompositeElementTypes.SQL_NUMERIC_LITERAL
                             || it.elementType == SqlTokens.SQL_INTEGER_TOKEN
                             || it.elementType == SqlCommonTokens.SQL_ASTERISK }.firstOrNull()
  }

  /**
   * Parses the first numeric child, giving -1 when it is absent or unparsable.
   */
  protected val intAttribute: Int
    get() {
      val intAttributePsi = getIntAttributePsi(null)
      return parseIntAttribute(intAttributePsi, -1)
    }

  /**
   * For NUMERIC(10, 2), precision is 10 and the scale search starts after the 10, giving 2.
   * NUMERIC(10) gets scale 0. With no numbers, the type is returned unchanged.
   */
  private fun adjustTypeWithPrecision(dasType: DasBuiltinTypeWithPrecision<*>): DasBuiltinTypeWithPrecision<*> {
    val precisionPsi = getIntAttributePsi(null) ?: return dasType
    val precision = parseIntAttribute(precisionPsi, -1)
    val scalePsi = getIntAttributePsi(precisionPsi)
    val scale = parseIntAttribute(scalePsi, 0)

    return dasType.copy(precision, scale)
  }

  private fun adjustTypeWithScale(dasType: DasBuiltinTypeWithScale<*>): DasBuiltinTypeWithScale<*> {
    val scalePsi = getIntAttributePsi(null) ?: return dasType
    val scale = parseIntAttribute(scalePsi, 0)

    return dasType.copy(scale)
  }

  /**
   * Unlike precision and scale, a missing number is passed through as length -1 instead of keeping
   * the type as it is.
   */
  private fun adjustTypeWithLength(dasType: DasBuiltinTypeWithLength<*>): DasBuiltinTypeWithLength<*> {
    return dasType.copy(intAttribute)
  }

  /**
   * The third argument is true only when a unit other than NONE is present, which here requires an
   * override of getLengthUnit.
   */
  private fun adjustTypeWithLengthUnits(dasType: DasBuiltinTypeWithLengthUnits<*>): DasBuiltinTypeWithLengthUnits<*> {
    val length = intAttribute
    val unit = getLengthUnit()
    return dasType.copy(length, unit, unit != LengthUnit.NONE)
  }

  protected open fun getLengthUnit(): LengthUnit {
    return LengthUnit.NONE
  }

  protected open fun parseBuiltinTypeBase(): DasType? {
    val dataType = parseDataType()
    val category = sqlDialect.typeSystem.getTypeCategory(dataType)
    val name = dataType.typeName
    return DasDataBuiltinType.of(DasSimpleBuiltinTypeClass.of(name, category), dataType)
  }

  /**
   * The first matching branch wins, so a type that matches more than one interface takes the
   * earlier refinement.
   */
  protected open fun adjustType(dasType: DasBuiltinType<*>): DasBuiltinType<*> {
    return when (dasType) {
      is DasBuiltinTypeWithLengthUnits<*> -> adjustTypeWithLengthUnits(dasType)
      is DasBuiltinTypeWithLength<*> -> adjustTypeWithLength(dasType)
      is DasBuiltinTypeWithPrecision<*> -> adjustTypeWithPrecision(dasType)
      is DasBuiltinTypeWithScale<*> -> adjustTypeWithScale(dasType)
      else -> dasType
    }
  }

  /**
   * A null base type becomes UNKNOWN, and a type that is not built-in is returned without
   * refinement.
   */
  override suspend fun DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType>.computeDasType(): DasType? {
    val type = parseBuiltinTypeBase() ?: return DasTypeSystemBase.UNKNOWN
    if (type !is DasBuiltinType<*>) return type
    return adjustType(type)
  }

  companion object {
    @JvmStatic
    protected fun parseIntAttribute(attributePsi: PsiElement?, defaultValue: Int): Int {
      if (attributePsi == null) return defaultValue
      val text = attributePsi.getText()
      // "*" means the largest allowed value
      return if (text == "*") Int.MAX_VALUE - 1 else StringUtil.parseInt(text, defaultValue)
    }
  }
}
