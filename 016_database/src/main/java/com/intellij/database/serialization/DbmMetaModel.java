/*
 * Builds, once per class and then cached, the list of a model class's persistable instance fields.
 * For each field it keeps the property name, the generic type, whether the field holds a
 * PropertyHolder, and an accessible setter where the declaring class has one. obtainMetaInfo walks
 * the class and its superclasses, and ObjectMetaInfo keeps the result both in that order and by
 * name.
 */
package com.intellij.database.serialization;

import com.intellij.dbm.common.DbmObject;
import com.intellij.dbm.common.PropertyHolder;
import org.jetbrains.annotations.NotNull;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The properties of the older model's classes: their instance fields (a "my" prefix dropped from the name), but for the
 * links of the tree (other objects and collections of them); a property is set through its class's setter
 * ("set" and the name capitalized, taking the field's type) where there is one.
 */
public final class DbmMetaModel {
  /**
   * Shared across threads; computeIfAbsent fills each class's entry once, so later calls get the
   * same ObjectMetaInfo.
   */
  private static final Map<Class<?>, ObjectMetaInfo> ourInfos = new ConcurrentHashMap<>();

  public static final class PropertyMetaInfo {
    public final String name;
    public final boolean isHolder;
    public final Field propertyField;
    public final Type valueType;
    public final Method setter;

    PropertyMetaInfo(@NotNull Field field) {
      String fieldName = field.getName();
      // A leading "my" is dropped only before a capital: "myDefaultValue" gives "defaultValue",
      // while "my", "mystery" and "value" stay as they are.
      name = fieldName.length() > 2 && fieldName.startsWith("my") && Character.isUpperCase(fieldName.charAt(2))
             ? Character.toLowerCase(fieldName.charAt(2)) + fieldName.substring(3) : fieldName;
      isHolder = PropertyHolder.class.isAssignableFrom(field.getType());
      propertyField = field;
      valueType = field.getGenericType();
      // Looked up only in the class that declares the field, not in its superclasses, and with the
      // field's exact type, so a setter taking Integer does not match an int field; "defaultValue"
      // looks for setDefaultValue.
      setter = findSetter(field.getDeclaringClass(), "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1), field.getType());
    }

    private static Method findSetter(@NotNull Class<?> objectClass, @NotNull String setterName, @NotNull Class<?> type) {
      try {
        Method setter = objectClass.getDeclaredMethod(setterName, type);
        setter.setAccessible(true);
        return setter;
      }
      catch (NoSuchMethodException e) {
        return null;
      }
    }
  }

  public static final class ObjectMetaInfo {
    private final List<PropertyMetaInfo> myProperties;
    private final Map<String, PropertyMetaInfo> myPropertiesByName = new LinkedHashMap<>();

    /**
     * Where two fields share a name, as when a subclass field hides a superclass one, the list
     * keeps both and the map keeps the later one. Since superclasses are listed first, that is the
     * subclass's field.
     */
    ObjectMetaInfo(@NotNull List<PropertyMetaInfo> properties) {
      myProperties = properties;
      for (PropertyMetaInfo property : properties) myPropertiesByName.put(property.name, property);
    }

    @NotNull
    public Map<String, PropertyMetaInfo> getPropertiesByName() {
      return myPropertiesByName;
    }

    @NotNull
    public List<PropertyMetaInfo> getProperties() {
      return myProperties;
    }
  }

  @NotNull
  public static ObjectMetaInfo obtainMetaInfo(@NotNull Class<?> objectClass) {
    return ourInfos.computeIfAbsent(objectClass, c -> {
      List<PropertyMetaInfo> properties = new ArrayList<>();
      List<Class<?>> classes = new ArrayList<>();
      // Superclasses go first, so inherited fields come before a subclass's own; interfaces are
      // not walked.
      for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) classes.add(0, k);
      for (Class<?> k : classes) {
        for (Field field : k.getDeclaredFields()) {
          int modifiers = field.getModifiers();
          if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) continue;
          // Fields typed as model objects or as any Iterable are tree links and are left out; a
          // Map is not an Iterable, so it stays a property.
          if (DbmObject.class.isAssignableFrom(field.getType()) || Iterable.class.isAssignableFrom(field.getType())) continue;
          field.setAccessible(true);
          properties.add(new PropertyMetaInfo(field));
        }
      }
      return new ObjectMetaInfo(Collections.unmodifiableList(properties));
    });
  }
}
