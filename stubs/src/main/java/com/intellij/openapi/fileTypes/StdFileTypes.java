// Stand-in for the host's standard file types: the ones called.
package com.intellij.openapi.fileTypes;

public class StdFileTypes {
  public static final FileType JAVA = new FileType() {
    @Override
    public String getName() {
      return "JAVA";
    }

    @Override
    public String getDefaultExtension() {
      return "java";
    }
  };
  /** The file types of the JSP plug-in's languages (their language is null without the plug-in). */
  public static final LanguageFileType JSP = languageFileType("JSP", "jsp", com.intellij.lang.StdLanguages.JSP);
  public static final LanguageFileType JSPX = languageFileType("JSPX", "jspx", com.intellij.lang.StdLanguages.JSPX);
  /** The XML file type of the XML plug-in. */
  public static final LanguageFileType XML = languageFileType("XML", "xml", com.intellij.lang.xml.XMLLanguage.INSTANCE);
  public static final LanguageFileType HTML = com.intellij.ide.highlighter.HtmlFileType.INSTANCE;
  /** The XHTML file type of the XML plug-in (its language is null without the plug-in). */
  public static final LanguageFileType XHTML = languageFileType("XHTML", "xhtml", null);

  private static LanguageFileType languageFileType(String name, String extension, com.intellij.lang.Language language) {
    return new LanguageFileType(language) {
      @Override
      public String getName() {
        return name;
      }

      @Override
      public String getDefaultExtension() {
        return extension;
      }
    };
  }
}
