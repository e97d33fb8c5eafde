// Stand-in for the database plug-in's PostgreSQL rule: plain.
package com.intellij.database.model.postgres;

import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.properties.PostgresFireMode;
import com.intellij.database.model.properties.TrigEvent;
import com.intellij.database.model.properties.TrigTurn;

import java.util.Set;

public interface PostgresModRule extends BasicModIdentifiedElement, BasicModSourceAware {
  void setStateNumber(long number);

  void setEvents(Set<TrigEvent> events);

  void setTurn(TrigTurn turn);

  void setFireMode(PostgresFireMode mode);
}
