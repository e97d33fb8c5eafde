/*
 * Checks a Postgres schema against a set of object ids that still exist. Schema-level collections
 * go to removeDroppedChildren first, then the keys, foreign keys and checks of each table.
 */
package com.intellij.database.introspection

import com.intellij.database.model.ModelModifier
import com.intellij.database.model.basic.BasicSchema
import com.intellij.database.model.postgres.PostgresModSchema
import gnu.trove.TLongHashSet

internal class DetermineAndRemoveDroppedClassesSchemaModifier(private val existentIds: TLongHashSet) : ModelModifier<BasicSchema> {
  override fun perform(o: BasicSchema) {
    val root = o as PostgresModSchema

    // This runs before the table loop, so the loop walks root.tables as this call leaves it.
    removeDroppedChildren(existentIds, root.sequences, root.defTypes, root.tables, root.matViews, root.views, root.routines, root.operators)

    // table-level children are checked against the same set of existing ids
    for (t in root.tables) {
      removeDroppedChildren(existentIds, t.keys, t.foreignKeys, t.checks)
    }
  }
}
