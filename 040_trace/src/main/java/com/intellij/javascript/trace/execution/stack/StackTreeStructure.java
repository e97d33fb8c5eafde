/*
 * Turns a flat, time-ordered array of trace entries into a call tree by running each entry's
 * static code element through a visitor, once, in the constructor. A function or program start
 * pushes a stack level and, unless that level is muted, creates a child of the current node; the
 * matching end pops the level and returns to the parent. Statements, returns and exceptions are
 * attached to the scope of the current node. A level is muted when the active filter matches the
 * file of its code. Muted calls get no node, and anything they call is attached to the nearest
 * unmuted ancestor.
 */
package com.intellij.javascript.trace.execution.stack;

import com.intellij.javascript.trace.execution.code.StaticAnotherStatement;
import com.intellij.javascript.trace.execution.code.StaticConditionalAlternate;
import com.intellij.javascript.trace.execution.code.StaticConditionalConsequent;
import com.intellij.javascript.trace.execution.code.StaticElementVisitor;
import com.intellij.javascript.trace.execution.code.StaticExceptionElement;
import com.intellij.javascript.trace.execution.code.StaticFuncEnd;
import com.intellij.javascript.trace.execution.code.StaticFuncStart;
import com.intellij.javascript.trace.execution.code.StaticLogicalLeft;
import com.intellij.javascript.trace.execution.code.StaticLogicalRight;
import com.intellij.javascript.trace.execution.code.StaticProgramEnd;
import com.intellij.javascript.trace.execution.code.StaticProgramStart;
import com.intellij.javascript.trace.execution.code.StaticReturn;
import com.intellij.javascript.trace.execution.code.StaticUnknownElement;
import com.intellij.javascript.trace.execution.common.EventMetadata;
import com.intellij.javascript.trace.execution.common.RuntimeFunctionScope;
import com.intellij.javascript.trace.execution.common.RuntimeStatement;
import com.intellij.javascript.trace.execution.common.StackEntryBase;
import com.intellij.javascript.trace.settings.TraceProjectSettings;
import com.intellij.ui.treeStructure.SimpleNode;
import com.intellij.ui.treeStructure.SimpleTreeStructure;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.Stack;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class StackTreeStructure extends SimpleTreeStructure {

    /**
     * The root node is never added to myAllNodes; top-level calls become its children.
     */
    private StackNode myRootNode = new StackNode();
    /**
     * Every non-root node, in the order its scope started, which matches the node indexes.
     */
    private List<StackNode> myAllNodes = new ArrayList<StackNode>();
    /**
     * The entry being processed, set by the loop in buildNodes before each visit so the visitor
     * methods can read its timestamp, object dump and id.
     */
    private StackEntryBase myCurrentEntry;
    /**
     * One level per open function or program start, muted or not, so each end pops the level its
     * start pushed.
     */
    private Stack<MyStackLevel> myStack = new Stack<MyStackLevel>();
    private int myIndex;

    public StackTreeStructure(StackEntryBase[] entries,
                              EventMetadata eventMetadata,
                              @NotNull TraceProjectSettings.EventFilterState activeFilter) {
        super();
        buildNodes(entries, eventMetadata, activeFilter);
    }

    public StackNode[] getAllNodes() {
        return myAllNodes.toArray(new StackNode[myAllNodes.size()]);
    }

    private StackEntryBase getCurrentEntry() {
        return myCurrentEntry;
    }

    /**
     * Returns the current value and then advances it, so node indexes run 0, 1, 2 in start order.
     */
    private int getCurrentIndex() {
        return myIndex++;
    }

    private void buildNodes(StackEntryBase[] stackEntries, final EventMetadata eventMetadata, final TraceProjectSettings.EventFilterState activeFilter) {
        final StackNode rootNode = myRootNode;
        myIndex = 0;
        StaticElementVisitor treeBuilder = new StaticElementVisitor() {
            // The node that new calls and statements attach to; it stays unchanged inside muted
            // levels.
            private StackNode myCurrentNode = rootNode;

            @Override
            public void visit(StaticFuncStart element) {
                // Read before the new level is pushed, so the caller comes from the enclosing
                // levels.
                RuntimeStatement callerStatement = getCallerStatement();
                myStack.push(
                        new MyStackLevel(
                                activeFilter.matchesFileName(element.getFile())));
                // A muted level is still pushed so that the matching end has something to pop.
                if (isStackLevelMuted()) {
                    return;
                }
                // Unlike the program start below, the function scope also receives the entry's
                // object dump.
                myCurrentNode = myCurrentNode.createChild(
                        new RuntimeFunctionScope(eventMetadata,
                                element,
                                getCurrentEntry().getObjDump(),
                                callerStatement));
                visitScopeStart();
            }

            // Scans from the top of the stack down to the first unmuted level. It returns null on
            // an empty stack or when every level is muted, and FIRST_STATEMENT when that level has
            // no statement yet. For example, with level A (unmuted, last statement s) below level
            // B (muted), the new call's caller is s.
            private RuntimeStatement getCallerStatement() {
                if (myStack.size() <= 0) {
                    return null;
                }
                MyStackLevel stackLevel = null;
                for (int i = myStack.size() - 1; i >= 0; i--) {
                    stackLevel = myStack.get(i);
                    if (!stackLevel.isMuted()) {
                        break;
                    }
                }
                if (stackLevel == null || stackLevel.isMuted()) {
                    return null;
                }
                return stackLevel.getLastStatement() != null
                        ? stackLevel.getLastStatement()
                        : RuntimeFunctionScope.FIRST_STATEMENT;
            }

            @Override
            public void visit(StaticFuncEnd element) {
                visitScopeEnd();
            }

            @Override
            public void visit(StaticProgramStart element) {
                RuntimeStatement callerStatement = getCallerStatement();
                myStack.push(
                        new MyStackLevel(
                                activeFilter.matchesFileName(element.getFile())));
                if (isStackLevelMuted()) {
                    return;
                }
                myCurrentNode = myCurrentNode.createChild(
                        new RuntimeFunctionScope(eventMetadata,
                                element,
                                callerStatement));
                visitScopeStart();
            }

            @Override
            public void visit(StaticProgramEnd element) {
                visitScopeEnd();
            }

            @Override
            public void visit(StaticExceptionElement element) {
                // Inside a muted level, exceptions, returns and statements are all dropped.
                if (isStackLevelMuted()) {
                    return;
                }
                // Stores the entry's object dump as the exception value of the current scope.
                myCurrentNode.getScope().setExceptionValue(
                        getCurrentEntry().getObjDump());
            }

            @Override
            public void visit(StaticReturn element) {
                if (isStackLevelMuted()) {
                    return;
                }
                // Stores the return value and also records the return as a statement, which
                // becomes the caller statement for any later call at this level.
                myCurrentNode.getScope().setReturnValue(
                        getCurrentEntry().getObjDump());
                RuntimeStatement statement = myCurrentNode.getScope().addReturnStatement(element);
                setLastStatement(statement);
            }

            @Override
            public void visit(StaticConditionalAlternate element) {
                if (isStackLevelMuted()) {
                    return;
                }
                // Each statement recorded here becomes the level's last statement, which
                // getCallerStatement uses for the next call made from this scope.
                RuntimeStatement statement = myCurrentNode.getScope().addStatement(element);
                setLastStatement(statement);
            }

            @Override
            public void visit(StaticConditionalConsequent element) {
                if (isStackLevelMuted()) {
                    return;
                }
                RuntimeStatement statement = myCurrentNode.getScope().addStatement(element);
                setLastStatement(statement);
            }

            @Override
            public void visit(StaticLogicalLeft element) {
                if (isStackLevelMuted()) {
                    return;
                }
                RuntimeStatement statement = myCurrentNode.getScope().addStatement(element);
                setLastStatement(statement);
            }

            @Override
            public void visit(StaticLogicalRight element) {
                if (isStackLevelMuted()) {
                    return;
                }
                RuntimeStatement statement = myCurrentNode.getScope().addStatement(element);
                setLastStatement(statement);
            }

            @Override
            public void visit(StaticAnotherStatement element) {
                if (isStackLevelMuted()) {
                    return;
                }
                RuntimeStatement statement = myCurrentNode.getScope().addStatement(element);
                setLastStatement(statement);
            }

            @Override
            public void visit(StaticUnknownElement element) {
                if (isStackLevelMuted()) {
                    return;
                }
                // An unknown element gets a stub statement keyed by the entry id.
                RuntimeStatement statement = myCurrentNode.getScope().addStatementStub(element, getCurrentEntry().getId());
                setLastStatement(statement);
            }

            // The start time is set first, then the node is added to the list and then given its
            // index, so list position and index agree.
            private void visitScopeStart() {
                myCurrentNode.startedAt(getCurrentEntry().getTimeStamp());
                myAllNodes.add(myCurrentNode);
                myCurrentNode.setNodeIndex(getCurrentIndex());
            }

            private void visitScopeEnd() {
                // The level is popped whether or not it is muted. A muted end leaves the current
                // node unchanged because its start created no node.
                final MyStackLevel stackLevel = myStack.pop();
                if (stackLevel.isMuted()) {
                    return;
                }
                // The execution time is this end entry's timestamp minus the start entry's
                // timestamp.
                myCurrentNode.finishedAt(getCurrentEntry().getTimeStamp());
                final StackNode currentNode = myCurrentNode;
                myCurrentNode = myCurrentNode.getParentStackNode();

                // Hotspot marking needs at least two children, so a lone child is never flagged.
                SimpleNode[] children = currentNode.getChildren();
                if (children.length < 2) {
                    return;
                }
                // The first child that takes more than half the parent's time is flagged. For
                // example, a parent time of 100 gives halfTime 50, so with children of 30 and 60
                // the 60 child is flagged; a child of exactly 50 would not be.
                final double halfTime = currentNode.getExecutionTime() / 2D;
                SimpleNode moreThanHalfTimeNode = ContainerUtil.find(children, node ->
                        node
                                instanceof StackNode
                                && ((StackNode) node).getExecutionTime()
                                > halfTime
                );
                if (moreThanHalfTimeNode == null || !(moreThanHalfTimeNode instanceof StackNode)) {
                    return;
                }
                ((StackNode) moreThanHalfTimeNode).takesSignificantTimeToExecute();
            }

            // Checks only the top level of the stack.
            private boolean isStackLevelMuted() {
                return myStack.peek().isMuted();
            }

            private void setLastStatement(RuntimeStatement statement) {
                myStack.peek().setLastStatement(statement);
            }
        };
        // Entries are processed in array order, and the current-node bookkeeping depends on starts
        // and ends being balanced.
        for (StackEntryBase currentEntry : stackEntries) {
            myCurrentEntry = currentEntry;
            currentEntry.getStaticCodeElement().accept(treeBuilder);
        }
    }

    public Object getRootElement() {
        return myRootNode;
    }

    /**
     * Reports true for every element, the root included.
     */
    public boolean isToBuildChildrenInBackground(Object element) {
        return true;
    }

    /**
     * Per-call state on the stack: whether the call is muted, and the last statement recorded in
     * it.
     */
    private static class MyStackLevel {
        private boolean myIgnore;
        private RuntimeStatement myStatement;

        private MyStackLevel(boolean ignore) {
            myIgnore = ignore;
        }

        public boolean isMuted() {
            return myIgnore;
        }

        public void setLastStatement(RuntimeStatement statement) {
            myStatement = statement;
        }

        public RuntimeStatement getLastStatement() {
            return myStatement;
        }
    }
}
