/*
 * Maps the record tags of a text RPS input to the Type objects that parse them, and adjusts the
 * XML documents built from them for this layout. orderDocuments moves the listed children of each
 * root element to the end in ORDEM order, then hands off to orderDocumentsDadosTomador, which does
 * the same inside DadosTomador. Other methods read the issuer CNPJ, RPS number and competence
 * date, collect e-mail recipients, add line breaks to DescricaoObservacao and write the XML
 * unsigned to a stream. The static map and lists are filled once in the static block and shared by
 * all instances.
 */
package com.evbenix.nfse.giap.typefactory;

import com.evbenix.nfse.giap.input.text.nfse.rps.B2B;
import com.evbenix.nfse.giap.input.text.nfse.rps.TcContatoTomador;
import com.evbenix.nfse.giap.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.giap.input.text.nfse.rps.TcDataEmissaoCompetencia;
import com.evbenix.nfse.giap.input.text.nfse.rps.TcEnderecoTomador;
import com.evbenix.nfse.giap.input.text.nfse.rps.TcIdentificacaoRPS;
import com.evbenix.nfse.giap.input.text.nfse.rps.TcIdentificacaoTomador;
import com.evbenix.nfse.giap.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.giap.input.text.nfse.rps.TcPrestador;
import com.evbenix.nfse.giap.input.text.nfse.rps.TcRps;
import com.evbenix.nfse.giap.input.text.nfse.rps.TcValoresServicos;
import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcERP;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.dao.AbstractDAOFactory;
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
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.DadosEmail;

import edu.emory.mathcs.backport.java.util.Collections;

import java.io.IOException;
import java.io.OutputStream;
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
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class NFSeGiapTypeFactory extends NFSeTypeFactory {

	/**
	 * Logs under the parent factory's class name, so messages from this class share that logger's
	 * category and settings.
	 */
	private static final Logger logger = Logger.getLogger(NFSeTypeFactory.class);
	/**
	 * Keys are record tags; each lookup returns the same Type instance, so one instance serves
	 * every parse.
	 */
	private static final Map<String, Type> LOCAL_MAP_GIAP = new HashMap<String, Type>();
	/**
	 * Root children to move, in the sequence they must end in; children not listed stay ahead of
	 * them in their original order.
	 */
	private static final List<String> ORDEM = new ArrayList<String>();
	/**
	 * Same role as ORDEM, but for the children of the DadosTomador element.
	 */
	private static final List<String> ORDEM_DADOS_TOMADOR = new ArrayList<String>();

	static {
		LOCAL_MAP_GIAP.put("RPS", new TcRps());
		LOCAL_MAP_GIAP.put("B", new TcIdentificacaoRPS());
		LOCAL_MAP_GIAP.put("C", new TcDataEmissaoCompetencia());
		LOCAL_MAP_GIAP.put("J", new TcDadosServico());
		LOCAL_MAP_GIAP.put("K", new TcValoresServicos());
		LOCAL_MAP_GIAP.put("L", new TcPrestador());
		LOCAL_MAP_GIAP.put("M", new TcIdentificacaoTomador());
		LOCAL_MAP_GIAP.put("N", new TcEnderecoTomador());
		LOCAL_MAP_GIAP.put("O", new TcContatoTomador());
		LOCAL_MAP_GIAP.put("Z", new TcOutrasInformacoes());
		LOCAL_MAP_GIAP.put("ERP", new TcERP("EmissaoNota"));

		LOCAL_MAP_GIAP.put("B2B", new B2B());

		LOCAL_MAP_GIAP.put("EMAIL", new Email());
		LOCAL_MAP_GIAP.put("DA", new DocumentoAuxiliar());
		LOCAL_MAP_GIAP.put("BL", new Boleto());
		LOCAL_MAP_GIAP.put("BL5", new Titulo());
		LOCAL_MAP_GIAP.put("BL23", new Moeda());
		LOCAL_MAP_GIAP.put("BL27", new Instrucao());
		// The two Linha entries differ only by their constructor argument, one under BL28 and one
		// under BL46.
		LOCAL_MAP_GIAP.put("BL28", new Linha("instrucao"));
		LOCAL_MAP_GIAP.put("BL29", new Cedente());
		LOCAL_MAP_GIAP.put("BL35", new Sacado());
		LOCAL_MAP_GIAP.put("BL44", new Marketing());
		LOCAL_MAP_GIAP.put("BL46", new Linha("marketing"));

		ORDEM.add("DescricaoObservacao");
		ORDEM.add("DataCompetencia");
		ORDEM.add("ValorNf");
		ORDEM.add("DescontosLegais");
		ORDEM.add("ValorInss");
		ORDEM.add("ValorIrrf");
		ORDEM.add("ValorCsll");
		ORDEM.add("ValorPis");
		ORDEM.add("ValorCofins");
		ORDEM.add("DadosTomador");
		ORDEM.add("NumeroCnaeAtividade");
		ORDEM.add("CnaeItemLista");
		ORDEM.add("AliquotaSimplesNascional");
		ORDEM.add("NomCidadePrestacao");
		ORDEM.add("NomUfPrestacao");
		ORDEM.add("IssPagoTomadorServico");

		ORDEM_DADOS_TOMADOR.add("NumCpf");
		ORDEM_DADOS_TOMADOR.add("NumCnpj");
		ORDEM_DADOS_TOMADOR.add("InscMunicipalTomador");
		ORDEM_DADOS_TOMADOR.add("RazaoSocial");
		ORDEM_DADOS_TOMADOR.add("Endereco");
		ORDEM_DADOS_TOMADOR.add("Numero");
		ORDEM_DADOS_TOMADOR.add("Complemento");
		ORDEM_DADOS_TOMADOR.add("Bairro");
		ORDEM_DADOS_TOMADOR.add("Cidade");
		ORDEM_DADOS_TOMADOR.add("Uf");
		ORDEM_DADOS_TOMADOR.add("Cep");
		ORDEM_DADOS_TOMADOR.add("Telefone");
		ORDEM_DADOS_TOMADOR.add("Fax");
		ORDEM_DADOS_TOMADOR.add("Email");
		ORDEM_DADOS_TOMADOR.add("InscricaoEstadual");
		ORDEM_DADOS_TOMADOR.add("StaEstrangeiro");

	}

	@Override
	public Type getTypeFor(String type) {
		// Tags missing from the map yield null, which the caller has to handle.
		return LOCAL_MAP_GIAP.get(type);
	}

	/**
	 * Both documents are changed in place and must be non-null; the returned array holds the same
	 * two objects.
	 */
	public Document[] orderDocuments(Document documento, Document documentoExtendido) {
		for (Document doc : new Document[] { documento, documentoExtendido }) {
			Node rps = doc.getDocumentElement();

			List<Node> nodes = new ArrayList<Node>();
			for (String string : ORDEM) {
				try {
					// The relative path matches only direct children of the root, and only the
					// first one of that name, so a repeated element keeps its other copies where
					// they were.
					Node node = XPathAPI.selectSingleNode(rps, string);
					if (node != null) {
						// Detaching now and appending later puts every listed element after all
						// unlisted ones: root children A, ValorNf, X, DataCompetencia end as A, X,
						// DataCompetencia, ValorNf.
						rps.removeChild(node);
						nodes.add(node);
					}
				} catch (TransformerException e) {
					// An XPath error on one name skips only that name; the rest are still moved.
					e.printStackTrace();
				}
			}
			// Ranks nodes by their index in ORDEM; a name not in the list gets -1 and so ranks
			// first.
			Collections.sort(nodes, new Comparator<Node>() {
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
		// Runs after the root pass, so DadosTomador, itself in ORDEM, has already been moved into
		// place before its children are ordered.
		return orderDocumentsDadosTomador(documento, documentoExtendido);
	}

	private Document[] orderDocumentsDadosTomador(Document documento, Document documentoExtendido) {
		try {
			for (Document doc : new Document[] { documento, documentoExtendido }) {

				// Searches the whole document and takes the first DadosTomador at any depth; a
				// document without one is skipped.
				Node tomador = XPathAPI.selectSingleNode(doc, "//DadosTomador");
				if (tomador == null)
					continue;
				List<Node> nodes = new ArrayList<Node>();
				for (String string : ORDEM_DADOS_TOMADOR) {
					try {
						// Only direct children of DadosTomador are matched, one per name, as in
						// the root pass.
						Node node = XPathAPI.selectSingleNode(tomador, string);
						if (node != null) {
							tomador.removeChild(node);
							nodes.add(node);
						}
					} catch (TransformerException e) {
						e.printStackTrace();
					}
				}
				// Same ranking as the root comparator, using ORDEM_DADOS_TOMADOR indices.
				Collections.sort(nodes, new Comparator<Node>() {
					public int compare(Node o1, Node o2) {
						if (o1 == null && o2 == null)
							return 0;
						int i1 = ORDEM_DADOS_TOMADOR.indexOf(o1.getNodeName());
						int i2 = ORDEM_DADOS_TOMADOR.indexOf(o2.getNodeName());
						if (i1 > i2)
							return 1;
						else if (i2 > i1)
							return -1;
						return 0;
					}
				});
				for (Node node : nodes) {
					tomador.appendChild(node);
				}
			}
		} catch (TransformerException e) {
			logger.error(
					"Erro ao encontrar elemento tomador no xml para efetuar a ordenação das tags internas padrão Equiplano",
					e);
		}
		// Only the first document is shown, and it goes to standard output rather than the log.
		if (logger.isDebugEnabled())
			System.out.println(">> Ordenação dos campos : " + FilaScanner.extractDocument(documento));
		return new Document[] { documento, documentoExtendido };
	}

	public Emitente getEmitente(Document document, Document documentExtendido) {
		// The CNPJ comes from the Cnpj attribute on the extended document's root element.
		NamedNodeMap attr = documentExtendido.getDocumentElement().getAttributes();
		Node node = attr.getNamedItem("Cnpj");
		if (node != null) {
			String cnpj = node.getTextContent();
			if (cnpj != null && !cnpj.isEmpty())
				try {
					// The text is parsed as a long, so "01234" is looked up as 1234; text that is
					// not a number raises an exception that is caught and gives null.
					return AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(Long.valueOf(cnpj));
				} catch (Exception e) {
					logger.error(e);
					return null;
				}
		}
		return null;
	}

	@Override
	protected String getDataEmissao(Document doc, Document docExtendido) {
		try {
			// The path matches DataCompetencia anywhere below the root element of the extended
			// document, so this competence date serves as the issue date.
			Node node = XPathAPI.selectSingleNode(docExtendido, "*//DataCompetencia");
			if (node == null)
				return null;
			return node.getTextContent();
		} catch (TransformerException e) {
			// XPath failures surface as unchecked exceptions instead of a null date.
			throw new RuntimeException(e);
		}
	}

	/**
	 * The first RPS number is read from the IdBloco attribute on the main root; an absent or empty
	 * attribute gives null, and non-numeric text throws NumberFormatException to the caller.
	 */
	public Long getNNFIni(Document doc, Document docExtendido) {
		NamedNodeMap attr = doc.getDocumentElement().getAttributes();
		Node node = attr.getNamedItem("IdBloco");
		if (node != null) {
			String numeroRPS = node.getTextContent();
			if (numeroRPS != null && !numeroRPS.isEmpty())
				return Long.valueOf(numeroRPS);
		}
		return null;
	}

	public String getSerie(final Document doc, final Document docExtendido) {
		// Every RPS gets this fixed series, whatever the documents contain.
		return "RPS";
	}

	/**
	 * No signature is added: the serialized XML is written as bytes in the platform default
	 * charset, then the caller's stream is flushed and closed.
	 */
	public void singn(final Document doc, final IEmitenteProvider provider,
			OutputStream baos) throws ParseException {
		try {
			baos.write(FilaScanner.extractDocument(doc).getBytes());
			baos.flush();
			baos.close();
		} catch (IOException e) {
			// Write errors are logged and not rethrown, so the caller can be left with partial
			// output and no exception.
			logger.error(e.getMessage(), e);
		}
	}

	@Override
	public List<DadosEmail> getDadosEmail(Document documentoExtendido) {
		// Starts from the B2B recipients keyed by address, so an address already there keeps its
		// attachment types.
		Map<String, DadosEmail> dadosEmailMap = getEmailsB2B(documentoExtendido);
		try {
			// Only the first Email element below the extended root is read; its text may hold
			// several addresses, which getEnderecosEmail splits.
			Node node = XPathAPI.selectSingleNode(documentoExtendido, "*//Email");
			if (node != null) {
				String emailsTomador = node.getTextContent();
				List<String> emails = getEnderecosEmail(emailsTomador);
				for (String endEmail : emails) {
					DadosEmail dadosEmail = dadosEmailMap.get(endEmail);
					// An address not already in the map is added with an empty attachment list;
					// repeats collapse onto one entry because the address is the key.
					if (dadosEmail == null) {
						dadosEmail = new DadosEmail();
						dadosEmail.setEmail(endEmail);
						dadosEmail.setTipoAnexo(new ArrayList<String>(0));
						dadosEmailMap.put(endEmail, dadosEmail);
					}

				}

			}
		} catch (TransformerException e) {
			logger.error(e);
		}

		// The list is a copy of the map's values, one entry per distinct address.
		ArrayList<DadosEmail> ret = new ArrayList<DadosEmail>();
		ret.addAll(Arrays.asList(dadosEmailMap.values().toArray(new DadosEmail[0])));

		return ret;

	}

	@Override
	public void adicionarQuebraLinha(Emitente emitente, Document documento, Document documentoExtendido) {

		// Rewrites every DescricaoObservacao at any depth in both documents; the emitter's
		// municipality code is passed to Util with the text, and emitente is dereferenced only
		// when such an element exists.
		NodeList lista = documento.getElementsByTagName("DescricaoObservacao");
		if (lista != null && lista.getLength() > 0) {
			for (int i = 0; i < lista.getLength(); i++) {
				Node node = lista.item(i);
				node.setTextContent(
						Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), node.getTextContent()));
			}
		}

		// The extended document is handled the same way, so both copies of the description get the
		// same line-break treatment.
		lista = documentoExtendido.getElementsByTagName("DescricaoObservacao");
		if (lista != null && lista.getLength() > 0) {
			for (int i = 0; i < lista.getLength(); i++) {
				Node node = lista.item(i);
				node.setTextContent(
						Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), node.getTextContent()));
			}
		}

	}

}
