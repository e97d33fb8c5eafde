// Stand-in for NanoXML's builder interface (the host ships its own copy; not served): the callbacks the light XML reader makes.
package net.n3.nanoxml;

import java.io.Reader;

public interface IXMLBuilder {
  void startElement(String name, String nsPrefix, String nsURI, String systemID, int lineNr) throws Exception;

  void addAttribute(String key, String nsPrefix, String nsURI, String value, String type) throws Exception;

  void elementAttributesProcessed(String name, String nsPrefix, String nsURI) throws Exception;

  void endElement(String name, String nsPrefix, String nsURI) throws Exception;

  void addPCData(Reader reader, String systemID, int lineNr) throws Exception;
}
