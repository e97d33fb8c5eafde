/*
 * Tree node for one managed property of a managed bean. The label shows the property name with its
 * configured value, and the grey suffix shows the property class.
 */
package com.intellij.jsf.toolWindow.tree.nodes;

import com.intellij.jsf.model.xml.managedBeans.ManagedProperty;
import com.intellij.jsf.model.xml.managedBeans.propertyValue.ValuableProperty;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;

import icons.JsfIcons;

class JsfDomManagedPropertyNode extends JsfDomModelElementNode<ManagedProperty> {

    private final ManagedProperty myManagedProperty;

    public JsfDomManagedPropertyNode(final Project project, final JsfDomModelElementNode node, final ManagedProperty managedProperty) {
        super(project, node, managedProperty, JsfIcons.GenericValue);
        myManagedProperty = managedProperty;
    }

    @Override
    protected String getActualNodeName() {
        // Example: name "count" with value "5" gives "count = 5"; a null-value property gives
        // "count = null"; a blank value gives just "count".
        String nodeName = myManagedProperty.getPropertyName().getStringValue();

        // A blank name suppresses the value part, so a value never shows without a name.
        if (myManagedProperty instanceof ValuableProperty && !StringUtil.isEmptyOrSpaces(nodeName)) {
            final ValuableProperty valuableProperty = (ValuableProperty) myManagedProperty;
            if (valuableProperty.isNullValue()) {
                nodeName += " = null";
            } else {
                final String value = valuableProperty.getValue().getStringValue();
                if (!StringUtil.isEmptyOrSpaces(value)) nodeName += " = " + value;
            }
        }

        // A blank name yields "", which getNodeText then replaces with the unnamed placeholder.
        return !StringUtil.isEmptyOrSpaces(nodeName) ? nodeName : "";
    }

    @Override
    protected String getNodeTextExt() {
        if (myManagedProperty instanceof ValuableProperty) {
            return ((ValuableProperty) myManagedProperty).getPropertyClass().getStringValue();
        } else {
            // Non-valuable properties use the base result, which is null, so no suffix is drawn.
            return super.getNodeTextExt();
        }
    }
}
