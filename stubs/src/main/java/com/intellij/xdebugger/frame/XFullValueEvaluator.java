// Stand-in for the host debugger's evaluator of a value's full text: plain.
package com.intellij.xdebugger.frame;

public abstract class XFullValueEvaluator {
}
