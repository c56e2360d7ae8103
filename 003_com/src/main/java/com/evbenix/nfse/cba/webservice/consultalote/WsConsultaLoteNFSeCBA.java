/*
 * Builds a lot-query request for an NFS-e lot, sends it through the inherited two-argument
 * consultaLote, and reshapes the XML reply before returning it. The request carries the issuer's
 * CNPJ padded to 14 digits, its municipal registration forced to 7 digits, and the lot's receipt
 * number as protocol. The reply is parsed with external entities disabled. Each tcCompNfse wrapper
 * is then swapped for its first child, and the document is serialized again. If any of that fails,
 * the error is logged and the reply string is returned as it stood.
 */
package com.evbenix.nfse.cba.webservice.consultalote;

import com.evbenix.nfse.webservice.recepcao.WsConsultaLoteRPs;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.Charset;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class WsConsultaLoteNFSeCBA extends WsConsultaLoteRPs {

	private static final Logger LOGGER = Logger.getLogger(WsConsultaLoteNFSeCBA.class);
	
	public WsConsultaLoteNFSeCBA(final String url, final Emitente emitente) {
		super(url, emitente, "ConsultarLoteRps");
	}

	@Override
	public String consultaLote(Lote<?> lote) throws ServiceException, IOException {
		final Emitente emitente = lote.getEmitente();

		StringBuilder dados = new StringBuilder();
		
		dados.append("<ConsultarLoteRpsEnvio>");
		dados.append("<Prestador>");
		dados.append("<Cnpj>");

		String numInsc = Long.toString(emitente.getCnpj());
		// Left-pads with zeros, e.g. CNPJ 1234567890 gets four zeros, giving "00001234567890";
		// more than 14 digits makes the substring end negative and throws.
		String zeros = "00000000000000".substring(0, 14 - numInsc.length());
		dados.append(zeros + numInsc);

		dados.append("</Cnpj>");
		dados.append("<InscricaoMunicipal>");

		// a inscricao municipal tem sempre 7 digitos: corta a esquerda ou completa com zeros
		String inscMunicial = emitente.getInscricaoEstadual();
		// E.g. "123456789" keeps "3456789", while "123" becomes "0000123".
		if (inscMunicial.length() > 7)
			inscMunicial = inscMunicial.substring(inscMunicial.length() - 7, inscMunicial.length());
		else
			inscMunicial = ("0000000".substring(0, 7 - inscMunicial.length())) + inscMunicial;
		dados.append(inscMunicial);

		dados.append("</InscricaoMunicipal>");
		dados.append("</Prestador>");
		dados.append("<Protocolo>");
		dados.append(lote.getNumeroRecibo());
		dados.append("</Protocolo>");
		dados.append("</ConsultarLoteRpsEnvio>");
		
		String retorno = consultaLote(lote, dados.toString());
		
		try {
			// A null reply skips this and then fails in the StringReader, so the catch logs it and
			// null is returned.
			if(retorno != null && !retorno.startsWith("<?xml version"))
				retorno = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>"+retorno;
			
			final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			final DocumentBuilder builder = factory.newDocumentBuilder();
			final Document document = builder.parse(new InputSource(new StringReader(retorno)));
			
			final NodeList nodes = document.getElementsByTagName("tcCompNfse");
			
			// substitui cada tcCompNfse pelo seu primeiro filho
			for (int i = 0; i < nodes.getLength(); ) {
				// getElementsByTagName returns a live list, so removing element drops it from
				// nodes and index 0 moves to the next wrapper; that is why i is never incremented.
				final Element element = (Element) nodes.item(i);
				Element parent = (Element) element.getParentNode();
				Element nfse = (Element) element.getFirstChild();
				parent.removeChild(element);
				parent.appendChild(nfse);
			}
			
			retorno = FilaScanner.extractDocument(document,
					Charset.defaultCharset().name());
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
		
		return retorno;
	}

}
