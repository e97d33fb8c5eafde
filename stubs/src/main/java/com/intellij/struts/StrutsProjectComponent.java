// Stand-in for the Struts plug-in's project component: its tiles model factory.
package com.intellij.struts;

import com.intellij.openapi.project.Project;
import com.intellij.struts.dom.tiles.TilesDefinitions;

/**
 * Ignores the project: every project gets one shared instance and tiles factory.
 */
public class StrutsProjectComponent {
  private static final StrutsProjectComponent INSTANCE = new StrutsProjectComponent();
  private final StrutsPluginDomFactory<TilesDefinitions, TilesModel> myTilesFactory = new StrutsPluginDomFactory<>(TilesDefinitions.class);

  public static StrutsProjectComponent getInstance(Project project) {
    return INSTANCE;
  }

  public StrutsPluginDomFactory<TilesDefinitions, TilesModel> getTilesFactory() {
    return myTilesFactory;
  }
}
