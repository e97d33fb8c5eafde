package com.intellij.database.model.basic;

/**
 * A modifiable namespace that stands beside namespaces of its kind under one owner.
 */
public interface BasicModMateNamespace extends BasicModNamespace {
}
