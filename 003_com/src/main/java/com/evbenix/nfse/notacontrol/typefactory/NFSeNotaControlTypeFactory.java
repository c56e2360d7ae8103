/*
 * Turns NotaControl NFSe integration text into XML and reshapes it for sending. getTypeFor
 * resolves each input line tag through a static map of Type parsers. init pads the negocio
 * document with every field named in ORDEM, lets the superclass run, moves those fields into ORDEM
 * order in both documents, and rewrites codigocidade from the emitter's environment and
 * municipality. The accessors read fields by XPath, getDadosEmail merges recipient addresses from
 * B2B data, the XML and the stored NFSe, and singn writes the document out as text without signing
 * it.
 */
package com.evbenix.nfse.notacontrol.typefactory;

import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosAuxiliares;
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.notacontrol.input.text.nfse.rps.TcContato;
import com.evbenix.nfse.notacontrol.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.notacontrol.input.text.nfse.rps.TcDadosTomador;
import com.evbenix.nfse.notacontrol.input.text.nfse.rps.TcDataEmissaoRPS;
import com.evbenix.nfse.notacontrol.input.text.nfse.rps.TcEndereco;
import com.evbenix.nfse.notacontrol.input.text.nfse.rps.TcIdentificacaoPrestador;
import com.evbenix.nfse.notacontrol.input.text.nfse.rps.TcIdentificacaoRPS;
import com.evbenix.nfse.notacontrol.input.text.nfse.rps.TcInfRps;
import com.evbenix.nfse.notacontrol.input.text.nfse.rps.TcItemServico;
import com.evbenix.nfse.notacontrol.input.text.nfse.rps.TcItensServico;
import com.evbenix.nfse.notacontrol.input.text.nfse.rps.TcNaturezaOperacao;
import com.evbenix.nfse.notacontrol.input.text.nfse.rps.TcRPS;
import com.evbenix.nfse.notacontrol.input.text.nfse.rps.TcValores;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.integracao.types.B2B;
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
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.status.TipoAmbiente;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.DadosEmail;
import com.evbenix.sped.util.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public final class NFSeNotaControlTypeFactory extends NFSeTypeFactory {
	private static final Logger LOGGER = Logger.getLogger(NFSeNotaControlTypeFactory.class);

	/**
	 * Keyed by the tag that opens each input line. Lookups are exact and case-sensitive, and the
	 * same Type instance is handed out on every call, so all parses share it.
	 */
	private final static Map<String, Type> LOCAL_MAP_NOTA_CONTROL = new HashMap<String, Type>();
	/**
	 * Field element names in send order. init pads missing ones from this list and sorts by index
	 * in it, so moving an entry moves that element in every generated document.
	 */
	private final static List<String> ORDEM = new ArrayList<String>();

	// Codigos de municipio NotaControl; em homologacao usa-se sempre "999"
	private Properties cidadesNotaControlProp = null;

	static {
		LOCAL_MAP_NOTA_CONTROL.put("RPS", new TcRPS());
		LOCAL_MAP_NOTA_CONTROL.put("A", new TcInfRps());
		LOCAL_MAP_NOTA_CONTROL.put("B", new TcIdentificacaoRPS());
		LOCAL_MAP_NOTA_CONTROL.put("C", new TcDataEmissaoRPS());
		LOCAL_MAP_NOTA_CONTROL.put("D", new TcNaturezaOperacao());
		LOCAL_MAP_NOTA_CONTROL.put("J", new TcDadosServico());
		LOCAL_MAP_NOTA_CONTROL.put("K", new TcValores());
		LOCAL_MAP_NOTA_CONTROL.put("KI", new TcItensServico());
		LOCAL_MAP_NOTA_CONTROL.put("K2", new TcItemServico());
		LOCAL_MAP_NOTA_CONTROL.put("L", new TcIdentificacaoPrestador());
		LOCAL_MAP_NOTA_CONTROL.put("M", new TcDadosTomador());
		LOCAL_MAP_NOTA_CONTROL.put("N", new TcEndereco());
		LOCAL_MAP_NOTA_CONTROL.put("O", new TcContato());
		LOCAL_MAP_NOTA_CONTROL.put("X1", new TcDadosAuxiliares());
		LOCAL_MAP_NOTA_CONTROL.put("Z", new TcOutrasInformacoes());
		// B2B
		LOCAL_MAP_NOTA_CONTROL.put("B2B", new B2B());
		LOCAL_MAP_NOTA_CONTROL.put("EMAIL", new Email());
		// DOCUMENTO AUXILIAR
		LOCAL_MAP_NOTA_CONTROL.put("DA", new DocumentoAuxiliar());
		// BOLETO
		LOCAL_MAP_NOTA_CONTROL.put("BL", new Boleto());
		LOCAL_MAP_NOTA_CONTROL.put("BL5", new Titulo());
		LOCAL_MAP_NOTA_CONTROL.put("BL23", new Moeda());
		LOCAL_MAP_NOTA_CONTROL.put("BL27", new Instrucao());
		// BL28 and BL46 both map to Linha and differ only in the name passed to its constructor.
		LOCAL_MAP_NOTA_CONTROL.put("BL28", new Linha("instrucao"));
		LOCAL_MAP_NOTA_CONTROL.put("BL29", new Cedente());
		LOCAL_MAP_NOTA_CONTROL.put("BL35", new Sacado());
		LOCAL_MAP_NOTA_CONTROL.put("BL44", new Marketing());
		LOCAL_MAP_NOTA_CONTROL.put("BL46", new Linha("marketing"));

		// ORDENACAO DOS CAMPOS
		/**
		 * DADOS CADASTRAIS:
		 **/
		ORDEM.add("numeronfd");
		ORDEM.add("codseriedocumento");
		ORDEM.add("codnaturezaoperacao");
		ORDEM.add("codigocidade");
		ORDEM.add("inscricaomunicipalemissor");
		ORDEM.add("dataemissao");

		/**
		 * TOMADOR:
		 **/
		ORDEM.add("razaotomador");
		ORDEM.add("nomefantasiatomador");
		ORDEM.add("enderecotomador");
		ORDEM.add("numeroendereco");
		ORDEM.add("cidadetomador");
		ORDEM.add("estadotomador");
		ORDEM.add("paistomador");
		ORDEM.add("fonetomador");
		ORDEM.add("faxtomador");
		ORDEM.add("ceptomador");
		ORDEM.add("bairrotomador");
		ORDEM.add("emailtomador");
		ORDEM.add("cpfcnpjtomador");
		ORDEM.add("inscricaoestadualtomador");
		ORDEM.add("inscricaomunicipaltomador");
		/**
		 * TBFATURA:
		 **/
		ORDEM.add("tbfatura");

		/**
		 * TBSERVICO:
		 **/
		ORDEM.add("tbservico");

		/**
		 * DADOS DA TRANSPORTADORA:
		 **/
		ORDEM.add("razaotransportadora");
		ORDEM.add("cpfcnpjtransportadora");
		ORDEM.add("enderecotransportadora");
		ORDEM.add("tipofrete");
		ORDEM.add("quantidade");
		ORDEM.add("especie");
		ORDEM.add("pesoliquido");
		ORDEM.add("pesobruto");
		/**
		 * DADOS ESPECIFICOS DA NOTA:
		 **/
		ORDEM.add("pis");
		ORDEM.add("cofins");
		ORDEM.add("csll");
		ORDEM.add("irrf");
		ORDEM.add("inss");
		ORDEM.add("descdeducoesconstrucao");
		ORDEM.add("totaldeducoesconstrucao");
		ORDEM.add("tributadonomunicipio");

		/**
		 * NUMERO, SERIE E DATA DE EMISSAO (RT):
		 **/
		ORDEM.add("numerort");
		ORDEM.add("codigoseriert");
		ORDEM.add("dataemissaort");
	}

	/**
	 * Order matters here. Padding runs only on docNegocio and before super.init, so the superclass
	 * already sees every ORDEM element there, while docCobranca is reordered but never padded.
	 * Both documents must be non-null with a root that has a first child, or the tree walk throws
	 * NullPointerException.
	 */
	@Override
	public Document[] init(Document docNegocio, Document docCobranca) {
		adicionaCamposExtras(docNegocio); // sempre o documento de negocios e o primeiro,
											// o de cobranca e o segundo
		super.init(docNegocio, docCobranca);
		for (Document doc : new Document[] { docNegocio, docCobranca }) {
			// ordena as tags do xml
			Node infDocNode = doc.getFirstChild().getFirstChild();
			// Matched fields are detached here and appended back after the sort. Elements whose
			// names are not in ORDEM stay where they are, so they end up ahead of the whole
			// ordered block.
			List<Node> auxDeletedChilds = new ArrayList<Node>();
			for (String childTag : ORDEM) {
				try {
					// A bare name selects the first child element with that name. Only one element
					// per ORDEM name is moved, and any later duplicate keeps its place.
					Node auxChild = XPathAPI.selectSingleNode(infDocNode, childTag);
					if (auxChild != null) {
						infDocNode.removeChild(auxChild);
						auxDeletedChilds.add(auxChild);
					}
				} catch (TransformerException e) {
					e.printStackTrace();
				}
			}
			// Sorts by position in ORDEM. Every detached node has a listed name, so indexOf is
			// never -1. For example, razaotomador (index 6) against dataemissao (index 5) gives
			// +1, which puts dataemissao first.
			Collections.sort(auxDeletedChilds, new Comparator<Node>() {
				@Override
				public int compare(Node o1, Node o2) {
					if (o1 == null && o2 == null) {
						return 0;
					}
					int index1 = ORDEM.indexOf(o1.getNodeName());
					int index2 = ORDEM.indexOf(o2.getNodeName());
					if (index1 > index2) {
						return +1;
					} else if (index2 > index1) {
						return -1;
					}
					return 0;
				}
			});
			for (Node auxChild : auxDeletedChilds) {
				infDocNode.appendChild(auxChild);
			}
		}
		try {
			if (XPathAPI.selectSingleNode(docNegocio, "*//codigocidade") != null) {
				final Emitente emitente = getEmitente(docNegocio, docCobranca);
				if (emitente == null) {
					LOGGER.error("Emitente nao encontrado; codigocidade nao alterado");
				} else if (emitente.getParametro().getTipoAmbiente().getCode() == TipoAmbiente.HOMOLOGACAO.getCode()) {
					XPathAPI.selectSingleNode(docNegocio, "*//codigocidade").setTextContent("999");
				} else {
					XPathAPI.selectSingleNode(docNegocio, "*//codigocidade").setTextContent(retornaCodigoMunicipio(Integer.toString(emitente.getCodigoMunicipio())));
				}
			}
		} catch (DOMException e) {
			LOGGER.error(e, e.getCause());
		} catch (TransformerException e) {
			LOGGER.error(e, e.getCause());
		}

		// The reordered document goes to standard output rather than the log, and only when debug
		// logging is on.
		if (LOGGER.isDebugEnabled()) {
			System.out.println(">> Ordenação dos campos : " + FilaScanner.extractDocument(docNegocio));
		}
		return new Document[] { docNegocio, docCobranca };
	}

	/**
	 * Each missing ORDEM name becomes an empty element appended at the end, and init then moves it
	 * into place. An added numeronfd stays empty, so getNNFIni on such a document fails to parse
	 * it.
	 */
	private void adicionaCamposExtras(Document doc) {
		// adiciona tags caso nao esteja presente
		try {
			Node infDocNode = doc.getFirstChild().getFirstChild();
			for (String childTag : ORDEM) {
				Node auxChild = XPathAPI.selectSingleNode(infDocNode, childTag);
				if (auxChild == null) {
					infDocNode.appendChild(doc.createElement(childTag));
				}
			}
		} catch (TransformerException e) {
			LOGGER.error(e, e.getCause());
		}
	}

	/**
	 * Loads the properties resource on first use and keeps it in this instance. The field is set
	 * before load, so after a failed load it stays an empty Properties and later lookups return ""
	 * without retrying. An unlisted code also yields "".
	 */
	private String retornaCodigoMunicipio(String codMunicipio) {
		String codNotaControl = "";
		try {
			if (cidadesNotaControlProp == null) {
				cidadesNotaControlProp = new Properties();
				InputStream inputStream = NFSeNotaControlTypeFactory.this.getClass().getClassLoader().getResourceAsStream("cidades_ notacontrol.properties");
				cidadesNotaControlProp.load(inputStream);
			}
			codNotaControl = cidadesNotaControlProp.getProperty(codMunicipio, "");
		} catch (IOException e) {
			LOGGER.error(e, e.getCause());
		}
		return codNotaControl;
	}

	/**
	 * Only this class's map is consulted, so a tag not listed there gives null.
	 */
	@Override
	public Type getTypeFor(String linha) {
		return LOCAL_MAP_NOTA_CONTROL.get(linha);
	}

	/**
	 * The emitter is found by the text of the first inscricaomunicipalemissor element, passed
	 * without trimming. No such element gives null, and an XPath error is logged and also gives
	 * null.
	 */
	@Override
	public Emitente getEmitente(Document docNegocio, Document docCobranca) {
		Node nodeInscricaoMunicipal;
		Emitente emitente = null;
		try {
			nodeInscricaoMunicipal = XPathAPI.selectSingleNode(docNegocio, "*//inscricaomunicipalemissor");
			if (nodeInscricaoMunicipal == null) {
				return null;
			}
			emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByInscricao(nodeInscricaoMunicipal.getTextContent());
		} catch (TransformerException e) {
			LOGGER.error(e, e.getCause());
		}
		return emitente;
	}

	/**
	 * Long.parseLong reads the element text, so empty or non-numeric text throws
	 * NumberFormatException to the caller, since only TransformerException is caught.
	 */
	@Override
	public Long getNNFIni(Document docNegocio, Document docCobranca) {
		Long retLong = null;
		try {
			Node nodeNNFIni = XPathAPI.selectSingleNode(docNegocio, "*//numeronfd");
			if (nodeNNFIni == null) {
				return null;
			}
			retLong = Long.parseLong(nodeNNFIni.getTextContent());
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}

		return retLong;
	}

	/**
	 * Returns the text unchanged, so an element created empty by adicionaCamposExtras gives ""
	 * rather than null.
	 */
	@Override
	public String getSerie(Document docNegocio, Document docCobranca) {
		String retString = null;
		try {
			Node nodeSerie = XPathAPI.selectSingleNode(docNegocio, "*//codseriedocumento");
			if (nodeSerie == null) {
				return null;
			}
			retString = nodeSerie.getTextContent();
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}
		return retString;
	}

	/**
	 * Reads from the second argument. Unlike the other accessors, an XPath failure is rethrown as
	 * RuntimeException instead of being logged.
	 */
	@Override
	protected String getDataEmissao(Document docCobranca, Document docEmail) {
		Node nodeDataEmissao;
		try {
			nodeDataEmissao = XPathAPI.selectSingleNode(docEmail, "*//dataemissao");
			if (nodeDataEmissao == null) {
				return null;
			}
			return nodeDataEmissao.getTextContent();
		} catch (TransformerException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	protected String getInfNodeName() {
		return "nfd";
	}

	/**
	 * Works on a document reparsed from the serialized text. Addresses are keys of the map started
	 * by getEmailsB2B, so an address already present keeps its entry, and only new ones get an
	 * empty attachment list. When a step throws, the error is logged and the addresses gathered so
	 * far are still returned.
	 */
	@Override
	public List<DadosEmail> getDadosEmail(Document docEmail) {

		Document nfecomplementar = StringUtil.StringToXmlDocument(FilaScanner.extractDocument(docEmail));
		Map<String, DadosEmail> mapEmail = getEmailsB2B(nfecomplementar);
		try {
			// A bare name at the document node matches the root element, so this branch runs only
			// when the root is NOTA_FISCAL. It reads ClienteEmail and the emails stored on the
			// matching NFSe, and any other layout reads emailtomador.
			if (XPathAPI.selectSingleNode(nfecomplementar, "NOTA_FISCAL") != null) {
				Node nodeAux = XPathAPI.selectSingleNode(nfecomplementar, "NOTA_FISCAL/ClienteEmail");
				if (nodeAux != null) {
					List<String> emails = getEnderecosEmail(nodeAux.getTextContent());
					for (String email : emails) {
						if (mapEmail.get(email) == null) {
							DadosEmail dadosEmail = new DadosEmail();
							dadosEmail.setEmail(email);
							dadosEmail.setTipoAnexo(new ArrayList<>(0));
							mapEmail.put(email, dadosEmail);
						}
					}
				}
				Node numeroNFSENode = XPathAPI.selectSingleNode(nfecomplementar, "NOTA_FISCAL/NumeroNota");
				// TimbreContribuinteLinha4 - "Inscricao Municipal: <numero> ... CPF/CNPJ ..."
				Node inscricaoNode = XPathAPI.selectSingleNode(nfecomplementar, "NOTA_FISCAL/TimbreContribuinteLinha4");
				// Example: "Inscricao Municipal: 12345 CPF/CNPJ 0..." becomes " 12345 ", and the
				// lookup trims it to "12345". Without the timbre line, the number node or
				// "CPF/CNPJ", the stored NFSe emails are skipped.
				if (numeroNFSENode != null && inscricaoNode != null && inscricaoNode.getTextContent().contains("CPF/CNPJ")) {
					String inscricaoMuni = inscricaoNode.getTextContent().replace("Inscricao Municipal:", "");
					inscricaoMuni = inscricaoMuni.substring(0, inscricaoMuni.indexOf("CPF/CNPJ"));
					// Non-numeric text makes new Long throw NumberFormatException. It is caught
					// below, and the list keeps what was built so far.
					Long numeroNota = new Long(numeroNFSENode.getTextContent());
					DAOFactory daoFactory = AbstractDAOFactory.getFactory();
					Emitente emitente = daoFactory.getEmitenteDAO().getEmitenteByInscricao(inscricaoMuni.trim());
					NFSeDAO nfseDAO = (NFSeDAO) daoFactory.getDocumentoDAO();

					// The NFSe is looked up by note number and by the emitter found from the
					// timbre line. A missing record or an empty emails field adds nothing.
					NFSe nfse = nfseDAO.getDocumento(numeroNota, emitente);

					String emailTomador = nfse != null ? nfse.getEmails() : null;
					if (emailTomador != null && !emailTomador.isEmpty()) {
						List<String> emails = getEnderecosEmail(emailTomador);
						for (String email : emails) {
							if (mapEmail.get(email) == null) {
								DadosEmail dadosEmail = new DadosEmail();
								dadosEmail.setEmail(email);
								dadosEmail.setTipoAnexo(new ArrayList<>(0));
								mapEmail.put(email, dadosEmail);
							}
						}
					}
				}

			} else {
				Node nodeAux = XPathAPI.selectSingleNode(nfecomplementar, "*//emailtomador");
				if (nodeAux != null) {
					List<String> emails = getEnderecosEmail(nodeAux.getTextContent());
					for (String email : emails) {
						if (mapEmail.get(email) == null) {
							DadosEmail dadosEmail = new DadosEmail();
							dadosEmail.setEmail(email);
							dadosEmail.setTipoAnexo(new ArrayList<>(0));
							mapEmail.put(email, dadosEmail);
						}
					}
				}
			}
		} catch (TransformerException e) {
			LOGGER.error(e, e.getCause());
		} catch (NumberFormatException e) {
			LOGGER.error(e, e.getCause());
		} catch (DOMException e) {
			LOGGER.error(e, e.getCause());
		} catch (SQLException e) {
			LOGGER.error(e, e.getCause());
		}
		// The map's values are copied into a new ArrayList, so the caller can change the result
		// freely.
		List<DadosEmail> retorno = new ArrayList<DadosEmail>();
		retorno.addAll(Arrays.asList(mapEmail.values().toArray(new DadosEmail[0])));
		return retorno;
	}

	/**
	 * Writes the serialized document as bytes in the platform default charset, with no signature,
	 * and master is not used. The writer is flushed and closed here, so the caller cannot write to
	 * it afterwards. IOException is only logged, so this body never throws ParseException.
	 */
	@Override
	public void singn(Document doc, IEmitenteProvider master, OutputStream writer) throws ParseException {
		try {
			writer.write(FilaScanner.extractDocument(doc).getBytes());
			writer.flush();
			writer.close();
		} catch (IOException e) {
			LOGGER.error(e.getMessage(), e);
		}

	}

}
