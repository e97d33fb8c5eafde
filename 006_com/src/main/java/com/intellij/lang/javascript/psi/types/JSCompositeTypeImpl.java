package com.intellij.lang.javascript.psi.types;

import com.intellij.lang.javascript.psi.JSRecordType;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.util.Function;
import com.intellij.util.ProcessingContext;

import java.util.ArrayList;
import java.util.List;

/**
 * A union of types, written A|B.
 */
public class JSCompositeTypeImpl extends JSTypeBaseImpl implements JSUnionOrIntersectionType {
  private final List<JSType> myTypes;

  public JSCompositeTypeImpl(JSTypeSource source, List<JSType> types) {
    super(source);
    myTypes = types;
  }

  /**
   * A union with nested unions flattened and repeated (equivalent) members dropped; a single member
   * left is the type itself. Any other type is returned as it is.
   */
  public static JSType optimizeTypeIfComposite(JSType type) {
    if (!(type instanceof JSCompositeTypeImpl)) return type;
    List<JSType> members = new ArrayList<>();
    addMembers((JSCompositeTypeImpl)type, members);
    return members.size() == 1 ? members.get(0) : new JSCompositeTypeImpl(type.getSource(), members);
  }

  private static void addMembers(JSCompositeTypeImpl composite, List<JSType> members) {
    for (JSType type : composite.myTypes) {
      if (type instanceof JSCompositeTypeImpl) addMembers((JSCompositeTypeImpl)type, members);
      else if (type != null && members.stream().noneMatch(member -> member.isEquivalentTo(type, null))) members.add(type);
    }
  }

  @Override
  public List<JSType> getTypes() {
    return myTypes;
  }

  @Override
  public String getTypeText(TypeTextFormat format) {
    StringBuilder sb = new StringBuilder();
    for (JSType type : myTypes) {
      if (sb.length() > 0) sb.append('|');
      sb.append(type.getTypeText(format));
    }
    return sb.toString();
  }

  /** A type is assignable to a union when it is assignable to one of its members. */
  @Override
  public boolean isDirectlyAssignableType(JSType type, ProcessingContext context) {
    for (JSType member : myTypes) {
      if (member.isDirectlyAssignableType(type, context)) return true;
    }
    return false;
  }

  /** The union of the members transformed, transformed itself. */
  @Override
  public JSType transformTypeHierarchy(Function<JSType, JSType> transform) {
    List<JSType> types = new ArrayList<>();
    for (JSType type : myTypes) types.add(type.transformTypeHierarchy(transform));
    return transform.fun(types.equals(myTypes) ? this : new JSCompositeTypeImpl(getSource(), types));
  }

  /** What a value of every member has: the properties that all members' records have, typed by the union of their types. */
  @Override
  public JSRecordType asRecordType() {
    List<JSRecordType.TypeMember> common = new ArrayList<>();
    List<JSRecordType> records = new ArrayList<>();
    for (JSType type : myTypes) records.add(type.asRecordType());
    if (records.isEmpty()) return new JSRecordTypeImpl(getSource(), common);
    for (JSRecordType.TypeMember member : records.get(0).getTypeMembers()) {
      if (!(member instanceof JSRecordTypeImpl.PropertySignature)) continue;
      JSRecordTypeImpl.PropertySignature property = (JSRecordTypeImpl.PropertySignature)member;
      List<JSType> types = new ArrayList<>();
      boolean optional = false;
      for (JSRecordType record : records) {
        JSRecordTypeImpl.PropertySignature other = record instanceof JSRecordTypeImpl ? ((JSRecordTypeImpl)record).findPropertySignature(property.name) : null;
        if (other == null) {
          types = null;
          break;
        }
        optional |= other.optional;
        if (other.type != null && types.stream().noneMatch(t -> t.isEquivalentTo(other.type, null))) types.add(other.type);
      }
      if (types != null) {
        common.add(new JSRecordTypeImpl.PropertySignature(property.name, types.size() == 1 ? types.get(0) : types.isEmpty() ? null :
                                                                                                         new JSCompositeTypeImpl(getSource(), types), optional));
      }
    }
    return new JSRecordTypeImpl(getSource(), common);
  }

  @Override
  public void acceptChildren(JSRecursiveTypeVisitor visitor) {
    for (JSType type : myTypes) type.accept(visitor);
  }
}
