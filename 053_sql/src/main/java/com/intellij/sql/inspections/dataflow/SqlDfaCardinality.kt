package com.intellij.sql.inspections.dataflow

/**
 * How many rows a table holds, as far as known.
 */
enum class SqlDfaCardinality(private val presentationName: String) {
  EMPTY("empty"), ONE("one row"), MANY("many rows"), UNKNOWN("");

  /** What holds for one table or the other: their cardinality where both have it, else UNKNOWN. */
  fun union(other: SqlDfaCardinality): SqlDfaCardinality = if (this == other) this else UNKNOWN

  override fun toString(): String = presentationName
}
