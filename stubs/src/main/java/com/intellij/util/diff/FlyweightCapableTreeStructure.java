// Stand-in for the host's FlyweightCapableTreeStructure: plain.
package com.intellij.util.diff;

public class FlyweightCapableTreeStructure<T> {
}
