// Stand-in for the host's RecursionGuard: plain.
package com.intellij.openapi.util;

public abstract class RecursionGuard {
}
