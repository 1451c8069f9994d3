/*
 * Represents one XML element: its name, a parent link, attributes by name, children grouped by
 * element name in document order, and accumulated text. get, getText and getAll walk dotted paths.
 * Each segment but the last selects the first child of that name. The last segment names an
 * attribute for get, a child whose text is returned for getText, or all children of that name for
 * getAll. A missing step gives the fallback or an empty list.
 */
package org.obvozo.xml;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

    public class XMLNode {

        private String name;
        private XMLNode parent;
        private Map<String, String> attributes;
        private Map<String, List<XMLNode>> children;
        private String text = "";


        public XMLNode(String name, XMLNode parent) {
            this.name = name;
            this.parent = parent;
            this.attributes = new HashMap<String, String>();
            this.children = new HashMap<String, List<XMLNode>>();
        }

        public String getName() {
            return this.name;
        }

        public XMLNode getParent() {
            return this.parent;
        }

        public void addAttribute(String name, String value) {
            this.attributes.put(name, value);
        }

        public void addChild(String name, XMLNode child) {
            // The list is created on the first child of a given name. Later children join it,
            // keeping document order.
            List<XMLNode> nodes = this.children.get(name);
            if (nodes == null) {
                nodes = new LinkedList<XMLNode>();
            }
            nodes.add(child);
            this.children.put(name, nodes);
        }

        public void setText(String text) {
            // Text is appended, not replaced, because the parser can deliver an element's text in
            // several pieces. It starts as "".
            this.text += text;
        }

        public String get(String path, String fallback) {
            if (path.contains(".")) {
                // The limit of 2 keeps the rest of the path whole: "results.title.en" splits into
                // "results" and "title.en".
                String[] split = path.split("\\.", 2);
                List<XMLNode> ch = this.children.get(split[0]);
                if (ch == null) {
                    return fallback;
                }
                // Only the first child with this name is followed, so later siblings of the same
                // name cannot be reached by path.
                return ch.get(0).get(split[1], fallback);
            } else {
                if (this.attributes.get(path) == null) {
                    return fallback;
                }
                return this.attributes.get(path);
            }
        }

        public String getText(String path, String fallback) {
            if (path.contains(".")) {
                // For example, getText("results.title.en") on the root goes to the first
                // <results>, then its first <title>, then returns the text of the first <en> under
                // it.
                String[] split = path.split("\\.", 2);
                List<XMLNode> ch = this.children.get(split[0]);
                if (ch == null) {
                    return fallback;
                }
                return ch.get(0).getText(split[1], fallback);
            } else {
                // If the child exists but has no character data, "" is returned rather than the
                // fallback.
                if (!children.containsKey(path)) {
                    return fallback;
                }
                List<XMLNode> ch = this.children.get(path);
                return ch.get(0).text;
            }
        }

        public List<XMLNode> getAll(String path) {
            if(path.contains(".")) {
                String[] split = path.split("\\.", 2);
                List<XMLNode> ch = this.children.get(split[0]);
                if(ch == null) {
                    return new LinkedList<XMLNode>();
                }
                return ch.get(0).getAll(split[1]);
            } else {
                if(!children.containsKey(path)) {
                    return new LinkedList<XMLNode>();
                }
                // The node's own list is returned, so changes made by the caller alter the tree.
                return children.get(path);
            }
        }

    }
