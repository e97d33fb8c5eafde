// Stand-in for the vendor debugger library's script of a VM: its URL, lines and source map.
package org.jetbrains.debugger;

import org.jetbrains.debugger.sourcemap.SourceMap;

public interface Script extends HasUrl {
  enum Type {NATIVE, NORMAL}

  Type getType();

  SourceMap getSourceMap();

  int getLine();

  int getColumn();

  int getEndLine();
}
