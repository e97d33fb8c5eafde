package com.intellij.database.model.basic;

import com.intellij.database.model.properties.TrigEvent;
import com.intellij.database.model.properties.TrigTurn;

import org.jetbrains.annotations.NotNull;

import java.util.Set;

/**
 * A trigger: its timing, the events it fires on and, for updates, the columns it watches.
 */
public interface BasicTrigger extends BasicColumniation, BasicSourceAware {
  @NotNull
  TrigTurn getTurn();

  @NotNull
  Set<TrigEvent> getEvents();
}
