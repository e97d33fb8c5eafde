// Stand-in for the host's TodoIndexers: plain.
package com.intellij.psi.impl.cache.impl.todo;

public class TodoIndexers {
}
