/*
 * Writes eleven value fields from a flat array under both the main and extended parents. First,
 * every dot in every entry of the array is turned into a comma. Indices 12, 9, 1, 14, 2, 3, 4, 5,
 * 6, 10 and 32 are then used, in that order. Entries 14 and 32 also pass through
 * StringUtil.innerConvert.
 */
package com.evbenix.nfse.governa.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.util.XMLUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class TcValores implements DependentType {

    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
        
        String[] internalValues = values;
    
        // The loop rewrites the caller's array in place, because internalValues is the same array.
        // Null entries are skipped, and every dot in an entry is replaced, so 1.500.00 becomes
        // 1,500,00.
        for(int i = 0; i < internalValues.length; i++) {
            if (internalValues[i] != null) {
                String aux = internalValues[i];
                internalValues[i] = aux.replace(".", ",");
            }
        }
        
        XMLUtil.validateAndSetElementValue(document.createElement("tsPerAlq"), 12, parent, extendedParent, false, true, internalValues);
        XMLUtil.validateAndSetElementValue(document.createElement("tsVlrRep"), 9, parent, extendedParent, false, true, internalValues);
        XMLUtil.validateAndSetElementValue(document.createElement("tsVlrDed"), 1, parent, extendedParent, false, true, internalValues);
        // Index 14 has already had its dots replaced by the loop before innerConvert sees it. This
        // line needs at least 15 entries, or it throws ArrayIndexOutOfBoundsException.
        internalValues[14] = StringUtil.innerConvert(internalValues[14], true);
        XMLUtil.validateAndSetElementValue(document.createElement("tsVlrDsc"), 14, parent, extendedParent, false, true, internalValues);
        XMLUtil.validateAndSetElementValue(document.createElement("tsVlrPIS"), 2, parent, extendedParent, false, true, internalValues);
        XMLUtil.validateAndSetElementValue(document.createElement("tsVlrCOFINS"), 3, parent, extendedParent, false, true, internalValues);
        XMLUtil.validateAndSetElementValue(document.createElement("tsVlrINSS"), 4, parent, extendedParent, false, true, internalValues);
        XMLUtil.validateAndSetElementValue(document.createElement("tsVlrIR"), 5, parent, extendedParent, false, true, internalValues);
        XMLUtil.validateAndSetElementValue(document.createElement("tsVlrCSLL"), 6, parent, extendedParent, false, true, internalValues);
        XMLUtil.validateAndSetElementValue(document.createElement("tsVlrOtrRtn"), 10, parent, extendedParent, false, true, internalValues);
        // The same holds for index 32, which needs at least 33 entries; it too went through the
        // dot replacement first.
        internalValues[32] = StringUtil.innerConvert(internalValues[32], true);
        XMLUtil.validateAndSetElementValue(document.createElement("tsDesOtrRtn"), 32, parent, extendedParent, false, true, internalValues);

        return new Node[] {parent, extendedParent};
    }

    public boolean isChildOf(Node node) {
        return "TcInfRps".equals(node.getNodeName());
    }
}
