// Stand-in for the vendor debugger library's script manager of a VM: the source of a script.
package org.jetbrains.debugger;

import com.intellij.openapi.util.AsyncResult;

public interface ScriptManager {
  AsyncResult<String> getSource(Script script);
}
