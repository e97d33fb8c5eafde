/*
 * Checks the OpenEjbERDiagram action and its diagram provider on EJB facets built in memory. Two
 * facets are made by the facet helper, one with an entity bean and one without, and the action is
 * updated with each as the facet node. The provider then turns a data context into a unit info,
 * names it, and resolves it back through its qualified name, including after a same-named facet
 * replaces the first. Finally it builds a data model whose node names are read.
 */
package com.intellij.javaee.module.view.ejb.actions;

import com.intellij.facet.FacetManager;
import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.javaee.ejb.facet.EjbFacet;
import com.intellij.javaee.model.common.ejb.EjbDescriptorVersion;
import com.intellij.javaee.model.common.ejb.EnterpriseBean;
import com.intellij.javaee.model.common.ejb.EnterpriseBeanSet;
import com.intellij.javaee.model.common.ejb.EntityBean;
import com.intellij.javaee.model.xml.ejb.EjbJar;
import com.intellij.javaee.module.view.ejb.actions.OpenEjbERDiagramAction;
import com.intellij.javaee.module.view.nodes.JavaeeFacetNodeDescriptor;
import com.intellij.jpa.facet.JpaFacet;
import com.intellij.openapi.actionSystem.ActionPlaces;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.module.JavaModuleType;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.persistence.PersistenceDataKeys;
import com.intellij.persistence.diagram.PersistenceDiagramProvider.UnitInfo;
import com.intellij.persistence.model.PersistencePackage;
import com.intellij.usageView.UsageViewLongNameLocation;
import com.intellij.util.xml.GenericValue;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

/** The registered EJB ER diagram action is offered for an EJB facet with entity beans, named after its module; its nodes are the entity beans. */
class EjbErDiagramActionTest {
  @Test
  void ejbEntityDiagram() {
    // Only getEjbName returns a value; every other getter returns null, so the diagram's node name
    // comes from the ejb name alone.
    EntityBean order = new EntityBean() {
      public GenericValue<String> getEjbName() {
        return new com.intellij.util.xml.ReadOnlyGenericValue<>("Order");
      }

      public GenericValue<com.intellij.psi.PsiClass> getEjbClass() {
        return null;
      }

      public GenericValue<com.intellij.psi.PsiClass> getHome() {
        return null;
      }

      public GenericValue<com.intellij.psi.PsiClass> getLocalHome() {
        return null;
      }

      public GenericValue<com.intellij.psi.PsiClass> getRemote() {
        return null;
      }

      public GenericValue<com.intellij.psi.PsiClass> getLocal() {
        return null;
      }

      public GenericValue<String> getPersistenceType() {
        return null;
      }

      public GenericValue<com.intellij.javaee.model.enums.CmpVersion> getCmpVersion() {
        return null;
      }
    };
    // Facets on modules named core and web; only the core facet has an entity bean.
    EjbFacet withEntities = facet("core", List.of(order)), withoutEntities = facet("web", List.of());
    // The action is fetched and updated through helpers of ErDiagramActionsTest. The data context
    // maps the facet node key's name to the facet, and the action is enabled only for the facet
    // with entities.
    AnAction action = com.intellij.jpa.actions.ErDiagramActionsTest.action("OpenEjbERDiagram");
    assertTrue(com.intellij.jpa.actions.ErDiagramActionsTest.update(action, "MainMenu", Map.of(JavaeeFacetNodeDescriptor.FACET_NODE_KEY.getName(), withEntities)).isEnabled());
    assertFalse(com.intellij.jpa.actions.ErDiagramActionsTest.update(action, "MainMenu", Map.of(JavaeeFacetNodeDescriptor.FACET_NODE_KEY.getName(), withoutEntities)).isEnabled());

    // getProvider is called with null and its result cast to the EJB provider class.
    OpenEjbERDiagramAction.EjbDiagramProvider provider = (OpenEjbERDiagramAction.EjbDiagramProvider)((OpenEjbERDiagramAction)action).getProvider(null);
    // findInDataContext receives a lookup by key name, served by the map's get.
    UnitInfo<EjbJar, EntityBean, com.intellij.javaee.model.common.JavaeeModelElement> info =
      (UnitInfo<EjbJar, EntityBean, com.intellij.javaee.model.common.JavaeeModelElement>)provider.findInDataContext(
        Map.<String, Object>of(JavaeeFacetNodeDescriptor.FACET_NODE_KEY.getName(), withEntities)::get);
    // The display name joins the fixed label with the facet's module name, core here.
    assertEquals("Entity Beans (in core)", provider.getUnitDisplayName(info, UsageViewLongNameLocation.INSTANCE));
    // The qualified name round-trips: resolving it gives a unit whose myUnit is the same XML root
    // object.
    assertSame(withEntities.getXmlRoot(), provider.resolveUnitInfoByFQN(provider.getUnitQualifiedName(info), null).myUnit);
    // a facet of the same name made in its place is the one its diagram opens
    EjbFacet replaced = facet("core", List.of(order));
    info = (UnitInfo<EjbJar, EntityBean, com.intellij.javaee.model.common.JavaeeModelElement>)provider.findInDataContext(
      Map.<String, Object>of(JavaeeFacetNodeDescriptor.FACET_NODE_KEY.getName(), replaced)::get);
    // Resolution goes by name, so it now yields the replacement facet's root rather than the first
    // facet's.
    assertSame(replaced.getXmlRoot(), provider.resolveUnitInfoByFQN(provider.getUnitQualifiedName(info), null).myUnit);
    // Built with null project and null third argument; its nodes are the facet's entity beans,
    // named by ejb name.
    com.intellij.diagram.DiagramDataModel<Object> model = provider.createDataModel(null, info, null);
    assertEquals(List.of("Order"), model.getNodes().stream().map(model::getNodeName).toList());
  }

  /**
   * Builds an EJB 2.1 facet named EJB whose ejb-jar root lists no session beans and the given
   * entities, and adds it to the module's FacetManager so the action can find it.
   */
  static EjbFacet facet(String moduleName, List<EntityBean> entities) {
    Module module = com.intellij.jpa.actions.ErDiagramActionsTest.module(moduleName);
    EjbFacet facet = new EjbFacet(module, "EJB", new EjbJar() {
      public EnterpriseBeanSet getEnterpriseBeans() {
        return new EnterpriseBeanSet() {
          public List<? extends EnterpriseBean> getSessions() {
            return List.of();
          }

          public List<? extends EntityBean> getEntities() {
            return entities;
          }
        };
      }

      public EjbDescriptorVersion getEjbVersion() {
        return EjbDescriptorVersion.EJB_VERSION_2_1;
      }
    });
    FacetManager.getInstance(module).addFacet(facet);
    return facet;
  }
}
