package com.intellij.lang.javascript.psi;

import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.types.JSRecursiveTypeVisitor;
import com.intellij.lang.javascript.psi.types.JSTypeSource;
import com.intellij.util.ProcessingContext;

/**
 * A type of the JavaScript type model: its text in several forms, where it came from, and how it
 * relates to other types.
 */
public interface JSType {
  /**
   * SIMPLE as written, PRESENTABLE for people, RESOLVED with qualified names, SERIALIZED for the
   * index, CODE as source text of the language.
   */
  enum TypeTextFormat {
    SIMPLE, PRESENTABLE, RESOLVED, SERIALIZED, CODE
  }

  JSTypeSource getSource();

  String getTypeText(TypeTextFormat format);

  default String getTypeText() {
    return getTypeText(TypeTextFormat.SIMPLE);
  }

  default String getResolvedTypeText() {
    return getTypeText(TypeTextFormat.RESOLVED);
  }

  boolean isDirectlyAssignableType(JSType type, ProcessingContext context);

  boolean isEquivalentTo(JSType type, ProcessingContext context);

  default JSClass resolveClass() {
    return null;
  }

  /** The type with what it stands for put in (generic arguments applied); itself where nothing is to be put in. */
  default JSType substitute() {
    return this;
  }

  /** The type after the transform: types nested in it are transformed first, then the type itself. */
  default JSType transformTypeHierarchy(com.intellij.util.Function<JSType, JSType> transform) {
    return transform.fun(this);
  }

  /** The members of a value of the type, as a record type; none where they are not known. */
  default JSRecordType asRecordType() {
    return new com.intellij.lang.javascript.psi.types.JSRecordTypeImpl(getSource(), java.util.Collections.emptyList());
  }

  default void accept(JSRecursiveTypeVisitor visitor) {
    visitor.visitJSType(this);
  }

  default void acceptChildren(JSRecursiveTypeVisitor visitor) {
  }
}
