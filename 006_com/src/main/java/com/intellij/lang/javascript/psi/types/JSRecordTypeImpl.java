package com.intellij.lang.javascript.psi.types;

import com.intellij.lang.javascript.psi.JSType;
import com.intellij.util.ProcessingContext;

import java.util.List;

/**
 * An object type written as its members: properties, call signatures and index signatures, as in
 * {a: string; b?: number; (x: number): string; [key: string]: any}.
 */
public class JSRecordTypeImpl extends JSTypeBaseImpl {
  /** One member of a record type. */
  public interface TypeMember {
    String getName();

    /** Whether the other member is the same member: same kind, name and types. */
    boolean isEquivalentTo(TypeMember other);
  }

  private static boolean sameType(JSType type, JSType other) {
    return type == null ? other == null : other != null && type.isEquivalentTo(other, null);
  }

  public static class PropertySignature implements TypeMember {
    public final String name;
    public final JSType type;
    public final boolean optional;

    public PropertySignature(String name, JSType type, boolean optional) {
      this.name = name;
      this.type = type;
      this.optional = optional;
    }

    @Override
    public String getName() {
      return name;
    }

    public JSType getType() {
      return type;
    }

    public boolean isOptional() {
      return optional;
    }

    @Override
    public boolean isEquivalentTo(TypeMember other) {
      return other instanceof PropertySignature && name.equals(((PropertySignature)other).name) &&
             optional == ((PropertySignature)other).optional && sameType(type, ((PropertySignature)other).type);
    }
  }

  /** "(params): R", or with "new" a construct signature. */
  public static class CallSignature implements TypeMember {
    private final boolean myHasNew;
    private final JSFunctionTypeImpl myFunctionType;

    public CallSignature(boolean hasNew, JSFunctionTypeImpl functionType) {
      myHasNew = hasNew;
      myFunctionType = functionType;
    }

    public boolean hasNew() {
      return myHasNew;
    }

    public JSFunctionTypeImpl getFunctionType() {
      return myFunctionType;
    }

    @Override
    public boolean isEquivalentTo(TypeMember other) {
      return other instanceof CallSignature && myHasNew == ((CallSignature)other).myHasNew &&
             sameType(myFunctionType, ((CallSignature)other).myFunctionType);
    }

    @Override
    public String getName() {
      return null;
    }
  }

  /** "[key: K]: V". */
  public static class IndexSignature implements TypeMember {
    private final JSType myParameterType;
    private final JSType myType;

    public IndexSignature(JSType parameterType, JSType type) {
      myParameterType = parameterType;
      myType = type;
    }

    public JSType getParameterType() {
      return myParameterType;
    }

    public JSType getType() {
      return myType;
    }

    @Override
    public String getName() {
      return null;
    }

    @Override
    public boolean isEquivalentTo(TypeMember other) {
      return other instanceof IndexSignature && sameType(myParameterType, ((IndexSignature)other).myParameterType) &&
             sameType(myType, ((IndexSignature)other).myType);
    }
  }

  private final List<TypeMember> myTypeMembers;

  public JSRecordTypeImpl(JSTypeSource source, List<TypeMember> typeMembers) {
    super(source);
    myTypeMembers = typeMembers;
  }

  public List<TypeMember> getTypeMembers() {
    return myTypeMembers;
  }

  public PropertySignature findPropertySignature(String name) {
    for (TypeMember member : myTypeMembers) {
      if (member instanceof PropertySignature && ((PropertySignature)member).name.equals(name)) return (PropertySignature)member;
    }
    return null;
  }

  @Override
  public String getTypeText(TypeTextFormat format) {
    StringBuilder sb = new StringBuilder("{");
    for (TypeMember member : myTypeMembers) {
      if (sb.length() > 1) sb.append(isTypeScript() ? "; " : ", ");
      if (member instanceof PropertySignature) {
        PropertySignature property = (PropertySignature)member;
        sb.append(property.name).append(property.optional ? "?" : "").append(": ").append(text(property.type, format));
      }
      else if (member instanceof CallSignature) {
        CallSignature call = (CallSignature)member;
        sb.append(call.hasNew() ? "new " : "").append(call.getFunctionType().getTypeText(format));
      }
      else if (member instanceof IndexSignature) {
        IndexSignature index = (IndexSignature)member;
        sb.append("[key: ").append(text(index.getParameterType(), format)).append("]: ").append(text(index.getType(), format));
      }
    }
    return sb.append("}").toString();
  }

  private String text(JSType type, TypeTextFormat format) {
    return type == null ? (isTypeScript() ? "any" : "*") : type.getTypeText(format);
  }

  /**
   * Another record is assignable when it has every property this one requires, each with an
   * assignable type.
   */
  @Override
  public boolean isDirectlyAssignableType(JSType type, ProcessingContext context) {
    if (type instanceof JSRecordTypeImpl) {
      JSRecordTypeImpl other = (JSRecordTypeImpl)type;
      for (TypeMember member : myTypeMembers) {
        if (!(member instanceof PropertySignature)) continue;
        PropertySignature property = (PropertySignature)member;
        PropertySignature otherProperty = other.findPropertySignature(property.name);
        if (otherProperty == null) {
          if (!property.optional) return false;
        }
        else if (property.type != null && otherProperty.type != null && !property.type.isDirectlyAssignableType(otherProperty.type, context)) {
          return false;
        }
      }
      return true;
    }
    return super.isDirectlyAssignableType(type, context);
  }

  @Override
  public void acceptChildren(JSRecursiveTypeVisitor visitor) {
    for (TypeMember member : myTypeMembers) {
      if (member instanceof PropertySignature && ((PropertySignature)member).type != null) ((PropertySignature)member).type.accept(visitor);
      if (member instanceof CallSignature) ((CallSignature)member).getFunctionType().accept(visitor);
    }
  }
}
