// Stand-in for the host's emmet abbreviation token.
package com.intellij.codeInsight.template.emmet.tokens;

public abstract class ZenCodingToken {
}
