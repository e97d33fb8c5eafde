/*
 * Models the Function type, always named "Function". A type is assignable if it is a class type
 * inheriting a function, a record type with a call signature, null, a function type, or a type the
 * parent accepts. In TypeScript, a class type that does not inherit a function is rebuilt as a
 * resolved type and checked again.
 */
package com.intellij.lang.javascript.psi.types.primitives;

import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.types.JSFunctionTypeImpl;
import com.intellij.lang.javascript.psi.types.JSNamedType;
import com.intellij.lang.javascript.psi.types.JSRecordTypeImpl;
import com.intellij.lang.javascript.psi.types.JSSpecialNamedTypeImpl;
import com.intellij.lang.javascript.psi.types.JSTypeImpl;
import com.intellij.lang.javascript.psi.types.JSTypeSource;
import com.intellij.lang.javascript.psi.types.TypeScriptTypeParser;
import com.intellij.util.ProcessingContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public final class JSPrimitiveFunctionType extends JSSpecialNamedTypeImpl {
  public JSPrimitiveFunctionType(JSTypeSource source, final JSNamedType.StaticOrInstance staticOrInstance) {
    super(source, staticOrInstance);
  }

  @Override
  @NotNull
  public String getTypeText(TypeTextFormat format) {
    return "Function";
  }

  @Override
  public boolean isDirectlyAssignableType(@Nullable JSType type, @Nullable ProcessingContext context) {
    if (type instanceof JSTypeImpl) {
      final boolean inheritsFn = ((JSTypeImpl)type).inheritsFunction();
      if (inheritsFn) return true;
      // The rebuilt type is passed back into this same method, so whatever shape it now has goes
      // through every check again, including the record check below.
      if (isTypeScript()) {
        type = TypeScriptTypeParser.buildResolvedType(type);
        return isDirectlyAssignableType(type, context);
      }
    }
    // A record type is callable only if at least one of its members is a call signature.
    if (type instanceof JSRecordTypeImpl) {
      final List<JSRecordTypeImpl.TypeMember> members = ((JSRecordTypeImpl)type).getTypeMembers();
      for (JSRecordTypeImpl.TypeMember member : members) {
        if (member instanceof JSRecordTypeImpl.CallSignature) {
          return true;
        }
      }
      // A record with no call signature is rejected here and never reaches the null, function or
      // parent checks.
      return false;
    }
    // Non-TypeScript class types that do not inherit a function also end up here.
    return type instanceof JSNullType || type instanceof JSFunctionTypeImpl || super.isDirectlyAssignableType(type, context);
  }
}
