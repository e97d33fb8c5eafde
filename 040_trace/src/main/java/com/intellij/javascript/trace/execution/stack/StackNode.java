/*
 * Holds one recorded function or program call in the execution stack tree. The parameterless
 * constructor makes the scope-less root, and createChild makes every other node, linking it to its
 * parent and adding it to the parent's child list. The tree builder calls startedAt and then
 * finishedAt on each node with timestamps, which sets its execution time and refreshes its label.
 * takesSignificantTimeToExecute can later mark a node as a hotspot and refresh the label again.
 * The function-name presentation builds each label from the stored time and the hotspot flag.
 */
package com.intellij.javascript.trace.execution.stack;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.javascript.trace.execution.code.CodeRange;
import com.intellij.javascript.trace.execution.common.FunctionNamePresentation;
import com.intellij.javascript.trace.execution.common.RuntimeFunctionScope;
import com.intellij.lang.javascript.ui.FileColor;
import com.intellij.ui.treeStructure.SimpleNode;
import com.intellij.ui.treeStructure.SimpleTree;

import java.awt.event.InputEvent;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class StackNode extends SimpleNode {

    private FunctionNamePresentation myFuncName;
    private RuntimeFunctionScope myScope;
    private String myFile;
    private Boolean myIsRootNode;
    private List<StackNode> myChildren = new ArrayList<StackNode>();
    private double myStartTime;
    private Double myExecutionTime;
    private String myDisplayName;
    private int myNodeIndex;
    private CodeRange myCodeRange;
    private String myText = "";
    private boolean myTakesSignificantTimeToExecute;

    /**
     * The root has no scope, function name, file or code range; only its child list is used.
     */
    public StackNode() {
        myIsRootNode = true;
    }

    /**
     * Copies the file and code range from the scope up front and renders the first label, which
     * has no execution time yet because myExecutionTime is still null.
     */
    private StackNode(@NotNull RuntimeFunctionScope scope, @NotNull StackNode parent) {
        super(parent);
        myIsRootNode = false;
        myScope = scope;
        myCodeRange = myScope.getCodeRange();
        myFuncName = new FunctionNamePresentation(myScope, myScope.isProgram(), myScope.hasException());
        myFile = myScope.getFile();
        setIcon(FileColor.getIcon(myFile));
        setText(getPresentation());
    }

    public StackNode createChild(RuntimeFunctionScope scope) {
        StackNode child = new StackNode(scope, this);
        myChildren.add(child);
        return child;
    }

    public RuntimeFunctionScope getScope() {
        return myScope;
    }

    @Override
    public SimpleNode[] getChildren() {
        return myChildren.toArray(new SimpleNode[myChildren.size()]);
    }

    @Override
    public String getName() {
        // Computed on the first call and cached; the root keeps returning null because it has no
        // function name.
        if (myDisplayName == null && !myIsRootNode) {
            myDisplayName = myFuncName.getFunctionName();
        }
        return myDisplayName;
    }

    public void startedAt(double time) {
        myStartTime = time;
    }

    /**
     * Must follow startedAt, otherwise the start stays at 0. For example, a start of 100 and a
     * finish of 250 give 150, which is shown in the label and also stored on the scope.
     */
    public void finishedAt(double time) {
        myExecutionTime = (time - myStartTime);
        setText(getPresentation());
        myScope.setExecutionTime(myExecutionTime);
    }

    public StackNode getParentStackNode() {
        if (myIsRootNode) {
            return null;
        } else {
            return (StackNode) getParent();
        }
    }

    /**
     * Clears the presentation text before the function-name presentation writes the full name into
     * it, and keeps the returned string for getText.
     */
    protected void setText(PresentationData presentation) {
        presentation.clearText();
        this.myText = myFuncName.buildFullName(presentation, true, myExecutionTime, myTakesSignificantTimeToExecute);
    }

    @NotNull
    public String getFile() {
        return myFile;
    }

    @NotNull
    public CodeRange getCodeRange() {
        return myCodeRange;
    }

    /**
     * Requires the tree to be a StackTree, which then notifies its selection handlers; Enter also
     * reaches here through StackTree.processKeyEvent.
     */
    @Override
    public void handleDoubleClickOrEnter(SimpleTree tree, InputEvent inputEvent) {
        ((StackTree) tree).stackNodeSelected(this);
    }

    @Override
    public boolean isAlwaysLeaf() {
        // A node with an empty child list is reported as a leaf.
        return myChildren.size() == 0;
    }

    @Override
    public boolean expandOnDoubleClick() {
        return false;
    }

    public int getNodeIndex() {
        return myNodeIndex;
    }

    public void setNodeIndex(int nodeIndex) {
        myNodeIndex = nodeIndex;
    }

    public String getText() {
        return myText;
    }

    /**
     * Reports 0 for a node whose finishedAt has not been called.
     */
    public double getExecutionTime() {
        return myExecutionTime != null ? myExecutionTime.doubleValue() : 0.0D;
    }

    /**
     * Sets the hotspot flag and rebuilds the label so that the flag shows in it.
     */
    public void takesSignificantTimeToExecute() {
        myTakesSignificantTimeToExecute = true;
        setText(getPresentation());
    }

    public int getFunctionId() {
        return myScope.getFunctionId();
    }
}
