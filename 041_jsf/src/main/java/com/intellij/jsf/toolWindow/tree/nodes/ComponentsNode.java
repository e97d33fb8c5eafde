/*
 * Type node listing JSF components. Children come from the inherited getChildren. Components
 * declared in faces-config files become DOM element nodes, and annotated components become
 * AnnotatedMembersNode entries.
 */
package com.intellij.jsf.toolWindow.tree.nodes;

import com.intellij.jsf.model.jam.JsfJamComponent;
import com.intellij.jsf.model.jam.JsfJamModel;
import com.intellij.jsf.model.xml.FacesDomModel;
import com.intellij.jsf.model.xml.component.Component;
import com.intellij.jsf.resources.FacesUIBundle;
import com.intellij.openapi.module.Module;
import com.intellij.ui.treeStructure.SimpleNode;

import icons.JsfIcons;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ComponentsNode extends AbstractJsfTypeNode {

    public ComponentsNode(final Module module, final JsfModuleNode moduleNode, final boolean showFromLibraries) {
        super(moduleNode, module, JsfNodeTypes.COMPONENT, showFromLibraries);
        setUniformIcon(JsfIcons.Component);
    }

    protected void doUpdate() {
        // Only the label is set here; child nodes are produced by the base class.
        setPlainText(FacesUIBundle.message("components.node.name"));
    }

    @Override
    protected void addAnnotatedNodes(final Collection<JsfModelElementNode> annotatedElementNodes) {
        // Reads the module's annotation model, including library components when this node shows
        // libraries, and wraps each component's PSI element.
        for (final JsfJamComponent annotatedComponent : JsfJamModel.getModel(getModule()).getComponents(isShowFromLibraries())) {
            annotatedElementNodes.add(new AnnotatedMembersNode<>(getModule(), annotatedComponent.getPsiElement(), this));
        }
    }

    @Override
    @NotNull
    protected Collection<SimpleNode> getFacesDomModelNodes(@NotNull final FacesDomModel facesDomModel) {
        final Collection<SimpleNode> resultNodesList = new ArrayList<SimpleNode>();
        final List<Component> components = facesDomModel.getFacesConfig().getComponents();
        for (final Component component : components) {
            // One node per component element of the config, in declared order. The anonymous
            // subclass supplies the label from the component class and the grey suffix from the
            // component type.
            resultNodesList.add(new JsfDomModelElementNode<Component>(getProject(), this, component, JsfIcons.Component) {
                @Override
                protected String getActualNodeName() {
                    // Uses the raw string value, so an unresolved class name still shows as
                    // written; a blank value falls back to the unnamed placeholder in getNodeText.
                    return component.getComponentClass().getStringValue();
                }

                @Override
                protected String getNodeTextExt() {
                    return component.getComponentType().getStringValue();
                }
            });
        }

        return resultNodesList;
    }
}
