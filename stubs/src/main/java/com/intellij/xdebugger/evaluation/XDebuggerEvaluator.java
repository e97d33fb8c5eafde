// Stand-in for the host debugger's expression evaluator: plain.
package com.intellij.xdebugger.evaluation;

public abstract class XDebuggerEvaluator {
}
