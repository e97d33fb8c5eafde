package com.intellij.database.introspection

import com.intellij.database.model.basic.BasicModIdentifiedElement
import com.intellij.database.model.basic.BasicModModel
import com.intellij.database.model.basic.BasicModSourceAware
import com.intellij.database.model.basic.BasicSchema
import com.intellij.database.model.families.ModIdentifyingFamily
import com.intellij.database.model.postgres.PostgresModSchema
import com.intellij.openapi.util.text.StringUtil
import gnu.trove.TLongHashSet
import org.jetbrains.dekaf.core.DBFacade

/**
 * The PostgreSQL introspector: the schema class its steps modify and the state one schema's retrieval shares.
 */
class PostgresIntrospector(db: DBFacade) : BaseIntrospector(db) {
  val modSchemaClass: Class<out BasicSchema> = PostgresModSchema::class.java

  /** The retrieval of one schema of a model. */
  class SchemaRetriever(val introspector: PostgresIntrospector, val model: BasicModModel, val schema: BasicSchema)
}

/** A table, view or materialized view, whichever the id is. */
internal const val REL_ANY = '*'

/** The source text as it is stored: none when it is blank. */
internal fun applySourceText(element: BasicModSourceAware, text: String?) {
  element.setSourceText(StringUtil.nullize(text, true))
}

private val WHITE_SPACE_RUN = Regex("\\s+")

/** A type as the catalog writes it, with its white space made single spaces; null for none. */
internal fun normalizeDataTypeSpec(spec: String?): String? =
  spec?.trim()?.replace(WHITE_SPACE_RUN, " ")?.ifEmpty { null }

/** Drops the children of the families whose ids are not among the existing ones. */
internal fun removeDroppedChildren(existentIds: TLongHashSet, vararg families: ModIdentifyingFamily<out BasicModIdentifiedElement>) {
  for (family in families) {
    family.filter { !existentIds.contains(it.objectId) }.forEach { it.drop() }
  }
}
