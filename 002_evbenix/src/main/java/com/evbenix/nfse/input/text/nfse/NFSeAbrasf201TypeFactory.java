/*
 * Builds and post-processes Abrasf 2.01 NFS-e RPS XML from a record-based text input, working on a
 * pair of DOM documents: a main document and an extended one that also carries data such as
 * extendedInfo and auxiliary documents. A static table maps each record identifier to the Type
 * object that renders it, and getTypeFor serves lookups from that table. The overridden hooks of
 * NFSeTypeFactory normalize both documents together, apply the same child order to both, and read
 * the emitente, RPS number, series and emission date. They also build the NFSeTO with its boletos
 * and collect e-mail recipients. Most mutating hooks apply each change to both documents and then
 * delegate to a superclass or sibling method.
 */
package com.evbenix.nfse.input.text.nfse;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.input.text.nfse.rps.TcERP;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoTomador;
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.input.text.nfse.rps.TcRegimeEspecialTributacao;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.B2B;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcConstrucaoCivil;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcContatoTomador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcDadosAuxiliares;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcDadosServico;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcDataEmissaoCompetencia;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcEnderecoTomador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcIdentificacaoRPS;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcIncentivoFiscal;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcInfDeclaracaoPrestacaoServico;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcIntermediario;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcPrestador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcStatus;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcValoresServicos;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.tcRps;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.model.to.NFSeTO;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.exception.ParseException;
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
import com.evbenix.sped.model.IDocumentoAuxiliar;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.to.BoletoTO;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.DadosEmail;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import com.evbenix.sped.signature.exception.SignatureException;
import com.evbenix.sped.util.StringUtil;

import edu.emory.mathcs.backport.java.util.Collections;

import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Classe que representa a NFS-e versão Abrasf 201.
 */
public class NFSeAbrasf201TypeFactory extends NFSeTypeFactory {

	/**
	 * Atributo para log da classe.
	 */
	private static final Logger LOGGER = Logger.getLogger(NFSeAbrasf201TypeFactory.class);

	/**
	 * Mapa que contém a relação de classes para geração do txt para processamento.
	 */
	private static final Map<String, Type> MAP_ABRASF2 = new HashMap<String, Type>();

	/**
	 * Ordem dos nós filhos nos documentos das NFS-e'S.
	 */
	private static final List<String> ORDEM = new ArrayList<String>();

	// relação entre o identificador do registro e o tipo correspondente.
	static {
		// Each record identifier maps to one shared Type instance, so every lookup for the same
		// key returns the same object across all documents and threads. Any state those objects
		// keep is therefore shared.
		MAP_ABRASF2.put("RPS", new tcRps());
		MAP_ABRASF2.put("A", new TcInfDeclaracaoPrestacaoServico());
		MAP_ABRASF2.put("B", new TcIdentificacaoRPS("IdentificacaoRps"));
		MAP_ABRASF2.put("C", new TcDataEmissaoCompetencia());
		MAP_ABRASF2.put("E", new TcRegimeEspecialTributacao("InfDeclaracaoPrestacaoServico", "RegimeEspecialTributacao"));
		MAP_ABRASF2.put("F", new SingleType("InfDeclaracaoPrestacaoServico", "OptanteSimplesNacional"));
		MAP_ABRASF2.put("G", new TcIncentivoFiscal());
		MAP_ABRASF2.put("H", new TcStatus());
		MAP_ABRASF2.put("I", new TcIdentificacaoRPS("RpsSubstituido"));
		MAP_ABRASF2.put("J", new TcDadosServico());
		MAP_ABRASF2.put("K", new TcValoresServicos());
		MAP_ABRASF2.put("L", new TcPrestador());
		MAP_ABRASF2.put("M", new TcIdentificacaoTomador("InfDeclaracaoPrestacaoServico", "Tomador"));
		MAP_ABRASF2.put("N", new TcEnderecoTomador());
		MAP_ABRASF2.put("O", new TcContatoTomador());
		MAP_ABRASF2.put("P", new TcIntermediario());
		MAP_ABRASF2.put("Q", new TcConstrucaoCivil());
		MAP_ABRASF2.put("X1", new TcDadosAuxiliares());
		MAP_ABRASF2.put("Z", new TcOutrasInformacoes());
		MAP_ABRASF2.put("ERP", new TcERP("InfRps"));
		MAP_ABRASF2.put("B2B", new B2B());

		// The keys from here on map to the generic e-mail, auxiliary-document and boleto types
		// from the sped package, not to Abrasf-specific classes.
		MAP_ABRASF2.put("EMAIL", new Email());
		MAP_ABRASF2.put("DA", new DocumentoAuxiliar());
		MAP_ABRASF2.put("BL", new Boleto());
		MAP_ABRASF2.put("BL5", new Titulo());
		MAP_ABRASF2.put("BL23", new Moeda());
		MAP_ABRASF2.put("BL27", new Instrucao());
		// Linha is registered twice, under BL28 with "instrucao" and under BL46 with "marketing",
		// so the line type is reused for both parents.
		MAP_ABRASF2.put("BL28", new Linha("instrucao"));
		MAP_ABRASF2.put("BL29", new Cedente());
		MAP_ABRASF2.put("BL35", new Sacado());
		MAP_ABRASF2.put("BL44", new Marketing());
		MAP_ABRASF2.put("BL46", new Linha("marketing"));

	}

	@Override
	public Type getTypeFor(String type) {
		// The lookup returns null for any identifier without an entry. For example, "D" has no key
		// here, so getTypeFor("D") yields null and the caller must handle that.
		return MAP_ABRASF2.get(type);
	}

	@Override
	public Document[] orderDocuments(Document documento, Document documentoExtendido) {

		// The static order list is filled only on the first call and reused by every later call
		// and instance.
		if (ORDEM.isEmpty()) {

			ORDEM.add("Rps");
			ORDEM.add("Competencia");
			ORDEM.add("Servico");
			ORDEM.add("Prestador");
			ORDEM.add("Tomador");
			ORDEM.add("Intermediario");
			ORDEM.add("ConstrucaoCivil");
			ORDEM.add("RegimeEspecialTributacao");
			ORDEM.add("OptanteSimplesNacional");
			ORDEM.add("IncentivoFiscal");
			ORDEM.add("ValoresServico");
			ORDEM.add("DadosAuxiliares");
			ORDEM.add("extendedInfo");

		}

		// The same order list is applied to the first child of each document's root, so the main
		// and extended documents end with matching child sequences. Names missing from ORDEM are
		// left to XMLUtils' handling, and extendedInfo is placed last.
		XMLUtils.orderChildsNode(documento.getFirstChild().getFirstChild(), ORDEM, false);
		XMLUtils.orderChildsNode(documentoExtendido.getFirstChild().getFirstChild(), ORDEM, false);

		return super.orderDocuments(documento, documentoExtendido);
	}
	
	@Override
	public Emitente getEmitente(Document document, Document documentExtendido) {

		try {

			// The document is serialized and parsed again, and the XPath below runs on that fresh
			// copy. Because the path is relative to the document node, the root element must be
			// Rps.
			document = StringUtil.StringToXmlDocument(FilaScanner.extractDocument(document));

			// Only a provider identified by Cnpj is looked up. A Prestador with any other CpfCnpj
			// child has no such node, and the method returns null.
			Node node = XPathAPI.selectSingleNode(document, "Rps/InfDeclaracaoPrestacaoServico/Prestador/CpfCnpj/Cnpj");

			if (node == null) {
				return null;
			}

			// The CNPJ text is parsed as a long, so leading zeros are dropped: "01234567000189"
			// becomes 1234567000189 before the DAO lookup. Non-numeric text throws
			// NumberFormatException, which is caught below and logged.
			long cnpj = Long.parseLong(node.getTextContent());
			EmitenteDAO emitenteDAO = AbstractDAOFactory.getFactory().getEmitenteDAO();
			return emitenteDAO.getEmitenteByCNPJ(cnpj);

		} catch (NumberFormatException e) {
			LOGGER.error("CNPJ do Emitente com formato incorreto");
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (SQLException e) {
			LOGGER.error("Erro ao retornar emitente: " + e.getMessage(), e);
		}

		// Every failure path, whether an XPath, number or SQL error, ends here with null, so
		// callers see the same result as for an unknown CNPJ.
		return null;
	}
	
	/**
	 * The method synchronizes on this factory instance, so concurrent calls on one instance build
	 * documents one at a time.
	 */
	@Override
	protected synchronized IDocumento criarDocumento(String chave, Emitente emitente, Document document,
			Document extendedDocument, DocumentoStatus status) {

		// The municipality values stay null when the node is absent or its text is empty. An empty
		// element is never stored as an empty string.
		String municipioTomador = null;
		String municipioPrestacao = null;

                NFSeTO nfse = null;
		try {

			// These values come from the extended document, not the main one, so they are found
			// only if the extended copy keeps the Tomador and DadosAuxiliares branches.
			Node nodeTomador = XPathAPI.selectSingleNode(extendedDocument, "Rps/InfDeclaracaoPrestacaoServico/Tomador/Endereco/CodigoMunicipio");
			if (nodeTomador != null && !"".equals(nodeTomador.getTextContent())) {
				municipioTomador = nodeTomador.getTextContent();
			}

			Node nodePrestacao = XPathAPI.selectSingleNode(extendedDocument, "Rps/InfDeclaracaoPrestacaoServico/DadosAuxiliares/MunicipioPrestacao");
			if (nodePrestacao != null && !"".equals(nodePrestacao.getTextContent())) {
				municipioPrestacao = nodePrestacao.getTextContent();
			}

                    String emailsTomador = null;

                    // A separate try makes a failure in the e-mail lookup lose only the e-mails.
                    // It is logged, and the rest of the document is still built.
                    try{
                        Node nodeEmailTomador = XPathAPI.selectSingleNode(extendedDocument, "Rps/InfDeclaracaoPrestacaoServico/Tomador/Contato/Email");
                        emailsTomador = (nodeEmailTomador == null ? null : nodeEmailTomador.getTextContent().trim());
                    } catch (Exception e){
                        LOGGER.error(e.getMessage(), e);
                    }

                    // Both documents are serialized to strings and encoded with the platform
                    // default charset. The main document's bytes become the stored data, and the
                    // extended bytes become the extended data.
                    byte[] extendedData = FilaScanner.extractDocument(extendedDocument).getBytes();
                    byte[] data = FilaScanner.extractDocument(document).getBytes();

                    nfse = new NFSeTO(chave, emitente, data, getXmlRps(), status);

                    nfse.setDadosExtendidos(extendedData);
                    nfse.setMunicipioTomador(municipioTomador);
                    nfse.setMunicipioPrestacao(municipioPrestacao);
                    // The environment code is read through emitente.getParametro(), so the
                    // emitente passed in must carry its parameters.
                    nfse.setAmbiente(emitente.getParametro().getTipoAmbiente().getCode());
                    nfse.setTipoIntegracao(getTipoIntegracaoNFSe());
                    // Because the address was trimmed above, a Contato/Email of only spaces
                    // becomes "" and no e-mails are set.
                    if(emailsTomador != null && !emailsTomador.isEmpty()){
                        nfse.setEmails(emailsTomador);
                    }

                    // Auxiliary documents are attached last, once the NFSeTO exists, because each
                    // boleto keeps a reference to the fiscal document it belongs to.
                    adicionarDocumentosAuxiliares(extendedDocument, nfse);

		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}
		// The result is null when an XPath error interrupted construction, since nfse is assigned
		// only inside the try.
		return nfse;
	}
	
	@Override
	protected String getInfNodeName() {
		// singn passes this name to the signer as the node to sign inside Rps.
		return "InfDeclaracaoPrestacaoServico";
	}
	
	@Override
	public Long getNNFIni(Document doc, Document docExtendido) {

		try {

			// The path has Rps twice: the outer one is the root, and the inner one is the child of
			// InfDeclaracaoPrestacaoServico. The document also serves as the namespace node for
			// resolving the expression.
			Node node = XPathAPI.selectSingleNode(doc, "Rps/InfDeclaracaoPrestacaoServico/Rps/IdentificacaoRps/Numero", doc);

			if (node == null) {
				return null;
			}

			// Non-numeric text makes parseLong throw NumberFormatException. It is not caught here
			// and reaches the caller, while an XPath error yields null.
			return Long.parseLong(node.getTextContent());

		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}

		return null;
	}
	
	@Override
	public String getSerie(Document doc, Document docExtendido) {

		try {

			// The series is returned as raw text, so an empty Serie element gives "" rather than
			// null.
			Node node = XPathAPI.selectSingleNode(doc, "Rps/InfDeclaracaoPrestacaoServico/Rps/IdentificacaoRps/Serie");

			if (node == null) {
				return null;
			}

			return node.getTextContent();

		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}

		return null;
	}
	
	@Override
	protected String getDataEmissao(Document doc, Document docExtendido) {
		try {
			Node node = XPathAPI.selectSingleNode(doc, "Rps/InfDeclaracaoPrestacaoServico/Rps/DataEmissao");
			if (node == null) {
				return null;
			}
			return node.getTextContent();
		} catch (TransformerException e) {
			// Unlike the number and series lookups, an XPath error here is rethrown unchecked
			// instead of being logged and turned into null.
			throw new RuntimeException(e);
		}
	}

	@Override
	protected void adicionarDocumentosAuxiliares(Document extendedDocument, IDocumento nfe) {

		// A set is installed when none exists, and the following clear() drops any boletos from an
		// earlier call, so repeated calls rebuild the list from the document instead of appending.
		if (nfe.getDocumentosAuxiliares() == null) {
			Set<IDocumentoAuxiliar> emptySet = Collections.emptySet();
			nfe.setDocumentosAuxiliares(emptySet);
		}

		// limpa as informações dos documentos auxiliares.
		nfe.getDocumentosAuxiliares().clear();

		try {

			// The expression searches every descendant of the root for
			// extendedInfo/documentoAuxiliar. Only the first match is used, and without one the
			// document gets no auxiliary documents.
			Node docAuxiliarN = XPathAPI.selectSingleNode(extendedDocument, "*//extendedInfo/documentoAuxiliar");
			if (docAuxiliarN == null) {
				return;
			}
			NodeList docAuxiliares = docAuxiliarN.getChildNodes();

			// Each child has its own try, so an XPath error on one child is logged and the loop
			// goes on. A NumberFormatException from the parsing below is not caught there, so it
			// reaches the outer catch and ends the loop.
			for (int i = 0; i < docAuxiliares.getLength(); i++) {

				try {

					// Only element children of documentoAuxiliar are read. Text or whitespace
					// nodes are skipped.
					if (docAuxiliares.item(i).getNodeType() != Node.ELEMENT_NODE) {
						continue;
					}
					Element docAuxiliarNode = (Element) docAuxiliares.item(i);
					String nomeDocumento = docAuxiliarNode.getNodeName();

					// Only boleto elements become auxiliary documents. Other element children of
					// documentoAuxiliar are ignored.
					if (nomeDocumento.equals("boleto")) {

						Node febrabanNode = XPathAPI.selectSingleNode(docAuxiliarNode, "febraban");
						Node modeloNode = XPathAPI.selectSingleNode(docAuxiliarNode, "modelo");
						Node viasNode = XPathAPI.selectSingleNode(docAuxiliarNode, "vias");
						Node ordemNode = XPathAPI.selectSingleNode(docAuxiliarNode, "ordem");

						// Missing or empty febraban and modelo default to 0, and vias defaults to
						// null. Non-numeric text throws NumberFormatException.
						Integer codFebraban = Integer.parseInt((febrabanNode != null && febrabanNode.getTextContent() != null && !febrabanNode.getTextContent().equals("")
								? febrabanNode.getTextContent() : "0"));
						Integer modelo = Integer.parseInt((modeloNode != null && modeloNode.getTextContent() != null && !modeloNode.getTextContent().equals("") ? modeloNode
								.getTextContent() : "0"));
						Integer vias = (viasNode != null && viasNode.getTextContent() != null && !viasNode.getTextContent().equals("") ? Integer.valueOf(Integer.parseInt(viasNode
								.getTextContent())) : null);
						// Without an ordem element, the order is the loop index i, which counts
						// text nodes too. For children [text, boleto, text, boleto], the second
						// boleto gets ordem 3.
						Integer ordem = (ordemNode != null && ordemNode.getTextContent() != null && !ordemNode.getTextContent().equals("") ? Integer.parseInt(ordemNode
								.getTextContent()) : i);

						byte[] dados = null;

						try {

							// The boleto element is deep-copied into a new standalone document, so
							// the serialized bytes hold just that element and its descendants.
							DocumentBuilder docBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
							Document documentoAuxiliar = docBuilder.newDocument();
							Node daImported = documentoAuxiliar.importNode(docAuxiliarNode, true);
							documentoAuxiliar.appendChild(daImported);
							dados = FilaScanner.extractDocument(documentoAuxiliar).getBytes();

						} catch (ParserConfigurationException e) {
							// If the parser cannot be configured, dados stays null, and the boleto
							// is still created and attached without data.
							LOGGER.error(e.getMessage(), e);
						}

						BoletoTO boleto = new BoletoTO();
						boleto.setCodigoFebraban(codFebraban);
						boleto.setDadosDocumentoAuxiliar(dados);
						boleto.setDocumentoFiscal(nfe);
						// Each boleto starts as not printed.
						boleto.setImpresso(Boolean.FALSE);
						boleto.setModelo(modelo);
						boleto.setNroVias(vias);
						boleto.setOrdem(ordem);

						// adiciona o Boleto a NFS-e
						nfe.adicionarDocumentoAuxiliar(boleto);
					}

				} catch (TransformerException e1) {
					LOGGER.error(e1.getMessage(), e1);
				}
			}

		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}

	}
	
	@Override
	public List<DadosEmail> getDadosEmail(Document documentoExtendido) {

		// The extended document is reparsed from its serialized form before the XPath queries run,
		// as getEmitente does.
		documentoExtendido = StringUtil.StringToXmlDocument(FilaScanner.extractDocument(documentoExtendido));
		// The map is keyed by e-mail address and starts with the B2B entries. The loops below add
		// an address only when it is absent, so a B2B entry for the same address keeps its
		// attachment settings and duplicates collapse into one entry.
		Map<String, DadosEmail> dadosEmailMap = getEmailsB2B(documentoExtendido);

		try {

			// A CompNfse root marks an issued NFS-e return. Any other root is handled as an RPS by
			// the else branch.
			Node nohNFSe = XPathAPI.selectSingleNode(documentoExtendido, "CompNfse");

			if (nohNFSe != null) {

				// First the tomador e-mail written in the returned NFS-e is added, split into
				// single addresses by getEnderecosEmail.
				Node node = XPathAPI.selectSingleNode(documentoExtendido, "*//InfNfse/Tomador/Contato/Email");

				if (node != null) {
					
					String emailsTomador = node.getTextContent();

					List<String> emails = getEnderecosEmail(emailsTomador);

					for (String endEmail : emails) {

						DadosEmail dadosEmail = dadosEmailMap.get(endEmail);
						if (dadosEmail == null) {
							dadosEmail = new DadosEmail();
							dadosEmail.setEmail(endEmail);
							// New recipients found in the document get an empty attachment-type
							// list.
							dadosEmail.setTipoAnexo(new ArrayList<>(0));
							dadosEmailMap.put(endEmail, dadosEmail);
						}
					}
				}

				// Next, the NFS-e number and provider CNPJ from the return are used to load the
				// stored NFSe, and the e-mails saved with it are added as well.
				Node elNroNFe = XPathAPI.selectSingleNode(documentoExtendido, "*//InfNfse/Numero");
				Node elCnpjEmitente = XPathAPI.selectSingleNode(documentoExtendido, "*//InfNfse/PrestadorServico/IdentificacaoPrestador/Cnpj");

				DAOFactory<NFSe> factory = AbstractDAOFactory.getFactory();
				// Both values are parsed as numbers, so non-numeric text throws
				// NumberFormatException, which is caught below. Addresses already collected are
				// then returned unchanged.
				Long nroNFSe = new Long(elNroNFe.getTextContent());
				Emitente emitente = factory.getEmitenteDAO().getEmitenteByCNPJ(Long.parseLong(elCnpjEmitente.getTextContent()));
				NFSe nfse = ((NFSeDAO) factory.getDocumentoDAO()).getDocumento(nroNFSe, emitente);

				String emailsTomador = (nfse != null) ? nfse.getEmails() : null;
				if (emailsTomador != null && !emailsTomador.isEmpty()) {

					List<String> emails = getEnderecosEmail(emailsTomador);

					for (String endEmail : emails) {

						DadosEmail dadosEmail = dadosEmailMap.get(endEmail);
						if (dadosEmail == null) {
							dadosEmail = new DadosEmail();
							dadosEmail.setEmail(endEmail);
							dadosEmail.setTipoAnexo(new ArrayList<>(0));
							dadosEmailMap.put(endEmail, dadosEmail);
						}
					}
				}

			} else {

				// For an RPS, the first Tomador/Contato/Email anywhere below the root is the only
				// extra source of recipients.
				Node node = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Contato/Email");

				if (node != null) {
					String emailsTomador = node.getTextContent();
					List<String> emails = getEnderecosEmail(emailsTomador);

					for (String endEmail : emails) {

						DadosEmail dadosEmail = dadosEmailMap.get(endEmail);
						if (dadosEmail == null) {
							dadosEmail = new DadosEmail();
							dadosEmail.setEmail(endEmail);
							dadosEmail.setTipoAnexo(new ArrayList<>(0));
							dadosEmailMap.put(endEmail, dadosEmail);
						}
					}
				}
			}
		} catch (TransformerException e) {
			// Each handled error is only logged, and the method still returns whatever addresses
			// were collected before the failure.
			LOGGER.error(e, e.getCause());
		} catch (NumberFormatException e) {
			LOGGER.error(e, e.getCause());
		} catch (DOMException e) {
			LOGGER.error(e, e.getCause());
		} catch (SQLException e) {
			LOGGER.error(e, e.getCause());
		}

		// The values are copied into an array and wrapped as a fixed-size list, whose order
		// follows the map's iteration order.
		return Arrays.asList(dadosEmailMap.values().toArray(new DadosEmail[0]));
	}

	/**
	 * Método com a responsabilidade de executar a assinatura do documento após formatação.
	 * 
	 * @param doc
	 *            Documento a ser assinado.
	 * @param provider
	 *            Provedor do emitente do documento.
	 * @param baos
	 *            OutputStream do retorno assinado.
	 * @throws ParseException
	 *             Caso ocorra erro na assinatura.
	 */
	public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) throws ParseException {

		// The signature implementation is chosen from the provider's emitente before signing.
		DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());

		try {

			// The signer receives the root name Rps and the node name from getInfNodeName, and
			// writes the signed output to baos.
			documentSignature.assinarDocumento(provider, doc, baos, "Rps", getInfNodeName(), 1);

		} catch (SignatureException e) {

			// A signing failure is rethrown as ParseException, so callers handle one exception
			// type.
			throw new ParseException(e);

		}
	}

	@Override
	public Document[] init(Document documento, Document documentoExtendido) {

		try {

			// Each decision below reads the main document, and the matching removal is applied to
			// both documents so they stay aligned.
			Node elExigibilidadeISS = XPathAPI.selectSingleNode(documento, "*//Servico/ExigibilidadeISS");

			// Caso a exigibilidade do ISS não exista ou não seja 4, remove o CodigoPais do documento e do documento extendido
			if (elExigibilidadeISS == null || (elExigibilidadeISS != null && !"4".equals(elExigibilidadeISS.getTextContent()))) {

				Node elCodigoPais = XPathAPI.selectSingleNode(documento, "*//Servico/CodigoPais");
				if (elCodigoPais != null) {
					elCodigoPais.getParentNode().removeChild(elCodigoPais);
				}

				elCodigoPais = XPathAPI.selectSingleNode(documentoExtendido, "*//Servico/CodigoPais");
				if (elCodigoPais != null) {
					elCodigoPais.getParentNode().removeChild(elCodigoPais);
				}
			}

			Node elIssRetido = XPathAPI.selectSingleNode(documento, "*//Servico/IssRetido");
			// When IssRetido is exactly "2", ResponsavelRetencao is removed from both documents.
			// Any other value leaves it in place.
			if (elIssRetido != null && "2".equals(elIssRetido.getTextContent())) {

				Node elResponsavelRetencao = XPathAPI.selectSingleNode(documento, "*//Servico/ResponsavelRetencao");
				if (elResponsavelRetencao != null) {
					elResponsavelRetencao.getParentNode().removeChild(elResponsavelRetencao);
				}

				elResponsavelRetencao = XPathAPI.selectSingleNode(documentoExtendido, "*//Servico/ResponsavelRetencao");
				if (elResponsavelRetencao != null) {
					elResponsavelRetencao.getParentNode().removeChild(elResponsavelRetencao);
				}
			}

			// getEmitente reparses the main document after the removals above and returns null
			// when the CNPJ is missing or unknown. In that case the municipal-registration rule is
			// skipped.
			Emitente emitente = getEmitente(documento, documentoExtendido);
			
			if (emitente != null){
				Node elCodigoMunicipio = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco/CodigoMunicipio");
				// The tomador's municipality text is compared with the emitente's code as a
				// string. With tomador 1234567 and emitente 7654321, InscricaoMunicipal is removed
				// from both documents. Without a CodigoMunicipio, nothing is removed.
				if (elCodigoMunicipio != null && !elCodigoMunicipio.getTextContent().equals(String.valueOf(emitente.getCodigoMunicipio()))) {
					
					Node elInscricaoMunicipal = XPathAPI.selectSingleNode(documento, "*//IdentificacaoTomador/InscricaoMunicipal");
					if (elInscricaoMunicipal != null){
						elInscricaoMunicipal.getParentNode().removeChild(elInscricaoMunicipal);
					}
					
					elInscricaoMunicipal = XPathAPI.selectSingleNode(documentoExtendido, "*//IdentificacaoTomador/InscricaoMunicipal");
					if (elInscricaoMunicipal != null){
						elInscricaoMunicipal.getParentNode().removeChild(elInscricaoMunicipal);
					}
				}
			}
				
			

		} catch (TransformerException e) {
			LOGGER.error("Erro ao validar regras Abrasf2.", e);
		}

		// After these edits, the superclass init runs on the modified documents.
		return super.init(documento, documentoExtendido);
	}

    /*
     * Verifica se o tomador é estrangeiro.
     * Caso positivo, preenche o código do municipio e a UF.
     */
	@Override
	public Document[] alteraDocumentosTomadorEstrangeiro(Document documento, Document documentoExtendido) {
		
		try {
			// The foreign-tomador flag is read only from the extended document. It must be exactly
			// "1", and the resulting edits go to both documents.
			Node elTomadorEstrangeiro = XPathAPI.selectSingleNode(documentoExtendido, "*//TomadorEstrangeiro");
			
			if (elTomadorEstrangeiro != null && "1".equals(elTomadorEstrangeiro.getTextContent())) { 
				
				
				// Retira a IdentificacaoTomador
				Node elIdentificacaoTomador = XPathAPI.selectSingleNode(documento, "*//Tomador/IdentificacaoTomador");
				// The tomador's identification is removed from each document independently, so a
				// copy missing it is skipped.
				if (elIdentificacaoTomador != null) {
					elIdentificacaoTomador.getParentNode().removeChild(elIdentificacaoTomador);
				}
				
				elIdentificacaoTomador = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/IdentificacaoTomador");
				if (elIdentificacaoTomador != null) {
					elIdentificacaoTomador.getParentNode().removeChild(elIdentificacaoTomador);
				}
				
				//Retira o CEP
				Node elCep = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco/Cep");
				if (elCep != null){
					elCep.getParentNode().removeChild(elCep);
				}
				
				elCep = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Endereco/Cep");
				if (elCep != null){
					elCep.getParentNode().removeChild(elCep);
				}
				
				
				// The Tomador nodes are looked up so that a missing Endereco can be added under
				// them. The code expects both documents to contain a Tomador.
				Node elTomador = XPathAPI.selectSingleNode(documento, "*//Tomador");
				Node elTomadorEx = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador");
				
				
				Node elEndereco = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco");
				Node elEnderecoEx = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Endereco");
				
				Node elContato = XPathAPI.selectSingleNode(documento, "*//Tomador/Contato");
				Node elContatoEx = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Contato");
				
				// The check looks only at the main document. When its Endereco is missing, a new
				// one is created in both documents and placed before Contato when the main
				// document has Contato, or appended otherwise.
				if(elEndereco == null){
				    elEndereco = documento.createElement("Endereco");
				    elEnderecoEx = documentoExtendido.createElement("Endereco");
				    
				    if(elContato != null){
				    	elTomador.insertBefore(elEndereco, elContato);
				    	elTomadorEx.insertBefore(elEnderecoEx, elContatoEx);
				    }
				    else{
				    	elTomador.appendChild(elEndereco);
				    	elTomadorEx.appendChild(elEnderecoEx);
				    }
				}
				
				Node elCodigoMunicipio = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco/CodigoMunicipio");
				Node elCodigoMunicipioEx = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Endereco/CodigoMunicipio");
				// A missing CodigoMunicipio, checked in the main document, is created in both
				// address elements. Both then get the fixed text "9999999", replacing any earlier
				// value.
				if (elCodigoMunicipio == null){
					elCodigoMunicipio = documento.createElement("CodigoMunicipio");
					elEndereco.appendChild(elCodigoMunicipio);
					
					elCodigoMunicipioEx = documentoExtendido.createElement("CodigoMunicipio");
					elEnderecoEx.appendChild(elCodigoMunicipioEx);
				}
				elCodigoMunicipio.setTextContent("9999999");
				elCodigoMunicipioEx.setTextContent("9999999");
				
				Node elUf = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco/Uf");
				Node elUfEx = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Endereco/Uf");
				// Uf follows the same pattern: it is created in both documents when absent from
				// the main one, and both get the text "EX".
				if (elUf == null){
					elUf = documento.createElement("Uf");
					elEndereco.appendChild(elUf);
					
					elUfEx = documentoExtendido.createElement("Uf");
					elEnderecoEx.appendChild(elUfEx);
				}
				elUf.setTextContent("EX");
				elUfEx.setTextContent("EX");

                try{
                    // Appending may have put the new elements out of place, so the address
                    // children are re-sorted into this fixed order in both documents.
                    List<String> ordem = Arrays.asList(new String[]{"Endereco", "Numero", "Complemento", "Bairro", "CodigoMunicipio",
                                                                    "Uf", "CodigoPais", "Cep"});

                    XMLUtils.orderChildsNode(XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco"), ordem, true);
                    XMLUtils.orderChildsNode(XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Endereco"), ordem, true);
                }catch (TransformerException e){
                    LOGGER.error("Erro ao ordenar informações do tomador Estrangeiro", e);
                }
			}
			else{
				// For a tomador that is not foreign, CodigoPais is removed from the tomador's
				// address in both documents.
				Node elCodigoPais = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco/CodigoPais");
				if (elCodigoPais != null) {
					elCodigoPais.getParentNode().removeChild(elCodigoPais);
				}
				
				elCodigoPais = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Endereco/CodigoPais");
				if (elCodigoPais != null) {
					elCodigoPais.getParentNode().removeChild(elCodigoPais);
				}
				
			}
		} catch (TransformerException e) {
			LOGGER.error(e);
		}
		
		// Processing continues with the unidentified-tomador adjustments rather than with a
		// superclass method, and their result is what this method returns.
		return alterarDocumentosTomadorNaoIdentificado(documento, documentoExtendido);
	}	
	
}
