/*
 * Assembles the WebGoverno batch send document in two steps. createLoteDocument builds the header
 * and returns the ListaRps element that receives the RPS entries. concluirMontagemLote then
 * re-parses the finished document and fills in the RPS count, and signing is skipped.
 * QuantidadeRps is created empty in the first step and filled only in the second, so the count
 * reflects the RPS present when the batch is concluded.
 */
package com.evbenix.nfse.webgoverno.monitor;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeMonitor;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public final class MontarLoteNFSeWebGovernoMonitor extends MontarLoteNFSeMonitor {
	private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeWebGovernoMonitor.class);
	
	
	@Override
	protected Element createLoteDocument(int loteNumber, List<NFSe> documentosRecebidos, Document doc, Emitente emitente) throws SAXException, IOException, ParserConfigurationException {
		Element loteEnvio = doc.createElement(getElementNodeName());
		// The namespace is set as an ordinary xmlns attribute on a root element created through
		// the non-namespace createElement call.
		loteEnvio.setAttribute("xmlns", "http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd");
		doc.appendChild(loteEnvio);

		Element loteRps = doc.createElement("LoteRps");
		// The lote number serves both as the LoteRps Id attribute and as the NumeroLote text, e.g.
		// lote 42 gives Id="42" and NumeroLote 42.
		loteRps.setAttribute("Id", String.valueOf(loteNumber));
		loteEnvio.appendChild(loteRps);

		Element numeroLote = doc.createElement("NumeroLote");
		numeroLote.setTextContent(String.valueOf(loteNumber));
		loteRps.appendChild(numeroLote);
		//TODO ver necessidade de setar o id
		
		Element cnpj = doc.createElement("Cnpj");
		cnpj.setTextContent(CNPJFormatter.formatCNPJ(emitente.getCnpj()));
		loteRps.appendChild(cnpj);

		// The municipal registration is taken from the issuer's state registration field; when it
		// is null the element is omitted and only an error is logged, so the batch is still built.
		String inscricao = emitente.getInscricaoEstadual();
		if (inscricao != null) {
			Element inscricaoMunicipal = doc.createElement("InscricaoMunicipal");
			inscricaoMunicipal.setTextContent(inscricao);
			loteRps.appendChild(inscricaoMunicipal);
		} else
			LOGGER.error("Emitente sem inscrição municipal/estadual cadastrada");

		Element quantidade = doc.createElement("QuantidadeRps");
		loteRps.appendChild(quantidade);

		Element lista = doc.createElement("ListaRps");
		loteRps.appendChild(lista);
		
		// Returned so the caller appends each Rps element inside ListaRps.
		return lista;
	}
	
	@Override
	protected Document concluirMontagemLote(Document documentoEnvio, final Emitente emitente) {
		// recarrega o documento a partir do texto extraído
		String s = FilaScanner.extractDocument(documentoEnvio, "UTF-8");
		try {
			documentoEnvio = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(s)));
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
		
		// Counts every Rps element in the document, e.g. three RPS give QuantidadeRps 3;
		// createLoteDocument supplies the QuantidadeRps element read at index 0.
		final NodeList rpss = documentoEnvio.getElementsByTagName("Rps");
		int qtdRPs = rpss.getLength();
		documentoEnvio.getElementsByTagName("QuantidadeRps").item(0).setTextContent(String.valueOf(qtdRPs));

		final ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
		new IEmitenteProvider() {
			public Emitente getEmitente() {
				return emitente;
			}
		};
		
		try {
			String extractDocument = FilaScanner.extractDocument(documentoEnvio);
			baos.write(extractDocument.getBytes());
			baos.flush();
			baos.close();
		} catch (IOException e) {
			LOGGER.error("Erro ao não assinar o documento padrão WebGoverno!", e);
		}

		byte[] md5byes = baos.toByteArray();
		String xml = new String(md5byes);

		xml = xml.replaceFirst("<EnviarLoteRpsEnvio>", "<EnviarLoteRpsEnvio xmlns=\"http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd\">");
		
		// Returns the re-parsed document with the count filled in.
		return documentoEnvio;
	}

	@Override
	public Document assinarDocumentoDeEnvio(Emitente emitente, List<NFSe> documentosRecebidos, Document document) throws Exception {
		//não fazer signature -> webgoverno não usa 
		return document;
	}
}
