// Stand-in for the vendor debugger library's variable scope.
package org.jetbrains.debugger;

public interface Scope {
}
