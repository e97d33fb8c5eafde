// Stand-in for the host's conversion context: plain.
package com.intellij.conversion;

public interface ConversionContext {
}
