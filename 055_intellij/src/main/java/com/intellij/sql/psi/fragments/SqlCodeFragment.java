package com.intellij.sql.psi.fragments;

import com.intellij.sql.psi.SqlFile;

/**
 * A piece of SQL parsed in the context of an element elsewhere.
 */
public interface SqlCodeFragment extends SqlFile {
  /** The type of the element the fragment's text is parsed as. */
  com.intellij.psi.tree.IElementType getElementType();
}
