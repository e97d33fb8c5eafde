package com.intellij.sql.inspections.dataflow.types

import com.intellij.codeInspection.dataFlow.rangeSet.LongRangeSet
import com.intellij.codeInspection.dataFlow.types.DfType
import com.intellij.psi.PsiElement
import com.intellij.sql.inspections.dataflow.SqlDfaCardinality
import com.intellij.sql.inspections.dataflow.SqlDfaColumn
import com.intellij.sql.inspections.dataflow.SqlDfaNullability
import java.math.BigDecimal

/**
 * What the data flow knows of an SQL value: its nullability, and for a data type its kind and value.
 * By default a type holds only itself and BOTTOM.
 */
interface SqlDfType : DfType {
  val nullability: SqlDfaNullability

  fun setNullability(nullability: SqlDfaNullability): DfType

  fun dropNullability(): DfType = setNullability(SqlDfaNullability.UNKNOWN)

  override fun isSuperType(other: DfType): Boolean = other == DfType.BOTTOM || this == other

  override fun join(other: DfType): DfType = when {
    isSuperType(other) -> this
    other.isSuperType(this) -> other
    else -> DfType.TOP
  }

  override fun meet(other: DfType): DfType = when {
    isSuperType(other) -> other
    other.isSuperType(this) -> this
    else -> DfType.BOTTOM
  }
}

/**
 * Values of one SQL data kind (its presentation names the kind). It holds the values of its kind whose nullability
 * it covers; a constant holds itself alone. Two types of one kind join to the kind with both nullabilities.
 */
interface SqlDfDataType : SqlDfType {
  /** This kind, of the nullability (a constant stays itself where NOT_NULL). */
  fun doSetNullability(nullability: SqlDfaNullability): DfType

  fun getTypePresentation(): String

  fun asString(): String = if (nullability == SqlDfaNullability.UNKNOWN) getTypePresentation() else "$nullability ${getTypePresentation()}"

  override fun setNullability(nullability: SqlDfaNullability): DfType =
    if (nullability == SqlDfaNullability.NULL) NULL else doSetNullability(nullability)

  fun sameKind(other: DfType): Boolean = other is SqlDfDataType && other.getTypePresentation() == getTypePresentation()

  fun covers(nullability: SqlDfaNullability): Boolean = this.nullability == SqlDfaNullability.UNKNOWN || this.nullability == nullability ||
                                                        this.nullability == SqlDfaNullability.NULLABLE && nullability != SqlDfaNullability.UNKNOWN

  override fun isSuperType(other: DfType): Boolean {
    if (other == DfType.BOTTOM || this == other) return true
    if (this is SqlDfConstantType) return false
    if (other == NULL) return covers(SqlDfaNullability.NULL)
    return sameKind(other) && covers((other as SqlDfType).nullability)
  }

  /** The kind joined with another of it, nullability aside. */
  fun joinKind(other: SqlDfDataType): DfType = doSetNullability(SqlDfaNullability.UNKNOWN)

  override fun join(other: DfType): DfType {
    if (isSuperType(other)) return this
    if (other.isSuperType(this)) return other
    if (other == NULL) return setNullability(nullability.unite(SqlDfaNullability.NULL))
    if (!sameKind(other)) return DfType.TOP
    return joinKind(other as SqlDfDataType).setNullability(nullability.unite(other.nullability))
  }

  override fun meet(other: DfType): DfType {
    if (other == DfType.TOP) return this
    if (isSuperType(other)) return other
    if (other.isSuperType(this)) return this
    if (other is SqlDfType && other !is SqlDfDataType) return other.meet(this)
    return DfType.BOTTOM
  }
}

/** A type of one value, never null. */
interface SqlDfConstantType : SqlDfDataType {
  val value: Any?

  override val nullability: SqlDfaNullability
    get() = SqlDfaNullability.NOT_NULL
}

/** The NULL value. */
class SqlDfNullConstantType : SqlDfType {
  override val nullability = SqlDfaNullability.NULL

  override fun setNullability(nullability: SqlDfaNullability): DfType = unknown(nullability)

  override fun join(other: DfType): DfType = if (other is SqlDfDataType || other == NOT_NULL) other.join(this) else super.join(other)

  override fun toString(): String = "null"
}

interface SqlDfBooleanType : SqlDfDataType

class SqlDfBooleanConstantType(override val value: Boolean) : SqlDfBooleanType, SqlDfConstantType {
  override fun doSetNullability(nullability: SqlDfaNullability) = if (nullability == SqlDfaNullability.NOT_NULL) this else booleanType(nullability)

  override fun getTypePresentation() = "boolean"

  override fun equals(other: Any?) = other is SqlDfBooleanConstantType && other.value == value

  override fun hashCode() = value.hashCode()

  override fun toString() = value.toString()
}

/**
 * Integral values within a range; the wide range is all that the declared data type holds. Ranges of one kind join
 * to the range covering both and meet to their common range.
 */
interface SqlDfIntegralType : SqlDfDataType {
  val range: LongRangeSet
  val wideRange: LongRangeSet?

  /** The kind over the range, of UNKNOWN nullability. */
  fun withRange(range: LongRangeSet): DfType

  override fun isSuperType(other: DfType): Boolean =
    super.isSuperType(other) && (other !is SqlDfIntegralType || this == other || range.contains(other.range))

  override fun joinKind(other: SqlDfDataType): DfType = withRange(range.join((other as SqlDfIntegralType).range))

  override fun meet(other: DfType): DfType {
    val result = super.meet(other)
    if (result != DfType.BOTTOM || !sameKind(other)) return result
    val nullability = nullability.intersect((other as SqlDfIntegralType).nullability) ?: return DfType.BOTTOM
    return withRange(range.meet(other.range)).setNullability(nullability)
  }
}

interface SqlDfIntType : SqlDfIntegralType {
  override fun withRange(range: LongRangeSet) = intRange(range, wideRange)

  override fun getTypePresentation() = "int"
}

interface SqlDfBigIntType : SqlDfIntegralType {
  override fun withRange(range: LongRangeSet) = bigintRange(range, wideRange)

  override fun getTypePresentation() = "bigint"
}

data class SqlDfIntRangeType(override val range: LongRangeSet,
                             override val wideRange: LongRangeSet? = null,
                             override val nullability: SqlDfaNullability = SqlDfaNullability.UNKNOWN) : SqlDfIntType {
  override fun doSetNullability(nullability: SqlDfaNullability) = copy(nullability = nullability)

  override fun toString() = asString() + " " + range
}

data class SqlDfIntConstantType(override val value: Int, override val wideRange: LongRangeSet? = null) : SqlDfIntType, SqlDfConstantType {
  override val range: LongRangeSet
    get() = LongRangeSet.point(value.toLong())

  override fun doSetNullability(nullability: SqlDfaNullability) =
    if (nullability == SqlDfaNullability.NOT_NULL) this else SqlDfIntRangeType(range, wideRange, nullability)

  override fun toString() = value.toString()
}

data class SqlDfBigIntRangeType(override val range: LongRangeSet,
                                override val wideRange: LongRangeSet? = null,
                                override val nullability: SqlDfaNullability = SqlDfaNullability.UNKNOWN) : SqlDfBigIntType {
  override fun doSetNullability(nullability: SqlDfaNullability) = copy(nullability = nullability)

  override fun toString() = asString() + " " + range
}

data class SqlDfBigIntConstantType(override val value: Long, override val wideRange: LongRangeSet? = null) : SqlDfBigIntType, SqlDfConstantType {
  override val range: LongRangeSet
    get() = LongRangeSet.point(value)

  override fun doSetNullability(nullability: SqlDfaNullability) =
    if (nullability == SqlDfaNullability.NOT_NULL) this else SqlDfBigIntRangeType(range, wideRange, nullability)

  override fun toString() = value.toString() + "L"
}

interface SqlDfFloatingPointType : SqlDfDataType

interface SqlDfRealType : SqlDfFloatingPointType

interface SqlDfDoubleType : SqlDfFloatingPointType

data class SqlDfRealConstantType(override val value: Float) : SqlDfRealType, SqlDfConstantType {
  override fun doSetNullability(nullability: SqlDfaNullability) = if (nullability == SqlDfaNullability.NOT_NULL) this else realType(nullability)

  override fun getTypePresentation() = "real"

  override fun toString() = value.toString() + "f"
}

data class SqlDfDoubleConstantType(override val value: Double) : SqlDfDoubleType, SqlDfConstantType {
  override fun doSetNullability(nullability: SqlDfaNullability) = if (nullability == SqlDfaNullability.NOT_NULL) this else doubleType(nullability)

  override fun getTypePresentation() = "double"

  override fun toString() = value.toString()
}

interface SqlDfNumericType : SqlDfDataType

data class SqlDfNumericConstantType(override val value: BigDecimal) : SqlDfNumericType, SqlDfConstantType {
  override fun doSetNullability(nullability: SqlDfaNullability) = if (nullability == SqlDfaNullability.NOT_NULL) this else numericType(nullability)

  override fun getTypePresentation() = "numeric"

  override fun toString() = value.toPlainString()
}

interface SqlDfTextType : SqlDfDataType

data class SqlDfTextConstantType(override val value: String) : SqlDfTextType, SqlDfConstantType {
  override fun doSetNullability(nullability: SqlDfaNullability) = if (nullability == SqlDfaNullability.NOT_NULL) this else textType(nullability)

  override fun getTypePresentation() = "text"

  override fun toString() = "'$value'"
}

/**
 * Rows of columns, each with what is known of its values, and how many rows there are. A table is a value, never null.
 */
interface SqlDfTableType : SqlDfType {
  val columns: List<SqlDfaColumn>

  val cardinality: SqlDfaCardinality

  override val nullability: SqlDfaNullability
    get() = SqlDfaNullability.NOT_NULL

  override fun setNullability(nullability: SqlDfaNullability): DfType = this

  fun setCardinality(cardinality: SqlDfaCardinality): SqlDfTableType

  /** The columns of the elements given take the nullability. */
  fun setNullability(columns: List<PsiElement>, nullability: SqlDfaNullability): SqlDfTableType

  /** The table of the columns of the elements given. */
  fun subtract(elements: List<PsiElement>): SqlDfTableType

  /** This table's columns, then the other's. */
  fun add(other: SqlDfTableType): SqlDfTableType

  fun getColumn(element: PsiElement): SqlDfaColumn? = columns.firstOrNull { it.element == element }
}
