// Stand-in for the Node.js plug-in's interpreter: what a reference resolves to.
package com.intellij.javascript.nodejs.interpreter;

public interface NodeJsInterpreter {
  String getReferenceName();
}
