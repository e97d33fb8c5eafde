/*
 * Base for tree nodes that wrap one model element. The node text comes from getActualNodeName,
 * with a placeholder for blank names, and an optional grey italic suffix comes from
 * getNodeTextExt. By default the node is a leaf. Two nodes are equal when they wrap equal
 * elements.
 */
package com.intellij.jsf.toolWindow.tree.nodes;

import com.intellij.ide.util.treeView.NodeDescriptor;
import com.intellij.javaee.JamMessages;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.ui.SimpleTextAttributes;
import com.intellij.ui.treeStructure.SimpleNode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class JsfModelElementNode<T> extends SimpleNode {

    private T myElement;

    public JsfModelElementNode(final Project project, final NodeDescriptor nodeDescriptor, final T element) {
        super(project, nodeDescriptor);
        myElement = element;
    }

    @NotNull
    protected String getNodeText() {
        // An invalid element gives empty text instead of asking subclasses for a name.
        if (!isValid())
            return "";
        else {
            final String name = getActualNodeName();
            // Blank or whitespace-only names become the shared unnamed-element message.
            return StringUtil.isEmptyOrSpaces(name) ? JamMessages.message("unnamed.element.presentable.name") : name;
        }
    }

    @Nullable
    protected String getNodeTextExt() {
        return null;
    }

    @Nullable
    protected String getActualNodeName() {
        return null;
    }

    public abstract boolean isValid();

    protected void doUpdate() {
        // An invalid node leaves its existing text unchanged.
        if (!isValid()) return;
        final String nodeName = getNodeText();
        setNodeText(nodeName, null, !isValid());

        final String nodeNameExt = getNodeTextExt();
        // Example: label "app.DateConverter" with suffix "java.util.Date" renders as
        // "app.DateConverter (java.util.Date)", the suffix in grey italics.
        if (nodeNameExt != null) {
            addColoredFragment(" (" + getNodeTextExt() + ")", SimpleTextAttributes.GRAY_ITALIC_ATTRIBUTES);
        }
    }

    public SimpleNode[] getChildren() {
        return NO_CHILDREN;
    }

    @NotNull
    public Object[] getEqualityObjects() {
        // Parent and text play no part in equality; only the wrapped element does.
        return new Object[]{myElement};
    }

    public T getModelElement() {
        return myElement;
    }
}
