// Stand-in for the host's light XML reader over NanoXML: hands on to the JDK's SAX parser (namespace aware); reading stops at the first error.
package com.intellij.util.xml;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.io.Reader;

import javax.xml.parsers.SAXParserFactory;

import net.n3.nanoxml.IXMLBuilder;

public class NanoXmlUtil {
  private NanoXmlUtil() {
  }

  /**
   * This stub lacks the host adapter's static stop(), which builders call to end parsing early.
   */
  public static class IXMLBuilderAdapter implements IXMLBuilder {
    @Override
    public void startElement(String name, String nsPrefix, String nsURI, String systemID, int lineNr) throws Exception {
    }

    @Override
    public void addAttribute(String key, String nsPrefix, String nsURI, String value, String type) throws Exception {
    }

    @Override
    public void elementAttributesProcessed(String name, String nsPrefix, String nsURI) throws Exception {
    }

    @Override
    public void endElement(String name, String nsPrefix, String nsURI) throws Exception {
    }

    @Override
    public void addPCData(Reader reader, String systemID, int lineNr) throws Exception {
    }
  }

  /**
   * Uses the JDK SAX parser rather than NanoXML, so one text run may reach addPCData in several
   * pieces; any exception, including one from the builder, ends reading silently.
   */
  public static void parse(Reader reader, IXMLBuilder builder) {
    try {
      SAXParserFactory factory = SAXParserFactory.newInstance();
      factory.setNamespaceAware(true);
      factory.newSAXParser().parse(new InputSource(reader), new DefaultHandler() {
        private Locator myLocator;

        @Override
        public void setDocumentLocator(Locator locator) {
          myLocator = locator;
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
          try {
            builder.startElement(localName, prefix(qName), uri, null, myLocator == null ? 0 : myLocator.getLineNumber());
            for (int i = 0; i < attributes.getLength(); i++) {
              builder.addAttribute(attributes.getLocalName(i), prefix(attributes.getQName(i)), attributes.getURI(i), attributes.getValue(i),
                                   attributes.getType(i));
            }
            builder.elementAttributesProcessed(localName, prefix(qName), uri);
          }
          catch (Exception e) {
            throw new SAXException(e);
          }
        }

        @Override
        public void endElement(String uri, String localName, String qName) throws SAXException {
          try {
            builder.endElement(localName, prefix(qName), uri);
          }
          catch (Exception e) {
            throw new SAXException(e);
          }
        }

        @Override
        public void characters(char[] ch, int start, int length) throws SAXException {
          try {
            builder.addPCData(new java.io.CharArrayReader(ch, start, length), null, myLocator == null ? 0 : myLocator.getLineNumber());
          }
          catch (Exception e) {
            throw new SAXException(e);
          }
        }
      });
    }
    catch (Exception ignored) {
    }
  }

  private static String prefix(String qName) {
    int colon = qName.indexOf(':');
    return colon < 0 ? null : qName.substring(0, colon);
  }
}
