/*
 * An element that carries source. Its original source text is the content fragment of its
 * composite source text, and null when either is missing. By default there is no source, the
 * element is valid and it has no errors.
 */
package com.intellij.database.model.basic;

import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.properties.SourceError;
import com.intellij.database.scripting.CompositeText;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BasicSourceAware extends BasicScriptable {
  @Nullable
  default CompositeText getSourceText() {
    return null;
  }

  @Nullable
  default CharSequence getOriginalSourceText() {
    final CompositeText ct = getSourceText();
    if (ct == null) return null;
    final CompositeText.Fragment content = ct.getContent();
    if (content == null) return null;
    return content.getText();
  }

  default boolean isInvalid() {
    return false;
  }

  @NotNull
  default List<SourceError> getErrors() {
    return ModelConsts.NO_ERRORS;
  }
}
