/*
 * Wraps an already resolved JSClass as a JSType, so its text is the class's qualified name and
 * resolving it returns that same class without any lookup. It carries no source and no child
 * types, and it counts as equivalent only to itself.
 */
package com.intellij.lang.javascript.psi.types;

import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.resolve.JSInheritanceUtil;
import com.intellij.openapi.util.Key;
import com.intellij.util.ProcessingContext;

import gnu.trove.THashMap;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSTypeBackedByClass implements JSType {
  private final JSClass myClass;

  public JSTypeBackedByClass(@NotNull JSClass cls) {
    myClass = cls;
  }

  @Nullable
  public JSClass resolveClass() {
    return myClass;
  }

  @NotNull
  public JSTypeSource getSource() {
    // The source is always the shared empty one, and setSourceIfEmpty ignores its argument, so no
    // source can be attached to this type.
    return JSTypeSource.EMPTY;
  }

  public void setSourceIfEmpty(JSTypeSource source) {
  }

  @NotNull
  public String getResolvedTypeText() {
    return myClass.getQualifiedName();
  }

  @NotNull
  public String getTypeText() {
    return myClass.getQualifiedName();
  }

  @NotNull
  public String getTypeText(JSType.TypeTextFormat format) {
    // Every format gives the same qualified name, because there is no import or module context to
    // resolve against.
    return getTypeText();
  }

  public void accept(JSRecursiveTypeVisitor visitor) {
    visitor.visitJSType(this);
  }

  /**
   * There are no child types, so a visitor sees only this node through accept.
   */
  public void acceptChildren(JSRecursiveTypeVisitor visitor) {
  }

  public boolean isDirectlyAssignableType(@Nullable final JSType elementType, @Nullable final ProcessingContext processingContext) {
    Map<Key, Object> cachesMap = processingContext != null ? (Map)processingContext.get(this):null;

    if (cachesMap == null && processingContext != null) {
      cachesMap = new THashMap<Key, Object>();
      processingContext.put(this, cachesMap);
    }

    final JSClass thisClass = myClass;
    // A null element type counts as assignable, as it does in
    // JSTypeCastUtil.isDirectlyAssignableTypeCommon.
    if (elementType == null) return true;
    // An element type whose resolveClass returns null gives false. Otherwise the answer rests on
    // JSInheritanceUtil.isParentClass with that class, this class and false.
    JSClass anotherClass = elementType.resolveClass();
    if (anotherClass != null && (thisClass == null || JSInheritanceUtil.isParentClass(anotherClass, thisClass, false))) {
      return true;
    }
    return false;
  }

  public boolean isEquivalentTo(final JSType type, final ProcessingContext processingContext) {
    // Equivalence is reference identity, so two wrappers around the same class are not equivalent.
    return type == this;
  }
}
