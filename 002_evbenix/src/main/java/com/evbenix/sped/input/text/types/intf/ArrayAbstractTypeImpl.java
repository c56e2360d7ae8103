/*
 * Builds one element named nodeName with one child per field type, filled from positional values
 * but appended in the order given by positionOrder. Nodes of this kind are exported as a record
 * through ExportTypeImpl, using the type names. The single-argument constructor uses the same
 * array for both order and types, so the children keep the input order.
 */
package com.evbenix.sped.input.text.types.intf;

import com.evbenix.sped.input.text.ExportTypeImpl;
import com.evbenix.sped.model.Produto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public abstract class ArrayAbstractTypeImpl implements AbstractType, ExportType{

	private final String nodeName;
	private final String recordName;
	private String[] positionOrder;
	private String[] types;
	
	public ArrayAbstractTypeImpl(String recordName, String nodeName, String ... types) {
		this(recordName, nodeName, types, types);
	}
	
	public ArrayAbstractTypeImpl(String recordName, String nodeName, String[] positionOrder, String ... types) {
		assert positionOrder != null;
		assert types != null;
		assert positionOrder.length == types.length;
		this.types = types;
		this.positionOrder = positionOrder;
		this.nodeName = nodeName;
		this.recordName = recordName;
	}
	
	@Override
	public Node[] genNodes(Document document, Document extendedDocument, String ... values) {
		Element node = document.createElement(this.nodeName);
		
		// Slots indexed by output position; a null slot marks a field without a value and is
		// skipped when appending.
		Node[] children = new Node[this.types.length];
		List<Node> createdNodes = new ArrayList<Node>(Arrays.asList(children));
		for (int i = 0 ; i < this.types.length ; i++) {
			String typeName = this.types[i];
			String value = values.length <= i ? null : values[i];
			if (value != null) {
				Node newNode = document.createElement(typeName);
				newNode.setTextContent(value);
				
				// The value at input index i goes to the slot of its name in positionOrder; e.g.
				// types {a,b}, order {b,a}, values {1,2} put b=2 first and then a=1.
				createdNodes.set(this.getPosition(typeName), newNode);
			}
		}

		for (int i = 0 ; i < this.types.length ; i++) {
			Node createdNode = createdNodes.get(i);
			if (createdNode != null) {
				node.appendChild(createdNode);
			}
		}
		
		// For the NFSe product, an element with no children yields two nulls instead of an empty
		// element.
		if(Produto.NFSe.equals(Produto.getActiveProduct()) && !node.hasChildNodes()) {
			return new Node[] {null, null};
		}
		
		return new Node[] {node, extendedDocument.importNode(node, true)};
	}
	
	public int getPosition(String fieldName) {
		for (int i = 0 ; i < this.positionOrder.length ; i++) {
			if (fieldName.equals(this.positionOrder[i])) {
				return i;
			}
		}
		
		throw new IllegalArgumentException("Invalid field name");
	}
	
	@Override
	public void export(Node node, StringBuilder sb) {
		ExportTypeImpl.exportTo(this.recordName, node, sb, types);
	}
	
	public void setPositionOrder(String[] order) {
		this.positionOrder = order;
	}
	
	public void setTypes(String[] types) {
		this.types = types;
		
	}

}
