// Stand-in for the host's Result: plain.
package com.intellij.openapi.application;

public abstract class Result {
}
