/*
 * Row classes of the PostgreSQL catalog queries, with a public field per column; a field that a
 * query leaves unset keeps its initial value.
 */
package com.intellij.database.introspection

/**
 * The rows of the PostgreSQL catalog queries, a field for each column.
 */
object PostgresIntroQueries {
  class OneRule {
    @JvmField var table_id: Long = 0
    @JvmField var rule_id: Long = 0
    @JvmField var rule_name: String = ""
    @JvmField var rule_state_number: Long = 0
    @JvmField var rule_event_code: Char = ' '
    @JvmField var rule_is_instead: Boolean = false
    @JvmField var rule_fire_mode: Char = ' '
  }

  class OneRuleSource {
    /**
     * Defaults to REL_ANY, the kind that stands for a table, view or materialized view, whichever
     * the id is.
     */
    @JvmField var table_kind: Char = REL_ANY
    @JvmField var table_id: Long = 0
    @JvmField var rule_id: Long = 0
    /**
     * In applySourceText's terms, a blank or whitespace-only text counts as no source.
     */
    @JvmField var source_text: String? = null
  }

  class OneViewSource {
    @JvmField var view_name: String = ""
    @JvmField var source_text: String? = null
  }

  class OneDescription {
    @JvmField var table_id: Long = 0
    @JvmField var column_position: Short = 0
    @JvmField var description: String? = null
  }

  class OneStructAttribute {
    @JvmField var type_id: Long = 0
    @JvmField var att_name: String = ""
    @JvmField var att_type: String? = null
  }
}
