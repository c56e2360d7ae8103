/*
 * Turns offline NFS-e RPS input, written as lettered tag blocks, into stored documents and
 * exported files. getTypeFor supplies the parser object for each block code. The XPath getters
 * read the number, series, issue date and issuer CNPJ, and getChave joins them into the document
 * key. persistir saves the document and then calls geraArquivoExportacaoOffLine, which wraps the
 * extended XML in ListaRps, transforms it with a per-municipality XSL (or keeps raw XML), spools
 * or writes it, and then runs a return handler. For a foreign service taker,
 * alteraDocumentosTomadorEstrangeiro adds placeholder taker data to both documents.
 */
package com.evbenix.nfse.offline.typefactory;

import br.com.g2ka.telnolia.layout.unico.retorno.RetornoDocumentoTelnoLiaXmlNFSe;

import com.evbenix.cache.ConfigCache;
import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.nfse.ConfiguracoesFornecedorXSD;
import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.dao.NFSeDAOFactory;
import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosAuxiliares;
import com.evbenix.nfse.input.text.nfse.rps.TcERP;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.offline.tags._TcTagA;
import com.evbenix.nfse.offline.tags._TcTagB;
import com.evbenix.nfse.offline.tags._TcTagC;
import com.evbenix.nfse.offline.tags._TcTagD;
import com.evbenix.nfse.offline.tags._TcTagE;
import com.evbenix.nfse.offline.tags._TcTagF;
import com.evbenix.nfse.offline.tags._TcTagG;
import com.evbenix.nfse.offline.tags._TcTagH;
import com.evbenix.nfse.offline.tags._TcTagI;
import com.evbenix.nfse.offline.tags._TcTagJ;
import com.evbenix.nfse.offline.tags._TcTagJ1;
import com.evbenix.nfse.offline.tags._TcTagK;
import com.evbenix.nfse.offline.tags._TcTagK1;
import com.evbenix.nfse.offline.tags._TcTagK2;
import com.evbenix.nfse.offline.tags._TcTagKD;
import com.evbenix.nfse.offline.tags._TcTagKI;
import com.evbenix.nfse.offline.tags._TcTagL;
import com.evbenix.nfse.offline.tags._TcTagL1;
import com.evbenix.nfse.offline.tags._TcTagM;
import com.evbenix.nfse.offline.tags._TcTagN;
import com.evbenix.nfse.offline.tags._TcTagO;
import com.evbenix.nfse.offline.tags._TcTagP;
import com.evbenix.nfse.offline.tags._TcTagQ;
import com.evbenix.nfse.offline.tags._TcTagRPS;
import com.evbenix.nfse.offline.tags._TcTagY;
import com.evbenix.nfse.offline.tags._TcTagZ;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.exception.DocumentoAutorizadoException;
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
import com.evbenix.sped.input.typefactory.DadosDistribuicao;
import com.evbenix.sped.input.typefactory.TipoDadoDistribuicao;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.model.status.TipoIntegracao;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.retorno.DadosEmail;
import com.evbenix.sped.retorno.RemoteOfflineSpool;
import com.evbenix.sped.retorno.RetornoFactory;
import com.evbenix.sped.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.URL;
import java.nio.charset.Charset;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Offline flavour of NFSeTypeFactory: it overrides the block-type lookup, the key fields,
 * validation and e-mail gathering, and adds export-file generation.
 */
public class NFSeOffLineTypeFactory extends NFSeTypeFactory {

	private static Logger logger = Logger.getLogger(NFSeOffLineTypeFactory.class);

	/**
	 * One shared instance per block code, filled once when the class loads; every getTypeFor call
	 * for a code returns that same object.
	 */
	private static final Map<String, Type> LOCAL_MAP_OFF_LINE = new HashMap<String, Type>();
	static {
		LOCAL_MAP_OFF_LINE.put("RPS", (Type) (new _TcTagRPS()));
		LOCAL_MAP_OFF_LINE.put("A", (Type) (new _TcTagA()));
		LOCAL_MAP_OFF_LINE.put("B", (Type) (new _TcTagB()));
		LOCAL_MAP_OFF_LINE.put("C", (Type) (new _TcTagC()));
		LOCAL_MAP_OFF_LINE.put("D", (Type) (new _TcTagD()));
		LOCAL_MAP_OFF_LINE.put("E", (Type) (new _TcTagE()));
		LOCAL_MAP_OFF_LINE.put("F", (Type) (new _TcTagF()));
		LOCAL_MAP_OFF_LINE.put("G", (Type) (new _TcTagG()));
		LOCAL_MAP_OFF_LINE.put("H", (Type) (new _TcTagH()));
		LOCAL_MAP_OFF_LINE.put("I", (Type) (new _TcTagI()));
		LOCAL_MAP_OFF_LINE.put("J", (Type) (new _TcTagJ()));
		LOCAL_MAP_OFF_LINE.put("J1", (Type) (new _TcTagJ1()));
		LOCAL_MAP_OFF_LINE.put("K", (Type) (new _TcTagK()));
		LOCAL_MAP_OFF_LINE.put("KD", (Type) (new _TcTagKD()));
		LOCAL_MAP_OFF_LINE.put("K1", (Type) (new _TcTagK1()));
		LOCAL_MAP_OFF_LINE.put("KI", (Type) (new _TcTagKI()));
		LOCAL_MAP_OFF_LINE.put("K2", (Type) (new _TcTagK2()));
		LOCAL_MAP_OFF_LINE.put("L", (Type) (new _TcTagL()));
		LOCAL_MAP_OFF_LINE.put("L1", (Type) (new _TcTagL1()));
		LOCAL_MAP_OFF_LINE.put("M", (Type) (new _TcTagM()));
		LOCAL_MAP_OFF_LINE.put("N", (Type) (new _TcTagN()));
		LOCAL_MAP_OFF_LINE.put("O", (Type) (new _TcTagO()));
		LOCAL_MAP_OFF_LINE.put("P", (Type) (new _TcTagP()));
		LOCAL_MAP_OFF_LINE.put("Q", (Type) (new _TcTagQ()));
		LOCAL_MAP_OFF_LINE.put("X1", new TcDadosAuxiliares());
		LOCAL_MAP_OFF_LINE.put("Y", (Type) (new _TcTagY()));
		LOCAL_MAP_OFF_LINE.put("Z", (Type) (new _TcTagZ()));
		// The ERP block is parsed by TcERP built with "InfRps" as its argument.
		LOCAL_MAP_OFF_LINE.put("ERP", new TcERP("InfRps"));
		LOCAL_MAP_OFF_LINE.put("B2B", new B2B());
		LOCAL_MAP_OFF_LINE.put("EMAIL", new Email());
		LOCAL_MAP_OFF_LINE.put("DA", new DocumentoAuxiliar());
		LOCAL_MAP_OFF_LINE.put("BL", new Boleto());
		LOCAL_MAP_OFF_LINE.put("BL5", new Titulo());
		LOCAL_MAP_OFF_LINE.put("BL23", new Moeda());
		LOCAL_MAP_OFF_LINE.put("BL27", new Instrucao());
		// Linha is registered twice, under BL28 with "instrucao" and under BL46 with "marketing",
		// so the two codes get separate instances.
		LOCAL_MAP_OFF_LINE.put("BL28", new Linha("instrucao"));
		LOCAL_MAP_OFF_LINE.put("BL29", new Cedente());
		LOCAL_MAP_OFF_LINE.put("BL35", new Sacado());
		LOCAL_MAP_OFF_LINE.put("BL44", new Marketing());
		LOCAL_MAP_OFF_LINE.put("BL46", new Linha("marketing"));
	}

	@Override
	public Type getTypeFor(String type) {
		// An unknown code yields null; the parent's mapping is not consulted as a fallback.
		return LOCAL_MAP_OFF_LINE.get(type);
	}

	public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) throws ParseException {
		try {
			// getBytes() with no argument encodes the extracted XML text in the platform default
			// charset.
			baos.write(FilaScanner.extractDocument(doc).getBytes());
			baos.flush();
			// The stream is closed here, so the caller cannot write to it after this returns; an
			// IOException is only logged.
			baos.close();
		}
		catch (IOException e) {
			NFSeOffLineTypeFactory.logger.error(e.getMessage(), (Throwable)e);
		}
	}

	protected IDocumento getDocumentoCriado(String chave, Emitente emitente, Document doc, Document extendedDocument, Boolean erroXSD) {
		// erroXSD is unboxed to choose the status, so it must not be null; true stores the
		// document as a generation error, false as received offline.
		return criarDocumento(chave, emitente, doc, extendedDocument, erroXSD ? DocumentoStatus.ERRO_GERACAO : DocumentoStatus.RECEBIDA_OFF_LINE);
	}

	@Override
	protected TipoIntegracao getTipoIntegracaoNFSe() {
		return TipoIntegracao.OFF_LINE;
	}

	@Override
	public boolean validate(ParametroEmitente parametro, Document document, StringBuffer error) {
		try {
			// The DOM is serialized with an identity Transformer so that XMLParser receives a byte
			// stream rather than a Document.
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			StreamResult result = new StreamResult(baos);
			TransformerFactory transFactory = TransformerFactory.newInstance();
			Transformer transformer = transFactory.newTransformer();
			DOMSource source = new DOMSource(document);
			transformer.transform(source, result);
			ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
			// The TEMPLATE property is looked up by the issuer's municipality code and
			// lower-cased; when it is absent, null is passed on to XMLParser.
			String template = ConfiguracoesFornecedorXSD.retornarPropriedadePorMunicipio(parametro.getEmitente().getCodigoMunicipio(), "TEMPLATE");
			if (template != null) {
				template = template.toLowerCase();
			}
			return XMLParser.parse(parametro, template, bais, error);
		}
		catch (TransformerException e) {
			// A serialization failure counts as an invalid document and returns false.
			NFSeOffLineTypeFactory.logger.error("Erro ao converter documento", (Throwable)e);
			return false;
		}
	}

	@Override
	public Long getNNFIni(Document doc, Document docExtendido) {
		try {
			final Node node = XPathAPI.selectSingleNode(doc, "*//B/Numero", doc);
			if(node==null) {
				return null;
			}
			// Non-numeric text throws NumberFormatException, which this method does not catch.
			return Long.parseLong(node.getTextContent());
		} catch (TransformerException e) {
			logger.error(e.getMessage(),e);
			return null;
		}
	}

	@Override
	protected String getDataEmissao(Document doc, Document docExtendido){
		try {
			// Unlike the sibling getters, an XPath failure here is rethrown unchecked instead of
			// being logged.
			Node node = XPathAPI.selectSingleNode(doc, "*//C/DataEmissao");
			if (node == null) {
				return null;
			}
			return node.getTextContent();
		}
		catch (TransformerException e) {
			// A missing DataEmissao returns null, but a TransformerException becomes a
			// RuntimeException.
			throw new RuntimeException(e);
		}
	}

	@Override
	public String getSerie(Document doc, Document docExtendido) {
		try {
			// A missing B/Serie, or an XPath error, gives the series "0".
			Node node = XPathAPI.selectSingleNode(doc, "*//B/Serie");
			if (node == null) {
				return "0";
			}
			return node.getTextContent();
		}
		catch (TransformerException e) {
			logger.error(e.getMessage(), (Throwable)e);
			return "0";
		}
	}

	@Override
	public String getChave(Document document, Document docExtendido) {
		// The issuer comes from L/Cnpj through getEmitente; when it cannot be found the key is the
		// empty string.
		final Emitente emitente = this.getEmitente(document, docExtendido);
		if (emitente != null) {
			// Chave: UF + trecho da data de emissao + CNPJ + serie + numero, com zeros a esquerda
			String uf = Byte.toString(emitente.getUf());
			// The UF code is left-padded to two digits, so 5 becomes "05"; a three-digit value
			// would make the substring length negative and throw.
			uf = "00".substring(0, 2 - uf.length()) + uf;
			String cnpj = Long.toString(emitente.getCnpj());
			// The CNPJ is left-padded to 14 digits, so a number with fewer digits keeps its
			// leading zeros.
			cnpj = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj;
			// Characters 2 to 6 of the issue date are used, so text shaped "YYYY-MM-DD" gives
			// "YY-MM". Missing or empty text gives "00000", and text shorter than 7 characters
			// throws. getDataEmissao is queried up to three times here.
			final String dataEmissao = (this.getDataEmissao(document, docExtendido) != null && !this.getDataEmissao(document, docExtendido).isEmpty()) ? this.getDataEmissao(document, docExtendido).substring(2, 7) : "00000";
			String serie = this.getSerie(document, docExtendido);
			// The series is padded to five digits, so "1" becomes "00001"; a series longer than
			// five characters throws StringIndexOutOfBoundsException.
			serie = ((serie != null) ? ("00000".substring(0, 5 - serie.length()) + serie) : "00000");
			// The cast unboxes getNNFIni's Long, so a document without B/Numero throws
			// NullPointerException here. The number is padded to 15 digits, so 123 becomes
			// "000000000000123".
			String numero = Long.toString((long)this.getNNFIni(document, docExtendido));
			numero = "000000000000000".substring(0, 15 - numero.length()) + numero;
			// The key is always 41 characters: 2 for the UF, 5 from the date, 14 for the CNPJ, 5
			// for the series and 15 for the number.
			return uf + dataEmissao + cnpj + serie + numero;
		}
		return "";
	}

	@Override
	public Emitente getEmitente(Document document, Document documentExtendido) {
		FilaScanner.extractDocument(document);
		try {
			// The issuer is identified only by the Cnpj under the L block; when there is no such
			// node, null is returned without a database lookup.
			final Node nodeCnpj = XPathAPI.selectSingleNode(document, "*//L/Cnpj");
			if (nodeCnpj == null) {
				return null;
			}
			// A CNPJ with non-digit characters throws NumberFormatException, which is not caught
			// here.
			final Long cnpj = Long.valueOf(nodeCnpj.getTextContent());
			final EmitenteDAO emitenteDAO = (EmitenteDAO) AbstractDAOFactory.getFactory().getEmitenteDAO();
			// The DAO result is returned as is, so an unknown CNPJ yields whatever the DAO returns
			// for it; XPath and SQL errors are logged and give null.
			return (Emitente) emitenteDAO.getEmitenteByCNPJ(cnpj);
		}
		catch (TransformerException e) {
			NFSeOffLineTypeFactory.logger.error(e.getMessage(), (Throwable)e);
			return null;
		}
		catch (SQLException e2) {
			NFSeOffLineTypeFactory.logger.error(e2.getMessage(), (Throwable)e2);
			return null;
		}
	}

	@Override
	public List<DadosEmail> getDadosEmail(Document documentoExtendido) {
		final String cDocument = FilaScanner.extractDocument(documentoExtendido);
		// The extended document is serialized and parsed again, and all later queries run on this
		// new Document.
		documentoExtendido = StringUtil.StringToXmlDocument(cDocument);
		// The map starts with the B2B recipients keyed by address, and the taker's addresses are
		// merged into it.
		final Map<String, DadosEmail> dadosEmailMap = getEmailsB2B(documentoExtendido);
		try {
			final Node node = XPathAPI.selectSingleNode(documentoExtendido, "*//O/Email");
			if (node != null) {
				String emailsTomador;
				emailsTomador = node.getTextContent();
				// The O/Email text is split into individual addresses by the inherited
				// getEnderecosEmail.
				List<String> emails = getEnderecosEmail(emailsTomador);
				DadosEmail dadosEmail;
				for (String endEmail : emails) {
					// An address already present from B2B keeps its entry and attachment types; a
					// new address gets an entry with an empty attachment list, so duplicates
					// collapse into one recipient.
					dadosEmail = dadosEmailMap.get(endEmail);
					if (dadosEmail == null) {
						dadosEmail = new DadosEmail();
						dadosEmail.setEmail(endEmail);
						dadosEmail.setTipoAnexo(new ArrayList<>(0));
						dadosEmailMap.put(endEmail, dadosEmail);
					}

				}
			}
		}
		catch (TransformerException e) {
			// XPath, number and DOM errors are only logged, so the recipients collected before the
			// failure are still returned.
			NFSeOffLineTypeFactory.logger.error(e, e.getCause());
		}
		catch (NumberFormatException e2) {
			NFSeOffLineTypeFactory.logger.error(e2, e2.getCause());
		}
		catch (DOMException e3) {
			NFSeOffLineTypeFactory.logger.error(e3, e3.getCause());
		}
		List<DadosEmail> ret = new ArrayList<DadosEmail>();
		// The result is a new ArrayList holding the map's values, so the caller may modify it
		// without touching the map.
		ret.addAll(Arrays.asList(dadosEmailMap.values().toArray(new DadosEmail[0])));
		return ret;
	}

	public void persistir(final IDocumento documento) throws SQLException, DocumentoAutorizadoException {
		final NFSeDAOFactory factory = (NFSeDAOFactory) AbstractNFSeDAOFactory.getFactory();
		final NFSeDAO nfeDAO = factory.getDocumentoDAO();
		final NFSe nfse = (NFSe) documento;
		try {
			// Any exception from persist, not only a duplicate key, switches to the update path
			// below.
			nfeDAO.persist(nfse);
		}
		catch (Exception e) {
			// The stored copy is looked up by key and issuer to decide whether overwriting is
			// allowed.
			final NFSe nfseAux = (NFSe) nfeDAO.getDocumento(nfse.getChave(), nfse.getEmitente());
			// A document already authorized offline is never overwritten; the caller gets
			// DocumentoAutorizadoException and no export file is produced.
			if (nfseAux != null && nfseAux.getStatus() == DocumentoStatus.AUTORIZADA_OFF_LINE) {
				throw new DocumentoAutorizadoException();
			}
			// Before updating, the environment is set from the issuer's parameters. The update
			// runs even when no stored copy was found.
			nfse.setAmbiente(documento.getEmitente().getParametro().getTipoAmbiente().getCode());
			nfeDAO.update(nfse);
		}
		// The export file is produced only after the insert or update succeeds, so a DAO failure
		// in the update path skips the export.
		this.geraArquivoExportacaoOffLine(documento);
		NFSeOffLineTypeFactory.logger.info(" Arquivo offline gerado: " + documento.getChave() + " | " + documento.getEmitente());
	}

	@Override
	public void adicionarQuebraLinha(final Emitente emitente, final Document documento, final Document documentoExtendido) {
		// The four loops apply the same line-break handling to every Descricao and
		// DescricaoServico element, in both the base and the extended document, so the two stay
		// consistent.
		NodeList lista = documento.getElementsByTagName("Descricao");
		Node node;
		if (lista != null && lista.getLength() > 0) {
			for (int i = 0; i < lista.getLength(); ++i) {
				node = lista.item(i);
				node.setTextContent(this.tratamentoEspecialQuebraLinha(emitente.getCodigoMunicipio(), node.getTextContent(), "QUEBRA_LINHA"));
			}
		}
		lista = documentoExtendido.getElementsByTagName("Descricao");
		if (lista != null && lista.getLength() > 0) {
			for (int i = 0; i < lista.getLength(); ++i) {
				node = lista.item(i);
				node.setTextContent(this.tratamentoEspecialQuebraLinha(emitente.getCodigoMunicipio(), node.getTextContent(), "QUEBRA_LINHA"));
			}
		}
		lista = documento.getElementsByTagName("DescricaoServico");
		if (lista != null && lista.getLength() > 0) {
			for (int i = 0; i < lista.getLength(); ++i) {
				node = lista.item(i);
				node.setTextContent(this.tratamentoEspecialQuebraLinha(emitente.getCodigoMunicipio(), node.getTextContent(), "QUEBRA_LINHA"));
			}
		}
		lista = documentoExtendido.getElementsByTagName("DescricaoServico");
		if (lista != null && lista.getLength() > 0) {
			for (int i = 0; i < lista.getLength(); ++i) {
				node = lista.item(i);
				node.setTextContent(this.tratamentoEspecialQuebraLinha(emitente.getCodigoMunicipio(), node.getTextContent(), "QUEBRA_LINHA"));
			}
		}
	}


	private String tratamentoEspecialQuebraLinha(final Integer codigoMunicipio, final String texto, final String chaveProperties) {
		// Caracter de quebra de linha personalizado do G2KA ex.: "#". Se não estiver configurado será utilizado #
		String caracterQuebraG2KA = ConfigCache.INSTANCE.getString("QUEBRA_LINHA_DANFSE");
		// A missing QUEBRA_LINHA_DANFSE setting falls back to "#".
		if (caracterQuebraG2KA == null) {
			caracterQuebraG2KA = "#";
		}
		String texto2 = texto;
		// Only this one municipality code gets the 99-character splitting; all codes then go
		// through Util.adicionarCaracterQuebraLinha below.
		if ("3505708".equals(String.valueOf(codigoMunicipio))) {
			// Garante uma quebra de linha a cada trecho de no maximo 99 caracteres
			final StringBuilder sb = new StringBuilder(texto2);
			int inicio = 0;
			int fim = 99;
			boolean controle = true;
			// Trace for 250 characters with no "#": a "#" is inserted at 99; the next window
			// starts with it, so inicio moves to 100 and a "#" goes at 199. The last window
			// contains that "#", and the loop ends with 252 characters.
			do {
				// Reaching the end shrinks the window to the text length and makes this the last
				// pass. A short or empty text with no break character therefore gets one appended
				// at its end, so "" becomes "#".
				if (sb.length() < fim) {
					fim = sb.length();
					controle = false;
				}
				final String aux = sb.substring(inicio, fim);
				if (!aux.contains(caracterQuebraG2KA)) {
					// Inserting at fim puts the break at the window's end, and the next window
					// starts at that inserted character.
					sb.insert(fim, caracterQuebraG2KA);
					inicio = fim;
					fim += 99;
				}
				else {
					// When the window already holds a break, the next window starts just after the
					// last one, so an existing break is reused instead of adding another.
					inicio += aux.lastIndexOf(caracterQuebraG2KA);
					++inicio;
					fim = inicio + 99;
				}
			} while (controle);
			texto2 = sb.toString();
		}
		// The municipality-specific break character configured under chaveProperties is applied to
		// the result for every municipality.
		return Util.adicionarCaracterQuebraLinha(codigoMunicipio, texto2, chaveProperties);
	}

	public DadosDistribuicao geraDocumentoDistribuicaoOffLine(final Document xmlExtendido, final Integer codEmi) {
		try {
			// A null issuer, for an unknown code, fails on the next line and surfaces as a
			// RuntimeException from the catch block below.
			Emitente emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCodigo(codEmi);
			final String formaIntegracao = ConfiguracoesFornecedorXSD.retornarPropriedadePorMunicipio(emitente.getCodigoMunicipio(), "TIPO_EXPORTACAO");
			String template = ConfiguracoesFornecedorXSD.retornarPropriedadePorMunicipio(emitente.getCodigoMunicipio(), "TEMPLATE");
			// Without a TIPO_EXPORTACAO setting for the municipality, null is returned, and
			// criarDadosDistribuicao then falls back to the raw XML.
			if (formaIntegracao == null || formaIntegracao.trim().isEmpty()) {
				return null;
			}
			final DadosDistribuicao dadosDistribuicao = new DadosDistribuicao();
			final TipoDadoDistribuicao tipo = TipoDadoDistribuicao.get(formaIntegracao);
			dadosDistribuicao.setTipo(tipo);
			final String saida = tipo.toString().toLowerCase();
			final TransformerFactory tFactory = TransformerFactory.newInstance();
			final ByteArrayOutputStream baos = new ByteArrayOutputStream();
			final StreamResult result = new StreamResult(baos);
			// The stylesheet name combines the lower-cased export type and template, giving
			// "Layout_<tipo>_<template>.xsl". A missing TEMPLATE property throws
			// NullPointerException here.
			final String xsl = "Layout_" + saida + "_" + template.toLowerCase() + ".xsl";
			// The XSL is looked up on the classpath first, then under templates/offline relative
			// to the working directory. toFile decodes the URL and gives null inside a jar.
			URL url = this.getClass().getClassLoader().getResource("templates/offline/" + xsl);
			File xslFile = FileUtils.toFile(url);
			if (xslFile == null) {
				xslFile = new File("templates/offline", xsl);
			}
			if (!xslFile.exists()) {
				throw new RuntimeException("Template XSL nao encontrado: " + xslFile);
			}
			// The stylesheet is read from the located file, and the transform input is the
			// serialized text of the extended document.
			final Transformer transformer = tFactory.newTransformer(new StreamSource(new FileInputStream(xslFile)));
			final StringReader reader = new StringReader(FilaScanner.extractDocument(xmlExtendido));
			transformer.transform(new StreamSource(reader), result);
			// The transform output bytes are decoded as UTF-8 and stored again as UTF-8 bytes.
			final String xmlTransformado = new String(baos.toByteArray(), Charset.forName("UTF-8"));
			dadosDistribuicao.setData(xmlTransformado.getBytes(Charset.forName("UTF-8")));
			return dadosDistribuicao;
		}
		catch (Exception e) {
			// Every failure, including a missing template, is logged and rethrown unchecked, so
			// callers must handle a RuntimeException.
			NFSeOffLineTypeFactory.logger.error(e.getMessage(), (Throwable)e);
			throw new RuntimeException(e);
		}
	}

	@Override
	public void geraArquivoExportacaoOffLine(final IDocumento documento) {
		final Emitente emitente = documento.getEmitente();
		String diretorioExportacaoOffLine = emitente.getParametro().getDiretorioExportacaoOffLine();
		boolean usaExportacaoRemota = emitente.getParametro().isUsaExportacaoRemota();
		final byte[] bytesXmlDadosDistribuicaoRps = documento.getDadosExtendidos();
		// An empty extended payload stops the export here, and unlike the other paths
		// retornarFilaSaida is not called. A null payload would throw instead.
		if (bytesXmlDadosDistribuicaoRps.length == 0) {
			logger.error("Erro ao exportar aquivo offline! Arquivo com dados extendido vazio!");
			return;
		}
		DadosDistribuicao dadosDistribuicao = null;
		try {
			// A failure to build the distribution data is only logged; dadosDistribuicao stays
			// null, so no file is spooled or written.
			dadosDistribuicao = criarDadosDistribuicao(documento, emitente, bytesXmlDadosDistribuicaoRps);
		} catch (Exception e) {
			logger.error(e);
		}
		// Remote export takes precedence: the content is queued for the document's queue under the
		// name "<chave>.<extension>", and the local directory is ignored even if set.
		if(usaExportacaoRemota && dadosDistribuicao != null) {
			RemoteOfflineSpool.RetornoOffline retornoOffline = new RemoteOfflineSpool.RetornoOffline(documento.getChave(), documento.getChave() + "." + dadosDistribuicao.getTipo().getExtensao(), new String(dadosDistribuicao.getData(), Charset.forName("UTF-8")));
			RemoteOfflineSpool.getInstance().add(documento.getFila(), retornoOffline);
			try {
				AbstractDAOFactory.getFactory().getHistoricoDAO().log(documento.getChave(), emitente, "Arquivo de exportação adicionado para download da fila remota " + documento.getFila().toString(), HistoricoStatus.SUCESSO);
			} catch (SQLException e) {
				logger.error(e);
			}
		} else if(StringUtils.isNotEmpty(diretorioExportacaoOffLine) && dadosDistribuicao != null) {
			// The directory is created on demand, and the file is named after the document key
			// with the export type's extension.
			File file = new File(diretorioExportacaoOffLine);
			if (!file.exists()) {
				file.mkdirs();
			}
			file = new File(diretorioExportacaoOffLine + "/" + documento.getChave() + "." + dadosDistribuicao.getTipo().getExtensao());
			try {
				FileUtils.writeByteArrayToFile(file, dadosDistribuicao.getData());
				AbstractDAOFactory.getFactory().getHistoricoDAO().log(documento.getChave(), emitente, "Arquivo de exportação gerado em " + file.getAbsolutePath(), HistoricoStatus.SUCESSO);
			} catch (Exception e) {
				// A write failure is recorded in the history as an error and logged, and
				// retornarFilaSaida still runs afterwards.
				try {
					AbstractDAOFactory.getFactory().getHistoricoDAO().log(documento.getChave(), emitente, "Falha ao gerar arquivo em " + file.getAbsolutePath(), HistoricoStatus.ERRO);
				} catch (SQLException e1) {
					logger.error(e);
				}
				logger.error(e);
			}
		}
		// The return handler runs after every non-empty export attempt, even when no file was
		// produced and dadosDistribuicao is null.
		retornarFilaSaida(documento, dadosDistribuicao);
	}

	public static void retornarFilaSaida(final IDocumento documento,
			final DadosDistribuicao dadosDistribuicao) {
		// The TelnoLia return path is used only when RETORNAR_EXPORTACAO_OFFLINE_TELNOLIA is set. It
		// defaults to false.
		final Boolean ngIntegration = ConfigCache.INSTANCE.getBoolean("RETORNAR_EXPORTACAO_OFFLINE_TELNOLIA", Boolean.FALSE);
		logger.info("RETORNAR_EXPORTACAO_OFFLINE_TELNOLIA:" + ngIntegration);
		// Both branches call run() directly, so the return completes on the calling thread before
		// this method returns.
		if (ngIntegration) {
			final RetornoDocumentoTelnoLiaXmlNFSe ret = new RetornoDocumentoTelnoLiaXmlNFSe(documento, false);
			ret.setIsOffline(Boolean.TRUE);
			ret.setDadosDistribuicaoOffLine(dadosDistribuicao);
			ret.run();
		}
		else {
			// The default path ignores dadosDistribuicao and builds its handler through
			// RetornoFactory with the flag true.
			RetornoFactory.getRetornoDocumento(documento, true).run(); 
		}
	}

	protected DadosDistribuicao criarDadosDistribuicao(IDocumento documento, Emitente emitente, final byte[] bytesXmlDadosDistribuicaoRps) throws ParserConfigurationException, SAXException, IOException {
		// The exported XML is a new document with a single ListaRps root that holds a copy of the
		// RPS root.
		final Document docListaRps = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		final Element elListaRps = docListaRps.createElement("ListaRps");
		docListaRps.appendChild(elListaRps);
		// Entidades externas desativadas ao ler o XML recebido
		final DocumentBuilderFactory dbfRps = DocumentBuilderFactory.newInstance();
		dbfRps.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbfRps.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		dbfRps.setExpandEntityReferences(false);
		// getFirstChild below is treated as the root element, so the payload must not begin with a
		// comment or processing instruction.
		final Document docXmlRps = dbfRps.newDocumentBuilder().parse(new ByteArrayInputStream(bytesXmlDadosDistribuicaoRps));
		// The document's status code is appended as StatusNFSeG2KA inside the RPS root, so the
		// stylesheet can read it.
		Element elStatusNFSeG2KA = docXmlRps.createElement("StatusNFSeG2KA");
		elStatusNFSeG2KA.setTextContent(String.valueOf(documento.getStatus().getCode()));
		docXmlRps.getFirstChild().appendChild(elStatusNFSeG2KA);
		// For an offline cancellation, the cancellation date, the NFS-e number and the reason are
		// also appended to the RPS root.
		if (documento.getStatus() == DocumentoStatus.CANCELADO_OFFLINE){
			Element elDataCancelamentoNFSe = docXmlRps.createElement("DataCancelamentoNFSe");
			// The date comes from the cancellation's receipt time in "yyyy-MM-dd'T'HH:mm:ss" form,
			// using the default time zone.
			elDataCancelamentoNFSe.setTextContent(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(documento.getCancelamento().getDataRecebimento()));
			docXmlRps.getFirstChild().appendChild(elDataCancelamentoNFSe);	
			Element elNumeroNFSe = docXmlRps.createElement("NumeroNFSe");
			elNumeroNFSe.setTextContent(String.valueOf(((NFSe)documento).getNumeroNFSe()));
			docXmlRps.getFirstChild().appendChild(elNumeroNFSe);
			Element elMotivoCancelamento = docXmlRps.createElement("MotCancelamento");
			elMotivoCancelamento.setTextContent(String.valueOf(documento.getMotivo()));
			docXmlRps.getFirstChild().appendChild(elMotivoCancelamento);
		}
		// A deep import copies the modified RPS root into the ListaRps document, because a node
		// cannot be appended across documents.
		final Element rootRps = (Element)docListaRps.importNode(docXmlRps.getFirstChild(), true);
		elListaRps.appendChild((Node)rootRps);
		DadosDistribuicao dadosDistribuicao = geraDocumentoDistribuicaoOffLine(docListaRps, emitente.getCodigo());
		// When no export type is configured, the fallback uses the original bytes, without
		// StatusNFSeG2KA or the cancellation elements.
		if (dadosDistribuicao == null) {
			dadosDistribuicao = new DadosDistribuicao();
			dadosDistribuicao.setTipo(TipoDadoDistribuicao.XML);
			dadosDistribuicao.setData(bytesXmlDadosDistribuicaoRps);
		}
		return dadosDistribuicao;
	}

	public DadosDistribuicao geraDocumentoDistribuicao(final IDocumento documento) {
		// The raw extended data is returned as XML, with no wrapping or transformation.
		final DadosDistribuicao dadosDistribuicao = new DadosDistribuicao();
		dadosDistribuicao.setData(documento.getDadosExtendidos());
		dadosDistribuicao.setTipo(TipoDadoDistribuicao.XML);
		return dadosDistribuicao;
	}

	@Override
	public boolean isTomadorEstrangeiro(Document documentoExtendido) {
		boolean result = false;
		try {
			// Only the exact text "1" counts as true. A missing TomadorEstrangeiro node makes
			// getTextContent throw NullPointerException, which is caught and gives false.
			result = XPathAPI.selectSingleNode(documentoExtendido,"*//TomadorEstrangeiro")
			.getTextContent().equals("1");
		} catch (DOMException e) {
			logger.error("Não foi possivel verificar o tomador estrangeiro, o tomador será considerado como 'normal'",e);
		} catch (TransformerException e) {
			logger.error("Não foi possivel verificar o tomador estrangeiro, o tomador será considerado como 'normal'",e);
		} catch (NullPointerException e) {
			// This branch logs only the message, without the exception.
			logger.error("Não foi possivel verificar o tomador estrangeiro, o tomador será considerado como 'normal'");
		}
		return result;
	}

	@Override
	public boolean isTomadorNaoIdentificado(Document documentoExtendido) {
		boolean result = false;
		try {
			// The same rule applies: only "1" is true, and a missing node is logged and treated as
			// false.
			result = XPathAPI.selectSingleNode(documentoExtendido,"*//TomadorNaoIdentificado")
			.getTextContent().equals("1");
		} catch (DOMException e) {
			logger.error("Não foi possivel verificar o tomador nao identificado, o tomador será considerado como 'normal'",e);
		} catch (TransformerException e) {
			logger.error("Não foi possivel verificar o tomador nao identificado, o tomador será considerado como 'normal'",e);
		} catch (NullPointerException e) {
			logger.error("Não foi possivel verificar o tomador nao identificado, o tomador será considerado como 'normal'",e);
		}
		return result;
	}

	@Override
	public Document[] alteraDocumentosTomadorEstrangeiro(Document documento,Document documentoExtendido) {
		// The defaults below are added to both documents so the base and extended XML keep the
		// same taker data.
		if(isTomadorEstrangeiro(documentoExtendido)) {
			try {
				Node nodeInfRps = XPathAPI.selectSingleNode(documento,"*//InfRps");
				Node nodeInfRpsEx = XPathAPI.selectSingleNode(documentoExtendido,"*//InfRps");

				Node nodeTomador = XPathAPI.selectSingleNode(documento,"*//M");
				Node nodeTomadorEx = XPathAPI.selectSingleNode(documentoExtendido,"*//M");
				Node node = XPathAPI.selectSingleNode(documento,"*//M/Cnpj");
				Node node2 = XPathAPI.selectSingleNode(documento,"*//M/Cpf");
				// The placeholder Cnpj is added only when the taker has neither Cnpj nor Cpf; an
				// existing identifier is kept.
				if(node==null && node2==null) {
					node = documento.createElement("Cnpj");
					node.setTextContent("99999999999999");
					nodeTomador.appendChild(node);
					nodeTomadorEx.appendChild(documentoExtendido.importNode(node, true));
				}
				// createNode checks only the base document; when the field is missing there, it
				// appends the default to both parents.
				createNode(documento, documentoExtendido, nodeTomador,
						nodeTomadorEx, "*//M/RazaoSocial", "RazaoSocial",
						"Tomador Estrangeiro");

				Node nodeEnderecoTomador = XPathAPI.selectSingleNode(documento,"*//N");
				Node nodeEnderecoTomadorEx = XPathAPI.selectSingleNode(documentoExtendido,"*//N");

				// An N address block missing from the base document is created empty in both
				// documents and then filled with the defaults below.
				if(nodeEnderecoTomador==null) {
					nodeEnderecoTomador = documento.createElement("N");
					nodeEnderecoTomadorEx = documentoExtendido.createElement("N");
					nodeInfRps.appendChild(nodeEnderecoTomador);
					nodeInfRpsEx.appendChild(nodeEnderecoTomadorEx);
				}

				createNode(documento, documentoExtendido, nodeEnderecoTomador,
						nodeEnderecoTomadorEx, "*//N/LogradouroTomador",
						"LogradouroTomador", "Logradouro do exterior");

				createNode(documento, documentoExtendido, nodeEnderecoTomador,
						nodeEnderecoTomadorEx, "*//N/Numero", "Numero", "SN");

				createNode(documento, documentoExtendido, nodeEnderecoTomador,
						nodeEnderecoTomadorEx, "*//N/Bairro", "Bairro",
						"Bairro do Exterior");

				createNode(documento, documentoExtendido, nodeEnderecoTomador,
						nodeEnderecoTomadorEx, "*//N/CodigoMunicipio",
						"CodigoMunicipio", "9999999");

				createNode(documento, documentoExtendido, nodeEnderecoTomador,
						nodeEnderecoTomadorEx, "*//N/Uf", "Uf", "EX");

				// Each address default is added only when that field is missing, so values already
				// in the input are kept.
				createNode(documento, documentoExtendido, nodeEnderecoTomador,
						nodeEnderecoTomadorEx, "*//N/CepTomador", "CepTomador",
						"00000000");

				// After the appends, the taker, the address and the InfRps children are rearranged
				// by the order lists below, since new elements were appended at the end of their
				// parents.
				nodeTomador = XMLUtils.orderChildsNode(nodeTomador, getOrderElementTomador(), true);
				nodeTomadorEx = XMLUtils.orderChildsNode(nodeTomadorEx, getOrderElementTomador(), true);
				nodeEnderecoTomador = XMLUtils.orderChildsNode(nodeEnderecoTomador, getOrderEnderecoTomador(), true);
				nodeEnderecoTomadorEx = XMLUtils.orderChildsNode(nodeEnderecoTomadorEx, getOrderEnderecoTomador(), true);
				nodeInfRps = XMLUtils.orderChildsNode(nodeInfRps,getOrderParentElement(), true);
				nodeInfRpsEx = XMLUtils.orderChildsNode(nodeInfRpsEx, getOrderParentElement(), true);

			}
			catch(TransformerException e) {
				// An XPath failure is logged and the documents pass on as partly filled.
				logger.error("Não foi possível efetuar o tratamento para tomador estrangeiro para Offline");
			}
		}
		// Both branches end here, so the taker-unidentified step runs whether or not the taker is
		// foreign.
		return alterarDocumentosTomadorNaoIdentificado(documento,documentoExtendido);
	}

	private void createNode(Document documento, Document documentoExtendido,Node parentNode, Node parentNodeEx , String pathNode,String nameNode,String defaultValueNode){
		try{
			// The path is evaluated against the base document only.
			Node node = XPathAPI.selectSingleNode(documento,pathNode);
			if(node==null) {
				node = documento.createElement(nameNode);
				node.setTextContent(defaultValueNode);
				parentNode.appendChild(node);
				// The extended document gets a deep imported copy, so the two documents do not
				// share a node.
				parentNodeEx.appendChild(documentoExtendido.importNode(node, true));
			}
		} catch(TransformerException e) {
			logger.error("Não foi possível efetuar o tratamento para tomador estrangeiro para Offline");
		}
	}
	protected Document[] alterarDocumentosTomadorNaoIdentificado(Document documento,Document documentoExtendido) {
		// Here the pair is returned unchanged; the method is protected, so a subclass may override
		// it.
		return new Document[] {documento, documentoExtendido};
	}

	protected ArrayList<String> getOrderElementTomador() {
		// Each call builds a new list, so a caller may modify it without affecting later calls.
		ArrayList<String> order = new ArrayList<String>(); 
		order.add("Cpf");
		order.add("Cnpj");
		order.add("InscricaoMunicipal");
		order.add("RazaoSocial");
		order.add("NomeFantasia");
		order.add("InscricaoEstadual");
		order.add("InscricaoMunicipalSubstituto");
		order.add("SituacaoEspecialTomador");
		order.add("TomadorEstrangeiro");
		order.add("TomadorNaoIdentificado");
		return order;
	}

	protected ArrayList<String> getOrderParentElement() {
		// Every code listed here is also a key of LOCAL_MAP_OFF_LINE, though some keys such as K1,
		// K2, X1 and RPS are not listed.
		ArrayList<String> order = new ArrayList<String>(); 
		order.add("A");
		order.add("B");
		order.add("C");
		order.add("D");
		order.add("E");
		order.add("F");
		order.add("G");
		order.add("H");
		order.add("I");
		order.add("J");
		order.add("J1");
		order.add("K");
		order.add("KD");
		order.add("KI");
		order.add("L");
		order.add("L1");
		order.add("M");
		order.add("N");
		order.add("O");
		order.add("P");
		order.add("Q");
		order.add("Y");
		order.add("Z");
		order.add("ERP");
		return order;
	}

	protected ArrayList<String> getOrderEnderecoTomador() {
		// This is the field order applied to the taker address block N after the defaults are
		// added.
		ArrayList<String> order = new ArrayList<String>(); 
		order.add("LogradouroTomador");
		order.add("Numero");
		order.add("Complemento");
		order.add("Bairro");
		order.add("CodigoMunicipio");
		order.add("Uf");
		order.add("CepTomador");
		order.add("TipoLogradouroTomador");
		order.add("TipoBairroTomador");
		order.add("CidadeTomadorDescricao");
		order.add("PontodeReferencia");
		order.add("Pais");
		order.add("CodigoPais");
		order.add("SiglaPais");
		return order;
	}
}
