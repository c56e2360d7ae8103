/*
 * Builds one XML record element from positional strings: values[0] and values[1] fill two fixed
 * child fields, and at most one of values[2], values[3] or the optional values[4] adds a third
 * child. genNodes returns that element plus a deep copy imported into importDoc, and isChildOf
 * tells whether a parent node carries the decoded parent name.
 */
package com.evbenix.conscad.types;

import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import unnamed.StringDecoder;

public class InfCons implements DocumentRecord, AbstractType {

   @Override
   public Node[] genNodes(Document doc, Document importDoc, String... values) {
      Element root = doc.createElement(StringDecoder.decode(""));
      Element firstField = doc.createElement(StringDecoder.decode(""));
      Element secondField = doc.createElement(StringDecoder.decode(""));
      Element firstOptionElement = doc.createElement(StringDecoder.decode(""));
      Element secondOptionElement = doc.createElement(StringDecoder.decode(""));
      Element thirdOptionElement = doc.createElement(StringDecoder.decode(""));
      // Requires at least four values, or this throws ArrayIndexOutOfBoundsException; a fifth
      // value is optional.
      String firstOption = values[2];
      String secondOption = values[3];
      String thirdOption = null;

      if (values.length > 4) {
         thirdOption = values[4];
      }

      firstField.setTextContent(values[0]);
      secondField.setTextContent(values[1]);
      root.appendChild(firstField);
      root.appendChild(secondField);
      // Only the first filled option is added
      if(firstOption != null && !firstOption.equals(StringDecoder.decode(""))){
    	  firstOptionElement.setTextContent(firstOption);
    	  root.appendChild(firstOptionElement);
      } else if(secondOption != null && !secondOption.equals(StringDecoder.decode(""))){
    	  secondOptionElement.setTextContent(secondOption);
    	  root.appendChild(secondOptionElement);
      } else if(thirdOption != null && !thirdOption.equals(StringDecoder.decode(""))){
    	  thirdOptionElement.setTextContent(thirdOption);
    	  root.appendChild(thirdOptionElement);
      }
	  
      // The first node belongs to doc; the second is a deep copy owned by importDoc.
      return new Node[]{root, importDoc.importNode(root, true)};
   }

   @Override
   public boolean isChildOf(Node parentNode){
      return parentNode.getNodeName().equals(StringDecoder.decode(""));
   }
}
