package com.intellij.database.introspection

/**
 * The rows of the Sybase ASE catalog queries, a field for each column.
 */
object SybaseIntroQueries {
  class OneForeignKey {
    @JvmField var source_table_id: Int = 0
    @JvmField var source_constraint_id: Int = 0
    @JvmField var source_constraint_name: String? = null
    @JvmField var target_table_id: Int = 0
    @JvmField var target_index_position: Short = 0
    @JvmField var involved_columns_count: Int = 0
    @JvmField var column_position_1: Short = 0
    @JvmField var column_position_2: Short = 0
    @JvmField var column_position_3: Short = 0
    @JvmField var column_position_4: Short = 0
  }

  /** A piece of the source text of an object: of a trigger (minor kind 'G') of a table or view, else of a view, function or
   *  a group's procedure (its number the minor id). */
  class OneSource {
    @JvmField var major_kind: Char = ' '
    @JvmField var major_id: Int = 0
    @JvmField var minor_kind: Char = ' '
    @JvmField var minor_id: Int = 0
    @JvmField var text: String? = null
  }
}
