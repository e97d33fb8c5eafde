// Stand-in for the host's TailType: plain.
package com.intellij.codeInsight;

public abstract class TailType {
}
