// Stand-in for the host's Vagrant connection of a remote SDK: the instance folder, kept in a VAGRANT_FOLDER attribute.
package com.intellij.remote;

import org.jdom.Element;

public class VagrantBasedCredentialsHolder {
  private String myVagrantFolder;

  public VagrantBasedCredentialsHolder() {
  }

  public VagrantBasedCredentialsHolder(String vagrantFolder) {
    myVagrantFolder = vagrantFolder;
  }

  public String getVagrantFolder() {
    return myVagrantFolder;
  }

  public void load(Element element) {
    myVagrantFolder = element.getAttributeValue("VAGRANT_FOLDER");
  }

  public void save(Element element) {
    if (myVagrantFolder != null) element.setAttribute("VAGRANT_FOLDER", myVagrantFolder);
  }
}
