/*
 * Plugs the CDI dependency diagram into the diagram framework. It reports the ID and display name,
 * builds a CdiDiagramDataModel for the bean the diagram starts from, and hands out the element,
 * colour, extras and category managers. Each of those four helpers is created once per provider,
 * and every call returns the same instance, so any state they keep is shared by all diagrams this
 * provider builds.
 */
package com.intellij.cdi.diagram;

import com.intellij.cdi.beans.CdiBeanDescriptor;
import com.intellij.cdi.diagram.managers.CdiDiagramCategoryManager;
import com.intellij.cdi.diagram.managers.CdiDiagramColorManager;
import com.intellij.cdi.diagram.managers.CdiDiagramElementManager;
import com.intellij.cdi.diagram.managers.CdiDiagramExtras;
import com.intellij.diagram.DiagramDataModel;
import com.intellij.diagram.DiagramProvider;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

/**
 * The CDI beans dependency diagram: joins the model, the element manager, colours, extras and
 * categories of this package.
 */
public class CdiDiagramProvider extends DiagramProvider<CdiBeanDescriptor> {
  public static final String ID = "CDI";
  private final CdiDiagramElementManager myElementManager = new CdiDiagramElementManager();
  private final CdiDiagramColorManager myColorManager = new CdiDiagramColorManager();
  private final CdiDiagramExtras myExtras = new CdiDiagramExtras();
  private final CdiDiagramCategoryManager myCategoryManager = new CdiDiagramCategoryManager();

  @Override
  public String getID() {
    return ID;
  }

  @Override
  public String getPresentableName() {
    return "CDI Dependencies";
  }

  @Override
  public CdiDiagramElementManager getElementManager() {
    return myElementManager;
  }

  @Override
  public DiagramDataModel<CdiBeanDescriptor> createDataModel(Project project, CdiBeanDescriptor element, VirtualFile file) {
    return new CdiDiagramDataModel(project, this, file, element);
  }

  @Override
  public CdiDiagramColorManager getColorManager() {
    return myColorManager;
  }

  @Override
  public CdiDiagramExtras getExtras() {
    return myExtras;
  }

  @Override
  public CdiDiagramCategoryManager getNodeContentManager() {
    // The framework's node-content manager is the category manager, so the category toggles decide
    // which node contents are shown.
    return myCategoryManager;
  }
}
