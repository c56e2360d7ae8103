/*
 * Builds DOM request documents for the Agili NFS-e service. getDocument creates a document whose
 * root element is the operation name in the given namespace, then appends the provider block built
 * by incluirPrestador. getConsultarNfseRps and getConsultaLoteRps each add their own element to
 * that root. The children are made with createElement, so unlike the root they carry no namespace.
 * Every builder returns null when the parser cannot be configured.
 */
package com.evbenix.nfse.agili.webservices.util;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MessageTemplates {

    private static final Logger LOGGER = Logger.getLogger(MessageTemplates.class);

    /**
     * Returns only the root and the provider block, or null under the same failure as getDocument.
     */
    public static Document getMensagem(String xmlns, String operation, IdentificacaoPrestador prestador) {
        return getDocument(xmlns, operation, prestador);
    }

    /**
     * Consulta a NFS-e por RPS.
     */
    public static Document getConsultarNfseRps(String xmlns, String operation, IdentificacaoPrestador prestador,
            IdentificacaoRps rps) {
        Document xml = getDocument(xmlns, operation, prestador);

        // Null here means parser configuration failed, and that null is returned unchanged.
        if (xml != null) {
            Element identificacaoRps = xml.createElement("IdentificacaoRps");

            Element numero = xml.createElement("Numero");
            numero.setTextContent(rps.getNumero());
            identificacaoRps.appendChild(numero);

            Element serie = xml.createElement("Serie");
            serie.setTextContent(rps.getSerie());
            identificacaoRps.appendChild(serie);

            Element tipo = xml.createElement("Tipo");
            tipo.setTextContent(rps.getTipo());
            identificacaoRps.appendChild(tipo);

            // Inserting before the first child puts IdentificacaoRps ahead of
            // IdentificacaoPrestador; without a provider the reference child is null, and
            // insertBefore then appends.
            xml.getDocumentElement().insertBefore(identificacaoRps, xml.getDocumentElement().getFirstChild());
        }
        return xml;
    }

    /**
     * Consulta situação lote RPS.
     */
    public static Document getConsultaLoteRps(String xmlns, String operation, IdentificacaoPrestador prestador, String protocolo) {
        Document xml = getDocument(xmlns, operation, prestador);

        if (xml != null) {
            Element elProtocolo = xml.createElement("Protocolo");
            elProtocolo.setTextContent(protocolo);
            // Protocolo is placed after the provider block.
            xml.getDocumentElement().appendChild(elProtocolo);
        }
        return xml;
    }

    private static Document getDocument(String xmlns, String operation, IdentificacaoPrestador prestador) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();

            DOMImplementation dom = builder.getDOMImplementation();
            Document xml = dom.createDocument(xmlns, operation, null);

            // With a null provider, the root element is left empty.
            if (prestador != null) {
                incluirPrestador(xml, xml.getDocumentElement(), prestador);
            }
            return xml;

        } catch (ParserConfigurationException e) {
            // The failure is logged only at debug level, and the method falls through to return
            // null.
            LOGGER.debug(e.getMessage());
        }
        return null;
    }

    public static void incluirPrestador(Document xml, Element pai, IdentificacaoPrestador prestador) {
        Element identificacaoPrestador = xml.createElement("IdentificacaoPrestador");

        Element chaveDigital = xml.createElement("ChaveDigital");
        chaveDigital.setTextContent(prestador.getChave());
        identificacaoPrestador.appendChild(chaveDigital);

        Element cpfCnpj = xml.createElement("CpfCnpj");
        Element cpfOuCnpj = null;
        // The flag picks the Cpf or Cnpj element name and also the padding width of 11 or 14
        // digits used by getId(true).
        if (prestador.isCpf()) {
            cpfOuCnpj = xml.createElement("Cpf");
        } else {
            cpfOuCnpj = xml.createElement("Cnpj");
        }
        cpfOuCnpj.setTextContent(prestador.getId(true));
        cpfCnpj.appendChild(cpfOuCnpj);
        identificacaoPrestador.appendChild(cpfCnpj);

        Element inscricaoMunicipal = xml.createElement("InscricaoMunicipal");
        inscricaoMunicipal.setTextContent(prestador.getInscricao());
        identificacaoPrestador.appendChild(inscricaoMunicipal);

        // The block's children always appear in the order ChaveDigital, CpfCnpj,
        // InscricaoMunicipal.
        pai.appendChild(identificacaoPrestador);
    }

}
