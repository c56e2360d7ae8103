/*
 * Builds one parent element whose children are named by the types array, each holding the matching
 * argument, and orders those children by a separate position list. genNodes creates the element in
 * the input document and returns it with a deep copy imported into the output document. export
 * passes the same child names to ExportTypeImpl.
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

import unnamed.StringDecoder;

public abstract class ArrayAbstractTypeImpl implements ExportType, AbstractType {

	private final String exportName;
	
	private String[] types;
	
	private String[] positionOrder;
	
	private final String rootName;
	
	public ArrayAbstractTypeImpl(String exportName, String root, String[] positionOrder, String ... types){
		assert(positionOrder != null);
		assert(types != null);
		
		// Every type name must appear in positionOrder. This check runs only with assertions
		// enabled, and the setters skip it.
		assert(positionOrder.length == types.length);

		this.types = types;
		this.positionOrder = positionOrder;
		this.rootName = root;
		this.exportName = exportName;
	}
	
	public ArrayAbstractTypeImpl(String exportName, String root, String ... args){
		this(exportName, root, args, args);
	}
	
	public void setTypes(String[] types) {
		this.types = types;
	}
	
	public int getPosition(String string){
		for(int x = 0; x < positionOrder.length; x++){
			if (string.equals(positionOrder[x])){
				return x;
			}
		}
		throw new IllegalArgumentException(StringDecoder.decode(""));
	}
	
	public void setPositionOrder(String[] positionOrder) {
		this.positionOrder = positionOrder;
	}
	
	@Override
	public Node[] genNodes(Document inputDocument, Document document, String... args) {
		Element el = inputDocument.createElement(this.rootName);
		// The slots start as null so set() can place a child at any position. For example, types
		// {a,b}, positionOrder {b,a} and args {1,2} give b=2 first, then a=1.
		List<Node> nodeList = new ArrayList<Node>(Arrays.asList(new Node[this.types.length]));
		for(int x = 0; x < this.types.length; x++){
			String child = this.types[x];
			
			// A missing or null argument skips that child, but an empty string still yields an
			// empty element.
			String value = args.length <= x ? null : args[x];
		    if(value != null){
		       Element childElement = inputDocument.createElement(child);
		       childElement.setTextContent(value);
		       nodeList.set(this.getPosition(child), childElement);
		    }
		}
		
		for(int x = 0; x < this.types.length; x++){
			Node n = nodeList.get(x);
			if(n != null){
				el.appendChild(n);
			}
		}
		
		// With NFSe active and no children, both results are null instead of an empty element.
		if (Produto.NFSe.equals(Produto.getActiveProduct())
				&& !el.hasChildNodes()) {
			return new Node[] { null, null };
		}
		
		return new Node[]{el, document.importNode(el, true)};
	}
	
	@Override
	public void export(Node node, StringBuilder builder) {
		ExportTypeImpl.exportTo(this.exportName, node, builder, types);
	}
}
