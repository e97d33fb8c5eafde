package com.intellij.persistence.diagram;

import com.intellij.diagram.AbstractDiagramElementManager;
import com.intellij.diagram.DiagramDataModel;
import com.intellij.diagram.DiagramElementManager;
import com.intellij.diagram.DiagramProvider;
import com.intellij.diagram.presentation.DiagramState;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.ElementDescriptionLocation;
import com.intellij.ui.SimpleColoredText;
import com.intellij.ui.SimpleTextAttributes;

import java.util.ArrayList;
import java.util.List;

/**
 * Diagram provider of persistence units: finds the unit of the data context, names it for saving and finds it
 * back by that name; its diagram shows the unit's entities and their relationships as the unit's support gives them.
 */
public abstract class PersistenceDiagramProvider<U, E, A> extends DiagramProvider<Object> {
  public String getPresentableName() {
    return getID();
  }

  private final DiagramElementManager<Object> myElementManager = new ElementManager();

  public DiagramElementManager<Object> getElementManager() {
    return myElementManager;
  }

  /** The diagram of the unit the element (a unit found in a data context) names. */
  @SuppressWarnings("unchecked")
  public DiagramDataModel<Object> createDataModel(Project project, Object element, VirtualFile file) {
    return new PersistenceDiagramDataModel<U, E, A>(project, this, (UnitInfo<U, E, A>)element);
  }

  protected abstract Object findInDataContext(DataContext context);

  protected abstract UnitInfo<U, E, A> resolveUnitInfoByFQN(String fqn, Project project);

  protected abstract String getUnitQualifiedName(UnitInfo<U, E, A> unitInfo);

  protected abstract String getUnitDisplayName(UnitInfo<U, E, A> unitInfo, ElementDescriptionLocation location);

  /** An entity and the support that names it: what a node of the diagram stands for. */
  public static class EntityInfo<E> {
    private final PersistenceDiagramSupport<?, E, ?> mySupport;
    public final E myEntity;

    public EntityInfo(PersistenceDiagramSupport<?, E, ?> support, E entity) {
      mySupport = support;
      myEntity = entity;
    }

    public String getName() {
      return mySupport.getEntityName(myEntity);
    }

    /** The names of the entity's relationship attributes. */
    public List<String> getAttributeNames() {
      return attributeNames(mySupport, myEntity);
    }

    private static <E, A> List<String> attributeNames(PersistenceDiagramSupport<?, E, A> support, E entity) {
      List<String> result = new ArrayList<String>();
      for (A attribute : support.getRelationshipAttributes(entity)) result.add(support.getAttributeName(attribute));
      return result;
    }
  }

  /** Entities by name, their relationship attributes as the node's items. */
  private class ElementManager extends AbstractDiagramElementManager<Object> {
    public Object findInDataContext(DataContext context) {
      return PersistenceDiagramProvider.this.findInDataContext(context);
    }

    public boolean isAcceptableAsNode(Object element) {
      return element instanceof EntityInfo;
    }

    public String getElementTitle(Object element) {
      return element instanceof EntityInfo ? ((EntityInfo<?>)element).getName() : null;
    }

    public SimpleColoredText getItemName(Object element, DiagramState state) {
      return new SimpleColoredText(String.valueOf(element), SimpleTextAttributes.REGULAR_ATTRIBUTES);
    }

    public SimpleColoredText getItemType(Object element) {
      return null;
    }

    public String getNodeTooltip(Object element) {
      return getElementTitle(element);
    }

    public Object[] getNodeItems(Object element) {
      return element instanceof EntityInfo ? ((EntityInfo<?>)element).getAttributeNames().toArray() : new Object[0];
    }
  }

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
