// Stand-in for the host's SoftReference: plain.
package com.intellij.reference;

public class SoftReference<T> {
}
