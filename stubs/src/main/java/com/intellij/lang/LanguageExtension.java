// Stand-in for the host's per-language extension: explicit extensions first, then descriptor entries whose "language" is the language's id, then its base languages'.
package com.intellij.lang;

import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class LanguageExtension<T> {
  private final String myName;
  private final T myDefault;
  private final Map<String, List<T>> myExplicit = new ConcurrentHashMap<>();

  public LanguageExtension(String epName) {
    this(epName, null);
  }

  public LanguageExtension(String epName, T defaultImplementation) {
    myName = epName;
    myDefault = defaultImplementation;
  }

  public String getName() {
    return myName;
  }

  public T forLanguage(Language language) {
    List<T> all = allForLanguage(language);
    return all.isEmpty() ? myDefault : all.get(0);
  }

  public List<T> allForLanguage(Language language) {
    List<T> result = new ArrayList<>();
    for (Language l : Language.withBases(language)) result.addAll(forKey(l));
    return result;
  }

  /** The extensions registered for exactly this language (its base languages' left out). */
  @SuppressWarnings("unchecked")
  public List<T> forKey(Language language) {
    List<T> result = new ArrayList<>(myExplicit.getOrDefault(language.getID(), List.of()));
    for (Registration r : PluginDescriptors.of(myName)) {
      if (language.getID().equals(r.attribute("language")) && r.instance() != null) result.add((T)r.instance());
    }
    return result;
  }

  public void addExplicitExtension(Language language, T extension) {
    myExplicit.computeIfAbsent(language.getID(), k -> new CopyOnWriteArrayList<>()).add(0, extension);
  }
}
