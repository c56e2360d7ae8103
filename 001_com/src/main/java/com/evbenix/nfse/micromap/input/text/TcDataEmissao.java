/*
 * Converts the issue timestamp in campos[0] from a year-first value with a T separator to
 * day/month/year with the time. It then adds the result as dataHoraEmissao under the rps node and
 * its extended counterpart.
 */
package com.evbenix.nfse.micromap.input.text;

import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

import java.text.ParseException;
import java.util.Date;

import org.apache.commons.lang3.time.FastDateFormat;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDataEmissao implements DependentType {

    private static final Logger LOGGER = Logger.getLogger(TcDataEmissao.class);
    
    public Node[] genNodes(Node no, Node noExtendido, Document doc, Document documentoExtendido, String... campos) {
        Date date = null;
        // If parsing fails, the error is only logged and formatado stays empty, so dataHoraEmissao
        // is still added, with empty text.
        String formatado = "";
        try {
            // Both formats use the default time zone, so the clock time is carried over unchanged.
            date = FastDateFormat.getInstance("yyyy-MM-dd'T'HH:mm:ss").parse(campos[0]);
            formatado = FastDateFormat.getInstance("dd/MM/yyyy HH:mm:ss").format(date);
        } catch (ParseException ex) {
            LOGGER.error("Erro ao transformar a data", ex);
        }
        
        Element elDataEmissao = TypeUtils.createElement("dataHoraEmissao", doc, formatado, true);
        TypeUtils.addElementToParent(elDataEmissao, no, noExtendido, documentoExtendido);

        return new Node[] { no, noExtendido };
    }

    public boolean isChildOf(Node node) {
        return "rps".equals(node.getNodeName());
    }

}
