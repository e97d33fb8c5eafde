/*
 * Holds one named symbol of an index entry: its offset, name, namespace, an optional interned type
 * string and one int of packed flags. The low four bits of the flags hold the item kind, which the
 * first constructor sets and getType decodes; higher bits hold deprecation, browser marks, access
 * type and per-kind properties, and several kinds give the same bit positions different meanings.
 * write and the stream constructor mirror each other field for field, and enumerateNames adds
 * exactly the strings that write later turns into name ids. A parameter's initializer text is not
 * kept in the item but in the owning entry, keyed by the item.
 */
package com.intellij.lang.javascript.index;

import com.intellij.lang.javascript.index.JSNamedElementIndexItemBase.NamedItemType;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList.AccessType;
import com.intellij.util.io.DataInputOutputUtil;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class MyJSNamedElementIndexItem implements JSNamedElementIndexItem {
  protected final int myOffset;
  protected final String myName;
  /**
   * Bit layout, low to high: bits 0-3 kind tag, bit 4 deprecated (also the optional-parameter
   * bit), bits 5-7 browser marks, bits 8-9 access type, bits 10 and up per-kind properties;
   * parameters also keep a 5-bit index at bits 11-15 and a function imprint from bit 17 upward.
   */
  private int myFlags;
  private String myTypeString;
  private final JSNamespace myNamespace;
  protected final JSIndexEntry myJsIndexEntry;

  private static final int DEFINITION_TAG = 0x1;
  private static final int FUNCTION_TAG = 0x2;
  private static final int FUNCTION_EXPRESSION_TAG = 0x3;
  private static final int FUNCTION_PROPERTY_TAG = 0x4;
  private static final int PROPERTY_TAG = 0x5;
  private static final int VARIABLE_TAG = 0x6;
  private static final int CLASS_TAG = 0x7;
  private static final int NAMESPACE_TAG = 0x8;
  private static final int MEMBER_VARIABLE_TAG = 0x9;
  private static final int MEMBER_FUNCTION_TAG = 0xA;
  private static final int IMPLICIT_FUNCTION_TAG = 0xB;
  private static final int IMPLICIT_VARIABLE_TAG = 0xC;
  private static final int ATTR_VALUE_TAG = 0xD;
  private static final int IMPLICIT_NAMESPACE_TAG = 0xE;
  private static final int PARAMETER_TAG = 0xF;

  /**
   * Selects bits 0-3; the tags run from 1 to 15 and cover all sixteen values except 0, so a tag of
   * 0 is the only one getType cannot decode.
   */
  private static final int VALUE_TAG_MASK = 0x0F;

  private static final int DEPRECATED_TAG_MASK = 0x01;
  private static final int DEPRECATED_TAG_SHIFT = 4;

  private static final int BROWSER_TAG_SHIFT = 5;

  /**
   * Offsets within the browser field that starts at BROWSER_TAG_SHIFT, so IE is bit 5, Gecko bit 6
   * and Opera bit 7.
   */
  private static final int IE_SPECIFIC_ITEM_TAG = 0x01;
  private static final int GECKO_SPECIFIC_ITEM_TAG = 0x02;
  private static final int OPERA_SPECIFIC_ITEM_TAG = 0x04;

  //Functions, properties and class symbols
  private static final int VISIBILITY_TAG_SHIFT = 8;
  /**
   * Two bits at 8-9 hold an AccessType ordinal from 0 to 3, read back by indexing the cached
   * values() array.
   */
  private static final int VISIBILITY_TAG_MASK = 0x03;
  private static final int GET_PROPERTY_SHIFT = 10;
  private static final int SET_PROPERTY_SHIFT = 11;
  private static final int CONSTRUCTOR_PROPERTY_SHIFT = 12;
  private static final int OVERRIDE_PROPERTY_SHIFT = 13;
  private static final int STATIC_PROPERTY_SHIFT = 14;
  private static final int REFERENCES_ARGUMENTS_PROPERTY_SHIFT = 15;

  //Function items only
  private static final int DYNAMIC_PROPERTY_SHIFT = 10;
  private static final int INTERFACE_PROPERTY_SHIFT = 11;

  //Property and variable items only
  private static final int CONST_PROPERTY_SHIFT = 15;

  //Parameter items only
  private static final int PARAMETER_INDEX_SHIFT = 11;
  /**
   * Five bits at 11-15; setParameterIndex clamps larger values, so any index above 31 reads back
   * as 31.
   */
  private static final int PARAMETER_INDEX_MASK = 0x1F;   //Limits number of parameters to 31
  /**
   * The imprint fills bits 17-31, which leaves 15 bits; isParentFunction masks with 0x7FFF to
   * match.
   */
  private static final int PARAMETER_FUNCTION_IMPRINT_SHIFT = 17;

  private static final int OPTIONAL_PARAMETER_TAG_MASK = 0x01;
  private static final int OPTIONAL_PARAMETER_TAG_SHIFT = 4;

  private static final int REST_PARAMETER_TAG_MASK = 0x01;
  private static final int REST_PARAMETER_TAG_SHIFT = 10;

  private static final int TYPE_EXPLICITLY_DECLARED_TAG_SHIFT = 16;

  private static final int MINOR_IMPORTANCE_PROPERTY_SHIFT = 17;
  private static final int INSTANCE_PROPERTY_SHIFT = 18;

  //Attribute items only
  private static final int ATTRIBUTE_ID_PROPERTY_SHIFT = 10;
  private static final int ATTRIBUTE_NAME_PROPERTY_SHIFT = 11;
  private static final int ATTRIBUTE_CLASS_PROPERTY_SHIFT = 12;


  MyJSNamedElementIndexItem(JSIndexEntry jsIndexEntry, final int offset,
                                   final String name,
                                   final NamedItemType type,
                                   final JSNamespace namespace) {
    myJsIndexEntry = jsIndexEntry;
    myOffset = offset;
    myName = name;
    myNamespace = namespace;

    // The flags start as only this 4-bit tag, so every property, mark and access bit begins
    // cleared.
    final int valueTag = type == NamedItemType.Definition ? DEFINITION_TAG :
                         type == NamedItemType.Function ? FUNCTION_TAG :
                         type == NamedItemType.FunctionExpression ? FUNCTION_EXPRESSION_TAG :
                         type == NamedItemType.FunctionProperty ? FUNCTION_PROPERTY_TAG :
                         type == NamedItemType.Property ? PROPERTY_TAG :
                         type == NamedItemType.Variable ? VARIABLE_TAG :
                         type == NamedItemType.MemberVariable ? MEMBER_VARIABLE_TAG :
                         type == NamedItemType.MemberFunction ? MEMBER_FUNCTION_TAG :
                         type == NamedItemType.Clazz ? CLASS_TAG :
                         type == NamedItemType.Namespace ? NAMESPACE_TAG :
                         type == NamedItemType.ImplicitFunction ? IMPLICIT_FUNCTION_TAG :
                         type == NamedItemType.ImplicitVariable ? IMPLICIT_VARIABLE_TAG :
                         type == NamedItemType.AttributeValue ? ATTR_VALUE_TAG :
                         type == NamedItemType.ImplicitNamespace ? IMPLICIT_NAMESPACE_TAG :
                         type == NamedItemType.Parameter ? PARAMETER_TAG : -1;
    assert valueTag != -1;
    myFlags = valueTag;
  }

  /**
   * Reads in the order write emits: offset, name id, flags, type name, an initializer only for
   * parameters, then the namespace number. The flags must be read before the initializer, because
   * getType decides whether one was written.
   */
  MyJSNamedElementIndexItem(JSIndexEntry jsIndexEntry, final DeserializationContext context) throws IOException {
    myJsIndexEntry = jsIndexEntry;
    myOffset = DataInputOutputUtil.readINT(context.inputStream);
    myName = context.readName();
    myFlags = DataInputOutputUtil.readINT(context.inputStream);
    final String type = context.readName();
    // write stores a missing type as the empty string, so an empty type read here leaves
    // myTypeString null.
    if (type != null && type.length() > 0) myTypeString = JavaScriptIndex.intern(type);

   if ( getType() == NamedItemType.Parameter ) {
     final String initializer = context.readName();
     // An empty initializer stands for none and is not handed to the entry.
     if (initializer != null && initializer.length() > 0) jsIndexEntry.setInitializerText(this, initializer);
   }

    // The stored number is resolved through the context's namespace table, the reverse of the
    // lookup in write.
    myNamespace = context.myNameSpaces.get(DataInputOutputUtil.readINT(context.inputStream));
  }

  /**
   * Compares offset, kind tag, name, entry and namespace identity; all other flag bits are
   * ignored, so two items that differ only in properties, marks or access type are equal.
   */
  public boolean equals(Object obj) {
    if (obj == this) return true;
    if (!(obj instanceof MyJSNamedElementIndexItem)) return false;

    final MyJSNamedElementIndexItem item = (MyJSNamedElementIndexItem)obj;
    //Omitting myTypeString from equals/hashCode since it does not really matter
    return myOffset == item.myOffset
           && (myFlags & VALUE_TAG_MASK) == (item.myFlags & VALUE_TAG_MASK)
           && myName.equals(item.myName)
           && myJsIndexEntry.equals(item.myJsIndexEntry)
           && myNamespace == item.myNamespace;
  }

  public int hashCode() {
    int result;
    result = myOffset;
    result = 31 * result + myName.hashCode();
    result = 31 * result + (myFlags & VALUE_TAG_MASK);
    // Uses the namespace's name rather than its identity, which stays consistent with equals
    // because the same namespace always yields the same name.
    final String name = myNamespace != null ? myNamespace.getName() : null;
    result = 31 * result + (name != null ? name.hashCode() : 0);
    result = 31 * result + (myJsIndexEntry != null ? myJsIndexEntry.hashCode() : 0);
    //Omitting myTypeString from equals/hashCode since it does not really matter
    return result;
  }

  /**
   * A null type and a null initializer are written as the empty string, which the reading
   * constructor turns back into no value.
   */
  public void write(final SerializationContext context) throws IOException {
    DataInputOutputUtil.writeINT(context.outputStream, myOffset);
    context.writeNameIdOfString(myName);
    DataInputOutputUtil.writeINT(context.outputStream, myFlags);
    String s = myTypeString;
    if (s == null) s = "";
    context.writeNameIdOfString(s);
    
    if ( getType() == NamedItemType.Parameter ) {
      String initializer = myJsIndexEntry.getInitializerText(this);
      if ( initializer == null ) initializer = "";
      context.writeNameIdOfString(initializer);
    }

    // Stores the namespace as the number the serialization context gives it.
    DataInputOutputUtil.writeINT(context.outputStream, context.myNameSpaces.get(myNamespace));
  }

  /**
   * Uses the same empty-string substitutions as write, and adds the initializer only for parameter
   * items, so the two always agree on the strings involved.
   */
  public void enumerateNames(final SerializationContext context) {
    context.addName(getName());
    final String type = myTypeString;
    context.addName(type != null ? type : "");
    
    if ( getType() == NamedItemType.Parameter ) {
      final String initializer = myJsIndexEntry.getInitializerText(this);
      context.addName(initializer != null ? initializer : "");
    }    
  }

  /**
   * Inverse of the constructor's mapping; a tag of 0 gives no kind and throws
   * NullPointerException.
   */
  public NamedItemType getType() {
    final int valueTag = myFlags & VALUE_TAG_MASK;
    final NamedItemType valueType = valueTag == DEFINITION_TAG ? NamedItemType.Definition :
                               valueTag == FUNCTION_TAG ? NamedItemType.Function :
                               valueTag == FUNCTION_EXPRESSION_TAG ? NamedItemType.FunctionExpression :
                               valueTag == FUNCTION_PROPERTY_TAG ? NamedItemType.FunctionProperty :
                               valueTag == MEMBER_FUNCTION_TAG ? NamedItemType.MemberFunction :
                               valueTag == PROPERTY_TAG ? NamedItemType.Property :
                               valueTag == VARIABLE_TAG ? NamedItemType.Variable :
                               valueTag == MEMBER_VARIABLE_TAG ? NamedItemType.MemberVariable :
                               valueTag == CLASS_TAG ? NamedItemType.Clazz :
                               valueTag == NAMESPACE_TAG ? NamedItemType.Namespace :
                               valueTag == IMPLICIT_NAMESPACE_TAG ? NamedItemType.ImplicitNamespace : 
                               valueTag == IMPLICIT_FUNCTION_TAG ? NamedItemType.ImplicitFunction :
                               valueTag == IMPLICIT_VARIABLE_TAG ? NamedItemType.ImplicitVariable :
                               valueTag == ATTR_VALUE_TAG ? NamedItemType.AttributeValue : 
                               valueTag == PARAMETER_TAG ? NamedItemType.Parameter : null;

    if (valueType == null) throw new NullPointerException();
    return valueType;
  }

  public JSNamespace getNamespace() {
    return myNamespace;
  }

  public JSIndexEntry getEntry() {
    return myJsIndexEntry;
  }

  public String getName() {
    return myName;
  }

  public boolean isDeprecated() {
    return ((myFlags >> DEPRECATED_TAG_SHIFT) & DEPRECATED_TAG_MASK) != 0;
  }

  public AccessType getAccessType() {
    // Example: flags holding 0x0200 give (0x0200 >> 8) & 3 = 2, the third AccessType constant.
    int i = (myFlags >> VISIBILITY_TAG_SHIFT) & VISIBILITY_TAG_MASK;
    return types[i];
  }

  public boolean isGeckoSpecificSymbol() {
    return ((myFlags >> BROWSER_TAG_SHIFT) & GECKO_SPECIFIC_ITEM_TAG) !=0;
  }

  public boolean isIESpecificSymbol() {
    return ((myFlags >> BROWSER_TAG_SHIFT) & IE_SPECIFIC_ITEM_TAG) !=0;
  }

  public boolean isOperaSpecificSymbol() {
    return ((myFlags >> BROWSER_TAG_SHIFT) & OPERA_SPECIFIC_ITEM_TAG) !=0;
  }

  /**
   * Tests the one bit getPropertyShift picks; since Dynamic and GetFunction both map to bit 10,
   * the answer depends on which properties the item's kind uses.
   */
  public boolean hasProperty(final Property property) {
    return ((myFlags >> getPropertyShift(property)) & 0x01) != 0;
  }

  /**
   * Each Property constant listed maps to a shift; any other value, null included, compares
   * unequal to all of them and throws IllegalArgumentException.
   */
  private static int getPropertyShift(final Property property) {
    int shift = -1;
    if (property == Property.GetFunction) {
      shift = GET_PROPERTY_SHIFT;
    } else if (property == Property.SetFunction) {
      shift = SET_PROPERTY_SHIFT;
    } else if (property == Property.Constructor) {
      shift = CONSTRUCTOR_PROPERTY_SHIFT;
    } else if (property == Property.Override) {
      shift = OVERRIDE_PROPERTY_SHIFT;
    } else if (property == Property.Dynamic) {
      shift = DYNAMIC_PROPERTY_SHIFT;
    } else if (property == Property.Interface) {
      shift = INTERFACE_PROPERTY_SHIFT;
    } else if (property == Property.Constant) {
      shift = CONST_PROPERTY_SHIFT;
    } else if (property == Property.Static) {
      shift = STATIC_PROPERTY_SHIFT;
    } else if (property == Property.ReferencesArguments) {
      shift = REFERENCES_ARGUMENTS_PROPERTY_SHIFT;
    } else if (property == Property.MinorImportance) {
      shift = MINOR_IMPORTANCE_PROPERTY_SHIFT;
    } else if ( property == Property.Instance ) {
      shift = INSTANCE_PROPERTY_SHIFT;
    }
    if (shift == -1) throw new IllegalArgumentException("Illegal property passed:" + property);
    return shift;
  }

  public void setProperty(final Property property, final boolean value) {
    if (value) {
      // Sets or clears only this property's bit and leaves every other flag as it was.
      myFlags |= (0x01 << getPropertyShift(property));
    } else {
      myFlags &= ~(0x01 << getPropertyShift(property));
    }
  }

  public void setDeprecated(final boolean deprecated) {
    if (deprecated) myFlags |= (DEPRECATED_TAG_MASK << DEPRECATED_TAG_SHIFT);
    else myFlags &= ~(DEPRECATED_TAG_MASK << DEPRECATED_TAG_SHIFT);
  }

  /**
   * Clears bits 8-9 before writing the ordinal so an earlier access type leaves nothing behind;
   * the assert checks that the ordinal read back unchanged through the two bits.
   */
  public void setAccessType(@NotNull AccessType accessType) {
    int ord = accessType.ordinal();
    myFlags &= ~(VISIBILITY_TAG_MASK << VISIBILITY_TAG_SHIFT);
    myFlags |= (ord << VISIBILITY_TAG_SHIFT);

    assert accessType == getAccessType();
  }

  /**
   * Cached once, so getAccessType does not copy the values() array on every call.
   */
  private final static JSAttributeList.AccessType[] types = JSAttributeList.AccessType.values();

  /**
   * The index is ORed in without first clearing bits 11-15, so a later call combines with earlier
   * bits instead of replacing them; for example 40 is clamped to 31 and sets all five bits.
   */
  public void setParameterIndex(int index) {
    if (index > PARAMETER_INDEX_MASK) {
      index = PARAMETER_INDEX_MASK;
    }
    myFlags |= (index << PARAMETER_INDEX_SHIFT);
  }

  public void setParentFunction(final JSNamedElementIndexItem function) {
    // Bits shifted past bit 31 are dropped, so only the low 15 bits of the imprint are stored.
    myFlags |= (getParameterFunctionImprint(function) << PARAMETER_FUNCTION_IMPRINT_SHIFT);
  }

  private int getParameterFunctionImprint(final JSNamedElementIndexItem function) {
    //Since we have limited bits to store the imprint we don't use hashcode of the function (which includes the parameter list of that function)
    return myJsIndexEntry.getNamedItemNumber(function.getName(), function);
  }

  /**
   * The entry decides whether the stored type is a generic parameter in this item's namespace; for
   * example a generic "T" comes back as "%T%", and one that already starts with '%' is returned as
   * is.
   */
  public String getTypeString() {
    final boolean isGenericType = myJsIndexEntry.isGenericParameter(myTypeString, getNamespace());
    // A generic parameter type that is empty or does not start with '%' is wrapped in '%', e.g. ""
    // becomes "%%".
    return isGenericType && (myTypeString.isEmpty() || myTypeString.charAt(0) != '%') ? '%' + myTypeString + '%' : myTypeString; 
  }

  public boolean isTypeExplicitlyDeclared() {
    return ((myFlags >> TYPE_EXPLICITLY_DECLARED_TAG_SHIFT) & 0x01) != 0; 
  }

  public int getParameterIndex() {
    return ((myFlags >> PARAMETER_INDEX_SHIFT) & PARAMETER_INDEX_MASK);
  }

  public boolean isParentFunction(final JSNamedElementIndexItem function) {
    // The unsigned shift brings bits 17-31 down to 0-14 without sign extension, giving 0 to 32767,
    // and the fresh imprint is cut to the same 15 bits; e.g. an imprint of 32771 is stored and
    // compared as 3.
    return (myFlags >>> PARAMETER_FUNCTION_IMPRINT_SHIFT) == (getParameterFunctionImprint(function) & 0x7FFF);
  }

  public String getInitializerText() {
    return myJsIndexEntry.getInitializerText(this);
  }

  public boolean isOptionalParameter() {
    return ((myFlags >> OPTIONAL_PARAMETER_TAG_SHIFT) & OPTIONAL_PARAMETER_TAG_MASK) != 0;
  }

  /**
   * Uses bit 4, the same bit as the deprecated flag, so on a parameter item isDeprecated and
   * isOptionalParameter read the same value.
   */
  public void setOptionalParameter(boolean value) {
    if (value) {
      myFlags |= (OPTIONAL_PARAMETER_TAG_MASK << OPTIONAL_PARAMETER_TAG_SHIFT);
    } else {
      myFlags &= ~(OPTIONAL_PARAMETER_TAG_MASK << OPTIONAL_PARAMETER_TAG_SHIFT);
    }
  }

  public boolean isRestParameter() {
    return ((myFlags >> REST_PARAMETER_TAG_SHIFT) & REST_PARAMETER_TAG_MASK) != 0;
  }

  /**
   * Uses bit 10, which other kinds use for the get-function, dynamic and attribute-id meanings.
   */
  public void setRestParameter(boolean value) {
    if (value) {
      myFlags |= (REST_PARAMETER_TAG_MASK << REST_PARAMETER_TAG_SHIFT);
    } else {
      myFlags &= ~(REST_PARAMETER_TAG_MASK << REST_PARAMETER_TAG_SHIFT);
    }
  }

  /**
   * Clears bits 10-12, then sets exactly one of them; a constant without a case leaves all three
   * clear, and getAttributeName then returns null.
   */
  public void setAttributeName(AttributeName attrName) {
    myFlags &= ~(0x07 << ATTRIBUTE_ID_PROPERTY_SHIFT);
    switch (attrName) {
      case Id:
        myFlags |= 0x01 << ATTRIBUTE_ID_PROPERTY_SHIFT;
        break;
      case Class:
        myFlags |= 0x01 << ATTRIBUTE_CLASS_PROPERTY_SHIFT;
        break;
      case Name:
        myFlags |= 0x01 << ATTRIBUTE_NAME_PROPERTY_SHIFT;
        break;
    }
  }

  /**
   * Checks the id bit, then class, then name, returning the first one set, or null when none is.
   */
  @Nullable
  public AttributeName getAttributeName() {
    if (((myFlags >> ATTRIBUTE_ID_PROPERTY_SHIFT) & 0x01) != 0) {
      return AttributeName.Id;
    } else if (((myFlags >> ATTRIBUTE_CLASS_PROPERTY_SHIFT) & 0x01) != 0) {
      return AttributeName.Class;
    } else if (((myFlags >> ATTRIBUTE_NAME_PROPERTY_SHIFT) & 0x01) != 0) {
      return AttributeName.Name;
    }
    return null;
  }

  @Override
  public String toString() {
    return "MyJSNamedElementIndexItem('" + getName() + "') type=" + getType();
  }

  /**
   * Each mark sets one browser bit and leaves the others, so an item can carry several browser
   * marks at once, and none of these methods clears a mark.
   */
  public void markIESpecificSymbol(){
    myFlags |= (IE_SPECIFIC_ITEM_TAG << BROWSER_TAG_SHIFT);
  }

  public void markGeckoSpecificSymbol(){
    myFlags |= (GECKO_SPECIFIC_ITEM_TAG << BROWSER_TAG_SHIFT);
  }

  public void markOperaSpecificSymbol(){
    myFlags |= (OPERA_SPECIFIC_ITEM_TAG << BROWSER_TAG_SHIFT);
  }

  /**
   * Sets or clears bit 16 to match isExplicitlyDeclared, then replaces the type with its interned
   * form; the kind and other flag bits are untouched.
   */
  void setType(@Nullable final String typeString, final boolean isExplicitlyDeclared) {
    if ( isExplicitlyDeclared ) { 
      myFlags |= (0x01 << TYPE_EXPLICITLY_DECLARED_TAG_SHIFT);
    } else {
      myFlags &= ~(0x01 << TYPE_EXPLICITLY_DECLARED_TAG_SHIFT);
    }
    
    myTypeString = JavaScriptIndex.intern(typeString);
  }
}
