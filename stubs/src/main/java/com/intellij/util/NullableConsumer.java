// Stand-in for the host's consumer of a value that may be null.
package com.intellij.util;

public interface NullableConsumer<T> extends Consumer<T> {
}
