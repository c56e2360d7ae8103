/*
 * Adapts the generic RPS return handling to this provider's response layout. It supplies the XPath
 * expressions, a status override and the document parsing that the parent task calls. The field
 * extraction methods use local-name() tests, so they match elements whatever namespace prefix
 * those elements carry.
 */
package com.evbenix.nfse.govdigital.monitor;

import com.evbenix.nfse.monitor.RetornoRPSTask;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class RetornoRPSGovDigitalTask extends RetornoRPSTask {
	public RetornoRPSGovDigitalTask(Integer tipoAmbiente, boolean scan) {
		super(tipoAmbiente, scan);
	}

	@Override
	protected String getMensagemRetornoXPath(String numeroDocumento) {
		return "*//MensagemRetorno";
	}

	@Override
	protected Element getNFSeElement(final Document doc,
			final String numeroDocumento) throws TransformerException {
		// Picks the CompNfse whose nested Rps number equals numeroDocumento. selectSingleNode
		// yields the first match, or null when there is none.
		String path = "*//CompNfse[Nfse/InfNfse/DeclaracaoPrestacaoServico/InfDeclaracaoPrestacaoServico/Rps/IdentificacaoRps/Numero='"
				+ numeroDocumento + "']";
		return (Element) XPathAPI.selectSingleNode(doc, path);
	}

	@Override
	protected String getMensagemRetornoLoteXPath(String numeroDocumento) {
		return "//*[local-name()='MensagemRetornoLote'][*[local-name()='IdentificacaoRps']/*[local-name()='Numero']='"
				+ numeroDocumento + "']";
	}

	@Override
	protected String getCodigoVerificacaoNFSe(final Element nfseElement) {
		return TypeUtils.xpathValue(nfseElement,
				".//*[local-name()='CodigoVerificacao']");
	}

	@Override
	protected String getDataEmissaoNFSe(Element nfseElement) {
		return TypeUtils.xpathValue(nfseElement,
				".//*[local-name()='DataEmissao']");
	}

	@Override
	protected String getCodigoEvento(Element evento) {
		return TypeUtils.xpathValue(evento, ".//*[local-name()='Codigo']");
	}

	@Override
	protected String getMensagemEvento(Element evento) {
		return TypeUtils.xpathValue(evento, ".//*[local-name()='Mensagem']");
	}

	@Override
	protected DocumentoStatus retornarStatusDocumento(String codigo) {
		// A code starting with GOV that the parent maps to AUTORIZADA becomes REJEITADA. For
		// example, GOV12 would be rejected, while any other code keeps the parent's status.
		DocumentoStatus documentStatus = super.retornarStatusDocumento(codigo);
		if (DocumentoStatus.AUTORIZADA.equals(documentStatus)
				&& codigo.startsWith("GOV")) {
			documentStatus = DocumentoStatus.REJEITADA;
		}
		return documentStatus;
	}

	@Override
	protected Document createDocument(byte[] dadosNFSe) {
		return FilaScanner.createDocument(dadosNFSe);
	}

}
