/*
 * Emits the service provider's identification elements for an RPS record into doc and, as
 * deep-imported copies, into otherDoc. The municipal registration is reformatted using the
 * municipality code of the issuer found by the provider's CNPJ in value[0], looked up through the
 * DAO factory and formatted by Util. Series, area code and phone fall back to fixed placeholders
 * when blank, while registration and company name are left as empty elements.
 */
package com.evbenix.nfse.ub.typefactory.documento.types.rps;

import com.evbenix.nfse.util.Util;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.model.Emitente;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Tipo java para a identificacao do prestador.
 *
 */
public class TcIdentificacaoPrestador implements DependentType {

    private final static Logger LOGGER = Logger.getLogger(TcIdentificacaoPrestador.class);

    public Node[] genNodes(Node parent, Node otherParent, Document doc, Document otherDoc, String... value) {

        final Element inscricaoMunicipal = doc.createElement("InscricaoMunicipalPrestador");
        if ( value.length > 1 && value[1] != null && !value[1].equals("")) {
            // value[0] is read only inside this branch, after value.length > 1 has been checked.
            String inscricao = value[1];
            String cnpjPrestador = null;
            if(value[0] != null && !value[0].isEmpty()){
                cnpjPrestador = value[0];
            }

            if(cnpjPrestador != null){
                // The DAO is fetched from the factory on each call, and the lookup runs only when
                // both the registration and the CNPJ are present.
                final EmitenteDAO emitenteDAO = AbstractDAOFactory.getFactory().getEmitenteDAO();
                Emitente emitente = null;
                try {
                    // Long.parseLong rejects a CNPJ containing dots or slashes by throwing, which
                    // is caught below.
                    emitente = emitenteDAO.getEmitenteByCNPJ(Long.parseLong(cnpjPrestador));
                    if(emitente == null)
                        LOGGER.error("Emitente não localizado: " + cnpjPrestador);

                    final Integer codigoMunicipio = emitente.getCodigoMunicipio();
                    inscricao = Util.retornarInscricaoMunicipalFormatada(codigoMunicipio, inscricao);
                } catch (Exception e) {
                    // Any failure in parsing, lookup or formatting is logged, and the registration
                    // keeps the raw value[1].
                    LOGGER.error(e);
                }
                //TODO: realizar consulta ao endereco do prestador.
            }

            inscricaoMunicipal.setTextContent(inscricao);
        }
        parent.appendChild(inscricaoMunicipal);
        otherParent.appendChild(otherDoc.importNode(inscricaoMunicipal, true));

        final Element serieRPS = doc.createElement("SeriePrestacao");
        if ( value.length > 2 && value[2] != null && !value[2].equals("")) {
            serieRPS.setTextContent(value[2]);
        } else {
            // A blank or missing series defaults to "99"; the DDD and phone below default to "00"
            // and "00000000" in the same way.
            serieRPS.setTextContent("99");
        }
        parent.appendChild(serieRPS);
        otherParent.appendChild(otherDoc.importNode(serieRPS, true));

        final Element razaoSocialPrestador = doc.createElement("RazaoSocialPrestador");
        if ( value.length > 3 && value[3] != null && !value[3].equals("")) {
            razaoSocialPrestador.setTextContent(value[3]);
        }
        parent.appendChild(razaoSocialPrestador);
        otherParent.appendChild(otherDoc.importNode(razaoSocialPrestador, true));

        final Element dddPrestador = doc.createElement("DDDPrestador");
        if ( value.length > 4 && value[4] != null && !value[4].equals("")) {
            dddPrestador.setTextContent(value[4]);
        }else{
            dddPrestador.setTextContent("00");
        }

        parent.appendChild(dddPrestador);
        otherParent.appendChild(otherDoc.importNode(dddPrestador, true));

        final Element telefonePrestador = doc.createElement("TelefonePrestador");
        if ( value.length > 5 && value[5] != null && !value[5].equals("")) {
            telefonePrestador.setTextContent(value[5]);
        }else{
            telefonePrestador.setTextContent("00000000");
        }
        parent.appendChild(telefonePrestador);
        otherParent.appendChild(otherDoc.importNode(telefonePrestador, true));

        return new Node[] { parent, otherParent };
    }

    public boolean isChildOf(Node parent) {
        return "RPS".equals(parent.getNodeName());
    }

}
