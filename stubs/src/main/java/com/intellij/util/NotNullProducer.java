// Stand-in for the host's NotNullProducer: plain.
package com.intellij.util;

public class NotNullProducer<T> {
}
