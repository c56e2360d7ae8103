/*
 * Builds and sends DPEC contingency requests for a single fiscal document or a batch. The
 * document's stored XML is parsed, and a new envDPEC tree is assembled with the issuer's
 * identification and one summary per note. That tree is then signed, checked, posted to the web
 * service whose URL ServiceLocator resolves, and the parsed reply is handed to
 * RetornarDPECProcessor. Both public gerarDPEC methods follow the same order: read the schema
 * version, build the tree, run executaServico, process the reply. One DocumentBuilder and one
 * processor are created per builder and reused by every call, and executaServico stores the last
 * signed XML in the body field.
 */
package com.evbenix.sped.contingencia;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.impressao.EmContingenciaException;
import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import com.evbenix.sped.signature.exception.SignatureException;
import com.evbenix.sped.webservice.dpecrecepcao.WSRecepcaoDPEC;
import com.evbenix.sped.webservice.util.ServiceLocator;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.Format;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.rpc.ServiceException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class DPECBuilder<T extends IDocumento> {

	/**
	 * Pads the issuer's number to 14 digits, so 1234567000190 becomes 01234567000190;
	 * DecimalFormat is not thread-safe, hence the synchronized blocks around each use.
	 */
	private static final Format CNPJ_FORMAT = new DecimalFormat("00000000000000");
	private static final Logger LOGGER = Logger.getLogger(DPECBuilder.class);

	/**
	 * Names the element that wraps each note in the input XML; the builders look notes up by this
	 * tag.
	 */
	private final String tagName;
	/**
	 * Supplies the DPEC reception schema key, used both to read the version and to check the
	 * signed request before it is sent.
	 */
	private final EnDocumentType documentType;
	/**
	 * Shared for parsing the input, creating the new tree and parsing the reply; a parser
	 * configuration failure in the constructor is rethrown unchecked, so no builder exists without
	 * it.
	 */
	final DocumentBuilder docBuilder;
	/**
	 * Overwritten by every executaServico call with the signed request XML.
	 */
	private String body;
	private final RetornarDPECProcessor<T> processor;

	public DPECBuilder(String tagName, EnDocumentType documentType) {
		this.tagName = tagName;
		this.documentType = documentType;
		processor = new RetornarDPECProcessor<T>();
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// bloqueando DOCTYPE para evitar entidades externas
			factory.setFeature("http://apache.org/xml/sax/features/disallow-doctype-decl", true);
			docBuilder = factory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Single-note path: any failure, including the RuntimeException thrown when signing fails, is
	 * logged and replaced by an EmContingenciaException that carries no cause.
	 */
	public void gerarDPEC(T doc) throws EmContingenciaException {
		Emitente emitente = doc.getEmitente();
		ByteArrayInputStream bais = new ByteArrayInputStream(doc.getDadosEnvio());
		BufferedInputStream buff = new BufferedInputStream(bais);

		try {
			String versao = XMLParser.getDocumentVersion(documentType.getDPECRecebimento(), emitente.getParametro());
			Document docDpec = montarDocumentoDPEC(emitente, versao, buff, false);
			Document retDoc = executaServico(emitente, docDpec, versao);
			processor.process(doc, docDpec, retDoc, versao);
		} catch (Exception e) {
			LOGGER.info("Problema ao enviar " + doc + " para ambiente de DPEC: " + e.getMessage());
			LOGGER.error(e.getMessage(), e);
			throw new EmContingenciaException();
		}

	}

	/**
	 * Batch path: a DPECException is rethrown unchanged so the caller can read isTryAgain, while
	 * any other failure is logged and becomes EmContingenciaException.
	 */
	public void gerarDPEC(Lote<T> lote) throws EmContingenciaException, DPECException {
		Emitente emitente = lote.getEmitente();
		ByteArrayInputStream bais = new ByteArrayInputStream(lote.getData());
		BufferedInputStream buff = new BufferedInputStream(bais);

		try {
			String versao = XMLParser.getDocumentVersion(documentType.getDPECRecebimento(), emitente.getParametro());
			Document docDpec = montarDocumentoDPEC(emitente, versao, buff, true);
			Document retDoc = executaServico(emitente, docDpec, versao);
			processor.process(lote, retDoc, versao);
		} catch (Exception e) {
			if (e instanceof DPECException)
				throw (DPECException) e;
			LOGGER.info("Problema ao enviar " + lote + " para ambiente de DPEC: " + e.getMessage());
			LOGGER.error(e.getMessage(), e);
			throw new EmContingenciaException();
		}
	}

	/**
	 * Recomputes the last character as a modulo-11 check digit. It drops the first three
	 * characters and the old last one, multiplies the remaining digits from left to right by the
	 * weights 4, 3, 2, 9, 8, ..., 2, 9, ... and sums the products. For "ABC12345" it keeps "1234",
	 * totals 1*4+2*3+3*2+4*9=52, and 52 % 11 = 8 gives the digit 11-8 = 3, so the result is
	 * "ABC12343". A remainder of 0 or 1 gives 0, and any non-digit in the kept part throws
	 * NumberFormatException.
	 */
	private String calculaDigito(String chave) {
		String chnfeAux = chave.substring(3); // eliminando os 3 primeiros caracteres
		chnfeAux = chnfeAux.substring(0, chnfeAux.length() - 1); // removendo o
																 // DV
		int peso = 4;
		int total = 0;
		for (int i = 0; i < chnfeAux.length(); i++) {
			total += Integer.parseInt(String.valueOf(chnfeAux.charAt(i))) * peso;
			if (peso == 2)
				peso = 9;
			else
				peso -= 1;
		}
		int mod = total % 11;
		int digito = mod < 2 ? 0 : 11 - mod;
		return chave.substring(0, chave.length() - 1) + String.valueOf(digito);
	}

	/**
	 * Dispatches on isLote; both builders write the same envDPEC, infDPEC and ideDec header and
	 * differ only in how many notes they summarize.
	 */
	private Document montarDocumentoDPEC(Emitente emitente, String versao, InputStream buff, boolean isLote)
																											throws SAXException,
																											IOException, SQLException,
																											TransformerException,
																											EmContingenciaException {
		if (isLote) {
			return montarDocumentoLoteDPEC(emitente, versao, buff);
		} else {
			return montarDocumentoNFeDPEC(emitente, versao, buff);
		}
	}

	/**
	 * Reads every element named tagName from the batch XML and writes one summary per element
	 * under infDPEC, after the ideDec block; an input without such elements yields a request with
	 * only ideDec.
	 */
	private Document montarDocumentoLoteDPEC(Emitente emitente, String versao, InputStream buff) throws SAXException,
																								IOException,
																								EmContingenciaException,
																								SQLException,
																								TransformerException {
		Document docLote = docBuilder.parse(buff);
		Document docDpec = docBuilder.newDocument();

		Element envDPEC = docDpec.createElement("envDPEC");
		String cnpj = null;
		synchronized (CNPJ_FORMAT) {
			cnpj = CNPJ_FORMAT.format(emitente.getCnpj());
		}
		// Checked before any element is built, so a missing IE never yields a partial document.
		// As in the single-note path, the IE keeps digits only.
		if (emitente.getInscricaoEstadual() == null) {
			LOGGER.error("Emitente sem inscricao estadual cadastrada. Não foi possivel montar o lote para DPEC");
			throw new EmContingenciaException();
		}
		String ie = emitente.getInscricaoEstadual().replaceAll("[\\D]", "");
		// The Id is DPEC followed by the 14-digit CNPJ, so it is the same for every request from
		// one issuer.
		String id = "DPEC" + cnpj;
		String uf = Byte.toString(emitente.getUf());
		String tpAmb = Integer.toString(emitente.getParametro().getTipoAmbiente().getCode());
		// verProc is the system version read through the DAO factory.
		String versaoAplicativo = AbstractDAOFactory.getFactory()
		                                            .getParametroSistemaDAO()
		                                            .getParametroSistema()
		                                            .getVersao();
		final Produto modulo = Produto.getActiveProduct();
		{ // criando o documento de envio de DPEC
			envDPEC.setAttribute("versao", versao);
			// The namespace is set as a plain attribute, while all elements are created without a
			// namespace through createElement.
			envDPEC.setAttribute("xmlns", "http://www.portalfiscal.inf.br/nfe");
			docDpec.appendChild(envDPEC);

			Element infDPEC = docDpec.createElement("infDPEC");
			envDPEC.appendChild(infDPEC);
			infDPEC.setAttribute("Id", id);

			{ // elemento de identificacao do DEC
				Node ideDec = docDpec.createElement("ideDec");
				infDPEC.appendChild(ideDec);
				Node cUF = docDpec.createElement("cUF");
				cUF.setTextContent(uf);
				ideDec.appendChild(cUF);
				Node nTpAmb = docDpec.createElement("tpAmb");
				nTpAmb.setTextContent(tpAmb);
				ideDec.appendChild(nTpAmb);
				Node verProc = docDpec.createElement("verProc");
				verProc.setTextContent(versaoAplicativo);
				ideDec.appendChild(verProc);
				Node nCnpj = docDpec.createElement("CNPJ");
				nCnpj.setTextContent(cnpj);
				ideDec.appendChild(nCnpj);
				Node nIe = docDpec.createElement("IE");
				nIe.setTextContent(ie);
				ideDec.appendChild(nIe);
			}

			// recuperando as notas do lote
			NodeList listaNodos = docLote.getElementsByTagName(tagName);
			for (int i = 0; i < listaNodos.getLength(); i++) {

				// elemento de identificacao da nota
				Node resumo = docDpec.createElement("res" + modulo.getModuleName());
				infDPEC.appendChild(resumo);

				Element notaNode = (Element) listaNodos.item(i);
				// procurando as informacoes a serem retiradas do NFe
				String inf = "inf" + modulo.getModuleName();

				Node chaveNode = docDpec.createElement("ch" + modulo.getModuleName());

				// Expects the note element's first child to be an element carrying the key in its
				// Id attribute; a leading text node such as whitespace would make this cast fail.
				String chave = ((Element) notaNode.getFirstChild()).getAttribute("Id");
				char[] cUlt10 = chave.substring(chave.length() - 10, chave.length())
				                     .toCharArray();
				// Sets the first of the last ten characters to '4', so a key ending in 1234567890
				// ends in 4234567890, and the check digit must then be recomputed.
				cUlt10[0] = '4'; // inserindo o 4 na chave
				chave = chave.substring(0, chave.length() - 10); // removendo os
																 // ultimos 10
																 // digitos
				chave += new String(cUlt10); // anexando os 10 digitos
				// recalculando o digito verificador
				chave = calculaDigito(chave);
				// removendo os 3 primeiros caracteres
				chave = chave.substring(3, chave.length());
				// removendo o modulo
				chave = !chave.startsWith(Produto.getActiveProduct()
				                                 .getModuleName()) ? chave : chave.replaceAll(Produto.getActiveProduct()
				                                                                                     .getModuleName(), "");
				// Before this point the key has lost its first three characters; if it then starts
				// with the module name, replaceAll removes that name, read as a regular
				// expression, wherever it occurs.
				chaveNode.setTextContent(chave);
				resumo.appendChild(chaveNode);

				// Paths are relative to the note, so for module name M this is infM/dest/CNPJ.
				// Each optional field is copied with importNode only when present, and the appends
				// fix the order CNPJ, CPF, UF, vNF, vICMS, vST after the key.
				Node cnpjDest = XPathAPI.selectSingleNode(notaNode, inf + "/dest/CNPJ");
				if (cnpjDest != null)
					resumo.appendChild(docDpec.importNode(cnpjDest, true));

				Node cpfDest = XPathAPI.selectSingleNode(notaNode, inf + "/dest/CPF");
				if (cpfDest != null)
					resumo.appendChild(docDpec.importNode(cpfDest, true));

				Node ufDest = XPathAPI.selectSingleNode(notaNode, inf + "/dest/enderDest/UF");
				if (ufDest != null)
					resumo.appendChild(docDpec.importNode(ufDest, true));

				// Only the first vNF, vICMS and vST under ICMSTot are taken; a missing ICMSTot
				// leaves the summary with the key and the recipient data only.
				Element totais = (Element) XPathAPI.selectSingleNode(notaNode, inf + "/total/ICMSTot");
				if (totais != null) {
					Node vNF = totais.getElementsByTagName("vNF")
					                 .item(0);
					if (vNF != null) {
						resumo.appendChild(docDpec.importNode(vNF, true));
					}
					Node vICMS = totais.getElementsByTagName("vICMS")
					                   .item(0);
					if (vICMS != null) {
						resumo.appendChild(docDpec.importNode(vICMS, true));
					}
					Node vST = totais.getElementsByTagName("vST")
					                 .item(0);
					if (vST != null) {
						resumo.appendChild(docDpec.importNode(vST, true));
					}
				}
			}
		}

		return docDpec;
	}

	/**
	 * Same layout as the batch builder, but with a single summary built from the first element
	 * named tagName. Any further ones are ignored, and an input with none leads to a
	 * NullPointerException at the key lookup.
	 */
	private Document montarDocumentoNFeDPEC(Emitente emitente, String versao, InputStream buff) throws SAXException,
																								IOException, SQLException,
																								TransformerException,
																								EmContingenciaException {
		Document doc = docBuilder.parse(buff);
		Document docDpec = docBuilder.newDocument();

		Element envDPEC = docDpec.createElement("envDPEC");
		String cnpj = null;
		synchronized (CNPJ_FORMAT) {
			cnpj = CNPJ_FORMAT.format(emitente.getCnpj());
		}
		if (emitente.getInscricaoEstadual() == null) {
			LOGGER.error("Emitente sem inscricao estadual cadastrada. Não foi possivel montar o lote para DPEC");
			throw new EmContingenciaException();
		}
		String ie = emitente.getInscricaoEstadual()
		                    .replaceAll("[\\D]", "");
		String id = "DPEC" + cnpj;
		String uf = Byte.toString(emitente.getUf());
		String tpAmb = Integer.toString(emitente.getParametro()
		                                        .getTipoAmbiente()
		                                        .getCode());
		String versaoAplicativo = AbstractDAOFactory.getFactory()
		                                            .getParametroSistemaDAO()
		                                            .getParametroSistema()
		                                            .getVersao();
		final Produto modulo = Produto.getActiveProduct();
		{ // criando o documento de envio de DPEC
			envDPEC.setAttribute("versao", versao);
			envDPEC.setAttribute("xmlns", "http://www.portalfiscal.inf.br/nfe");
			docDpec.appendChild(envDPEC);

			Element infDPEC = docDpec.createElement("infDPEC");
			envDPEC.appendChild(infDPEC);
			infDPEC.setAttribute("Id", id);

			{ // elemento de identificacao do DEC
				Node ideDec = docDpec.createElement("ideDec");
				infDPEC.appendChild(ideDec);
				Node cUF = docDpec.createElement("cUF");
				cUF.setTextContent(uf);
				ideDec.appendChild(cUF);
				Node nTpAmb = docDpec.createElement("tpAmb");
				nTpAmb.setTextContent(tpAmb);
				ideDec.appendChild(nTpAmb);
				Node verProc = docDpec.createElement("verProc");
				verProc.setTextContent(versaoAplicativo);
				ideDec.appendChild(verProc);
				Node nCnpj = docDpec.createElement("CNPJ");
				nCnpj.setTextContent(cnpj);
				ideDec.appendChild(nCnpj);
				Node nIe = docDpec.createElement("IE");
				nIe.setTextContent(ie);
				ideDec.appendChild(nIe);
			}

			// elemento de identificacao da nota
			Node resumo = docDpec.createElement("res" + modulo.getModuleName());
			infDPEC.appendChild(resumo);

			// Only item(0) is used, so a single-note input must hold its note under tagName.
			Node notaNode = doc.getElementsByTagName(tagName)
			                   .item(0);
			// procurando as informacoes a serem retiradas do NFe
			String inf = "inf" + modulo.getModuleName();

			Node chaveNode = docDpec.createElement("ch" + modulo.getModuleName());

			String chave = ((Element) notaNode.getFirstChild()).getAttribute("Id");
			char[] cUlt10 = chave.substring(chave.length() - 10, chave.length())
			                     .toCharArray();
			cUlt10[0] = '4'; // inserindo o 4 na chave
			chave = chave.substring(0, chave.length() - 10); // removendo os
															 // ultimos 10
															 // digitos
			chave += new String(cUlt10); // anexando os 10 digitos
			// recalculando o digito verificador
			chave = calculaDigito(chave);
			// removendo os 3 primeiros caracteres
			chave = chave.substring(3, chave.length());
			// removendo o modulo
			chave = !chave.startsWith(Produto.getActiveProduct()
			                                 .getModuleName()) ? chave : chave.replaceAll(Produto.getActiveProduct()
			                                                                                     .getModuleName(), "");
			chaveNode.setTextContent(chave);
			resumo.appendChild(chaveNode);

			Node cnpjDest = XPathAPI.selectSingleNode(notaNode, inf + "/dest/CNPJ");
			if (cnpjDest != null)
				resumo.appendChild(docDpec.importNode(cnpjDest, true));

			Node cpfDest = XPathAPI.selectSingleNode(notaNode, inf + "/dest/CPF");
			if (cpfDest != null)
				resumo.appendChild(docDpec.importNode(cpfDest, true));

			Node ufDest = XPathAPI.selectSingleNode(notaNode, inf + "/dest/enderDest/UF");
			if (ufDest != null)
				resumo.appendChild(docDpec.importNode(ufDest, true));

			Element totais = (Element) XPathAPI.selectSingleNode(notaNode, inf + "/total/ICMSTot");
			if (totais != null) {
				Node vNF = totais.getElementsByTagName("vNF")
				                 .item(0);
				if (vNF != null) {
					resumo.appendChild(docDpec.importNode(vNF, true));
				}
				Node vICMS = totais.getElementsByTagName("vICMS")
				                   .item(0);
				if (vICMS != null) {
					resumo.appendChild(docDpec.importNode(vICMS, true));
				}
				Node vST = totais.getElementsByTagName("vST")
				                 .item(0);
				if (vST != null) {
					resumo.appendChild(docDpec.importNode(vST, true));
				}
			}
		}

		return docDpec;
	}

	/**
	 * Signs infDPEC, checks the signed XML against the DPEC reception schema key, posts it and
	 * parses the reply. It returns null without calling the service when the check fails, and
	 * gerarDPEC passes that null on to the processor.
	 */
	private Document executaServico(final Emitente emitente, Document docDpec, String versao) throws SAXException,
																							IOException,
																							ServiceException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		BufferedOutputStream buffOut = new BufferedOutputStream(baos);
		// The signer asks for the issuer through this provider, which just returns the emitente
		// given to this method.
		IEmitenteProvider provider = new IEmitenteProvider() {
			@Override
			public Emitente getEmitente() {
				return emitente;
			}
		};
		// A SignatureException is logged and rethrown, so no unsigned document is validated or
		// sent.
		DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(emitente);
		try {
			documentSignature.assinarDocumento(provider, docDpec, buffOut, "infDPEC");
		} catch (SignatureException e) {
			LOGGER.error(e);
			throw new RuntimeException(e);
		}

		// These three entries let ServiceLocator choose the reception URL for DPEC contingency in
		// the issuer's environment.
		Map<String, Object> contexto = new HashMap<String, Object>();
		contexto.put("serviceName", "recepcao");
		contexto.put("modoContingencia", "DPEC");
		contexto.put("tipoAmbiente", emitente.getParametro()
		                                     .getTipoAmbiente());

		String url = ServiceLocator.getInstance()
		                           .getURL(contexto);
		// The schema version goes as the header argument of sendDocumento and the signed XML as
		// the body.
		String header = versao;
		// Converted with the platform default charset; getBytes uses the same charset for the
		// check, so the bytes round-trip on one machine.
		body = new String(baos.toByteArray());
		if (!XMLParser.parse(emitente.getParametro(), documentType.getDPECRecebimento(),
				new ByteArrayInputStream(body.getBytes()), new StringBuffer())) {
			LOGGER.error("Documento invalido: " + body);
			return null;
		}

		// Failures of the call propagate to gerarDPEC, which reports them as
		// EmContingenciaException.
		String ret = new WSRecepcaoDPEC(url, emitente, documentType, Produto.getActiveProduct()
		                                                                    .getModuleName()).sendDocumento(header,
		                                                                                                    body);
		ByteArrayInputStream bais = new ByteArrayInputStream(ret.getBytes());
		BufferedInputStream buff = new BufferedInputStream(bais);
		// The reply is parsed with the shared builder, so a reply containing a DOCTYPE is rejected
		// as well.
		return docBuilder.parse(buff);
	}
}
