/*
 * Builds the lote envelope for the Lexsom NFS-e layout as a DOM tree, and strips signatures from
 * RPS elements. createLoteDocument appends the root element to the given document and nests
 * LoteRps under it with the lote number, CNPJ, optional municipal registration and an empty
 * QuantidadeRps, then returns the empty ListaRps element to its caller. removerAssinatura works on
 * a single RPS element, independently of the lote.
 */
package com.evbenix.nfse.lexsom.monitor;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeMonitor;
import com.evbenix.sped.model.Emitente;

import java.io.IOException;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public final class MontarLoteNFSeLexsomMonitor extends MontarLoteNFSeMonitor
{

	private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeLexsomMonitor.class);

	/**
	 * @see com.evbenix.nfse.monitor.MontarLoteNFSeMonitor#createLoteDocument(int,
	 *      java.util.List, org.w3c.dom.Document,
	 *      com.evbenix.sped.model.Emitente)
	 */
	@Override
	protected Element createLoteDocument(int loteNumber, List<NFSe> documentosRecebidos, Document document,
			Emitente emitente) throws SAXException, IOException, ParserConfigurationException
	{
		Element loteEnvio = document.createElement(getElementNodeName());
		loteEnvio.setAttribute("xmlns", "http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd");
		document.appendChild(loteEnvio);

		Element loteRps = document.createElement("LoteRps");
		// The lote number is written twice: as the id attribute of LoteRps and as the NumeroLote
		// text.
		loteRps.setAttribute("id", String.valueOf(loteNumber));
		loteEnvio.appendChild(loteRps);

		Element numeroLote = document.createElement("NumeroLote");
		numeroLote.setTextContent(String.valueOf(loteNumber));
		loteRps.appendChild(numeroLote);

		Element cnpj = document.createElement("Cnpj");
		String cnpjFormatado = Long.toString(emitente.getCnpj().longValue());
		// Left-pads the CNPJ digits with zeros to 14 characters. For example, 1234567000189 (13
		// digits) takes one zero and becomes 01234567000189; a value with more than 14 digits
		// makes substring throw StringIndexOutOfBoundsException.
		cnpjFormatado = "00000000000000".substring(0, 14 - cnpjFormatado.length()) + cnpjFormatado;
		cnpj.setTextContent(cnpjFormatado);
		loteRps.appendChild(cnpj);

		String inscricao = emitente.getInscricaoEstadual();
		// InscricaoMunicipal is filled from the emitente's getInscricaoEstadual value; when that
		// is null the element is omitted and only an error is logged, so the lote is still built.
		if (inscricao != null)
		{
			Element inscricaoMunicipal = document.createElement("InscricaoMunicipal");
			inscricaoMunicipal.setTextContent(inscricao);
			loteRps.appendChild(inscricaoMunicipal);

		}
		else
			LOGGER.error("Emitente sem inscrição municipal/estadual cadastrada");

		Element quantidade = document.createElement("QuantidadeRps");
		loteRps.appendChild(quantidade);

		Element lista = document.createElement("ListaRps");
		loteRps.appendChild(lista);

		return lista;
	}


	/**
	 * @see com.evbenix.nfse.monitor.MontarLoteNFSeMonitor#removerAssinatura(org.w3c.dom.Element)
	 */
	@Override
	protected void removerAssinatura(Element rpsDoc)
	{
		NodeList signatures = rpsDoc.getElementsByTagName("Signature");
		// Walks the list backwards because getElementsByTagName returns a live NodeList: removing
		// item j shrinks it, so a forward loop would skip every other signature.
		for (int j = signatures.getLength() - 1; j >= 0; j--)
		{
			Node signature = signatures.item(j);
			signature.getParentNode().removeChild(signature);
		}
		((org.w3c.dom.Element) rpsDoc.getFirstChild()).removeAttribute("Id");
	}

}
