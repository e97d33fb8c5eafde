/*
 * Copies column comments from fetched rows onto columns already present in an Oracle schema model,
 * matching first the table or view and then the column by name.
 */
package com.intellij.database.introspection

import com.intellij.database.introspection.OraIntroQueries.OneColumnComment
import com.intellij.database.model.ModelModifier
import com.intellij.database.model.basic.BasicSchema
import com.intellij.database.model.oracle.OraModSchema

internal class ColumnCommentsModifier(private val rows: MutableList<OneColumnComment>) : ModelModifier<BasicSchema> {
  override fun perform(schema: BasicSchema) {
    val schema = schema as OraModSchema
    for (col in rows) {
      // Rows whose table, view or column is missing are skipped, so no object is created here.
      val table = findTableOrViewByName(
        schema, col.table_name
      ) ?: continue
      val column = table.columns[col.column_name]
      if (column != null) {
        column.comment = col.comments
      }
    }
  }
}
