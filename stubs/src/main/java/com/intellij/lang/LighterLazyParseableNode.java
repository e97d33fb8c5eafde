// Stand-in for the host's LighterLazyParseableNode: plain.
package com.intellij.lang;

public class LighterLazyParseableNode {
}
