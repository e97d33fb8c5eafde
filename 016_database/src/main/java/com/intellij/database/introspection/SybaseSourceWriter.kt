/*
 * Writes introspected source texts into a Sybase schema model inside one model modification. Each
 * row is routed by its minor and major kind codes to a trigger, view, function or procedure. Rows
 * whose kind or target is not found are skipped.
 */
package com.intellij.database.introspection

import com.intellij.database.model.ModelModifier
import com.intellij.database.model.basic.BasicModSourceAware
import com.intellij.database.model.basic.BasicSchema
import com.intellij.database.model.sybase.SybaseModSchema
import com.intellij.util.text.nullize

class SybaseSourceWriter internal constructor(private val retriever: SybaseIntrospector.SybaseSchemaRetriever, private val ss: List<SybaseIntroQueries.OneSource>) : Runnable {

  override fun run() {
    retriever.model.modify(retriever.schema, retriever.introspector.modSchemaClass, ModelModifier<BasicSchema> { schema ->
      schema as SybaseModSchema
      // With minor kind 'G', minor_id is a trigger id on the table or view. Under 'P' it is the
      // procedure's natural position within its group.
      for (s in ss) {
        (when (s.minor_kind) {
          'G' -> findTableOrView(schema, s.major_kind, s.major_id)?.triggers?.getByObjectId(s.minor_id)
          else -> when (s.major_kind) {
            'V' -> schema.views.getByObjectId(s.major_id)
            'F' -> schema.functions.getByObjectId(s.major_id)
            'P' -> schema.procedureGroups.getByObjectId(s.major_id)?.procedures?.getByNaturalPosition(s.minor_id.toShort())
            else -> null
          }
        } as BasicModSourceAware?)?.apply {
          // nullize(true) stores blank text as null.
          setSourceText(s.text.nullize(true))
        }
      }
    })
  }

}
