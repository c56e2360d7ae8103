/*
 * Adapts RPS text input to the Consist NFS-e layout on top of the ABRASF 2 factory. Record codes
 * map to parser types through a static table, and the type found is used to read each record.
 * Before the parent's init runs, init looks up the emitter by CNPJ and derives a "local" element.
 * Other helpers rewrite the tomador section, put known fields in a fixed order, and read series,
 * number and date under the aRPSInfo root. Every change is applied to documento and
 * documentoExtendido together so that the two trees keep the same shape.
 */
package com.evbenix.nfse.consist.typefactory;

import com.evbenix.nfse.consist.input.text.nfse.rps.TcContatoTomador;
import com.evbenix.nfse.consist.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.consist.input.text.nfse.rps.TcDataEmissaoCompetencia;
import com.evbenix.nfse.consist.input.text.nfse.rps.TcEnderecoTomador;
import com.evbenix.nfse.consist.input.text.nfse.rps.TcIdentificacaoRPS;
import com.evbenix.nfse.consist.input.text.nfse.rps.TcIdentificacaoTomador;
import com.evbenix.nfse.consist.input.text.nfse.rps.TcOptanteSimplesNacional;
import com.evbenix.nfse.consist.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.consist.input.text.nfse.rps.TcPrestador;
import com.evbenix.nfse.input.text.nfse.rps.TcRPS;
import com.evbenix.nfse.consist.input.text.nfse.rps.TcStatus;
import com.evbenix.nfse.consist.input.text.nfse.rps.TcValoresServicos;
import com.evbenix.nfse.input.text.nfse.NFSeAbrasf2TypeFactory;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.util.StringUtil;

import edu.emory.mathcs.backport.java.util.Collections;

import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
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
import org.w3c.dom.NodeList;

/**
 * Both static tables are filled once, at class load, and are shared by every instance of this
 * factory.
 */
public class NFSeConsistTypeFactory extends NFSeAbrasf2TypeFactory {

	private static final Logger	LOGGER	= Logger.getLogger(NFSeConsistTypeFactory.class);

	private static final Map<String, Type> LOCAL_MAP_CONSIST = new HashMap<String, Type>();
	/**
	 * Field names in the order they must end up under the root element. A node's position in this
	 * list is its sort key in orderDocuments, and a field missing from the list is not moved.
	 */
	private static final List<String> ORDEM = new ArrayList<String>();

	private static final String TAG_RAIZ = "aRPSInfo";

	static {
		LOCAL_MAP_CONSIST.put("RPS", new TcRPS(TAG_RAIZ));
		LOCAL_MAP_CONSIST.put("B", new TcIdentificacaoRPS());
		LOCAL_MAP_CONSIST.put("C", new TcDataEmissaoCompetencia());
		LOCAL_MAP_CONSIST.put("F", new TcOptanteSimplesNacional());
		LOCAL_MAP_CONSIST.put("H", new TcStatus());
		LOCAL_MAP_CONSIST.put("J", new TcDadosServico());
		LOCAL_MAP_CONSIST.put("K", new TcValoresServicos());
		LOCAL_MAP_CONSIST.put("L", new TcPrestador());
		LOCAL_MAP_CONSIST.put("M", new TcIdentificacaoTomador());
		LOCAL_MAP_CONSIST.put("N", new TcEnderecoTomador());
		LOCAL_MAP_CONSIST.put("O", new TcContatoTomador());
		LOCAL_MAP_CONSIST.put("Z", new TcOutrasInformacoes());
		// The parent's criarTagsComplementares receives the map and the root tag name after the
		// local record types are registered.
		criarTagsComplementares(LOCAL_MAP_CONSIST, TAG_RAIZ);

		// ORDENAÇÃO DE TAGS DOCUMENTO
		ORDEM.add("aliq");
		ORDEM.add("bairro");
		ORDEM.add("cep");
		ORDEM.add("cidade");
		ORDEM.add("codAtiv");
		ORDEM.add("competencia");
		ORDEM.add("convenio");
		ORDEM.add("descServicos");
		ORDEM.add("dtEmissaoRPS");
		ORDEM.add("email");
		ORDEM.add("endereco");
		ORDEM.add("identTomador");
		ORDEM.add("local");
		ORDEM.add("municipioServ");
		ORDEM.add("numRPS");
		ORDEM.add("rzSocial");
		ORDEM.add("serieRPS");
		ORDEM.add("simples");
		ORDEM.add("sitRPS");
		ORDEM.add("tipoIdent");
		ORDEM.add("tipoRPS");
		ORDEM.add("tipoRecol");
		ORDEM.add("uf");
		ORDEM.add("ufServ");
		ORDEM.add("vlCOFINS");
		ORDEM.add("vlCSLL");
		ORDEM.add("vlDeducoes");
		ORDEM.add("vlINSS");
		ORDEM.add("vlIR");
		ORDEM.add("vlImposto");
		ORDEM.add("vlPIS");
		ORDEM.add("vlServicos");
	}

	/**
	 * A plain HashMap lookup, so any code that is not registered, such as "A" or "D", yields null.
	 */
	public Type getTypeFor(String tipoDocumento) {
		return LOCAL_MAP_CONSIST.get(tipoDocumento);
	}

	public Document[] orderDocuments(Document documento, Document documentoExtendido) {
		// Both documents get the same reordering so that they stay aligned.
		for (Document doc : new Document[] { documento, documentoExtendido }) {
			// The first child is taken as the element whose fields get reordered.
			Node rps = doc.getFirstChild();
			List<Node> nodes = new ArrayList<Node>();

			for (String campo : NFSeConsistTypeFactory.ORDEM) {
				try {
					// The XPath is relative to rps, so it matches only a direct child with that
					// name. Only the first match is moved, so later copies of a repeated field
					// stay where they were.
					Node node = XPathAPI.selectSingleNode(rps, campo);
					if (node != null) {
						// Detaching each node first means the later append moves it to the end.
						// Fields not in ORDEM stay in front, so children [x, numRPS, aliq] become
						// [x, aliq, numRPS].
						rps.removeChild(node);
						nodes.add(node);
					}
						
				} catch (TransformerException e) {
					// An XPath failure skips only that one field, and the remaining fields are
					// still reordered.
					LOGGER.error(e.getMessage(),e);
				}
			}

			// Sorts by each node's index in ORDEM, with the lowest index first.
			Collections.sort(nodes, new Comparator<Node>() {
				@Override
				public int compare(Node o1, Node o2) {
					if (o1 == null && o2 == null)
						return 0;
					int i1 = ORDEM.indexOf(o1.getNodeName());
					int i2 = ORDEM.indexOf(o2.getNodeName());

					if (i1 > i2)
						return 1;
					else if (i2 > i1)
						return -1;

					return 0;
				}
			});

			for (Node node : nodes) {
				rps.appendChild(node);
			}
		}
		return new Document[] { documento, documentoExtendido };
	}

	@Override
	public Document[] init(Document documento, Document documentoExtendido) {

		try {
			// When no emitter is found, the document passes untouched to super.init. This happens
			// when there is no Cnpj, when the number is malformed, or when the lookup fails.
			Emitente emitente = getEmitente(documento, documentoExtendido);
			if (emitente != null) {
				// Each document creates its own "local" node, because a DOM node can only be
				// inserted into the document that created it.
				Node elLocal = documento.createElement("local");
				Node elLocalEx = documentoExtendido.createElement("local");
				Node elRpsInfo = XPathAPI.selectSingleNode(documento, TAG_RAIZ);
				Node elRpsInfoEx = XPathAPI.selectSingleNode(documentoExtendido, TAG_RAIZ);
				XPathAPI.selectSingleNode(documento, "tipoIdent");
				Node elMunicipio = XPathAPI.selectSingleNode(documento, "*//municipioServ");
				Node elMunicipioEx = XPathAPI.selectSingleNode(documentoExtendido, "*//municipioServ");
				Node elIm = XPathAPI.selectSingleNode(documentoExtendido, "*//im");
				Node elMunicipioTomador = XPathAPI.selectSingleNode(documento, "*//cidade");
				Node elTomadorNaoIdentificado = XPathAPI.selectSingleNode(documentoExtendido, "*//TomadorNaoIdentificado");

				// NOTA LOCAL DE PRESTAÇÃO 0
				if ( elIm != null && elMunicipioTomador != null ) {
					// The four rules below run in sequence, and a later match overwrites an
					// earlier one. With im present and cidade equal to the emitter's municipality,
					// local is 0. A missing im gives 2, but a cidade that differs then turns it
					// into 1. TomadorNaoIdentificado equal to "1" overrides everything with 3.
					// With im present and no cidade, local stays empty.
					String municipioPrestador = String.valueOf(emitente.getMunicipio()); 
					// The municipality is compared in its String.valueOf form against the cidade
					// text, ignoring case.
					if ( elMunicipioTomador.getTextContent().equalsIgnoreCase(municipioPrestador) ) {
						elLocal.setTextContent("0");
						elLocalEx.setTextContent("0");
					}
				} 
				
				// NOTA LOCAL DE PRESTAÇÃO 2
				if ( elIm == null ) {
					elLocal.setTextContent("2");
					elLocalEx.setTextContent("2");
				} 
				
				// NOTA LOCAL DE PRESTAÇÃO 1
				if ( elMunicipioTomador != null ) {
					String municipioPrestador = String.valueOf(emitente.getMunicipio()); 
					if ( !elMunicipioTomador.getTextContent().equalsIgnoreCase(municipioPrestador) ) {
						elLocal.setTextContent("1");
						elLocalEx.setTextContent("1");
					}
				} 
				
				// NOTA LOCAL DE PRESTAÇÃO 3
				if ( elTomadorNaoIdentificado != null && elTomadorNaoIdentificado.getTextContent().equals("1") ) {
					// This uses an exact equals, so the flag must be the text "1" with no
					// surrounding spaces.
					elLocal.setTextContent("3");
					elLocalEx.setTextContent("3");
				}
				
				if (elMunicipio != null) {
					// local goes just ahead of municipioServ. DOM insertBefore with a null
					// reference appends, so an extended document without municipioServ still gets
					// local, at its end.
					elRpsInfo.insertBefore(elLocal, elMunicipio);
					elRpsInfoEx.insertBefore(elLocalEx, elMunicipioEx);
				} else {
					elRpsInfo.appendChild(elLocal);
					elRpsInfoEx.appendChild(elLocalEx);
				}

				// REMOVENDO TAG <municipioServ> VAZIA
				if (elMunicipio != null && elMunicipio.getTextContent().isEmpty()) {
					// Only documento loses an empty municipioServ; the extended copy keeps it.
					// This runs after the insertion above, so local was already placed relative to
					// it.
					elRpsInfo.removeChild(elMunicipio);
				}				
			}
		} catch (TransformerException e) {
			LOGGER.error("Erro ao validar regras do padrão Consist.", e);
		}

		// The parent's init always runs, even after an XPath error in the rules above.
		return super.init(documento, documentoExtendido);
	}

	/**
	 * O método altera a estrutura do documento por nao possuir um documento
	 * proprio para emissão de documento para tomador estrangeiro ou tomador
	 * não identificado.
	 * 
	 * É gerado um CPF genérico (00000000000) para mapear o elemento aninhado
	 * CpfCnpj.
	 * 
	 * @param documento
	 * @param documentoExtendido
	 * @return Document[]
	 */
	public Document[] alteraDocumentosTomadorEstrangeiro(Document documento, Document documentoExtendido) {
		try {
			// Both flags are read only from the extended document, but the edits are applied to
			// both documents.
			Node elTomadorEstrangeiro = XPathAPI.selectSingleNode(documentoExtendido, "*//TomadorEstrangeiro");
			Node elTomadorNaoIdentificado = XPathAPI.selectSingleNode(documentoExtendido, "*//TomadorNaoIdentificado");

			if ((elTomadorEstrangeiro != null && "1".equals(elTomadorEstrangeiro.getTextContent())) || (elTomadorNaoIdentificado != null && "1".equals(elTomadorNaoIdentificado.getTextContent()))) {
				// Each document builds its own IdentificacaoTomador, CpfCnpj and Cpf chain,
				// because nodes cannot be shared across documents.
				Node elIdentificacaoTomador = documento.createElement("IdentificacaoTomador");
				Node elIdentificacaoTomadorEx = documentoExtendido.createElement("IdentificacaoTomador");
				Node elCpfCnpj = documento.createElement("CpfCnpj");
				Node elCpfCnpjEx = documentoExtendido.createElement("CpfCnpj");
				Node elCpf = documento.createElement("Cpf");
				Node elCpfEx = documentoExtendido.createElement("Cpf");

				elIdentificacaoTomador.appendChild(elCpfCnpj);
				elIdentificacaoTomadorEx.appendChild(elCpfCnpjEx);

				elCpfCnpj.appendChild(elCpf);
				elCpfCnpjEx.appendChild(elCpfEx);

				elCpf.setTextContent("00000000000");
				elCpfEx.setTextContent("00000000000");
				
				Node elTomadorServico = XPathAPI.selectSingleNode(documento, "*//TomadorServico");
				Node elTomadorServicoEx = XPathAPI.selectSingleNode(documentoExtendido, "*//TomadorServico");
				
				if ( elTomadorServico != null ) {
					Node refChild = null;
					Node refChildEx = null;
					
					// Whether to insert or append is decided from documento's TomadorServico
					// alone. The extended one is then handled the same way, so both are expected
					// to contain a matching TomadorServico.
					if ( elTomadorServico.hasChildNodes() ) {
						refChild = elTomadorServico.getFirstChild();
						refChildEx = elTomadorServicoEx.getFirstChild(); 
					} 
					
					if ( refChild != null ) {
						// Placing the block as the first child puts IdentificacaoTomador ahead of
						// any tomador fields already present.
						elTomadorServico.insertBefore(elIdentificacaoTomador, refChild);
						elTomadorServicoEx.insertBefore(elIdentificacaoTomadorEx, refChildEx);
						
					} else {
						elTomadorServico.appendChild(elIdentificacaoTomador);
						elTomadorServicoEx.appendChild(elIdentificacaoTomadorEx);
					}
				}
			}

		} catch (TransformerException e) {
			LOGGER.error("Erro ao criar informações para tomador estrangeiro", e);
		}

		return new Document[] { documento, documentoExtendido };
	}

	/**
	 * O método altera a estrutura do documento por nao possuir um documento
	 * proprio para emissão de documento para um tomador noa identificado
	 * 
	 * @param documento
	 * @param documentoExtendido
	 * @return Document[]
	 */
	protected Document[] alterarDocumentosTomadorNaoIdentificado(Document documento, Document documentoExtendido) {
		try {
			// The flag comes from the extended document, but only documento's TomadorServico is
			// emptied.
			Node elTomadorNaoIdentificado = XPathAPI.selectSingleNode(documentoExtendido, "*//TomadorNaoIdentificado");

			if (elTomadorNaoIdentificado != null && "1".equals(elTomadorNaoIdentificado.getTextContent())) {
				Node elTomadorServico = XPathAPI.selectSingleNode(documento, "*//TomadorServico");

				if (elTomadorServico != null && elTomadorServico.hasChildNodes()) {
					NodeList nodeList = elTomadorServico.getChildNodes();
					// The loop runs backwards because getChildNodes returns a live list. Removing
					// from the end keeps the remaining indices valid; with 3 children it removes
					// items 2, 1 and 0.
					for (int i = nodeList.getLength(); i > 0; i--) {
						Node removeNode = nodeList.item(i - 1);
						removeNode.getParentNode().removeChild(removeNode);
					}
				}
			}
		} catch (TransformerException e) {
			LOGGER.error("Erro ao recuperar informação de Tomador Não Identificado.", e);
		}

		return new Document[] { documento, documentoExtendido };
	}

	public Emitente getEmitente(Document document, Document documentExtendido) {
		try {
			document = StringUtil.StringToXmlDocument(FilaScanner.extractDocument(document));
			// The CNPJ is read from the extended document, directly under the root element.
			Node node = XPathAPI.selectSingleNode(documentExtendido, TAG_RAIZ + "/Cnpj");

			if (node == null) return null;
			
			// Parsing to long drops leading zeros, so the lookup uses the numeric value. Text
			// containing punctuation throws NumberFormatException and ends in null below.
			long cnpj = Long.parseLong(node.getTextContent());

			// The DAO comes from whatever factory AbstractDAOFactory.getFactory() supplies at call
			// time.
			EmitenteDAO emitenteDAO = AbstractDAOFactory.getFactory().getEmitenteDAO();
			return emitenteDAO.getEmitenteByCNPJ(cnpj);
			
		} catch (NumberFormatException e) {
			// Every failure collapses to null, which makes init skip the local rules.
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

	protected String getDataEmissao(Document doc, Document docExtendido) {
		try {
			// Data a ser processada no documento
			Node node = XPathAPI.selectSingleNode(doc, TAG_RAIZ + "/dtEmissaoRPS");

			// Verifica se a TAG foi processada, e continua o processamento da
			// data da emissão.
			if (node == null) {
				return null;
			}
			
			// formato que será processado
			SimpleDateFormat in = new SimpleDateFormat("yyyyMMdd");

			// formato a ser retornado
			SimpleDateFormat out = new SimpleDateFormat("yyyy-MM-dd");

			// variável que vai retornar os valores formatados.
			String data = "";

			try {
				// Input in yyyyMMdd form is rewritten as yyyy-MM-dd. SimpleDateFormat is lenient
				// by default, so out-of-range fields roll over instead of failing. A parse failure
				// leaves the empty string, while a missing tag returns null.
				data = out.format(in.parse(node.getTextContent()));
			} catch (ParseException e) {
				LOGGER.error("Erro ao converter data de emissão", e);
			} catch (DOMException e) {
				LOGGER.error("Erro ao converter data de emissão", e);
			} catch (java.text.ParseException e) {
				LOGGER.error("Erro ao converter data de emissão", e);
			}
			return data;
		} catch (TransformerException e) {
			// XPath errors are rethrown unchecked here, unlike the other getters, which log them
			// and return null.
			throw new RuntimeException(e);
		}
	}

	public String getSerie(Document doc, Document docExtendido) {
		try {
			// The text is returned as is, so an empty serieRPS gives an empty string rather than
			// null.
			Node node = XPathAPI.selectSingleNode(doc, TAG_RAIZ + "/serieRPS");

			if (node == null) return null;
			
			return node.getTextContent();
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
			return null;
		}
	}

	public Long getNNFIni(Document doc, Document docExtendido) {
		try {
			// The third argument, doc, is the node used to resolve namespace prefixes in the
			// XPath.
			Node node = XPathAPI.selectSingleNode(doc, TAG_RAIZ + "/numRPS", doc);

			if (node == null) return null;
			
			// A non-numeric numRPS throws NumberFormatException, which is not caught here and
			// reaches the caller.
			return Long.parseLong(node.getTextContent());
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
			return null;
			
		}
	}

	public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) throws ParseException {
		try {
			// The serialized document is written with the platform default charset. The caller's
			// stream is then flushed and closed, so it cannot be written to afterwards.
			baos.write(FilaScanner.extractDocument(doc).getBytes());
			baos.flush();
			baos.close();
			
		} catch (IOException e) {
			// A write failure is only logged, and the method returns normally.
			LOGGER.error(e.getMessage(),e);
		}
	}

}
