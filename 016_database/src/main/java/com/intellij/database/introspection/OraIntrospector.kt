package com.intellij.database.introspection

import com.intellij.database.model.DataType
import com.intellij.database.model.LengthUnit
import com.intellij.database.model.oracle.OraModLikeTable
import com.intellij.database.model.oracle.OraModObject
import com.intellij.database.model.oracle.OraModSchema
import com.intellij.database.model.oracle.OraModTable
import com.intellij.database.model.properties.DataTypeFactory
import org.jetbrains.dekaf.core.DBFacade
import java.sql.ResultSet
import java.sql.Timestamp

/**
 * The Oracle introspector: the state one schema's retrieval shares between its steps.
 */
class OraIntrospector(db: DBFacade) : BaseIntrospector(db) {
  /** The catalog queries. */
  val queries = OraIntroQueries

  /**
   * What a retrieval of one schema (of the introspector, by the schema's name) has touched so far: objects whose
   * dependencies, modules (packages and object types) and tables whose details are to be read again. An incremental
   * retrieval reads only what changed, a fragment one only some objects. Its parameters fill the queries it runs.
   */
  class OraSchemaRetriever @JvmOverloads constructor(@JvmField val mode: Mode, private val ownIntrospector: OraIntrospector? = null,
                                                     @JvmField val schemaName: String? = null) {
    class Mode(@JvmField val increment: Boolean, @JvmField val fragment: Boolean)

    val introspector: OraIntrospector
      get() = ownIntrospector ?: throw IllegalStateException("The retrieval has no introspector")

    @JvmField val parameters: MutableMap<String, Any> = LinkedHashMap()

    @JvmField val affectedDepObjects: MutableSet<OraModObject> = LinkedHashSet()
    @JvmField val affectedModules: MutableSet<OraModObject> = LinkedHashSet()
    @JvmField val tablesToReorderDetails: MutableSet<OraModTable> = LinkedHashSet()
    @JvmField var haveDefaults: Boolean = false

    /** The rows of the query run on the introspector's database for the schema: each column into the row's field of its name. */
    fun <R> performQuery(query: OraIntroQueries.Query<R>): List<R> {
      var sql = query.sql
      for ((name, value) in parameters) sql = sql.replace("#$name", value.toString())
      val connection = introspector.db.connection ?: throw IllegalStateException("The database is not connected")
      connection.prepareStatement(sql).use { statement ->
        statement.setString(1, schemaName)
        statement.executeQuery().use { rs ->
          val rows = ArrayList<R>()
          while (rs.next()) rows.add(readRow(rs, query.rowClass))
          return rows
        }
      }
    }

    private fun <R> readRow(rs: ResultSet, rowClass: Class<R>): R {
      val row = rowClass.getDeclaredConstructor().newInstance()
      for (i in 1..rs.metaData.columnCount) {
        val field = rowClass.getField(rs.metaData.getColumnLabel(i).lowercase())
        field.set(row, when (field.type) {
          Int::class.java -> rs.getInt(i)
          Long::class.java -> rs.getLong(i)
          Short::class.java -> rs.getShort(i)
          Boolean::class.java -> stringToBoolean(rs.getString(i))
          Timestamp::class.java -> rs.getTimestamp(i)
          else -> rs.getString(i)
        })
      }
      return row
    }
  }
}

/** Names Oracle makes up for unnamed constraints and indices ("SYS_C0012345", "SYS_IL0000071885C00002$$"). */
internal val SURROGATE_NAME_PATTERN = Regex("SYS_[A-Z0-9_$#]+")

/** Separates the table name from the index name in the keys of aggregated index rows. */
internal const val delim = '\u0001'

internal fun findTableOrViewByName(schema: OraModSchema, name: String): OraModLikeTable? =
  schema.tables[name] ?: schema.views[name]

internal fun findTableOrViewByObjectId(schema: OraModSchema, objectId: Long): OraModLikeTable? =
  schema.tables.getByObjectId(objectId) ?: schema.views.getByObjectId(objectId)

/**
 * The data type of a catalog row: a type of another schema is qualified by it; "B" and "C" units are a size in bytes or
 * characters, any other size (a number's precision, beside its scale, 0 included) is in digits.
 */
internal fun makeDataType(schema: OraModSchema, typeSchemaName: String?, typeName: String?, size: Int, scale: Int,
                          units: String?): DataType {
  if (typeName == null) return DataType.UNKNOWN
  val unit = when (units) {
    "B" -> LengthUnit.BYTE
    "C" -> LengthUnit.CHAR
    else -> if (size > 0) LengthUnit.DIGIT else LengthUnit.NONE
  }
  val qualifier = if (typeSchemaName == null || typeSchemaName == schema.name) null else typeSchemaName
  return DataTypeFactory.of(qualifier, typeName, if (size > 0) size else -1, scale, unit, null, false, false)
}

internal fun setCreatedAndModifiedTimestamps(obj: OraModObject, created: Timestamp?, modified: Timestamp?) {
  obj.createdTimestamp = created
  obj.modifiedTimestamp = modified
}

/** Values gathered by key in the order they come. */
class StringListAggregator {
  private val result = LinkedHashMap<String, MutableList<String>>()

  fun add(key: String, value: String) {
    result.getOrPut(key) { ArrayList() }.add(value)
  }

  fun getResult(): Map<String, List<String>> = result
}

/** Values gathered by key, each once. */
class StringSetAggregator {
  private val result = LinkedHashMap<String, MutableSet<String>>()

  fun add(key: String, value: String) {
    result.getOrPut(key) { LinkedHashSet() }.add(value)
  }

  fun get(key: String): Set<String>? = result[key]
}
