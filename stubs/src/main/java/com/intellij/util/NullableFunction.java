// Stand-in for the host's NullableFunction: plain.
package com.intellij.util;

public interface NullableFunction<Param, Result> extends Function<Param, Result> {
}
