package com.intellij.psi.css;

/** A selector of a keyframe: from, to or a percentage. */
public interface CssKeyframesSelector extends CssSimpleSelector {
}
