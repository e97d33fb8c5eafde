/*
 * Holds an ordered list of members of three kinds (named properties, call or construct signatures,
 * and index signatures) and renders, transforms, visits and compares them. Properties can be
 * looked up by name, and both assignability here and the union type's common-record computation
 * rely on that lookup. Only properties take part in the transform and in assignability; call and
 * index signatures are kept as they are and are walked only by visitors.
 */
package com.intellij.lang.javascript.psi.types;

import com.intellij.lang.javascript.psi.JSRecordType;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.util.ProcessingContext;

import java.util.List;

/**
 * An object type written as its members: properties, call signatures and index signatures, as in
 * {a: string; b?: number; (x: number): string; [key: string]: any}.
 */
public class JSRecordTypeImpl extends JSTypeBaseImpl implements JSRecordType {
  /**
   * Treats two missing types as the same and one missing type as different; otherwise it asks the
   * type itself, with no context.
   */
  private static boolean sameType(JSType type, JSType other) {
    return type == null ? other == null : other != null && type.isEquivalentTo(other, null);
  }

  /** A type's text for a member's presentation; a member of no type is "any". */
  private static String memberTypeText(JSType type, TypeTextFormat format) {
    return type == null ? "any" : type.getTypeText(format);
  }

  /**
   * A named property whose fields are public and final, read directly by the record and by the
   * union type's record building.
   */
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

    /**
     * Equal only with the same name, the same optional flag and the same type under sameType.
     */
    @Override
    public boolean isEquivalentTo(TypeMember other) {
      return other instanceof PropertySignature && name.equals(((PropertySignature)other).name) &&
             optional == ((PropertySignature)other).optional && sameType(type, ((PropertySignature)other).type);
    }

    /** The name (quoted where it is no identifier), "?" when optional, the separator and the type. */
    @Override
    public void appendMemberPresentation(TypeTextFormat format, StringBuilder builder, String typeSeparator, char quote) {
      // The identifier test accepts a letter, "_" or "$" followed by letters, digits, "_" or "$";
      // for example "my-key" with a single quote prints as 'my-key'.
      builder.append(name.matches("[\\p{L}_$][\\p{L}\\p{N}_$]*") ? name : quote + name + quote).append(optional ? "?" : "");
      builder.append(typeSeparator).append(memberTypeText(type, format));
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
    public void appendMemberPresentation(TypeTextFormat format, StringBuilder builder, String typeSeparator, char quote) {
      // Ignores the separator and the quote; the function type prints itself, so the signature
      // follows that type's own TypeScript or JSDoc form.
      builder.append(myHasNew ? "new " : "").append(myFunctionType.getTypeText(format));
    }

    /**
     * Signatures carry no name; only properties are named.
     */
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

    @Override
    public void appendMemberPresentation(TypeTextFormat format, StringBuilder builder, String typeSeparator, char quote) {
      // Always prints the key as "key", giving "[key: string]: any" when the separator is ": ".
      builder.append("[key").append(typeSeparator).append(memberTypeText(myParameterType, format)).append("]").append(typeSeparator)
        .append(memberTypeText(myType, format));
    }
  }

  private final List<TypeMember> myTypeMembers;

  public JSRecordTypeImpl(JSTypeSource source, List<TypeMember> typeMembers) {
    super(source);
    myTypeMembers = typeMembers;
  }

  @Override
  public List<TypeMember> getTypeMembers() {
    return myTypeMembers;
  }

  /**
   * Returns the first property with the name, or null; call and index signatures are skipped.
   */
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
      // Members are separated by "; " in TypeScript and ", " otherwise, and the length check skips
      // the separator before the first member, giving for example {a: number; b?: string}.
      if (sb.length() > 1) sb.append(isTypeScript() ? "; " : ", ");
      if (member instanceof PropertySignature) {
        PropertySignature property = (PropertySignature)member;
        // Uses the same identifier test as appendMemberPresentation, with the quote chosen by
        // getQuote.
        String name = property.name.matches("[\\p{L}_$][\\p{L}\\p{N}_$]*") ? property.name : getQuote(format) + property.name + getQuote(format);
        sb.append(name).append(property.optional ? "?" : "").append(": ").append(text(property.type, format));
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

  /** What separates a member's name from its type in the format's text. */
  protected String getTypeSeparator(TypeTextFormat format, String separator) {
    return separator;
  }

  /** The quote around member names that are no identifiers: the double quote in serialized text, else the single one. */
  protected char getQuote(TypeTextFormat format) {
    return format == TypeTextFormat.SERIALIZED ? '"' : '\'';
  }

  @Override
  public JSRecordType asRecordType() {
    return this;
  }

  /** The record with its properties' types transformed, transformed itself. */
  @Override
  public JSType transformTypeHierarchy(com.intellij.util.Function<JSType, JSType> transform) {
    List<TypeMember> members = new java.util.ArrayList<>();
    for (TypeMember member : myTypeMembers) {
      // Call signatures, index signatures and untyped properties are copied over unchanged; the
      // result is always a new record, which then goes through the transform.
      if (member instanceof PropertySignature && ((PropertySignature)member).type != null) {
        PropertySignature property = (PropertySignature)member;
        member = new PropertySignature(property.name, property.type.transformTypeHierarchy(transform), property.optional);
      }
      members.add(member);
    }
    return transform.fun(new JSRecordTypeImpl(getSource(), members));
  }

  private String text(JSType type, TypeTextFormat format) {
    // Unlike memberTypeText, a missing type prints as "*" outside TypeScript and as "any" in
    // TypeScript.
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
      // Only properties are checked: a missing required property fails, a missing optional one
      // passes, and a null type on either side passes. Extra properties of the other record are
      // ignored, so {a: number; b?: string} accepts {a: number; c: boolean} when the a types fit.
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
    // Types that are not records here fall back to the shared rule in JSTypeBaseImpl.
    return super.isDirectlyAssignableType(type, context);
  }

  @Override
  public void acceptChildren(JSRecursiveTypeVisitor visitor) {
    for (TypeMember member : myTypeMembers) {
      // Visits property types, each call signature's function type, and an index signature's key
      // and value types, skipping any that are null.
      if (member instanceof PropertySignature && ((PropertySignature)member).type != null) ((PropertySignature)member).type.accept(visitor);
      if (member instanceof CallSignature) ((CallSignature)member).getFunctionType().accept(visitor);
      if (member instanceof IndexSignature) {
        IndexSignature index = (IndexSignature)member;
        if (index.getParameterType() != null) index.getParameterType().accept(visitor);
        if (index.getType() != null) index.getType().accept(visitor);
      }
    }
  }
}
