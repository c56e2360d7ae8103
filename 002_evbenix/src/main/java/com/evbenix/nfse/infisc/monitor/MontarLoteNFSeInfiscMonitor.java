/*
 * Specializes lot assembly for this NFS-e layout. createLoteDocument writes the "envioLote" root,
 * with a version attribute, the issuer CNPJ and the transmission timestamp, into the given
 * document. concluirMontagemLote then signs that root, serializes the signed result and checks it
 * against the ENVIO_RPS schema, failing on a signature error or a validation error.
 * removerAssinatura leaves each RPS element as it is.
 */
package com.evbenix.nfse.infisc.monitor;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeMonitor;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import com.evbenix.sped.signature.exception.SignatureException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class MontarLoteNFSeInfiscMonitor extends MontarLoteNFSeMonitor {
	private final static Logger LOGGER = Logger.getLogger(MontarLoteNFSeInfiscMonitor.class);
	
	@Override
	protected String getElementNodeName() {
		return "envioLote";
	}

	@Override
	protected Element createLoteDocument(int loteNumber,
			List<NFSe> documentosRecebidos,
			Document document, Emitente emitente) throws SAXException, IOException, ParserConfigurationException {
		Element loteEnvio = document.createElement(getElementNodeName());
		loteEnvio.setAttribute("versao", "1.0");
		// The root is appended directly to the document, so the document passed in must not
		// already have a document element.
		document.appendChild(loteEnvio);
		
		// Elemento: CNPJ
		Element cnpj = document.createElement("CNPJ");
		cnpj.setTextContent(CNPJFormatter.formatCNPJ(emitente.getCnpj()));
		loteEnvio.appendChild(cnpj);
		
		// Elemento: dhTrans
		Element dhTrans = document.createElement("dhTrans");
		// The time is formatted in the JVM's default time zone with a space between date and time;
		// a new formatter is built per call.
		dhTrans.setTextContent(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		loteEnvio.appendChild(dhTrans);

		return loteEnvio;
	}

	@Override
	protected Document concluirMontagemLote(Document loteDocument, final Emitente emitente) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		// Realizando a assinatura do Lote.
		IEmitenteProvider provider = new IEmitenteProvider() {
			@Override
			public Emitente getEmitente() {
				return emitente;
			}
		};
		
		DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());
		try {
			// The signer returns the signed document and also writes its serialized form into
			// baos, which the validation below reads.
			loteDocument = documentSignature.assinarDocumento(provider, loteDocument, baos, getElementNodeName());
		} catch (SignatureException e) {
			// SignatureException is rethrown as ParseException, which this method can throw
			// without a throws clause.
			throw new ParseException(e);
		}

		// Bytes are decoded here and encoded again below with the platform default charset.
		String xml = new String(baos.toByteArray());

		// Validando o XML assinado.
		StringBuffer sb = new StringBuffer();
		if (!XMLParser.parse(emitente.getParametro(), EnNFSeDocumentType.ENVIO_RPS, new ByteArrayInputStream(xml.getBytes()), sb)) {
			// The validator's messages collected in sb are put into the exception so that the
			// rejected content is visible.
			throw new IllegalStateException("Lote em nao conformidade com o padrao XSD: " + sb.toString());
		}		
		
		return loteDocument;
	}

	@Override
	protected void removerAssinatura(Element rpsDoc) {
	}
}
