/*
 * Reorders and normalises RPS XML documents, builds and signs their signature string, turns parsed
 * input into a persisted document record with attached boletos, and gathers e-mail recipients from
 * a return document. init runs the parent setup, then sorts each document's root children by ORDEM
 * and fixes the ChaveRPS subfield order. It then uses getEmitente to rewrite the municipal
 * registrations in both documents. singn reads the same fields to build the fixed-width string
 * handed to the emitter's signer. criarDocumento reparses the extended data, reads municipality
 * and e-mail fields, and ends with adicionarDocumentosAuxiliares. The static maps and lists are
 * filled once at class load and shared by every instance.
 */
package com.evbenix.nfse.sp.typefactory.documento;

import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.model.to.NFSeTO;
import com.evbenix.nfse.sp.typefactory.documento.types.rps.B2B;
import com.evbenix.nfse.sp.typefactory.documento.types.rps.RPS;
import com.evbenix.nfse.sp.typefactory.documento.types.rps.TcContato;
import com.evbenix.nfse.sp.typefactory.documento.types.rps.TcDadosAuxiliares;
import com.evbenix.nfse.sp.typefactory.documento.types.rps.TcDadosServico;
import com.evbenix.nfse.sp.typefactory.documento.types.rps.TcDadosTomador;
import com.evbenix.nfse.sp.typefactory.documento.types.rps.TcDataEmissao;
import com.evbenix.nfse.sp.typefactory.documento.types.rps.TcEndereco;
import com.evbenix.nfse.sp.typefactory.documento.types.rps.TcIdentificacaoPrestador;
import com.evbenix.nfse.sp.typefactory.documento.types.rps.TcRps;
import com.evbenix.nfse.sp.typefactory.documento.types.rps.TcStatusRps;
import com.evbenix.nfse.sp.typefactory.documento.types.rps.TcValores;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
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
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.to.BoletoTO;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.DadosEmail;
import com.evbenix.sped.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
 * RPS-specific subclass of NFSeTypeFactory that supplies tag parsers, field ordering, signing and
 * document creation.
 */
public class NFSeSPTypeFactory extends NFSeTypeFactory {

	private static final Logger LOGGER = Logger
			.getLogger(NFSeSPTypeFactory.class);

	protected static final Map<String, Type> LOCAL_MAP = new HashMap<String, Type>();

	/**
	 * Target order of the root's child elements: init sorts by each name's index here, so a name's
	 * position in this list is its output position.
	 */
	protected static final List<String> ORDEM = new ArrayList<String>();

	/**
	 * Maps each record tag of the input text to the Type that parses it. getTypeFor answers only
	 * from this map, so an unknown tag yields null. The instances are shared by all callers; BL28
	 * and BL46 use the same Linha class with different names.
	 */
	private static final Map<String, Type> LOCAL_MAP_SP = new HashMap<String, Type>();

	static {
		LOCAL_MAP_SP.put("RPS", new TcRps());
		LOCAL_MAP_SP.put("B", new RPS());
		LOCAL_MAP_SP.put("C", new TcDataEmissao());
		LOCAL_MAP_SP.put("H", new TcStatusRps());
		LOCAL_MAP_SP.put("J", new TcDadosServico());
		LOCAL_MAP_SP.put("K", new TcValores());
		LOCAL_MAP_SP.put("L", new TcIdentificacaoPrestador());
		LOCAL_MAP_SP.put("M", new TcDadosTomador());
		LOCAL_MAP_SP.put("N", new TcEndereco());
		LOCAL_MAP_SP.put("O", new TcContato());
		LOCAL_MAP_SP.put("X1", new TcDadosAuxiliares());
		LOCAL_MAP_SP.put("Z", new TcOutrasInformacoes());
		LOCAL_MAP_SP.put("B2B", new B2B());
		LOCAL_MAP_SP.put("EMAIL", new Email());
		LOCAL_MAP_SP.put("DA", new DocumentoAuxiliar());
		LOCAL_MAP_SP.put("BL", new Boleto());
		LOCAL_MAP_SP.put("BL5", new Titulo());
		LOCAL_MAP_SP.put("BL23", new Moeda());
		LOCAL_MAP_SP.put("BL27", new Instrucao());
		LOCAL_MAP_SP.put("BL28", new Linha("instrucao"));
		LOCAL_MAP_SP.put("BL29", new Cedente());
		LOCAL_MAP_SP.put("BL35", new Sacado());
		LOCAL_MAP_SP.put("BL44", new Marketing());
		LOCAL_MAP_SP.put("BL46", new Linha("marketing"));
	}

	static {
		// Insert new fields at their schema position, since the index decides where init places
		// the element.
		ORDEM.add("ChaveRPS");
		ORDEM.add("TipoRPS");
		ORDEM.add("DataEmissao");
		ORDEM.add("StatusRPS");
		ORDEM.add("TributacaoRPS");
		ORDEM.add("ValorServicos");
		ORDEM.add("ValorDeducoes");
		ORDEM.add("ValorPIS");
		ORDEM.add("ValorCOFINS");
		ORDEM.add("ValorINSS");
		ORDEM.add("ValorIR");
		ORDEM.add("ValorCSLL");
		ORDEM.add("CodigoServico");
		ORDEM.add("AliquotaServicos");
		ORDEM.add("ISSRetido");
		ORDEM.add("CPFCNPJTomador");
		ORDEM.add("InscricaoMunicipalTomador");
		ORDEM.add("RazaoSocialTomador");
		ORDEM.add("EnderecoTomador");
		ORDEM.add("EmailTomador");
		ORDEM.add("Discriminacao");
	}

	@Override
	public Document[] init(final Document document,
			final Document segundoDocumento) {
		// The parent's init runs first and its return value is not used. This method modifies and
		// returns the same two document objects.
		super.init(document, segundoDocumento);

		// Both documents get identical treatment, so segundoDocumento must be non-null.
		for (Document doc : new Document[] { document, segundoDocumento }) {

			// The document's first child is taken as the element that holds every field; each path
			// below is relative to it.
			final Node firstChild = doc.getFirstChild();
			final List<Node> removidos = new ArrayList<Node>();

			// Only the first match of each listed name is detached. Children with unlisted names
			// are never removed, so after re-appending they sit ahead of every listed field.
			for (final String nodeName : ORDEM) {
				try {
					final Node node = XPathAPI.selectSingleNode(firstChild,
							nodeName);
					if (node != null) {
						firstChild.removeChild(node);
						removidos.add(node);
					}
				} catch (TransformerException e) {
					e.printStackTrace();
				}
			}

			// ordem os nodes por meio da ordem estabelecida.
			Collections.sort(removidos, new Comparator<Node>() {
				@Override
				public int compare(Node o1, Node o2) {
					if (o1 == null && o2 == null) {
						return 0;
					}
					// indexOf would give -1 for a name outside ORDEM, but only listed names were
					// removed, so every index here is 0 or more.
					final int o1Index = ORDEM.indexOf(o1.getNodeName());
					final int o2Index = ORDEM.indexOf(o2.getNodeName());
					// Ascending by index; for example DataEmissao (index 2) sorts before
					// ValorServicos (index 5).
					if (o1Index > o2Index) {
						return 1;
					} else if (o2Index > o1Index) {
						return -1;
					} else {
						return 0;
					}
				}
			});

			// append sorted node list
			for (final Node node : removidos) {
				// appendChild places each node after whatever is still in the root, giving:
				// unlisted fields first, then the listed ones in ORDEM order.
				firstChild.appendChild(node);
			}

			try {
				// reordenando os campos da ChaveRPS
				final Element inscPrestador = (Element) XPathAPI
						.selectSingleNode(firstChild,
								"ChaveRPS/InscricaoPrestador");
				final Element serieRps = (Element) XPathAPI.selectSingleNode(
						firstChild, "ChaveRPS/SerieRPS");
				final Element nroRps = (Element) XPathAPI.selectSingleNode(
						firstChild, "ChaveRPS/NumeroRPS");
				// chave is used without a check below; it exists whenever any of the three
				// subfields was found, since they were selected beneath it.
				final Element chave = (Element) XPathAPI.selectSingleNode(
						firstChild, "ChaveRPS");

				// removidos campos
				for (Element elem : new Element[] { inscPrestador, serieRps,
						nroRps }) {
					// All three are removed before any is re-appended. This leaves them at the end
					// of ChaveRPS in the fixed order InscricaoPrestador, SerieRPS, NumeroRPS,
					// after any other children.
					if (elem != null) {
						chave.removeChild(elem);
					}
				}

				// adicionando campos (garantia de ordem de montagem)
				for (Element elem : new Element[] { inscPrestador, serieRps,
						nroRps }) {
					if (elem != null) {
						chave.appendChild(elem);
					}
				}

			} catch (TransformerException e) {
				e.printStackTrace();
			}

		}

		try {

			// The emitter is looked up before the inscription is rewritten below, so the lookup
			// sees the raw value. If no emitter is found, the next use of emitente throws; the
			// final catch logs it and leaves the remaining fields unformatted.
			final Emitente emitente = getEmitente(document, segundoDocumento);

			final Node inscNode = XPathAPI.selectSingleNode(
					document.getDocumentElement(),
					"ChaveRPS/InscricaoPrestador");

			final Node inscNode2 = XPathAPI.selectSingleNode(
					segundoDocumento.getDocumentElement(),
					"ChaveRPS/InscricaoPrestador");

			// Only the first document decides whether to format. The second document's node is
			// expected to be present whenever the first one is, and both receive the value derived
			// from the first.
			if (inscNode != null) {
				final String inscricao1 = inscNode.getTextContent();
				final String inscricao2 = Util
						.retornarInscricaoMunicipalFormatada(
								emitente.getCodigoMunicipio(), inscricao1);

				inscNode.setTextContent(inscricao2);
				inscNode2.setTextContent(inscricao2);
			}

			final Node localPrestServicosNode = XPathAPI.selectSingleNode(
					document.getDocumentElement(),
					"InscricaoMunicipalTomador");

			final Node localPrestServicosNode2 = XPathAPI.selectSingleNode(
					segundoDocumento.getDocumentElement(),
					"InscricaoMunicipalTomador");

			// Same rule for the tomador registration. An exception in the step above skips this
			// one, because a single catch covers both.
			if (localPrestServicosNode != null) {
				final String inscricaoTomador1 = localPrestServicosNode
						.getTextContent();
				final String inscricaoTomador2 = Util
						.retornarInscricaoMunicipalFormatada(
								emitente.getCodigoMunicipio(),
								inscricaoTomador1);

				localPrestServicosNode.setTextContent(inscricaoTomador2);
				localPrestServicosNode2.setTextContent(inscricaoTomador2);
			}

		} catch (Exception e) {
			// erros de formatacao sao apenas registrados
			LOGGER.error(e);
		}

		return new Document[] { document, segundoDocumento };
	}

	/**
	 * Looks up the emitter by the ChaveRPS/InscricaoPrestador of the first document;
	 * segundoDocumento is not read. Returns null when the node is missing, when a zero-led value
	 * is not numeric, or on an XPath error.
	 */
	public Emitente getEmitente(final Document document,
			final Document segundoDocumento) {
		try {
			final Node inscNode = XPathAPI.selectSingleNode(
					document.getDocumentElement(),
					"ChaveRPS/InscricaoPrestador");

			if (inscNode == null) {
				return null;
			}

			String cnpj = inscNode.getTextContent();
			// Leading zeros are stripped by a round trip through Long, for example "00123456"
			// becomes "123456", so the DAO lookup gets the bare number. Values that do not start
			// with zero pass unchanged.
			if (cnpj != null && cnpj.startsWith("0")) {
				Long cnpjLong = Long.valueOf(cnpj);
				cnpj = String.valueOf(cnpjLong);
			}

			return AbstractDAOFactory.getFactory().getEmitenteDAO()
					.getEmitenteByInscricao(cnpj);
		} catch (NumberFormatException e) {
			LOGGER.error("CNPJ do Emitente com formato incorreto");
			return null;
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
			/** Erro de Sistema */
			return null;
		}

	}

	/**
	 * Returns the raw text of the root's DataEmissao child, or null when it is absent. Unlike the
	 * other lookups here, which log and return null, XPath failures are rethrown unchecked.
	 */
	@Override
	protected String getDataEmissao(final Document inf,
			final Document dadosExtendidos) {
		try {
			final Node dataEmissao = XPathAPI.selectSingleNode(
					inf.getDocumentElement(), "DataEmissao");
			if (dataEmissao == null) {
				return null;
			}
			return dataEmissao.getTextContent();
		} catch (TransformerException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public Type getTypeFor(String tag) {
		// Returns the shared instance registered for the tag, or null when LOCAL_MAP_SP has no
		// entry.
		return LOCAL_MAP_SP.get(tag);
	}

	/**
	 * Builds the fixed-width signature string from the RPS fields and signs it with the emitter's
	 * stored attachment. It inserts the result as Assinatura and writes the whole document to out.
	 * Every exception from the body is caught and logged, so callers see no failure.
	 */
	@Override
	public void singn(final Document rps, final IEmitenteProvider provider,
			final OutputStream out) throws ParseException {

		final Node firstChild = rps.getFirstChild();
		try {
			final Node inscricaoMunicipal = XPathAPI.selectSingleNode(
					firstChild, "ChaveRPS/InscricaoPrestador");
			final Node serieRps = XPathAPI.selectSingleNode(firstChild,
					"ChaveRPS/SerieRPS");
			final Node nroRps = XPathAPI.selectSingleNode(firstChild,
					"ChaveRPS/NumeroRPS");
			final Node dataEmissao = XPathAPI.selectSingleNode(firstChild,
					"DataEmissao");
			final Node tributacao = XPathAPI.selectSingleNode(firstChild,
					"TributacaoRPS");
			final Node statusRps = XPathAPI.selectSingleNode(firstChild,
					"StatusRPS");
			final Node issRetido = XPathAPI.selectSingleNode(firstChild,
					"ISSRetido");
			final Node valorServicos = XPathAPI.selectSingleNode(firstChild,
					"ValorServicos");
			final Node valorDeducoes = XPathAPI.selectSingleNode(firstChild,
					"ValorDeducoes");
			final Node codigoServicos = XPathAPI.selectSingleNode(firstChild,
					"CodigoServico");
			final Node cpf = XPathAPI.selectSingleNode(firstChild,
					"CPFCNPJTomador/CPF");
			final Node cnpj = XPathAPI.selectSingleNode(firstChild,
					"CPFCNPJTomador/CNPJ");

			// preenchendo os campos da cadeia de assinatura.
			final String R = inscricaoMunicipal == null ? ""
					: inscricaoMunicipal.getTextContent();
			final String S = serieRps == null ? "" : serieRps.getTextContent();
			final String T = nroRps == null ? "" : nroRps.getTextContent();
			String U = dataEmissao == null ? "" : dataEmissao.getTextContent();
			final String V = tributacao == null ? "" : tributacao
					.getTextContent();
			final String W = statusRps == null ? "" : statusRps
					.getTextContent();
			// ISSRetido "true" or "false" in any letter case becomes "S" or "N". Any other text
			// passes through unchanged, and a missing node gives the empty string.
			final String X = issRetido == null ? "" : issRetido
					.getTextContent().equalsIgnoreCase("true") ? "S" : issRetido
					.getTextContent().equalsIgnoreCase("false") ? "N"
					: issRetido.getTextContent() ;
			
			// ValorServicos and ValorDeducoes must be present. Dots and commas are stripped,
			// leaving only the digits; for example "1.234,50" becomes "123450".
			final String Y = valorServicos.getTextContent().replaceAll("[.]",
					"").replaceAll("[,]", "");
			final String Z = valorDeducoes.getTextContent().replaceAll("[.]",
					"").replaceAll("[,]", "");
			final String AA = codigoServicos == null ? "" : codigoServicos
					.getTextContent().replaceAll("[.]", "").replaceAll("[,]",
							"");
			Integer AB = null;
			String AC = null;

			// Tomador indicator: 1 when a CPF is present (even alongside a CNPJ), 2 for a CNPJ
			// only, and 3 for neither.
			if (cpf == null && cnpj == null) {
				AB = 3;
			} else if (cpf == null && cnpj != null) {
				AB = 2;
			} else {
				AB = 1;
			}

			if (AB == 3) {
				// With no CPF or CNPJ, fourteen zeros fill the identifier field.
				AC = "00000000000000";
			} else {
				AC = (AB == 2) ? cnpj.getTextContent() : cpf.getTextContent();
			}

			final StringBuffer assinatura = new StringBuffer();

			// Left-pads R with zeros to 8 characters: R = "12345" gets 3 zeros, giving "00012345".
			// A value longer than 8 is appended whole, so the field grows rather than being cut.
			assinatura.append("00000000".substring(0, 8
					- (R.length() > 8 ? 8 : R.length())))
					.append(R);
			// SerieRPS is right-padded with spaces to 5 characters. substring(k) of the five-space
			// string yields 5 - k spaces, so "A" gets 4 spaces.
			assinatura.append(S).append(
					"     ".substring(S.length() > 5 ? 5 : S.length()));
			// NumeroRPS is left-padded with zeros to 12 characters, by the same rule as R.
			assinatura.append("000000000000".substring(0, 12
					- (T.length() > 12 ? 12 : T.length())))
					.append(T);
			final DateFormat in = new SimpleDateFormat("yyyy'-'MM'-'dd");
			final DateFormat formatoSaida = new SimpleDateFormat("yyyyMMdd");
			try {
				// DataEmissao must be yyyy-MM-dd and is written as yyyyMMdd without the dashes. If
				// it is empty or fails to parse, the error is logged and the 8 date characters are
				// omitted, which shifts every later field.
				assinatura.append(formatoSaida.format(in.parse(U)));
			} catch (java.text.ParseException e) {
				LOGGER.error(e.getMessage());
			}

			// V, W and X are appended unpadded, so each contributes exactly its text.
			assinatura.append(V);
			assinatura.append(W);
			assinatura.append(X);

			// Amounts are left-padded to 15 digits; Y = "123450" gets nine zeros in front.
			assinatura.append("000000000000000".substring(0, 15
					- (Y.length() > 15 ? 15 : Y.length())))
					.append(Y);
			assinatura.append("000000000000000".substring(0, 15
					- (Z.length() > 15 ? 15 : Z.length())))
					.append(Z);
			// CodigoServico, already stripped of dots and commas, is left-padded with zeros to 5
			// characters.
			assinatura
					.append("00000".substring(0, 5
							- (AA.length() > 5 ? 5 : AA.length()))).append(AA);
			// A single digit, 1 to 3.
			assinatura.append(String.valueOf(AB));
			// The identifier is left-padded to 14 characters, so an 11-digit CPF gets three
			// leading zeros.
			assinatura.append("00000000000000".substring(0, 14
					- (AC.length() > 14 ? 14 : AC.length()))).append(AC);

			final String signStr = assinatura.toString();

			final Node anexoNode = rps.createElement("Assinatura");

			// The emitter code comes from the provider, not from the document, and selects which
			// stored attachment does the signing.
			final int idEmitente = provider.getEmitente().getCodigo();

			anexoNode.setTextContent(AbstractDAOFactory.getFactory()
					.getAnexoEmitenteDAO()
					.getAnexoEmitenteByCodigo(idEmitente)
					.assinarSH1WithRSA(signStr));
			// Assinatura becomes the root's first child, ahead of ChaveRPS.
			firstChild.insertBefore(anexoNode, firstChild.getFirstChild());

			// The document is serialised through getBytes(), which uses the platform default
			// charset.
			out.write(FilaScanner.extractDocument(rps).getBytes());
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}

	}

	/**
	 * Adiciona ao documento os boletos informados nos dados extendidos.
	 * 
	 * @param segundoDocumento
	 * @param documento
	 */
	protected void adicionarDocumentosAuxiliares(Document segundoDocumento,
			IDocumento documento) {
		
		// Any previously attached auxiliary documents are cleared first, so calling this again
		// replaces the entries instead of adding to them.
		if (documento.getDocumentosAuxiliares() == null) {

			documento.setDocumentosAuxiliares(Collections.emptySet());

		}
		
		documento.getDocumentosAuxiliares().clear();
		try {
			// The path is evaluated from the document node, so the root element must be named RPS.
			final Node documentoAuxiliarNode = XPathAPI.selectSingleNode(
					segundoDocumento, "RPS/extendedInfo/documentoAuxiliar");
			
			if (documentoAuxiliarNode == null) {
				return;
			}
			final NodeList boletoNodeList = documentoAuxiliarNode
					.getChildNodes();

			// Non-element children such as whitespace text are skipped, but i still counts them. A
			// default ordem therefore reflects raw child positions: with indentation, the first
			// boleto is usually at i = 1.
			for (int i = 0; i < boletoNodeList.getLength(); i++) {
				try {
					
					if (boletoNodeList.item(i).getNodeType() != Node.ELEMENT_NODE) {
						continue;
					}
					final Element item = (Element) boletoNodeList.item(i);
					
					// Only boleto elements become entries; other elements under documentoAuxiliar
					// are ignored.
					if (item.getNodeName().equals("boleto")) {
						
						final Node febraban = XPathAPI.selectSingleNode(item,
								"febraban");
						final Node modelo = XPathAPI.selectSingleNode(item,
								"modelo");
						final Node vias = XPathAPI.selectSingleNode(item,
								"vias");
						final Node ordem = XPathAPI.selectSingleNode(item,
								"ordem");

						// A missing or blank febraban or modelo defaults to 0. Non-numeric text
						// throws NumberFormatException, which the inner catch does not handle. The
						// outer catch then ends the loop, and later boletos are not added.
						Integer febr = Integer
								.parseInt((febraban == null || febraban
										.getTextContent() == null || febraban
										.getTextContent().equals("")) ? "0"
										: febraban.getTextContent());

						Integer mod = Integer
								.parseInt((modelo == null
										|| modelo.getTextContent() == null || modelo
										.getTextContent().equals("")) ? "0"
										: modelo.getTextContent());

						// nroVias stays null when vias is absent or blank, unlike febraban and
						// modelo, which default to 0.
						Integer nroVias = null;

						if (vias != null && vias.getTextContent() != null
								&& !vias.getTextContent().equals("")) {
							nroVias = Integer.parseInt(vias.getTextContent());
						}

						Integer ord = (ordem == null
								|| ordem.getTextContent() == null || ordem
								.getTextContent().equals("")) ? i : Integer
								.parseInt(ordem.getTextContent());

						byte[] bytes = null;

						try {
							DocumentBuilderFactory factory = DocumentBuilderFactory
									.newInstance();
							DocumentBuilder build = factory
									.newDocumentBuilder();

							// The boleto element is deep-copied into a new document so it can be
							// serialised on its own. If the parser cannot be configured, bytes
							// stays null and the boleto is still added.
							final Document da = build.newDocument();
							final Node node = da.importNode(item, true);
							da.appendChild(node);

							bytes = FilaScanner.extractDocument(da).getBytes();
						} catch (ParserConfigurationException e) {
							LOGGER.error(e.getMessage(), e);
						}

						BoletoTO boleto = new BoletoTO();
						boleto.setCodigoFebraban(febr);
						boleto.setDadosDocumentoAuxiliar(bytes);
						boleto.setDocumentoFiscal(documento);
						// New entries start as not printed.
						boleto.setImpresso(Boolean.FALSE);
						boleto.setModelo(mod);
						boleto.setNroVias(nroVias);
						boleto.setOrdem(ord);

						documento.adicionarDocumentoAuxiliar(boleto);
					}
				} catch (TransformerException e) {
					LOGGER.error(e.getMessage(), e);
				}
			}

		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
	}

	@Override
	protected IDocumento criarDocumento(String chave, Emitente emitente,
			Document inf, Document dadosExtendidos, DocumentoStatus status) {

		// Works on a reparsed copy of dadosExtendidos for every read below and for
		// adicionarDocumentosAuxiliares. If reparsing fails, the error is logged and the original
		// document is used.
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			// sem resolucao de entidades externas
			factory.setFeature(
					"http://xml.org/sax/features/external-general-entities",
					false);
			factory.setFeature(
					"http://xml.org/sax/features/external-parameter-entities",
					false);
			factory.setFeature(
					"http://apache.org/xml/features/nonvalidating/load-external-dtd",
					false);
			factory.setExpandEntityReferences(false);

			DocumentBuilder builder = factory.newDocumentBuilder();
			String documentString = FilaScanner.extractDocument(dadosExtendidos);
			ByteArrayInputStream in = new ByteArrayInputStream(documentString.getBytes());
			final Document clone = builder.parse(in);

			dadosExtendidos = clone;

		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}

		String codMunTomadorStr = "";

		// The tomador municipality defaults to the emitter's municipality code. It is replaced at
		// the end only when RPS/DadosAuxiliares/MunicipioTomador has non-empty text.
		String str = String.valueOf(emitente.getCodigoMunicipio());
		if (str != null && !"".equals(str)) {
			codMunTomadorStr = str;
		}

		String municipioTomador = "";

		try {
			// Paths are evaluated from the document node, so they require an RPS root.
			final Node municipioTomadorNode = XPathAPI.selectSingleNode(
					dadosExtendidos, "RPS/DadosAuxiliares/MunicipioTomador");

			if (municipioTomadorNode != null && !"".equals(municipioTomadorNode.getTextContent())) {
				municipioTomador = municipioTomadorNode.getTextContent();
			}

		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}

		String municipioPrestacao = "";

		try {
			final Node municipioPrestacaoNode = XPathAPI.selectSingleNode(
					dadosExtendidos, "RPS/DadosAuxiliares/MunicipioPrestacao");

			if (municipioPrestacaoNode != null && !"".equals(municipioPrestacaoNode.getTextContent())) {
				municipioPrestacao = municipioPrestacaoNode.getTextContent();
			}

		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}

		// Left empty when RPS/EmailTomador is missing or cannot be read.
		String emails = "";

		try {
			Node emailTomadorNode = XPathAPI.selectSingleNode(dadosExtendidos,
					"RPS/EmailTomador");

			emails = (emailTomadorNode == null) ? "" : emailTomadorNode
					.getTextContent();

		} catch (Exception e) {
			
			LOGGER.error(e.getMessage(), e);
		}
		
		// inf is stored serialised as the main content, and the reparsed extended data is stored
		// separately.
		final byte[] documento = FilaScanner.extractDocument(inf).getBytes();
		final NFSeTO documento2 = 
				new NFSeTO(chave, emitente, documento, status);
		// The environment comes from the emitter's parameters, not from the document.
		documento2.setAmbiente(emitente.getParametro().getTipoAmbiente());
		documento2.setDadosExtendidos(FilaScanner.extractDocument(dadosExtendidos).getBytes());
		documento2.setMunicipioTomador(codMunTomadorStr);
		if (!"".equals(municipioTomador)) {
			documento2.setMunicipioTomador(municipioTomador);
		}
		documento2.setMunicipioPrestacao(municipioPrestacao);
		documento2.setEmails(emails);
		documento2.setTipoIntegracao(getTipoIntegracaoNFSe());

		// Boletos are attached last, after every field of the record is set.
		adicionarDocumentosAuxiliares(dadosExtendidos, documento2);
				
		return documento2;
	}

	@Override
	public String export(final byte[] documento) {
		throw new UnsupportedOperationException("Recurso n\u00e3o implementado.");
	}

	@Override
	protected String getInfNodeName() {
		return "";
	}

	/**
	 * Returns one DadosEmail per distinct address, starting from the B2B map read from the return.
	 * Addresses already in that map keep their entry; new ones get an empty attachment-type list.
	 * An NFe root draws addresses from NFe/EmailTomador and from the e-mails stored on the
	 * matching NFSe. Any other root draws only from RPS/EmailTomador.
	 */
	@SuppressWarnings({ "deprecation", "unchecked", "rawtypes" })
	public List<DadosEmail> getDadosEmail(final Document retorno)  {

		// Serialises and reparses the return, so the reads work on a separate document.
		final Document inf = StringUtil.StringToXmlDocument(FilaScanner.extractDocument(retorno));
		
		final Map<String, DadosEmail> emailsB2B = getEmailsB2B(inf);

		Node tomador = null;
		Node numNfse = null;
		Node cpfCnpjPrestNode = null;
		String email = null;
		
		try {
			
			// caso tenha o node NFe é pq provavelmente é uma NFS-e.
			if (XPathAPI.selectSingleNode(inf, "NFe") != null) {

				tomador = XPathAPI.selectSingleNode(inf, "NFe/EmailTomador");
				/** Verifica se existe emails para serem enviados **/
				if (tomador != null) {
					List<String> enderecosEmail = (List<String>) (List) getEnderecosEmail(tomador.getTextContent());
					for (String endereco : enderecosEmail) {
						DadosEmail dadosEv = emailsB2B.get(endereco);
						if (dadosEv == null) {
							dadosEv = new DadosEmail();
							dadosEv.setEmail(endereco);
							dadosEv.setTipoAnexo(new ArrayList<>(0));
							emailsB2B.put(endereco, dadosEv);
						}
					}
				}

				numNfse = XPathAPI.selectSingleNode(inf, "NFe/ChaveNFe/NumeroNFe");
				cpfCnpjPrestNode = XPathAPI.selectSingleNode(inf, "NFe/ChaveNFe/InscricaoPrestador");
				
				DAOFactory daoFactory = AbstractDAOFactory.getFactory();

				// NumeroNFe and InscricaoPrestador must be present. A missing one throws
				// NullPointerException, which none of the catches below handle.
				Long numero = new Long(numNfse.getTextContent());
				final Emitente emitente = daoFactory.getEmitenteDAO().getEmitenteByInscricao(cpfCnpjPrestNode.getTextContent());
						
				// The stored note is found by its number together with the emitter resolved from
				// the prestador inscription. A null result simply adds no stored addresses.
				NFSe nfse = ((NFSeDAO)daoFactory.getDocumentoDAO()).getDocumento(numero, emitente);
				
				email = nfse != null ? nfse.getEmails() : null;

				if (email != null && !email.isEmpty()) {
					List<String> enderecosEmail = (List<String>) (List) getEnderecosEmail(email);
					for (String endereco : enderecosEmail) {
						DadosEmail dadosEv = emailsB2B.get(endereco);
						if (dadosEv == null) {
							dadosEv = new DadosEmail();
							dadosEv.setEmail(endereco);
							dadosEv.setTipoAnexo(new ArrayList<>(0));
							emailsB2B.put(endereco, dadosEv);
						}
					}
				}

			} else {

				tomador = XPathAPI.selectSingleNode(inf, "RPS/EmailTomador");

				/** Verifica se existe emails para serem enviados **/
				if (tomador != null) {
					List<String> enderecosEmail = (List<String>) (List) getEnderecosEmail(tomador
							.getTextContent());
					for (String endereco : enderecosEmail) {
						DadosEmail dadosEv = emailsB2B.get(endereco);
						if (dadosEv == null) {
							dadosEv = new DadosEmail();
							dadosEv.setEmail(endereco);
							dadosEv.setTipoAnexo(new ArrayList<>(0));
							emailsB2B.put(endereco, dadosEv);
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

		// The result follows the map's iteration order, so its order is not fixed.
		List<DadosEmail> retorno2 = new ArrayList<DadosEmail>();
		retorno2.addAll(Arrays.asList(emailsB2B.values().toArray(
				new DadosEmail[0])));

		return retorno2;
	}

	public Long getNNFFin(final Document inf,
			final Document dadosExtendidos) {
		// A single RPS carries one NumeroRPS, so the initial and final numbers are the same.
		return getNNFIni(inf, dadosExtendidos);
	}

	/**
	 * Reads RPS/ChaveRPS/NumeroRPS from the document node. Non-numeric text throws
	 * NumberFormatException to the caller, while an XPath error is logged and gives null.
	 */
	public Long getNNFIni(final Document inf, final Document dadosExtendidos) {
		try {
			final Node node = XPathAPI.selectSingleNode(inf,
					"RPS/ChaveRPS/NumeroRPS");

			if (node == null) {
				return null;
			}
			return Long.parseLong(node.getTextContent());
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}
		return null;
	}

	/**
	 * Returns the raw SerieRPS text, or null when the node is missing or the XPath fails.
	 */
	public String getSerie(Document inf, Document dadosExtendidos) {
		try {
			final Node node = XPathAPI.selectSingleNode(inf,
					"RPS/ChaveRPS/SerieRPS");

			if (node == null) {
				return null;
			}
			return node.getTextContent();
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}
		return null;
	}

}
