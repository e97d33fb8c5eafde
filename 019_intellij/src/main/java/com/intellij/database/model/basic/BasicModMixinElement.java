package com.intellij.database.model.basic;

/** A modifiable element that may hold families of more kinds than its own interface names. */
public interface BasicModMixinElement extends BasicModElement {
}
