// Stand-in for the host's Block: plain.
package com.intellij.formatting;

public class Block {
}
