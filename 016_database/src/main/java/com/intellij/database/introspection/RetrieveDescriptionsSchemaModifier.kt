/*
 * Copies object descriptions onto a Postgres schema model as comments. It caches the table of the
 * previous row, so a run of consecutive rows for one table costs a single lookup.
 */
package com.intellij.database.introspection

import com.intellij.database.model.ModelModifier
import com.intellij.database.model.basic.BasicSchema
import com.intellij.database.model.postgres.PostgresModLikeColumn
import com.intellij.database.model.postgres.PostgresModLikeTable
import com.intellij.database.model.postgres.PostgresModSchema
import com.intellij.util.NumbersFun

internal class RetrieveDescriptionsSchemaModifier(
  private val ds: List<PostgresIntroQueries.OneDescription>
) : ModelModifier<BasicSchema> {
  override fun perform(o: BasicSchema) {
    val root = o as PostgresModSchema
    
    var t: PostgresModLikeTable? = null
    // Starting from Long.MIN_VALUE forces a lookup on the first row.
    var tid: Long = Long.MIN_VALUE
    for (d in ds) {
      if (d.table_id != tid) {
        val tm = root.getTableOrView(REL_ANY, d.table_id)
        // Rows for a missing table are skipped and tid stays unchanged, so each later row with
        // that id repeats the lookup.
        if (tm == null) {
          continue
        }
        t = tm as PostgresModLikeTable
        tid = d.table_id
      }

      t!!

      // position 0 describes the table itself, positive positions describe its columns
      if (d.column_position == NumbersFun.__0__) {
        t!!.setComment(d.description)
      }
      else if (d.column_position > NumbersFun.__0__) {
        val c = t!!.columns.getByNaturalPosition(d.column_position) as PostgresModLikeColumn?
        if (c != null) {
          c.setComment(d.description)
        }
      }
    }
  }
}
