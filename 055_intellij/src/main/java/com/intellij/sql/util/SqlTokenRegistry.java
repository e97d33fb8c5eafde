package com.intellij.sql.util;

import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.psi.SqlCompositeElementType;
import com.intellij.sql.psi.impl.SqlKeywordTokenType;
import com.intellij.sql.psi.impl.SqlTokenType;
import com.intellij.util.Function;
import com.intellij.util.NullableFunction;
import com.intellij.util.PairProcessor;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One SQL token type a text, and one composite element type a name, whichever holder asks first; and per token holder
 * class (an interface of token fields) the map from a keyword's text to its type, which the lexers turn identifiers
 * into keywords with.
 */
public class SqlTokenRegistry {
  private static final Map<String, SqlTokenType> ourTypes = new HashMap<>();
  private static final Map<String, IElementType> ourCompositeTypes = new HashMap<>();
  /** Per holder class: upper-case keyword text to its type. */
  private static final Map<Class, Map<String, SqlTokenType>> ourTypeMaps = new HashMap<>();

  private SqlTokenRegistry() {
  }

  /** The token type of the text: a keyword type for a word (letters, digits, '_', with a letter), else a plain token type. */
  public static synchronized SqlTokenType getType(String text) {
    String key = isWord(text) ? text.toUpperCase() : text;
    SqlTokenType type = ourTypes.get(key);
    if (type == null) {
      type = isWord(text) ? new SqlKeywordTokenType(key) : new SqlTokenType(key);
      ourTypes.put(key, type);
    }
    return type;
  }

  /** The token type registered for the text, words in any case; null when none is. */
  public static synchronized SqlTokenType findType(String text) {
    if (text == null) return null;
    return ourTypes.get(isWord(text) ? text.toUpperCase() : text);
  }

  private static boolean isWord(String text) {
    boolean letter = false;
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      if (Character.isLetter(c)) letter = true;
      else if (c != '_' && !Character.isDigit(c)) return false;
    }
    return letter;
  }

  public static synchronized SqlCompositeElementType getCompositeType(String name) {
    return getCompositeType(name, SqlCompositeElementType::new);
  }

  /** The composite element type registered under the name; null when none is. */
  public static synchronized IElementType findCompositeType(String name) {
    return ourCompositeTypes.get(name);
  }

  /** The composite element type of the name (a stub element type too), made by the factory when the name is new. */
  @SuppressWarnings("unchecked")
  public static synchronized <T extends IElementType> T getCompositeType(String name, Function<String, T> factory) {
    IElementType type = ourCompositeTypes.get(name);
    if (type == null) {
      type = factory.fun(name);
      ourCompositeTypes.put(name, type);
    }
    return (T)type;
  }

  /** Hands each static field of the class and of the interfaces it extends, with its value, to the processor until it says stop. */
  public static void processStaticFields(Class aClass, PairProcessor<Field, Object> processor) {
    for (Field field : aClass.getFields()) {
      if (!Modifier.isStatic(field.getModifiers())) continue;
      Object value;
      try {
        value = field.get(null);
      }
      catch (IllegalAccessException e) {
        continue;
      }
      if (!processor.process(field, value)) return;
    }
  }

  /** Maps the keyword texts of the holder's keyword fields to their types, less the texts excluded. */
  public static synchronized void initTypeMap(Class tokenClass, Set<String> excluded) {
    Map<String, SqlTokenType> map = typeMap(tokenClass);
    processStaticFields(tokenClass, (field, value) -> {
      if (value instanceof SqlKeywordTokenType) {
        String text = value.toString();
        if (excluded == null || !excluded.contains(text)) map.put(text, (SqlTokenType)value);
      }
      return true;
    });
  }

  /** Adds the texts to the holder's map as keywords. */
  public static synchronized void addTypeMap(Class tokenClass, Collection<String> texts) {
    Map<String, SqlTokenType> map = typeMap(tokenClass);
    for (String text : texts) {
      SqlTokenType type = getType(text);
      if (type instanceof SqlKeywordTokenType) map.put(type.toString(), type);
    }
  }

  private static Map<String, SqlTokenType> typeMap(Class tokenClass) {
    return ourTypeMaps.computeIfAbsent(tokenClass, c -> new HashMap<>());
  }

  /** The keyword texts mapped for the holder. */
  public static synchronized Set<String> getTokens(Class tokenClass) {
    return new LinkedHashSet<>(typeMap(tokenClass).keySet());
  }

  /** The keyword types of the holder's fields. */
  public static TokenSet getTokenSet(Class tokenClass) {
    List<IElementType> types = new ArrayList<>();
    processStaticFields(tokenClass, (field, value) -> {
      if (value instanceof SqlKeywordTokenType) types.add((IElementType)value);
      return true;
    });
    return TokenSet.create(types.toArray(IElementType.EMPTY_ARRAY));
  }

  /** The holder's keyword of a text in any case; null for a text that is no keyword there. */
  public static NullableFunction<String, IElementType> getTokenProvider(Class tokenClass) {
    return text -> {
      synchronized (SqlTokenRegistry.class) {
        return text == null ? null : typeMap(tokenClass).get(text.toUpperCase());
      }
    };
  }
}
