/*
 * Builds a Swing tree from the JSON values that the selected call recorded. Each context change
 * replaces the whole model instead of editing existing nodes.
 */
package com.intellij.javascript.trace.execution.context;

import com.intellij.javascript.trace.execution.common.RuntimeFunctionScope;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;
import com.intellij.ui.treeStructure.Tree;

import java.util.Iterator;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The values recorded for the selected stack frame: its arguments, its return value and what it threw, each shown
 * with its recorded properties.
 */
public class ContextTree extends Tree implements Disposable {
  public ContextTree(Project project) {
    super(new DefaultTreeModel(new DefaultMutableTreeNode()));
    // With the root hidden, the arguments, return and exception nodes show as the top level.
    setRootVisible(false);
  }

  /**
   * A null context, or a frame with none of the three values, leaves an empty root, so the tree
   * shows nothing.
   */
  public void updateContext(StackFrameContext context) {
    DefaultMutableTreeNode root = new DefaultMutableTreeNode();
    RuntimeFunctionScope scope = context == null ? null : context.getStackFrame();
    if (scope != null) {
      if (scope.getArguments() != null) root.add(createNode("arguments", scope.getArguments()));
      if (scope.getReturnValue() != null) root.add(createNode("return", scope.getReturnValue()));
      // Tested with hasException rather than a null check, because setExceptionValue marks an
      // exception even for a null thrown value; that case shows as "exception: null".
      if (scope.hasException()) root.add(createNode("exception", scope.getExceptionValue()));
    }
    ((DefaultTreeModel)getModel()).setRoot(root);
  }

  /** A node "name: value" for a primitive, or "name" with a node per property or element. */
  static DefaultMutableTreeNode createNode(String name, Object value) {
    // Recurses through nested objects and arrays with no depth limit. Array elements are named by
    // index, so [5, {"a": 1}] gives a node "0: 5" and a node "1" with the child "a: 1".
    if (value instanceof JSONObject) {
      DefaultMutableTreeNode node = new DefaultMutableTreeNode(name);
      JSONObject object = (JSONObject)value;
      for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
        String key = keys.next();
        node.add(createNode(key, object.get(key)));
      }
      return node;
    }
    if (value instanceof JSONArray) {
      DefaultMutableTreeNode node = new DefaultMutableTreeNode(name);
      JSONArray array = (JSONArray)value;
      for (int i = 0; i < array.length(); i++) node.add(createNode(String.valueOf(i), array.get(i)));
      return node;
    }
    // Any other value, including null and JSONObject.NULL, is shown through string concatenation.
    return new DefaultMutableTreeNode(name + ": " + value);
  }

  @Override
  public void dispose() {
  }
}
