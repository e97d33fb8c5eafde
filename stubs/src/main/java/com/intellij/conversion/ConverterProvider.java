// Stand-in for the host's project format converter provider: an id, a description and the converter it makes.
package com.intellij.conversion;

public abstract class ConverterProvider {
  private final String myId;

  protected ConverterProvider(String id) {
    myId = id;
  }

  public String getId() {
    return myId;
  }

  public abstract String getConversionDescription();

  public abstract ProjectConverter createConverter(ConversionContext context);
}
