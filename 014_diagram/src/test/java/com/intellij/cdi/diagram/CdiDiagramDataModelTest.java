/*
 * Tests how the CDI diagram model builds its graph from a root bean, how it reacts to user edits,
 * and what drawing an edge does to the source code. Each test builds a fresh CdiWorld in its own
 * temp folder and opens a model on Client. It then changes PSI or the model and calls
 * refreshDataModel before reading nodes and edges again. Some tests pre-set the static Messages
 * test dialog's answer, and the after-each hook clears it.
 */
package com.intellij.cdi.diagram;

import com.intellij.cdi.beans.CdiBeanDescriptor;
import com.intellij.cdi.diagram.edges.CdiInjectionPointEdge;
import com.intellij.cdi.diagram.edges.CdiProducerEdge;
import com.intellij.cdi.diagram.nodes.CdiDiagramNode;
import com.intellij.diagram.DiagramDataModel;
import com.intellij.diagram.DiagramEdge;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Messages;
import com.intellij.psi.PsiCompiledElement;
import com.intellij.psi.PsiField;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiModifier;
import com.intellij.psi.PsiType;
import com.intellij.psi.impl.light.LightPsiClass;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Path;
import java.util.Set;

import static com.intellij.cdi.diagram.CdiWorld.bean;
import static com.intellij.cdi.diagram.CdiWorld.names;
import static org.junit.jupiter.api.Assertions.*;

class CdiDiagramDataModelTest {
  @TempDir Path dir;

  /**
   * Messages keeps one static test dialog, so clearing it after each test stops a canned answer
   * from leaking into the next test's edge creation.
   */
  @AfterEach
  void noTestDialog() {
    Messages.setTestDialog(null);
  }

  /**
   * Wraps the bean in a new node built with the model's own provider; removeNode and createEdge
   * below are handed such fresh nodes, not the ones the model lists.
   */
  private static CdiDiagramNode node(DiagramDataModel<CdiBeanDescriptor> model, CdiBeanDescriptor bean) {
    return new CdiDiagramNode(bean, model.getProvider());
  }

  @Test
  void graphIsWalkedFromRootBean() throws Exception {
    CdiWorld w = new CdiWorld(dir);
    DiagramDataModel<CdiBeanDescriptor> model = w.open(bean(w.client), false);
    // the unqualified InjectionPoint, the Service interface, the decorator and Lonely stay out; the
    // non-generic producer collapses onto Config, the generic one keeps its own node
    assertEquals(Set.of("Client", "ServiceImpl", "Repo", "Config", "Factory", "Factory.configs"), names(model));
    // Two of the five edges are producer edges; the other three match Client's injection points on
    // Service, Repo and Config.
    assertEquals(5, model.getEdges().size());
    long producerEdges = model.getEdges().stream().filter(e -> e instanceof CdiProducerEdge).count();
    assertEquals(2, producerEdges);

    // a @Fast point is drawn from the @Fast producer (its node is Service's), not from the unqualified ServiceImpl
    CdiWorld.annotate(w.sources.addClass("app.Fast", true), "javax.inject.Qualifier");
    CdiWorld.annotate(w.factory.addMethod("fastService", CdiWorld.type(w.service)), "javax.enterprise.inject.Produces", "app.Fast");
    PsiField fast = CdiWorld.annotate(w.client.addField("fast", CdiWorld.type(w.service)), "javax.inject.Inject", "app.Fast");
    // Rebuilds the model from the changed classes; without this call the new field and producer
    // would not appear in getEdges.
    model.refreshDataModel();
    // Picks the edge by identity with the field just added, so the pre-existing service field's
    // edge is not matched.
    DiagramEdge<CdiBeanDescriptor> fastEdge = model.getEdges().stream()
      .filter(e -> e instanceof CdiInjectionPointEdge && ((CdiInjectionPointEdge)e).getInjectionPointDescriptor().getOwner() == fast)
      .findFirst().orElseThrow();
    assertEquals(bean(w.service), fastEdge.getSource().getIdentifyingElement());
  }

  @Test
  void categoriesAndUserEditsShapeTheGraph() throws Exception {
    CdiWorld w = new CdiWorld(dir);
    // With the decorators category on, Audit, a decorator of Service, joins the graph; the next
    // model is opened with it off.
    assertTrue(names(w.open(bean(w.client), true)).contains("Audit"));

    DiagramDataModel<CdiBeanDescriptor> model = w.open(bean(w.client), false);
    model.removeNode(node(model, bean(w.serviceImpl)));
    assertNotNull(model.addElement(bean(w.lonely)));
    model.refreshDataModel();
    // Removing ServiceImpl drops its node and leaves five names plus Lonely, which addElement
    // placed even though nothing links it to Client.
    assertEquals(Set.of("Client", "Repo", "Config", "Factory", "Factory.configs", "Lonely"), names(model));
    // The five edges of the full graph lose the one to ServiceImpl, giving four; Lonely adds none.
    assertEquals(4, model.getEdges().size());
    assertNull(model.addElement(bean(w.lonely)), "a bean already shown gives no new node");

    // Adding the removed bean back and refreshing brings its node back into the graph.
    model.addElement(bean(w.serviceImpl));
    model.refreshDataModel();
    assertTrue(names(model).contains("ServiceImpl"));
  }

  @Test
  void drawnEdgeInjectsFieldIntoTarget() throws Exception {
    CdiWorld w = new CdiWorld(dir);
    DiagramDataModel<CdiBeanDescriptor> model = w.open(bean(w.client), false);
    // Drawing Lonely onto Client is expected to write a field named lonely into Client, checked
    // below for its private modifier and @Inject annotation.
    DiagramEdge<CdiBeanDescriptor> edge = model.createEdge(node(model, bean(w.lonely)), node(model, bean(w.client)));

    PsiField field = w.client.findFieldByName("lonely", false);
    assertNotNull(field);
    assertTrue(field.hasModifierProperty(PsiModifier.PRIVATE));
    assertNotNull(field.getModifierList().findAnnotation("javax.inject.Inject"));
    assertSame(field, ((CdiInjectionPointEdge)edge).getInjectionPointDescriptor().getOwner(), "the edge holds the field added to the class");
    assertTrue(model.getEdges().contains(edge));
    assertNull(model.createEdge(node(model, bean(w.lonely)), node(model, bean(w.client))), "the same edge twice");
  }

  @Test
  void producerMethodNamesCancelAndCompiledClasses() throws Exception {
    CdiWorld w = new CdiWorld(dir);
    DiagramDataModel<CdiBeanDescriptor> model = w.open(bean(w.client), false);
    // Lonely already holds a createClient method, and the test expects the producer made by the
    // edge below to be named createClient1.
    w.lonely.addMethod("createClient", PsiType.VOID);
    // Every dialog now answers 3, and with that answer createEdge gives a producer edge instead of
    // a field.
    Messages.setTestDialog(message -> 3);
    CdiProducerEdge edge = (CdiProducerEdge)model.createEdge(node(model, bean(w.lonely)), node(model, bean(w.client)));
    PsiMethod method = w.lonely.findMethodsByName("createClient1", false)[0];
    assertSame(method, edge.getPsiMember());
    assertEquals("@javax.enterprise.inject.Produces public app.Client createClient1() {return null;}", method.getText());

    // With the dialog answering -1, createEdge gives null and neither Config nor Repo gains a
    // member, which the sum of zero checks.
    Messages.setTestDialog(message -> -1);
    assertNull(model.createEdge(node(model, bean(w.repo)), node(model, bean(w.config))));
    assertEquals(0, w.config.getFields().length + w.repo.getMethods().length);

    // The dialog is cleared before the compiled-class case, so that case runs with no canned
    // answer.
    Messages.setTestDialog(null);
    LightPsiClass binaryA = new Compiled(w.project, "lib.A");
    LightPsiClass binaryB = new Compiled(w.project, "lib.B");
    // An edge between two classes marked as compiled gives null, and neither class gains a method
    // or field.
    assertNull(model.createEdge(node(model, bean(binaryA)), node(model, bean(binaryB))));
    assertEquals(0, binaryA.getMethods().length + binaryB.getFields().length);
  }

  /**
   * A light class that also implements PsiCompiledElement, letting the test offer classes marked
   * as compiled without a real class file.
   */
  private static class Compiled extends LightPsiClass implements PsiCompiledElement {
    Compiled(Project project, String name) {
      super(project, name, false);
    }
  }
}
