// Stand-in for the vendor debugger library's VM: its script manager.
package org.jetbrains.debugger;

public interface Vm {
  ScriptManager getScriptManager();
}
