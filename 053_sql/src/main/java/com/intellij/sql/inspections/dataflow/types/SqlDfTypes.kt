/*
 * Builds the data-flow type values that SQL inspections reason with, and converts between them.
 * Nullability-only singletons (NOT_NULL, NULLABLE, NULL) sit beside boolean, integer-range,
 * floating, numeric, text and table types, and constant() turns raw values into them. typedObject
 * maps a column's database type through per-dbms name tables (Postgres, MySQL, Microsoft) and then
 * applies the column's nullability. The tryCastTo* extensions model implicit conversions per
 * dialect and return null wherever no conversion is modeled; the DfType-level dispatchers chain
 * through intermediate kinds (boolean via integral, text via floating). balanceTypes picks a
 * common type for two operands by checking kinds in a fixed priority order and casting both sides.
 */
package com.intellij.sql.inspections.dataflow.types

import com.intellij.codeInspection.dataFlow.rangeSet.LongRangeSet
import com.intellij.codeInspection.dataFlow.rangeSet.LongRangeType
import com.intellij.codeInspection.dataFlow.types.DfType
import com.intellij.codeInspection.dataFlow.value.RelationType
import com.intellij.database.model.DataType
import com.intellij.database.types.DasBuiltinType
import com.intellij.database.types.DasType
import com.intellij.database.types.DasTypeCategory
import com.intellij.database.types.DasTypeReference
import com.intellij.database.types.DasTypeSystem
import com.intellij.database.types.DasTypeSystemBase
import com.intellij.database.types.`is`
import com.intellij.psi.PsiElement
import com.intellij.sql.SqlUtilFun
import com.intellij.sql.dialects.SqlLanguageDialectEx
import com.intellij.sql.inspections.dataflow.BIGINT_RANGE
import com.intellij.sql.inspections.dataflow.BIT_RANGE
import com.intellij.sql.inspections.dataflow.INT_RANGE
import com.intellij.sql.inspections.dataflow.MEDIUMINT_RANGE
import com.intellij.sql.inspections.dataflow.SMALLINT_RANGE
import com.intellij.sql.inspections.dataflow.SqlDfaCardinality
import com.intellij.sql.inspections.dataflow.SqlDfaColumn
import com.intellij.sql.inspections.dataflow.SqlDfaNullability
import com.intellij.sql.inspections.dataflow.TINYINT_RANGE
import com.intellij.sql.inspections.dataflow.UNSIGNED_INT_RANGE
import com.intellij.sql.inspections.dataflow.UNSIGNED_MEDIUMINT_RANGE
import com.intellij.sql.inspections.dataflow.UNSIGNED_SMALLINT_RANGE
import com.intellij.sql.inspections.dataflow.UNSIGNED_TINYINT_RANGE
import com.intellij.sql.inspections.dataflow.getRangeByBits
import com.intellij.sql.inspections.dataflow.parseBigInt
import com.intellij.sql.inspections.dataflow.parseBoolean
import com.intellij.sql.inspections.dataflow.parseDouble
import com.intellij.sql.inspections.dataflow.parseInt
import com.intellij.sql.inspections.dataflow.parseNumeric
import com.intellij.sql.inspections.dataflow.parseReal
import com.intellij.sql.psi.SqlTableType
import java.math.BigDecimal

/**
 * Type that carries only the fact "not null" and no value information; it sits between NULLABLE
 * above and NOT_NULL-typed values below.
 */
val NOT_NULL: SqlDfType = object : SqlDfType {
  override val nullability = SqlDfaNullability.NOT_NULL

  // Accepts any SqlDfType whose nullability is NOT_NULL, whatever value it carries.
  override fun isSuperType(other: DfType): Boolean {
    return other is SqlDfType && other.nullability == SqlDfaNullability.NOT_NULL
  }

  // BOTTOM is the identity and TOP absorbs, and any non-SQL type widens to TOP. Joining with a
  // null or nullable value gives NULLABLE, and joining with a value of unknown nullability gives
  // TOP. Joining with another not-null type gives this, because the value information is dropped.
  override fun join(other: DfType): DfType {
    if (other == DfType.BOTTOM) return this
    if (other == DfType.TOP) return other
    if (other !is SqlDfType) return DfType.TOP
    return when (other.nullability) {
      SqlDfaNullability.NULL, SqlDfaNullability.NULLABLE -> NULLABLE
      SqlDfaNullability.UNKNOWN -> DfType.TOP
      else -> this
    }
  }

  // Returns null when the union cannot be expressed exactly, for example with a type of unknown
  // nullability. NULL joins exactly to NULLABLE, since NOT_NULL plus NULL covers exactly "maybe
  // null".
  override fun tryJoinExactly(other: DfType): DfType? {
    if (other == DfType.BOTTOM) return this
    if (other == DfType.TOP) return other
    if (other == NULLABLE) return other
    if (other == NULL) return NULLABLE
    return if (other.isNotNull) this else null
  }

  // Any not-null type is already at least as narrow, so it is kept. A type of unknown nullability
  // is narrowed to not-null. The remaining case is a null-typed value, which cannot also be not
  // null, so the result is BOTTOM.
  override fun meet(other: DfType): DfType {
    if (other == DfType.TOP || other == NULLABLE) return this
    return when {
      other.isNotNull -> other
      // Routes through the DfType extension, which turns a SqlDfType into its not-null form and
      // returns other non-SQL types unchanged.
      other.nullability() == SqlDfaNullability.UNKNOWN -> other.setNullability(SqlDfaNullability.NOT_NULL)
      else -> DfType.BOTTOM
    }
  }

  // Relations add nothing to a type that only knows non-nullness, so every relation maps back to
  // this.
  override fun fromRelation(relationType: RelationType): DfType {
    return this
  }

  // UNKNOWN nullability leaves no information at all, hence TOP.
  override fun setNullability(nullability: SqlDfaNullability): DfType {
    return when (nullability) {
      SqlDfaNullability.NOT_NULL -> this
      SqlDfaNullability.NULLABLE -> NULLABLE
      SqlDfaNullability.NULL -> NULL
      else -> DfType.TOP
    }
  }

  // The complement of "not null" is exactly the null constant.
  override fun tryNegate(): DfType? {
    return NULL
  }

  // Nullability is the only thing this type knows, so removing it leaves TOP.
  override fun dropNullability(): DfType {
    return DfType.TOP
  }

  // Prints the nullability followed by TOP's own string form.
  override fun toString(): String {
    return nullability.toString() + " " + DfType.TOP
  }
}

/**
 * Type that says only "may be null", carrying no value information; join and setNullability rely
 * on it to stand for NULL-or-not-null.
 */
val NULLABLE: SqlDfType = object : SqlDfType {
  override val nullability = SqlDfaNullability.NULLABLE

  // Covers every SqlDfType except those whose nullability is UNKNOWN, because those may also be
  // something other than an SQL value.
  override fun isSuperType(other: DfType): Boolean {
    return other is SqlDfType && other.nullability != SqlDfaNullability.UNKNOWN
  }

  override fun join(other: DfType): DfType {
    if (other == DfType.BOTTOM) return this
    if (other == DfType.TOP) return other
    // Non-SQL types report UNKNOWN through nullability(), so they also widen the join to TOP.
    if (other.nullability() == SqlDfaNullability.UNKNOWN) return DfType.TOP
    return this
  }

  // Exact only against SQL types with a known nullability; anything else returns null so the
  // caller falls back to an inexact join.
  override fun tryJoinExactly(other: DfType): DfType? {
    if (other == DfType.BOTTOM) return this
    if (other == DfType.TOP) return other
    if (other !is SqlDfType) {
      return null
    }
    return if (other.nullability != SqlDfaNullability.UNKNOWN) this else null
  }

  // A nullable constraint narrows nothing except unknown nullability, so other types pass through
  // unchanged. An unknown-nullability SQL type gains NULLABLE.
  override fun meet(other: DfType): DfType {
    if (other == DfType.TOP) return this
    if (other is SqlDfType) {
      if (other.nullability == SqlDfaNullability.UNKNOWN) return other.setNullability(SqlDfaNullability.NULLABLE)
    }
    return other
  }

  override fun fromRelation(relationType: RelationType): DfType {
    return this
  }

  // Returns BOTTOM, unlike NOT_NULL, whose negation is NULL.
  override fun tryNegate(): DfType {
    return DfType.BOTTOM
  }

  // Mirrors NOT_NULL.setNullability, with UNKNOWN again collapsing to TOP.
  override fun setNullability(nullability: SqlDfaNullability): DfType {
    return when (nullability) {
      SqlDfaNullability.NULLABLE -> this
      SqlDfaNullability.NOT_NULL -> NOT_NULL
      SqlDfaNullability.NULL -> NULL
      else -> DfType.TOP
    }
  }

  override fun dropNullability(): DfType {
    return DfType.TOP
  }

  override fun toString(): String {
    return nullability.toString() + " " + DfType.TOP
  }
}

/**
 * Returns Nullability of the DfType
 * DfType is represented as Nullability {NULL | NOT NULL | NULLABLE | UNKNOWN}
 */
fun DfType.nullability(): SqlDfaNullability {
  // Every non-SQL type, including TOP and BOTTOM, reports UNKNOWN.
  return if (this is SqlDfType) this.nullability else SqlDfaNullability.UNKNOWN
}

/**
 * TOP is turned into the matching nullability-only singleton, so TOP.setNullability(NOT_NULL)
 * gives NOT_NULL. Non-SQL types other than TOP come back unchanged, because they cannot carry
 * nullability.
 */
fun DfType.setNullability(nullability: SqlDfaNullability): DfType {
  return if (this == DfType.TOP) {
    unknown(nullability)
  } else if (this is SqlDfType) {
    this.setNullability(nullability)
  } else this
}

/**
 * Non-SQL types have no nullability to drop and are returned as they are.
 */
fun DfType.dropNullability(): DfType {
  return if (this is SqlDfType) this.dropNullability() else this
}

fun DfType.setNullable(): DfType {
  return setNullability(SqlDfaNullability.NULLABLE)
}

fun DfType.setNotNull(): DfType {
  return setNullability(SqlDfaNullability.NOT_NULL)
}

/**
 * Also true for the NULL constant, so callers testing "could be null" need only this property.
 */
val DfType.isNullable: Boolean
  get() = isNull || nullability() == SqlDfaNullability.NULLABLE

val DfType.isNull: Boolean
  get() = nullability() == SqlDfaNullability.NULL

val DfType.isNotNull: Boolean
  get() = nullability() == SqlDfaNullability.NOT_NULL

/**
 * Shared null-constant instance; balanceTypes compares against it with ==.
 */
val NULL = SqlDfNullConstantType()

/**
 * Boolean type with no nullability information, used as the base that casts copy nullability onto.
 */
val BOOLEAN = booleanType(SqlDfaNullability.UNKNOWN)

/**
 * Each call creates a new anonymous instance. equals compares the class and the nullability, so
 * two calls with the same nullability are equal even though they are distinct objects.
 */
fun booleanType(nullability: SqlDfaNullability): SqlDfBooleanType = object : SqlDfBooleanType {

  override val nullability: SqlDfaNullability
    get() = nullability

  // Nullability changes produce a fresh instance instead of mutating this one.
  override fun doSetNullability(nullability: SqlDfaNullability) = booleanType(nullability)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as SqlDfBooleanType

    return nullability == other.nullability
  }

  // Hash depends only on nullability, matching equals.
  override fun hashCode(): Int = 10714871 + nullability.hashCode()

  override fun toString() = asString()

  override fun getTypePresentation() = "boolean"
}

val TRUE = SqlDfBooleanConstantType(true)

val FALSE = SqlDfBooleanConstantType(false)

/**
 * Always returns the shared TRUE or FALSE instance.
 */
fun booleanValue(value: Boolean): SqlDfBooleanConstantType = if (value) TRUE else FALSE

/**
 * Built with the constructor because intRange maps INT_RANGE back to INT itself.
 */
val INT = SqlDfIntRangeType(INT_RANGE)

// wideRange - range of all values defined by data type.

val BIT = intRange(BIT_RANGE)

/**
 * These are declared as DfType because intRange may return a constant type or BOTTOM instead of a
 * range type.
 */
val TINYINT = intRange(TINYINT_RANGE)

val UNSIGNED_TINYINT = intRange(UNSIGNED_TINYINT_RANGE)

val SMALLINT = intRange(SMALLINT_RANGE)

val UNSIGNED_SMALLINT = intRange(UNSIGNED_SMALLINT_RANGE)

val MEDIUMINT = intRange(MEDIUMINT_RANGE)

val UNSIGNED_MEDIUMINT = intRange(UNSIGNED_MEDIUMINT_RANGE)

/**
 * The full int range reuses INT, an empty range becomes BOTTOM, and a single-value range becomes
 * an int constant. Math.toIntExact throws ArithmeticException if that value does not fit in Int.
 * Example: a range holding only 5 gives intValue(5).
 */
fun intRange(range: LongRangeSet): DfType = when {
  range == INT_RANGE -> INT
  range.isEmpty -> DfType.BOTTOM
  else -> range.constantValue?.let { intValue(Math.toIntExact(it)) } ?: SqlDfIntRangeType(range, null)
}

/**
 * wideRange is the range of every value the declared type allows. When it is absent, empty, or
 * equal to the range, the one-argument form is used. Otherwise it is kept on the result: a TINYINT
 * narrowed to 3 becomes SqlDfIntConstantType(3, TINYINT_RANGE).
 */
fun intRange(range: LongRangeSet, wideRange: LongRangeSet?): DfType = when {
  wideRange == null || wideRange == range || wideRange.isEmpty -> intRange(range)
  range.isEmpty -> DfType.BOTTOM
  else -> range.constantValue?.let { SqlDfIntConstantType(Math.toIntExact(it), wideRange) } ?: SqlDfIntRangeType(range, wideRange)
}

/**
 * Intersects with INT_RANGE first, so values outside Int are dropped. A range lying wholly outside
 * becomes empty and yields BOTTOM.
 */
fun intRangeClamped(range: LongRangeSet): DfType {
  return intRange(range.meet(INT_RANGE))
}

fun intValue(value: Int) = SqlDfIntConstantType(value)

/**
 * Modeled with the 64-bit bigint family, not the int family.
 */
val UNSIGNED_INT = bigintRange(UNSIGNED_INT_RANGE)

/**
 * Built with the constructor because bigintRange maps BIGINT_RANGE back to BIGINT itself.
 */
val BIGINT = SqlDfBigIntRangeType(BIGINT_RANGE)

/**
 * Same cases as intRange but on Long, so a single value never needs an exact Int conversion.
 */
fun bigintRange(range: LongRangeSet): DfType = when {
  range == BIGINT_RANGE -> BIGINT
  range.isEmpty -> DfType.BOTTOM
  else -> range.constantValue?.toLong()?.let { bigintValue(it) } ?: SqlDfBigIntRangeType(range, null)
}

/**
 * Same wideRange rules as the int overload, producing bigint constants or bigint ranges.
 */
fun bigintRange(range: LongRangeSet, wideRange: LongRangeSet?): DfType = when {
  wideRange == null || wideRange == range || wideRange.isEmpty -> bigintRange(range)
  range.isEmpty -> DfType.BOTTOM
  else -> range.constantValue?.toLong()?.let { SqlDfBigIntConstantType(it, wideRange) } ?: SqlDfBigIntRangeType(range, wideRange)
}

/**
 * Make range DfType of given range type (int32/int64)
 */
fun range(range: LongRangeSet, wideRange: LongRangeSet?, lrType: LongRangeType): DfType = when (lrType) {
  // INT32 selects the int family and INT64 the bigint family; any other LongRangeType throws
  // IllegalStateException.
  LongRangeType.INT32 -> intRange(range, wideRange)
  LongRangeType.INT64 ->
    bigintRange(range, wideRange)

  else -> throw IllegalStateException("Unexpected value: $lrType")
}

fun bigintValue(value: Long) = SqlDfBigIntConstantType(value)

/**
 * Only INT32 is clamped, to INT_RANGE; INT64 ranges are used unchanged.
 */
fun rangeClamped(range: LongRangeSet, lrType: LongRangeType): DfType = when (lrType) {
  LongRangeType.INT32 -> intRangeClamped(range)
  LongRangeType.INT64 -> bigintRange(range)
  else -> throw IllegalStateException("Unexpected value: $lrType")
}

fun realValue(value: Float) = SqlDfRealConstantType(value)

/**
 * Equality and hashing depend only on nullability, as with booleanType.
 */
fun realType(nullability: SqlDfaNullability): SqlDfRealType = object : SqlDfRealType {

  override val nullability = nullability

  override fun doSetNullability(nullability: SqlDfaNullability) = realType(nullability)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as SqlDfRealType

    if (nullability != other.nullability) return false

    return true
  }

  override fun hashCode(): Int {
    return 16580722 + nullability.hashCode()
  }

  override fun getTypePresentation(): String = "real"
}

val REAL = realType(SqlDfaNullability.UNKNOWN)

fun doubleValue(value: Double) = SqlDfDoubleConstantType(value)

/**
 * Same pattern as realType, with its own hash base and a toString via asString.
 */
fun doubleType(nullability: SqlDfaNullability): SqlDfDoubleType = object : SqlDfDoubleType {

  override val nullability = nullability

  override fun doSetNullability(nullability: SqlDfaNullability) = doubleType(nullability)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as SqlDfDoubleType

    if (nullability != other.nullability) return false

    return true
  }

  override fun hashCode(): Int {
    return 26763912 + nullability.hashCode()
  }

  override fun toString(): String = asString()

  override fun getTypePresentation(): String = "double"
}

val DOUBLE = doubleType(SqlDfaNullability.UNKNOWN)

fun numericValue(value: BigDecimal) = SqlDfNumericConstantType(value)

/**
 * Same pattern as realType; BigDecimal constants are represented by SqlDfNumericConstantType
 * instead.
 */
fun numericType(nullability: SqlDfaNullability): SqlDfNumericType = object : SqlDfNumericType {

  override val nullability = nullability

  override fun doSetNullability(nullability: SqlDfaNullability) = numericType(nullability)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as SqlDfNumericType

    if (nullability != other.nullability) return false

    return true
  }

  override fun hashCode(): Int {
    return 13130856 + nullability.hashCode()
  }

  override fun toString() = asString()

  override fun getTypePresentation(): String = "numeric"
}

val NUMERIC = numericType(SqlDfaNullability.UNKNOWN)

fun textValue(value: String): SqlDfTextConstantType {
  return SqlDfTextConstantType(value)
}

val TEXT = textType(SqlDfaNullability.UNKNOWN)

/**
 * Same pattern; TEXT is the unknown-nullability instance built from it.
 */
fun textType(nullability: SqlDfaNullability): SqlDfTextType = object : SqlDfTextType {

  override val nullability: SqlDfaNullability = nullability

  override fun doSetNullability(nullability: SqlDfaNullability) = textType(nullability)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as SqlDfTextType

    if (nullability != other.nullability) return false

    return true
  }

  override fun hashCode(): Int {
    return 10715491 + nullability.hashCode()
  }

  override fun toString(): String {
    return asString()
  }

  override fun getTypePresentation(): String = "text"
}

/**
 * Builds one column per index of the table type. Each column's DfType comes from typedObject using
 * the nullability of its PSI element, and a column of table type recurses into tableType. The
 * result has UNKNOWN cardinality.
 */
fun tableType(type: SqlTableType, dialect: SqlLanguageDialectEx): SqlDfTableType {
  val columns = mutableListOf<SqlDfaColumn>()

  for (i in 0 until type.columnCount) {
    val element = type.getColumnElement(i)
    val columnType = type.getColumnDasType(i)
    val dfaType = typedObject(columnType, dialect, SqlDfaNullability.getElementNullability(element))
    columns.add(SqlDfaColumn(element, dfaType))
  }

  return tableType(columns)
}

/**
 * Immutable table value: every operation below returns a new table built from the shared column
 * list.
 */
fun tableType(columns: List<SqlDfaColumn>, cardinality: SqlDfaCardinality): SqlDfTableType = object : SqlDfTableType {
  override val columns: List<SqlDfaColumn> = columns

  override val cardinality: SqlDfaCardinality = cardinality

  override fun setCardinality(cardinality: SqlDfaCardinality): SqlDfTableType {
    return tableType(columns, cardinality)
  }

  override fun setNullability(columns: List<PsiElement>,
                              nullability: SqlDfaNullability): SqlDfTableType {
    // Only columns whose element appears in the given list get the new nullability; column order
    // and cardinality are kept.
    val newColumns = this.columns.map { column -> if (columns.contains(column.element)) column.setNullability(nullability) else column }
    return tableType(newColumns, cardinality)
  }

  override fun subtract(elements: List<PsiElement>): SqlDfTableType {
    // The result holds the columns found by getColumn for each given element, in the order of
    // elements. Elements with no column are dropped, and cardinality resets to UNKNOWN.
    val newColumns = elements.mapNotNull { getColumn(it) }
    return tableType(newColumns)
  }

  override fun add(other: SqlDfTableType): SqlDfTableType {
    // EMPTY_TABLE acts as the identity. The anonymous class does not override equals, so this
    // matches only that exact instance, not some other table with no columns.
    if (this == EMPTY_TABLE) return other
    if (other == EMPTY_TABLE) return this
    // Columns are concatenated, this table's first, and cardinalities are combined with union.
    return tableType(columns + other.columns, cardinality.union(other.cardinality))
  }

  override fun toString(): String {
    // Cardinality is printed only when known. Example: two columns with UNKNOWN cardinality print
    // as "{a, b}".
    val preffix = if (cardinality == SqlDfaCardinality.UNKNOWN) "" else "$cardinality "
    return preffix + columns.joinToString(", "
        , "{"
        , "}") { it.toString() }
  }
}

fun tableType(columns: List<SqlDfaColumn>) = tableType(columns, SqlDfaCardinality.UNKNOWN)

/**
 * Shared empty table with UNKNOWN cardinality; add treats it as the identity.
 */
val EMPTY_TABLE = tableType(listOf())

fun getMySqlType(type: DataType, typeSystem: DasTypeSystem): DfType? {
  // Names are normalized by the dialect's type system before matching. An "unsigned" suffix picks
  // the unsigned range, except unsigned bigint, which gets TOP. A bit type of size -1 uses BIT;
  // any other size uses the range for that many bits. A float larger than 25 maps to double,
  // otherwise to real. Unlisted names return null.
  return when (typeSystem.getNormalizedTypeName(type.typeName)) {
    "mediumint" -> if (type.suffix == "unsigned") UNSIGNED_MEDIUMINT else MEDIUMINT
    "bigint" -> if (type.suffix == "unsigned") DfType.TOP else BIGINT
    "double" -> DOUBLE
    "tinyint" -> if (type.suffix == "unsigned") UNSIGNED_TINYINT else TINYINT
    "smallint" -> if (type.suffix == "unsigned") UNSIGNED_SMALLINT else SMALLINT
    "bit" -> if (type.size ==  -1) BIT else intRange(getRangeByBits(type.size))
    "int" -> if (type.suffix == "unsigned") UNSIGNED_INT else INT
    "float" -> if (type.size > 25) DOUBLE else REAL
    "decimal" -> NUMERIC
    else -> null
  }
}

fun getPostgresType(type: DataType, typeSystem: DasTypeSystem): DfType? {
  // A float of size 1 to 24 is real; any other size, including a size outside that span, is
  // double. serial-style names share the range of their base integer type.
  return when (typeSystem.getNormalizedTypeName(type.typeName)) {
    "double precision" -> DOUBLE
    "real" -> REAL
    "integer", "serial" -> INT
    "bigint", "bigserial" -> BIGINT
    "numeric", "money" -> NUMERIC
    "smallint", "smallserial" -> SMALLINT
    "float" ->  if (type.size in 1..24) REAL else DOUBLE
    "boolean" -> BOOLEAN
    else -> null
  }
}

fun getMicrosoftType(type: DataType, typeSystem: DasTypeSystem): DfType? {
  // tinyint maps to the unsigned tinyint range, unlike MySQL's signed default.
  return when (typeSystem.getNormalizedTypeName(type.typeName)) {
    "mediumint" -> MEDIUMINT
    "bigint" -> BIGINT
    "tinyint" -> UNSIGNED_TINYINT
    "smallint" -> SMALLINT
    "bit" -> BIT
    "int" -> INT
    "real" -> REAL
    "float" ->  if (type.size in 1..24) REAL else DOUBLE
    "numeric", "money", "smallmoney" -> NUMERIC
    else -> null
  }
}

/**
 * The order of checks matters. A null or unknown type gives a nullability-only type. NULL
 * nullability then wins over every type, tables included. Table types recurse, and string-category
 * types give TEXT. Builtin or reference types go through the per-dbms tables. Example: a Postgres
 * "integer" column that is NOT_NULL becomes INT.setNullability(NOT_NULL).
 */
fun typedObject(type: DasType?, dialect: SqlLanguageDialectEx, nullability: SqlDfaNullability = SqlDfaNullability.UNKNOWN): DfType {
  if (type == null || type == DasTypeSystemBase.UNKNOWN) return unknown(nullability)
  // Checked before the table branch, so even a table-typed element known to be null yields NULL.
  if (nullability === SqlDfaNullability.NULL) return NULL
  if (type is SqlTableType) {
    return tableType(type, dialect)
  }
  if (`is`(type, DasTypeCategory.STRING)) {
    return TEXT.setNullability(nullability)
  }
  if (type is DasBuiltinType<*> || type is DasTypeReference) {
    val dataType = type.toDataType()
    val typeSystem = dialect.typeSystem
    val dbms = dialect.dbms

    val result = when {
      dbms.isPostgres -> getPostgresType(dataType, typeSystem)
      dbms.isMysql -> getMySqlType(dataType, typeSystem)
      dbms.isMicrosoft -> getMicrosoftType(dataType, typeSystem)
      // TODO: other dbms
      else -> null
    } ?: DfType.TOP
    // An unmapped type falls back to TOP, and setNullability turns TOP into the nullability-only
    // singleton, so a NOT_NULL column of an unmapped type becomes NOT_NULL.
    return result.setNullability(nullability)
  }

  return unknown(nullability)
}

/**
 * UNKNOWN, or any other value, gives TOP.
 */
fun unknown(nullability: SqlDfaNullability): DfType = when (nullability) {
  SqlDfaNullability.NULL -> NULL
  SqlDfaNullability.NULLABLE -> NULLABLE
  SqlDfaNullability.NOT_NULL -> NOT_NULL
  else -> DfType.TOP
}

/**
 * Int, Short and Byte all become int constants, and Long becomes a bigint constant. Any other
 * non-null object becomes plain NOT_NULL. Example: 7L gives bigintValue(7), and null gives NULL.
 */
fun constant(constant: Any?): DfType {
  return when (constant) {
    null -> NULL
    is Boolean -> booleanValue(constant)
    is Int, is Short, is Byte -> intValue((constant as Number).toInt())
    is Long -> bigintValue(constant)
    is Float -> realValue(constant)
    is Double -> doubleValue(constant)
    is BigDecimal -> numericValue(constant)
    is String -> textValue(constant)
    else -> NOT_NULL
  }
}

@Suppress("SpellCheckingInspection")
fun SqlDfFloatingPointType.tryCastToBoolean(dialect: SqlLanguageDialectEx): SqlDfBooleanType? {
  val dbms = dialect.dbms
  return if (!dbms.isMysql) null else when (this) {
    is SqlDfRealConstantType -> booleanValue(value != 0f)
    is SqlDfDoubleConstantType -> booleanValue(value != 0.0)
    else -> BOOLEAN.setNullability(this.nullability) as SqlDfBooleanType
    // TODO: other dbms
  }
}

/**
 * Constants yield null, so only non-constant values convert, to TEXT with the same nullability.
 */
fun SqlDfFloatingPointType.tryCastToText(dialect: SqlLanguageDialectEx): SqlDfTextType? {
  val dbms = dialect.dbms
  return if (!dbms.isPostgres && !dbms.isMicrosoft && !dbms.isMysql) null else when (this) {
    is SqlDfConstantType -> null
    // TODO: add handling of constants for mysql
    else -> TEXT.setNullability(this.nullability) as SqlDfTextType
  }
}

/**
 * Real constants are not converted; non-constant real becomes double with the same nullability.
 */
fun SqlDfRealType.tryCastToDouble(dialect: SqlLanguageDialectEx):SqlDfDoubleType? {
  val dbms = dialect.dbms
  return if (!dbms.isMysql && !dbms.isPostgres && !dbms.isMicrosoft) null else when (this) {
    is SqlDfRealConstantType -> null
    else -> doubleType(this.nullability)
  }
}

@Suppress("SpellCheckingInspection")
fun SqlDfNumericType.tryCastToBoolean(dialect: SqlLanguageDialectEx): SqlDfBooleanType? {
  val dbms = dialect.dbms
  return if (!dbms.isMysql) null else when (this) {
    is SqlDfNumericConstantType -> booleanValue(value != BigDecimal.ZERO)
    // TODO: other dbms
    else -> BOOLEAN.setNullability(this.nullability) as SqlDfBooleanType
  }
}

fun SqlDfNumericType.tryCastToReal(dialect: SqlLanguageDialectEx): SqlDfRealType? {
  val dbms = dialect.dbms
  return if (!dbms.isMysql && !dbms.isPostgres && !dbms.isMicrosoft) null else when (this) {
    is SqlDfNumericConstantType -> {
      // shortValueExact throws for fractional or out-of-range values, which become null. Example:
      // 12 gives 12.0f, while 1.5 or 40000 give null.
      return try {
        realValue(value.shortValueExact().toFloat())
      } catch (e:ArithmeticException) {
        null
      }
    }
    else -> realType(this.nullability)
  }
}

fun SqlDfNumericType.tryCastToDouble(dialect: SqlLanguageDialectEx):SqlDfDoubleType? {
  val dbms = dialect.dbms
  return if (!dbms.isMysql && !dbms.isPostgres && !dbms.isMicrosoft) null else when (this) {
    is SqlDfNumericConstantType -> {
      // Only constants that are exactly an Int convert: 3 gives 3.0, while 2.5 makes intValueExact
      // throw and yields null.
      try {
        return doubleValue(value.intValueExact().toDouble())
      } catch (e:ArithmeticException) {
        null
      }
    }
    else -> doubleType(this.nullability)
  }
}

fun SqlDfNumericType.tryCastToText(dialect: SqlLanguageDialectEx): SqlDfTextType? {
  val dbms = dialect.dbms
  // Numeric constants are not converted to text; non-constant numerics become text with the same
  // nullability.
  return if (!dbms.isMysql && !dbms.isPostgres && !dbms.isMicrosoft) null else when (this) {
    is SqlDfNumericConstantType -> {
      // TODO: handle constant value here correctly
      return null
    }
    else -> textType(this.nullability)
  }
}

fun SqlDfIntegralType.tryCastToText(dialect: SqlLanguageDialectEx): SqlDfTextType? {
  val dbms = dialect.dbms
  // Constants become text constants through the value's toString, so 42 gives the text "42".
  return if (!dbms.isMysql && !dbms.isPostgres && !dbms.isMicrosoft) null else when (this) {
    is SqlDfConstantType -> {
      textValue(this.value.toString())
    }
    else -> textType(this.nullability)
  }
}

fun SqlDfBooleanType.tryCastToFloating(dialect: SqlLanguageDialectEx): SqlDfFloatingPointType? {
  val dbms = dialect.dbms
  // MySQL only; a constant goes through SqlUtilFun.toInt and then to a Float real constant.
  return if (!dbms.isMysql) null else when (this) {
    is SqlDfBooleanConstantType -> realValue(SqlUtilFun.toInt(this.value).toFloat())
    else -> realType(this.nullability)
  }
}

fun SqlDfBooleanType.tryCastToIntegral(dialect: SqlLanguageDialectEx): SqlDfIntegralType? {
  val dbms = dialect.dbms
  // Non-constants become BIT with the same nullability; the cast assumes that result is an
  // SqlDfIntType.
  return if (!dbms.isMysql) null else when (this) {
    is SqlDfBooleanConstantType -> intValue(SqlUtilFun.toInt(this.value))
    // TODO: cast to other int types
    else -> BIT.setNullability(this.nullability) as SqlDfIntType
  }
}

fun SqlDfBooleanType.tryCastToText(dialect: SqlLanguageDialectEx): SqlDfTextType? {
  val dbms = dialect.dbms
  // Postgres renders a constant with Kotlin's Boolean toString ("true" or "false"), while MySQL
  // renders the integer form from SqlUtilFun.toInt. Other dbms give null.
  return when {
    dbms.isPostgres -> when (this) {
      is SqlDfBooleanConstantType -> textValue(this.value.toString())
      else -> textType(this.nullability)
    }
    dbms.isMysql -> when (this) {
      is SqlDfBooleanConstantType -> {
        return textValue(SqlUtilFun.toInt(this.value).toString())
      }
      else -> textType(this.nullability)
    }
    else -> null
  }
}

fun SqlDfTextType.tryCastToNumeric(dialect: SqlLanguageDialectEx): SqlDfNumericType? {
  val dbms = dialect.dbms
  return when {
    // Only text constants convert. The parsed value passes through constant() and is kept only if
    // that gives a numeric type.
    dbms.isPostgres || dbms.isMicrosoft -> {
      val value = (this as? SqlDfTextConstantType)?.value
      if (value != null) {
        (constant(parseNumeric(value)) as? SqlDfNumericType)
      }
      else {
        null
      }
    }
    else -> null
  }
}

fun SqlDfTextType.tryCastToIntegral(dialect: SqlLanguageDialectEx): SqlDfIntegralType? {
  val dbms = dialect.dbms
  return when {
    dbms.isPostgres || dbms.isMicrosoft -> {
      val value = (this as? SqlDfTextConstantType)?.value

      if (value != null) {
        // parseInt is tried first and parseBigInt only when it gives null, so the result is an int
        // constant where possible and a bigint constant otherwise.
        constant(parseInt(value) ?: parseBigInt(value)) as? SqlDfIntegralType
      }
      else {
        null
      }
    }
    else -> null
  }
}

fun SqlDfTextType.tryCastToFloating(dialect: SqlLanguageDialectEx): SqlDfFloatingPointType? {
  val dbms = dialect.dbms
  // Postgres and Microsoft prefer a real constant and then a double, and only constants convert.
  // On MySQL, text that does not parse becomes 0.0, and non-constant text becomes double with the
  // same nullability. Example: MySQL 'abc' gives 0.0.
  return when {
    dbms.isPostgres || dbms.isMicrosoft -> {
      val value = (this as? SqlDfTextConstantType)?.value

      if (value != null) {
        constant(parseReal(value) ?: parseDouble(value)) as? SqlDfFloatingPointType
      }
      else {
        null
      }
    }
    dbms.isMysql -> {
      val value = (this as? SqlDfTextConstantType)?.value
      if (value != null) {
        (constant(parseDouble(value)) as? SqlDfFloatingPointType) ?: doubleValue(0.0)
      }
      else {
        doubleType(this.nullability)
      }
    }
    else -> null
  }
}

fun SqlDfTextType.tryCastToBoolean(dialect: SqlLanguageDialectEx): SqlDfBooleanType? {
  val dbms = dialect.dbms
  return when {
    dbms.isPostgres -> {
      val value = (this as? SqlDfTextConstantType)?.value

      if (value != null) {
        // Boolean spellings are tried before integers. Among integers only 0 and 1 are accepted:
        // '1' gives TRUE, while '2' gives null.
        val parsedValue = parseBoolean(value) ?: parseInt(value)
        if (parsedValue is Boolean) {
          booleanValue(parsedValue)
        }
        else if (parsedValue is Int && (parsedValue == 0 || parsedValue == 1)) {
          booleanValue(parsedValue == 1)
        }
        else {
          null
        }
      }
      else {
        null
      }
    }
    dbms.isMysql -> {
      // MySQL goes through floating: 'abc' becomes 0.0 and then FALSE, and '2.5' becomes TRUE.
      val floating = tryCastToFloating(dialect)
      floating?.tryCastToBoolean(dialect)
    }
    // TODO: other dbms
    else -> null
  }
}

fun SqlDfIntegralType.tryCastToBoolean(dialect: SqlLanguageDialectEx): SqlDfBooleanType? {
  val dbms = dialect.dbms
  // MySQL only; a non-zero int or bigint constant is true, and non-constants become BOOLEAN with
  // the same nullability.
  return if (!dbms.isMysql) null else when (this) {
    is SqlDfIntConstantType -> booleanValue(value != 0)
    is SqlDfBigIntConstantType -> booleanValue(value != 0L)
    // TODO: other dbms
    else -> BOOLEAN.setNullability(this.nullability) as SqlDfBooleanType
  }
}

fun SqlDfIntegralType.tryCastToDouble(dialect: SqlLanguageDialectEx): SqlDfDoubleType? {
  val dbms = dialect.dbms
  return if (!dbms.isMysql && !dbms.isPostgres && !dbms.isMicrosoft) null else when (this) {
    is SqlDfConstantType -> {
      val value = this.value
      when {
        value == 0L || value == 0 -> doubleValue(0.0)
        value == 1L || value == 1 -> doubleValue(1.0)
        else -> null
      }
    }
    else -> doubleType(this.nullability)
  }
}

@Suppress("SpellCheckingInspection")
fun SqlDfIntegralType.tryCastToReal(dialect: SqlLanguageDialectEx): SqlDfRealType? {
  val dbms = dialect.dbms
  return if (!dbms.isMysql && !dbms.isPostgres && !dbms.isMicrosoft) null else when (this) {
    is SqlDfConstantType -> {
      val value = this.value
      return when {
        value == 0L || value == 0 -> realValue(0.0f)
        value == 1L || value == 1 -> realValue(1.0f)
        else -> null
      }
    }
    else -> realType(this.nullability)
  }
}

fun SqlDfIntegralType.tryCastToNumeric(dialect: SqlLanguageDialectEx): SqlDfNumericType? {
  val dbms = dialect.dbms
  return if (!dbms.isMysql && !dbms.isPostgres && !dbms.isMicrosoft) null else when (this) {
    is SqlDfIntConstantType -> {
      // Int and bigint constants become exact BigDecimal constants, and non-constants become
      // numeric with the same nullability.
      numericValue(BigDecimal.valueOf((value as Number).toInt().toLong()))
    }
    is SqlDfBigIntConstantType -> {
      numericValue(BigDecimal.valueOf((value as Number).toLong()))
    }
    else -> numericType(this.nullability)
  }
}

fun SqlDfIntType.tryCastToBigInt(dialect: SqlLanguageDialectEx): SqlDfBigIntType? {
  val dbms = dialect.dbms
  // A constant is widened to Long. A range is rebuilt as a bigint range that keeps range and
  // wideRange, and as? gives null if the result is not a bigint type.
  return if (!dbms.isMysql && !dbms.isPostgres && !dbms.isMicrosoft) null else when (this) {
    is SqlDfIntConstantType -> bigintValue((this.value as Number).toInt().toLong())
    else -> bigintRange(this.range, this.wideRange).setNullability(this.nullability) as? SqlDfBigIntType
  }
}

fun DfType.tryCastToDouble(dialect: SqlLanguageDialectEx): DfType? {
  // A double value or NULL is returned unchanged. Booleans go through integral first and text
  // through floating first, so on MySQL TRUE becomes an int constant and converts only if it is 0
  // or 1.
  if (this is SqlDfDoubleType || isNull) return this
  return when (this) {
    is SqlDfRealType -> tryCastToDouble(dialect)
    is SqlDfNumericType -> tryCastToDouble(dialect)
    is SqlDfIntegralType -> tryCastToDouble(dialect)
    is SqlDfBooleanType -> {
      val integral = tryCastToIntegral(dialect)
      if (integral != null) integral.tryCastToDouble(dialect) else null
    }
    is SqlDfTextType -> {
      val floating = tryCastToFloating(dialect)
      // The floating result dispatches again through this function by its concrete kind, so a real
      // constant reaches the real-to-double rule and yields null.
      if (floating != null) floating.tryCastToDouble(dialect) else null
    }
    else -> null
  }
}

fun DfType.tryCastToReal(dialect: SqlLanguageDialectEx): DfType? {
  // A double has no branch here and so yields null.
  if (this is SqlDfRealType || isNull) return this
  return when (this) {
    is SqlDfNumericType -> tryCastToReal(dialect)
    is SqlDfIntegralType -> tryCastToReal(dialect)
    is SqlDfBooleanType -> {
      val integral = tryCastToIntegral(dialect)
      if (integral != null) integral.tryCastToReal(dialect) else null
    }
    is SqlDfTextType -> {
      val floating = tryCastToFloating(dialect)
      if (floating != null) floating.tryCastToReal(dialect) else null
    }
    else -> null
  }
}

fun DfType.tryCastToNumeric(dialect: SqlLanguageDialectEx): DfType? {
  // Floating types have no branch here and yield null.
  if (this is SqlDfNumericType || isNull) return this
  return when (this) {
    is SqlDfIntegralType -> tryCastToNumeric(dialect)
    is SqlDfTextType -> tryCastToNumeric(dialect)
    is SqlDfBooleanType -> {
      val integral = tryCastToIntegral(dialect)
      if (integral != null) integral.tryCastToNumeric(dialect) else null
    }
    else -> null
  }
}

/**
 * Only booleans and text can become integral. An integral value or NULL is returned as is.
 */
fun DfType.tryCastToIntegral(dialect: SqlLanguageDialectEx): DfType? {
  if (this is SqlDfIntegralType || isNull) return this
  return when (this) {
    is SqlDfBooleanType -> tryCastToIntegral(dialect)
    is SqlDfTextType -> tryCastToIntegral(dialect)
    else -> null
  }
}

fun DfType.tryCastToInt(dialect: SqlLanguageDialectEx): DfType? {
  if (this is SqlDfIntType || isNull) return this
  // The integral result re-enters this function. If it is a bigint, no branch matches and the
  // answer is null, so text holding a bigint-only value cannot become an int.
  return if (this is SqlDfTextType || this is SqlDfBooleanType) {
    val integral = tryCastToIntegral(dialect)
    if (integral != null) integral.tryCastToInt(dialect) else null
  }
  else {
    null
  }
}

fun DfType.tryCastToBigInt(dialect: SqlLanguageDialectEx): DfType? {
  if (this is SqlDfBigIntType || isNull) return this
  // Ints widen directly. Text and booleans go through integral first, and an int result then
  // widens again through this function.
  return if (this is SqlDfIntType) {
    tryCastToBigInt(dialect)
  }
  else if (this is SqlDfTextType || this is SqlDfBooleanType) {
    val integral = tryCastToIntegral(dialect)
    if (integral != null) integral.tryCastToBigInt(dialect) else null
  }
  else {
    null
  }
}

fun DfType.tryCastToBoolean(dialect: SqlLanguageDialectEx): DfType? {
  // Dispatches to the kind-specific boolean casts; floating is tested before numeric and integral.
  if (this is SqlDfBooleanType || isNull) return this
  return when (this) {
    is SqlDfFloatingPointType -> tryCastToBoolean(dialect)
    is SqlDfNumericType -> tryCastToBoolean(dialect)
    is SqlDfIntegralType -> tryCastToBoolean(dialect)
    is SqlDfTextType -> tryCastToBoolean(dialect)
    else -> null
  }
}

fun DfType.tryCastToText(dialect: SqlLanguageDialectEx): DfType? {
  // Same dispatch for text; NULL stays NULL instead of becoming text.
  if (this is SqlDfTextType || isNull) return this
  return when (this) {
    is SqlDfFloatingPointType -> tryCastToText(dialect)
    is SqlDfNumericType -> tryCastToText(dialect)
    is SqlDfIntegralType -> tryCastToText(dialect)
    is SqlDfBooleanType -> tryCastToText(dialect)
    else -> null
  }
}

/**
 * When both sides are exact-int constants, both are rebuilt from their int values, which drops the
 * scale: 5.00 and 3 become BigDecimal(5) and BigDecimal(3). If either has a fraction or overflows
 * Int, both are returned unchanged.
 */
fun balanceNumerics(left: SqlDfNumericType?, right: SqlDfNumericType?): Pair<SqlDfNumericType?, SqlDfNumericType?> {
  if (left is SqlDfNumericConstantType && right is SqlDfNumericConstantType) {
    return try {
      // TODO: get smallest int from value
      val leftExactIntValue = left.value.intValueExact()
      val rightExactIntValue = right.value.intValueExact()

      val newValue = BigDecimal(leftExactIntValue)
      val otherNewValue = BigDecimal(rightExactIntValue)

      numericValue(newValue) to numericValue(otherNewValue)
    } catch (e:ArithmeticException) {
      left to right
    }
  }

  return left to right

  // TODO: other numeric types
}

/**
 * The result pair keeps the argument order, right first. NULL or TOP on either side skips casting.
 * Otherwise the first matching rule in priority order picks the target: text, then double, real,
 * numeric, bigint, int, boolean. A side that cannot be cast comes back null. Example: INT against
 * DOUBLE gives both sides as double types.
 */
fun balanceTypes(right: DfType, left: DfType, dialect: SqlLanguageDialectEx): Pair<DfType?, DfType?> {
  if (right == NULL || left == NULL) return right to left
  if (right == DfType.TOP || left == DfType.TOP) return right to left

  // TODO: test specific cast rules
  return when {
    right is SqlDfTextType && left is SqlDfTextType -> return right to left
    (right is SqlDfTextType || left is SqlDfTextType) && dialect.dbms.isMysql -> {
      // On MySQL, a text operand against a non-text operand compares as double on both sides.
      right.tryCastToDouble(dialect) to left.tryCastToDouble(dialect)
    }
    // Double outranks real, so a real operand is widened whenever the other side is double.
    right is SqlDfDoubleType || left is SqlDfDoubleType ->
      right.tryCastToDouble(dialect) to left.tryCastToDouble(dialect)
    right is SqlDfRealType || left is SqlDfRealType ->
      right.tryCastToReal(dialect) to left.tryCastToReal(dialect)
    // Numeric casts go through balanceNumerics, so two exact-int constants lose their scale.
    right is SqlDfNumericType || left is SqlDfNumericType ->
      balanceNumerics(
        right.tryCastToNumeric(dialect) as? SqlDfNumericType,
        left.tryCastToNumeric(dialect) as? SqlDfNumericType
      )
    // Bigint is checked before int, so an int operand is widened when the other side is bigint.
    right is SqlDfBigIntType || left is SqlDfBigIntType ->
      right.tryCastToBigInt(dialect) to left.tryCastToBigInt(dialect)
    right is SqlDfIntType || left is SqlDfIntType ->
      right.tryCastToInt(dialect) to left.tryCastToInt(dialect)
    // Reached only when neither side is text, floating, numeric or integral; with no kind matched,
    // the else branch gives null for both sides.
    right is SqlDfBooleanType || left is SqlDfBooleanType ->
      right.tryCastToBoolean(dialect) to left.tryCastToBoolean(dialect)
    // TODO: other data types
    else -> null to null
  }
}
