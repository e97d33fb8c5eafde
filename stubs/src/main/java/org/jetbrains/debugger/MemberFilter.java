// Stand-in for the vendor debugger library's filter of shown members.
package org.jetbrains.debugger;

public interface MemberFilter {
}
