// Stand-in for the host's remote SDK properties holder: plain fields, copied, compared and saved (paths as attributes, roots and mappings as children).
package com.intellij.remote;

import com.intellij.util.PathMappingSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jdom.Element;

public class RemoteSdkPropertiesHolder implements RemoteSdkProperties {
  private final String myDefaultHelpersName;
  private String myInterpreterPath;
  private String myHelpersPath;
  private List<String> myRemoteRoots = new ArrayList<>();
  private PathMappingSettings myPathMappings = new PathMappingSettings();
  private boolean myHelpersVersionChecked;
  private boolean myValid = true;

  public RemoteSdkPropertiesHolder(String defaultHelpersName) {
    myDefaultHelpersName = defaultHelpersName;
  }

  public String getInterpreterPath() { return myInterpreterPath; }
  public void setInterpreterPath(String interpreterPath) { myInterpreterPath = interpreterPath; }
  public String getHelpersPath() { return myHelpersPath; }
  public void setHelpersPath(String helpersPath) { myHelpersPath = helpersPath; }
  public String getDefaultHelpersName() { return myDefaultHelpersName; }
  public List<String> getRemoteRoots() { return myRemoteRoots; }
  public void setRemoteRoots(List<String> remoteRoots) { myRemoteRoots = new ArrayList<>(remoteRoots); }
  public void addRemoteRoot(String remoteRoot) { myRemoteRoots.add(remoteRoot); }
  public void clearRemoteRoots() { myRemoteRoots.clear(); }
  public PathMappingSettings getPathMappings() { return myPathMappings; }
  public void setPathMappings(PathMappingSettings pathMappings) { myPathMappings = pathMappings == null ? new PathMappingSettings() : pathMappings; }
  public boolean isHelpersVersionChecked() { return myHelpersVersionChecked; }
  public void setHelpersVersionChecked(boolean helpersVersionChecked) { myHelpersVersionChecked = helpersVersionChecked; }
  public boolean isValid() { return myValid; }
  public void setValid(boolean valid) { myValid = valid; }

  public void copyTo(RemoteSdkProperties copy) {
    copy.setInterpreterPath(myInterpreterPath);
    copy.setHelpersPath(myHelpersPath);
    copy.setRemoteRoots(myRemoteRoots);
    PathMappingSettings mappings = new PathMappingSettings();
    mappings.addAll(myPathMappings);
    copy.setPathMappings(mappings);
    copy.setHelpersVersionChecked(myHelpersVersionChecked);
    copy.setValid(myValid);
  }

  public void save(Element element) {
    if (myInterpreterPath != null) element.setAttribute("INTERPRETER_PATH", myInterpreterPath);
    if (myHelpersPath != null) element.setAttribute("HELPERS_PATH", myHelpersPath);
    element.setAttribute("VALID", String.valueOf(myValid));
    for (String root : myRemoteRoots) element.addContent(new Element("remote-root").setText(root));
    for (PathMappingSettings.PathMapping mapping : myPathMappings.getPathMappings()) {
      element.addContent(new Element("mapping").setAttribute("local-root", mapping.getLocalRoot()).setAttribute("remote-root", mapping.getRemoteRoot()));
    }
  }

  public void load(Element element) {
    String interpreterPath = element.getAttributeValue("INTERPRETER_PATH");
    if (interpreterPath != null) myInterpreterPath = interpreterPath;
    myHelpersPath = element.getAttributeValue("HELPERS_PATH");
    myValid = !"false".equals(element.getAttributeValue("VALID"));
    myRemoteRoots.clear();
    for (Object root : element.getChildren("remote-root")) myRemoteRoots.add(((Element)root).getText());
    myPathMappings = new PathMappingSettings();
    for (Object mapping : element.getChildren("mapping")) {
      myPathMappings.addMapping(((Element)mapping).getAttributeValue("local-root"), ((Element)mapping).getAttributeValue("remote-root"));
    }
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof RemoteSdkPropertiesHolder)) return false;
    RemoteSdkPropertiesHolder that = (RemoteSdkPropertiesHolder)o;
    return Objects.equals(myInterpreterPath, that.myInterpreterPath) && Objects.equals(myHelpersPath, that.myHelpersPath) &&
           myRemoteRoots.equals(that.myRemoteRoots) && myPathMappings.equals(that.myPathMappings) && myValid == that.myValid;
  }

  @Override
  public int hashCode() {
    return Objects.hash(myInterpreterPath, myHelpersPath, myRemoteRoots, myPathMappings, myValid);
  }
}
