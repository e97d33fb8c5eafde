/*
 * Fills attributes of composite Postgres types from query rows. It finds each type by object id
 * and each attribute by name, creating the attribute when it is absent.
 */
package com.intellij.database.introspection

import com.intellij.database.model.ModelModifier
import com.intellij.database.model.basic.BasicSchema
import com.intellij.database.model.postgres.PostgresModDefType
import com.intellij.database.model.postgres.PostgresModDefTypeAttribute
import com.intellij.database.model.postgres.PostgresModSchema
import com.intellij.database.model.properties.DataTypeFactory

internal class RetrieveStructAttributesSchemaModifier(private val ats: List<PostgresIntroQueries.OneStructAttribute>) : ModelModifier<BasicSchema> {
  override fun perform(o: BasicSchema) {
    val root = o as PostgresModSchema

    for (at in ats) {
      // Rows for types not in the schema are skipped.
      val d: PostgresModDefType = root.defTypes.getByObjectId(at.type_id) ?: continue
      val a = d.attributes.createOrGet(at.att_name) as PostgresModDefTypeAttribute
      // With a null type the attribute keeps whatever data type it had; otherwise the !! requires
      // a non-null normalized spec.
      if (at.att_type != null) {
        a.setDataType(DataTypeFactory.of(normalizeDataTypeSpec(at.att_type)!!))
      }
    }
  }
}
