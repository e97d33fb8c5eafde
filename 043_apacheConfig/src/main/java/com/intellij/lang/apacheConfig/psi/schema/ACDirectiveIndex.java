/*
 * Schema of known Apache directives, read from the resource knownDirectives.xml in this class's
 * package. Parsing is lazy: the first resolve or getAllDirectives call runs parseKnownDirectives
 * once per instance, turning each module element's children into DirectiveEntry objects keyed by
 * name. getModules then builds its name set from those entries. The instance comes from the
 * application's service registry through shared(). If the XML cannot be read or parsed, the index
 * is simply empty.
 */
package com.intellij.lang.apacheConfig.psi.schema;

import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.util.NotNullLazyValue;
import com.intellij.util.containers.HashMap;
import com.intellij.util.containers.HashSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ACDirectiveIndex {
    /**
     * Schema data for one directive: name, section flag, owning module, description, allowed
     * contexts, syntax text and status.
     */
    public static class DirectiveEntry {
        private String myName;
        private boolean isSection;
        private String myModule;
        private String myDescription;
        private List<String> myContext;
        private String mySyntax;
        private String myStatus;

        public String getStatus() {
            return myStatus;
        }

        public String getName() {
            return myName;
        }

        public boolean isSection() {
            return isSection;
        }

        public String getModule() {
            return myModule;
        }

        public String getDescription() {
            return myDescription;
        }

        public List<String> getContext() {
            return myContext;
        }

        public String getSyntax() {
            return mySyntax;
        }

        public void setName(String name) {
            myName = name;
        }

        public void setSection(boolean section) {
            isSection = section;
        }

        public void setModule(String module) {
            myModule = module;
        }

        public void setDescription(String description) {
            myDescription = description;
        }

        /**
         * Each piece is trimmed, so "server config, virtual host" becomes ["server config",
         * "virtual host"].
         */
        public void setContext(String[] context) {
            myContext = new ArrayList<String>();
            for (String s : context) {
                myContext.add(s.trim());
            }
        }

        public void setSyntax(String syntax) {
            mySyntax = syntax;
        }

        public void setStatus(String status) {
            myStatus = status;
        }

        @Nullable
        public static DirectiveEntry create(Element directive, String moduleName) {
            String name = directive.getAttributeValue("name");
            if (name != null) {
                String syntax = valueForKey(directive, "Syntax");
                String context = valueForKey(directive, "Context");
                String override = valueForKey(directive, "Override");
                String desc = valueForKey(directive, "Description");
                String status = valueForKey(directive, "Status");
                if (syntax != null && context != null && override != null && desc != null) {
                    DirectiveEntry res = new DirectiveEntry();
                    res.setName(name);
                    // The flag depends only on whether an isSection child exists, so an empty
                    // <isSection/> already marks a section.
                    res.setSection(valueForKey(directive, "isSection") != null);
                    res.setModule(moduleName);
                    res.setDescription(desc);
                    // Contexts are split on commas only, and setContext trims the surrounding
                    // spaces.
                    res.setContext(context.split(","));
                    res.setStatus(status);
                    res.setSyntax(syntax);
                    return res;
                }
            }
            return null;
        }

        @Nullable
        private static String valueForKey(Element directive, String key) {
            // getChild searches only direct children and takes the first match, and the text is
            // returned untrimmed.
            Element child = directive.getChild(key);
            if (child != null) {
                return child.getText();
            } else {
                return null;
            }
        }
    }

    /**
     * Replaced by a new list on every parse. Module names are added only when it was null
     * beforehand, that is, on the first parse.
     */
    private static List<String> modules = null;
    private static Map<String, DirectiveEntry> parseKnownDirectives() {
        Map<String, DirectiveEntry> result = new HashMap<String, DirectiveEntry>();
        // The path is relative to this class's package, and the stream is null when the resource
        // does not exist.
        InputStream inputStream = ACDirectiveIndex.class.getResourceAsStream("knownDirectives.xml");
        SAXBuilder parser = new SAXBuilder();
        try {
            Document doc = parser.build(inputStream);
            boolean buildModules = modules == null;
            modules = new ArrayList<String>();
            // Only direct children of the root named "module" are read; any other element is
            // skipped.
            for (Object module : doc.getRootElement().getChildren()) {
                Element m = (Element) module;
                if (m.getName().equals("module")) {
                    String moduleName = m.getAttributeValue("name");
                    if (moduleName != null && buildModules) {
                        modules.add(moduleName);
                    }
                    for (Object dir : m.getChildren()) {
                        Element directive = (Element) dir;
                        // moduleName is null when the attribute is absent, and such entries then
                        // carry a null module, which also ends up in getModules.
                        DirectiveEntry directiveEntry = DirectiveEntry.create(directive, moduleName);
                        if (directiveEntry != null) {
                            // With duplicate names the later entry replaces the earlier one, so
                            // the last one in document order wins.
                            result.put(directiveEntry.getName(), directiveEntry);
                        }
                    }
                }
            }
        } catch (JDOMException e) {
            // On a parse or read error, any partly filled result is discarded and an empty,
            // immutable map is returned.
            return Collections.emptyMap();
        } catch (IOException e) {
            return Collections.emptyMap();
        } finally {
            // Runs on success and on both error paths, and the null check covers a missing
            // resource.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return result;
    }

    public static ACDirectiveIndex shared() {
        return ServiceManager.getService(ACDirectiveIndex.class);
    }

    /**
     * Computed on the first getValue and reused after that, so the XML is parsed at most once per
     * index instance.
     */
    private NotNullLazyValue<Map<String, DirectiveEntry>> myDirectives = new NotNullLazyValue<Map<String, DirectiveEntry>>() {
        @NotNull
        @Override
        protected Map<String, DirectiveEntry> compute() {
            return parseKnownDirectives();
        }
    };

    /**
     * Derived from the parsed entries, so a module appears only if at least one of its directives
     * passed create's checks.
     */
    private NotNullLazyValue<Set<String>> myModules = new NotNullLazyValue<Set<String>>() {
        @NotNull
        @Override
        protected Set<String> compute() {
            Set<String> result = new HashSet<String>();
            for (DirectiveEntry directiveEntry : getAllDirectives().values()) {
                result.add(directiveEntry.getModule());
            }
            return result;
        }
    };

    public DirectiveEntry resolve(String name) {
        // Returns null for an unknown name, and the match is case-sensitive because the keys are
        // plain strings.
        return myDirectives.getValue().get(name);
    }

    public Map<String, DirectiveEntry> getAllDirectives() {
        return myDirectives.getValue();
    }

    public Set<String> getModules() {
        return myModules.getValue();
    }
}
