/*
 * Picks colors for the CDI dependency diagram. Edges are colored by their CDI dependency type, and
 * nodes tied to a class that CdiCommonUtils.isDecorator accepts get a gray background or header.
 * Any element these checks do not match gets the base class's color, so plain diagram elements
 * look as usual.
 */
package com.intellij.cdi.diagram.managers;

import com.intellij.cdi.beans.CdiBeanPsiClassDescriptor;
import com.intellij.cdi.beans.InjectionPointDescriptor;
import com.intellij.cdi.diagram.edges.CdiDependencyType;
import com.intellij.cdi.diagram.edges.CdiDiagramEdge;
import com.intellij.cdi.utils.CdiCommonUtils;
import com.intellij.diagram.DiagramBuilder;
import com.intellij.diagram.DiagramColorManagerBase;
import com.intellij.diagram.DiagramEdge;
import com.intellij.diagram.DiagramNode;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiMember;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.ui.JBColor;
import com.intellij.ui.LightColors;

import java.awt.Color;

import org.jetbrains.annotations.Nullable;

public class CdiDiagramColorManager extends DiagramColorManagerBase {

    @Override
    public Color getEdgeColor(DiagramEdge edge) {
        if(edge instanceof CdiDiagramEdge){
            CdiDependencyType type = ((CdiDiagramEdge)edge).getDependencyType();
            // Only PRODUCES gets its own color, a darker blue. INJECTED and OUTJECTED keep the
            // default edge color, and any other type falls through to the base color after the
            // switch.
            switch(type) {
                case INJECTED: return DEFAULT_EDGE_COLOR;
                case PRODUCES:   return JBColor.BLUE.darker();
                case OUTJECTED: return DEFAULT_EDGE_COLOR;
            }
        }
        return super.getEdgeColor(edge);
    }

    @Override
    public Color getNodeBackground(Project project, Object nodeElement, boolean selected) {
        if (nodeElement instanceof PsiMember) {
            // A field or method node counts as a decorator member when its containing class is a
            // decorator; members without a containing class keep the base background.
            PsiClass aClass = ((PsiMember)nodeElement).getContainingClass();
            if (aClass != null && CdiCommonUtils.isDecorator(aClass)) {
                return LightColors.SLIGHTLY_GRAY;
            }
        } else if (nodeElement instanceof InjectionPointDescriptor) {
            // The owner is a field or parameter, so the strict parent search climbs past it to the
            // nearest enclosing class before the decorator test.
            PsiClass aClass = PsiTreeUtil.getParentOfType(((InjectionPointDescriptor)nodeElement).getOwner(), PsiClass.class, true);
            if (aClass != null && CdiCommonUtils.isDecorator(aClass)) {
                return LightColors.SLIGHTLY_GRAY;
            }
        }
        return super.getNodeBackground(project, nodeElement, selected);
    }

    @Override
    public Color getNodeHeaderColor(DiagramBuilder builder, @Nullable DiagramNode node) {
        if (node != null) {
            Object element = node.getIdentifyingElement();
            // Only class-based bean descriptors are tested, so producer nodes never get the gray
            // header even when declared in a decorator.
            if (element instanceof CdiBeanPsiClassDescriptor  &&
                    CdiCommonUtils.isDecorator(((CdiBeanPsiClassDescriptor) element).getIdentifyingElement())) {
                return JBColor.LIGHT_GRAY;
            }
        }

        return super.getNodeHeaderColor(builder, node);
    }
}
