package com.intellij.database.model.basic;

import com.intellij.database.model.ModelModifier;

import org.jetbrains.annotations.NotNull;

/**
 * A model whose elements can be changed.
 */
public interface BasicModModel extends BasicModel {
  /** Runs the modifier on the element, as the class it is of. */
  default <E extends BasicElement> void modify(@NotNull BasicElement element, @NotNull Class<? extends E> elementClass,
                                               @NotNull ModelModifier<E> modifier) {
    modifier.perform(elementClass.cast(element));
  }

  /** Runs the modifier on the model's root, as the class it is of. */
  default <E extends BasicElement> void modify(@NotNull Class<? extends E> elementClass, @NotNull ModelModifier<E> modifier) {
    modify(getRoot(), elementClass, modifier);
  }
}
