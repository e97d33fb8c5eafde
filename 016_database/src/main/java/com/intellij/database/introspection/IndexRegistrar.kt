/*
 * Copies index rows into an MS schema model: each row whose object id finds a table-like object
 * gets its index created or reused by name, filled from the row, and put in the shared map under
 * object id and position.
 */
package com.intellij.database.introspection

import com.intellij.database.model.ModelModifier
import com.intellij.database.model.basic.BasicSchema
import com.intellij.database.model.mssql.MsModIndex
import com.intellij.database.model.mssql.MsModLikeTable
import com.intellij.database.model.mssql.MsModSchema

class IndexRegistrar(private val inds: List<MsIntroQueries.OneIndex>,
                     private val indices: HashMap<MsMinorIdentity, MsModIndex>) : ModelModifier<BasicSchema> {
  override fun perform(schema: BasicSchema) {
    val schema = schema as MsModSchema
    for (ind in inds) {
      findLikeTableById(schema, ind.object_id.toLong())?.let { t ->
        val index = t.indices.createOrGet(ind.name) as MsModIndex
        index.nameSurrogate = detectSurrogateName(ind.name)
        index.position = ind.position
        index.isUnique = ind.is_unique
        // Only type code 1 sets the clustering flag; every other type leaves it false.
        index.isClustering = ind.type == 1
        indices.put(MsMinorIdentity(ind.object_id, ind.position), index)
      }
    }
  }
}
