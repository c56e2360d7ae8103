/*
 * Supplies the cancellation layout for this NFS-e variant. One shared instance maps the record
 * label CANCELAMENTO to a CancelamentoCecam. geraDocumentoCancelamento writes a two-line text
 * record whose CANCELAMENTO line holds the fields that CancelamentoCecam reads. The note number
 * comes from the XML stored with the NFS-e; when that XML cannot be parsed or queried, the record
 * carries 0.
 */
package com.evbenix.nfse.cecam.cancelamento;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.IDocumento;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Layout para registros de cancelamento de notas fiscais de serviço eletrônicas
 */
public class CancelamentoNFSeCecamTypeFactory extends
		CancelamentoNFSeTypeFactory {

	private static CancelamentoNFSeCecamTypeFactory INSTANCE = new CancelamentoNFSeCecamTypeFactory();

	/**
	 * Filled once in the static block and shared by all callers; the single CancelamentoCecam in
	 * it keeps no per-call state.
	 */
	protected static final Map<String, Type> MAP_CANCELAMENTO_CECAM = new HashMap<String, Type>();
	
	private static final Logger LOGGER = Logger.getLogger(CancelamentoNFSeCecamTypeFactory.class);
	
	static{
		MAP_CANCELAMENTO_CECAM.put("CANCELAMENTO", new CancelamentoCecam()); //$NON-NLS-1$
	}
	
	public static CancelamentoNFSeTypeFactory getInstance() {
		return INSTANCE;
	}
	
	/** {@inheritDoc} */
	@Override
	public Type getTypeFor(String type){
		// Any label other than CANCELAMENTO yields null.
		return MAP_CANCELAMENTO_CECAM.get(type);
	}
	
	@Override
	public String geraDocumentoCancelamento(IDocumento documento, Integer codigoFila, String versao,
			String chave, String protocolo, String motivo, String codigoMotivo, Integer codigoEmitente) {

		// documento and its emitente must be non-null, and documento must be an NFSe for the cast
		// below.
		String cnpj = CNPJFormatter.formatCNPJ(documento.getEmitente().getCnpj());
		String numeroNFSe = "0";
		
		try {
			DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
			// bloqueia DOCTYPE para evitar entidades externas
			builderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			// The disallow-doctype-decl feature makes any input with a DOCTYPE fail with
			// SAXException, which is logged and leaves the number at 0.
			Document docNFSe = builderFactory.newDocumentBuilder().parse(new ByteArrayInputStream(((NFSe)documento).getXmlDadosNFSe()));
			try {
				// The path needs a DadosNotaFiscal element below the root element, not as the root
				// itself, with a NumeroNF child.
				numeroNFSe = XPathAPI.selectSingleNode(docNFSe, "*//DadosNotaFiscal/NumeroNF").getTextContent();
			} catch (TransformerException e) {
				LOGGER.error(e.getMessage(), e);
			}
		} catch (SAXException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (IOException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (ParserConfigurationException e) {
			LOGGER.error(e.getMessage(), e);
		}
			
		
		// The output is two CRLF-joined lines, CODIGOMUNICIPIO|<code> and
		// CANCELAMENTO|<cnpj>|<key>|<number>|2|<reason>. Counting from the CNPJ, positions 0, 2
		// and 4 hold the CNPJ, number and reason that CancelamentoCecam.genNodes reads.
		return new StringBuilder()
					.append("CODIGOMUNICIPIO|").append(String.valueOf(documento.getEmitente().getCodigoMunicipio())).append("\r\n") //$NON-NLS-1$
					.append("CANCELAMENTO|").append(cnpj).append("|").append(documento.getChave()).append("|").append(numeroNFSe).append("|2|").append(motivo) //$NON-NLS-1$
					.toString();
	}
	
}
