/*
 * Adds an action that opens an entity-relationship diagram of the entity beans in an EJB facet,
 * together with the diagram provider that links facets, their ejb-jar roots and stored unit names.
 * update reads the facet selected in the view from the data context and enables the action only
 * when that facet is an EjbFacet whose XML root lists at least one entity bean. getProvider gives
 * the diagram framework an EjbDiagramProvider. That provider finds a unit either from the data
 * context or from a stored path, and names it by the facet's virtual-file path and its module
 * name.
 */
package com.intellij.javaee.module.view.ejb.actions;

import com.intellij.diagram.DiagramProvider;
import com.intellij.facet.Facet;
import com.intellij.javaee.ejb.facet.EjbFacet;
import com.intellij.javaee.facet.JavaeeFacet;
import com.intellij.javaee.model.common.JavaeeModelElement;
import com.intellij.javaee.model.common.ejb.EntityBean;
import com.intellij.javaee.model.xml.ejb.EjbJar;
import com.intellij.javaee.module.components.FrameworkVirtualFileSystem;
import com.intellij.javaee.module.view.common.editor.FacetAsVirtualFile;
import com.intellij.javaee.module.view.common.editor.FacetAsVirtualFileImpl;
import com.intellij.javaee.module.view.ejb.moduleLevel.EjbPersistenceDiagramSupport;
import com.intellij.javaee.module.view.nodes.JavaeeFacetNodeDescriptor;
import com.intellij.openapi.actionSystem.ActionPlaces;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.persistence.diagram.PersistenceDiagramProvider;
import com.intellij.psi.ElementDescriptionLocation;
import com.intellij.uml.core.actions.ShowDiagram;
import com.intellij.usageView.UsageViewLongNameLocation;

import org.jetbrains.annotations.Nullable;

public class OpenEjbERDiagramAction extends ShowDiagram {

  public void update(AnActionEvent e) {
    // The facet comes from the node descriptor key. A null or non-EJB facet leaves ejbJar null, so
    // the action is disabled.
    final JavaeeFacet facet = (JavaeeFacet)JavaeeFacetNodeDescriptor.FACET_NODE_KEY.getData(e.getDataContext());
    final EjbJar ejbJar = facet instanceof EjbFacet ? ((EjbFacet)facet).getXmlRoot() : null;
    boolean enabled = ejbJar != null && !ejbJar.getEnterpriseBeans().getEntities().isEmpty();
    e.getPresentation().setEnabled(enabled);
    // In popup menus a disabled action is hidden entirely. In other places it stays visible but
    // greyed out.
    e.getPresentation().setVisible(enabled || !ActionPlaces.isPopupPlace(e.getPlace()));
  }

  @Nullable
  public DiagramProvider getProvider(AnActionEvent e) {
    // A new provider is built on each call, and it keeps no fields of its own.
    return new EjbDiagramProvider();
  }

  public static class EjbDiagramProvider extends PersistenceDiagramProvider<EjbJar, EntityBean, JavaeeModelElement> {

    public String getID() {
      return "EntityBeans";
    }

    @Nullable
    static UnitInfo<EjbJar, EntityBean, JavaeeModelElement> getUnitInfo(final Facet facet) {
      final EjbJar ejbJar = facet instanceof EjbFacet ? ((EjbFacet)facet).getXmlRoot() : null;
      return ejbJar != null ? new UnitInfo<EjbJar, EntityBean, JavaeeModelElement>(new EjbPersistenceDiagramSupport((EjbFacet)facet), ejbJar) : null;
    }

    protected Object findInDataContext(final DataContext context) {
      return getUnitInfo((Facet)JavaeeFacetNodeDescriptor.FACET_NODE_KEY.getData(context));
    }

    @Nullable
    protected UnitInfo<EjbJar, EntityBean, JavaeeModelElement> resolveUnitInfoByFQN(final String fqn, final Project project) {
      // The fqn is the path that getUnitQualifiedName produces, so a unit can be found again
      // through the framework file system. Any file that is not a FacetAsVirtualFile gives a null
      // facet and therefore a null unit.
      final VirtualFile file = FrameworkVirtualFileSystem.getJ2EEInstance().findFileByPath(fqn);
      final Facet facet = file instanceof FacetAsVirtualFile ? ((FacetAsVirtualFile)file).findFacet() : null;
      return getUnitInfo(facet);
    }

    protected String getUnitQualifiedName(final UnitInfo<EjbJar, EntityBean, JavaeeModelElement> unitInfo) {
      // The cast holds because getUnitInfo only builds UnitInfo with an
      // EjbPersistenceDiagramSupport.
      final EjbPersistenceDiagramSupport support = ((EjbPersistenceDiagramSupport)unitInfo.mySupport);
      return FacetAsVirtualFileImpl.fileByPath(support.getFacet()).getPath();
    }

    protected String getUnitDisplayName(final UnitInfo<EjbJar, EntityBean, JavaeeModelElement> unitInfo, final ElementDescriptionLocation l) {
      final EjbPersistenceDiagramSupport support = ((EjbPersistenceDiagramSupport)unitInfo.mySupport);

      final String moduleName = support.getFacet().getModule().getName();
      // For a module named core, the long-name location yields "Entity Beans (in core)" and every
      // other location yields just "core".
      return l == UsageViewLongNameLocation.INSTANCE ? "Entity Beans (in " + moduleName + ")" : moduleName;
    }
  }
}
