/*
 * Prepares a municipal NFS-e RPS in two parallel DOM documents, a base XML and an extended XML
 * that carries extra fields, and turns them into a signed payload and a stored record. init drops
 * zero-valued deductions, adds placeholder tomador contact tags, fills a blank prestador name from
 * the Emitente found in the database, reorders the root's children by ORDEM and then adjusts the
 * tomador's municipal registration. singn builds a fixed-width string from RPS fields, hashes it
 * with SHA-1 and prepends the hex digest as an Assinatura element before serializing.
 * criarDocumento and getDadosEmail read the extended document to build the NFSeTO and the e-mail
 * recipient list. LOCAL_MAP_DSF and ORDEM are static, filled once in the static initializer and
 * shared by every instance.
 */
package com.evbenix.nfse.ub.typefactory.documento;

import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.model.to.NFSeTO;
import com.evbenix.nfse.tag.enums.TagM;
import com.evbenix.nfse.tag.enums.TagN;
import com.evbenix.nfse.saoluis.typefactory.documento.types.rps.RPS;
import com.evbenix.nfse.ub.typefactory.documento.types.rps.TcContato;
import com.evbenix.nfse.ub.typefactory.documento.types.rps.TcDadosServico;
import com.evbenix.nfse.ub.typefactory.documento.types.rps.TcDadosTomador;
import com.evbenix.nfse.ub.typefactory.documento.types.rps.TcDataEmissaoRPS;
import com.evbenix.nfse.ub.typefactory.documento.types.rps.TcDeducao;
import com.evbenix.nfse.ub.typefactory.documento.types.rps.TcDeducoes;
import com.evbenix.nfse.ub.typefactory.documento.types.rps.TcEndereco;
import com.evbenix.nfse.ub.typefactory.documento.types.rps.TcIdentificacaoIntermediarioServico;
import com.evbenix.nfse.ub.typefactory.documento.types.rps.TcIdentificacaoPrestador;
import com.evbenix.nfse.ub.typefactory.documento.types.rps.TcItem;
import com.evbenix.nfse.ub.typefactory.documento.types.rps.TcItens;
import com.evbenix.nfse.ub.typefactory.documento.types.rps.TcOperacao;
import com.evbenix.nfse.saoluis.typefactory.documento.types.rps.TcRps;
import com.evbenix.nfse.ub.typefactory.documento.types.rps.TcRpsSubstituido;
import com.evbenix.nfse.ub.typefactory.documento.types.rps.TcSituacaoRPS;
import com.evbenix.nfse.ub.typefactory.documento.types.rps.TcValores;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.DadosEmail;
import com.evbenix.sped.util.StringUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Most transformations are applied to both documents in the same way, so that the base and
 * extended XML stay consistent.
 */
public class NFSeUBTypeFactory extends NFSeTypeFactory {

	private static final Logger LOGGER = Logger.getLogger(NFSeUBTypeFactory.class);

	/**
	 * Parser types keyed by record identifier, read by getTypeFor; the same instances are shared
	 * by all callers.
	 */
	protected final static Map<String, Type> LOCAL_MAP_DSF = new HashMap<String, Type>();
	/**
	 * Element names in the sequence the root's children must follow; orderDocuments uses each
	 * name's index in this list as its sort key.
	 */
	protected static final List<String> ORDEM = new ArrayList<String>();

	private static final String TAG_RAIZ = "RPS";
	/**
	 * Regex used with String.matches, so it accepts exactly the whole value "1" or "S" and nothing
	 * longer.
	 */
	private static final String SIM = "[1S]";
	/**
	 * Placeholder text written into tomador fields that must be present but have no real value.
	 */
	private static final String NADA = "-";
	private static final String CPF_CNPJ_TOMADOR = "CPFCNPJTomador";
	private static final String CIDADE_TOMADOR = "CidadeTomador";
	private static final String CEP_TOMADOR = "CEPTomador";
	
	private static final String DOC_TOMADOR_ESTRANGEIRO = "DocTomadorEstrangeiro";
	private static final String TIPO_LOGRADOURO_TOMADOR = "TipoLogradouroTomador";
	private static final String LOGRADOURO_TOMADOR = "LogradouroTomador";
	private static final String TIPO_BAIRRO_TOMADOR = "TipoBairroTomador";
	private static final String BAIRRO_TOMADOR = "BairroTomador";	
	/**
	 * Fixed values written into CPF/CNPJ, city and CEP when the tomador is foreign; the real
	 * document number is moved to DocTomadorEstrangeiro instead.
	 */
	private static final String CNPJ_ESTRANGEIRO = "99999999000000";
	private static final String MUNICIPIO_ESTRANGEIRO = "0009999";
	private static final String CEP_ESTRANGEIRO = "99999999";
	/**
	 * Used as the city description when no country name is found for the foreign tomador's country
	 * code.
	 */
	private static final String DEFAULT_PAIS_ESTRANGEIRO = "Nao informado";

	
	static {
		// The root tag itself is a key, so the RPS element resolves to TcRps; the other keys are
		// the identifiers of the individual records.
		LOCAL_MAP_DSF.put(TAG_RAIZ, new TcRps());
		LOCAL_MAP_DSF.put("B", new RPS());
		LOCAL_MAP_DSF.put("C", new TcDataEmissaoRPS());
		LOCAL_MAP_DSF.put("D", new TcOperacao());
		LOCAL_MAP_DSF.put("H", new TcSituacaoRPS());
		LOCAL_MAP_DSF.put("I", new TcRpsSubstituido());
		LOCAL_MAP_DSF.put("J", new TcDadosServico());
		LOCAL_MAP_DSF.put("K", new TcValores());
		LOCAL_MAP_DSF.put("KD", new TcDeducoes());
		LOCAL_MAP_DSF.put("K1", new TcDeducao());
		LOCAL_MAP_DSF.put("KI", new TcItens());
		LOCAL_MAP_DSF.put("K2", new TcItem());
		LOCAL_MAP_DSF.put("L", new TcIdentificacaoPrestador());
		LOCAL_MAP_DSF.put("M", new TcDadosTomador());
		LOCAL_MAP_DSF.put("N", new TcEndereco());
		LOCAL_MAP_DSF.put("O", new TcContato());
		LOCAL_MAP_DSF.put("P", new TcIdentificacaoIntermediarioServico());
		LOCAL_MAP_DSF.put("Z", new TcOutrasInformacoes(TAG_RAIZ));

		// The inherited helper adds further entries under the root tag, so the map holds more keys
		// than the ones listed above.
		criarTagsComplementares(LOCAL_MAP_DSF, TAG_RAIZ);
		
		// This sequence sets the final child order in both documents; a name missing from it is
		// never moved by orderDocuments.
		ORDEM.add("InscricaoMunicipalPrestador");
		ORDEM.add("RazaoSocialPrestador");
		ORDEM.add("TipoRPS");
		ORDEM.add("SerieRPS");
		ORDEM.add("NumeroRPS");
		ORDEM.add("DataEmissaoRPS");
		ORDEM.add("SituacaoRPS");
		ORDEM.add("SerieRPSSubstituido");
		ORDEM.add("NumeroRPSSubstituido");
		ORDEM.add("NumeroNFSeSubstituida");
		ORDEM.add("DataEmissaoNFSeSubstituida");
		ORDEM.add("SeriePrestacao");
		ORDEM.add("InscricaoMunicipalTomador");
		ORDEM.add("CPFCNPJTomador");
		ORDEM.add("RazaoSocialTomador");
		ORDEM.add("DocTomadorEstrangeiro");
		ORDEM.add("TipoLogradouroTomador");
		ORDEM.add("LogradouroTomador");
		ORDEM.add("NumeroEnderecoTomador");
		ORDEM.add("ComplementoEnderecoTomador");
		ORDEM.add("TipoBairroTomador");
		ORDEM.add("BairroTomador");
		ORDEM.add("CidadeTomador");
		ORDEM.add("CidadeTomadorDescricao");
		ORDEM.add("CEPTomador");
		ORDEM.add("EmailTomador");
		ORDEM.add("CodigoAtividade");
		ORDEM.add("AliquotaAtividade");
		ORDEM.add("TipoRecolhimento");
		ORDEM.add("MunicipioPrestacao");
		ORDEM.add("MunicipioPrestacaoDescricao");
		ORDEM.add("Operacao");
		ORDEM.add("Tributacao");
		ORDEM.add("ValorPIS");
		ORDEM.add("ValorCOFINS");
		ORDEM.add("ValorINSS");
		ORDEM.add("ValorIR");
		ORDEM.add("ValorCSLL");
		ORDEM.add("AliquotaPIS");
		ORDEM.add("AliquotaCOFINS");
		ORDEM.add("AliquotaINSS");
		ORDEM.add("AliquotaIR");
		ORDEM.add("AliquotaCSLL");
		ORDEM.add("DescricaoRPS");
		ORDEM.add("DDDPrestador");
		ORDEM.add("TelefonePrestador");
		ORDEM.add("DDDTomador");
		ORDEM.add("TelefoneTomador");
		ORDEM.add("MotCancelamento");
		ORDEM.add("CPFCNPJIntermediario");
		ORDEM.add("Deducoes");
		ORDEM.add("Itens");
	}

	/**
	 * Remove as deduções zeradas, cria com valores padrões as tags do tomador que não existirem,
	 * preenche a razão social do prestador em branco e ordena as tags do RPS.
	 */
	@Override
	public Document[] init(Document documento, Document documentoExtendido) {
		
		// The superclass runs first, so every step below works on documents it has already
		// processed.
		super.init(documento, documentoExtendido);

		// A null Emitente skips both the deduction cleanup and the prestador name fill, but the
		// placeholder tags are still added.
		Emitente emitente = this.getEmitente(documento, documentoExtendido);
		// Remove as deduções com valor zerado
		try {			
			if (emitente != null) {
				// Each match is the ValorDeduzir of one Deducao; its grandparent is the Deducoes
				// container.
				NodeList listaDeducoes = XPathAPI.selectNodeList(documento, "//Deducao/ValorDeduzir");
				for (int i = 0; i < listaDeducoes.getLength(); i++) {
					Node nodeValorDeduzir = listaDeducoes.item(i);			
					// Text that is not a number throws NumberFormatException, which is not caught
					// here and leaves init.
					if (Double.valueOf(nodeValorDeduzir.getTextContent()) == 0) {
						// Removes the whole Deducao and then drops Deducoes once it has no child
						// node left; a whitespace text node also counts as a child.
						Node nodeDeducoes = nodeValorDeduzir.getParentNode().getParentNode();				
						nodeDeducoes.removeChild(nodeValorDeduzir.getParentNode());
						if (!nodeDeducoes.hasChildNodes())
							nodeDeducoes.getParentNode().removeChild(nodeDeducoes);
					}					
				}
			}
		} catch (TransformerException e) {
			LOGGER.error("Erro ao processar valor deduções padrão DSF NET", e);
		}

		// A missing EmailTomador is added with the dash placeholder; it is appended at the end of
		// the root, and orderDocuments below moves it into place.
		Node elEmailTomador = documento.getElementsByTagName("EmailTomador").item(0);
		if (elEmailTomador == null) {
			elEmailTomador = documento.createElement("EmailTomador");
			elEmailTomador.setTextContent(NADA);
			documento.getDocumentElement().appendChild(elEmailTomador);
			// The extended document gets an imported copy, because a DOM node cannot be appended
			// to a document other than the one that created it.
			documentoExtendido.getDocumentElement().appendChild(documentoExtendido.importNode(elEmailTomador, true));
		}

		// Same pattern for the area code, filled with "000" when absent.
		Node elDDDTomador = documento.getElementsByTagName("DDDTomador").item(0);
		if(elDDDTomador==null){
			elDDDTomador = documento.createElement("DDDTomador");
			elDDDTomador.setTextContent("000");
			documento.getDocumentElement().appendChild(elDDDTomador);
			documentoExtendido.getDocumentElement().appendChild(documentoExtendido.importNode(elDDDTomador, true));
		}

		// Same pattern for the phone, filled with nine zeros when absent.
		Node elTelefoneTomador = documento.getElementsByTagName("TelefoneTomador").item(0);
		if(elTelefoneTomador==null){
			elTelefoneTomador = documento.createElement("TelefoneTomador");			
			elTelefoneTomador.setTextContent("000000000");
			documento.getDocumentElement().appendChild(elTelefoneTomador);
			documentoExtendido.getDocumentElement().appendChild(documentoExtendido.importNode(elTelefoneTomador, true));
		}
		
		// The name is filled only where the element exists and holds whitespace at most; an
		// existing non-blank name is kept.
		if(emitente != null){			
			Node elRazaoSocialPrestador = documento.getElementsByTagName("RazaoSocialPrestador").item(0);
			if(elRazaoSocialPrestador != null){
				String content = elRazaoSocialPrestador.getTextContent();
				if(content.trim().isEmpty())
					elRazaoSocialPrestador.setTextContent(emitente.getRazaoSocial());
			}
			elRazaoSocialPrestador = documentoExtendido.getElementsByTagName("RazaoSocialPrestador").item(0);
			if(elRazaoSocialPrestador != null){
				String content = elRazaoSocialPrestador.getTextContent();
				if(content.trim().isEmpty())
					elRazaoSocialPrestador.setTextContent(emitente.getRazaoSocial());
			}
		}

		// Ordering runs before the registration step, which edits elements in place and does not
		// depend on their position.
		Document[] docs = orderDocuments(documento, documentoExtendido);
		// Formata ou remove a inscrição municipal do tomador conforme o município do prestador
		docs = this.alterarDocumentosIncricaoMunicipalTomador(docs[0], docs[1]);
		
		return docs;
	}

	@Override
	public Emitente getEmitente(Document document, Document documentExtendido) {

		Emitente emitente = null;
		try {
			// The municipal registration comes from the base document and the CNPJ from the
			// extended one.
			String inscricao = TypeUtils.getElementValue(document.getDocumentElement(), "InscricaoMunicipalPrestador");
			String identificacaoPrestador = TypeUtils.getElementValue(documentExtendido.getDocumentElement(), "CPFCNPJRemetente");

			// Leading zeros are stripped through a numeric round trip, for example "00123" becomes
			// "123", so the lookup matches the stored registration.
			if(!StringUtils.isEmpty(inscricao) && inscricao.startsWith("0")){				
				inscricao = String.valueOf(Long.valueOf(inscricao));	
			}

			Long cnpjPrestador = null;
			if(!StringUtils.isEmpty(identificacaoPrestador)){
				// A non-digit CNPJ or registration throws NumberFormatException here or above; it
				// is caught below and the method returns null.
				cnpjPrestador = Long.valueOf(identificacaoPrestador); 
			}

			EmitenteDAO emitenteDAO = AbstractDAOFactory.getFactory().getEmitenteDAO();
			// Either key may reach the DAO as null when its element is empty.
			emitente = emitenteDAO.getEmitente(inscricao, cnpjPrestador);

		} catch (NumberFormatException e) {
			LOGGER.error("CNPJ ou Inscrição Municipal do Emitente com formato incorreto");
		} catch (SQLException e) {
			LOGGER.error("Erro ao retornar emitente: " + e.getMessage(), e);
		}
		return emitente;
	}

	@Override
	protected String getDataEmissao(org.w3c.dom.Document doc, org.w3c.dom.Document docExtendido) {
		try {
			// The relative path is resolved from the root element, so only a direct child
			// DataEmissaoRPS is found; a missing one gives null.
			Node node = XPathAPI.selectSingleNode(doc.getDocumentElement(), "DataEmissaoRPS");
			if (node == null) {
				return null;
			}
			return node.getTextContent();
		} catch (TransformerException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public Type getTypeFor(String type) {
		// Unknown keys return null, as HashMap.get does.
		return LOCAL_MAP_DSF.get(type);
	}

	@Override
	public void singn(org.w3c.dom.Document doc, IEmitenteProvider provider, OutputStream baos) throws ParseException {
		// The root is taken as the document's first child, so the Assinatura lands inside the RPS
		// element.
		Node rps = doc.getFirstChild();
		try {
			NodeList itens = XPathAPI.selectNodeList(rps, "Itens/Item");
			NodeList deducoes = XPathAPI.selectNodeList(rps, "Deducoes/Deducao");
			String inscricaoMunicipal = TypeUtils.getElementValue(doc.getDocumentElement(), "InscricaoMunicipalPrestador");
			String serie = TypeUtils.getElementValue(doc.getDocumentElement(), "SerieRPS");
			String numero = TypeUtils.getElementValue(doc.getDocumentElement(), "NumeroRPS");
			String dataEmissao = TypeUtils.getElementValue(doc.getDocumentElement(), "DataEmissaoRPS");
			String tributacao = TypeUtils.getElementValue(doc.getDocumentElement(), "Tributacao");
			String sitRPS = TypeUtils.getElementValue(doc.getDocumentElement(), "SituacaoRPS");
			String tipoRecolhimento = TypeUtils.getElementValue(doc.getDocumentElement(), "TipoRecolhimento");

			// Sums ValorTotal over all items and ValorDeduzir over all deductions; the signed
			// value is their difference.
			double valorTotalRPS = Util.getTotal(itens, "ValorTotal");
			double valorTotalDeducoes = Util.getTotal(deducoes, "ValorDeduzir");
			
			String codigoAtividade = TypeUtils.getElementValue(doc.getDocumentElement(), "CodigoAtividade");
			String cpfCnpj = TypeUtils.getElementValue(doc.getDocumentElement(), "CPFCNPJTomador");
			/*
			 * ASSINATURA -> TAM = 40
			 * 
			 * 1-11 (TAM = 11) INSCRIÇÃO MUNICIPAL
			 * 12-16 (TAM = 5 SERIE)
			 * 17-28 (TAM = 12 NUM RPS)
			 * 29-36 (TAM = 8 DATA EMISSÃO)
			 * 37-38 (TAM = 2 TRIBUTAÇÃO)
			 * 39-39 (TAM = 1 SITUAÇÃO DA NOTA)
			 * 40-40 (TAM = 1 RETENÇÃO)
			 * 41-55 (TAM = 15 VALOR TOTAL DOS ITENS MENOS O VALOR DAS DEDUÇÕES)
			 * 56-70 (TAM = 15 VALOR TOTAL DAS DEDUÇÕES)
			 * 71-80 (TAM = 10 CODIGO ATIVIDADE DO CONTRIBUINTE)
			 * 81-94 (TAM = 14 CPF/CNPJ TOMADOR)
			 */
			StringBuffer buf = new StringBuffer();		
			// Left-pads the registration with zeros to 11 characters, for example "12345" becomes
			// "00000012345"; a value of 11 or more characters is appended unchanged.
			buf.append("00000000000".substring(0, (11) - (inscricaoMunicipal.length() > 11 ? 11 :inscricaoMunicipal.length()))+inscricaoMunicipal);
			// Right-pads the series with spaces to 5 characters, for example "A" becomes "A"
			// followed by four spaces.
			buf.append(serie + "     ".substring((serie.length() > 5 ? 5 : serie.length())));
			// Left-pads the RPS number with zeros to 12 characters.
			buf.append("000000000000".substring(0, 12-numero.length())+ numero);			
			
			// Only year, month and day survive the reformat to yyyyMMdd, so the time part affects
			// parsing but not the output.
			DateFormat dateParser = new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss");
			DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
			buf.append(dateFormat.format(dateParser.parse(dataEmissao)));
			// Right-pads the tax code with spaces to two characters, for example "T" becomes "T ".
			buf.append(tributacao+"  ".substring(2-(tributacao.length() > 2 ? 2 : tributacao.length())));
			buf.append(sitRPS);			
			// Collection type "A" becomes "N" and any other value becomes "S" in the one-character
			// retention field.
			buf.append(tipoRecolhimento.trim().equals("A")?"N":"S" );
					
			// The pattern gives 13 integer and 2 fraction digits, and the locale's decimal
			// separator is removed, for example 1234.5 becomes "000000000123450", 15 characters.
			DecimalFormat nf = new DecimalFormat("0000000000000.00");
			char decimalSeparator = nf.getDecimalFormatSymbols().getDecimalSeparator();
			buf.append(nf.format(valorTotalRPS - valorTotalDeducoes).replace(Character.toString(decimalSeparator), ""));
			buf.append(nf.format(valorTotalDeducoes).replace(Character.toString(decimalSeparator), ""));

			// Activity code is left-padded with zeros to 10 characters and the tomador CPF/CNPJ to
			// 14, closing the layout described above.
			buf.append("0000000000".substring(0, (10 - (codigoAtividade.length() > 10 ? 10 : codigoAtividade.length())))+codigoAtividade);
			buf.append("00000000000000".substring(0, (14 - (cpfCnpj.length() > 14 ? 14 : cpfCnpj.length())))+ cpfCnpj);

			String concat = buf.toString();
			LOGGER.info("Assinatura do rps antes de criptografar:" + concat);
			//Cria o SHA da string concatenada
			MessageDigest md = MessageDigest.getInstance("SHA");
			md.update(concat.getBytes());
			// Signum 1 keeps the value positive, but toString(16) drops leading zero digits, so
			// the loop pads the hash back to 40.
			BigInteger hash = new BigInteger(1, md.digest());
			String assinatura = hash.toString(16);

			while (assinatura.length() != 40) {
				assinatura = "0" + assinatura;
			}

			Node ndAssinatura = doc.createElement("Assinatura");
			ndAssinatura.setTextContent(assinatura);
			// The signature becomes the first child of the root before the document is serialized
			// into the stream.
			rps.insertBefore(ndAssinatura, rps.getFirstChild());

			baos.write(FilaScanner.extractDocument(doc).getBytes());
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
			throw new RuntimeException(e);
		} catch (java.text.ParseException e) {
			LOGGER.error(e.getMessage(), e);
			throw new RuntimeException(e);
		} catch (NoSuchAlgorithmException e) {
			LOGGER.error(e.getMessage(), e);
			throw new RuntimeException(e);
		} catch (IOException e) {
			LOGGER.error(e.getMessage(), e);
			throw new RuntimeException(e);
		}
	}

	@Override
	protected IDocumento criarDocumento(String chave, Emitente emitente, org.w3c.dom.Document document, org.w3c.dom.Document extendedDocument, DocumentoStatus status) {

		String municipio = null;
		try {
			// An empty MunicipioPrestacao leaves municipio null, the same as a missing element.
			Node node = XPathAPI.selectSingleNode(extendedDocument, TAG_RAIZ + "/MunicipioPrestacao");
			if (node != null && !"".equals(node.getTextContent())) {
				municipio = node.getTextContent();
			}
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}

		String emailsTomador = ""; 
		try{
			Node nodeEmailTomador = XPathAPI.selectSingleNode(extendedDocument, TAG_RAIZ + "/EmailTomador");			
			emailsTomador = (nodeEmailTomador == null) ? "" : nodeEmailTomador.getTextContent();
		}
		catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}

		// The stored payload is the serialized base document; the extended document is stored
		// separately as extended data.
		byte[] data = FilaScanner.extractDocument(document).getBytes();
		NFSeTO nfse = new NFSeTO(chave, emitente, data, getXmlRps(), getXmlTelnolia(), getXmlTotvs(), status);
		// Requires a non-null emitente with parameters, since its environment code is read
		// directly.
		nfse.setAmbiente(emitente.getParametro().getTipoAmbiente().getCode());

		byte[] extendedData = FilaScanner.extractDocument(extendedDocument).getBytes();
		nfse.setDadosExtendidos(extendedData);
		
		nfse.setTipoIntegracao(getTipoIntegracaoNFSe());
		nfse.setMunicipioTomador(municipio);

		// A document that went through init without an EmailTomador carries the dash placeholder
		// here, and that value is stored as the e-mail list.
		if(emailsTomador != null && !emailsTomador.isEmpty())
			nfse.setEmails(emailsTomador);

		adicionarDocumentosAuxiliares(extendedDocument, nfse);

		return nfse;
	}

	@Override
	public String export(byte[] data) {
		throw new UnsupportedOperationException("Recurso não implementado.");
	}

	@Override
	protected String getInfNodeName() {
		return StringUtils.EMPTY;
	}

	/**
	 * Busca os e-mails na tag EmailTomador da tag <Nota> ou, na falta dela, da tag <RPS>.
	 * Para a <Nota>, também são incluídos os e-mails gravados na NFS-e.
	 */
	@Override
	public List<DadosEmail> getDadosEmail(Document documentoExtendido) {
		Node node;
		// Serializing and reparsing gives a new document, so the lookups below run on a separate
		// tree.
		documentoExtendido = StringUtil.StringToXmlDocument(FilaScanner.extractDocument(documentoExtendido));
		// Entries are keyed by address, so an address already present from the B2B lookup is not
		// added a second time and keeps its B2B data.
		Map<String, DadosEmail> dadosEmailMap = getEmailsB2B(documentoExtendido);

		try {
			// A Nota root holds an issued note, whose stored NFS-e can add more recipients;
			// otherwise the RPS root's EmailTomador is the only source.
			Node nohNFSe = XPathAPI.selectSingleNode(documentoExtendido, "Nota");
			if (nohNFSe != null) {
				node = XPathAPI.selectSingleNode(documentoExtendido, "Nota/EmailTomador");
				if (node != null) {
					String emailsTomador = node.getTextContent();
					List<String> emails = this.getEnderecosEmail(emailsTomador);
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
			
				Node elNroNFe = XPathAPI.selectSingleNode(documentoExtendido, "Nota/NumeroNota");
				Node elInscricaoMunicipalPrestador = XPathAPI.selectSingleNode(documentoExtendido, "Nota/InscricaoMunicipalPrestador");
				DAOFactory<NFSe> factory = AbstractDAOFactory.getFactory();
				// The note number and the prestador registration locate the stored NFS-e; a
				// non-numeric number is caught below as NumberFormatException.
				Long nroNFSe = Long.valueOf(elNroNFe.getTextContent());
				Emitente emitente = factory.getEmitenteDAO().getEmitenteByInscricao(elInscricaoMunicipalPrestador.getTextContent());
				NFSe nfse = ((NFSeDAO)factory.getDocumentoDAO()).getDocumento(nroNFSe, emitente);
				String emailsTomador = nfse != null ? nfse.getEmails() : null;
				if (emailsTomador != null && !emailsTomador.isEmpty()) {
					List<String> emails = this.getEnderecosEmail(emailsTomador);
					for (String endEmail : emails) {
						DadosEmail dadosEmail = dadosEmailMap.get(endEmail);
						if (dadosEmail == null) {
							dadosEmail = new DadosEmail();
							dadosEmail.setEmail(endEmail);
							dadosEmail.setTipoAnexo(new ArrayList<>(0));
							dadosEmailMap.put(endEmail, dadosEmail );
						}
					}
				}
			} else {
				node = XPathAPI.selectSingleNode(documentoExtendido, TAG_RAIZ + "/EmailTomador");
				if (node != null){
					String emailsTomador = node.getTextContent();
					List<String> emails = this.getEnderecosEmail(emailsTomador);
					for (String endEmail : emails) {
						DadosEmail dadosEmail = dadosEmailMap.get(endEmail);
						if (dadosEmail == null) {
							dadosEmail = new DadosEmail();
							dadosEmail.setEmail(endEmail);
							dadosEmail.setTipoAnexo(new ArrayList<>(0));
							dadosEmailMap.put(endEmail, dadosEmail );
						}
					}
				}				
			}
		} catch (TransformerException e) {
			// Every caught error is logged, and the entries collected before it are still
			// returned.
			LOGGER.error(e,e.getCause());			
		} catch (NumberFormatException e) {			
			LOGGER.error(e,e.getCause());
		} catch (DOMException e) {
			LOGGER.error(e,e.getCause());
		} catch (SQLException ex) {
			LOGGER.error(ex, ex.getCause());
		}		
		ArrayList<DadosEmail> ret = new ArrayList<DadosEmail>();
		ret.addAll(Arrays.asList(dadosEmailMap.values().toArray(new DadosEmail[]{})));		
		return ret;
	}
	

	@Override
	public Long getNNFFin(Document doc, Document docExtendido) {
		// One RPS carries a single number, so the final number equals the initial one.
		return this.getNNFIni(doc, docExtendido);
	}

	@Override
	public Long getNNFIni(Document doc, Document docExtendido) {
		try {
			Node node = XPathAPI.selectSingleNode(doc, TAG_RAIZ + "/NumeroRPS");
			if (node == null) {
				return null;
			}
			// A non-numeric NumeroRPS throws NumberFormatException, which is not caught here.
			return Long.parseLong(node.getTextContent());
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
			return null;
		}
	}

	@Override
	public String getSerie(Document doc, Document docExtendido) {
		try {
			Node node = XPathAPI.selectSingleNode(doc, TAG_RAIZ + "/SerieRPS");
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
	 * Adiciona o caractere de quebra de linha nas tags de descrição do RPS e de discriminação dos itens.
	 */	
	@Override
	public void adicionarQuebraLinha(Emitente emitente, Document documento, Document documentoExtendido) {
		// The same municipality-dependent conversion is applied to the RPS description and to each
		// item's description, in both documents.
		NodeList lista = documento.getElementsByTagName("DescricaoRPS");
		
		if (lista != null && lista.getLength() > 0) {
			for (int i = 0; i < lista.getLength(); i++) {
				Node node = lista.item(i);
				node.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), node.getTextContent()));
			}
		}
		
		lista = documentoExtendido.getElementsByTagName("DescricaoRPS");
		if (lista != null && lista.getLength() > 0) {
			for (int i = 0; i < lista.getLength(); i++) {
				Node node = lista.item(i);
				node.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), node.getTextContent()));
			}
		}
		
		//Dicriminacao dos Itens
		lista = documento.getElementsByTagName("DiscriminacaoServico");
		if (lista != null && lista.getLength() > 0) {
			for (int i = 0; i < lista.getLength(); i++) {
				Node node = lista.item(i);
				node.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), node.getTextContent()));
			}
		}
		lista = documentoExtendido.getElementsByTagName("DiscriminacaoServico");
		if (lista != null && lista.getLength() > 0) {
			for (int i = 0; i < lista.getLength(); i++) {
				Node node = lista.item(i);
				node.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), node.getTextContent()));
			}
		}
	}

	/**
	 * Modifica os documentos alterando os dados do tomador de acordo com o pais do tomador,
	 * quando o tomador for estrangeiro, e em seguida trata o tomador não identificado.
	 */
	public Document[] alteraDocumentosTomadorEstrangeiro(Document documento, Document documentoExtendido) {
		// The flag and the country code are read from the extended document only, but the changes
		// go to both documents.
		String tomadorEstrangeiro = TypeUtils.getElementValue(documentoExtendido.getDocumentElement(), TagM.TOMADOR_ESTRANGEIRO.getDescricao());

		if(tomadorEstrangeiro.matches(SIM)) {
			String codigoPais = TypeUtils.getElementValue(documentoExtendido.getDocumentElement(), TagN.CODIGO_PAIS.getDescricao());
			String nomePais = Util.retornarNomePaisBacen(codigoPais);

			// A missing country name is only logged; processing goes on and the placeholder
			// country text is used.
			if(StringUtils.isBlank(nomePais)) {
				LOGGER.error("Nome do país não encontrado para o código: '" + codigoPais + "'");
			}

			alterarDocumentoTomadorEstrangeiro(documento, nomePais);
			alterarDocumentoTomadorEstrangeiro(documentoExtendido, nomePais);
		} 
		// The non-identified check always runs afterwards, whether or not the tomador was foreign.
		return this.alterarDocumentosTomadorNaoIdentificado(documento, documentoExtendido);
	}

	private void alterarDocumentoTomadorEstrangeiro(Document documento, String nomePais) {
		Element rps = documento.getDocumentElement();
		// The original CPF/CNPJ is read before it is overwritten, so it can be moved into
		// DocTomadorEstrangeiro below.
		String cpfCnpjTomador = TypeUtils.getElementValue(documento.getDocumentElement(), CPF_CNPJ_TOMADOR);
		
		TypeUtils.setElementValue(rps, CPF_CNPJ_TOMADOR, CNPJ_ESTRANGEIRO);
		TypeUtils.setElementValue(rps, CIDADE_TOMADOR, MUNICIPIO_ESTRANGEIRO);
		TypeUtils.setElementValue(rps, CEP_TOMADOR, CEP_ESTRANGEIRO);
		
		// The country name goes into the city description, because the city code now holds the
		// fixed foreign value.
		Node cidadeTomadorDescricao = TypeUtils.carregarOuCriar(documento, rps, "CidadeTomadorDescricao");
		if(StringUtils.isEmpty(nomePais)){
			cidadeTomadorDescricao.setTextContent(DEFAULT_PAIS_ESTRANGEIRO);
		}else{
			cidadeTomadorDescricao.setTextContent(nomePais);
		}

		Node docTomadorEstrangeiro = TypeUtils.carregarOuCriar(documento, rps, DOC_TOMADOR_ESTRANGEIRO);
		docTomadorEstrangeiro.setTextContent(cpfCnpjTomador);

		// Address type, street, district type and district are all set to the dash placeholder.
		Node tipoLogradouro = TypeUtils.carregarOuCriar(documento, rps, TIPO_LOGRADOURO_TOMADOR);
		tipoLogradouro.setTextContent(NADA);
		
		Node logradouro = TypeUtils.carregarOuCriar(documento, rps, LOGRADOURO_TOMADOR);
		logradouro.setTextContent(NADA);

		Node tipoBairro = TypeUtils.carregarOuCriar(documento, rps, TIPO_BAIRRO_TOMADOR);
		tipoBairro.setTextContent(NADA);
		
		Node bairro = TypeUtils.carregarOuCriar(documento, rps, BAIRRO_TOMADOR);
		bairro.setTextContent(NADA);
	}
	
	protected Document[] alterarDocumentosTomadorNaoIdentificado(Document documento, Document documentoEstendido) {
		String tomadorNaoIdentificado = TypeUtils.getElementValue(documentoEstendido.getDocumentElement(), TagM.TOMADOR_NAO_IDENTIFICADO.getDescricao());
		// The Emitente is looked up again from the documents, because the tomador's city is set to
		// the prestador's own city.
		if(tomadorNaoIdentificado.matches(SIM)) {
			Emitente emitente = getEmitente(documento, documentoEstendido);
			alterarDocumentoTomadorNaoIdentificado(documento, emitente);
			alterarDocumentoTomadorNaoIdentificado(documentoEstendido, emitente);	
		}
		return new Document[] {documento, documentoEstendido};
	}
	
	
	private void alterarDocumentoTomadorNaoIdentificado(Document documento, Emitente emitente) {
		
		// Each placeholder is written only where the element already exists; a missing one is not
		// created.
		Node nodeCPFCNPJTomador = TypeUtils.getElement(documento.getDocumentElement(), CPF_CNPJ_TOMADOR);
		if(nodeCPFCNPJTomador != null) nodeCPFCNPJTomador.setTextContent("77777777777");
		
		Node nodeRazaoSocialTomador = TypeUtils.getElement(documento.getDocumentElement(), "RazaoSocialTomador");
		if(nodeRazaoSocialTomador != null) nodeRazaoSocialTomador.setTextContent("Consumidor");
		
		Node nodeTipoLogradouroTomador = TypeUtils.getElement(documento.getDocumentElement(), TIPO_LOGRADOURO_TOMADOR);
		if(nodeTipoLogradouroTomador != null) nodeTipoLogradouroTomador.setTextContent(NADA);
		
		Node nodeLogradouroTomador = TypeUtils.getElement(documento.getDocumentElement(), LOGRADOURO_TOMADOR);
		if(nodeLogradouroTomador != null) nodeLogradouroTomador.setTextContent(NADA);
		
		Node nodeNumeroEnderecoTomador = TypeUtils.getElement(documento.getDocumentElement(), "NumeroEnderecoTomador");
		if(nodeNumeroEnderecoTomador != null) nodeNumeroEnderecoTomador.setTextContent("0");
		
		Node nodeComplementoEnderecoTomador = TypeUtils.getElement(documento.getDocumentElement(), "ComplementoEnderecoTomador");
		if(nodeComplementoEnderecoTomador != null) nodeComplementoEnderecoTomador.setTextContent(NADA);
		
		Node nodeTipoBairroTomador = TypeUtils.getElement(documento.getDocumentElement(), TIPO_BAIRRO_TOMADOR);
		if(nodeTipoBairroTomador != null) nodeTipoBairroTomador.setTextContent(NADA);
		
		Node nodeBairroTomador = TypeUtils.getElement(documento.getDocumentElement(), BAIRRO_TOMADOR);
		if(nodeBairroTomador != null) nodeBairroTomador.setTextContent(NADA);
		
		Node nodeCEPTomador = TypeUtils.getElement(documento.getDocumentElement(), CEP_TOMADOR);
		if(nodeCEPTomador != null) nodeCEPTomador.setTextContent("00000000");
		
		Node nodeEmailTomador = TypeUtils.getElement(documento.getDocumentElement(), "EmailTomador");
		if(nodeEmailTomador != null) nodeEmailTomador.setTextContent(NADA);
		
		// With no Emitente, the city fields keep their current values.
		if(emitente != null) {
			Node nodeCidadeTomador = TypeUtils.getElement(documento.getDocumentElement(), CIDADE_TOMADOR);
			// The prestador's municipality code is converted from IBGE to SIAFI, the coding used
			// by CidadeTomador, as the reverse conversion in the registration step shows.
			if(nodeCidadeTomador != null) nodeCidadeTomador.setTextContent(String.valueOf(Util.deParaCodigoCidades(emitente.getCodigoMunicipio(), "IBGE", "SIAFI")));
			
			Node nodeCidadeTomadorDescricao = TypeUtils.getElement(documento.getDocumentElement(), "CidadeTomadorDescricao");
			if(nodeCidadeTomadorDescricao != null) nodeCidadeTomadorDescricao.setTextContent(emitente.getMunicipio());
		}
	}
	
	@Override
	public Document[] orderDocuments(Document documento, Document documentoExtendido) {
		for (Document doc : new Document[] { documento, documentoExtendido }) {
			// The first child is taken as the RPS root; the loop runs the same ordering on both
			// documents.
			Node rps = doc.getFirstChild();

			List<Node> nodes = new ArrayList<Node>();
			for (String string : ORDEM) {
				try {
					// Only the first direct child with each name is detached; a second element
					// with the same name stays where it was.
					Node node = XPathAPI.selectSingleNode(rps, string);
					if (node != null) {
						rps.removeChild(node);
						nodes.add(node);
					}
				} catch (TransformerException e) {
					LOGGER.error(e.getMessage(), e);
				}
			}

			// Sorts by each node's index in ORDEM, ascending; the nodes were collected in ORDEM
			// order, and ties compare as equal.
			Collections.sort(nodes,
					new Comparator<Node>() {
						@Override
						public int compare(Node op1, Node op2) {
							if (op1 != null && op2 != null) {
								int it1 = ORDEM.indexOf(op1.getNodeName());
								int it2 = ORDEM.indexOf(op2.getNodeName());
								if (it1 > it2) {
									return 1;
								} else if (it2 > it1) {
									return -1;
								} else {
									return 0;
								}
							} else {
								return 0;
							}
						}
					});

			// Sorted nodes are appended after any children not named in ORDEM, for example [X,
			// CEPTomador, NumeroRPS] becomes [X, NumeroRPS, CEPTomador].
			for (Node node : nodes) {
				rps.appendChild(node);
			}

		}

		return new Document[] { documento, documentoExtendido };
	}

	/**
	 * Formata a inscricao municipal do tomador quando ele for do mesmo município do prestador,
	 * caso contrário deixa a inscricao municipal do tomador em branco.
	 * 
	 * @param documento
	 * 			XML do RPS.
	 * @param documentoEstendido
	 * 			XML Extendido do RPS.
	 * @return Array com os XML RPS e RPS Extendido.
	 */
	private Document[] alterarDocumentosIncricaoMunicipalTomador(Document documento, Document documentoEstendido) {
		Document[] docs = new Document[] {documento, documentoEstendido};
		for( Document doc : docs  ){
			Element elInscMunTomador = TypeUtils.getElement(doc.getDocumentElement(), "InscricaoMunicipalTomador");
			Element elCidadeTomador = TypeUtils.getElement(doc.getDocumentElement(), CIDADE_TOMADOR);
			if(elInscMunTomador != null && elCidadeTomador != null){
				String inscricaoTomador = elInscMunTomador.getTextContent();
				// CidadeTomador holds a SIAFI code; it is converted to IBGE to compare with the
				// prestador's municipality code, and non-numeric text throws
				// NumberFormatException.
				Integer cidadeTomador = Integer.parseInt(elCidadeTomador.getTextContent());						
				cidadeTomador = Util.deParaCodigoCidades( cidadeTomador, "SIAFI", "IBGE" );
				// The Emitente is looked up from the original pair on every pass, so the
				// comparison uses the same prestador for both documents.
				Integer cidadePrestador = this.getEmitente(documento, documentoEstendido).getCodigoMunicipio();

				// Same municipality: the registration is reformatted by that city's rule; any
				// other city: it is set to an empty string, and the element is kept.
				if( cidadePrestador.intValue() == cidadeTomador.intValue() ) {
					inscricaoTomador = Util.retornarInscricaoMunicipalFormatada( cidadeTomador, inscricaoTomador );
					elInscMunTomador.setTextContent( inscricaoTomador );
					if(LOGGER.isDebugEnabled()) {
						LOGGER.debug("A inscrição municipal do tomador do padrão Dsfnet foi formata. Será enviada a inscrição: " + inscricaoTomador);
					}
				} else {
					elInscMunTomador.setTextContent("");
					if(LOGGER.isDebugEnabled()) {
						LOGGER.debug("A inscrição municipal do tomador do padrão Dsfnet será removida do XML, pois o tomador é de um município diferente do prestador.");
					}
				}
				
			}
		}
		return docs;
	}
}
