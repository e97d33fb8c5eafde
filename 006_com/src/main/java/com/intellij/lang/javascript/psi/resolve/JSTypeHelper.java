/*
 * Decides whether a value of one JavaScript type may be assigned to a named type, through a shared
 * instance that subclasses can replace via the protected constructor. Named types match by
 * qualified name, or else by the left name appearing in the right type's hierarchy, walked from
 * the right type's scope. Function values fit any type inheriting Function, and a generic type is
 * checked by the type its getType returns.
 */
package com.intellij.lang.javascript.psi.resolve;

import com.intellij.lang.javascript.index.JSTypeEvaluateManager;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.JSTypeUtils;
import com.intellij.lang.javascript.psi.types.JSFunctionTypeImpl;
import com.intellij.lang.javascript.psi.types.JSGenericTypeImpl;
import com.intellij.lang.javascript.psi.types.JSNamedType;
import com.intellij.lang.javascript.psi.types.JSTypeImpl;
import com.intellij.lang.javascript.psi.types.primitives.JSPrimitiveFunctionType;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.util.ProcessingContext;

import gnu.trove.THashSet;

import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSTypeHelper {
  private static JSTypeHelper ourTypeHelper = new JSTypeHelper();

  protected JSTypeHelper() {}

  public static JSTypeHelper getInstance() {
    return ourTypeHelper;
  }

  public boolean areNamedTypesAssignable(@NotNull final JSNamedType lOpType, @NotNull final JSNamedType rOpType, final ProcessingContext processingContext) {
    final String lOpQualifiedName = JSTypeUtils.getQualifiedNameMatchingType(lOpType, true);
    final String rOpQualifiedName = JSTypeUtils.getQualifiedNameMatchingType(rOpType, true);

    // Both names missing counts as assignable; exactly one missing counts as not assignable.
    if (lOpQualifiedName == null || rOpQualifiedName == null) return lOpQualifiedName == rOpQualifiedName;

    final PsiElement context = rOpType.getSource().getScope();
    // Without a scope the hierarchy cannot be walked, so only identical qualified names match.
    if (context == null) return lOpQualifiedName.equals(rOpQualifiedName);

    // the hierarchy walk stops early when the left type is found among the right type's supertypes
    final boolean result = JSTypeEvaluateManager.iterateTypeHierarchy(
      context,
      rOpQualifiedName,
      new JSTypeEvaluateManager.NamespaceProcessor() {
        // Each namespace name is compared once; a repeated name returns true and lets the walk go
        // on.
        final Set<String> visited = new THashSet<String>();
        @Override
        public boolean process(String serializedType, VirtualFile file) {
          final String qName = JSTypeUtils.getTypeMatchingNamespace(serializedType);

          // Example: left Base, right Derived with hierarchy Derived, Base; Derived returns true
          // and continues, Base returns false and stops the walk.
          if (visited.add(qName)) return !lOpQualifiedName.equals(qName);
          return true;
        }
      }
    );

    // The walk's outcome is negated, so an early stop at the left name yields true.
    return !result;
  }

  public boolean isAssignableToNamedType(@NotNull final JSTypeImpl lOpType,
                                         @NotNull final JSType rOpType,
                                         @Nullable final ProcessingContext processingContext) {
    if ((rOpType instanceof JSPrimitiveFunctionType || rOpType instanceof JSFunctionTypeImpl) && lOpType.inheritsFunction()) { // any function fits a type inheriting Function
      return true;
    }
    else if (rOpType instanceof JSNamedType) {
      return areNamedTypesAssignable(lOpType, ((JSNamedType)rOpType), processingContext);
    } else if (rOpType instanceof JSGenericTypeImpl) {
      // A generic right type is checked through the type its getType returns, with the left type's
      // direct-assignability check.
      return lOpType.isDirectlyAssignableType(((JSGenericTypeImpl)rOpType).getType(), processingContext);
    }

    // Any other right type, such as a non-function primitive, is not assignable here.
    return false;
  }
}
