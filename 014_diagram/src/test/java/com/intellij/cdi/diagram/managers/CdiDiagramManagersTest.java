/*
 * Tests the element manager, the color manager and the extras of the CDI diagram provider, each
 * reached through a model opened on a CdiWorld. The first test checks how beans are found in a
 * data context and how titles, item names, tooltips, items and icons are presented. The second
 * opens the model with decorators shown and checks edge and node colors. It then checks navigation
 * data for selected nodes and edges, and the drag-and-drop and add-element handlers.
 */
package com.intellij.cdi.diagram.managers;

import com.intellij.cdi.beans.CdiBeanDescriptor;
import com.intellij.cdi.beans.InjectionPointDescriptor;
import com.intellij.cdi.beans.MethodProducerBeanDescriptor;
import com.intellij.cdi.diagram.CdiDiagramProvider;
import com.intellij.cdi.diagram.CdiWorld;
import com.intellij.cdi.diagram.edges.CdiInjectionPointEdge;
import com.intellij.cdi.diagram.edges.CdiProducerEdge;
import com.intellij.cdi.diagram.nodes.CdiDiagramNode;
import com.intellij.diagram.DiagramColorManagerBase;
import com.intellij.diagram.DiagramDataModel;
import com.intellij.diagram.DiagramNode;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.LangDataKeys;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiParameter;
import com.intellij.ui.JBColor;
import com.intellij.ui.LightColors;
import com.intellij.ui.SimpleColoredText;
import com.intellij.ui.SimpleTextAttributes;
import icons.CdiCoreIcons;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.intellij.cdi.diagram.CdiWorld.bean;
import static org.junit.jupiter.api.Assertions.*;

class CdiDiagramManagersTest {
  @TempDir Path dir;

  /**
   * Serves a data context from a map by key lookup; any key missing from the map gives null.
   */
  private static DataContext context(Map<String, Object> data) {
    return data::get;
  }

  @Test
  void elementManagerFindsBeanAndPresentsItems() throws Exception {
    CdiWorld w = new CdiWorld(dir);
    // The provider is reached through an opened model so that its managers come from the
    // registered instance.
    CdiDiagramProvider provider = (CdiDiagramProvider)w.open(bean(w.client), false).getProvider();
    CdiDiagramElementManager manager = provider.getElementManager();

    PsiMethod setRepo = w.client.findMethodsByName("setRepo", false)[0];
    // Given the module and an element inside Client, the setter, the manager finds Client's bean.
    assertEquals(bean(w.client), manager.findInDataContext(context(Map.of("module", w.module, "psi.Element", setRepo))));
    assertNull(manager.findInDataContext(context(Map.of("psi.Element", setRepo))), "no module, no bean");
    assertNull(manager.findInDataContext(context(Map.of("module", w.module, "psi.File", w.sources))), "a file of several classes");

    assertEquals("Client dependencies", manager.getElementTitle(bean(w.client)));
    PsiParameter repo = setRepo.getParameterList().getParameters()[0];
    // A parameter item reads as its method's name and the parameter's type; the third text
    // fragment is expected bold.
    SimpleColoredText parameterItem = manager.getItemName(new InjectionPointDescriptor(repo), null);
    assertEquals("setRepo(Repo)", parameterItem.toString());
    assertEquals(SimpleTextAttributes.STYLE_BOLD, parameterItem.getAttributes().get(2).getStyle());
    PsiMethod configs = w.factory.findMethodsByName("configs", false)[0];
    // A producer method item shows its return type, here the generic List<Config>.
    assertEquals("List<Config>", manager.getItemName(new MethodProducerBeanDescriptor(configs), null).toString());
    assertEquals("<html>@Decorator<br>app.Audit", manager.getNodeTooltip(bean(w.audit)));

    Set<Object> factoryItems = Set.of(manager.getNodeItems(bean(w.factory)));
    // Factory's node items are exactly its two producer methods, compared as sets so order does
    // not matter.
    assertEquals(Set.of(w.factory.getMethods()), factoryItems);
    assertEquals(4, manager.getNodeItems(bean(w.client)).length, "three fields and the setter's parameter");
    assertSame(CdiCoreIcons.Produces, manager.getItemIcon(configs, null));
    assertSame(CdiCoreIcons.Inject, manager.getItemIcon(new InjectionPointDescriptor(repo), null));
  }

  @Test
  void decoratorsAreGrayProducersBlueAndSelectionNavigates() throws Exception {
    CdiWorld w = new CdiWorld(dir);
    // Decorators are shown so that Audit's node can take its header color below.
    DiagramDataModel<CdiBeanDescriptor> model = w.open(bean(w.client), true);
    CdiDiagramProvider provider = (CdiDiagramProvider)model.getProvider();
    CdiDiagramColorManager colors = provider.getColorManager();
    CdiDiagramExtras extras = provider.getExtras();

    // The first edge of each kind is taken, as only its class matters to the color rules.
    CdiProducerEdge producer = (CdiProducerEdge)model.getEdges().stream().filter(e -> e instanceof CdiProducerEdge).findFirst().orElseThrow();
    CdiInjectionPointEdge injection = (CdiInjectionPointEdge)model.getEdges().stream().filter(e -> e instanceof CdiInjectionPointEdge).findFirst().orElseThrow();
    assertEquals(JBColor.BLUE.darker(), colors.getEdgeColor(producer));
    assertEquals(DiagramColorManagerBase.DEFAULT_EDGE_COLOR, colors.getEdgeColor(injection));
    CdiDiagramNode auditNode = new CdiDiagramNode(bean(w.audit), provider);
    // The decorator's header is light gray, and a plain bean such as Client's gets some other
    // color.
    assertEquals(JBColor.LIGHT_GRAY, colors.getNodeHeaderColor(model.getBuilder(), auditNode));
    assertNotEquals(JBColor.LIGHT_GRAY, colors.getNodeHeaderColor(model.getBuilder(), new CdiDiagramNode(bean(w.client), provider)));
    // The injection point of Audit's delegate field gets a slightly gray background.
    assertEquals(LightColors.SLIGHTLY_GRAY, colors.getNodeBackground(w.project, new InjectionPointDescriptor(w.audit.getFields()[0]), false));

    // With Client's node selected, the navigatable is Client's class itself.
    assertEquals(w.client, extras.getData(PlatformDataKeys.NAVIGATABLE.getName(), List.of(new CdiDiagramNode(bean(w.client), provider)), model.getBuilder()));
    model.getBuilder().getSelectedEdges().add(producer);
    // With no nodes passed and the producer edge selected in the builder, the navigatable array
    // holds just that edge's member.
    assertArrayEquals(new Object[]{producer.getPsiMember()}, (Object[])extras.getData(PlatformDataKeys.NAVIGATABLE_ARRAY.getName(), List.of(), model.getBuilder()));
    assertEquals("Client", extras.suggestDiagramFileName(bean(w.client)));

    // A class is accepted for dropping but its file is not, and a dropped class is wrapped as its
    // bean.
    assertTrue(extras.getDnDProvider().isAcceptedForDnD(w.lonely, w.project));
    assertFalse(extras.getDnDProvider().isAcceptedForDnD(w.lonely.getContainingFile(), w.project));
    assertArrayEquals(new Object[]{bean(w.lonely)}, extras.getDnDProvider().wrapToModelObject(w.lonely, w.project));
    // The add handler places Lonely as a node whose element is Lonely's bean, and a null element
    // makes it throw IllegalStateException.
    DiagramNode<CdiBeanDescriptor> added = extras.getAddElementHandler().addElement(model, w.lonely);
    assertEquals(bean(w.lonely), added.getIdentifyingElement());
    assertThrows(IllegalStateException.class, () -> extras.getAddElementHandler().addElement(model, null));
  }
}
