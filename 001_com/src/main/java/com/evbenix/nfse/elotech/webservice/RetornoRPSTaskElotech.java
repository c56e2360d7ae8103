/*
 * Interprets lot-query responses for this provider and updates the matching NFSe records.
 * retornarStatusLote turns the numeric status code into a LoteStatus, and getMotivo uses it to
 * pick the message text. retornarStatusDocumento classifies a per-document code by its prefix.
 * getNFSeElement finds a document's CompNfse by RPS number. For authorized documents,
 * updateDocument copies the NFSe number and access key and builds the print URL from the city's
 * template before saving.
 */
package com.evbenix.nfse.elotech.webservice;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.RetornoRPSTask;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.model.Prefeitura;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.LoteStatus;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RetornoRPSTaskElotech extends RetornoRPSTask {

    private static final Logger LOGGER = Logger.getLogger(RetornoRPSTaskElotech.class);

    private static final String DATE_FORMAT_yyyyMMdd = "yyyy-MM-dd";

	public RetornoRPSTaskElotech(Integer tipoAmbiente, boolean scan) {
		super(tipoAmbiente, scan);
    }

    @Override
    protected String getMotivo(Document retDocument) {
        // The status is recomputed from the document, so a missing or non-numeric status code
        // makes getMotivo fail the same way retornarStatusLote does.
        final LoteStatus status = this.retornarStatusLote(retDocument);
        switch (status) {
	        case A_ENVIAR: return "Lote não Recebido";
	        case RECEBIDO_COM_SUCESSO: return "Lote não processado";
	        // Error messages are read from ListaMensagemRetornoLote, each followed by a space;
	        // without that list the fixed text is returned.
	        case PROCESSADO_COM_ERRO: {
                final Element listaMensagemRetornoErro = (Element) retDocument.getElementsByTagName("ListaMensagemRetornoLote").item(0);
                if (listaMensagemRetornoErro != null) {
	                final StringBuilder message = new StringBuilder();
	                final NodeList mensagens = listaMensagemRetornoErro.getElementsByTagName("Mensagem");
	                for (int i = 0; i < mensagens.getLength(); i++) {
	                    message.append(mensagens.item(i).getTextContent()).append(" ");
	                }
	                return message.toString();
	            }
	            return "Lote Processado com erro";
	        }
	        // Success messages come from ListaMensagemRetorno and are concatenated with no
	        // separator, unlike the error case.
	        case PROCESSADO_COM_SUCESSO: {
                final Element listaMensagemRetorno = (Element) retDocument.getElementsByTagName("ListaMensagemRetorno").item(0);
                if (listaMensagemRetorno != null) {
                    final StringBuilder message = new StringBuilder();
                    final NodeList mensagens = listaMensagemRetorno.getElementsByTagName("Mensagem");
                    for (int i = 0; i < mensagens.getLength(); i++) {
                        message.append(mensagens.item(i).getTextContent());
                    }
                    return message.toString();
                }
                return "Lote Processado com sucesso";
            }
	        default: return status.name();
        }
    }

    @Override
    protected LoteStatus retornarStatusLote(Document doc) {
        // Integer.parseInt throws NumberFormatException when the code is null or non-numeric. Code
        // 2 maps to PROCESSADO_COM_ERRO, 3 maps to PROCESSADO_COM_SUCESSO, and any other number,
        // such as 1 or 4, maps to RECEBIDO_COM_SUCESSO.
        int cStat = Integer.parseInt(getCodigoStatus(doc));
        final LoteStatus status;
        if(cStat == 2) {
            status = LoteStatus.PROCESSADO_COM_ERRO;
        } else if (cStat == 3) {
            status = LoteStatus.PROCESSADO_COM_SUCESSO;
        } else {
            status = LoteStatus.RECEBIDO_COM_SUCESSO;
        }
        return status;
    }

    @Override
    protected DocumentoStatus retornarStatusDocumento(String codigo) {
        // A code starting with any listed prefix is rejected: "E160" and "860" give REJEITADA,
        // while "100" gives AUTORIZADA. A null code is treated as authorized.
        List<String> listInvalidStatus = new ArrayList<>();
        listInvalidStatus.add("C");
        listInvalidStatus.add("E");
        listInvalidStatus.add("L");
        listInvalidStatus.add("B");
        listInvalidStatus.add("S");
        listInvalidStatus.add("0");
        listInvalidStatus.add("86");
        if (codigo != null) {
            for (String status: listInvalidStatus) {
                if (codigo.startsWith(status)) {
                    return DocumentoStatus.REJEITADA;
                }
            }
        }
        return DocumentoStatus.AUTORIZADA;
    }

	@Override
	protected Element getNFSeElement(Document doc, String numeroDocumento) throws TransformerException {
        // numeroDocumento is inserted literally into the XPath predicate. The first CompNfse whose
        // RPS number equals it is returned, or null when there is none.
        return (Element) XPathAPI.selectSingleNode(doc, "*//CompNfse[Nfse/InfNfse/DeclaracaoPrestacaoServico/InfDeclaracaoPrestacaoServico/Rps/IdentificacaoRps/Numero='" + numeroDocumento + "']");
	}

	@Override
	protected DateFormat getDateFormat() {
		// Returns a new yyyy-MM-dd SimpleDateFormat on each call, so no instance is shared between
		// callers.
		return new SimpleDateFormat(DATE_FORMAT_yyyyMMdd, Locale.getDefault());
	}

	@Override
	protected void updateDocument(DocumentoDAO<NFSe> documentoDAO, NFSe documento) throws SQLException {
        // Only authorized documents are enriched. Any failure while reading the NFSe data or the
        // city, including a missing prefeitura, is logged, and the document is still saved as it
        // is.
        if (documento != null && documento.getStatus() == DocumentoStatus.AUTORIZADA) {
            try {
                final Document dadosNFSe = this.getDocumentoNFSe(documento);
                final Prefeitura prefeitura = AbstractDAOFactory.getFactory().getPrefeituraDAO().retornaPrefeituraByCodigoIBGE(documento.getEmitente().getCodigoMunicipio());

                final String urlTemplate = prefeitura.getUrlTemplate();

                this.setDadosNfse(documento, dadosNFSe, urlTemplate);
            } catch (Exception e) {
                LOGGER.error(e.getMessage(), e);
            }
        }
        documentoDAO.update(documento);
	}

	/**
	 * Does nothing when dadosNFSe is null. The key and number are set only when their nodes exist.
	 * A non-numeric number throws NumberFormatException, which updateDocument catches; the key may
	 * already be set, but the print URL is not built.
	 */
	private void setDadosNfse(NFSe documento, Document dadosNFSe, String urlTemplate) throws TransformerException {
		if (dadosNFSe != null) {
            final Node nodoNumero = this.getNumeroNFSeNode(dadosNFSe);
            final Node nodeChaveNfse = XPathAPI.selectSingleNode(dadosNFSe, "*//ChaveAcesso");
            if (nodeChaveNfse != null) {
                documento.setChaveNFSe(nodeChaveNfse.getTextContent());
            }
            if (nodoNumero != null) {
                documento.setNumeroNFSe(Long.valueOf(nodoNumero.getTextContent()));
            }
            this.createUrlImpressao(documento, urlTemplate);
        }
	}
}
