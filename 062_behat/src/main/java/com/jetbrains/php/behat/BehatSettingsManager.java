/*
 * Persistent project service holding the Behat settings. It keeps one plain local BehatSettings
 * and a list of other kinds. getState writes the local tag first, then each other item. loadState
 * reads the "behat_settings" tag as the local settings and hands every other tag to the first
 * registered loader that accepts it. getAllSettings gives copies, so an editor's changes only land
 * through setSettings.
 */
package com.jetbrains.php.behat;

import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.components.State;
import com.intellij.openapi.components.Storage;
import com.intellij.openapi.project.Project;
import com.intellij.util.xmlb.XmlSerializer;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;

/**
 * The project's Behat settings: the local ones, and those of the kinds the registered loaders read.
 */
@State(name = "BehatSettings", storages = {@Storage(file = "$PROJECT_FILE$")})
public class BehatSettingsManager implements PersistentStateComponent<Element> {
  // Never null: replaced, not cleared, by setSettings and loadState.
  private BehatSettings myLocalSettings = new BehatSettings();
  private final List<BehatSettings> myOtherSettings = new ArrayList<BehatSettings>();

  public static BehatSettingsManager getInstance(@NotNull Project project) {
    return ServiceManager.getService(project, BehatSettingsManager.class);
  }

  @NotNull
  public BehatSettings getLocalSettings() {
    return myLocalSettings;
  }

  /** Copies of the local settings, then of the others. */
  @NotNull
  public List<BehatSettings> getAllSettings(@NotNull Project project) {
    List<BehatSettings> result = new ArrayList<BehatSettings>();
    // The local copy always comes first, so index 0 is the local settings and the others follow in
    // stored order.
    result.add(myLocalSettings.clone());
    for (BehatSettings settings : myOtherSettings) {
      result.add(settings.clone());
    }
    return result;
  }

  /** Keeps the settings: the first of the local kind as the local ones, the rest as they are. */
  public void setSettings(@NotNull List<BehatSettings> settings) {
    // The list is replaced rather than merged; if no plain item is given, the previous local
    // settings stay.
    myOtherSettings.clear();
    boolean localSeen = false;
    for (BehatSettings item : settings) {
      // The exact-class test sends subclasses such as by-interpreter settings to the others. Only
      // the first plain item becomes local, and any further plain items are kept among the others.
      if (item.getClass() == BehatSettings.class && !localSeen) {
        myLocalSettings = item;
        localSeen = true;
      }
      else {
        myOtherSettings.add(item);
      }
    }
  }

  @Override
  public Element getState() {
    Element state = new Element("BehatSettings");
    state.addContent(XmlSerializer.serialize(myLocalSettings));
    for (BehatSettings settings : myOtherSettings) {
      state.addContent(XmlSerializer.serialize(settings));
    }
    return state;
  }

  @Override
  public void loadState(Element state) {
    // Reset first, so a state without a "behat_settings" tag yields empty local settings.
    myLocalSettings = new BehatSettings();
    myOtherSettings.clear();
    for (Object o : state.getChildren()) {
      Element child = (Element)o;
      if ("behat_settings".equals(child.getName())) {
        // If several local tags are present, the last one wins.
        myLocalSettings = XmlSerializer.deserialize(child, BehatSettings.class);
        continue;
      }
      for (BehatSettingsLoader loader : BehatSettingsLoader.getInstances()) {
        // Only the first loader that accepts the tag is tried. A tag no loader accepts, or a load
        // that returns null, is dropped.
        if (loader.canLoad(child.getName())) {
          BehatSettings settings = loader.load(child);
          if (settings != null) myOtherSettings.add(settings);
          break;
        }
      }
    }
  }
}
