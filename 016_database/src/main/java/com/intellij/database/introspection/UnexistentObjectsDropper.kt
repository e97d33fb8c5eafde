/*
 * Passes each object family of an MS schema model to dropUnexistentObjects, together with the set
 * of object ids that exist. The schema-level synonyms, routines, views and tables go first. Then
 * keys, foreign keys and checks are passed table by table.
 */
package com.intellij.database.introspection

import com.intellij.database.model.ModelModifier
import com.intellij.database.model.basic.BasicSchema
import com.intellij.database.model.families.ModIdentifyingFamily
import com.intellij.database.model.mssql.MsModCheck
import com.intellij.database.model.mssql.MsModForeignKey
import com.intellij.database.model.mssql.MsModKey
import com.intellij.database.model.mssql.MsModRoutine
import com.intellij.database.model.mssql.MsModSchema
import com.intellij.database.model.mssql.MsModSynonym
import com.intellij.database.model.mssql.MsModTable
import com.intellij.database.model.mssql.MsModView

import gnu.trove.TIntHashSet

class UnexistentObjectsDropper(private val existentObjectIds: TIntHashSet) : ModelModifier<BasicSchema> {
  override fun perform(schema: BasicSchema) {
    // The cast throws if the given schema is not an MS schema model.
    val schema = schema as MsModSchema

    dropUnexistentObjects(schema.synonyms as ModIdentifyingFamily<MsModSynonym>, existentObjectIds)

    dropUnexistentObjects(schema.routines as ModIdentifyingFamily<MsModRoutine>, existentObjectIds)

    dropUnexistentObjects(schema.views as ModIdentifyingFamily<MsModView>, existentObjectIds)

    dropUnexistentObjects(schema.tables as ModIdentifyingFamily<MsModTable>, existentObjectIds)
    // This loop runs after the table family call, so it visits the table family as that call left
    // it.
    for (table in schema.tables) {
      dropUnexistentObjects(table.keys as ModIdentifyingFamily<MsModKey>, existentObjectIds)
      dropUnexistentObjects(table.foreignKeys as ModIdentifyingFamily<MsModForeignKey>, existentObjectIds)
      dropUnexistentObjects(table.checks as ModIdentifyingFamily<MsModCheck>, existentObjectIds)
    }
  }
}
