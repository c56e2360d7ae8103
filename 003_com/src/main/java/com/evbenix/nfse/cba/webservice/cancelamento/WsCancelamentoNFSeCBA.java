/*
 * Cancels an NFS-e after rewriting the request XML into the form this service accepts. The
 * override parses dados and removes the xmlns attribute from the root, its first child and that
 * child's first child. It then replaces the first InscricaoMunicipal text with a seven-character
 * value derived from the emitente's inscricaoEstadual, serializes the document and hands it to the
 * parent's sendCancelamento. If any step throws, the error is logged and the original dados is
 * sent unchanged.
 */
package com.evbenix.nfse.cba.webservice.cancelamento;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class WsCancelamentoNFSeCBA extends WSCancelamento {

	private static final Logger LOGGER = Logger.getLogger(WsCancelamentoNFSeCBA.class);

	public WsCancelamentoNFSeCBA(final String enderecoWebService, final Emitente emitente) {
		super(enderecoWebService, 
			  emitente, 
			  EnNFSeDocumentType.CANCELAMENTO_NFE, 
			  "WS_x0020_-_x0020_NFS-e_x0020_V1.0.0.1",
			  "CancelarNfse", 
			  "NFSe");
	}

	@Override
	public String sendCancelamento(final ParametroEmitente emitente,
								   final String cabecalho, 
								   String dados) throws ServiceException, IOException {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// A payload that contains a DOCTYPE fails to parse, and the unmodified dados is then
			// sent.
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			Document document = factory.newDocumentBuilder()
									   .parse(new ByteArrayInputStream(dados.getBytes()));
			Element rootElement = document.getDocumentElement();
			// The factory is not namespace-aware by default, so xmlns is treated as an ordinary
			// attribute here and removing it drops the declaration from the serialized output.
			rootElement.removeAttribute("xmlns"); 
			// The casts require the first child at each level to be an element; whitespace between
			// the tags makes it a text node, and the cast exception leaves dados unchanged.
			Element noPedidoCanc = (Element) rootElement.getFirstChild();
			noPedidoCanc.removeAttribute("xmlns");
			Element noPedido = (Element) noPedidoCanc.getFirstChild();
			noPedido.removeAttribute("xmlns");
			Node noInscrMunic = XPathAPI.selectSingleNode(rootElement, ".//InscricaoMunicipal");
			String inscricaoEstadual = emitente.getEmitente().getInscricaoEstadual();
			// Inscrição municipal com 7 dígitos: os últimos 7 ou completada com zeros à esquerda
			String inscricao = inscricaoEstadual.length() > 7 ? inscricaoEstadual.substring(inscricaoEstadual.length() - 7, inscricaoEstadual.length()) :
							   "0000000".substring(0, 7 - emitente.getEmitente().getInscricaoEstadual().length()) + emitente.getEmitente().getInscricaoEstadual(); 
			// For example, "12345" becomes "0012345" and "123456789" becomes "3456789". If the
			// document has no InscricaoMunicipal, noInscrMunic is null and the exception is
			// caught.
			noInscrMunic.setTextContent(inscricao);
			dados = FilaScanner.extractDocument(document);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
		// The parent is called on every path, with either the rewritten or the original dados.
		return super.sendCancelamento(emitente, cabecalho, dados);
	}
}
