// Stand-in for the host's small hash set: a hash set.
package com.intellij.util.containers;

import java.util.HashSet;

public class SmartHashSet<T> extends HashSet<T> {
}
