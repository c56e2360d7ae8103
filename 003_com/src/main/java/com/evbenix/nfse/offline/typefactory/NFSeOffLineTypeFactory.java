/*
 * Implements the off-line NFS-e integration path: it maps text-layout tag codes to Type parsers,
 * reads key fields from the XML document by XPath, builds the document key, validates against a
 * municipality XSL template, collects e-mail recipients, persists the document and writes an
 * export file. getChave combines getEmitente, getDataEmissao, getSerie and getNNFIni, which read
 * the elements L/Cnpj, C/DataEmissao, B/Serie and B/Numero. After persistir stores the NFSe,
 * geraArquivoExportacaoOffLine rebuilds a DOM from the document's extended data and passes it to
 * geraDocumentoDistribuicaoOffLine, which converts it with either the ISISS converter or an XSL
 * layout. The file is then written under the emitter's off-line export directory. The static tag
 * map and the logger are the only state shared between calls.
 */
package com.evbenix.nfse.offline.typefactory;

import com.evbenix.nfse.ConfiguracaoNFSe;
import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosAuxiliares;
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.offline.ConfiguracaoNfseOffLine;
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
import com.evbenix.nfse.offline.util.IsissUtil;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.dao.AbstractDAOFactory;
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
import com.evbenix.sped.model.status.TipoIntegracao;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.retorno.DadosEmail;
import com.evbenix.sped.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.URL;
import java.nio.charset.Charset;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A factory for creating NFSeOffLineType objects.
 */
public final class NFSeOffLineTypeFactory extends NFSeTypeFactory {

	/** The logger. */
	private static Logger logger = Logger.getLogger(NFSeOffLineTypeFactory.class);

	/** The Constant LOCAL_MAP_OFF_LINE. */
	private static final Map<String, Type> LOCAL_MAP_OFF_LINE = new HashMap<String, Type>();
	static {
		// One Type instance is created per tag code when the class loads, and that same instance
		// is handed to every caller of getTypeFor. Any per-parse state kept inside a Type object
		// is therefore shared across all documents and threads that use this factory.
		LOCAL_MAP_OFF_LINE.put("RPS", new _TcTagRPS());
		LOCAL_MAP_OFF_LINE.put("A", new _TcTagA());
		LOCAL_MAP_OFF_LINE.put("B", new _TcTagB());
		LOCAL_MAP_OFF_LINE.put("C", new _TcTagC());
		LOCAL_MAP_OFF_LINE.put("D", new _TcTagD());
		LOCAL_MAP_OFF_LINE.put("E", new _TcTagE());
		LOCAL_MAP_OFF_LINE.put("F", new _TcTagF());
		LOCAL_MAP_OFF_LINE.put("G", new _TcTagG());
		LOCAL_MAP_OFF_LINE.put("H", new _TcTagH());
		LOCAL_MAP_OFF_LINE.put("I", new _TcTagI());
		LOCAL_MAP_OFF_LINE.put("J", new _TcTagJ());
		LOCAL_MAP_OFF_LINE.put("K", new _TcTagK());
		LOCAL_MAP_OFF_LINE.put("KD", new _TcTagKD());
		LOCAL_MAP_OFF_LINE.put("K1", new _TcTagK1());
		LOCAL_MAP_OFF_LINE.put("KI", new _TcTagKI());		
		LOCAL_MAP_OFF_LINE.put("K2", new _TcTagK2());
		LOCAL_MAP_OFF_LINE.put("L", new _TcTagL());
		LOCAL_MAP_OFF_LINE.put("L1", new _TcTagL1());
		LOCAL_MAP_OFF_LINE.put("M", new _TcTagM());
		LOCAL_MAP_OFF_LINE.put("N", new _TcTagN());
		LOCAL_MAP_OFF_LINE.put("O", new _TcTagO());
		LOCAL_MAP_OFF_LINE.put("P", new _TcTagP());
		LOCAL_MAP_OFF_LINE.put("Q", new _TcTagQ());
		LOCAL_MAP_OFF_LINE.put("X1", new TcDadosAuxiliares());
		LOCAL_MAP_OFF_LINE.put("Z", new TcOutrasInformacoes());
		
		// These entries cover delivery data: B2B recipients, e-mail and the auxiliary-document
		// block, all reused from the shared sped integration types.
		LOCAL_MAP_OFF_LINE.put("B2B",new B2B());
        LOCAL_MAP_OFF_LINE.put("EMAIL",new Email());
        LOCAL_MAP_OFF_LINE.put("DA",new DocumentoAuxiliar());
        
        // Boleto tags follow. BL28 and BL46 both map to Linha and differ only in the label given
        // to the constructor, which separates instruction lines from marketing lines.
        LOCAL_MAP_OFF_LINE.put("BL",new Boleto());
        LOCAL_MAP_OFF_LINE.put("BL5",new Titulo());
        LOCAL_MAP_OFF_LINE.put("BL23",new Moeda());
        LOCAL_MAP_OFF_LINE.put("BL27",new Instrucao());
        LOCAL_MAP_OFF_LINE.put("BL28",new Linha("instrucao"));
        LOCAL_MAP_OFF_LINE.put("BL29",new Cedente());
        LOCAL_MAP_OFF_LINE.put("BL35",new Sacado());
        LOCAL_MAP_OFF_LINE.put("BL44",new Marketing());
        LOCAL_MAP_OFF_LINE.put("BL46",new Linha("marketing"));
	}

	/**
	 * Gets the type for a tag.
	 *
	 * @param tag
	 *            the tag
	 * @return the type
	 */
	@Override
	public Type getTypeFor(String tag) {
		// Only the off-line map is consulted, so a tag not registered above yields null rather
		// than a parent-class type.
		return LOCAL_MAP_OFF_LINE.get(tag);
	}

	/**
	 * Sign.
	 *
	 * @param doc
	 *            the doc
	 * @param provider
	 *            the provider
	 * @param stream
	 *            the stream
	 * @throws ParseException
	 *             the parse exception
	 */
	@Override
	public void singn(Document doc, IEmitenteProvider provider, OutputStream stream) throws ParseException {
		// The extracted document text is turned into bytes with the platform default charset. The
		// stream is closed here, so the caller must not write to it afterwards.
		try {
			stream.write(FilaScanner.extractDocument(doc).getBytes());
			stream.flush();
			stream.close();
		} catch (IOException e) {
			// An IOException is only logged and not rethrown, so the caller gets no signal that
			// the output is incomplete.
			logger.error(e.getMessage(), e);
		}
	}

	/**
	 * Gets the documento criado.
	 *
	 * @param chave
	 *            the chave
	 * @param emitente
	 *            the emitente
	 * @param origem
	 *            the origem
	 * @param daCompleto
	 *            the da completo
	 * @param emErro
	 *            the em erro
	 * @return the documento criado
	 */
	@Override
	protected IDocumento getDocumentoCriado(String chave, Emitente emitente, Document origem, Document daCompleto, Boolean emErro) {
		// emErro is auto-unboxed, so a null value throws NullPointerException. true gives status
		// ERRO_GERACAO and false gives RECEBIDA_OFF_LINE.
		return criarDocumento(chave, emitente, origem, daCompleto, emErro ? DocumentoStatus.ERRO_GERACAO : DocumentoStatus.RECEBIDA_OFF_LINE);
	}

	/**
	 * Gets the tipo integracao nfse.
	 *
	 * @return the tipo integracao nfse
	 */
	@Override
	protected TipoIntegracao getTipoIntegracaoNFSe() {
		return TipoIntegracao.OFF_LINE;
	}

	/**
	 * Validate.
	 *
	 * @param param
	 *            the param
	 * @param doc
	 *            the doc
	 * @param erros
	 *            the erros
	 * @return true, if successful
	 */
	@Override
	public boolean validate(ParametroEmitente param, Document doc, StringBuffer erros) {
		// The DOM is serialized with an identity Transformer because XMLParser.parse takes a byte
		// stream rather than a Document.
		try {
			ByteArrayOutputStream baosEntrada = new ByteArrayOutputStream();
			StreamResult result = new StreamResult(baosEntrada);

			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), result);

			ByteArrayInputStream entrada = new ByteArrayInputStream(baosEntrada.toByteArray());
			// The template is chosen by the emitter's municipality code, so two emitters in
			// different municipalities can be validated against different templates. Validation
			// messages are appended to erros.
			return XMLParser.parse(param, ConfiguracaoNfseOffLine.getTemplateXSL(param.getEmitente().getCodigoMunicipio()), entrada, erros);
		} catch (TransformerException e) {
			logger.error("Erro ao converter documento", e);
			// A serialization failure counts as invalid input. The message goes only to the log
			// and is not added to erros.
			return false;
		}
	}

	/**
	 * Gets the nNF ini.
	 *
	 * @param doc the doc
	 * @param daCompleto the da completo
	 * @return the nNF ini
	 */
	@Override
	public Long getNNFIni(Document doc, Document daCompleto) {
		try {
			// The document itself is passed as the namespace node, unlike in the sibling getters.
			// If no B/Numero element exists, null is returned.
			Node n = XPathAPI.selectSingleNode(doc, "*//B/Numero", doc);
			if (n == null)
				return null;

			// Non-numeric text is not caught here, so NumberFormatException reaches the caller.
			// For example, "12a" throws, while "000123" gives 123.
			return Long.parseLong(n.getTextContent());
		} catch (TransformerException e) {
			logger.error(e.getMessage(), e);
		}

		return null;
	}

	/**
	 * Gets the data emissao.
	 *
	 * @param doc the doc
	 * @param daCompleto the da completo
	 * @return the data emissao
	 */
	@Override
	protected String getDataEmissao(Document doc, Document daCompleto) {
		try {
			// Returns the raw text with no date parsing. getChave relies on a fixed character
			// layout in this value.
			Node n = XPathAPI.selectSingleNode(doc, "*//C/DataEmissao");
			if (n == null)
				return null;

			return n.getTextContent();
		} catch (TransformerException e) {
			// Unlike getSerie and getNNFIni, an XPath failure here is rethrown as an unchecked
			// exception instead of being logged and defaulted.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Gets the serie.
	 *
	 * @param doc the doc
	 * @param daCompleto the da completo
	 * @return the serie
	 */
	@Override
	public String getSerie(Document doc, Document daCompleto) {
		try {
			// A missing B/Serie element, or an XPath error, yields "0". getChave then pads that to
			// "00000".
			Node n = XPathAPI.selectSingleNode(doc, "*//B/Serie");
			if (n == null)
				return "0";

			return n.getTextContent();
		} catch (TransformerException e) {
			logger.error(e.getMessage(), e);
		}

		return "0";
	}

	/**
	 * Gets the chave.
	 *
	 * @param doc the doc
	 * @param daCompleto the da completo
	 * @return the chave
	 */
	@Override
	public String getChave(Document doc, Document daCompleto) {
		// The key can only be built when the CNPJ in the document matches a registered emitter.
		// Otherwise the empty string is returned.
		Emitente emit = getEmitente(doc, daCompleto);

		if (emit != null) {
			String cUF = Byte.toString(emit.getUf());
			// Left-pads the UF code to two digits. For example, UF 3 becomes "03". A code with
			// more than two digits would make substring throw.
			cUF = "00".substring(0, 2 - cUF.length()) + cUF;
			String emissor = Long.toString(emit.getCnpj());
			// Left-pads the CNPJ to fourteen digits, which restores leading zeros lost in the Long
			// value. For example, 1234567000189 becomes "01234567000189".
			emissor = "00000000000000".substring(0, 14 - emissor.length()) + emissor;
			// Takes characters 2 to 6 of the emission date. Traced with "2023-05-10", this gives
			// "23-05". An absent or empty date gives "00000", so this part is always five
			// characters long.
			String AAMM = this.getDataEmissao(doc, daCompleto) == null || this.getDataEmissao(doc, daCompleto).isEmpty() ? "00000" : this.getDataEmissao(doc, daCompleto).substring(2, 7);
			String serie = this.getSerie(doc, daCompleto);
			// Left-pads the series to five characters. For example, "1" becomes "00001".
			serie = serie != null ? "00000".substring(0, 5 - serie.length()) + serie : "00000";
			// The RPS number is left-padded to fifteen digits. For example, 123 becomes
			// "000000000000123". This step needs B/Numero to be present, because getNNFIni returns
			// null when it is missing.
			String modelo = Long.toString(this.getNNFIni(doc, daCompleto));
			modelo = "000000000000000".substring(0, 15 - modelo.length()) + modelo;

			// The parts are joined as UF, date slice, CNPJ, series and number. For example, "03" +
			// "23-05" + "01234567000189" + "00001" + "000000000000123" gives a 41-character key.
			return cUF + AAMM + emissor + serie + modelo;
		}

		return "";
	}

	/**
	 * Gets the emitente.
	 *
	 * @param doc the doc
	 * @param daCompleto the da completo
	 * @return the emitente
	 */
	@Override
	public Emitente getEmitente(Document doc, Document daCompleto) {
		Node n;

		FilaScanner.extractDocument(doc);
		try {
			// The emitter is found only through the CNPJ in L/Cnpj. The second Document argument
			// is not consulted.
			n = XPathAPI.selectSingleNode(doc, "*//L/Cnpj");
			if (n == null)
				return null;

			// Long.valueOf drops leading zeros, which matches how getChave pads the CNPJ back to
			// fourteen digits. Non-numeric text throws NumberFormatException to the caller.
			Long cnpj = Long.valueOf(n.getTextContent());

			return AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpj);
		} catch (TransformerException e) {
			logger.error(e.getMessage(), e);
		} catch (SQLException e) {
			// Database and XPath failures are both logged and end in a null result, so callers
			// cannot tell them apart from an unknown CNPJ.
			logger.error(e.getMessage(), e);
		}

		return null;
	}

	/**
	 * Gets the dados email.
	 *
	 * @param doc the doc
	 * @return the dados email
	 */
	@Override
	public List<DadosEmail> getDadosEmail(Document doc) {
		// The incoming DOM is replaced by a fresh parse of its extracted text. The XPath below
		// therefore runs on the extracted payload.
		doc = StringUtil.StringToXmlDocument(FilaScanner.extractDocument(doc));
		// Recipients from the B2B block come first. The map is keyed by address, so each address
		// appears once.
		Map<String, DadosEmail> mapaEmails = getEmailsB2B(doc);
		Node n;
		try {

			n = XPathAPI.selectSingleNode(doc, "*//O/Email");
			if (n != null) {
				for (String endereco : getEnderecosEmail(n.getTextContent())) {
					if (mapaEmails.get(endereco) == null) {
						DadosEmail dados = new DadosEmail();
						dados.setEmail(endereco);
						// An address found only in O/Email gets an empty list of attachment types.
						dados.setTipoAnexo(new ArrayList<Integer>(0));
						mapaEmails.put(endereco, dados);
					}
				}
			}
		} catch (TransformerException e) {
			// On any of these failures, the addresses collected up to that point are still
			// returned.
			logger.error(e, e.getCause());
		} catch (NumberFormatException e) {
			logger.error(e, e.getCause());
		} catch (DOMException e) {
			logger.error(e, e.getCause());
		}

		List<DadosEmail> listaEmail = new ArrayList<DadosEmail>();
		// The order of the returned list follows HashMap iteration, not the order of the addresses
		// in the document.
		listaEmail.addAll(Arrays.asList(mapaEmails.values().toArray(new DadosEmail[0])));

		return listaEmail;
	}

	/**
	 * Persistir.
	 *
	 * @param documento the documento
	 * @throws SQLException the SQL exception
	 * @throws DocumentoAutorizadoException the documento autorizado exception
	 */
	@Override
	public void persistir(IDocumento documento) throws SQLException, DocumentoAutorizadoException {
		NFSeDAO dao = AbstractNFSeDAOFactory.getFactory().getDocumentoDAO();

		NFSe nfse = (NFSe) documento;
		try {
			// A failed insert is treated as "already stored" and turns into an update. An error of
			// any other kind also takes this path.
			dao.persist(nfse);
		} catch (Exception e) {
			NFSe n = dao.getDocumento(nfse.getChave(), nfse.getEmitente());
			// An NFSe already marked AUTORIZADA_OFF_LINE must not be overwritten. The exception
			// stops the update and also skips the export file.
			if (n != null && n.getStatus() == DocumentoStatus.AUTORIZADA_OFF_LINE) {
				throw new DocumentoAutorizadoException();
			}

			// The environment is refreshed from the emitter's current parameters before updating
			// the existing row.
			nfse.setAmbiente(documento.getEmitente().getParametro().getTipoAmbiente());
			dao.update(nfse);
		}
		
		// The export runs after either an insert or an update. Export failures are only logged, so
		// they never roll back the persisted document.
		geraArquivoExportacaoOffLine(documento);
	}
	
	@Override
	public void adicionarQuebraLinha(Emitente emitente, Document doc, Document daCompleto) {
		
		// Line-break characters are applied by municipality rules to every Descricao and
		// DescricaoServico element, in both the source document and the complete auxiliary
		// document. Both documents must be non-null.
		NodeList descricaoList =
                doc.getElementsByTagName("Descricao");
        if ((descricaoList != null) &&
                (descricaoList.getLength() > 0)) {    
        	for (int s = 0; s < descricaoList.getLength(); s++) {
                Node n = descricaoList.item(s);
                n.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), n.getTextContent()));
            }
        }
        
        // This pass repeats the same conversion on daCompleto, so the printed auxiliary document
        // and the source stay consistent.
        descricaoList = daCompleto.getElementsByTagName("Descricao");
        if ((descricaoList != null) &&
                (descricaoList.getLength() > 0)) {    
        	for (int s = 0; s < descricaoList.getLength(); s++) {
                Node n = descricaoList.item(s);
                n.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), n.getTextContent()));
            }
        }        
        
        // Service descriptions use a different element name and need their own pass, first over
        // doc and then over daCompleto.
        descricaoList = doc.getElementsByTagName("DescricaoServico");
        if ((descricaoList != null) &&
                (descricaoList.getLength() > 0)) {    
        	for (int s = 0; s < descricaoList.getLength(); s++) {
                Node n = descricaoList.item(s);
                n.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), n.getTextContent()));
            }
        }
        
        descricaoList = daCompleto.getElementsByTagName("DescricaoServico");
        if ((descricaoList != null) &&
                (descricaoList.getLength() > 0)) {    
        	for (int s = 0; s < descricaoList.getLength(); s++) {
                Node n = descricaoList.item(s);
                n.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), n.getTextContent()));
            }
        }
		
	}
	
		
	@Override
	public DadosDistribuicao geraDocumentoDistribuicaoOffLine(Document doc, Integer codigoEmitente) {
		try {
			// An unknown emitter code causes a NullPointerException, which the catch below
			// rethrows as a RuntimeException.
			Emitente emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCodigo(codigoEmitente);		
			String tipoExportacao = ConfiguracaoNfseOffLine.getTipoExportacao(emitente.getCodigoMunicipio());
			
			// A municipality with no configured export type gets no export. persistir's helper
			// then writes no file.
			if (tipoExportacao==null || tipoExportacao.trim().isEmpty())
				return null;
			DadosDistribuicao dados = new DadosDistribuicao();
			TipoDadoDistribuicao tipoDado = TipoDadoDistribuicao.get(tipoExportacao);
	    	dados.setTipo(tipoDado);
			// The lower-cased type name forms part of the XSL resource name, together with the
			// municipality template.
			String tipo = tipoDado.toString().toLowerCase();  
			
			// Converte o XSL
			TransformerFactory tFactory = TransformerFactory.newInstance();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			StreamResult result = new StreamResult(baos);			
			String TEMPLATE_XSL = ConfiguracaoNfseOffLine.getTemplateXSL(emitente.getCodigoMunicipio());
			
			// Municípios listados em TEMPLATE_ISISS usam o conversor ISISS em vez do layout XSL
			String codigoMunicipio = String.valueOf(emitente.getCodigoMunicipio());
			String templateIsiss = ConfiguracaoNFSe.retornarPropriedade(String.valueOf(emitente.getCodigoMunicipio()), "TEMPLATE_ISISS");
			// This is a substring test on the property text. For example, the property
			// "3550308,3304557" selects the ISISS converter for municipality 3550308.
			boolean isissConverter = templateIsiss != null && templateIsiss.trim().contains(codigoMunicipio);
			if (isissConverter) {
				
				// The ISISS converter works on the extracted document bytes, encoded with the
				// platform default charset.
				dados.setData(new IsissUtil().getDocumentoConvertido(FilaScanner.extractDocument(doc).getBytes()));
				
			} else {
				
				// The layout is looked up on the system class path as
				// Layout_<tipo>_<template>.xsl. If no resource matches, the returned dados has a
				// type but no data.
				Enumeration<URL> ue = ClassLoader.getSystemResources("Layout_" + tipo + "_" + TEMPLATE_XSL + ".xsl");
				if (ue.hasMoreElements()) {
					
					URL url = ue.nextElement();
					InputStream isXSL = url.openStream();
					
					Transformer transformer;
					transformer = tFactory.newTransformer(new StreamSource(isXSL));	
					
					StringReader inXML = new StringReader(FilaScanner.extractDocument(doc));								
					// The transform runs on the extracted document text rather than on the DOM
					// passed in.
					transformer.transform(new StreamSource(inXML), result);
					
					// The output is decoded as UTF-8 and then turned back into bytes with the
					// platform default charset before being stored.
					dados.setData(new String(baos.toByteArray(), Charset.forName("UTF-8")).getBytes());
					isXSL.close();					
				} 				
			}
			return dados;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new RuntimeException(e);
		}
	}
	
	private void geraArquivoExportacaoOffLine(IDocumento documento) {
		
		// The DOM is rebuilt from the stored extended data, so the export reflects what was
		// persisted.
		Document doc = FilaScanner.createDocument(new String(documento.getDadosExtendidos()));
		Emitente emitente = documento.getEmitente();
		String dirExportador = emitente.getParametro().getDiretorioExportacaoOffLine();
		// An emitter without an off-line export directory gets no file, and the conversion is not
		// even attempted.
		if (dirExportador==null || dirExportador.isEmpty()) 
			return;
		
		DadosDistribuicao dados = geraDocumentoDistribuicaoOffLine(doc,emitente.getCodigo());
		
		if (dados!=null) {
			File dir = new File(dirExportador);
			if (!dir.exists())
				dir.mkdirs();
			// The file is named after the document key with the extension of the export type. For
			// example, key K with an XML type gives "K.xml", and a second export overwrites it.
			File file = new File(dirExportador + "/" + documento.getChave() + "." + dados.getTipo().getExtensao());
			
			FileOutputStream fos;
			try {
				fos = new FileOutputStream(file);
				fos.write(dados.getData());
				fos.close();
			} catch (FileNotFoundException e) {
				// Write failures are only logged. persistir has already stored the document and
				// does not see them.
				logger.error(e);
			} catch (IOException e) {
				logger.error(e);
			}							
		}
	}	
}
