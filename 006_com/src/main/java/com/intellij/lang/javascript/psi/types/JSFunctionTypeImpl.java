package com.intellij.lang.javascript.psi.types;

import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.lang.javascript.psi.JSParameterTypeDecorator;
import com.intellij.lang.javascript.psi.JSType;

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
    boolean typeScript = isTypeScript() && format != TypeTextFormat.SERIALIZED;
    sb.append(typeScript ? "(" : "function(");
    int i = 0;
    for (JSParameterTypeDecorator p : myParameters) {
      if (i > 0) sb.append(", ");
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
    if (typeScript) sb.append(" => ").append(returnType == null ? "void" : returnType);
    else if (returnType != null) sb.append(":").append(returnType);
    return sb.toString();
  }

  @Override
  public void acceptChildren(JSRecursiveTypeVisitor visitor) {
    for (JSParameterTypeDecorator p : myParameters) {
      if (p.getType() != null) p.getType().accept(visitor);
    }
    if (myReturnType != null) myReturnType.accept(visitor);
  }
}
