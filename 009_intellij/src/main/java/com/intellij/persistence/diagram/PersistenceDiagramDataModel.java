/*
 * Builds the diagram of one unit from its support. A refresh makes one node per entity, then an
 * edge for each relationship attribute whose target entity is also in the unit. The node and edge
 * lists are cleared and rebuilt in place on each refresh, and a counter records each rebuild.
 */
package com.intellij.persistence.diagram;

import com.intellij.diagram.DiagramDataModel;
import com.intellij.diagram.DiagramEdge;
import com.intellij.diagram.DiagramEdgeBase;
import com.intellij.diagram.DiagramNode;
import com.intellij.diagram.DiagramNodeBase;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ModificationTracker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The diagram of one unit: a node for each entity of the unit, an edge for each relationship attribute from its
 * entity to the entity of the unit it refers to. Built anew on each refresh.
 */
public class PersistenceDiagramDataModel<U, E, A> extends DiagramDataModel<Object> {
  private final PersistenceDiagramProvider.UnitInfo<U, E, A> myUnitInfo;
  private final List<DiagramNode<Object>> myNodes = new ArrayList<DiagramNode<Object>>();
  private final List<DiagramEdge<Object>> myEdges = new ArrayList<DiagramEdge<Object>>();
  private long myModificationCount;

  public PersistenceDiagramDataModel(Project project, PersistenceDiagramProvider<U, E, A> provider, PersistenceDiagramProvider.UnitInfo<U, E, A> unitInfo) {
    super(project, provider);
    myUnitInfo = unitInfo;
    // myUnitInfo must be set before this call, because the refresh reads it to fill the nodes at
    // construction.
    refreshDataModel();
  }

  public Collection<DiagramNode<Object>> getNodes() {
    return myNodes;
  }

  public Collection<DiagramEdge<Object>> getEdges() {
    return myEdges;
  }

  public String getNodeName(DiagramNode<Object> node) {
    return getProvider().getElementManager().getElementTitle(node.getIdentifyingElement());
  }

  /** The nodes are the unit's entities; none is added by hand. */
  public DiagramNode<Object> addElement(Object element) {
    return null;
  }

  public void refreshDataModel() {
    // Clearing both lists makes a refresh replace the old diagram instead of appending to it.
    myNodes.clear();
    myEdges.clear();
    PersistenceDiagramSupport<U, E, A> support = myUnitInfo.mySupport;
    // The LinkedHashMap keeps the support's entity order for the nodes and lets the edge pass find
    // a target node by its entity. If two entities are equal, the later node replaces the earlier
    // one.
    Map<E, DiagramNode<Object>> nodes = new LinkedHashMap<E, DiagramNode<Object>>();
    for (E entity : support.getEntities(myUnitInfo.myUnit)) {
      final PersistenceDiagramProvider.EntityInfo<E> info = new PersistenceDiagramProvider.EntityInfo<E>(support, entity);
      // Each node is identified by an EntityInfo, which the provider's element manager accepts and
      // names.
      nodes.put(entity, new DiagramNodeBase<Object>(getProvider()) {
        public Object getIdentifyingElement() {
          return info;
        }
      });
    }
    for (Map.Entry<E, DiagramNode<Object>> entry : nodes.entrySet()) {
      for (A attribute : support.getRelationshipAttributes(entry.getKey())) {
        // If the target is not among this unit's entities, or the support returns null for it, no
        // edge is drawn. For example, Order's attribute "customer" gives an edge from Order to
        // Customer only if Customer is an entity of this unit.
        DiagramNode<Object> target = nodes.get(support.getTargetEntity(attribute));
        if (target != null) myEdges.add(new RelationshipEdge(entry.getValue(), target, support.getAttributeName(attribute)));
      }
    }
    myNodes.addAll(nodes.values());
    // Bumping the counter after each rebuild lets the tracker report that the diagram changed.
    myModificationCount++;
  }

  public ModificationTracker getModificationTracker() {
    // The lambda reads the field at each call, so the tracker sees later refreshes too.
    return () -> myModificationCount;
  }

  public void dispose() {
  }

  /** A relationship attribute of the source entity, by its name. */
  public static class RelationshipEdge extends DiagramEdgeBase<Object> {
    private final String myName;

    RelationshipEdge(DiagramNode<Object> source, DiagramNode<Object> target, String name) {
      super(source, target);
      myName = name;
    }

    public String getName() {
      return myName;
    }
  }
}
