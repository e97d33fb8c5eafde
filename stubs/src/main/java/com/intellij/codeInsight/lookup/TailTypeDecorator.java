// Stand-in for the host's TailTypeDecorator: plain.
package com.intellij.codeInsight.lookup;

public abstract class TailTypeDecorator<T> {
}
