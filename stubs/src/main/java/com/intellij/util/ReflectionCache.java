// Stand-in for the host's ReflectionCache: plain.
package com.intellij.util;

public class ReflectionCache {
}
