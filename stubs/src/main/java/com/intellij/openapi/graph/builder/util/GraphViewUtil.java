// Stand-in for the host's graph view helpers: a data provider for the view's actions (kept on its component).
package com.intellij.openapi.graph.builder.util;

import com.intellij.openapi.actionSystem.DataProvider;
import com.intellij.openapi.graph.view.Graph2DView;

public class GraphViewUtil {
  public static void addDataProvider(Graph2DView view, DataProvider provider) {
    view.getComponent().putClientProperty(DataProvider.class, provider);
  }
}
