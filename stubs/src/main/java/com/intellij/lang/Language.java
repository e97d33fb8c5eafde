// Stand-in for the host's language object: an id and a base language, kept in a registry by id.
package com.intellij.lang;

import com.intellij.openapi.util.UserDataHolderBase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class Language extends UserDataHolderBase {
  private static final Map<String, Language> ourRegistered = new ConcurrentHashMap<>();
  public static final Language ANY = new Language("") {
  };

  private final Language myBaseLanguage;
  private final String myID;

  protected Language(String id) {
    this(id, new String[0]);
  }

  protected Language(String id, String... mimeTypes) {
    this(null, id, mimeTypes);
  }

  protected Language(Language baseLanguage, String id, String... mimeTypes) {
    myBaseLanguage = baseLanguage;
    myID = id;
    if (ourRegistered.putIfAbsent(id, this) != null) {
      throw new IllegalStateException("Language with ID '" + id + "' is already registered: " + ourRegistered.get(id).getClass());
    }
  }

  /** The language object of the class: the registered one, else the class's INSTANCE (loading it registers it). */
  public static <T extends Language> T findInstance(Class<T> klass) {
    for (Language language : ourRegistered.values()) {
      if (language.getClass() == klass) return klass.cast(language);
    }
    try {
      return klass.cast(klass.getField("INSTANCE").get(null));
    }
    catch (ReflectiveOperationException e) {
      return null;
    }
  }

  public static Language findLanguageByID(String id) {
    return id == null ? null : ourRegistered.get(id);
  }

  public static Collection<Language> getRegisteredLanguages() {
    return new ArrayList<>(ourRegistered.values());
  }

  public String getID() {
    return myID;
  }

  public Language getBaseLanguage() {
    return myBaseLanguage;
  }

  public String getDisplayName() {
    return myID;
  }

  public boolean isCaseSensitive() {
    return false;
  }

  public final boolean isKindOf(Language another) {
    for (Language l = this; l != null; l = l.getBaseLanguage()) {
      if (l.equals(another)) return true;
    }
    return false;
  }

  /** This language and its base languages, nearest first. */
  static List<Language> withBases(Language language) {
    List<Language> result = new ArrayList<>();
    for (Language l = language; l != null; l = l.getBaseLanguage()) result.add(l);
    return result;
  }

  @Override
  public String toString() {
    return "Language: " + myID;
  }

  public final boolean is(Language another) {
    return this == another;
  }

  /** The file type of the language's files: none is associated in the stand-in unless a language says so. */
  public com.intellij.openapi.fileTypes.LanguageFileType getAssociatedFileType() {
    return null;
  }
}
