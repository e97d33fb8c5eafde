package com.intellij.lang.javascript.buildTools.gulp;

import com.intellij.openapi.util.Pair;

import java.awt.Point;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The saved look of one gulp task tree: its place, the scroll position and the selected nodes as (gulpfile path, task
 * name or null for the gulpfile itself).
 */
public class GulpTreeLayout {
  private final String myPlace;
  private final Point myScrollPaneViewPosition;
  private final List<Pair<String, String>> mySelectedNodes;

  public GulpTreeLayout(@NotNull String place, @Nullable Point scrollPaneViewPosition, @NotNull List<Pair<String, String>> selectedNodes) {
    myPlace = place;
    myScrollPaneViewPosition = scrollPaneViewPosition;
    mySelectedNodes = selectedNodes;
  }

  @NotNull
  public String getPlace() {
    return myPlace;
  }

  @Nullable
  public Point getScrollPaneViewPosition() {
    return myScrollPaneViewPosition;
  }

  @NotNull
  public List<Pair<String, String>> getSelectedNodes() {
    return mySelectedNodes;
  }
}
