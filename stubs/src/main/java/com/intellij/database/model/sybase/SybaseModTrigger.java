// Stand-in for the database plug-in's Sybase ASE trigger: plain.
package com.intellij.database.model.sybase;

import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicTrigger;
import com.intellij.database.model.properties.TrigEvent;

import java.util.Set;

public interface SybaseModTrigger extends BasicTrigger, BasicModElement, BasicModSourceAware {
  void setEvents(Set<TrigEvent> events);
}
