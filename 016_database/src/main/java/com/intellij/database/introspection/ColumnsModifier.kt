/*
 * Loads fetched column rows into the tables and views of an Oracle schema model, setting each
 * column's position, data type and nullability. The existing columns of each touched table are
 * first marked sync-pending, and each row clears that mark on its column. In incremental or
 * fragment mode, the columns still pending at the end are removed.
 */
package com.intellij.database.introspection

import com.intellij.database.introspection.OraIntroQueries.OneColumn
import com.intellij.database.model.ModelModifier
import com.intellij.database.model.basic.BasicSchema
import com.intellij.database.model.oracle.OraLikeTable
import com.intellij.database.model.oracle.OraModLikeTable
import com.intellij.database.model.oracle.OraModSchema
import com.intellij.database.model.oracle.OraModTableColumn

internal class ColumnsModifier(
  private val retriever: OraIntrospector.OraSchemaRetriever,
  private val cols: MutableList<OneColumn>,
  private val affectedTables: HashSet<OraLikeTable>,
) : ModelModifier<BasicSchema> {
  override fun perform(schema: BasicSchema) {
    val schema = schema as OraModSchema
    var table: OraModLikeTable? = null
    // sentinel meaning "no table found yet"
    var table_id = Long.MIN_VALUE
    for (col in cols) {
      // Rows must be grouped by table_id, because a table that comes up again later is marked
      // pending anew.
      if (col.table_id != table_id) {
        table = findTableOrViewByObjectId(schema, col.table_id)
        if (table == null) continue
        // On a failed lookup table_id is left unchanged, so every further row of that missing
        // table repeats the lookup and is skipped.
        table_id = col.table_id
        table.columns.markChildrenAsSyncPending()
        affectedTables.add(table)
      }
      assert(table != null)

      val column = table!!.columns.createOrGet(col.column_name)
      column.resetSyncPending()
      column.position = col.column_position
      val type = makeDataType(
        schema, col.data_type_schema_name,
        col.data_type, col.data_size, col.data_scale, col.data_size_units
      )
      column.dataType = type
      column.notNull = col.mandatory
      if (column is OraModTableColumn) {
        // The default expression itself is not read here: a column with a default only raises the
        // haveDefaults flag, while a column without one has its expression cleared.
        if (col.has_default_expression) {
          retriever.haveDefaults = true
        }
        else {
          column.defaultExpression = null
        }
      }
    }

    if (retriever.mode.increment || retriever.mode.fragment) {
      for (affectedTable in affectedTables) {
        (affectedTable as OraModLikeTable).columns.removeSyncPendingChildren()
      }
    }
  }
}
