package com.intellij.database.introspection

import com.intellij.database.model.mssql.MsModLikeTable
import com.intellij.database.model.mssql.MsModSchema
import org.jetbrains.dekaf.core.DBFacade

/**
 * The SQL Server introspector.
 */
class MsIntrospector(db: DBFacade) : BaseIntrospector(db)

/** A minor object (an index, a column) by its table's object id and its position there. */
data class MsMinorIdentity(val objectId: Int, val position: Short)

/** Names SQL Server makes up for unnamed constraints and indices: kind, table, (column,) hex number ("PK__emp__3213E83F0AD2A005"). */
private val MS_SURROGATE_NAME_PATTERN = Regex("(PK|UQ|FK|DF|CK)__.+__[0-9A-F]{8,}")

internal fun detectSurrogateName(name: String?): Boolean = name != null && MS_SURROGATE_NAME_PATTERN.matches(name)

internal fun findLikeTableById(schema: MsModSchema, objectId: Long): MsModLikeTable? =
  schema.tables.getByObjectId(objectId) ?: schema.views.getByObjectId(objectId)

/**
 * The rows of the SQL Server catalog queries, a field for each column.
 */
object MsIntroQueries {
  class OneIndex {
    @JvmField var object_id: Int = 0
    @JvmField var name: String = ""
    @JvmField var position: Short = 0
    @JvmField var is_unique: Boolean = false
    @JvmField var type: Int = 0
  }
}
