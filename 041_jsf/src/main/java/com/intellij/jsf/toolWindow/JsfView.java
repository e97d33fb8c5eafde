/*
 * Builds the JSF tool window view: a tree whose structure comes from a JsfTreeStructure, plus
 * gear-menu toggles that choose which node types that tree shows. One JsfNodesConfig instance goes
 * to the tree structure and to every toggle action, so flipping a toggle changes what the
 * structure produces. getData answers the platform's data requests. It lets the base class answer
 * first, then supplies a help id and navigation targets for the selected model element.
 */
package com.intellij.jsf.toolWindow;

import com.intellij.javaee.ui.FrameworkToolWindowViewBase;
import com.intellij.jsf.resources.FacesUIBundle;
import com.intellij.jsf.toolWindow.tree.JsfTreeStructure;
import com.intellij.jsf.toolWindow.tree.actions.NodeTypesToggleAction;
import com.intellij.jsf.toolWindow.tree.nodes.JsfModelElementNode;
import com.intellij.jsf.toolWindow.tree.nodes.JsfNodeTypes;
import com.intellij.jsf.toolWindow.tree.nodes.JsfNodesConfig;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.project.Project;
import com.intellij.pom.Navigatable;
import com.intellij.ui.treeStructure.SimpleTreeStructure;
import com.intellij.util.PlatformIcons;
import com.intellij.util.xml.DomElement;

import icons.J2EEIcons;
import icons.JsfIcons;

import java.util.Set;

import javax.swing.tree.TreeSelectionModel;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class JsfView extends FrameworkToolWindowViewBase {

    /**
     * Visibility settings shared with the tree structure and with each toggle action; the shared
     * instance is what makes a toggle affect the tree.
     */
    private final JsfNodesConfig myNodesConfig;

    /**
     * Each public construction creates its own config, so visibility settings are per view rather
     * than global.
     */
    public JsfView(final Project project) {
        this(project, new JsfNodesConfig());
    }

    /**
     * Takes the config as a parameter because the anonymous provider passed to super needs it
     * before any field of this object can be assigned.
     */
    private JsfView(final Project project, final JsfNodesConfig jsfNodesConfig) {
        // The provider captures the constructor parameter, not myNodesConfig, because the field is
        // still unset while super runs.
        super(project, new FrameworkViewTreeStructureProvider() {
            public SimpleTreeStructure createTreeStructure(@NotNull final Project project) {
                return new JsfTreeStructure(project, jsfNodesConfig);
            }
        });
        myNodesConfig = jsfNodesConfig;
        // Called only after myNodesConfig is assigned; myTree is touched only after this call.
        initComponents();
        // Single selection fits getData, which reads only the first selected element.
        myTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    }

    /**
     * Adds a libraries toggle, a separator, then six element-type toggles, each bound to the same
     * builder and config.
     */
    protected void addGearActions(final DefaultActionGroup group) {
        group.add(new NodeTypesToggleAction(myBuilder, myNodesConfig, JsfNodeTypes.LIBRARIES, FacesUIBundle.message("actions.show.libraries"), PlatformIcons.LIBRARY_ICON));
        group.addSeparator();
        group.add(new NodeTypesToggleAction(myBuilder, myNodesConfig, JsfNodeTypes.MANAGED_BEANS, FacesUIBundle.message("actions.show.managed.beans"), J2EEIcons.ManagedBean));
        group.add(new NodeTypesToggleAction(myBuilder, myNodesConfig, JsfNodeTypes.CONVERTER, FacesUIBundle.message("actions.show.converters"), JsfIcons.Converter));
        group.add(new NodeTypesToggleAction(myBuilder, myNodesConfig, JsfNodeTypes.COMPONENT, FacesUIBundle.message("actions.show.components"), JsfIcons.Component));
        group.add(new NodeTypesToggleAction(myBuilder, myNodesConfig, JsfNodeTypes.RENDERER, FacesUIBundle.message("actions.show.renderers"), JsfIcons.Renderer));
        group.add(new NodeTypesToggleAction(myBuilder, myNodesConfig, JsfNodeTypes.VALIDATOR, FacesUIBundle.message("actions.show.validators"), JsfIcons.Validator));
        group.add(new NodeTypesToggleAction(myBuilder, myNodesConfig, JsfNodeTypes.LISTENER_FOR, FacesUIBundle.message("actions.show.listeners"), JsfIcons.Listener));
    }

    @Override
    public Object getData(@NonNls final String dataId) {
        // Base-class answers win; the JSF-specific keys below are checked only when super returns
        // null.
        final Object superData = super.getData(dataId);
        if (superData != null) return superData;
        if (PlatformDataKeys.HELP_ID.is(dataId)) {
            return "JSF_Tool_Window";
        }
        final Set<Object> selectedElements = myBuilder.getSelectedElements();
        if (!selectedElements.isEmpty()) {
            // Only the first element of the set is used; under single-selection mode that is the
            // whole selection.
            final Object selectedElement = selectedElements.iterator().next();
            if ((PlatformDataKeys.NAVIGATABLE_ARRAY.is(dataId)) && (selectedElement instanceof JsfModelElementNode)) {
                final JsfModelElementNode jsfModelElementNode = (JsfModelElementNode) selectedElement;
                // A node whose element is no longer valid offers no navigation target.
                if (!jsfModelElementNode.isValid()) return null;
                final Object modelElement = jsfModelElementNode.getModelElement();
                if (modelElement instanceof Navigatable) {
                    return new Navigatable[]{(Navigatable) modelElement};
                }
                // DOM model elements are not navigated directly; their backing XML element is cast
                // and used as the target.
                if (modelElement instanceof DomElement) {
                    final DomElement domElement = (DomElement) modelElement;
                    return new Navigatable[]{(Navigatable) domElement.getXmlElement()};
                }
            }
        }
        // Reached for unknown keys, an empty selection, a non-model node, or a model element that
        // is neither navigatable nor a DOM element.
        return null;
    }

}
