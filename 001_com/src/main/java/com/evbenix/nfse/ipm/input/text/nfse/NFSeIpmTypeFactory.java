/*
 * Parses IPM-layout NFSe documents and prepares them for processing. A static map links each
 * record tag of the text input to the parser `Type` that handles it, and `getTypeFor` looks tags
 * up in it. XPath reads of the original and extended XML documents supply the emitter, series,
 * issue date and RPS number. `init` adjusts both documents before handing them to the superclass.
 * `criarDocumento` and `getDadosEmail` then turn the extended document into an `NFSeTO` and a
 * recipient list.
 */
package com.evbenix.nfse.ipm.input.text.nfse;

import com.evbenix.cache.ConfigCache;
import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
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
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.AnexoEmitente;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.DadosEmail;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.validation.AbstractValidatorFactory;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class NFSeIpmTypeFactory extends NFSeTypeFactory {
	
	private static final Logger LOGGER = Logger.getLogger(NFSeIpmTypeFactory.class);
	
	/**
	 * Shared by every instance and written only in the static block below, so later calls to
	 * `getTypeFor` just read it.
	 */
	private final static Map<String, Type> LOCAL_MAP_IPM = new HashMap<String, Type>();
	
	/**
	 * Root element name used as the first step of the XPath expressions. Paths such as
	 * "nfse/prestador/cpfcnpj" are resolved from the `Document` node, so they match only when the
	 * root element is named nfse.
	 */
	private final static String TAG_RAIZ = "nfse";
	
	static {
		
		// Tab A
		LOCAL_MAP_IPM.put("RPS", new Nfse());
		LOCAL_MAP_IPM.put("A", new Nf());
		
		// Tab B
		LOCAL_MAP_IPM.put("B", new TcIdentificacaoRPS());
		
		// Tab C
		LOCAL_MAP_IPM.put("C", new TcDataEmissao());
		
		// Tab J
		LOCAL_MAP_IPM.put("J", new TcDadosServico());
		
		// Tab K
		LOCAL_MAP_IPM.put("K", new TcValores());
		LOCAL_MAP_IPM.put("KI", new Itens());
		LOCAL_MAP_IPM.put("K2", new Lista());
		
		// Tab L
		LOCAL_MAP_IPM.put("L", new Prestador());
		
		// Tab M
		LOCAL_MAP_IPM.put("M", new Tomador());
		
		// Tab N
		LOCAL_MAP_IPM.put("N", new TcEndereco());
		
		// Tab O
		LOCAL_MAP_IPM.put("O", new TcContato());
		
		// Tab Z
		LOCAL_MAP_IPM.put("Z", new TcOutrasInformacoes());
		
		// Called last, so the superclass helper receives the map after every local tag has been
		// registered.
		criarTagsComplementares(LOCAL_MAP_IPM, TAG_RAIZ);
	}
	
	/**
	 * Returns null for any tag not registered above. Keys are case-sensitive, so "ki" does not
	 * find the `Itens` entry registered as "KI".
	 */
	public Type getTypeFor(String type) {
		return LOCAL_MAP_IPM.get(type);
	}
	
	/**
	 * Looks up the emitter by the provider CNPJ in the original document, not the extended one.
	 * The text is parsed as a long, so leading zeros are dropped: "01234567000189" becomes
	 * 1234567000189. A missing node, non-numeric or padded text, an XPath failure or a database
	 * error all end in null.
	 */
	public Emitente getEmitente(Document document, Document documentExtendido) {
		try {
			Node node = XPathAPI.selectSingleNode(document, TAG_RAIZ + "/prestador/cpfcnpj");
			if (node == null)
				return null;
			long cnpj = Long.parseLong(node.getTextContent());
			EmitenteDAO emitenteDAO = AbstractDAOFactory.getFactory().getEmitenteDAO();
			return emitenteDAO.getEmitenteByCNPJ(cnpj);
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
	 * Reads the series from the extended document and returns its raw text, or null when the node
	 * is absent or the XPath evaluation fails.
	 */
	public String getSerie(Document doc, Document docExtendido) {
		try {
			Node node = XPathAPI.selectSingleNode(docExtendido, TAG_RAIZ + "/nf/serie");
			if (node == null) {
				return null;
			}
			return node.getTextContent();
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
			return null;
		}
	}
	
	/**
	 * Unlike the other readers, this one rethrows an XPath failure as an unchecked exception
	 * instead of returning null.
	 */
	protected String getDataEmissao(Document doc, Document docExtendido) {
		
		try {
			Node node = XPathAPI.selectSingleNode(docExtendido, TAG_RAIZ + "/nf/dataEmissao");
			if (node == null)
				return null;
			return node.getTextContent();
		} catch (TransformerException e) {
			throw new RuntimeException(e);
		}
	}
	
	public Long getNNFIni(Document doc, Document docExtendido) {
		try {
			// The third argument makes the extended document the namespace node for resolving
			// prefixes. Only `TransformerException` is caught, so non-numeric text in numero
			// propagates as a `NumberFormatException`.
			Node node = XPathAPI.selectSingleNode(docExtendido, TAG_RAIZ + "/nf/numero", docExtendido);
			if (node == null)
				return null;
			return Long.parseLong(node.getTextContent());
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
			return null;
		}
	}
	
    /**
     * Writes the serialized document as ISO-8859-1 bytes to the stream and closes it, so the
     * caller cannot append further output. An `IOException` is only logged, and the caller gets no
     * signal that the output may be incomplete.
     */
    public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) throws ParseException {
		try {
			baos.write(FilaScanner.extractDocument(doc).getBytes(Charset.forName("ISO-8859-1")));
			baos.flush();
			baos.close();
		} catch (IOException e) {
			LOGGER.error("Erro ao escrever o ByteArrayOutputStream durante a assinatura do documento", e);
		}
    }
	
	/**
	 * Makes three changes to the documents, in order, before the superclass init runs. First, if
	 * the emitter uses a digital certificate and has one registered, the RPS number is set as the
	 * root's id attribute. Second, the tributacao element is removed from both documents. Third,
	 * endereco_informado is removed unless the provider's city is configured to keep it.
	 */
	@Override
	public Document[] init(Document documento, Document documentoExtendido) {
		Emitente emitente = getEmitente(documento, documentoExtendido);

		if ( emitente != null && utilizaCertificadoDigital(emitente) ) {
			try {
				AnexoEmitente anexoEmitente = AbstractDAOFactory.getFactory().getAnexoEmitenteDAO()
						.getAnexoEmitenteByCodigo( emitente.getCodigo() );
				
				if( anexoEmitente.hasCertificateRegisteredInTheSystem() ) {
					Long numeroRps = getNNFIni(documento, documentoExtendido);
					// Selecting "nfse" from the document node returns the root element itself,
					// which is then cast to `Element` to set the attribute.
					Node node = XPathAPI.selectSingleNode(documento, TAG_RAIZ);
					if (node != null) {
						((Element) node).setAttribute("id", String.valueOf(numeroRps));
					}
				}
			} catch (SQLException e) {
				LOGGER.error("Erro ao recuperar anexo do emitente!");
			} catch (TransformerException e) {
				LOGGER.error("Erro ao recuperar numero do rps do xml IPM!");
			}
		}

		try {
			// The match must be a direct child of the root. `removeChild` on the document element
			// throws a `DOMException` otherwise, and that exception is not caught here.
			Node node = XPathAPI.selectSingleNode(documento, "*//tributacao");
			if (node != null) {
				documento.getDocumentElement().removeChild(node);
			}

			// Remover tag tributacao do extendido 
			node = XPathAPI.selectSingleNode(documentoExtendido, "*//tributacao");
			if (node != null) {
				documentoExtendido.getDocumentElement().removeChild(node);
			}
			
			// Recuperando o valor da tag cidade do emitente do xml Extendido 
			node = XPathAPI.selectSingleNode(documentoExtendido, "*//prestador/cidade");
			
			// Criando a variavel que ira conter a informacao dos municipios que estao cadastrados para recuperar o campo endereço do XML 
			String isEnderecoInformado = ConfigCache.INSTANCE.getString("MUNICIPIOS_ENDERECO_INFORMADO");
			
			// Convertendo o codigo da cidade do emitente (TOM -> IBGE) para comparar com os municipios configurados
			String municipio = String.valueOf(Util.deParaCodigoCidades(Integer.parseInt(node.getTextContent()), "TOM", "IBGE"));
			
			// O registro que existe aqui é para quando a configuracao contiver 0 (Zero) todos os municipios terao o endereco informado sem excecao
			if(!isEnderecoInformado.contains(municipio) && !"0".equals(isEnderecoInformado)) {
				Node elEnderecoInformado = XPathAPI.selectSingleNode(documento, "*//tomador/endereco_informado");
				
				if(elEnderecoInformado != null) {
					// Removing through the node's own parent works at any depth, unlike the
					// tributacao removal above.
					elEnderecoInformado.getParentNode().removeChild(elEnderecoInformado);
				}

				// Remover tag endereco_informado do extendido 
				elEnderecoInformado = XPathAPI.selectSingleNode(documentoExtendido, "*//tomador/endereco_informado");
				
				if(elEnderecoInformado != null) {
					elEnderecoInformado.getParentNode().removeChild(elEnderecoInformado);
				}
								
			}

		} catch (TransformerException e) {
			// Changes made before a failure stay in place, and `super.init` still runs on the
			// partly adjusted documents.
			LOGGER.error(e, e.getCause());
		}
			
		return super.init(documento, documentoExtendido);
	}
	
	/**
	 * Synchronized on the instance. Empty municipality text is treated like an absent node and
	 * stays null. If an XPath failure happens before the `NFSeTO` is built, null is returned.
	 */
	protected synchronized IDocumento criarDocumento(String chave, Emitente emitente, Document document, Document extendedDocument, DocumentoStatus status) {
		String municipioTomador = null;
		String municipioPrestacao = null;
		NFSeTO nfse = null;
		try {
			Node nodeTomador = XPathAPI.selectSingleNode(extendedDocument, TAG_RAIZ + "/DadosAuxiliares/MunicipioTomador");
			
			if (nodeTomador != null && !"".equals(nodeTomador.getTextContent())) {
				municipioTomador = nodeTomador.getTextContent();
			}
			
			Node nodePrestacao = XPathAPI.selectSingleNode(extendedDocument, TAG_RAIZ + "/DadosAuxiliares/MunicipioPrestacao");

			if (nodePrestacao != null && !"".equals(nodePrestacao.getTextContent())) {
				municipioPrestacao = nodePrestacao.getTextContent();
			}
			
			String emailsTomador = null;
			// A separate try block, so any failure reading the e-mail only leaves `emailsTomador`
			// null and does not stop the document from being built.
			try {
				Node nodeEmailTomador = XPathAPI.selectSingleNode(extendedDocument, TAG_RAIZ + "/tomador/email");
				emailsTomador = nodeEmailTomador == null ? null : nodeEmailTomador.getTextContent().trim();
			} catch (Exception e) {
				LOGGER.error(e.getMessage(), e);
			}
			
			// `getBytes()` without an argument uses the platform default charset, unlike the
			// explicit ISO-8859-1 in `singn`.
			byte[] extendedData = FilaScanner.extractDocument(extendedDocument).getBytes();
			byte[] data = FilaScanner.extractDocument(document).getBytes();
			nfse = new NFSeTO(chave, emitente, data, getXmlRps(), getXmlTelnolia(), getXmlTotvs(), status);
			nfse.setDadosExtendidos(extendedData);
			nfse.setMunicipioTomador(municipioTomador);
			nfse.setMunicipioPrestacao(municipioPrestacao);
			// Requires a non-null emitter with parameters loaded, because the chain is
			// dereferenced without checks.
			nfse.setAmbiente(emitente.getParametro().getTipoAmbiente().getCode());
			nfse.setTipoIntegracao(getTipoIntegracaoNFSe());
			// An address that is blank after trimming is not set on the `NFSeTO`.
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
	 * Serializes the extended document, cleans it with `Util.cleanHTML` and parses it again. It
	 * then starts from the B2B recipient map, keyed by address, and adds every tomador address not
	 * already in it. Failures are logged, and whatever the map holds at that point is returned. If
	 * the map was never obtained, the result is an empty list, never null.
	 */
	public List<DadosEmail> getDadosEmail(Document documentoExtendido) {
		Map<String, DadosEmail> dadosEmailMap = null;
		try {
			String html = Util.cleanHTML(FilaScanner.extractDocument(documentoExtendido));
			documentoExtendido = StringUtil.StringToXmlDocument(html);
			dadosEmailMap = getEmailsB2B(documentoExtendido);
			Node node = XPathAPI.selectSingleNode(documentoExtendido, TAG_RAIZ + "/tomador/email");
			
			if ( node != null ) {
				String emailsTomador = node.getTextContent();

				List<String> emails = getEnderecosEmail(emailsTomador);
				
				// An address already present keeps its existing entry and attachment types. A new
				// one gets an empty attachment list, so duplicates appear once.
				for(String endEmail : emails) {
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
			LOGGER.error(e.getMessage(), e);
		} catch (NumberFormatException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (DOMException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (IOException e) {
			LOGGER.error(e.getMessage(), e);
		}
		
		ArrayList<DadosEmail> ret = new ArrayList<DadosEmail>();
		if (dadosEmailMap != null) {
			// The list order is the iteration order of the map returned by `getEmailsB2B`.
			ret.addAll(Arrays.asList(dadosEmailMap.values().toArray(new DadosEmail[] {})));
		}
		return ret;
	}

	/**
	 * Acts only when the extended document's TomadorEstrangeiro text is exactly "1". It then
	 * overwrites identificador, numero_residencia and cidade with fixed values in both documents.
	 * Each of those nodes must exist in both documents, since none is null-checked. The superclass
	 * handling for an unidentified tomador runs afterwards in every case.
	 */
	public Document[] alteraDocumentosTomadorEstrangeiro(final Document documento, final Document documentoExtendido) {
		try {
			final Node elTomadorEstrangeiro = XPathAPI.selectSingleNode(documentoExtendido, "//TomadorEstrangeiro");
			
			if( elTomadorEstrangeiro != null && "1".equals(elTomadorEstrangeiro.getTextContent()) ) {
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

	/**
	 * Builds a validator factory keyed by the emitter's municipality code and asks its
	 * communication-configuration validator whether this emitter signs with a certificate.
	 */
	private boolean utilizaCertificadoDigital(final Emitente emitente) {
		return AbstractValidatorFactory.getFactory(Collections.singletonMap("codigoMunicipio", emitente.getCodigoMunicipio()))
				.getEmitenteValidadorConfiguracaoComunicao()
				.utilizaCertificadoDigital( emitente );
	}
}
