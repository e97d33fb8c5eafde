/*
 * Lists the next, stop, end and fail transition children an element may hold; each list may be
 * empty.
 */
package com.intellij.spring.batch.model.xml.dom.transitions;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface TransitionsGroup {
  @NotNull
  List<Next> getNexts();

  @NotNull
  List<Stop> getStops();

  @NotNull
  List<End> getEnds();

  @NotNull
  List<Fail> getFails();

}
