/*
 * Models a function's type as parameter decorators, a return type and optional this and new types,
 * built directly or from a declared function's parameters. The text form switches between
 * TypeScript arrow syntax and JSDoc function syntax by the source's language. Assignability
 * compares another function type parameter by parameter and then compares the return types.
 */
package com.intellij.lang.javascript.psi.types;

import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.lang.javascript.psi.JSParameterTypeDecorator;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.util.ProcessingContext;

import java.util.ArrayList;
import java.util.List;

/**
 * A function type: parameters, return type, and the types of "this" and of "new".
 */
public class JSFunctionTypeImpl extends JSTypeBaseImpl {
  private final List<JSParameterTypeDecorator> myParameters;
  private final JSType myReturnType;
  private final JSType myThisType;
  private final JSType myNewType;

  /**
   * The this and new types stay null.
   */
  public JSFunctionTypeImpl(JSTypeSource source, List<JSParameterTypeDecorator> parameters, JSType returnType) {
    this(source, parameters, returnType, null, null);
  }

  public JSFunctionTypeImpl(JSTypeSource source, List<JSParameterTypeDecorator> parameters, JSType returnType, JSType thisType,
                            JSType newType) {
    super(source);
    myParameters = parameters;
    myReturnType = returnType;
    myThisType = thisType;
    myNewType = newType;
  }

  /** The type of the function as declared: its parameters' and return types. */
  public static JSFunctionTypeImpl buildFromJSFunction(JSFunction function, JSTypeSource source) {
    List<JSParameterTypeDecorator> parameters = new ArrayList<>();
    for (JSParameter parameter : function.getParameters()) {
      JSParameterTypeDecorator decorator = parameter.getTypeDecorator();
      // A parameter's own decorator is used when it has one; otherwise one is built from its type
      // and flags, and it counts as explicitly declared only when a type is known. The this and
      // new types are left null.
      parameters.add(decorator != null ? decorator
                                       : new JSParameterTypeDecoratorImpl(parameter.getType(), parameter.isOptional(), parameter.isRest(),
                                                                          parameter.getType() != null));
    }
    return new JSFunctionTypeImpl(source, parameters, function.getReturnType());
  }

  public List<JSParameterTypeDecorator> getParameters() {
    return myParameters;
  }

  public JSType getReturnType() {
    return myReturnType;
  }

  public JSType getThisType() {
    return myThisType;
  }

  public JSType getNewType() {
    return myNewType;
  }

  @Override
  public String getTypeText(TypeTextFormat format) {
    StringBuilder sb = new StringBuilder();
    // Serialized text always uses the JSDoc form, even for TypeScript sources. Example: a number
    // and an optional string returning boolean print as "(p0: number, p1?: string) => boolean" in
    // TypeScript form, else as "function(number, string=):boolean".
    boolean typeScript = isTypeScript() && format != TypeTextFormat.SERIALIZED;
    sb.append(typeScript ? "(" : "function(");
    int i = 0;
    for (JSParameterTypeDecorator p : myParameters) {
      if (i > 0) sb.append(", ");
      // An untyped parameter prints as "any" in TypeScript form and "*" otherwise; TypeScript
      // names are made up by position as p0, p1 and so on.
      String type = p.getType() == null ? (typeScript ? "any" : "*") : p.getType().getTypeText(format);
      if (typeScript) {
        sb.append(p.isRest() ? "..." : "").append("p").append(i).append(p.isOptional() ? "?" : "").append(": ").append(type);
      }
      else {
        sb.append(p.isRest() ? "..." : "").append(type).append(p.isOptional() ? "=" : "");
      }
      i++;
    }
    sb.append(")");
    String returnType = myReturnType == null ? null : myReturnType.getTypeText(format);
    // A missing return type prints as "void" in TypeScript form and is left out otherwise.
    if (typeScript) sb.append(" => ").append(returnType == null ? "void" : returnType);
    else if (returnType != null) sb.append(":").append(returnType);
    return sb.toString();
  }

  /**
   * A function fits when it needs no more arguments than this type passes, each parameter type fits
   * the one passed in either direction, and its return type fits this one's.
   */
  @Override
  public boolean isDirectlyAssignableType(JSType type, ProcessingContext context) {
    if (!(type instanceof JSFunctionTypeImpl)) return super.isDirectlyAssignableType(type, context);
    JSFunctionTypeImpl other = (JSFunctionTypeImpl)type;
    // Walks the other function's parameters, and those past this type's count must be optional or
    // rest, so (number) accepts (number, string=) but not (number, string). Extra parameters of
    // this type are not checked.
    for (int i = 0; i < other.myParameters.size(); i++) {
      JSParameterTypeDecorator theirs = other.myParameters.get(i);
      if (i >= myParameters.size()) {
        if (!theirs.isOptional() && !theirs.isRest()) return false;
        continue;
      }
      JSType mine = myParameters.get(i).getType();
      // Parameter types pass if either one is assignable to the other, and a null type on either
      // side passes.
      if (mine != null && theirs.getType() != null && !mine.isDirectlyAssignableType(theirs.getType(), context) &&
          !theirs.getType().isDirectlyAssignableType(mine, context)) {
        return false;
      }
    }
    return myReturnType == null || myReturnType.isDirectlyAssignableType(other.myReturnType, context);
  }

  @Override
  public void acceptChildren(JSRecursiveTypeVisitor visitor) {
    for (JSParameterTypeDecorator p : myParameters) {
      if (p.getType() != null) p.getType().accept(visitor);
    }
    if (myReturnType != null) myReturnType.accept(visitor);
  }
}
