/*
 * Converts a municipal web service reply into a small XML summary. tratar splits the reply on
 * carriage returns and hands the third field to extrairItens, which uses the Jericho HTML parser
 * to collect the content of each li element. Each item is split at its first hyphen into a code
 * and a message, and every pair becomes a nested retorno block under a reception timestamp taken
 * from the local clock.
 */
package com.evbenix.nfse.ipm.webservice;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.htmlparser.jericho.Element;
import net.htmlparser.jericho.Source;

public class RetornoIPMUtil {
    public static String tratar(String retornoIPM) {
        StringBuilder retorno = new StringBuilder();
        retorno.append("<retorno>\r\n");
        // The reply must hold at least two carriage returns, or campos[2] throws
        // ArrayIndexOutOfBoundsException.
        String[] campos = retornoIPM.split("\r");
        retorno.append("<DataRecebimento>");
        retorno.append(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()));
        retorno.append("</DataRecebimento>\r\n");
        List<String> retornos = extrairItens(campos[2]);
        for (String retornoElement : retornos) {
            retorno.append("<retorno>\r\n");
            retorno.append("<Codigo>");
            // Only the first hyphen counts, so "123 - A-B" gives code "123" and message "A-B"; an
            // item with no hyphen gives -1 and substring throws.
            int i = retornoElement.indexOf('-');
            retorno.append(retornoElement.substring(0, i).trim());
            retorno.append("</Codigo>\r\n");
            retorno.append("<Mensagem>");
            retorno.append(retornoElement.substring(i + 1).trim());
            retorno.append("</Mensagem>\r\n");
            retorno.append("</retorno>\r\n");
        }
        retorno.append("</retorno>\r\n");
        return retorno.toString();
    }

    private static List<String> extrairItens(String reason) {
        // getBytes uses the platform default charset, and Jericho decodes that stream.
        ByteArrayInputStream bais = new ByteArrayInputStream(reason.getBytes());
        List<String> mensagens = new ArrayList<>();
        Source source;
        try {
            source = new Source(bais);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        List<Element> elements = source.getAllElements();
        // getAllElements walks the whole document, so li elements nested in other li elements are
        // collected too, in document order.
        for (Element element : elements) {
            if ("li".equalsIgnoreCase(element.getName())) {
                // getContent keeps the raw inner text, including any markup inside the li.
                mensagens.add(element.getContent().toString());
            }
        }
        return mensagens;
    }
}
