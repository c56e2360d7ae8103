/*
 * Builds and distributes WebISS-style NFSe RPS documents for offline submission. Input record
 * codes are mapped through a static table to type parsers, and init copies the RPS number into the
 * Id attributes before the base class processes the documents. persistir first stores the document
 * through the superclass and then exports it. The document's send data is wrapped in a freshly
 * numbered LoteRps batch, which is signed when the issuer has a registered certificate and saved
 * as a Lote. The batch is then delivered either to the remote offline spool or to a file in the
 * export directory, and finally returned to the ERP.
 */
package com.evbenix.nfse.offline.typefactory.webiss;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcContato;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosAuxiliares;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosConstrucaoCivil;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.input.text.nfse.rps.TcEndereco;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoIntermediarioServico;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoPrestador;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoRPS;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoTomador;
import com.evbenix.nfse.input.text.nfse.rps.TcInfRps;
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.input.text.nfse.rps.TcRPS;
import com.evbenix.nfse.input.text.nfse.rps.TcRegimeEspecialTributacao;
import com.evbenix.nfse.input.text.nfse.rps.TcValores;
import com.evbenix.nfse.offline.typefactory.NFSeOffLineTypeFactory;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.LoteDAO;
import com.evbenix.sped.exception.DocumentoAutorizadoException;
import com.evbenix.sped.exception.DocumentoEmProcessamentoException;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.types.intf.SingleType;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.input.typefactory.DadosDistribuicao;
import com.evbenix.sped.input.typefactory.TipoDadoDistribuicao;
import com.evbenix.sped.model.AnexoEmitente;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.TipoIntegracao;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.RemoteOfflineSpool;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import com.evbenix.sped.signature.exception.SignatureException;
import com.evbenix.sped.util.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/***
 * Fabrica de Documentos para envio offline - Padrão WEBISS
 * 
 */
public final class NFSeWebIssOffLineTypeFactory extends NFSeTypeFactory {

	private static Logger LOGGER = Logger.getLogger(NFSeWebIssOffLineTypeFactory.class);

	/**
	 * Table from record code to type parser, filled in the static block below, read by getTypeFor
	 * and shared by every instance.
	 */
	private static final Map<String, Type> WEBISS_OFFLINE_MAP;

	// Tag raiz do Documento
	private static final String TAG_RAIZ = "InfRps";

	static {
		WEBISS_OFFLINE_MAP = new HashMap<String, Type>();
		WEBISS_OFFLINE_MAP.put("RPS", new TcRPS());
		WEBISS_OFFLINE_MAP.put("A", new TcInfRps("http://www.abrasf.org.br/nfse"));
		WEBISS_OFFLINE_MAP.put("B", new TcIdentificacaoRPS("B", "IdentificacaoRps"));
		// Single-value fields that sit directly under the InfRps root tag.
		WEBISS_OFFLINE_MAP.put("C", new SingleType(TAG_RAIZ, "DataEmissao"));// Sing
		WEBISS_OFFLINE_MAP.put("D", new SingleType(TAG_RAIZ, "NaturezaOperacao")); // Sing
		WEBISS_OFFLINE_MAP.put("E", new TcRegimeEspecialTributacao(TAG_RAIZ, "RegimeEspecialTributacao"));
		WEBISS_OFFLINE_MAP.put("F", new SingleType(TAG_RAIZ, "OptanteSimplesNacional")); // Sing
		WEBISS_OFFLINE_MAP.put("G", new SingleType(TAG_RAIZ, "IncentivadorCultural"));// Sing
		WEBISS_OFFLINE_MAP.put("H", new SingleType(TAG_RAIZ, "Status")); // Sing
		// Same identification type as code B, but for the replaced RPS.
		WEBISS_OFFLINE_MAP.put("I", new TcIdentificacaoRPS("I", "RpsSubstituido"));
		WEBISS_OFFLINE_MAP.put("J", new TcDadosServico());
		WEBISS_OFFLINE_MAP.put("K", new TcValores());
		WEBISS_OFFLINE_MAP.put("L", new TcIdentificacaoPrestador());
		WEBISS_OFFLINE_MAP.put("M", new TcIdentificacaoTomador());
		WEBISS_OFFLINE_MAP.put("N", new TcEndereco());
		WEBISS_OFFLINE_MAP.put("O", new TcContato());
		WEBISS_OFFLINE_MAP.put("P", new TcIdentificacaoIntermediarioServico());
		WEBISS_OFFLINE_MAP.put("Q", new TcDadosConstrucaoCivil());
		WEBISS_OFFLINE_MAP.put("X1", new TcDadosAuxiliares());
		WEBISS_OFFLINE_MAP.put("Z", new TcOutrasInformacoes());
		// Receives the same map and root tag after all the explicit entries above are in place.
		criarTagsComplementares(WEBISS_OFFLINE_MAP, TAG_RAIZ);
	}

	@Override
	public Type getTypeFor(String type) {
		// An unknown code yields null, because HashMap.get returns null for a missing key.
		return WEBISS_OFFLINE_MAP.get(type);
	}

	@Override
	protected IDocumento getDocumentoCriado(String chave, Emitente emitente, Document doc, Document extendedDocument, Boolean erroXSD) {
		// erroXSD is unboxed, so it must not be null. An XSD error marks the document
		// ERRO_GERACAO, and otherwise it starts as RECEBIDA_OFF_LINE.
		return criarDocumento(chave, emitente, doc, extendedDocument,
				erroXSD ? DocumentoStatus.ERRO_GERACAO : DocumentoStatus.RECEBIDA_OFF_LINE);
	}

	@Override
	protected TipoIntegracao getTipoIntegracaoNFSe() {
		return TipoIntegracao.OFF_LINE;
	}

	@Override
	public void persistir(IDocumento documento)
			throws SQLException, DocumentoAutorizadoException, DocumentoEmProcessamentoException {
		// The export runs only after the superclass has persisted the document; if super.persistir
		// throws, nothing is exported.
		super.persistir(documento);
		// Gerar arquivo de exportacao
		geraArquivoExportacaoOffLine(documento);
	}

	/*
	 * Assina o documento apenas se o emitente tiver certificado cadastrado;
	 * caso contrario grava o XML sem assinatura.
	 */
	@Override
	public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) throws ParseException {
		int codigoEmitente = provider.getEmitente().getCodigo();
		try {
			// The certificate check queries the DAO on every call. An SQLException here is only
			// logged and leaves baos untouched.
			AnexoEmitente anexoEmitente = AbstractDAOFactory.getFactory().getAnexoEmitenteDAO()
					.getAnexoEmitenteByCodigo(codigoEmitente);
			if (anexoEmitente.hasCertificateRegisteredInTheSystem()) {
				super.singn(doc, provider, baos);
			} else {
				try {
					// Without a certificate the serialized XML is written unsigned. The stream is
					// closed here, so the caller gets it back already closed.
					baos.write(FilaScanner.extractDocument(doc).getBytes());
					baos.flush();
					baos.close();
				} catch (IOException e) {
					LOGGER.error("Erro ao não assinar o documento padrão Webiss offline!", e);
				}
			}
		} catch (SQLException e) {
			LOGGER.error("Erro ao recuperar anexo do emitente Padrão Webiss offline.", e);
		}
	}

	/**
	 * Cria arquivos de distribuicao no ambiente offLine se o caminho de
	 * distribuicao for informado
	 * 
	 * @param documento
	 */
	private void geraArquivoExportacaoOffLine(IDocumento documento) {
		// Both settings come from the issuer's parameters. When remote export is enabled, the
		// spool is used instead of the local directory.
		Emitente emitente = documento.getEmitente();
		String diretorioExportacaoOffLine = emitente.getParametro().getDiretorioExportacaoOffLine();
		boolean usaExportacaoRemota = emitente.getParametro().isUsaExportacaoRemota();
		
		List<IDocumento> lista = new ArrayList<IDocumento>(0);
		lista.add(documento);
		// The one-element list goes through the batch builder, which allocates and persists a new
		// lot number, so each persisted document gets a batch of its own.
		DadosDistribuicao dadosDistribuicao = geraDocumentoDistribuicao(lista);
		
		// Caso o sistema utilize retorno remoto de arquivos
		if (usaExportacaoRemota && dadosDistribuicao != null) {
			// informa o retorno remoto
			RemoteOfflineSpool.RetornoOffline retornoOffline = new RemoteOfflineSpool.RetornoOffline(
					documento.getChave(), 
					documento.getChave() + "." + dadosDistribuicao.getTipo().getExtensao(),
					new String(dadosDistribuicao.getData()));
			
			// The spool entry is filed under the document's queue. It carries the key, a file name
			// made of the key plus the type's extension, and the XML decoded with the platform
			// charset.
			RemoteOfflineSpool.getInstance().add(documento.getFila(), retornoOffline);
		// caso o sistema não use o retorno remoto de arquivos
		}else {
		
			// A null or empty directory turns off the local export. Otherwise the directory tree
			// is created on demand.
			if(diretorioExportacaoOffLine != null && !diretorioExportacaoOffLine.isEmpty() && dadosDistribuicao != null){
				File file = new File(diretorioExportacaoOffLine);
				if (!file.exists()) {
					file.mkdirs();
				}
				// The file name is the document key, a dot and the distribution type's extension;
				// for key 123 and extension xml this gives 123.xml. An existing file with that
				// name is overwritten by FileOutputStream.
				file = new File(diretorioExportacaoOffLine + "/" + documento.getChave() + "." + dadosDistribuicao.getTipo().getExtensao());
				try {
					FileOutputStream fos = new FileOutputStream(file);
					fos.write(dadosDistribuicao.getData());
					fos.close();
				} catch (FileNotFoundException e) {
					LOGGER.error(e);
				} catch (IOException e) {
					LOGGER.error(e);
				}
			}
		}
		// Runs after either export path, whether or not a file or spool entry was produced.
		NFSeOffLineTypeFactory.retornarERP(documento, dadosDistribuicao);
	}
	
	/**
	 * Metodo que cria o lote de distribuicao de um documento
	 * 
	 * @param documento
	 * @return dados de distribuicao, ou null se o documento for nulo
	 */
	public DadosDistribuicao geraDocumentoDistribuicao(IDocumento documento) {
		// Null yields null instead of a batch. Otherwise the document goes through the list
		// overload, which creates and persists a new batch.
		if (documento != null) {
			List<IDocumento> lista = new ArrayList<IDocumento>(0);
			lista.add(documento);
			return geraDocumentoDistribuicao(lista);
		} else {
			return null;
		}
	}

	/**
	 * Metodo que cria o lote de distribuicao dos documentos
	 * 
	 * @param documentos
	 * @return dados de distribuicao
	 */
	public DadosDistribuicao geraDocumentoDistribuicao(List<IDocumento> documentos) {
		List<Document> docs = new ArrayList<Document>();
		// Only documents with non-empty extended data contribute an RPS, which is parsed from
		// their send data. The others are skipped, but the first list entry is still used for the
		// issuer lookup below.
		for (IDocumento iDocumento : documentos) {
			String xml = null;
			if (iDocumento.getDadosExtendidos() != null && iDocumento.getDadosExtendidos().length > 0) {
				xml = new String(iDocumento.getDadosEnvio());
				docs.add(StringUtil.StringToXmlDocument(xml));
			}
		}
		// The list must not be empty, because the issuer and its code come from the first document
		// and every RPS is placed in that issuer's batch. If no document qualifies, an empty batch
		// with QuantidadeRps 0 is still built and persisted.
		Document doc = montaLoteRPS(docs, documentos.get(0).getEmitente());
		return geraDocumentoDistribuicaoOffLine(doc, documentos.get(0).getEmitente().getCodigo());
	}

	/**
	 * Converte o lote em dados de distribuicao XML
	 * 
	 * @param xml
	 * @param codEmi
	 * @return dados de distribuicao
	 */
	public DadosDistribuicao geraDocumentoDistribuicaoOffLine(Document xml, Integer codEmi) {
		DadosDistribuicao dadosDistribuicao = new DadosDistribuicao();

		// The XML text becomes bytes through getBytes, which uses the platform default charset.
		dadosDistribuicao.setTipo(TipoDadoDistribuicao.XML);
		String xmlTransformado = FilaScanner.extractDocument(xml);
		dadosDistribuicao.setData(xmlTransformado.getBytes());

		return dadosDistribuicao;
	}

	private Document montaLoteRPS(List<Document> rpsDocument, final Emitente emitente) {
		try {
			DocumentBuilderFactory documentFactory = DocumentBuilderFactory.newInstance();
			DocumentBuilder documentBuilder = documentFactory.newDocumentBuilder();
			Document document = documentBuilder.newDocument();

			// Gera um novo numero de lote
			LoteDAO<IDocumento> loteDAO = AbstractDAOFactory.getFactory().getLoteDAO();
			// The counter is written back only after the lot is persisted, so an exception before
			// that point leaves it untouched.
			int loteNumber = loteDAO.getNextLoteNumber(emitente);

			// Inclui o namespace do elemento inicial
			Element enviarLoteRpsEnvio = document.createElement("EnviarLoteRpsEnvio");
			// The namespace is set as a plain xmlns attribute on an element created without
			// namespace awareness.
			enviarLoteRpsEnvio.setAttribute("xmlns", "http://www.abrasf.org.br/nfse");
			document.appendChild(enviarLoteRpsEnvio);

			// Inclui o Id para assinatura depois
			Element loteRps = document.createElement("LoteRps");
			// The Id carries the lot number, and the signing call below targets this LoteRps
			// element.
			loteRps.setAttribute("Id", String.valueOf(loteNumber));
			enviarLoteRpsEnvio.appendChild(loteRps);

			// Numero do Lote
			Element numeroLote = document.createElement("NumeroLote");
			numeroLote.setTextContent(String.valueOf(loteNumber));
			loteRps.appendChild(numeroLote);

			/***** Dados do emitente *****/
			Element cnpj = document.createElement("Cnpj");
			cnpj.setTextContent(CNPJFormatter.formatCNPJ(emitente.getCnpj()));
			loteRps.appendChild(cnpj);

			// The state registration value fills InscricaoMunicipal. When it is null the element
			// is left out and only an error is logged.
			String inscricao = emitente.getInscricaoEstadual();

			if (inscricao != null) {
				Element inscricaoMunicipal = document.createElement("InscricaoMunicipal");
				inscricaoMunicipal.setTextContent(inscricao);
				loteRps.appendChild(inscricaoMunicipal);
			} else {
				LOGGER.error("Emitente sem inscrição municipal/estadual cadastrada");
			}

			/***** Quantidade de RPS no lote *****/
			Element quantidade = document.createElement("QuantidadeRps");
			// Counts the parsed RPS documents rather than the input documents, so skipped
			// documents are not included in the total.
			quantidade.setTextContent(String.valueOf(rpsDocument.size()));
			loteRps.appendChild(quantidade);

			/***** Inclui os RPS passados no método *****/
			Element lista = document.createElement("ListaRps");
			loteRps.appendChild(lista);

			for (Document document2 : rpsDocument) {
				// A deep importNode copies each RPS root into this document, because DOM nodes
				// owned by another Document cannot be appended directly.
				lista.appendChild(document.importNode(document2.getDocumentElement(), true));
			}

			// Efetua assinatura do Lote
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// Anonymous provider that hands the final emitente parameter to the signer.
			IEmitenteProvider provider = new IEmitenteProvider() {

				@Override
				public Emitente getEmitente() {
					return emitente;
				}

			};
			try {
				AnexoEmitente anexoEmitente = AbstractDAOFactory.getFactory().getAnexoEmitenteDAO()
						.getAnexoEmitenteByCodigo(emitente.getCodigo());
				// Without a certificate the batch stays unsigned. Any failure in this block,
				// including a SignatureException wrapped in ParseException, is caught below and
				// only logged, and the unsigned document then continues.
				if (anexoEmitente.hasCertificateRegisteredInTheSystem()) {
					DocumentSignature documentSignature = DocumentSignatureFactory
							.getDocumentSignature(provider.getEmitente());
					try {
						// The returned document replaces the local one, so the stored and returned
						// XML is the signed version.
						document = documentSignature.assinarDocumento(provider, document, baos, "LoteRps");
					} catch (SignatureException e) {
						throw new ParseException(e);
					}
				}
			} catch (Exception e) {
				LOGGER.error("Erro ao recuperar o Anexo do Emitente.", e);
			}
			// The stored lot starts with zero send attempts and holds the serialized batch, signed
			// or not.
			Lote<IDocumento> loteNFSeTO = loteDAO.newIstance();
			loteNFSeTO.setQtdTentativasEnvio(0);
			loteNFSeTO.setNumber(loteNumber);
			loteNFSeTO.setEmitente(emitente);
			loteNFSeTO.setData(FilaScanner.extractDocument(document).getBytes());
			loteNFSeTO.setDataGeracao(new Date());

			// Persistir lote
			loteDAO.persistLote(loteNFSeTO);
			loteDAO.setNextLoteNumber(loteNumber, emitente);

			return document;
		} catch (ParserConfigurationException e) {
			LOGGER.error(e.getMessage(), e);
			// Parser setup and DAO failures are rethrown unchecked, so a caller of persistir sees
			// a RuntimeException after the document itself was already persisted.
			throw new RuntimeException(e);
		} catch (SQLException e) {
			LOGGER.error(e.getMessage(), e);
			throw new RuntimeException(e);
		}
	}

	@Override
	public Document[] init(Document documento, Document documentoExtendido) {
		try {
			// Each XPath runs relative to the document node and selects the first Id attribute on
			// or below the root element, or the first IdentificacaoRps/Numero under it.
			Node id = XPathAPI.selectSingleNode(documento, "*//@Id");
			Node numRps = XPathAPI.selectSingleNode(documento, "*//IdentificacaoRps/Numero");
			Node idExt = XPathAPI.selectSingleNode(documentoExtendido, "*//@Id");
			// The trimmed RPS number overwrites the Id in both documents, so a Numero of " 42 "
			// gives an Id of "42". The extended document is changed only when the main document
			// has both nodes.
			if (id != null && numRps != null) {
				id.setTextContent(numRps.getTextContent().trim());
				idExt.setTextContent(numRps.getTextContent().trim());
			}
		} catch (TransformerException e) {
			LOGGER.error("Erro ao buscar Id do Rps: \r\n" + e.getMessage() + " Documento: "
					+ FilaScanner.extractDocument(documento) + " Documento Extendido: "
					+ FilaScanner.extractDocument(documentoExtendido));
		}
		// The superclass always runs, even when the XPath lookup fails and the Ids stay unchanged.
		return super.init(documento, documentoExtendido);
	}

}
