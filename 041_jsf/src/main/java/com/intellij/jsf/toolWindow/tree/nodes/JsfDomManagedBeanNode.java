/*
 * Tree node for a managed bean declared in a faces config. The label is the bean name, the grey
 * suffix is the bean class, and the children are the bean's managed properties.
 */
package com.intellij.jsf.toolWindow.tree.nodes;

import com.intellij.jsf.model.xml.managedBeans.ManagedBean;
import com.intellij.jsf.model.xml.managedBeans.ManagedProperty;
import com.intellij.jsf.model.xml.managedBeans.PropertyBean;
import com.intellij.ui.treeStructure.SimpleNode;

import icons.J2EEIcons;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

class JsfDomManagedBeanNode extends JsfDomModelElementNode<ManagedBean> {

    private final ManagedBean myDomManagedBean;

    public JsfDomManagedBeanNode(@NotNull final ManagedBean domManagedBean, final SimpleNode simpleNode) {
        // The project is taken from the bean's DOM manager, so callers need not pass one.
        super(domManagedBean.getManager().getProject(), simpleNode, domManagedBean, J2EEIcons.ManagedBean);
        myDomManagedBean = domManagedBean;
    }

    @Override
    protected String getActualNodeName() {
        return myDomManagedBean.getManagedBeanName().getValue();
    }

    @Override
    protected String getNodeTextExt() {
        return myDomManagedBean.getManagedBeanClass().getStringValue();
    }

    @Override
    public SimpleNode[] getChildren() {
        final List<JsfDomModelElementNode<ManagedProperty>> childrenNodes = new ArrayList<JsfDomModelElementNode<ManagedProperty>>();

        // Beans that are not PropertyBean instances have no property children and show as leaves.
        if (myDomManagedBean instanceof PropertyBean) {
            final PropertyBean propertyBean = (PropertyBean) myDomManagedBean;
            for (final ManagedProperty managedProperty : propertyBean.getManagedProperties()) {
                childrenNodes.add(new JsfDomManagedPropertyNode(getProject(), this, managedProperty));
            }
        }

        return childrenNodes.toArray(new SimpleNode[childrenNodes.size()]);
    }
}
