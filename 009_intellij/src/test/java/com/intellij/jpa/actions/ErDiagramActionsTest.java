package com.intellij.jpa.actions;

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

/** J12: the registered JPA ER diagram action is offered for a persistence unit; its provider names units so that saved diagrams find them back. */
public class ErDiagramActionsTest {
  public static AnAction action(String id) {
    for (Registration r : PluginDescriptors.of("action")) {
      if (id.equals(r.attribute("id"))) return (AnAction)r.instance();
    }
    throw new AssertionError(id);
  }

  public static Presentation update(AnAction action, String place, Map<String, Object> data) {
    AnActionEvent event = new AnActionEvent(place, new Presentation(), data::get);
    action.update(event);
    return event.getPresentation();
  }

  public static Module module(String name) {
    return ModuleManager.getInstance(HostProject.getDefault()).newModule("/tmp/" + name + ".iml", JavaModuleType.MODULE_TYPE_ID);
  }

  @Test
  void jpaUnitDiagram() {
    JpaFacet facet = new JpaFacet(null, module("shop"), "JPA", null);
    PersistencePackage unit = () -> new GenericValue<String>() {
      public String getValue() {
        return "shopUnit";
      }

      public String getStringValue() {
        return "shopUnit";
      }
    };
    OpenJpaERDiagramAction action = (OpenJpaERDiagramAction)action("OpenJpaERDiagram");
    Presentation popup = update(action, ActionPlaces.PROJECT_VIEW_POPUP, Map.of(PersistenceDataKeys.PERSISTENCE_FACET.getName(), facet));
    assertFalse(popup.isEnabled());
    assertFalse(popup.isVisible(), "hidden in popups when disabled");
    assertTrue(update(action, "MainMenu", Map.of()).isVisible());
    assertTrue(update(action, ActionPlaces.PROJECT_VIEW_POPUP, Map.of(PersistenceDataKeys.PERSISTENCE_FACET.getName(), facet,
                                                                      PersistenceDataKeys.PERSISTENCE_UNIT.getName(), unit)).isEnabled());

    OpenJpaERDiagramAction.JpaDiagramProvider provider = (OpenJpaERDiagramAction.JpaDiagramProvider)action.getProvider(null);
    DataContext context = Map.<String, Object>of(PersistenceDataKeys.PERSISTENCE_FACET.getName(), facet,
                                                 PersistenceDataKeys.PERSISTENCE_UNIT.getName(), unit)::get;
    @SuppressWarnings("unchecked")
    UnitInfo<PersistencePackage, ?, ?> info = (UnitInfo<PersistencePackage, ?, ?>)provider.findInDataContext(context);
    String name = provider.getUnitQualifiedName((UnitInfo)info);
    assertEquals("/shop/JPA/shopUnit", name);
    assertSame(unit, provider.resolveUnitInfoByFQN(name, null).myUnit);
    assertNull(provider.resolveUnitInfoByFQN("/shop/JPA/other", null));
  }

}
