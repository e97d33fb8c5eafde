/*
 * Defines the JSP language as an XML-derived template language named "JSP" with MIME type
 * text/jsp, and registers a syntax highlighter factory for it when an instance is constructed. The
 * highlighter pairs a Java-in-JSP highlighter from the integration service with a JSP highlighting
 * lexer. It maps each token type to text attribute keys: JSP-specific keys for JSP markers, the EL
 * highlighter's keys for EL tokens, and XML highlighting with a JSP background for everything
 * else.
 */
package com.intellij.lang.jsp;

import com.intellij.ide.highlighter.JavaInJspHighlighter;
import com.intellij.ide.highlighter.JspFileHighlighterImpl;
import com.intellij.lang.xml.XMLLanguage;
import com.intellij.lexer.JspHighlightingLexer;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.editor.JspHighlighterColors;
import com.intellij.openapi.editor.XmlHighlighterColors;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.impl.source.jsp.el.ELLanguage;
import com.intellij.psi.jsp.JspTokenType;
import com.intellij.psi.templateLanguages.TemplateLanguage;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.jsp.el.IELElementType;
import com.intellij.psi.xml.XmlTokenType;

import org.jetbrains.annotations.NotNull;

public class NewJspLanguage extends XMLLanguage implements TemplateLanguage {
  public static final NewJspLanguage INSTANCE = new NewJspLanguage();

  public NewJspLanguage() {
    super(XMLLanguage.INSTANCE, "JSP", "text/jsp");
    // Registered against this language instance, so any JSP file gets a highlighter built for its
    // own project and virtual file.
    SyntaxHighlighterFactory.LANGUAGE_FACTORY.addExplicitExtension(this, new SyntaxHighlighterFactory() {
      @NotNull
      public SyntaxHighlighter getSyntaxHighlighter(final Project project, final VirtualFile virtualFile) {
        JavaInJspHighlighter javaInJspHighlighter = JspWithOtherWorldIntegrationService.getInstance().createJavaHighlighter(project, virtualFile);
        final JspFileHighlighterImpl o = new JspFileHighlighterImpl(javaInJspHighlighter) {
          @NotNull
          public Lexer getHighlightingLexer() {
            return new JspHighlightingLexer();
          }

          @NotNull
          public TextAttributesKey[] getTokenHighlights(IElementType tokenType) {
            // JSP comments get a single comment key and no background.
            if (tokenType == JspTokenType.JSP_COMMENT) {
              return new TextAttributesKey[]{JspHighlighterColors.JSP_COMMENT};
            }
            else if (tokenType == JspTokenType.JSP_DECLARATION_START ||
                     tokenType == JspTokenType.JSP_DECLARATION_END ||
                     tokenType == JspTokenType.JSP_SCRIPTLET_START ||
                     tokenType == JspTokenType.JSP_SCRIPTLET_END ||
                     tokenType == JspTokenType.JSP_EXPRESSION_START ||
                     tokenType == JspTokenType.JSP_EXPRESSION_END) {
              // Scriptlet, declaration and expression delimiters combine the marker key with the
              // scripting background.
              final TextAttributesKey[] scriptingTextAttribute = pack(JspHighlighterColors.JSP_DIRECTIVE_STAT_END_MARKER,
                                                                      JspHighlighterColors.JSP_SCRIPTING_BACKGROUND);
              return scriptingTextAttribute;
            }
            else if (tokenType == JspTokenType.JSP_DIRECTIVE_START || tokenType == JspTokenType.JSP_DIRECTIVE_END) {
              // Directive delimiters use the same marker key but the action-and-directive
              // background instead.
              final TextAttributesKey[] directiveTextAttribute = pack(JspHighlighterColors.JSP_DIRECTIVE_STAT_END_MARKER,
                                                                      JspHighlighterColors.JSP_ACTION_AND_DIRECTIVE_BACKGROUND);
              return directiveTextAttribute;
            }
            else if (tokenType instanceof IELElementType) {
              // EL tokens are highlighted by whatever highlighter is registered for ELLanguage,
              // with no JSP background added.
              final TextAttributesKey[] tokenHighlights =
                SyntaxHighlighterFactory.getSyntaxHighlighter(ELLanguage.INSTANCE, project, virtualFile).getTokenHighlights(tokenType);
              return tokenHighlights;
            }
            else {
              final TextAttributesKey[] keys;
              // Attribute names, tag names and attribute values inside JSP actions get dedicated
              // JSP keys instead of the XML ones.
              if (tokenType == XmlTokenType.XML_NAME) {
                keys = new TextAttributesKey[]{JspHighlighterColors.JSP_ATTRIBUTE_NAME};
              }
              else if (tokenType == XmlTokenType.XML_TAG_NAME) {
                keys = new TextAttributesKey[]{JspHighlighterColors.JSP_ACTION_AND_DIRECTIVE_NAME};
              }
              else if (tokenType == XmlTokenType.XML_ATTRIBUTE_VALUE_TOKEN) {
                keys = new TextAttributesKey[]{JspHighlighterColors.JSP_ATTRIBUTE_VALUE};
              }
              else {
                // Other tokens take the XML highlighter's keys, with XML_TAG swapped for the
                // action-and-directive background so tag text uses the JSP colour.
                keys = SyntaxHighlighterFactory.getSyntaxHighlighter(XMLLanguage.INSTANCE, project, virtualFile).getTokenHighlights(tokenType);
                for (int i = 0; i < keys.length; i++) {
                  TextAttributesKey key = keys[i];

                  if (key == XmlHighlighterColors.XML_TAG) keys[i] = JspHighlighterColors.JSP_ACTION_AND_DIRECTIVE_BACKGROUND;
                }
              }

              // Every token in this branch is packed with the action-and-directive background as
              // well.
              final TextAttributesKey[] tagAndDirectiveAttribute =
                pack(JspHighlighterColors.JSP_ACTION_AND_DIRECTIVE_BACKGROUND, keys);
              return tagAndDirectiveAttribute;
            }
          }
        };
        return o;
      }
    });
  }
}
