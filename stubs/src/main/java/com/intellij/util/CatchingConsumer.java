// Stand-in for the host's CatchingConsumer: plain.
package com.intellij.util;

public class CatchingConsumer<T, U> {
}
