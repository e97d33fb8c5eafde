/*
 * Applies introspected foreign-key rows to a Sybase schema model, creating or refreshing each key
 * on its source table. For each row it adds that table to the caller's touched set. It then
 * resolves the referenced table and key by object id and index position, and fills column names
 * from up to four column positions. Wider keys get no columns and only raise the caller's shared
 * flag.
 */
package com.intellij.database.introspection

import com.intellij.database.model.ModelModifier
import com.intellij.database.model.basic.BasicSchema
import com.intellij.database.model.sybase.SybaseModForeignKey
import com.intellij.database.model.sybase.SybaseModSchema
import com.intellij.database.model.sybase.SybaseModTable

import java.util.HashSet

import kotlin.jvm.internal.Ref

/**
 * touchedTables and wides are mutated in place, so the caller reads the results after perform
 * returns.
 */
class SybaseForeignKeyModifier internal constructor(private val fks: List<SybaseIntroQueries.OneForeignKey>, private val touchedTables: HashSet<SybaseModTable>,
                               private val wides: Ref.BooleanRef) : ModelModifier<BasicSchema> {

  override fun perform(schema: BasicSchema) {
    schema as SybaseModSchema
    for (fk in fks) {
      // Rows whose source table id is not in the schema are skipped silently.
      schema.tables.getByObjectId(fk.source_table_id)?.let { table ->
        table.foreignKeys.renew<SybaseModForeignKey>(fk.source_constraint_id, fk.source_constraint_name).apply {
          // True when the name ends with "_" plus the constraint id, as in "fk_7" for id 7.
          nameSurrogate = detectSurrogateName(fk.source_constraint_name, fk.source_constraint_id)
          touchedTables.add(table)
          val targetTable = schema.tables.getByObjectId(fk.target_table_id)
          refTableName = targetTable?.realName
          // When no key sits at the referenced index position, refKeyName becomes null and
          // refColNames empty.
          val targetKey = targetTable?.keys?.find { key ->
            key.underlyingIndexPosition == fk.target_index_position
          }
          refKeyName = targetKey?.realName
          refColNames = targetKey?.colNames ?: emptyList()
          val columns_count = fk.involved_columns_count
          when {
            columns_count <= 4 -> {
              // For a count of 3 the array holds column positions 1, 2 and 3, and a count of 0
              // yields no columns.
              assignForeignKeyColumns(this, ShortArray(columns_count) { index ->
                when (index + 1) {
                  1 -> fk.column_position_1
                  2 -> fk.column_position_2
                  3 -> fk.column_position_3
                  4 -> fk.column_position_4
                  else -> error("Not reachee: unexpected index")
                }
              })
            }
            else -> {
              // keys with more than four columns are only flagged here
              wides.element = true
            }
          }
        }
      }
    }
  }

}
