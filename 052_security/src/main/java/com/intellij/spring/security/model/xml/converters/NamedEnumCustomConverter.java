/*
 * Base for converters whose legal values are a context-dependent subset of a named enum. A
 * subclass supplies that subset, and completion, parsing and lookup items all work on each
 * constant's string value rather than its Java name.
 */
package com.intellij.spring.security.model.xml.converters;

import com.intellij.codeInsight.CodeInsightBundle;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Condition;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.NamedEnum;
import com.intellij.util.xml.ResolvingConverter;

import java.util.Collection;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class NamedEnumCustomConverter<T extends NamedEnum> extends ResolvingConverter<T> {

  /**
   * Called afresh on each completion and each parse; a null result makes getVariants throw.
   */
  protected abstract Collection<T> getSuitableValues(final ConvertContext context);

  @NotNull
  public Collection<T> getVariants(final ConvertContext context) {
    final Collection<T> suitableValues = getSuitableValues(context);
    if (suitableValues != null) {
      return suitableValues;
    }
    throw new IllegalStateException();
  }

  public T fromString(@Nullable @NonNls String s, final ConvertContext context) {
    final String toCompare = s;
    // Linear search by exact string value over the suitable subset; text matching no constant, or
    // matching a constant outside the subset, yields null.
    return ContainerUtil.find(getSuitableValues(context), new Condition<T>() {
      public boolean value(final T t) {
        return Comparing.strEqual(t.getValue(), toCompare);
      }
    });
  }

  public String toString(@Nullable T t, final ConvertContext context) {
    return t == null ? null : t.getValue();
  }

  public LookupElement createLookupElement(final T t) {
    // Lookup items show the string value, so completed text is the same string that fromString
    // matches.
    return LookupElementBuilder.create(t.getValue());
  }

  public String getErrorMessage(@Nullable String s, final ConvertContext context) {
    return CodeInsightBundle.message("error.unknown.enum.value.message", s);
  }
}
