/*
 * Row classes of the Oracle catalog queries, filled by OraSchemaRetriever.performQuery. It makes
 * each row with the no-argument constructor. For each result column it then sets the public field
 * named by the column's label in lower case, so every column a query returns needs a field of that
 * name (@JvmField makes each property such a field). The field's type picks the getter: Int, Long
 * and Short as numbers, Boolean from the column's text through stringToBoolean, Timestamp as a
 * timestamp, anything else as a string. Fields that no column fills keep their defaults.
 */
package com.intellij.database.introspection

import java.sql.Timestamp

/**
 * The rows of the Oracle catalog queries, a field for each column.
 */
object OraIntroQueries {
  class OneTable {
    /**
     * Primitive fields such as this one read a SQL NULL as 0, as JDBC's getLong does.
     */
    @JvmField var object_id: Long = 0
    @JvmField var table_name: String = ""
    @JvmField var comments: String? = null
    /**
     * The nullable timestamps stay null where the catalog has none; the pair fits
     * setCreatedAndModifiedTimestamps.
     */
    @JvmField var created_timestamp: Timestamp? = null
    @JvmField var modified_timestamp: Timestamp? = null
    @JvmField var row_type_schema_name: String? = null
    @JvmField var row_type_name: String? = null
  }

  class OneColumn {
    @JvmField var table_id: Long = 0
    @JvmField var column_name: String = ""
    @JvmField var column_position: Short = 0
    /**
     * These five match makeDataType's inputs. A null data_type gives DataType.UNKNOWN, and units
     * "B" or "C" mean bytes or characters. With other units, a data_size of 0 (also what a NULL
     * reads as) makes size -1 with no unit, while 10 makes 10 digits.
     */
    @JvmField var data_type_schema_name: String? = null
    @JvmField var data_type: String? = null
    @JvmField var data_size: Int = 0
    @JvmField var data_scale: Int = 0
    @JvmField var data_size_units: String? = null
    @JvmField var mandatory: Boolean = false
    @JvmField var has_default_expression: Boolean = false
  }

  class OneColumnComment {
    @JvmField var table_name: String = ""
    @JvmField var column_name: String = ""
    @JvmField var comments: String? = null
  }

  class OneView {
    @JvmField var object_id: Long = 0
    @JvmField var view_name: String = ""
    @JvmField var comments: String? = null
    @JvmField var modifiable: Boolean = false
    @JvmField var is_invalid: Boolean = false
    @JvmField var created_timestamp: Timestamp? = null
    @JvmField var modified_timestamp: Timestamp? = null
  }

  class OneIndex {
    @JvmField var object_id: Long = 0
    @JvmField var table_name: String = ""
    @JvmField var index_name: String = ""
    @JvmField var uniqueness: Boolean = false
    @JvmField var clustering: Boolean = false
    @JvmField var tablespace_name: String? = null
    @JvmField var created_timestamp: Timestamp? = null
    @JvmField var modified_timestamp: Timestamp? = null
  }

  class OnePackage {
    @JvmField var object_id: Long = 0
    @JvmField var package_name: String = ""
    @JvmField var is_body: Boolean = false
    @JvmField var is_invalid: Boolean = false
    @JvmField var created_timestamp: Timestamp? = null
    @JvmField var modified_timestamp: Timestamp? = null
  }

  class OneObjectType {
    @JvmField var object_id: Long = 0
    @JvmField var type_name: String = ""
    @JvmField var supertype_schema_name: String? = null
    @JvmField var supertype_name: String? = null
    @JvmField var created_timestamp: Timestamp? = null
    @JvmField var modified_timestamp: Timestamp? = null
    @JvmField var is_incomplete: Boolean = false
    @JvmField var is_final: Boolean = false
    @JvmField var is_instantiable: Boolean = false
    @JvmField var body_object_id: Long = 0
    @JvmField var body_created_timestamp: Timestamp? = null
    @JvmField var body_modified_timestamp: Timestamp? = null
  }

  /**
   * Filled by retrieveObjectTypeAttributes, whose seven columns, after the renames by "as", are
   * exactly these fields; data_size holds the precision, or the length where there is none.
   */
  class OneObjectTypeAttribute {
    @JvmField var type_name: String = ""
    @JvmField var attr_name: String = ""
    @JvmField var data_type_schema: String? = null
    @JvmField var data_type: String? = null
    @JvmField var data_size: Int = 0
    @JvmField var data_scale: Int = 0
    @JvmField var data_size_units: String? = null
  }

  /** A catalog query: its SQL (#NAME the retrieval's parameter of the name; the schema's name its one value) and its rows. */
  class Query<R>(@JvmField val sql: String, @JvmField val rowClass: Class<R>)

  /** The attributes of the schema's object types, by type in their order: the size of a number is its precision. */
  @JvmField
  val retrieveObjectTypeAttributes = Query(
    "select type_name, attr_name, attr_type_owner as data_type_schema, attr_type_name as data_type,\n" +
    "       coalesce(precision, length) as data_size, scale as data_scale, char_used as data_size_units\n" +
    "from #CAT_type_attrs\n" +
    "where owner = ?\n" +
    "order by type_name, attr_no", OneObjectTypeAttribute::class.java)
}
