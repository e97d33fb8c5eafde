/*
 * Creates or refreshes rules on tables and views of a Postgres schema from query rows, setting
 * each rule's state number, event, turn and fire mode. Rows whose table is absent from the schema
 * are skipped.
 */
package com.intellij.database.introspection

import com.intellij.database.model.ModelModifier
import com.intellij.database.model.basic.BasicSchema
import com.intellij.database.model.postgres.PostgresModLikeStoredTable
import com.intellij.database.model.postgres.PostgresModRule
import com.intellij.database.model.postgres.PostgresModSchema
import com.intellij.database.model.properties.PostgresFireMode
import com.intellij.database.model.properties.TrigEvent
import com.intellij.database.model.properties.TrigTurn
import java.util.Collections

internal class RetrieveRulesSchemaModifier(private val rs: List<PostgresIntroQueries.OneRule>) : ModelModifier<BasicSchema> {
  override fun perform(o: BasicSchema) {
    val root = o as PostgresModSchema

    for (r in rs) {
      val t: PostgresModLikeStoredTable = root.getTableOrView(REL_ANY, r.table_id) ?: continue
      val m = t.rules.renew(r.rule_id, r.rule_name) as PostgresModRule
      m.setStateNumber(r.rule_state_number)
      // Each row yields exactly one event, wrapped in a singleton set.
      m.setEvents(Collections.singleton(TrigEvent.of(r.rule_event_code)))
      // A rule that is not instead runs alongside the original statement, recorded as ALSO.
      m.setTurn(if (r.rule_is_instead) TrigTurn.INSTEAD_OF else TrigTurn.ALSO)
      // Codes that PostgresFireMode.of maps to null fall back to ORIGIN.
      m.setFireMode(PostgresFireMode.of(r.rule_fire_mode) ?: PostgresFireMode.ORIGIN)
    }
  }
}
