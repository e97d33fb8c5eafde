/*
 * Base of smart-step-into handlers over function variants. Each variant carries only a function
 * name, which is also the text it shows. Subclasses keep the session and implement starting the
 * step.
 */
package com.jetbrains.javascript.debugger;

import com.intellij.xdebugger.XDebugSession;
import com.intellij.xdebugger.stepping.XSmartStepIntoHandler;
import com.intellij.xdebugger.stepping.XSmartStepIntoVariant;

/**
 * Smart step into a function called on the current line; the debugger sends the step.
 */
public abstract class JavaScriptSmartStepIntoHandler extends XSmartStepIntoHandler<JavaScriptSmartStepIntoHandler.FunctionStepIntoVariant> {
  protected final XDebugSession mySession;

  protected JavaScriptSmartStepIntoHandler(XDebugSession session) {
    mySession = session;
  }

  public static class FunctionStepIntoVariant extends XSmartStepIntoVariant {
    private final String functionName;

    public FunctionStepIntoVariant(String functionName) {
      this.functionName = functionName;
    }

    public String getFunctionName() {
      return functionName;
    }

    @Override
    public String getText() {
      // The name is shown as is, so two calls of the same function give variants with the same
      // text.
      return functionName;
    }
  }
}
