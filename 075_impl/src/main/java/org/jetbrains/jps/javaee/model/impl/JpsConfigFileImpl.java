/*
 * Holds one config file of a build model element: its kind and URL, both fixed at construction. A
 * collection role lets a parent element keep any number of them as children. createCopy builds a
 * new instance that shares the same metadata object and URL string.
 */
package org.jetbrains.jps.javaee.model.impl;

import org.jetbrains.jps.javaee.model.JpsConfigFile;
import org.jetbrains.jps.javaee.model.JpsConfigFileMetaData;
import org.jetbrains.jps.model.ex.JpsElementBase;
import org.jetbrains.jps.model.ex.JpsElementChildRoleBase;
import org.jetbrains.jps.model.ex.JpsElementCollectionRole;

public class JpsConfigFileImpl extends JpsElementBase<JpsConfigFileImpl> implements JpsConfigFile {
  public static final JpsElementCollectionRole<JpsConfigFile> COLLECTION_ROLE =
    JpsElementCollectionRole.create(JpsElementChildRoleBase.<JpsConfigFile>create("config file"));
  private final JpsConfigFileMetaData myMetaData;
  private final String myUrl;

  public JpsConfigFileImpl(JpsConfigFileMetaData metaData, String url) {
    myMetaData = metaData;
    myUrl = url;
  }

  @Override
  public JpsConfigFileMetaData getMetaData() {
    return myMetaData;
  }

  @Override
  public String getUrl() {
    return myUrl;
  }

  @Override
  public JpsConfigFileImpl createCopy() {
    return new JpsConfigFileImpl(myMetaData, myUrl);
  }
}
