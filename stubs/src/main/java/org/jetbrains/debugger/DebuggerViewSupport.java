// Stand-in for the vendor debugger library's view support: the VM shown.
package org.jetbrains.debugger;

public interface DebuggerViewSupport {
  Vm getVm();
}
