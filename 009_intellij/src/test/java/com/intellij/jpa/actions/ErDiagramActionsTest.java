/*
 * Exercises the JPA ER diagram action found among the registered actions. It builds a diagram
 * model for a persistence unit given through a data context, and names units so that a name
 * resolves back to its unit. Three static helpers are shared with other tests: action looks an
 * action up by id, update runs an action's update against a map-backed data context and returns
 * the presentation, and module creates a Java module in the default host project. The diagram case
 * builds light PSI classes and anonymous unit and model-helper objects in memory instead of
 * reading files.
 */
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
import com.intellij.diagram.DiagramDataModel;
import com.intellij.diagram.DiagramEdge;
import com.intellij.diagram.DiagramNode;
import com.intellij.diagram.DiagramProvider;
import com.intellij.openapi.project.Project;
import com.intellij.persistence.diagram.PersistenceDiagramDataModel;
import com.intellij.persistence.model.helpers.PersistenceUnitModelHelper;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiFile;
import com.intellij.psi.impl.light.LightClassType;
import com.intellij.psi.impl.light.LightJavaFile;
import com.intellij.psi.impl.light.LightPsiClass;
import com.intellij.util.xml.ReadOnlyGenericValue;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Properties;
import java.util.stream.Stream;

import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

/** The registered JPA ER diagram action is offered for a persistence unit; its provider names units so that saved diagrams find them back, and shows the unit's entities. */
public class ErDiagramActionsTest {
  /**
   * Returns the instance of the first action registration whose id attribute matches; an unknown
   * id fails the test with an AssertionError carrying the id.
   */
  public static AnAction action(String id) {
    for (Registration r : PluginDescriptors.of("action")) {
      if (id.equals(r.attribute("id"))) return (AnAction)r.instance();
    }
    throw new AssertionError(id);
  }

  public static Presentation update(AnAction action, String place, Map<String, Object> data) {
    // The map's get serves as the data context, so any key missing from the map reads as null; the
    // tests use this to model an absent facet or unit.
    AnActionEvent event = new AnActionEvent(place, new Presentation(), data::get);
    action.update(event);
    return event.getPresentation();
  }

  public static Module module(String name) {
    // The module name comes from the .iml file name, which the qualified-name check in
    // jpaUnitDiagram relies on: module("shop") yields module shop.
    return ModuleManager.getInstance(HostProject.getDefault()).newModule("/tmp/" + name + ".iml", JavaModuleType.MODULE_TYPE_ID);
  }

  /** The unit lists Order, Customer, OrderLine (entities) and Address (embeddable); Order refers to the others. */
  @Test
  void jpaDiagramShowsTheUnitsEntitiesAndTheirRelationships() {
    Project project = HostProject.getDefault();
    // All four classes live in one light Java file.
    LightJavaFile file = new LightJavaFile(project, null);
    LightPsiClass order = file.addClass("shop.Order", false), customer = file.addClass("shop.Customer", false);
    LightPsiClass line = file.addClass("shop.OrderLine", false), address = file.addClass("shop.Address", false);
    // Only these three get @Entity; Address stays unannotated.
    for (LightPsiClass entity : List.of(order, customer, line)) entity.getModifierList().addAnnotation("javax.persistence.Entity");
    // Relationship fields: customer is many-to-one, lines is a one-to-many List of OrderLine, and
    // address is one-to-one to Address; note points at Customer without any annotation.
    order.addField("customer", new LightClassType(customer)).getModifierList().addAnnotation("javax.persistence.ManyToOne");
    order.addField("lines", new LightClassType("java.util.List", project, new LightClassType(line))).getModifierList().addAnnotation("javax.persistence.OneToMany");
    order.addField("address", new LightClassType(address)).getModifierList().addAnnotation("javax.persistence.OneToOne");
    order.addField("note", new LightClassType(customer));
    // The helper lists all four classes; its other methods return empty lists, empty properties or
    // null.
    PersistenceUnitModelHelper classes = new PersistenceUnitModelHelper() {
      public List<? extends GenericValue<PsiClass>> getClasses() {
        return Stream.of(order, customer, line, address).map(c -> new ReadOnlyGenericValue<PsiClass>(c)).toList();
      }

      public GenericValue<Boolean> getExcludeUnlistedClasses() {
        return null;
      }

      public List<? extends GenericValue<PsiFile>> getJarFiles() {
        return List.of();
      }

      public <T> List<? extends GenericValue<T>> getMappingFiles(Class<T> mappingsClass) {
        return List.of();
      }

      public Properties getPersistenceUnitProperties() {
        return new Properties();
      }
    };
    // The unit is named shopUnit and hands out the helper above.
    PersistencePackage unit = new PersistencePackage() {
      public GenericValue<String> getName() {
        return new ReadOnlyGenericValue<>("shopUnit");
      }

      public PersistenceUnitModelHelper getModelHelper() {
        return classes;
      }
    };
    JpaFacet facet = new JpaFacet(null, module("orders"), "JPA", null);
    // The same provider, obtained with a null argument, both finds the unit in the data context
    // and builds the model.
    DiagramProvider<Object> provider = ((OpenJpaERDiagramAction)action("OpenJpaERDiagram")).getProvider(null);
    DataContext context = Map.<String, Object>of(PersistenceDataKeys.PERSISTENCE_FACET.getName(), facet, PersistenceDataKeys.PERSISTENCE_UNIT.getName(), unit)::get;
    // findInDataContext reads the facet and unit keys from the map-backed context, and its result
    // is passed to createDataModel.
    DiagramDataModel<Object> model = provider.createDataModel(project, provider.getElementManager().findInDataContext(context), null);
    List<String> nodes = new ArrayList<>(), edges = new ArrayList<>();
    for (DiagramNode<Object> node : model.getNodes()) nodes.add(model.getNodeName(node));
    for (DiagramEdge<Object> edge : model.getEdges()) {
      // Each edge is written as source, relationship name and target; the cast expects every edge
      // to be a RelationshipEdge.
      edges.add(model.getNodeName(edge.getSource()) + " " + ((PersistenceDiagramDataModel.RelationshipEdge)edge).getName() + " " + model.getNodeName(edge.getTarget()));
    }
    // Only the three @Entity classes become nodes, in class-list order; address, which points to
    // the unannotated Address, and the unannotated note yield no edge.
    assertEquals(List.of("Order", "Customer", "OrderLine"), nodes);
    assertEquals(List.of("Order customer Customer", "Order lines OrderLine"), edges);
    // The items of Order, the first node, are its three annotated relationship fields in
    // declaration order, address included even though it has no edge; note is left out.
    assertArrayEquals(new Object[]{"customer", "lines", "address"}, provider.getElementManager().getNodeItems(model.getNodes().iterator().next().getIdentifyingElement()));
  }

  @Test
  void jpaUnitDiagram() {
    JpaFacet facet = new JpaFacet(null, module("shop"), "JPA", null);
    // PersistencePackage is written as a lambda, so it has a single abstract method, answered here
    // with a value that gives shopUnit both as value and as string.
    PersistencePackage unit = () -> new GenericValue<String>() {
      public String getValue() {
        return "shopUnit";
      }

      public String getStringValue() {
        return "shopUnit";
      }
    };
    OpenJpaERDiagramAction action = (OpenJpaERDiagramAction)action("OpenJpaERDiagram");
    // With a facet but no unit, the action is disabled and, in the project view popup, also
    // hidden.
    Presentation popup = update(action, ActionPlaces.PROJECT_VIEW_POPUP, Map.of(PersistenceDataKeys.PERSISTENCE_FACET.getName(), facet));
    assertFalse(popup.isEnabled());
    assertFalse(popup.isVisible(), "hidden in popups when disabled");
    // From the main menu with an empty context it stays visible, so hiding is tied to the popup
    // place.
    assertTrue(update(action, "MainMenu", Map.of()).isVisible());
    // Adding the unit to the facet enables it.
    assertTrue(update(action, ActionPlaces.PROJECT_VIEW_POPUP, Map.of(PersistenceDataKeys.PERSISTENCE_FACET.getName(), facet,
                                                                      PersistenceDataKeys.PERSISTENCE_UNIT.getName(), unit)).isEnabled());

    OpenJpaERDiagramAction.JpaDiagramProvider provider = (OpenJpaERDiagramAction.JpaDiagramProvider)action.getProvider(null);
    DataContext context = Map.<String, Object>of(PersistenceDataKeys.PERSISTENCE_FACET.getName(), facet,
                                                 PersistenceDataKeys.PERSISTENCE_UNIT.getName(), unit)::get;
    @SuppressWarnings("unchecked")
    UnitInfo<PersistencePackage, ?, ?> info = (UnitInfo<PersistencePackage, ?, ?>)provider.findInDataContext(context);
    String name = provider.getUnitQualifiedName((UnitInfo)info);
    // The qualified name is module, facet and unit name, each after a slash: shop, JPA, shopUnit.
    assertEquals("/shop/JPA/shopUnit", name);
    // Resolving the name finds the same unit object, and an unknown unit name resolves to null.
    assertSame(unit, provider.resolveUnitInfoByFQN(name, null).myUnit);
    assertNull(provider.resolveUnitInfoByFQN("/shop/JPA/other", null));
  }

}
