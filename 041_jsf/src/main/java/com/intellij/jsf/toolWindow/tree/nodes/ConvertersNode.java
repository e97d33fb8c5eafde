/*
 * Type node listing JSF converters, built the same way as the other type nodes. Converters
 * declared in faces-config files become DOM element nodes, and annotated converters become
 * AnnotatedMembersNode entries.
 */
package com.intellij.jsf.toolWindow.tree.nodes;

import com.intellij.jsf.model.jam.JsfJamConverter;
import com.intellij.jsf.model.jam.JsfJamModel;
import com.intellij.jsf.model.xml.FacesDomModel;
import com.intellij.jsf.model.xml.converter.JsfDomConverter;
import com.intellij.jsf.resources.FacesUIBundle;
import com.intellij.openapi.module.Module;
import com.intellij.ui.treeStructure.SimpleNode;

import icons.JsfIcons;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ConvertersNode extends AbstractJsfTypeNode {

    public ConvertersNode(final Module module, final JsfModuleNode moduleNode, final boolean showFromLibraries) {
        super(moduleNode, module, JsfNodeTypes.CONVERTER, showFromLibraries);
        setUniformIcon(JsfIcons.Converter);
    }

    protected void doUpdate() {
        // Only the label is set here; child nodes are produced by the base class.
        setPlainText(FacesUIBundle.message("converters.node.name"));

    }

    @Override
    protected void addAnnotatedNodes(final Collection<JsfModelElementNode> annotatedElementNodes) {
        // Includes library converters only when this node was created with showFromLibraries.
        for (final JsfJamConverter annotatedConverter :
                JsfJamModel.getModel(getModule()).getConverters(isShowFromLibraries())) {
            annotatedElementNodes.add(new AnnotatedMembersNode<>(getModule(), annotatedConverter.getPsiElement(), this));
        }
    }

    @Override
    @NotNull
    protected Collection<SimpleNode> getFacesDomModelNodes(@NotNull final FacesDomModel facesDomModel) {
        final Collection<SimpleNode> resultNodesList = new ArrayList<SimpleNode>();
        final List<JsfDomConverter> converters = facesDomModel.getFacesConfig().getConverters();
        for (final JsfDomConverter converter : converters) {
            // One node per converter element, in declared order. The label is the converter class
            // and the grey suffix is the class it converts for.
            resultNodesList.add(new JsfDomModelElementNode<JsfDomConverter>(getProject(), this, converter, JsfIcons.Converter) {
                @Override
                protected String getActualNodeName() {
                    return converter.getConverterClass().getStringValue();
                }

                @Override
                protected String getNodeTextExt() {
                    // Any non-null value, even an empty string, still produces a parenthesised
                    // suffix, because doUpdate checks only for null.
                    return converter.getConverterForClass().getStringValue();
                }
            });
        }

        return resultNodesList;
    }
}
