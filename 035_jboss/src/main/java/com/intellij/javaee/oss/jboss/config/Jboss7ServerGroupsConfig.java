/*
 * Reads the server group names declared in a JBoss 7 domain configuration file and keeps them per
 * server home directory. getServerGroups looks up the instance for the model's home through the
 * inherited get helper, using the static cache and factory. getStamp reports the stamp of the
 * domain config file, and update re-reads that file and replaces the stored list.
 */
package com.intellij.javaee.oss.jboss.config;

import com.intellij.javaee.oss.jboss.server.JBossServerModel;
import com.intellij.javaee.oss.jboss.version.JBossVersion7Handler;
import com.intellij.javaee.oss.util.CachedConfig;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.xpath.XPath;
import org.jetbrains.annotations.NotNull;

public class Jboss7ServerGroupsConfig extends CachedConfig<JBossServerModel> {
  /**
   * Shared by all lookups, so models with the same home directory get the same instance.
   */
  private static final Map<Key, Jboss7ServerGroupsConfig> ourCache =
    new HashMap<Key, Jboss7ServerGroupsConfig>();

  private static final Factory<JBossServerModel, Jboss7ServerGroupsConfig> ourFactory = new Factory<JBossServerModel, Jboss7ServerGroupsConfig>() {

    @Override
    @NotNull
    public Key createKey(JBossServerModel data) {
      // The key holds only the home path, so other model settings do not split the cache.
      return new Key(new String[]{data.getHome()});
    }

    @Override
    @NotNull
    public Jboss7ServerGroupsConfig createConfig(JBossServerModel data) {
      return new Jboss7ServerGroupsConfig();
    }
  };

  private static File getConfigFile(final JBossServerModel data) {
    return JBossVersion7Handler.getDomainConfigFile(data);
  }

  /**
   * Starts as an empty list, so readers get a non-null value before the first update.
   */
  private List<String> myServerGroups = Collections.emptyList();

  public static List<String> getServerGroups(JBossServerModel model) {
    final Jboss7ServerGroupsConfig instance = get(ourCache, ourFactory, model);
    // A null lookup result gives an empty list; otherwise the stored list itself is returned.
    return instance == null ? Collections.<String>emptyList() : instance.myServerGroups;
  }

  @Override
  protected long getStamp(JBossServerModel data) {
    // The stamp comes from the domain config file that update parses.
    return getStamp(getConfigFile(data));
  }

  @Override
  protected void update(JBossServerModel data) {
    // collects the name attribute of every server group declared in the domain config
    final String xPath = "ns:domain/ns:server-groups/ns:server-group/@name";
    myServerGroups = new JBossConfigProcessor<List<String>>(xPath, Collections.<String>emptyList()) {
      @Override
      protected List<String> process(final XPath xpath, final Document doc) throws JDOMException, IOException {
        List<String> result = new ArrayList<String>();
        for (Object serverGroupNameAttr : xpath.selectNodes(doc)) {
          // The XPath ends in @name, so each selected node is cast to Attribute.
          result.add(((Attribute) serverGroupNameAttr).getValue());
        }
        return result;
      }
    }.get(getConfigFile(data));
  }
}
