/*
 * Builds the detail row for one function call from one file into another. The label names the
 * caller and the callee through the session's code elements. There is one child per event the call
 * happened in, and each child carries that event's hit count. Everything is taken from the
 * combination in the constructor, so hits added to it later do not show.
 */
package com.intellij.javascript.trace.execution.fileDependency;

import com.intellij.javascript.trace.TraceBundle;
import com.intellij.javascript.trace.execution.code.StaticCodeElement;
import com.intellij.javascript.trace.execution.code.StaticFuncStart;
import com.intellij.javascript.trace.execution.common.TraceContext;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.ui.SimpleTextAttributes;
import com.intellij.ui.treeStructure.SimpleNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A function of one file calling a function of another ("caller → file: callee"), with the events it happened in.
 */
public class FunctionTreeNode extends SimpleNode {
  private final List<DependencyEventTreeNode> myChildren = new ArrayList<>();

  public FunctionTreeNode(TraceContext context, SimpleNode parent, String streamId, FunctionCombination combination) {
    super(parent);
    // The label reads, for example, "init → app.js: render". Only the target file's short name
    // appears; the source file is not shown.
    getPresentation().addText(getFunctionName(context, combination.getFromCodeElementId()) + " \u2192 " +
                              combination.getToNode().getShortFileName() + ": " +
                              getFunctionName(context, combination.getToCodeElementId()), SimpleTextAttributes.REGULAR_ATTRIBUTES);
    // Children follow the combination's LinkedHashMap, which keeps each event in the order its
    // first hit was added.
    for (Map.Entry<Long, Long> event : combination.getEventHits().entrySet()) {
      myChildren.add(new DependencyEventTreeNode(context, this, streamId, event.getKey(), event.getValue()));
    }
  }

  /** The function's name from the loaded instrumentation map; "function" when it has none. */
  private static String getFunctionName(TraceContext context, String codeElementId) {
    // A missing element, an element that is not a function start, and a function start with an
    // empty name all fall back to the bundle's generic label.
    StaticCodeElement element = context.getTraceSession().getCodeElementById(codeElementId);
    String name = element instanceof StaticFuncStart ? ((StaticFuncStart)element).getName() : null;
    return StringUtil.isEmpty(name) ? TraceBundle.message("console.trace.evaluation.function") : name;
  }

  @Override
  public SimpleNode[] getChildren() {
    return myChildren.toArray(new SimpleNode[0]);
  }
}
