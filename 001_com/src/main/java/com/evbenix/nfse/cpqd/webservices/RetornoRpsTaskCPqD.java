/*
 * Reads CPqD batch query responses. retornarStatusLote maps the status code, and for situation 3
 * the event code from ListaMensagemRetornoLote, to a LoteStatus. getMotivo recomputes that status
 * and builds a message text from the response's message elements. getNFSeElement finds the
 * CompNfse whose RPS number matches.
 */
package com.evbenix.nfse.cpqd.webservices;

import com.evbenix.nfse.monitor.RetornoRPSTask;
import com.evbenix.sped.model.status.LoteStatus;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class RetornoRpsTaskCPqD extends RetornoRPSTask {

    protected final static Logger LOGGER = Logger.getLogger(RetornoRpsTaskCPqD.class);

    public RetornoRpsTaskCPqD(final Integer tipoAmbiente, boolean scan) {
	super(tipoAmbiente, scan);
    }

    protected LoteStatus retornarStatusLote(Document doc) {
	LoteStatus loteStatus = null;

	// A status of "erro" in any letter case means a processing error and is checked before the
	// numeric parse.
	if (!getCodigoStatus(doc).isEmpty() && getCodigoStatus(doc).equalsIgnoreCase("erro")){
	    loteStatus = LoteStatus.PROCESSADO_COM_ERRO;
	    return loteStatus;
	}

	// Any other code must be an integer; an empty or non-numeric code throws
	// NumberFormatException.
	int situacao = Integer.valueOf(getCodigoStatus(doc));

	// For situation 3 the event code decides: "E10" is first set to error and then overridden to
	// success, "E160" stays an error, and a code without a leading "E" (including "") gives
	// RECEIVED.
	if (3 == situacao) {
	    String codigoEvento = getCodigoEvento(doc);

	    if (codigoEvento.startsWith("E")) {
		loteStatus = LoteStatus.PROCESSADO_COM_ERRO;
	    }

	    if ("E10".equals(codigoEvento)) {
		loteStatus = LoteStatus.PROCESSADO_COM_SUCESSO;
	    }

	    if (!codigoEvento.startsWith("E")) {
		loteStatus = LoteStatus.RECEBIDO_COM_SUCESSO;
	    }
	} else {
	    // Every situation other than 3 is decided by the parent.
	    loteStatus = super.retornarStatusLote(doc);

	}

	return loteStatus;
    }

    private String getCodigoEvento(Document doc) {
	String codigoSituacao = "";
	Element evento = null;

	try {
	    // Finds the first ListaMensagemRetornoLote below the root's children; if it is missing or
	    // empty, the code is "".
	    evento = (Element) XPathAPI.selectSingleNode(doc, "*//ListaMensagemRetornoLote");
	} catch (TransformerException e) {
	    LOGGER.error("Erro ao obter a ListaMensagemRetornoLote", e);
	}

	if (evento != null && evento.hasChildNodes()) {
	    // Passes the element to the Element overload, which extracts the code.
	    codigoSituacao = getCodigoEvento(evento);
	}

	return codigoSituacao;
    }

    protected Element getNFSeElement(Document doc, String numeroDocumento) throws TransformerException {
	// The number is placed inside single quotes in the XPath and matched against
	// Rps/IdentificacaoRps/Numero.
	return (Element) XPathAPI.selectSingleNode(doc, "*//CompNfse[Nfse/InfNfse/DeclaracaoPrestacaoServico/InfDeclaracaoPrestacaoServico/Rps/IdentificacaoRps/Numero='" + numeroDocumento + "']");
    }

    protected String getMotivo(Document retDocument) {

	// The status is recomputed from the document, not passed in.
	LoteStatus status = retornarStatusLote(retDocument);
	String msg = "";
	switch (status) {
	case A_ENVIAR:
	    msg = "Lote não Recebido";
	    break;
	case RECEBIDO_COM_SUCESSO:
	    msg = "Lote não processado";
	    break;
	case PROCESSADO_COM_ERRO:
	    // Each MensagemRetorno adds "Codigo Mensagem" with no separator between entries; an entry
	    // without Mensagem adds nothing, and one without Codigo adds " Mensagem".
	    Element listaMensagemRetornoErros = (Element) retDocument.getElementsByTagName("ListaMensagemRetornoLote").item(0);
	    if (listaMensagemRetornoErros != null) {
		StringBuilder message = new StringBuilder();
		NodeList mensagens = listaMensagemRetornoErros.getElementsByTagName("MensagemRetorno");

		for (int i = 0; i < mensagens.getLength(); i++) {
		    try {
			Node mensagem = mensagens.item(i);
			Node codigo = XPathAPI.selectSingleNode(mensagem, "Codigo");
			Node msg2 = XPathAPI.selectSingleNode(mensagem, "Mensagem");
			message.append(msg2 == null ? "" : ((codigo == null ? "" : codigo.getTextContent()) + " " + msg2.getTextContent()));
		    } catch (TransformerException e) {

			// An XPath failure only logs and skips that entry.
			LOGGER.error(e.getMessage());
		    }
		}
		msg = message.toString();
	    } else {
		msg = "Lote Processado com erro";
	    }
	    break;
	case PROCESSADO_COM_SUCESSO:
	    // On success, the texts of all Mensagem elements under the first ListaMensagemRetorno are
	    // joined with no separator.
	    Element listaMensagemRetorno = (Element) retDocument.getElementsByTagName("ListaMensagemRetorno").item(0);
	    if (listaMensagemRetorno != null) {
		StringBuilder message = new StringBuilder();
		NodeList mensagens = listaMensagemRetorno.getElementsByTagName("Mensagem");
		for (int i = 0; i < mensagens.getLength(); i++) {
		    message.append(mensagens.item(i).getTextContent());
		}
		msg = message.toString();
	    } else {
		msg = "Lote Processado com sucesso";
	    }
	    break;
	default:
	    // Any other status is reported by its enum name.
	    msg = status.name();
	    break;
	}

	return msg;
    }
}
