/*
 * Adapts the generic NFS-e text-to-XML pipeline to the IPM layout by mapping record codes to Type
 * handlers and reading IPM-specific XPaths. init prunes both the main and extended documents
 * before the superclass processes them. singn later stamps a lot number into the document and
 * writes it, signed or unsigned, to the output stream. The lot number is shared by the whole
 * process through a static counter guarded by a lock. Lookups such as getEmitente, getSerie and
 * getNNFIni read the nfse element tree, either from the main document or from the extended one,
 * and most return null on failure instead of throwing.
 */
package com.evbenix.nfse.ipm.input.text.nfse;

import com.evbenix.cache.ConfigCache;
import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcERP;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.B2B;
import com.evbenix.nfse.ipm.input.text.nfse.rps.Itens;
import com.evbenix.nfse.ipm.input.text.nfse.rps.Lista;
import com.evbenix.nfse.ipm.input.text.nfse.rps.Nf;
import com.evbenix.nfse.ipm.input.text.nfse.rps.Nfse;
import com.evbenix.nfse.ipm.input.text.nfse.rps.Prestador;
import com.evbenix.nfse.ipm.input.text.nfse.rps.TcContato;
import com.evbenix.nfse.ipm.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.ipm.input.text.nfse.rps.TcDataEmissao;
import com.evbenix.nfse.ipm.input.text.nfse.rps.TcEndereco;
import com.evbenix.nfse.ipm.input.text.nfse.rps.TcIdentificacaoRPS;
import com.evbenix.nfse.ipm.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.ipm.input.text.nfse.rps.TcValores;
import com.evbenix.nfse.ipm.input.text.nfse.rps.Tomador;
import com.evbenix.nfse.model.to.NFSeTO;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.dao.AbstractDAOFactory;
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
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.AnexoEmitente;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.DadosEmail;
import com.evbenix.sped.signature.DocumentSignatureG2KA;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.validation.AbstractValidatorFactory;

import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.lang3.math.NumberUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class NFSeIpmTypeFactory extends NFSeTypeFactory {

	private static final Logger LOGGER = Logger.getLogger(NFSeIpmTypeFactory.class);

	/**
	 * Each record code maps to a single shared Type instance created once at class load; the BL28
	 * and BL46 codes reuse the Linha type with different names.
	 */
	private static final Map<String, Type> LOCAL_MAP_IPM = new HashMap<String, Type>();

	static {
		LOCAL_MAP_IPM.put("RPS", new Nfse());
		LOCAL_MAP_IPM.put("A", new Nf());
		LOCAL_MAP_IPM.put("B", new TcIdentificacaoRPS());
		LOCAL_MAP_IPM.put("C", new TcDataEmissao());
		LOCAL_MAP_IPM.put("J", new TcDadosServico());
		LOCAL_MAP_IPM.put("K", new TcValores());
		LOCAL_MAP_IPM.put("KI", new Itens());
		LOCAL_MAP_IPM.put("K2", new Lista());
		LOCAL_MAP_IPM.put("L", new Prestador());
		LOCAL_MAP_IPM.put("M", new Tomador());
		LOCAL_MAP_IPM.put("N", new TcEndereco());
		LOCAL_MAP_IPM.put("O", new TcContato());
		LOCAL_MAP_IPM.put("Z", new TcOutrasInformacoes());
		LOCAL_MAP_IPM.put("ERP", new TcERP("nfse"));
		LOCAL_MAP_IPM.put("B2B", new B2B("nfse"));
		LOCAL_MAP_IPM.put("EMAIL", new Email());
		LOCAL_MAP_IPM.put("DA", new DocumentoAuxiliar());
		
		LOCAL_MAP_IPM.put("BL", new Boleto());
		LOCAL_MAP_IPM.put("BL5", new Titulo());
		LOCAL_MAP_IPM.put("BL23", new Moeda());
		LOCAL_MAP_IPM.put("BL27", new Instrucao());
		LOCAL_MAP_IPM.put("BL28", new Linha("instrucao"));
		LOCAL_MAP_IPM.put("BL29", new Cedente());
		LOCAL_MAP_IPM.put("BL35", new Sacado());
		LOCAL_MAP_IPM.put("BL44", new Marketing());
		LOCAL_MAP_IPM.put("BL46", new Linha("marketing"));
	}

	/**
	 * Returns null for any code not registered in the map.
	 */
	public Type getTypeFor(String type) {
		return LOCAL_MAP_IPM.get(type);
	}

	/**
	 * Reads the provider CNPJ from the main document, not the extended one, and looks the emitter
	 * up by its numeric value. Leading zeros vanish in the parse: "00123456000199" becomes
	 * 123456000199. A missing node, non-numeric text, XPath error or database error all yield
	 * null.
	 */
	public Emitente getEmitente(Document document,
			Document documentoExtendido) {
		try {
			Node node = XPathAPI.selectSingleNode(document,
					"nfse/prestador/cpfcnpj");
			if (node == null)
				return null;

			long cnpj = Long.parseLong(node.getTextContent());
			final EmitenteDAO emitenteDAO = AbstractDAOFactory.getFactory()
					.getEmitenteDAO();
			return emitenteDAO.getEmitenteByCNPJ(cnpj);
		} catch (NumberFormatException e) {
			LOGGER.error("CNPJ do Emitente com formato incorreto");
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (SQLException e) {
			LOGGER.error("Erro ao retornar emitente: " + e.getMessage(), e);
		}
		return null;
	}

	public String getSerie(Document doc,
			Document docExtendido) {
		try {
			Node node = XPathAPI
					.selectSingleNode(docExtendido, "nfse/nf/serie");
			if (node == null)
				return null;

			return node.getTextContent();
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}
		return null;
	}
	
	/**
	 * Unlike the neighbouring getters, an XPath error here propagates as a RuntimeException
	 * instead of returning null.
	 */
	protected String getDataEmissao(Document doc, Document docExtendido) {
		try {
			Node node = XPathAPI.selectSingleNode(docExtendido, "nfse/nf/dataEmissao");
			if (node == null) {
				return null;
			}
			return node.getTextContent();
		} catch (TransformerException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Only TransformerException is caught, so a non-numeric nfse/nf/numero throws
	 * NumberFormatException out to the caller.
	 */
	public Long getNNFIni(Document doc,
			Document docExtendido) {
		try {
			Node node = XPathAPI
					.selectSingleNode(docExtendido, "nfse/nf/numero", docExtendido);
			if (node == null)
				return null;

			return Long.parseLong(node.getTextContent());
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}
		return null;
	}

	/**
	 * Last lot number handed out in this process; read and written only inside the
	 * LOTE_NUMBER_LOCK block.
	 */
	private static Long LOTE_NUMBER_CACHE = Long.valueOf("0");

	private static final Object LOTE_NUMBER_LOCK = new Object();

	/**
	 * The new identificador element is always inserted as the first child of the root, even if the
	 * database lookup failed and left it empty. The document is then written to baos once, by one
	 * of three paths: signed with DocumentSignatureG2KA, or serialized unsigned by a plain
	 * Transformer in either of the other two branches.
	 */
	public void singn(Document doc, IEmitenteProvider provider, OutputStream baos)
			throws ParseException {
		final Emitente emitente = provider.getEmitente();
		int codigoEmitente = emitente.getCodigo();

		Element identificador = doc.createElement("identificador");
		synchronized (LOTE_NUMBER_LOCK) {
			try {
				// Taking the larger of cache+1 and the database value keeps numbers increasing
				// within the process even when the database lags. With a cache of 41, a database
				// value of 40 gives 42, while a database value of 50 gives 50.
				long fromCache = LOTE_NUMBER_CACHE + 1;
				long fromDatabase = AbstractDAOFactory.getFactory().getLoteDAO().getNextLoteNumber(emitente);
				LOTE_NUMBER_CACHE = NumberUtils.max(new long[] { fromCache, fromDatabase });
				identificador.setTextContent(String.valueOf(LOTE_NUMBER_CACHE));
			} catch (SQLException e1) {
				LOGGER.error("Erro ao consultar numero para enviar o lote.", e1);
			}
		}
		doc.getDocumentElement().insertBefore(identificador, doc.getDocumentElement().getFirstChild());

		// When the emitter's municipality requires a certificate, any failure while loading the
		// attachment or signing is only logged, so baos may be left partly or fully unwritten.
		if (utilizaCertificadoDigital(emitente)) {
			try {
				AnexoEmitente anexoEmitente = AbstractDAOFactory.getFactory().getAnexoEmitenteDAO()
						.getAnexoEmitenteByCodigo(codigoEmitente);
				
				if (anexoEmitente.hasCertificateRegisteredInTheSystem()) {
					DocumentSignatureG2KA.getInstance().assinarDocumento(provider, doc, baos, "nfse");		
				} else {
					TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(baos));
				}
			} catch (Exception e) {
				LOGGER.error("Erro ao recuperar anexo do emitente Padrão IPM.", e);
			}
		} else {
			try {
				TransformerFactory TRANSOFORMER_FACTORY = TransformerFactory.newInstance();
				Transformer trans = TRANSOFORMER_FACTORY.newTransformer();
				trans.transform(new DOMSource(doc), new StreamResult(baos));
			} catch (TransformerException e) {
				LOGGER.error("Erro ao não assinar o documento padrão IPM!", e);
			}
		}
	}
	
	/**
	 * The validator factory is chosen by the emitter's municipality code, so whether a certificate
	 * is needed depends on that municipality's configuration.
	 */
	private boolean utilizaCertificadoDigital(Emitente emitente) {
		return AbstractValidatorFactory
				.getFactory(Collections.singletonMap("codigoMunicipio", emitente.getCodigoMunicipio()))
				.getEmitenteValidadorConfiguracaoComunicao().utilizaCertificadoDigital(emitente);
	}
	
	/**
	 * Must run before super.init. It tags the root with the RPS number for signing, drops the
	 * tributacao element and may drop the tomador's endereco_informado, then delegates with the
	 * modified documents.
	 */
	@Override
	public Document[] init(Document documento,
			Document documentoExtendido) {
		Emitente emitente = getEmitente(documento, documentoExtendido);
		if (emitente != null && utilizaCertificadoDigital(emitente)) {
			try {
				AnexoEmitente anexoEmitente = AbstractDAOFactory.getFactory().getAnexoEmitenteDAO()
						.getAnexoEmitenteByCodigo(emitente.getCodigo());
				if (anexoEmitente.hasCertificateRegisteredInTheSystem()) {
					// getNNFIni reads the extended document; if the number is absent,
					// String.valueOf(null) sets the id attribute to the text "null".
					Long numeroRps = getNNFIni(documento, documentoExtendido);
					Node node = XPathAPI.selectSingleNode(documento, "nfse");
					if (node != null)
						((Element) node).setAttribute("id", String.valueOf(numeroRps));
				}
			} catch (SQLException e) {
				LOGGER.error("Erro ao recuperar anexo do emitente!");
			} catch (TransformerException e) {
				LOGGER.error("Erro ao recuperar numero do rps do xml IPM!");
			}
		}
		
		Node node;
		try {
			// removeChild is called on the document element, so the first tributacao match is
			// removed from its parent only when it is a direct child of the root.
			node = XPathAPI.selectSingleNode(documento, "*//tributacao");
			if (node != null)
				documento.getDocumentElement().removeChild(node);
			
			node = XPathAPI.selectSingleNode(documentoExtendido, "*//tributacao");
			if (node != null)
				documentoExtendido.getDocumentElement().removeChild(node);
			
			node = XPathAPI.selectSingleNode(documentoExtendido,"*//prestador/cidade");
			String isEnderecoInformado = ConfigCache.INSTANCE.getString("MUNICIPIOS_ENDERECO_INFORMADO");
			// The provider city is stored in TOM coding and converted to IBGE coding before it is
			// compared with the configured municipality list.
			String municipio = String.valueOf(Util.deParaCodigoCidades(Integer.valueOf(Integer.parseInt(node.getTextContent())), "TOM", "IBGE"));
			
			// The configuration value is matched with a substring check, and "0" disables removal
			// entirely. With the list "4205407,4209102", the municipality 4205407 keeps
			// endereco_informado while any other municipality loses it in both documents.
			if (!isEnderecoInformado.contains(municipio) && !"0".equals(isEnderecoInformado)) {
				Node elEnderecoInformado = XPathAPI.selectSingleNode(documento, "*//tomador/endereco_informado");
				if (elEnderecoInformado != null)
					elEnderecoInformado.getParentNode().removeChild(elEnderecoInformado);
				elEnderecoInformado = XPathAPI.selectSingleNode(documentoExtendido, "*//tomador/endereco_informado");
				if (elEnderecoInformado != null)
					elEnderecoInformado.getParentNode().removeChild(elEnderecoInformado);
			}
			
		} catch (TransformerException e) {
			LOGGER.error(e, e.getCause());
		}
		
		return super.init(documento, documentoExtendido);
	}
	
	/**
	 * Synchronized on the factory instance. The tomador and service municipalities are optional,
	 * and empty text is treated as absent. The serialized documents are stored as bytes using the
	 * platform default charset. If an XPath lookup throws before the NFSeTO is built, null is
	 * returned.
	 */
	protected synchronized IDocumento criarDocumento(String chave, Emitente emitente, Document document,
			Document extendedDocument, DocumentoStatus status) {		
		
		String municipioTomador = null;
		String municipioPrestacao = null;
		NFSeTO nfse = null;
		try {
			Node nodeTomador = XPathAPI
					.selectSingleNode(extendedDocument, "nfse/DadosAuxiliares/MunicipioTomador");
			if (nodeTomador != null && !"".equals(nodeTomador.getTextContent())) {
				municipioTomador = nodeTomador.getTextContent();
			}
			
			Node nodePrestacao = XPathAPI
					.selectSingleNode(extendedDocument, "nfse/DadosAuxiliares/MunicipioPrestacao");
			if (nodePrestacao != null && !"".equals(nodePrestacao.getTextContent())) {
				municipioPrestacao = nodePrestacao.getTextContent();
			}
						
			// A failure reading the tomador e-mail is logged and leaves the address list unset
			// rather than aborting document creation.
			String emailsTomador = null;
			try {
				Node nodeEmailTomador = XPathAPI.selectSingleNode(extendedDocument, "nfse/tomador/email");
				emailsTomador = nodeEmailTomador == null ? null : nodeEmailTomador.getTextContent().trim();
			} catch (Exception e) {
				LOGGER.error(e.getMessage(), e);
			}
			
			byte[] extendedData = FilaScanner.extractDocument(extendedDocument).getBytes();
			byte[] data = FilaScanner.extractDocument(document).getBytes();
			nfse = new NFSeTO(chave, emitente, data, getXmlRps(), status);
			nfse.setDadosExtendidos(extendedData);
			nfse.setMunicipioTomador(municipioTomador);
			nfse.setMunicipioPrestacao(municipioPrestacao);
			nfse.setAmbiente(emitente.getParametro().getTipoAmbiente().getCode());
			nfse.setTipoIntegracao(this.getTipoIntegracaoNFSe());
			// A blank or whitespace-only e-mail field does not replace whatever default list the
			// NFSeTO holds.
			if (emailsTomador != null && !emailsTomador.isEmpty()) {
				nfse.setEmails(emailsTomador);
			}
						
			adicionarDocumentosAuxiliares(extendedDocument, nfse);		
			
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}
		return nfse;
	}
	
	/**
	 * Re-parses the cleaned HTML of the extended document, seeds a map keyed by address with the
	 * B2B recipients, then adds each tomador address not already present with an empty attachment
	 * list. Because of the map, an address listed both as B2B and as tomador appears once, with
	 * its B2B settings. The result order follows HashMap iteration, and on any caught error the
	 * addresses gathered so far are still returned.
	 */
	public List<DadosEmail> getDadosEmail(Document documentoExtendido) {
		Map<String, DadosEmail> dadosEmailMap = new HashMap<String, DadosEmail>();
		try {
			String html = Util.cleanHTML(FilaScanner.extractDocument(documentoExtendido));
			documentoExtendido = StringUtil.StringToXmlDocument(html);

			dadosEmailMap =	getEmailsB2B(documentoExtendido);

			Node node = XPathAPI.selectSingleNode(documentoExtendido, "nfse/tomador/email");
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
		} catch (TransformerException e) {
			LOGGER.error(e, e.getCause());
		} catch(NumberFormatException e) {
			LOGGER.error(e, e.getCause());
		} catch (DOMException e) {
			LOGGER.error(e, e.getCause());
		} catch (IOException e) {
			LOGGER.error(e, e.getCause());
			e.printStackTrace();
		}
		ArrayList<DadosEmail> ret = new ArrayList<DadosEmail>();
		ret.addAll(Arrays.asList(dadosEmailMap.values().toArray(new DadosEmail[0])));
		return ret;
	}
	
	/**
	 * When the extended document flags TomadorEstrangeiro as "1", the tomador identificador,
	 * numero_residencia and cidade are overwritten with fixed values in both documents so they
	 * stay consistent. Each of these nodes must exist in that case. The superclass adjustment for
	 * an unidentified tomador then always runs, whatever the flag.
	 */
	public Document[] alteraDocumentosTomadorEstrangeiro(Document documento, Document documentoExtendido) {

		try {
			Node elTomadorEstrangeiro = XPathAPI.selectSingleNode(documentoExtendido, "//TomadorEstrangeiro");
			if (elTomadorEstrangeiro != null && "1".equals(elTomadorEstrangeiro.getTextContent())) {
				Node identificador = XPathAPI.selectSingleNode(documento, "//tomador/identificador");
				identificador.setTextContent("123456");
				identificador = XPathAPI.selectSingleNode(documentoExtendido, "//tomador/identificador");
				identificador.setTextContent("123456");

				Node numeroResidencia = XPathAPI.selectSingleNode(documento, "//tomador/numero_residencia");
				numeroResidencia.setTextContent("ND");
				numeroResidencia = XPathAPI.selectSingleNode(documentoExtendido, "//tomador/numero_residencia");
				numeroResidencia.setTextContent("ND");
				
				Node cidade = XPathAPI.selectSingleNode(documento, "//tomador/cidade");
				cidade.setTextContent("99999");
				cidade = XPathAPI.selectSingleNode(documentoExtendido, "//tomador/cidade");
				cidade.setTextContent("99999");
			}
		} catch (TransformerException e) {
			LOGGER.error(e);
		}

		return super.alterarDocumentosTomadorNaoIdentificado(documento, documentoExtendido);
	}
	
}
