package com.intellij.persistence.diagram;

import com.intellij.diagram.DiagramDataModel;
import com.intellij.diagram.DiagramElementManager;
import com.intellij.diagram.DiagramProvider;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.ElementDescriptionLocation;

/**
 * Diagram provider of persistence units: finds the unit of the data context, names it for saving and finds it
 * back by that name.
 */
public abstract class PersistenceDiagramProvider<U, E, A> extends DiagramProvider<Object> {
  public String getPresentableName() {
    return getID();
  }

  public DiagramElementManager<Object> getElementManager() {
    return null;
  }

  public DiagramDataModel<Object> createDataModel(Project project, Object element, VirtualFile file) {
    return null;
  }

  protected abstract Object findInDataContext(DataContext context);

  protected abstract UnitInfo<U, E, A> resolveUnitInfoByFQN(String fqn, Project project);

  protected abstract String getUnitQualifiedName(UnitInfo<U, E, A> unitInfo);

  protected abstract String getUnitDisplayName(UnitInfo<U, E, A> unitInfo, ElementDescriptionLocation location);

  /** A unit and the support that shows it. */
  public static class UnitInfo<U, E, A> {
    public final PersistenceDiagramSupport<U, E, A> mySupport;
    public final U myUnit;

    public UnitInfo(PersistenceDiagramSupport<U, E, A> support, U unit) {
      mySupport = support;
      myUnit = unit;
    }
  }
}
