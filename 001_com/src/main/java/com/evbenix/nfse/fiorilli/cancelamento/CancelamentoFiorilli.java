/*
 * Builds the ABRASF-style CancelarNfseEnvio request for one cancellation record. It looks up the
 * emitter by the record's CNPJ and the stored NFSe by its key, then fills IdentificacaoNfse from
 * the record fields, that emitter and the NFSe's own XML. A failed lookup is only logged, so the
 * request is still built with whatever data was found. The same tree is returned twice: once in
 * the main document and once as a deep copy imported into the extended document.
 */
package com.evbenix.nfse.fiorilli.cancelamento;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.util.StringUtil;

import java.sql.SQLException;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class CancelamentoFiorilli implements AbstractType, DocumentRecord {
    
    private static final Logger LOGGER = Logger.getLogger(CancelamentoFiorilli.class);
    /**
     * Gera a subarvore de nos do pedido de cancelamento para um registro
     */
    public Node[] genNodes(Document document, Document extendedDocument,
            String... values) {
        // At least 4 fields are required, but only values[0] (CNPJ), values[1] (NFSe key) and
        // values[2] (NFSe number) are read here. In the line built by
        // CancelamentoNFSeFiorilliTypeFactory.geraDocumentoCancelamento, these fields come in that
        // order after the record type.
        if (values.length < 4) {
            throw new IllegalArgumentException("Registro de cancelamento por quantidade de campos invalida");
        }
        String cnpj = values[0];
        // Left-pads the CNPJ with zeros to 14 digits, so "123" becomes "00000000000123". A value
        // longer than 14 characters makes substring throw.
        cnpj = ("00000000000000").substring(0, 14 - cnpj.length()) + cnpj;
        String im = null;
        Integer codmun = null;
        NFSe nfse = null;
        // A non-numeric CNPJ or an SQL error is only logged. im, codmun and nfse then stay null,
        // and the optional elements below are left out or left empty.
        try {
            Long cnpjL = Long.parseLong(cnpj);
            DAOFactory<NFSe> factory = (DAOFactory) AbstractNFSeDAOFactory.getFactory();
            Emitente emitente = factory.getEmitenteDAO().getEmitenteByCNPJ(cnpjL);
            if (emitente != null) {
                im = emitente.getInscricaoEstadual();
                codmun = emitente.getCodigoMunicipio();
            }else{
                LOGGER.error("Emitente nao encontrado para: " + values[0]);
            }
            // This lookup runs even when no emitter was found, in which case a null emitter is
            // passed.
            nfse = AbstractNFSeDAOFactory.getFactory().getDocumentoDAO().getDocumento(values[1], emitente);
        } catch (NumberFormatException e) {
            LOGGER.error("CNPJ invalido para cancelamento: " + values[0]);
        } catch (SQLException e) {
            LOGGER.error(e.getMessage(), e);
        }
        Element cancelarNfseEnvio = document.createElement("CancelarNfseEnvio");
        cancelarNfseEnvio.setAttribute("xmlns", "http://www.abrasf.org.br/nfse.xsd");

        Element pedido = document.createElement("Pedido");
        cancelarNfseEnvio.appendChild(pedido);

        Element infPedidoCancelamento = document.createElement("InfPedidoCancelamento");
        // The Id attribute carries the NFSe key. CancelamentoNFSeFiorilliTypeFactory.getChave and
        // getDocumento read it back from here.
        infPedidoCancelamento.setAttribute("Id", values[1]);
        pedido.appendChild(infPedidoCancelamento);

        Element itentificacao = document.createElement("IdentificacaoNfse");
        infPedidoCancelamento.appendChild(itentificacao);
        // Only a null number leaves out Numero. An empty string still produces an empty Numero
        // element.
        if (values[2] != null) {
            Element numero = document.createElement("Numero");
            numero.setTextContent(values[2]);
            itentificacao.appendChild(numero);
        }
        Element cpfCnpj = document.createElement("CpfCnpj");
        Element eCNPJ = document.createElement("Cnpj");
        // cnpj is already 14 characters at this point, so this second padding adds no zeros.
        String dados = cnpj;
        eCNPJ.setTextContent(("00000000000000")
                .substring(0, 14 - dados.length()) + dados);
        cpfCnpj.appendChild(eCNPJ);
        itentificacao.appendChild(cpfCnpj);

        Element inscricaoMunicipal = document.createElement("InscricaoMunicipal");
        // The value comes from the emitter's getInscricaoEstadual(). The element is left out when
        // no emitter was found.
        if (im != null) {
            inscricaoMunicipal.setTextContent(String.valueOf(im));
            itentificacao.appendChild(inscricaoMunicipal);
        }

        // CodigoMunicipio is always appended, even when no value is found below and it stays
        // empty.
        Element codigoMunicipio = document.createElement("CodigoMunicipio");
        itentificacao.appendChild(codigoMunicipio);
        
        // Precedence: first Servico/CodigoMunicipio in the stored NFSe XML, then the emitter's
        // municipality code. If the XML fails to parse into a document, or XPath throws, the
        // element stays empty even when codmun is known.
        if(nfse != null){
            try {
                Document doc = StringUtil.StringToXmlDocument(new String(nfse.getXmlDadosNFSe()));
                if(doc != null) {
                    Node nodeCodigoMunicipio = XPathAPI.selectSingleNode(doc, "*//Servico/CodigoMunicipio");
                    if (nodeCodigoMunicipio != null) {
                        codigoMunicipio.setTextContent(nodeCodigoMunicipio.getTextContent());
                    } else if (codmun != null) {
                        codigoMunicipio.setTextContent(String.valueOf(codmun));
                    }
                }
            } catch (TransformerException ex) {
                LOGGER.error("Erro ao recuperar o codigo do municipio de prestação do xml padrão IssIntel.",ex);
            }
        }else if(codmun != null){
            codigoMunicipio.setTextContent(String.valueOf(codmun));
        }
        
        Element codigoCancelamento = document.createElement("CodigoCancelamento");
        // Always the fixed code "2". This matches the "|2|" that geraDocumentoCancelamento writes
        // into the text record.
        codigoCancelamento.setTextContent("2");
        infPedidoCancelamento.appendChild(codigoCancelamento);

        return new Node[]{cancelarNfseEnvio, extendedDocument.importNode(cancelarNfseEnvio, true)};
    }

    /**
     * Returns true for every node, so any parent is accepted.
     */
    public boolean isChildOf(Node node) {
        return true;
    }

}
