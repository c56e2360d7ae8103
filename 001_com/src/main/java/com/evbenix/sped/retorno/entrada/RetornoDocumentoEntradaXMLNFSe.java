/*
 * Converts an incoming NFSe entry document to the Abrasf 2.0 layout and sends it to the
 * integration layer. The data is normalized, its layout is recognized by pairs of marker tags, and
 * a classpath XSL named after that layout rewrites it. DsfNet output is then completed by
 * DsfNetAbrasfConverter using the original document. The constructor and retornar both run this
 * chain and store the result in content. retornar sends it as XML with the emitter's entry
 * parameters, and getContent exposes it.
 */
package com.evbenix.sped.retorno.entrada;

import com.evbenix.cache.ConfigCache;
import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.ParametroEmitenteEntradaDAO;
import com.evbenix.sped.integration.IntegrationFactory;
import com.evbenix.sped.model.DocumentoEntrada;
import com.evbenix.sped.model.ParametroEmitenteEntrada;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.entrada.nfse.DsfNetAbrasfConverter;
import com.evbenix.sped.util.XMLUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.sql.SQLException;
import java.util.Enumeration;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

/**
 * Para atender o retorno de entrada de NFSe nos padrões DsfNet, IssNet e 
 * Abrasf é necessário que seja convertido para o Abrasf 2.0.
 * 
 * A conversão é feita por XSL carregado do classpath, permitindo customização
 * sem a necessidade de implementar no Java.
 */
public class RetornoDocumentoEntradaXMLNFSe extends RetornoDocumentoEntradaXML {

	private static final Logger LOGGER = Logger.getLogger(RetornoDocumentoEntradaXMLNFSe.class);
	
	/**
	 * One factory is shared by all instances, but a new Transformer is compiled from the XSL on
	 * each conversion.
	 */
	private static final TransformerFactory TRANSFORMER_FACTORY = TransformerFactory.newInstance();
	
	/**
	 * Holds the normalized document, which getContentTransformado reads, and is then replaced by
	 * the converted text.
	 */
	private byte[] content;
	
	public RetornoDocumentoEntradaXMLNFSe(DocumentoEntrada documentoEntrada) {
		super(documentoEntrada);
		
		content = documentoEntrada.getData();
		
		content = XMLUtil.documentNormalizerNFSe(content);
		
		// This byte-to-String round trip, like the other conversions in this class, uses the
		// platform default charset.
		String conteudo = new String(content);
		
		content = getContentTransformado(conteudo.getBytes()).getBytes();
	}
	
	@Override
	public void retornar() {
		DocumentoEntrada documento = getDocumentoEntrada();
		
		byte[] data = documento.getData();
		
		data = XMLUtil.documentNormalizerNFSe(data);

		// The field must hold the normalized data before the call, because getContentTransformado
		// reads the document from content rather than from its argument.
		this.content = data;
		
		content = getContentTransformado(content).getBytes();
		
		String productName = documento.getProduto();
		
		ParametroEmitenteEntradaDAO parametroEntradaDao = AbstractDAOFactory.getFactory()
				.getParametroEmitenteEntradaDAO();
		try {
			ParametroEmitenteEntrada parametro = parametroEntradaDao.getParametroByCNPJ(
					documento.getEmitente().getCnpj(), productName);
			
			// The converted content is what gets sent, tagged with the XML extension and the
			// document key.
			IntegrationFactory.getFactory().sendEntrada(new String(content), parametro, documento.getChave(), IntegrationFactory.EXTENSAO_XML);
		}
		catch (SQLException e) {
			// If the emitter parameter lookup fails, the error is logged and rethrown, since nothing
			// is sent.
			LOGGER.error(e.getMessage(), e);
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Picks the conversion by layout markers; data is used only as the pre-transform document that
	 * the DsfNet completion reads item values from.
	 */
	private String getContentTransformado(byte[] data) {
		String strContent = new String(content);
		
		// Setting CONVERTER_RETORNO_ABRASF to false, in any case and with surrounding spaces,
		// returns the content untouched; an unset key leaves conversion on.
		if ((ConfigCache.INSTANCE.getString("CONVERTER_RETORNO_ABRASF") != null) &&
			(ConfigCache.INSTANCE.getString("CONVERTER_RETORNO_ABRASF").trim().equalsIgnoreCase("FALSE")))
			return strContent;
		
		// The checks run in this order and the first match wins; a document matching none of the
		// three marker pairs is returned unchanged.
		if (strContent.contains("<Nota>") && strContent.contains("<NumeroNota>")) { // Layout DsfNet de NFSe			
			strContent = new String(convertXmlToAbrasf(strContent.getBytes(), "DsfNetAbrasf"));
			
			// The XSL output is completed here with item totals, deductions, ISS and description
			// taken from the original document.
			strContent = new String(new DsfNetAbrasfConverter(data, strContent.getBytes()).getDocumentoConvertido());
		} else if (strContent.contains("<ChaveNFe>") && strContent.contains("<NumeroNFe>")) { // Layout IssNet de NFSe
			strContent = new String(convertXmlToAbrasf(strContent.getBytes(), "IssNetAbrasf"));
		} else if (strContent.contains("<ValoresNfse>") && strContent.contains("<DeclaracaoPrestacaoServico>")) { // Layout Abrasf
			strContent = new String(convertXmlToAbrasf(strContent.getBytes(), "Abrasf2"));
		} 
		
		return strContent;
	}

	/**
	 * Parses the data first, so malformed XML fails here even when no stylesheet exists; any
	 * failure is logged and rethrown unchecked.
	 */
	public byte[] convertXmlToAbrasf(byte[] data, String nomeArquivoLayout) {
		Document xmlExtendido = null;
		
		String xmlTransformado = new String(data);
		
		try {
			xmlExtendido = XMLUtils.parse(new ByteArrayInputStream(data));
									
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			StreamResult result = new StreamResult(baos);
			
			// Sem o XSL do layout no classpath, o documento é devolvido sem transformação
			Enumeration<URL> listUrls = ClassLoader.getSystemResources(nomeArquivoLayout + ".xsl");
			
			if (listUrls.hasMoreElements()) {
				// Only the first matching resource found by the system class loader is used.
				URL url = listUrls.nextElement();
				
				InputStream stream = url.openStream();
	
				Transformer transformer = TRANSFORMER_FACTORY.newTransformer(new StreamSource(stream));
				// FilaScanner.extractDocument turns the parsed document back into a string, and
				// that string is the transformer's input.
				StringReader reader = new StringReader(FilaScanner.extractDocument(xmlExtendido));
				
				transformer.transform(new StreamSource(reader), result);

				xmlTransformado = new String(baos.toByteArray());

				stream.close();
			}
			
			return xmlTransformado.getBytes();
		} catch (Exception e1) {
			LOGGER.error(e1.getMessage(), e1);
			throw new RuntimeException(e1);
		} 
	}

	/**
	 * Returns the result built by the constructor, or by the latest retornar call.
	 */
	public byte[] getContent() {
		return content;
	}
}
