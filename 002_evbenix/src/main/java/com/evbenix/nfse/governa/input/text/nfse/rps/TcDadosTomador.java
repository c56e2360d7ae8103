/*
 * Copies identification fields from a flat value array into elements under both the main and
 * extended parents. It reads indices 0, 5, 2, 8, 9 and 3, in that order, and never reads indices
 * 1, 4, 6 or 7. The value at index 3 is passed through StringUtil.innerConvert before it is
 * written.
 */
package com.evbenix.nfse.governa.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.util.XMLUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class TcDadosTomador implements DependentType {

    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
        // internValue is the caller's own array, not a copy, so the converted entry stored at
        // index 3 is still there for the caller afterwards.
        String[] internValue = values;
        XMLUtil.validateAndSetElementValue(document.createElement("tsNumDocTmd"), 0, parent, extendedParent, true, true, internValue);
        XMLUtil.validateAndSetElementValue (document.createElement("tsInsEstTmd"), 5, parent, extendedParent, false, true, internValue);
        XMLUtil.validateAndSetElementValue (document.createElement("tsInsMunTmd"), 2, parent, extendedParent, false, true, internValue);
        XMLUtil.validateAndSetElementValue (document.createElement("TomadorEstrangeiro"), 8, parent, extendedParent, false, true, internValue);
        XMLUtil.validateAndSetElementValue (document.createElement("TomadorNaoIdentificado"), 9, parent, extendedParent, false, true, internValue);
        // This direct access needs at least four entries; a shorter array makes it throw
        // ArrayIndexOutOfBoundsException.
        internValue[3] = StringUtil.innerConvert(internValue[3], true);
        // Only this call and the tsNumDocTmd call pass true as the first flag; the other four pass
        // false.
        XMLUtil.validateAndSetElementValue(document.createElement("tsNomTmd"), 3, parent, extendedParent, true, true, internValue);
        return new Node[] {parent, extendedParent};
    }

    public boolean isChildOf(Node node) {
        return "TcInfRps".equals(node.getNodeName());
    }
}
