/*
 * Turns Goiania ABRASF 2 integration records into XML and post-processes the resulting document
 * pairs: xml plus an extended xmle. getTypeFor maps record codes to shared Type builders. init
 * adjusts both documents for a foreign tomador, and orderDocuments reorders the children under the
 * document element by the shared ORDEM list. The remaining methods read the processed document to
 * find the emitente by CNPJ, build the NFSeTO to store, and pull RPS number, series, issue date
 * and e-mail recipients. All lookups are XPath over DOM.
 */
package com.evbenix.nfse.goiania.typefactory;

import com.evbenix.nfse.goiania.input.text.nfse.rps.TcContatoTomador;
import com.evbenix.nfse.goiania.input.text.nfse.rps.TcDadosConstrucaoCivil;
import com.evbenix.nfse.goiania.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.goiania.input.text.nfse.rps.TcDadosTomador;
import com.evbenix.nfse.goiania.input.text.nfse.rps.TcEnderecoTomador;
import com.evbenix.nfse.goiania.input.text.nfse.rps.TcInfDeclaracaoPrestacaoServico;
import com.evbenix.nfse.goiania.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.goiania.input.text.nfse.rps.TcValores;
import com.evbenix.nfse.input.text.nfse.NFSeAbrasf2TypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.B2B;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcDadosAuxiliares;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcIdentificacaoRPS;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcIntermediario;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcPrestador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcRps;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcStatus;
import com.evbenix.nfse.model.to.NFSeTO;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.DocumentoAuxiliar;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.Email;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Boleto;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Cedente;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Instrucao;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Marketing;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Moeda;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Sacado;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Titulo;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.instrucao.Linha;
import com.evbenix.sped.input.text.types.intf.SingleType;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.DadosEmail;
import com.evbenix.sped.util.StringUtil;

import edu.emory.mathcs.backport.java.util.Collections;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Classe responsavel por objetos a partir do código dos objetos do leiaute XML.
 */
public final class NFSeGoianiaTypeFactory extends NFSeAbrasf2TypeFactory {

	private static final Logger LOGGER = 
		Logger.getLogger(NFSeGoianiaTypeFactory.class);

	/**
	 * Record code to builder; each code maps to one static instance that every lookup returns.
	 */
	private static final Map<String, Type> LOCAL_MAP_GOIANIA = 
		new HashMap<String, Type>();
	/**
	 * Filled on the first orderDocuments call; a name's index sets its position among the
	 * reordered children.
	 */
	private static final List<String> ORDEM = new ArrayList<String>();

	static {

		LOCAL_MAP_GOIANIA.put("RPS", new TcRps());
		LOCAL_MAP_GOIANIA.put("A", new TcInfDeclaracaoPrestacaoServico());
		LOCAL_MAP_GOIANIA.put("B", new TcIdentificacaoRPS("IdentificacaoRps"));
		LOCAL_MAP_GOIANIA.put("C", new SingleType("Rps", "DataEmissao"));
		LOCAL_MAP_GOIANIA.put("H", new TcStatus());
		LOCAL_MAP_GOIANIA.put("J", new TcDadosServico());
		LOCAL_MAP_GOIANIA.put("K", new TcValores());
		LOCAL_MAP_GOIANIA.put("L", new TcPrestador());
		LOCAL_MAP_GOIANIA.put("M", new TcDadosTomador());
		LOCAL_MAP_GOIANIA.put("N", new TcEnderecoTomador());
		LOCAL_MAP_GOIANIA.put("O", new TcContatoTomador());
		LOCAL_MAP_GOIANIA.put("P", new TcIntermediario());
		LOCAL_MAP_GOIANIA.put("Q", new TcDadosConstrucaoCivil());
		LOCAL_MAP_GOIANIA.put("Z", new TcOutrasInformacoes());
		LOCAL_MAP_GOIANIA.put("X1", new TcDadosAuxiliares());
		LOCAL_MAP_GOIANIA.put("B2B", new B2B());

		LOCAL_MAP_GOIANIA.put("EMAIL", new Email());
		LOCAL_MAP_GOIANIA.put("DA", new DocumentoAuxiliar());
		LOCAL_MAP_GOIANIA.put("BL", new Boleto());
		LOCAL_MAP_GOIANIA.put("BL5",  new Titulo());
		LOCAL_MAP_GOIANIA.put("BL23",  new Moeda());
		LOCAL_MAP_GOIANIA.put("BL27",  new Instrucao());
		LOCAL_MAP_GOIANIA.put("BL28",  new Linha("instrucao"));
		LOCAL_MAP_GOIANIA.put("BL29",  new Cedente());
		LOCAL_MAP_GOIANIA.put("BL35",  new Sacado());
		LOCAL_MAP_GOIANIA.put("BL44",  new Marketing());
		LOCAL_MAP_GOIANIA.put("BL46",  new Linha("marketing"));
	}

	/**
	 * Consults only the Goiania map; an unmapped code yields null.
	 */
	public Type getTypeFor(String codigoDoTipo) {
		return LOCAL_MAP_GOIANIA.get(codigoDoTipo);
	}

	/**
	 * Works in place on both documents. For each name in ORDEM, the first matching child of the
	 * element under the document element is detached, and the detached nodes are then appended
	 * back in ORDEM order. Children whose names are not in ORDEM keep their place ahead of them.
	 * Example: children Tomador, Foo, Servico, Rps become Foo, Rps, Servico, Tomador.
	 */
	public Document[] orderDocuments(Document xml, Document xmle) {

		if (ORDEM.isEmpty()) {

			ORDEM.add("Rps");
			ORDEM.add("Servico");
			ORDEM.add("Prestador");
			ORDEM.add("Tomador");
			ORDEM.add("Intermediario");
			ORDEM.add("ConstrucaoCivil");
			ORDEM.add("RegimeEspecialTributacao");
			ORDEM.add("DadosAuxiliares");
			ORDEM.add("extendedInfo");
		}

		Document docs[] = new Document[] { xml, xmle };
		List<Node> list = null;

		for (Document doc : docs) {

			// The element to reorder is the first child of the document element, so that first
			// child must be an element and not whitespace text.
			Node root = doc.getFirstChild().getFirstChild();

			list = new ArrayList<Node>();

			for (String elementName : ORDEM) {

				try {

					// A bare name as XPath selects only a direct child of root with that name.
					Node n = XPathAPI.selectSingleNode(root, elementName);

					if (n != null) {

						root.removeChild(n);

						list.add(n);
					}

				} catch (TransformerException e) {

					e.printStackTrace();
				}
			}

			Collections.sort(list, new Comparator<Node>() {

				@Override
				public int compare(Node o1, Node o2) {

					if (o1 == null && o2 == null)
						return 0;

					// A name missing from ORDEM gets index -1 and therefore sorts ahead of all
					// listed names.
					int pos1 = NFSeGoianiaTypeFactory.ORDEM.indexOf(o1.getNodeName());

					int pos2 = NFSeGoianiaTypeFactory.ORDEM.indexOf(o2.getNodeName());

					if (pos1 > pos2)
						return 1;

					else if (pos2 > pos1)
						return -1;

					return 0;
				}

			});

			// appendChild places each detached node at the end of root, so the sorted list fixes
			// the final order.
			for (Node n : list) {

				root.appendChild(n);
			}
		}

		return new Document[] { xml, xmle };
	}

	/**
	 * Runs only when xmle has a TomadorEstrangeiro whose text is exactly "1", untrimmed. Both
	 * documents then get the fixed Cnpj value and lose Cep. Each also gets Endereco,
	 * CodigoMunicipio and Uf, created if absent and set to the fixed values shown.
	 */
	@Override
	public Document[] alteraDocumentosTomadorEstrangeiro(
			Document xml, Document xmle) {
		
		try {
			Node tomadorExtrangeiro = 
				XPathAPI.selectSingleNode(xmle, "*//TomadorEstrangeiro");
			if (tomadorExtrangeiro != null
					&& "1".equals(tomadorExtrangeiro
							.getTextContent())) {

				Node cnpj = XPathAPI.selectSingleNode(xml,
				"*//Tomador/IdentificacaoTomador/CpfCnpj/Cnpj");
				if (cnpj != null) {
					cnpj.setTextContent("99999999999999");
				}
				cnpj = XPathAPI.selectSingleNode(xmle,
						"*//Tomador/IdentificacaoTomador/CpfCnpj/Cnpj");
				if (cnpj != null) {
					cnpj.setTextContent("99999999999999");
				}
				Node cep = XPathAPI.selectSingleNode(xml,
						"*//Tomador/Endereco/Cep");
				if (cep != null) {
					cep.getParentNode().removeChild(cep);
				}
				cep = XPathAPI.selectSingleNode(xmle,
						"*//Tomador/Endereco/Cep");
				if (cep != null) {
					cep.getParentNode().removeChild(cep);
				}

				Node tomador1 = XPathAPI
						.selectSingleNode(xml, "*//Tomador");
				Node tomador2 = XPathAPI.selectSingleNode(xmle,
						"*//Tomador");
				Node endereco1 = XPathAPI.selectSingleNode(xml,
						"*//Tomador/Endereco");
				Node endereco2 = XPathAPI.selectSingleNode(xmle,
						"*//Tomador/Endereco");
				Node contato1 = XPathAPI.selectSingleNode(xml,
						"*//Tomador/Contato");
				Node contato2 = XPathAPI.selectSingleNode(xmle,
						"*//Tomador/Contato");

				// The decision is made from xml alone and repeated on xmle, so both documents are
				// expected to have the same Tomador structure. The new Endereco goes before
				// Contato when one exists, to keep it ahead of Contato.
				if (endereco1 == null) {
					endereco1 = xml.createElement("Endereco");
					endereco2 = xmle.createElement("Endereco");
					if (contato1 != null) {
						tomador1.insertBefore(endereco1, contato1);
						tomador2.insertBefore(endereco2, contato2);
					} else {
						tomador1.appendChild(endereco1);
						tomador2.appendChild(endereco2);
					}
				}

				Node municipio1 = XPathAPI.selectSingleNode(xml,
						"*//Tomador/Endereco/CodigoMunicipio");
				Node municipio2 = XPathAPI.selectSingleNode(xmle,
						"*//Tomador/Endereco/CodigoMunicipio");
				// A created CodigoMunicipio or Uf is appended at the end of Endereco, and an
				// existing one is simply overwritten.
				if (municipio1 == null) {
					municipio1 = xml.createElement("CodigoMunicipio");
					endereco1.appendChild(municipio1);
					municipio2 = xmle.createElement("CodigoMunicipio");
					endereco2.appendChild(municipio2);
				}

				municipio1.setTextContent("9999999");
				municipio2.setTextContent("9999999");

				Node uf1 = XPathAPI.selectSingleNode(xml,
						"*//Tomador/Endereco/Uf");
				Node uf2 = XPathAPI.selectSingleNode(xmle,
						"*//Tomador/Endereco/Uf");
				if (uf1 == null) {
					uf1 = xml.createElement("Uf");
					endereco1.appendChild(uf1);
					uf2 = xmle.createElement("Uf");
					endereco2.appendChild(uf2);
				}

				uf1.setTextContent("EX");
				uf2.setTextContent("EX");
			}
		} catch (TransformerException e) {
			// An XPath error stops the adjustment; whatever changes were already made stay in both
			// documents.
			LOGGER.error(e);
		}

		return new Document[] { xml, xmle };
	}

	/**
	 * Only the foreign-tomador adjustment runs here; ordering is done by orderDocuments.
	 */
	@Override
	public Document[] init(Document xml, Document xmle) {
		return alteraDocumentosTomadorEstrangeiro(xml, xmle);
	}

	/**
	 * doc1 is serialized and reparsed, so the lookups run on a separate copy. It tries
	 * Prestador/CpfCnpj/Cnpj first, then IdentificacaoPrestador/Cnpj. It returns null when neither
	 * exists, when the text is not a plain number, or on XPath or database errors.
	 */
	public Emitente getEmitente(Document doc1, Document doc2) {
		try {
			doc1 = StringUtil.StringToXmlDocument(FilaScanner.extractDocument(doc1));
			Node cnpj = XPathAPI.selectSingleNode(doc1, "*//Prestador/CpfCnpj/Cnpj");
			if(cnpj == null){
				cnpj = XPathAPI.selectSingleNode(doc1, "*//IdentificacaoPrestador/Cnpj");
			}
			
			if(cnpj == null){
				return null;
			}

			// Parsing to long drops leading zeros, so text "0012" is looked up as 12, and any
			// punctuation or spaces cause NumberFormatException.
			long cnpjLong = Long.parseLong(cnpj.getTextContent());

			return AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpjLong);
		} catch (NumberFormatException e) {
			LOGGER.error("CNPJ do Emitente com formato incorreto");
			return null;
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
			return null;
		} catch (SQLException e) {
			LOGGER.error("Erro ao retornar emitente: " + e.getMessage(), e);
			return null;
		}
	}

	/**
	 * Paths start at the document node, so processado's document element must be Rps. Empty
	 * municipality text is stored as null. processado is serialized as the extended data, and
	 * loteDoc as the stored content. If an XPath error occurs before the NFSeTO is built, null is
	 * returned.
	 */
	@Override
	protected synchronized IDocumento criarDocumento(String id,
			Emitente emitente, Document loteDoc, Document processado,
			DocumentoStatus status) {

		String municipioTomador = null;
		String municipioPrestacao = null;
		NFSeTO nfseTO = null;
		
		try {

			Node municipioTomadorNode = XPathAPI.selectSingleNode(processado, "Rps/InfDeclaracaoPrestacaoServico/Rps/DadosAuxiliares/MunicipioTomador");
			if (municipioTomadorNode != null && !"".equals(municipioTomadorNode.getTextContent())) {
				municipioTomador = municipioTomadorNode.getTextContent();
			}

			Node municipioPrestacaoNode = XPathAPI.selectSingleNode(processado, "Rps/InfDeclaracaoPrestacaoServico/Rps/DadosAuxiliares/MunicipioPrestacao");
			if (municipioPrestacaoNode != null && !"".equals(municipioPrestacaoNode.getTextContent())) {
				municipioPrestacao = municipioPrestacaoNode.getTextContent();
			}

			String emails = null;

			// Has its own catch, so a failing e-mail lookup only leaves emails null and creation
			// goes on.
			try {
				Node emailsNodes = XPathAPI.selectSingleNode(processado, "*//Tomador/Contato/Email");
				emails = (emailsNodes == null ? null : emailsNodes.getTextContent().trim());
			} catch (Exception e) {
				LOGGER.error(e.getMessage(), e);
			}

			byte[] documentoExtendido = FilaScanner.extractDocument(processado).getBytes();

			byte[] armazenado = FilaScanner.extractDocument(loteDoc).getBytes();

			nfseTO = new NFSeTO(id, emitente, armazenado, status);

			nfseTO.setAmbiente(emitente.getParametro().getTipoAmbiente().getCode());

			// Documento Extendido
			nfseTO.setDadosExtendidos(documentoExtendido);
			nfseTO.setMunicipioTomador(municipioTomador);
			nfseTO.setMunicipioPrestacao(municipioPrestacao);

			nfseTO.setAmbiente(emitente.getParametro().getTipoAmbiente().getCode());
			nfseTO.setTipoIntegracao(getTipoIntegracaoNFSe());

			// A blank (after trim) address string is not set on the transfer object.
			if (emails != null && !emails.isEmpty()) {
				nfseTO.setEmails(emails);
			}
			
			adicionarDocumentosAuxiliares(processado, nfseTO);
			
			return nfseTO;
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
			return nfseTO;
		}
	}
	
	/**
	 * Returns null when the Numero node is missing or on XPath errors. Non-numeric text throws
	 * NumberFormatException to the caller.
	 */
	@Override
	public Long getNNFIni(Document processado, Document docRetorno) {
		try {
			Node nRps = XPathAPI.selectSingleNode(processado, "Rps/InfDeclaracaoPrestacaoServico/Rps/IdentificacaoRps/Numero", processado);
			
			if (nRps == null)
				return null;
			
			return Long.parseLong(nRps.getTextContent());
		
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		
			return null;
		}
	}
	
	/**
	 * Returns the Serie text as it stands, or null when absent or on XPath errors.
	 */
	@Override
	public String getSerie(Document processado, Document docRetorno) {
		try {
			Node nSerie = XPathAPI.selectSingleNode(processado, "Rps/InfDeclaracaoPrestacaoServico/Rps/IdentificacaoRps/Serie");
			
			if(nSerie == null)
				return null;
			
			return nSerie.getTextContent();
		
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		
			return null;
		}
	}

	/**
	 * Starts from the B2B map and adds each address from the first Email element under the
	 * document element. getEnderecosEmail splits it into addresses. An address already present
	 * keeps its B2B entry; a new one gets an empty attachment list.
	 */
	@Override
	public List<DadosEmail> getDadosEmail(Document processado) {
		
		Map<String, DadosEmail> mapEmails = getEmailsB2B(processado);
			
		try {
			Node email = XPathAPI.selectSingleNode(processado, "*//Email");
			if (email != null) {

				// The raw cast lets the returned list be iterated as strings.
				for (String e : (List<String>) (List) getEnderecosEmail(email.getTextContent())) {

					if (mapEmails.get(e) == null) {

						DadosEmail dadosEmail = new DadosEmail();
						dadosEmail.setEmail(e);
						dadosEmail.setTipoAnexo(new ArrayList<String>(0));
						
						mapEmails.put(e, dadosEmail);
					}
				}
			}
		} catch (TransformerException e) {
			LOGGER.error(e);
		}
		
		List<DadosEmail> retVal = new ArrayList<DadosEmail>();
		
		retVal.addAll(Arrays.asList(mapEmails.values().toArray(new DadosEmail[0])));
		
		return retVal;
	}

	/**
	 * Unlike the other getters, an XPath failure here is rethrown unchecked rather than logged.
	 */
	protected String getDataEmissao(Document doc, Document businessObject) {
		try {

			Node val = XPathAPI.selectSingleNode(doc, "Rps/InfDeclaracaoPrestacaoServico/Rps/DataEmissao");

			if (val == null)
				return null;

			return val.getTextContent();

		} catch (TransformerException e) {

			throw new RuntimeException(e);
		}
	}

	@Override
	protected String getInfNodeName() {
		return "InfDeclaracaoPrestacaoServico";
	}
}
