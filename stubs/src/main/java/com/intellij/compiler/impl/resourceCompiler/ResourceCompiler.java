// Stand-in for the host's ResourceCompiler: plain.
package com.intellij.compiler.impl.resourceCompiler;

import com.intellij.openapi.compiler.Compiler;

public class ResourceCompiler implements Compiler {
}
