/*
 * Adapts ABRASF 2 NFS-e RPS XML handling to the Fiorilli layout by extending the ABRASF 2 type
 * factory. A static registry maps each input record code to the Type handler that builds its part
 * of the XML. The other methods edit documents afterwards: init sets Id attributes from the RPS
 * number before calling the superclass, and other methods reorder elements, adapt a foreign
 * tomador's address, collect e-mail recipients and sign. Each method that edits takes a plain and
 * an extended document and applies the same change to both, so the two stay structurally parallel.
 */
package com.evbenix.nfse.fiorilli.typefactoy;

import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.fiorilli.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.fiorilli.input.text.nfse.rps.TcDataEmissaoCompetencia;
import com.evbenix.nfse.fiorilli.input.text.nfse.rps.TcValoresServicos;
import com.evbenix.nfse.input.text.nfse.NFSeAbrasf2TypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoTomador;
import com.evbenix.nfse.input.text.nfse.rps.TcRegimeEspecialTributacao;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcConstrucaoCivil;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcContatoTomador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcEnderecoTomador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcIdentificacaoRPS;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcIncentivoFiscal;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcInfDeclaracaoPrestacaoServico;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcIntermediario;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcOutrasInformacoes;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcPrestador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcRps;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcStatus;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.types.intf.SingleType;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.DadosEmail;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import com.evbenix.sped.signature.exception.SignatureException;
import com.evbenix.sped.util.StringUtil;

import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Adds to the inherited ABRASF 2 behaviour and overrides init; the lookup tables are static, so
 * every instance shares them.
 */
public class NFSeFiorilliTypeFactory extends NFSeAbrasf2TypeFactory {

	/**
	 * Filled once in the static block and read only by getTypeFor, so every instance shares the
	 * same handler objects.
	 */
	private static final Map<String, Type> LOCAL_MAP_FIORILLI = new HashMap<String, Type>();
	/**
	 * A name's position in this list is its sort key, and only children whose names appear here
	 * are moved by orderDocuments.
	 */
	private static final List<String> ORDEM = new ArrayList<String>();
	private static final Logger LOGGER = Logger.getLogger(NFSeFiorilliTypeFactory.class);
	/**
	 * Parent element name passed to several handlers and to criarTagsComplementares.
	 */
	private static final String TAG_RAIZ = "InfDeclaracaoPrestacaoServico";

	static {
		// Keys are the record codes read from the input text; a code not put here makes getTypeFor
		// return null.
		LOCAL_MAP_FIORILLI.put("RPS", new TcRps());
		LOCAL_MAP_FIORILLI.put("A",
				new TcInfDeclaracaoPrestacaoServico("http://www.abrasf.org.br/nfse.xsd", "Id", true, true));
		LOCAL_MAP_FIORILLI.put("B", new TcIdentificacaoRPS("IdentificacaoRps"));
		LOCAL_MAP_FIORILLI.put("C", new TcDataEmissaoCompetencia());
		LOCAL_MAP_FIORILLI.put("E", new TcRegimeEspecialTributacao(TAG_RAIZ, "RegimeEspecialTributacao"));
		LOCAL_MAP_FIORILLI.put("F", new SingleType(TAG_RAIZ, "OptanteSimplesNacional"));
		LOCAL_MAP_FIORILLI.put("G", new TcIncentivoFiscal());
		LOCAL_MAP_FIORILLI.put("H", new TcStatus());
		// The same class registered under "B" is reused here with a different tag name string.
		LOCAL_MAP_FIORILLI.put("I", new TcIdentificacaoRPS("RpsSubstituido"));
		LOCAL_MAP_FIORILLI.put("J", new TcDadosServico());
		LOCAL_MAP_FIORILLI.put("K", new TcValoresServicos());
		LOCAL_MAP_FIORILLI.put("L", new TcPrestador());
		LOCAL_MAP_FIORILLI.put("M", new TcIdentificacaoTomador(TAG_RAIZ, "Tomador"));
		LOCAL_MAP_FIORILLI.put("N", new TcEnderecoTomador("Tomador"));
		LOCAL_MAP_FIORILLI.put("O", new TcContatoTomador("Tomador"));
		LOCAL_MAP_FIORILLI.put("P", new TcIntermediario());
		LOCAL_MAP_FIORILLI.put("Q", new TcConstrucaoCivil());
		LOCAL_MAP_FIORILLI.put("Z", new TcOutrasInformacoes());

		// define os Complements em relação á tag RAIZ
		criarTagsComplementares(LOCAL_MAP_FIORILLI, TAG_RAIZ);

		// ordem dos elementos para a Fiorilli
		ORDEM.add("Rps");
		// Example: Servico sits at index 2 and Tomador at index 4, so Servico is placed before
		// Tomador.
		ORDEM.add("Competencia");
		ORDEM.add("Servico");
		ORDEM.add("Prestador");
		ORDEM.add("Tomador");
		ORDEM.add("Intermediario");
		ORDEM.add("ConstrucaoCivil");
		ORDEM.add("RegimeEspecialTributacao");
		ORDEM.add("OptanteSimplesNacional");
		ORDEM.add("IncentivoFiscal");
		ORDEM.add("DadosAuxiliares");
	}

	/**
	 * Reads only the Fiorilli map and returns null for an unregistered code.
	 */
	public Type getTypeFor(String type) {
		return LOCAL_MAP_FIORILLI.get(type);
	}

	/**
	 * For each document, moves the listed children of the root's first child to the end of that
	 * node in ORDEM order. Children not named in ORDEM stay where they are, ahead of the moved
	 * ones. Both documents must be non-null and have that depth.
	 */
	public Document[] orderDocuments(Document documento, Document documentoExtendido) {
		for (Document doc : new Document[] { documento, documentoExtendido }) {
			// Chosen by position (first child of the root's first child), not by name.
			Node rps = doc.getFirstChild().getFirstChild();
			List<Node> nodes = new ArrayList<Node>();
			for (String string : ORDEM) {
				try {
					// A relative XPath from this node, so only a direct child matches, and only
					// the first one with that name is moved.
					Node node = XPathAPI.selectSingleNode(rps, string);
					if (node != null) {
						// Detaching before re-appending is what moves the node to the end instead
						// of leaving a copy in place.
						rps.removeChild(node);
						nodes.add(node);
					}
				} catch (TransformerException e) {
					LOGGER.error(e.getMessage(), e);
				}

			}
			// Compares by index in ORDEM. Example: Tomador (4) against Servico (2) returns 1, so
			// Tomador follows Servico.
			Collections.sort(nodes, new Comparator<Node>() {
				@Override
				public int compare(Node o1, Node o2) {
					if (o1 == null && o2 == null) {
						return 0;
					}

					int i1 = ORDEM.indexOf(o1.getNodeName());
					int i2 = ORDEM.indexOf(o2.getNodeName());
					if (i1 > i2) {
						return 1;
					}
					if (i2 > i1) {
						return -1;
					}
					return 0;
				}
			});

			// Each append places the node after any children that were not moved.
			for (Node node : nodes) {
				rps.appendChild(node);
			}
		}

		// The arrays hold the same document objects, which were edited in place.
		return new Document[] { documento, documentoExtendido };
	}

	/**
	 * Reads the RPS number from documento only. It writes "rps:" plus that number to the Id of the
	 * inner Rps and the bare number to the Id of InfDeclaracaoPrestacaoServico, in both documents.
	 * Example: Numero 15 gives Id "rps:15" on Rps and "15" on the parent. Each matched element
	 * must already carry an Id attribute. The superclass init runs afterwards in every case.
	 */
	@Override
	public Document[] init(Document documento, Document documentoExtendido) {
		// define os Ids do Rps e do InfDeclaracaoPrestacaoServico a partir do
		// número do RPS
		try {
			// The extended document's own Numero is never read, so both documents take this value.
			Node numeroRPS = XPathAPI.selectSingleNode(documento,
					"Rps/InfDeclaracaoPrestacaoServico/Rps/IdentificacaoRps/Numero");
			if (numeroRPS != null) {
				Node node = XPathAPI.selectSingleNode(documento, "Rps/InfDeclaracaoPrestacaoServico/Rps");
				if (node != null) {
					node.getAttributes().getNamedItem("Id").setTextContent("rps:" + numeroRPS.getTextContent());
				}
				node = XPathAPI.selectSingleNode(documentoExtendido, "Rps/InfDeclaracaoPrestacaoServico/Rps");
				if (node != null) {
					node.getAttributes().getNamedItem("Id").setTextContent("rps:" + numeroRPS.getTextContent());
				}
				node = XPathAPI.selectSingleNode(documento, "Rps/InfDeclaracaoPrestacaoServico");
				if (node != null) {
					node.getAttributes().getNamedItem("Id").setTextContent(numeroRPS.getTextContent());
				}
				node = XPathAPI.selectSingleNode(documentoExtendido, "Rps/InfDeclaracaoPrestacaoServico");
				if (node != null) {
					node.getAttributes().getNamedItem("Id").setTextContent(numeroRPS.getTextContent());
				}
			}
		} catch (TransformerException e) {
			// An XPath failure is only logged, and super.init still runs with the Ids unchanged.
			LOGGER.error("Erro ao deninir numeração do Id para Fiorilli", e);
		}

		return super.init(documento, documentoExtendido);
	}

	/**
	 * Rebuilds the document from the string FilaScanner extracts, then starts from the map
	 * returned by getEmailsB2B, keyed by address. It adds the tomador's contact e-mails. For a
	 * CompNfse it also adds the e-mails stored on the NFSe record that the DAO finds by number and
	 * prestador CNPJ. An address already in the map keeps its existing entry, so duplicates
	 * collapse.
	 */
	public List<DadosEmail> getDadosEmail(Document documentoExtendido) {
		documentoExtendido = StringUtil.StringToXmlDocument(FilaScanner.extractDocument(documentoExtendido));
		Map<String, DadosEmail> dadosEmailMap = getEmailsB2B(documentoExtendido);
		try {
			Node nohNFSe = XPathAPI.selectSingleNode(documentoExtendido, "CompNfse");
			if (nohNFSe != null) {
				// é uma NFSe - verifica tomador
				Node node = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Contato/Email");
				if (node != null) {
					String emailsTomador = node.getTextContent();
					List<String> emails = getEnderecosEmail(emailsTomador);
					for (String endEmail : emails) {
						DadosEmail dadosEmail = dadosEmailMap.get(endEmail);
						if (dadosEmail == null) {
							dadosEmail = new DadosEmail();
							dadosEmail.setEmail(endEmail);
							// A new recipient gets an empty attachment-type list.
							dadosEmail.setTipoAnexo(new ArrayList<>(0));
							dadosEmailMap.put(endEmail, dadosEmail);
						}
					}
				}
				// e-mails gravados na NFSe do emitente
				Node elNroNFe = XPathAPI.selectSingleNode(documentoExtendido, "*//InfNfse/Numero");
				Node elCnpjEmitente = XPathAPI.selectSingleNode(documentoExtendido,
						"*//InfNfse/PrestadorServico/IdentificacaoPrestador/CpfCnpj/Cnpj");
				DAOFactory<NFSe> factory = AbstractDAOFactory.getFactory();
				// Both InfNfse elements must exist. A non-numeric value throws
				// NumberFormatException, which is caught below and skips the database lookup.
				Long nroNFSe = new Long(elNroNFe.getTextContent());
				Emitente emitente = factory.getEmitenteDAO()
						.getEmitenteByCNPJ(Long.parseLong(elCnpjEmitente.getTextContent()));
				NFSe nfse = ((NFSeDAO) factory.getDocumentoDAO()).getDocumento(nroNFSe, emitente);
				// A missing NFSe record or an empty e-mail field adds nothing.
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
				// verifica tomador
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
		} catch (NumberFormatException e) {
		} catch (DOMException e) {
		} catch (SQLException e) {
		}

		// The list's order follows the map's iteration order.
		return Arrays.asList(dadosEmailMap.values().toArray(new DadosEmail[0]));
	}

	/**
	 * Chooses the signature implementation for the provider's emitente and signs the element named
	 * by getInfNodeName under the document's root element. A SignatureException is rethrown
	 * wrapped in ParseException.
	 */
	public void singn(Document doc, IEmitenteProvider provider, OutputStream os) throws ParseException {
		DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());
		try {
			documentSignature.assinarDocumento(provider, doc, os, getInfNodeName(),
					doc.getDocumentElement().getNodeName(), 0, true);
		} catch (SignatureException e) {
			throw new ParseException(e);
		}

	}

	/**
	 * If the extended document has TomadorEstrangeiro equal to "1", both documents get an Endereco
	 * and a CodigoMunicipio with a fixed code. Uf is removed and the address children are
	 * reordered. Otherwise CodigoPais is removed from the Tomador address in both documents.
	 * Either way the result of alterarDocumentosTomadorNaoIdentificado is returned.
	 */
	public Document[] alteraDocumentosTomadorEstrangeiro(Document documento, Document documentoExtendido) {
		try {
			Node elTomadorEstrangeiro = XPathAPI.selectSingleNode(documentoExtendido, "*//TomadorEstrangeiro");
			if (elTomadorEstrangeiro != null && "1".equals(elTomadorEstrangeiro.getTextContent())) {

				// The element name is chosen from the plain document only and then used for both
				// documents.
				String tagNameTomador = "TomadorServico";
				Node elTomador = XPathAPI.selectSingleNode(documento, "*//TomadorServico");
				if (elTomador == null) {
					tagNameTomador = "Tomador";
				}

				elTomador = XPathAPI.selectSingleNode(documento, "*//" + tagNameTomador);
				Node elTomadorEx = XPathAPI.selectSingleNode(documentoExtendido, "*//" + tagNameTomador);

				// Endereco
				Node elEndereco = XPathAPI.selectSingleNode(documento, "*//" + tagNameTomador + "/Endereco");
				Node elEnderecoEx = XPathAPI.selectSingleNode(documentoExtendido, "*//" + tagNameTomador + "/Endereco");

				Node elContato = XPathAPI.selectSingleNode(documento, "*//" + tagNameTomador + "/Contato");
				Node elContatoEx = XPathAPI.selectSingleNode(documentoExtendido, "*//" + tagNameTomador + "/Contato");

				// Presence is checked in the plain document only. The extended document gets a new
				// element at the matching place, which assumes both share the same structure.
				if (elEndereco == null) {
					elEndereco = documento.createElement("Endereco");
					elEnderecoEx = documentoExtendido.createElement("Endereco");

					if (elContato != null) {
						elTomador.insertBefore(elEndereco, elContato);
						elTomadorEx.insertBefore(elEnderecoEx, elContatoEx);
					} else {

						elTomador.appendChild(elEndereco);
						elTomadorEx.appendChild(elEnderecoEx);
					}
				}

				Node elCodigoMunicipio = XPathAPI.selectSingleNode(documento,
						"*//" + tagNameTomador + "/Endereco/CodigoMunicipio");
				Node elCodigoMunicipioEx = XPathAPI.selectSingleNode(documentoExtendido,
						"*//" + tagNameTomador + "/Endereco/CodigoMunicipio");
				// As with Endereco, only the plain document is checked before both get a new
				// child.
				if (elCodigoMunicipio == null) {
					elCodigoMunicipio = documento.createElement("CodigoMunicipio");
					elEndereco.appendChild(elCodigoMunicipio);

					elCodigoMunicipioEx = documentoExtendido.createElement("CodigoMunicipio");
					elEnderecoEx.appendChild(elCodigoMunicipioEx);
				}
				// The code is set in both documents, whether the element was just created or
				// already existed.
				elCodigoMunicipio.setTextContent("9999999");
				elCodigoMunicipioEx.setTextContent("9999999");

				// Uf is removed from both documents, so the "Uf" entry in the ordering below never
				// matches anything.
				Node elUf = XPathAPI.selectSingleNode(documento, "*//" + tagNameTomador + "/Endereco/Uf");
				if (elUf != null) {
					elUf.getParentNode().removeChild(elUf);
				}
				elUf = XPathAPI.selectSingleNode(documentoExtendido, "*//" + tagNameTomador + "/Endereco/Uf");
				if (elUf != null) {
					elUf.getParentNode().removeChild(elUf);
				}

				// a ordem do Endereço precisa ficar
				// Endereco, Numero, Complemento, Bairro, CodigoMunicipio, Uf,
				// CodigoPais e Cep.

				try {
					// Uses the same detach, sort and append steps as orderDocuments. Example: an
					// existing Cep ends up last, after CodigoPais; children not listed stay ahead
					// of the sorted ones.
					final List<String> ordem = Arrays.asList("Endereco", "Numero", "Complemento", "Bairro",
							"CodigoMunicipio", "Uf", "CodigoPais", "Cep");
					for (Document doc : new Document[] { documento, documentoExtendido }) {
						Node endereco = XPathAPI.selectSingleNode(doc, "*//" + tagNameTomador + "/Endereco");
						List<Node> nodes = new ArrayList<Node>();
						for (String string : ordem) {
							try {
								Node node = XPathAPI.selectSingleNode(endereco, string);
								if (node != null) {
									endereco.removeChild(node);
									nodes.add(node);
								}
							} catch (TransformerException e) {
								LOGGER.error(e.getMessage(), e);
							}

						}
						Collections.sort(nodes, new Comparator<Node>() {
							@Override
							public int compare(Node o1, Node o2) {
								if (o1 == null && o2 == null) {
									return 0;
								}

								int i1 = ordem.indexOf(o1.getNodeName());
								int i2 = ordem.indexOf(o2.getNodeName());
								if (i1 > i2) {
									return 1;
								}
								if (i2 > i1) {
									return -1;
								}
								return 0;
							}
						});

						for (Node node : nodes) {
							endereco.appendChild(node);
						}
					}

				} catch (TransformerException e) {
					// A failure here leaves the earlier address edits in place.
					LOGGER.error("Erro ao ordenar informações do tomador Estrangeiro", e);
				}

			} else {
				// This branch uses only the Tomador path and never TomadorServico.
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
			// An outer XPath error is only logged, and the final delegation still runs.
			LOGGER.error(e);
		}

		// Runs for foreign and domestic tomadores alike, on the documents as edited above.
		return alterarDocumentosTomadorNaoIdentificado(documento, documentoExtendido);

	}

}
