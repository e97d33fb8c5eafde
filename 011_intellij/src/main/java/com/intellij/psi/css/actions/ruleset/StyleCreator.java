package com.intellij.psi.css.actions.ruleset;

import com.intellij.openapi.editor.Editor;
import com.intellij.psi.css.CssDeclaration;

import java.util.List;

/** Makes a ruleset of declarations for a selector somewhere (a stylesheet, a style tag), asking where it is needed. */
public interface StyleCreator {
  void createStyleDeclarationInteractively(Editor editor, String defaultSelector, List<String> selectorCandidates, CreateStyleCallback callback,
                                           CssDeclaration... declarations);
}
