/*
 * Converts TypeScript type syntax and class declarations into JSType model objects, and resolves a
 * JSType back into a record of members. buildTypeFromTypeScript chooses a branch by node kind and
 * recurses into element types, generic arguments and object-type members, using buildTypeMember
 * for each member. buildTypeFromClass collects members from a set of classes and interfaces into
 * one JSRecordTypeImpl, keeping only the static side or only the instance side. buildResolvedType
 * resolves a type's qualified name to declarations and merges their members through
 * addTypeMembersFromClass. No state is kept between calls, and every method is static.
 */
package com.intellij.lang.javascript.psi.types;

import com.intellij.lang.javascript.ecmascript6.TypeScriptTypeNameResolver;
import com.intellij.lang.javascript.ecmascript6.TypeScriptUtil;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.lang.javascript.psi.JSParameterTypeDecorator;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.JSTypeUtils;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptArrayType;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptCallSignature;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptClass;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptFunctionSignature;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptFunctionType;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptIndexSignature;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptInterface;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptObjectType;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptPropertySignature;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptSingleType;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptStringLiteralType;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptType;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptTypeArgumentList;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptTypeMember;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptTypeParameter;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptTypeParameterList;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptTypeParameterListOwner;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptTypeofType;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeListOwner;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.ecmal4.JSQualifiedNamedElement;
import com.intellij.lang.javascript.psi.resolve.JSTypeResolveResult;
import com.intellij.lang.typescript.resolve.TypeScriptClassResolver;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.SmartList;
import com.intellij.util.containers.ContainerUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TypeScriptTypeParser {
  @NotNull
  public static JSType buildTypeFromTypeScript(@NotNull TypeScriptType type) {
    // Every type built in this call, including the wrappers below, shares this one source tied to
    // the node.
    final JSTypeSource source = JSTypeSourceFactory.createTypeSource(type, true);
    // Each member of an object literal type is converted by buildTypeMember, and members that
    // yield null are dropped from the record.
    if (type instanceof TypeScriptObjectType) {
      final List<JSRecordTypeImpl.TypeMember> typeMembers = new ArrayList<JSRecordTypeImpl.TypeMember>();
      addObjectTypeProperties(typeMembers, (TypeScriptObjectType) type, source);
      return new JSRecordTypeImpl(source, typeMembers);
    } else if (type instanceof TypeScriptFunctionType) {
      TypeScriptFunctionType functionType = (TypeScriptFunctionType) type;
      // Parameter decorators are kept in declaration order, and the return type is taken unchanged
      // from the node.
      final List<JSParameterTypeDecorator> decorators = new SmartList<JSParameterTypeDecorator>();
      for (JSParameter parameter : functionType.getParameters()) {
        decorators.add(parameter.getTypeDecorator());
      }
      final JSFunctionTypeImpl jsType = new JSFunctionTypeImpl(source, decorators, functionType.getReturnType());
      // A constructor type is not returned as a bare function type. It is wrapped in a record
      // holding a single call signature flagged as new, the same form buildTypeMember gives
      // construct signatures in object types.
      if (((TypeScriptFunctionType) type).isConstructor()) {
        final List<JSRecordTypeImpl.TypeMember> typeMembers = new SmartList<JSRecordTypeImpl.TypeMember>(new JSRecordTypeImpl.CallSignature(true, jsType));
        return new JSRecordTypeImpl(source, typeMembers);
      }
      return jsType;
    } else if (type instanceof TypeScriptArrayType) {
      final TypeScriptType arrayBaseType = ((TypeScriptArrayType) type).getType();
      // An array node with no element type falls back to any, so the result is still an array
      // type, with any elements.
      final JSType baseType = arrayBaseType != null ? buildTypeFromTypeScript(arrayBaseType) : JSAnyType.get(type, false);
      return new JSArrayTypeImpl(baseType, source);
    } else if (type instanceof TypeScriptSingleType) {
      String typeName = ((TypeScriptSingleType) type).getQualifiedTypeName();
      // Walks outward through every enclosing owner of a type parameter list. A name that matches
      // a type parameter at any level becomes a generic parameter instead of a named type. The
      // loop never breaks early, so all owners are checked.
      TypeScriptTypeParameterListOwner parameterListOwner = PsiTreeUtil.getParentOfType(type, TypeScriptTypeParameterListOwner.class);

      JSType baseType = null;
      while (parameterListOwner != null) {
        TypeScriptTypeParameterList typeParameterList = parameterListOwner.getTypeParameterList();
        if (typeParameterList != null) {
          TypeScriptTypeParameter[] parameters = typeParameterList.getTypeParameters();
          for (TypeScriptTypeParameter parameter : parameters) {
            if (StringUtil.equals(typeName, parameter.getName())) {
              baseType = new JSGenericParameterImpl(typeName, source);
            }
          }
        }
        parameterListOwner = PsiTreeUtil.getParentOfType(parameterListOwner, TypeScriptTypeParameterListOwner.class);
      }
      // When no type parameter matched, the name becomes a named instance type, for example
      // "Foo.Bar".
      if (baseType == null) {
        baseType = JSNamedType.createType(typeName, source, JSNamedType.StaticOrInstance.INSTANCE);
      }

      // Type arguments wrap the base type, and each argument is converted recursively in order.
      // For example, Map<string, T> inside a generic owner declaring T becomes a generic type over
      // the named type Map. Its arguments are the converted string and a generic parameter T.
      TypeScriptTypeArgumentList typeArguments = ((TypeScriptSingleType) type).getTypeArguments();
      if (typeArguments != null) {
        JSGenericTypeImpl genericType = new JSGenericTypeImpl(source, baseType);
        for (TypeScriptType typeArgument : typeArguments.getTypeArguments()) {
          genericType.addGenericArgument(buildTypeFromTypeScript(typeArgument));
        }
        return genericType;
      }
      return baseType;
    } else if (type instanceof TypeScriptStringLiteralType) {
      String literal = ((TypeScriptStringLiteralType) type).getInnerText();
      // A string literal type with null inner text, or a typeof type with no expression, falls
      // through to any at the end.
      if (literal != null) {
        return new JSStringLiteralTypeImpl(literal, source);
      }
    } else if (type instanceof TypeScriptTypeofType) {
      final JSExpression expression = ((TypeScriptTypeofType) type).getExpression();
      if (expression != null) {
        // Only the expression's text range is stored here. No type is resolved for the expression
        // at this point.
        return new JSTypeofTypeImpl(expression.getTextRange(), source);
      }
    }
    // Any node kind not handled above also ends here as any.
    return JSAnyType.get(type, false);
  }

  private static void addObjectTypeProperties(List<JSRecordTypeImpl.TypeMember> typeMembers, @Nullable TypeScriptObjectType type, JSTypeSource source) {
    // An interface without a body passes null here, and it contributes no members.
    if (type == null) return;
    for (TypeScriptTypeMember member : type.getTypeMembers()) {
      final JSRecordTypeImpl.TypeMember typeMember = buildTypeMember(member, source);
      if (typeMember != null) typeMembers.add(typeMember);
    }
  }

  @Nullable
  public static JSRecordTypeImpl.TypeMember buildTypeMember(@NotNull TypeScriptTypeMember member, JSTypeSource source) {
    // Returns null for members of any other kind, and for property or method signatures without a
    // name. Callers skip null results.
    JSRecordTypeImpl.TypeMember typeMember = null;
    if (member instanceof TypeScriptPropertySignature) {
      final TypeScriptType propertyType = ((TypeScriptPropertySignature) member).getType();
      final String name = member.getName();
      if (name != null) {
        // A property without a type annotation gets a null type rather than any. Its optional flag
        // is still kept.
        final JSType type = propertyType != null ? buildTypeFromTypeScript(propertyType) : null;
        typeMember = new JSRecordTypeImpl.PropertySignature(name, type, ((TypeScriptPropertySignature) member).isOptional());
      }
    } else if (member instanceof TypeScriptFunctionSignature) {
      final TypeScriptFunctionSignature functionSignature = (TypeScriptFunctionSignature)member;
      final String name = functionSignature.getName();
      if (name != null) {
        // A method signature is modelled as a property. Its type is the function type produced by
        // buildTypeFromClassMember, and the optional flag is carried over.
        typeMember = new JSRecordTypeImpl.PropertySignature(name, buildTypeFromClassMember(functionSignature, source), functionSignature.isOptional());
      }
    }
    else if (member instanceof TypeScriptCallSignature) {
      final TypeScriptCallSignature callSignature = (TypeScriptCallSignature)member;
      final JSParameter[] parameters = callSignature.getParameters();
      final List<JSParameterTypeDecorator> decorators = new SmartList<JSParameterTypeDecorator>();
      for (JSParameter parameter : parameters) {
        decorators.add(parameter.getTypeDecorator());
      }
      final JSFunctionTypeImpl functionType = new JSFunctionTypeImpl(source, decorators, callSignature.getReturnType());
      // The constructor flag separates construct signatures from plain call signatures in the
      // record.
      typeMember = new JSRecordTypeImpl.CallSignature(callSignature.isConstructor(), functionType);
    }
    else if (member instanceof TypeScriptIndexSignature) {
      final TypeScriptType typePsi = ((TypeScriptIndexSignature)member).getType();
      final JSType signatureType = typePsi != null ? buildTypeFromTypeScript(typePsi) : null;
      final TypeScriptType parameterTypePsi = ((TypeScriptIndexSignature) member).getParameterType();
      final JSType parameterType = parameterTypePsi != null ? buildTypeFromTypeScript(parameterTypePsi) : null;
      // Either the key type or the value type may be null when its annotation is missing.
      typeMember = new JSRecordTypeImpl.IndexSignature(parameterType, signatureType);
    }
    return typeMember;
  }

  @NotNull
  public static JSRecordTypeImpl buildTypeFromClass(@NotNull JSClass clazz, boolean isStatic) {
    // Member sources default to what TypeScriptUtil.getNonStrictParents returns for the class.
    return buildTypeFromClass(clazz, isStatic, TypeScriptUtil.getNonStrictParents(clazz, true));
  }

  @NotNull
  public static JSRecordTypeImpl buildTypeFromClass(@NotNull JSClass clazz, boolean isStatic,
                                                     Collection<JSClass> addMembersFrom) {
    // The source comes from clazz even for members taken from other classes in addMembersFrom.
    final JSTypeSource source = JSTypeSourceFactory.createTypeSource(clazz, true);
    final List<JSRecordTypeImpl.TypeMember> typeMembers = new ArrayList<JSRecordTypeImpl.TypeMember>();

    // Members are appended in the collection's order. Same-named members from different classes
    // are all added, and none replaces another.
    for (JSClass currentClass : addMembersFrom) {
      // Interface bodies go through the same path as object types. They are not filtered by static
      // or instance.
      if (currentClass instanceof TypeScriptInterface) {
        final TypeScriptObjectType body = ((TypeScriptInterface)currentClass).getBody();
        addObjectTypeProperties(typeMembers, body, source);
      }
      else {
        for (JSNamedElement element : TypeScriptUtil.getClassMembers(currentClass)) {
          // A constructor shows up only on the static side, as a call signature flagged as new. On
          // the instance side it is skipped.
          if (element instanceof JSFunction && ((JSFunction)element).isConstructor()) {
            if (!isStatic) continue;
            final JSRecordTypeImpl.CallSignature constructor =
              new JSRecordTypeImpl.CallSignature(true, JSFunctionTypeImpl.buildFromJSFunction(((JSFunction)element), source));
            typeMembers.add(constructor);
            continue;
          }
          if (element instanceof JSAttributeListOwner) {
            final JSAttributeList attributeList = ((JSAttributeListOwner)element).getAttributeList();
            // An element with no attribute list counts as an instance member. An element that is
            // not an attribute list owner skips this filter, so it lands on both sides.
            if ((attributeList != null && attributeList.hasModifier(JSAttributeList.ModifierType.STATIC)) != isStatic) continue;
          }

          final String name = element.getName();
          if (name == null) {
            continue;
          }
          final JSRecordTypeImpl.PropertySignature signature = new JSRecordTypeImpl.PropertySignature(name,
                                                                                                      buildTypeFromClassMember(element, source),
                                                                                                      false);
          typeMembers.add(signature);
        }
      }
    }

    // The scan covers members from every class in addMembersFrom, so a constructor collected from
    // any of them suppresses the implicit default.
    if (clazz instanceof TypeScriptClass && isStatic) {
      boolean hasConstructorSignature = false;
      for (JSRecordTypeImpl.TypeMember member : typeMembers) {
        if (member instanceof JSRecordTypeImpl.CallSignature && ((JSRecordTypeImpl.CallSignature)member).hasNew()) {
          hasConstructorSignature = true;
          break;
        }
      }
      if (!hasConstructorSignature) {
        final JSType returnType;
        returnType = JSNamedType.createType(clazz.getQualifiedName(), source, JSNamedType.StaticOrInstance.INSTANCE);
        // implicit parameterless constructor returning an instance of the class
        final JSFunctionTypeImpl functionType = new JSFunctionTypeImpl(source, ContainerUtil.<JSParameterTypeDecorator>emptyList(),
                                                                       returnType);
        typeMembers.add(new JSRecordTypeImpl.CallSignature(true, functionType));
      }
    }
    return new JSRecordTypeImpl(source, typeMembers);
  }

  @Nullable
  public static JSType buildTypeFromClassMember(final PsiElement element, final JSTypeSource source) {
    if (element instanceof JSFunction) {
      // For a getter, the member type is the getter's return type.
      if (((JSFunction)element).isGetProperty()) {
        return ((JSFunction)element).getReturnType();
      }
      if (((JSFunction)element).isSetProperty()) {
        final JSParameter[] parameters = ((JSFunction)element).getParameters();
        // For a setter, the member type is the type of its single parameter. A setter with zero
        // parameters or with more than one gives null.
        if (parameters.length == 1) {
          return parameters[0].getType();
        }
        return null;
      }
      // An ordinary method becomes a function type built from its own parameters and return type.
      return JSFunctionTypeImpl.buildFromJSFunction((JSFunction)element, source);
    } else if (element instanceof JSVariable) {
      return ((JSVariable)element).getType();
    } else if (element instanceof TypeScriptPropertySignature) {
      final TypeScriptType type = ((TypeScriptPropertySignature)element).getType();
      if (type != null) {
        return buildTypeFromTypeScript(type);
      }
    }
    // A property signature without an annotation gives null, as does any element kind not handled
    // above.
    return null;
  }

  @NotNull
  public static JSRecordTypeImpl buildResolvedType(JSType type) {
    final Collection<JSQualifiedNamedElement> elements = resolveElementsByType(type);
    // Only a named type flagged STATIC selects the static side. Generic and other types are
    // treated as instance types.
    final boolean isStatic = type instanceof JSNamedType && ((JSNamedType)type).isStaticOrInstance() == JSNamedType.StaticOrInstance.STATIC;
    final List<JSRecordTypeImpl.TypeMember> members = new ArrayList<JSRecordTypeImpl.TypeMember>();
    for (JSQualifiedNamedElement element : elements) {
      // Members from all resolved declarations are concatenated into one record. For example, a
      // class and an interface sharing a qualified name both contribute members.
      addTypeMembersFromClass(type, isStatic, members, element);
    }
    return new JSRecordTypeImpl(type.getSource(), members);
  }

  @NotNull
  public static Collection<JSQualifiedNamedElement> resolveElementsByType(JSType type) {
    final PsiElement sourceElement = type.getSource().getSourceElement();
    // The type must have a source element, because name resolution below is relative to it.
    assert sourceElement != null;
    final String qName = JSTypeUtils.getQualifiedNameMatchingType(type, false);
    // A type with no matching qualified name resolves to nothing, which gives an empty record in
    // buildResolvedType.
    if (qName == null) {
      return Collections.emptyList();
    }
    final JSTypeResolveResult result = TypeScriptTypeNameResolver.resolveTypeName(qName, sourceElement);

    // Looks up all elements with the resolved qualified name within the search scope returned by
    // the resolver.
    return TypeScriptClassResolver.getInstance().findElementsByQName(result.getQualifiedName(), result.getSearchScope());
  }

  public static void addTypeMembersFromClass(JSType type, boolean isStatic, List<JSRecordTypeImpl.TypeMember> members,
                                             JSQualifiedNamedElement element) {
    if (element instanceof JSClass) {
      // A generic type is built with its arguments applied through JSTypeCastUtil, and isStatic is
      // not used in that branch. Elements that are not classes add no members.
      final JSRecordTypeImpl classType =
        type instanceof JSGenericTypeImpl ? JSTypeCastUtil.buildWithAppliedGenericArguments((JSClass) element, (JSGenericTypeImpl) type)
                                          : buildTypeFromClass((JSClass)element, isStatic);
      if (classType != null) {
        members.addAll(classType.getTypeMembers());
      }
    }
  }
}
