package com.intellij.javascript.trace.execution.common;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.javascript.trace.TraceBundle;
import com.intellij.javascript.trace.execution.Utils;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.ui.SimpleTextAttributes;

/**
 * How a call shows in the stack tree: the function's name (the file's short name for a program, "function" for an
 * anonymous one), red when it threw, then the file and, once known, the execution time, bold when it took most of its
 * caller's time.
 */
public class FunctionNamePresentation {
  private final RuntimeFunctionScope myScope;
  private final boolean myIsProgram;
  private final boolean myHasException;

  public FunctionNamePresentation(RuntimeFunctionScope scope, boolean isProgram, boolean hasException) {
    myScope = scope;
    myIsProgram = isProgram;
    myHasException = hasException;
  }

  public String getFunctionName() {
    if (myIsProgram) return Utils.getShortFileName(myScope.getFile());
    String name = myScope.getFunctionName();
    return StringUtil.isEmpty(name) ? TraceBundle.message("console.trace.evaluation.function") : name;
  }

  /** Adds the parts to the presentation and returns them as one text. */
  public String buildFullName(PresentationData presentation, boolean withFile, Double executionTime, boolean significantTime) {
    StringBuilder text = new StringBuilder(getFunctionName());
    presentation.addText(getFunctionName(), myHasException ? SimpleTextAttributes.ERROR_ATTRIBUTES : SimpleTextAttributes.REGULAR_ATTRIBUTES);
    if (withFile && !myIsProgram) {
      String file = " (" + Utils.getShortFileNameWithExtension(myScope.getFile()) + ")";
      text.append(file);
      presentation.addText(file, SimpleTextAttributes.GRAY_ITALIC_ATTRIBUTES);
    }
    if (executionTime != null) {
      String time = " " + Utils.formatExecutionTime(executionTime) + " ms";
      text.append(time);
      presentation.addText(time, significantTime ? SimpleTextAttributes.REGULAR_BOLD_ATTRIBUTES : SimpleTextAttributes.GRAY_ITALIC_ATTRIBUTES);
    }
    return text.toString();
  }
}
