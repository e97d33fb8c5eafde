// Stand-in for the host's factory that never gives null: the contract only.
package com.intellij.openapi.util;

public interface NotNullFactory<T> extends Factory<T> {
}
