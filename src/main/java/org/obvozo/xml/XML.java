/*
 * Parses an XML file with a StAX stream reader into a tree of XMLNode objects rooted at this node,
 * which is named "root". The variable finger tracks the element currently open. A start event
 * creates a child under finger and moves into it, an end event moves back to the parent, and
 * character events add to finger's text. Read or parse errors are logged, and the tree keeps
 * whatever was built before the failure.
 */
package org.obvozo.xml;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class XML extends XMLNode{

    public XML(String filename) {
        super("root", null);
        // The document element becomes a child of this root, so path lookups begin with the
        // document element's name.
        XMLNode finger = this;
        try {

            XMLInputFactory inputF = XMLInputFactory.newInstance();
            // do not resolve external entities
            inputF.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
            BufferedReader dataFile = new BufferedReader(new FileReader(filename));

            XMLStreamReader reader = inputF.createXMLStreamReader(dataFile);
            while(reader.hasNext()) {

                // The current event is handled before reader.next() advances. This way the event
                // the reader is already on is not skipped.
                switch(reader.getEventType()) {
                    case XMLStreamConstants.START_ELEMENT:
                        XMLNode node = new XMLNode(reader.getLocalName(), finger);
                        finger.addChild(reader.getLocalName(), node);
                        finger = node;
                        // Attributes are stored by local name without prefix, so two attributes
                        // with the same local name overwrite each other.
                        for(int i = 0; i < reader.getAttributeCount(); i++) {
                            finger.addAttribute(reader.getAttributeLocalName(i), reader.getAttributeValue(i));
                        }
                        break;
                    case XMLStreamConstants.END_ELEMENT:
                        finger = finger.getParent();
                        break;
                    // Whitespace between elements also arrives as character events. It is appended
                    // to the enclosing element's text, as is text split over several events.
                    case XMLStreamConstants.CHARACTERS:
                        finger.setText(reader.getText());
                        break;
                }
                reader.next();
            }
            reader.close();
            dataFile.close();
        } catch (IOException ex) {
            Logger.getLogger(XML.class.getName()).log(Level.SEVERE, null, ex);
        } catch (XMLStreamException ex) {
            Logger.getLogger(XML.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
