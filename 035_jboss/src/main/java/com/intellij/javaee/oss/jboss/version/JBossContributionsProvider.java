package com.intellij.javaee.oss.jboss.version;

import java.util.HashMap;
import java.util.Map;

/**
 * The contributions of a class per version handler id, with a default for a home that no handler knows.
 */
public class JBossContributionsProvider<T extends JBossVersionContribution> {
  private final Class<T> myContributionClass;
  private final Map<String, T> myContributions = new HashMap<String, T>();
  private T myDefault;

  public JBossContributionsProvider(Class<T> contributionClass) {
    myContributionClass = contributionClass;
  }

  public void add(String versionHandlerId, T contribution) {
    myContributions.put(versionHandlerId, myContributionClass.cast(contribution));
  }

  public void addDefault(T contribution) {
    myDefault = contribution;
  }

  /** The contribution of the handler id; the default for null or an id without one. */
  public T get(String versionHandlerId) {
    T contribution = versionHandlerId == null ? null : myContributions.get(versionHandlerId);
    return contribution == null ? myDefault : contribution;
  }
}
