/*
 * Tells the generic RPS return task where this provider's reply XML holds errors, the note, its
 * verification code, number and print link. It also sets the date format. isCodigoErro accepts
 * every status as an error, and getCodigoEvento always returns 0.
 */
package com.evbenix.nfse.tributosmunicipais.webservice.retorno;

import com.evbenix.nfse.monitor.RetornoRPSTask;
import com.evbenix.sped.model.Emitente;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RetornoRPSTaskTributosMunicipais extends RetornoRPSTask {

	public RetornoRPSTaskTributosMunicipais(Integer tipoAmbiente, boolean scan) {
		super(tipoAmbiente, scan);
	}

	protected String getMensagemRetornoLoteXPath(String numeroDocumento) {
		// Matches Erro elements at any depth that have at least one Mensagem child, whatever the
		// document number.
		return "*//Erro[count(Mensagem) > 0]";
	}

	protected String getMensagemRetornoXPath(String numeroDocumento) {
		return "*//Erro[count(Mensagem) > 0]";
	}

	@Override
	protected String getCodigoEvento(Element evento) {
		return "0";
	}

	protected Element getNFSeElement(Document doc, String numeroDocumento) throws TransformerException {
		return (Element) XPathAPI.selectSingleNode(doc, "*//Notas/Nota");
	}

	@Override
	protected String getCodigoVerificacaoNFSe(Element nfseElement) {
		// If there is no CodigoVerificador, item(0) is null and a NullPointerException follows.
		return nfseElement.getElementsByTagName("CodigoVerificador").item(0).getTextContent();
	}

	@Override
	protected Node getNumeroNFSeNode(Document dadosExtendidos) throws TransformerException {
		// The path is absolute, so the root of the extended-data document must be Nota.
		return XPathAPI.selectSingleNode(dadosExtendidos, "/Nota/NumeroNota");
	}
	
	@Override
	protected String getUrlImpressao(Document document, Integer tipoAmbiente, Emitente emitente) {
		String urlImpressao = null;
		try {
			// A missing LinkNota makes getTextContent throw; the error is logged and null is
			// returned.
			urlImpressao = ((Element) XPathAPI.selectSingleNode(document, "*//LinkNota")).getTextContent();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
		return urlImpressao;
	}

	@Override
	protected boolean isCodigoErro(String cStat) {
		return true;
	}

	@Override
	protected DateFormat getDateFormat() {
		// A new format is built on each call, so no instance is shared.
		return new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss");
	}

}
