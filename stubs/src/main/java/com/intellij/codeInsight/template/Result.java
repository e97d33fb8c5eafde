// Stand-in for the host's Result: plain.
package com.intellij.codeInsight.template;

public class Result<T> {
}
