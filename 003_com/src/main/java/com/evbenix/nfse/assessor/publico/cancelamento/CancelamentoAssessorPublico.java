package com.evbenix.nfse.assessor.publico.cancelamento;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.sql.SQLException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Implementação do DocumentRecord de cancelemento : CANCELAMENTO
 */
public final class CancelamentoAssessorPublico implements AbstractType, DocumentRecord {
    // Logger
    private static final Logger LOGGER = Logger.getLogger(CancelamentoAssessorPublico.class);

    public Node[] genNodes(Document docBase, Document docSaida,
                           String... campos){
        // Field order follows the CANCELAMENTO line built by geraDocumentoCancelamento: 0 is the
        // CNPJ, 1 the NFSe key and 2 the sequence. Only indices 0 to 2 are read, but at least 4
        // fields are required.
        if (campos.length < 4){
            throw new IllegalArgumentException("Registro de cancelamento por quantidade de campos invalida");
        }

        String cnpj = campos[0];
        // Left-pads the CNPJ with zeros to 14 digits, e.g. "1234" becomes "00000000001234". Input
        // longer than 14 characters makes substring throw.
        cnpj = "00000000000000".substring(0, 14-cnpj.length()) + cnpj;

        String inscricao = null;
        Document nodeNFSe = null;
        try {
            // A CNPJ with non-digit characters ends up in the NumberFormatException handler, which
            // only logs.
            Long cnpjPrestador = Long.parseLong(cnpj);

            Emitente emitente = ((DAOFactory)AbstractNFSeDAOFactory.getFactory()).getEmitenteDAO()
                    .getEmitenteByCNPJ(cnpjPrestador);

            IDocumento documento = AbstractDAOFactory.getFactory().getDocumentoDAO()
                    .getDocumento(campos[1], emitente);

            ByteArrayInputStream dadosDocumento = new ByteArrayInputStream(documento.getDadosRetorno());

            nodeNFSe = DocumentBuilderFactory.newInstance()
                    .newDocumentBuilder()
                    .parse(dadosDocumento);

            // When no emitente is found, inscricao stays null, so INSCRICAO below is written with
            // no text.
            if(emitente != null){
                inscricao = emitente.getInscricaoEstadual();
            } else {
                LOGGER.error("Emitente nao encontrado para: " + campos[0]);
            }
        } catch (NumberFormatException e){
            LOGGER.error("CNPJ invalido para cancelamento: " + campos[0]);
        } catch (SQLException e) {
            LOGGER.error(e.getMessage(), e);
        } catch (SAXException e) {
            LOGGER.error(e.getMessage(), e);
        } catch (IOException e) {
            LOGGER.error(e.getMessage(), e);
        } catch (ParserConfigurationException e) {
            LOGGER.error(e.getMessage(), e);
        }

        if (nodeNFSe == null) {
            throw new IllegalArgumentException("Documento de cancelamento nao obtido para: " + campos[0]);
        }

        // The elements are built in docBase and then deep-copied into docSaida.
        Element nfse = docBase.createElement("NFSE");

        Element identificacao = docBase.createElement("IDENTIFICACAO");
        nfse.appendChild(identificacao);

        Element inscricaoItem = docBase.createElement("INSCRICAO");
        inscricaoItem.setTextContent(inscricao);
        identificacao.appendChild(inscricaoItem);

        Node lote = nodeNFSe.getElementsByTagName("LOTE").item(0);
        Element loteItem = docBase.createElement("LOTE");
        loteItem.setTextContent(lote.getTextContent());
        identificacao.appendChild(loteItem);

        Element sequenciaItem = docBase.createElement("SEQUENCIA");
        sequenciaItem.setTextContent(campos[2]);
        identificacao.appendChild(sequenciaItem);

        // The copy is taken before CHAVE is added, so only the docSaida node carries CHAVE; nfse
        // in docBase never has it.
        Node nfseSaida = docSaida.importNode(nfse, true);
        Element value = docSaida.createElement("CHAVE");
        value.setTextContent(campos[1]);
        // The first child is IDENTIFICACAO, so CHAVE follows INSCRICAO, LOTE and SEQUENCIA.
        nfseSaida.getFirstChild().appendChild(value);

        return new Node[]{nfse, nfseSaida};
    }

    /**
     * Accepts any parent node.
     */
    public boolean isChildOf(Node parent){
        return true;
    }
}
