// Stand-in for the host's Convertor: plain.
package com.intellij.util.containers;

public class Convertor<T, U> {
}
