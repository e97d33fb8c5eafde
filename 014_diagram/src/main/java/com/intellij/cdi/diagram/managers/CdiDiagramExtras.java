/*
 * Adds CDI-specific behavior to the diagram: navigation data for the selection, a suggested
 * diagram file name, and conversion of classes into bean descriptors. Classes come in through the
 * add-element action or through drag and drop. Requests these methods cannot answer go to the base
 * DiagramExtras.
 */
package com.intellij.cdi.diagram.managers;

import com.intellij.cdi.beans.CdiBeanDescriptor;
import com.intellij.cdi.beans.CdiBeanPsiClassDescriptor;
import com.intellij.cdi.diagram.edges.CdiInjectionPointEdge;
import com.intellij.cdi.diagram.edges.CdiProducerEdge;
import com.intellij.cdi.diagram.utils.CdiDiagramCommonUtils;
import com.intellij.cdi.manager.CdiDescriptorsFactory;
import com.intellij.diagram.DiagramBuilder;
import com.intellij.diagram.DiagramEdge;
import com.intellij.diagram.DiagramNode;
import com.intellij.diagram.actions.DiagramAddElementAction;
import com.intellij.diagram.actions.DiagramDefaultAddElementAction;
import com.intellij.diagram.extras.DiagramExtras;
import com.intellij.diagram.extras.providers.DiagramDnDProvider;
import com.intellij.diagram.util.DiagramUtils;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.project.Project;
import com.intellij.pom.Navigatable;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiModifierListOwner;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CdiDiagramExtras extends DiagramExtras<CdiBeanDescriptor> {
  public Object getData(String dataId, List<DiagramNode<CdiBeanDescriptor>> nodes, DiagramBuilder builder) {
    // With nodes selected, only the first node is used. Its wrapped element must be Navigatable to
    // answer the two navigation keys.
    if (nodes != null && nodes.size() > 0) {
      final CdiBeanDescriptor wrapper = nodes.get(0).getIdentifyingElement();
      Object wrapped = wrapper.getIdentifyingElement();

      if (wrapped instanceof Navigatable) {

        if (PlatformDataKeys.NAVIGATABLE_ARRAY.is(dataId)) {
          return new Navigatable[]{(Navigatable) wrapped};
        }
        if (PlatformDataKeys.NAVIGATABLE.is(dataId)) {
          return wrapped;
        }
      }
    } else {
      // With no selected nodes, navigation works only when exactly one edge is selected. Zero or
      // several edges fall back to the base implementation.
      List<DiagramEdge> edges = DiagramUtils.getSelectedEdges(builder);

      if( edges.size() == 1) {
        DiagramEdge edge = edges.get(0);
        PsiModifierListOwner psiElement = null;
        
        if (edge instanceof CdiInjectionPointEdge) {
          psiElement = ((CdiInjectionPointEdge)edge).getInjectionPointDescriptor().getOwner();
        } 
        // A producer edge points at the producing member, and an injection-point edge points at
        // the field or parameter receiving the bean.
        if (edge instanceof CdiProducerEdge) {
          psiElement = ((CdiProducerEdge)edge).getPsiMember();
         }

        if (psiElement != null) {
          if (PlatformDataKeys.NAVIGATABLE_ARRAY.is(dataId)) {
            return new Navigatable[]{(Navigatable) psiElement};
          }
          if (PlatformDataKeys.NAVIGATABLE.is(dataId)) {
            return psiElement;
          }                   
        }
      }
    }

    return super.getData(dataId, nodes, builder);
  }

  @Override
  public String suggestDiagramFileName(CdiBeanDescriptor element) {
    return CdiDiagramCommonUtils.getNodeName(element);
  }

  public DiagramAddElementAction getAddElementHandler() {
    return new DiagramDefaultAddElementAction() {
      @NotNull
      protected Object convertElement(@NotNull Object o) {
        if (o instanceof PsiClass) {
          final CdiBeanPsiClassDescriptor descriptor = CdiDescriptorsFactory.createCdiBeanDescriptor((PsiClass) o);
          if (descriptor != null) return descriptor;
        } else {
          final Object object = super.convertElement(o);
          if (object != null) return object;
        }
        throw new IllegalStateException();
      }
    };
  }

  public DiagramDnDProvider<CdiBeanDescriptor> getDnDProvider() {
    return new DiagramDnDProvider<CdiBeanDescriptor>() {
      public boolean isAcceptedForDnD(Object element, Project project) {
        // Only classes are accepted for drag and drop. wrapToModelObject wraps a class in a
        // one-element array and returns null for anything else.
        return element instanceof PsiClass;
      }

      public CdiBeanDescriptor[] wrapToModelObject(Object element, Project project) {
        if (element instanceof PsiClass) {
          return new CdiBeanDescriptor[] {CdiDescriptorsFactory.createCdiBeanDescriptor((PsiClass) element)};
        }
        return null;
      }
    };
  }
  
}
