/*
 * Creates the NFS-e element in file and its deep copy in fileData, returned as an unattached pair.
 * isChildOf accepts any node, so no parent name restricts it.
 */
package com.evbenix.nfse.infisc.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcNfse implements AbstractType,DocumentRecord {

	@Override
	public Node[] genNodes(Document file, Document fileData, String... data) {
		Element elNfse = file.createElement("NFS-e");
		return new Node[]{elNfse,fileData.importNode(elNfse,true)};
	}

	public boolean isChildOf(Node node) {
		return true;
	}

}
