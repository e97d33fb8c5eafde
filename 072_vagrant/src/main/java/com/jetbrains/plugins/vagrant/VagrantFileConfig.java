/*
 * Reads a Vagrantfile from disk and parses it as Ruby with jrubyparser to pull out two kinds of
 * facts: the names given in define calls whose receiver is a vm call, and host-to-guest folder
 * mappings from share_folder and synced_folder calls. Each public getter loads the whole file
 * afresh and returns null when the file is empty or cannot be read. Otherwise it walks the syntax
 * tree with an anonymous ReWriteVisitor whose visitCallNode override inspects matching calls and
 * recurses into every other call. Relative host paths are resolved against the Vagrantfile's own
 * folder before they are stored.
 */
package com.jetbrains.plugins.vagrant;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.PathMappingSettings;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.Nullable;
import org.jrubyparser.Parser;
import org.jrubyparser.ast.ArrayNode;
import org.jrubyparser.ast.CallNode;
import org.jrubyparser.ast.Node;
import org.jrubyparser.ast.StrNode;
import org.jrubyparser.parser.ParserConfiguration;
import org.jrubyparser.rewriter.ReWriteVisitor;

public class VagrantFileConfig {
  private static final Logger LOG = Logger.getInstance("#" + VagrantFileConfig.class.getName());
  /**
   * File name that findInFolder looks for, and that VagrantManager checks for in content roots to
   * detect an instance.
   */
  public static final String VAGRANTFILE = "Vagrantfile";

  private final File myFile;

  public VagrantFileConfig(File file) {
    myFile = file;
  }

  @Nullable
  public List<String> getMachineConfigurationNames() {
    try {
      final String content = FileUtil.loadFile(myFile);
      // An empty file yields null rather than an empty list, the same result as a read failure.
      if (StringUtil.isEmpty(content)) {
        return null;
      }
      return readMachineConfigurationNames(myFile.getPath(), content);
    }
    catch (Exception e) {
      return null;
    }
  }

  private static List<String> readMachineConfigurationNames(String file, final String content) {
    // A set removes duplicate names, so two define "web" calls give one entry; the returned list
    // follows the hash set's order, not the file's.
    final Set<String> result = Sets.newHashSet();
    try {
      Parser parser = new Parser();
      final Node node = parser.parse(file, new StringReader(content), new ParserConfiguration());
      // The visitor's StringWriter output is never read; the visitor is used only for its tree
      // walk.
      node.accept(new ReWriteVisitor(new StringWriter(), content) {
        @Override
        public Object visitCallNode(CallNode iVisited) {
          // super is not called on a matching define, so nodes inside that call, including its
          // block, are not visited.
          if ("define".equals(iVisited.getName())) {
            if (iVisited.childNodes().size() > 0) {
              // If the first child is not a CallNode the cast throws, which ends the whole walk in
              // the catch below and returns the names found so far.
              CallNode call = (CallNode)iVisited.childNodes().get(0);
              if ("vm".equals(call.getName())) {
                final Node args = iVisited.getArgs();
                if (args instanceof ArrayNode) {
                  List<Node> nodes = args.childNodes();
                  // Only a single string-literal argument counts: define "web" adds web, while a
                  // symbol argument or a string followed by options is skipped.
                  if (nodes.size() == 1) {
                    final Node first = nodes.get(0);
                    if (first instanceof StrNode) {
                      StrNode vm = (StrNode)first;
                      result.add(vm.getValue());
                    }
                  }
                }
              }
            }
          }
          else {
            super.visitCallNode(iVisited);
          }
          return null;
        }
      });
    }
    catch (Throwable e) {
      // The file content is logged as detail, and any names gathered before the failure are still
      // returned.
      LOG.error("Error parsing vagrant file", e, content);
    }
    return Lists.newArrayList(result);
  }

  @Nullable
  public PathMappingSettings getCustomMappings() {
    try {
      final String content = FileUtil.loadFile(myFile);
      if (StringUtil.isEmpty(content)) {
        return null;
      }
      return mappingsFromContent(myFile.getPath(), content);
    }
    catch (Exception e) {
      return null;
    }
  }

  private PathMappingSettings mappingsFromContent(final String file, final String content) {
    final PathMappingSettings mappings = new PathMappingSettings();
    try {
      Parser parser = new Parser();
      final Node node = parser.parse(file, new StringReader(content), new ParserConfiguration());
      node.accept(new ReWriteVisitor(new StringWriter(), content) {
        @Override
        public Object visitCallNode(CallNode iVisited) {
          if ("share_folder".equals(iVisited.getName())) {
            final Node args = iVisited.getArgs();
            if (args instanceof ArrayNode) {
              List<Node> nodes = args.childNodes();
              // share_folder "name", "/guest", "host" needs three arguments; index 0 is a label
              // and is skipped.
              if (nodes.size() >= 3) {
                final Node first = nodes.get(1);
                final Node second = nodes.get(2);
                if (first instanceof StrNode && second instanceof StrNode) {
                  // share_folder takes the guest path before the host path
                  StrNode guest = (StrNode)first;
                  StrNode host = (StrNode)second;
                  addMapping(mappings, host.getValue(), guest.getValue());
                }
              }
            }
          }
          else if ("synced_folder".equals(iVisited.getName())) {
            final Node args = iVisited.getArgs();
            if (args instanceof ArrayNode) {
              List<Node> nodes = args.childNodes();
              // synced_folder "host", "/guest" puts the host first; any option arguments after the
              // first two are ignored.
              if (nodes.size() >= 2) {
                final Node first = nodes.get(0);
                final Node second = nodes.get(1);
                if (first instanceof StrNode && second instanceof StrNode) {
                  StrNode host = (StrNode)first;
                  StrNode guest = (StrNode)second;
                  addMapping(mappings, host.getValue(), guest.getValue());
                }
              }
            }
          }
          else {
            super.visitCallNode(iVisited);
          }
          return null;
        }
      });
    }
    catch (Throwable e) {
      LOG.error("Error parsing vagrant file", e, content);
    }
    return mappings;
  }

  /**
   * Makes the host side absolute. "." becomes the Vagrantfile's folder as is. Any other relative
   * path is joined to that folder and canonicalized, so "../src" beside /home/p/Vagrantfile
   * becomes /home/src.
   */
  private void addMapping(PathMappingSettings mappings, String hostValue, String guestValue) {
    if (".".equals(hostValue)) {
      hostValue = myFile.getParent();
    } else {
      File hostFile = new File(hostValue).isAbsolute()? new File(hostValue) : new File(myFile.getParent(), hostValue);
      try {
        hostValue = hostFile.getCanonicalPath();
      } catch (IOException e) {
        // If canonicalizing fails, the absolute form is kept so the mapping is still added.
        hostValue = hostFile.getAbsolutePath();
        LOG.error("Exception getting canonical path for the vagrant mapping:"+hostValue, e);
      }
    }
    mappings.addMapping(hostValue, guestValue);
  }

  @Nullable
  public static VagrantFileConfig findInFolder(String folder) {
    File vagrantfile = new File(folder, VAGRANTFILE);
    // Only an existing regular file counts; a directory named Vagrantfile gives null.
    if (vagrantfile.exists() && vagrantfile.isFile()) {
      try {
        return new VagrantFileConfig(vagrantfile);
      }
      catch (Exception e) {
        LOG.error(e);
        return null;
      }
    }
    return null;
  }
}
