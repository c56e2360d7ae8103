/*
 * Converts the emission date at index 0 into dtEmissaoRPS as yyyyMMdd and the competence date at
 * index 1 into competencia as yyyyMM. Each goes to the main parent, with an imported copy under
 * the extended parent. Dates are read in yyyy-MM-dd form. A value that fails to parse is logged
 * and written as an element with empty text, and processing continues.
 */
package com.evbenix.nfse.consist.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDataEmissaoCompetencia implements DependentType
{
    private final static Logger LOGGER = Logger.getLogger(TcDataEmissaoCompetencia.class);

    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values)
    {
        if(values != null && values.length > 0)
        {
            if(values[0] != null && !values[0].trim().isEmpty())
            {
                Element dataEmissao = document.createElement("dtEmissaoRPS");
                SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat out = new SimpleDateFormat("yyyyMMdd");
                String data = "";

                try
                {
                    // Replacing T with a space lets a value like yyyy-MM-ddThh:mm:ss parse.
                    // SimpleDateFormat.parse reads the date at the start and ignores the trailing
                    // text.
                    data = out.format(in.parse(values[0].replaceAll("T", " ")));
                }
                catch(ParseException e)
                {
                    LOGGER.error("Erro ao converter data de emissão", e);
                }

                dataEmissao.setTextContent(data);
                parent.appendChild(dataEmissao);
                extendedParent.appendChild(extendedDocument.importNode(dataEmissao, true));
            }
        }

        if(values != null && values.length > 1)
        {
            if(values[1] != null && !values[1].trim().isEmpty())
            {
                Element competencia = document.createElement("competencia");
                SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat out = new SimpleDateFormat("yyyyMM");
                String data = "";

                try
                {
                    // The conversion is the same as above but with month precision, so only the
                    // year and month of the competence date are kept.
                    data = out.format(in.parse(values[1].replaceAll("T", " ")));
                }
                catch(ParseException e)
                {
                    LOGGER.error("Erro ao converter data de emissão", e);
                }

                competencia.setTextContent(data);
                parent.appendChild(competencia);
                extendedParent.appendChild(extendedDocument.importNode(competencia, true));
            }
        }

        return new Node[]{parent, extendedParent};

    }

    public boolean isChildOf(Node node)
    {
        return "aRPSInfo".equals(node.getNodeName());
    }
}
