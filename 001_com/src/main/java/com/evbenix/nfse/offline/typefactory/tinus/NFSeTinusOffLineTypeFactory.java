/*
 * Builds the off-line Tinus NFSe flow: documents are created with an off-line status, and after
 * the inherited persistence each one is wrapped in a freshly numbered, signed lot of RPS. The lot
 * is stored through the lot DAO, exported as XML to a remote spool or a local directory, and
 * handed back to the ERP. The init override rewrites the Id attributes of the main and extended
 * documents to the RPS number before the inherited initialisation runs. The lot-building helper is
 * the only place that allocates and advances lot numbers.
 */
package com.evbenix.nfse.offline.typefactory.tinus;

import com.evbenix.nfse.offline.typefactory.NFSeOffLineTypeFactory;
import com.evbenix.nfse.tinus.typefactory.NFSeTinusTypeFactory;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.LoteDAO;
import com.evbenix.sped.exception.DocumentoAutorizadoException;
import com.evbenix.sped.exception.DocumentoEmProcessamentoException;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.typefactory.DadosDistribuicao;
import com.evbenix.sped.input.typefactory.TipoDadoDistribuicao;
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
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class NFSeTinusOffLineTypeFactory extends NFSeTinusTypeFactory {

	private static Logger logger = Logger.getLogger(NFSeTinusOffLineTypeFactory.class);

	@Override
	protected IDocumento getDocumentoCriado(String chave, Emitente emitente, Document doc, Document extendedDocument,
			Boolean erroXSD) {

		// A schema error marks the document ERRO_GERACAO, and any other outcome marks it
		// RECEBIDA_OFF_LINE; erroXSD is unboxed here, so a null flag throws NullPointerException.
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
		// Inherited persistence runs first, so the export step only happens when the document was
		// stored without an exception.
		super.persistir(documento);
		geraArquivoExportacaoOffLine(documento);
	}

	/**
	 * The remote spool takes priority over the directory, so the file is written only when remote
	 * export is off and a non-empty directory is configured; the ERP return runs in every case.
	 */
	private void geraArquivoExportacaoOffLine(IDocumento documento) {

		Emitente emitente = documento.getEmitente();
		String diretorioExportacaoOffLine = emitente.getParametro().getDiretorioExportacaoOffLine();
		boolean usaExportacaoRemota = emitente.getParametro().isUsaExportacaoRemota();


		List<IDocumento> lista = new ArrayList<>(0);
		lista.add(documento);
		// Building the distribution data also builds, signs and persists a new lot, which consumes
		// one lot number per persisted document.
		DadosDistribuicao dadosDistribuicao = geraDocumentoDistribuicao(lista);

		if (usaExportacaoRemota && dadosDistribuicao != null) {
			// The spool entry's file name is the key plus the type's extension, for example
			// "123.xml" for key 123 with XML data.
			RemoteOfflineSpool.RetornoOffline retornoOffline = new RemoteOfflineSpool.RetornoOffline(documento.getChave(),
					documento.getChave() + "." + dadosDistribuicao.getTipo().getExtensao(),
					new String(dadosDistribuicao.getData()));
			RemoteOfflineSpool.getInstance().add(documento.getFila(), retornoOffline);

		} else if (diretorioExportacaoOffLine != null && !diretorioExportacaoOffLine.isEmpty()
				&& dadosDistribuicao != null) {

			File file = new File(diretorioExportacaoOffLine);
			if (!file.exists()) {
				// The mkdirs result is not checked, so a directory that cannot be created only
				// surfaces as the write failure logged below.
				file.mkdirs();
			}

			file = new File(diretorioExportacaoOffLine + "/" + documento.getChave() + "."
					+ dadosDistribuicao.getTipo().getExtensao());
			try {
				FileUtils.writeByteArrayToFile(file, dadosDistribuicao.getData());
			} catch (Exception e) {
				// A write failure is only logged, so persistence and the ERP return still go
				// ahead.
				logger.error(e);
			}
		}

		NFSeOffLineTypeFactory.retornarERP(documento, dadosDistribuicao);
	}

	public DadosDistribuicao geraDocumentoDistribuicao(IDocumento documento) {
		if (documento != null) {
			List<IDocumento> lista = new ArrayList<>(0);
			lista.add(documento);
			return geraDocumentoDistribuicao(lista);
		}
		return null;
	}

	/**
	 * Requires a non-empty list, since the issuer is read from element 0; only documents with
	 * non-empty extended data contribute their send data to the lot, yet QuantidadeRps counts just
	 * those contributors.
	 */
	public DadosDistribuicao geraDocumentoDistribuicao(List<IDocumento> documentos) {
		List<Document> docs = new ArrayList<Document>();

		for (IDocumento iDocumento : documentos) {
			String xml = null;
			if (iDocumento.getDadosExtendidos() != null && iDocumento.getDadosExtendidos().length > 0) {
				xml = new String(iDocumento.getDadosEnvio());
				docs.add(StringUtil.StringToXmlDocument(xml));
			}
		}
		Document doc = montaLoteRPS(docs, documentos.get(0).getEmitente());

		return geraDocumentoDistribuicaoOffLine(doc, documentos.get(0).getEmitente().getCodigo());
	}

	/**
	 * Always returns a new XML-typed result, whose bytes are the serialised document in the
	 * platform default charset.
	 */
	public DadosDistribuicao geraDocumentoDistribuicaoOffLine(Document xml, Integer codEmi) {
		DadosDistribuicao dadosDistribuicao = new DadosDistribuicao();

		dadosDistribuicao.setTipo(TipoDadoDistribuicao.XML);

		String xmlTransformado = FilaScanner.extractDocument(xml);
		dadosDistribuicao.setData(xmlTransformado.getBytes());

		return dadosDistribuicao;
	}

	/**
	 * The lot number is read, then used for the LoteRps Id and NumeroLote, and is advanced only
	 * after the lot is persisted. A signature or SQL failure therefore leaves the counter
	 * unchanged, so the next call reuses the same number.
	 */
	private Document montaLoteRPS(List<Document> rpsDocument, final Emitente emitente) {
		try {
			Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			@SuppressWarnings("unchecked")
			LoteDAO<IDocumento> loteDAO = AbstractDAOFactory.getFactory().getLoteDAO();

			int loteNumber = loteDAO.getNextLoteNumber(emitente);

			Element enviarLoteRpsEnvio = document.createElement("EnviarLoteRpsEnvio");
			enviarLoteRpsEnvio.setAttribute("xmlns", "http://www.tinus.com.br");

			document.appendChild(enviarLoteRpsEnvio);

			Element loteRps = document.createElement("LoteRps");
			loteRps.setAttribute("Id", String.valueOf(loteNumber));
			enviarLoteRpsEnvio.appendChild(loteRps);

			Element numeroLote = document.createElement("NumeroLote");
			numeroLote.setTextContent(String.valueOf(loteNumber));

			loteRps.appendChild(numeroLote);

			Element cnpj = document.createElement("Cnpj");
			String cnpjDigits = Long.toString(emitente.getCnpj());
			// Left-pads the number to 14 digits, for example 12345 becomes "00000000012345",
			// because leading zeros are lost when a long is turned into a string.
			cnpjDigits = ("00000000000000".substring(0, 14 - cnpjDigits.length()) + cnpjDigits);
			cnpj.setTextContent(cnpjDigits);

			loteRps.appendChild(cnpj);

			String inscricao = emitente.getInscricaoEstadual();

			// When the issuer has no registration, the InscricaoMunicipal element is left out and
			// only an error is logged, so the lot is still built and signed.
			if(inscricao != null){
				Element inscricaoMunicipal = document.createElement("InscricaoMunicipal");
				inscricaoMunicipal.setTextContent(inscricao);
				loteRps.appendChild(inscricaoMunicipal);
			}else{
				logger.error("Emitente sem inscrição municipal/estadual cadastrada");
			}

			Element quantidade = document.createElement("QuantidadeRps");
			quantidade.setTextContent(String.valueOf(rpsDocument.size()));

			loteRps.appendChild(quantidade);

			Element lista = document.createElement("ListaRps");
			loteRps.appendChild(lista);

			for (Document document2 : rpsDocument) {
				// importNode copies each RPS root with its subtree into this document, since nodes
				// cannot be appended across documents.
				lista.appendChild(document.importNode(document2.getDocumentElement(), true));
			}

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			IEmitenteProvider provider = new IEmitenteProvider() {

				@Override
				public Emitente getEmitente() {
					return emitente;
				}
			};
			DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());
			try {
				// Signs the element named LoteRps; the signer returns the document that is used
				// from here on, so later steps see the signed version.
				document = documentSignature.assinarDocumento(provider, document, baos, "LoteRps");
			} catch (SignatureException e) {
				throw new ParseException(e);
			}

			Lote<IDocumento> loteNFSeTO = loteDAO.newIstance();
			loteNFSeTO.setQtdTentativasEnvio(0);
			loteNFSeTO.setNumber(loteNumber);
			loteNFSeTO.setEmitente(emitente);
			// The stored lot data is the signed XML, serialised the same way as the exported copy.
			loteNFSeTO.setData(FilaScanner.extractDocument(document).getBytes());
			loteNFSeTO.setDataGeracao(new Date());

			loteDAO.persistLote(loteNFSeTO);
			loteDAO.setNextLoteNumber(loteNumber, emitente);

			return document;

		} catch (ParserConfigurationException e) {
			logger.error(e.getMessage(), e);
			// Checked parser and SQL failures are rethrown unchecked, so callers such as persistir
			// do not see them as SQLException.
			throw new RuntimeException(e);
		} catch (SQLException e) {
			logger.error(e.getMessage(), e);
			throw new RuntimeException(e);
		}
	}

	/*
	 * Usa o número do RPS como Id do documento e do documento estendido
	 */
	@Override
	public Document[] init(Document documento, Document documentoExtendido) {
		try {
			// The XPath targets Id attributes at or below the root element, and selectSingleNode
			// returns the first match in document order.
			Node id = XPathAPI.selectSingleNode(documento, "*//@Id");
			Node numRps = XPathAPI.selectSingleNode(documento, "*//IdentificacaoRps/Numero");

			Node idExt = XPathAPI.selectSingleNode(documentoExtendido, "*//@Id");

			// The Id is replaced with the trimmed RPS number in both documents (in the extended one
			// only when it has an Id), but only when both nodes are found in the main document.
			if (id != null && numRps != null) {
				id.setTextContent(numRps.getTextContent().trim());
				if (idExt != null) {
					idExt.setTextContent(numRps.getTextContent().trim());
				}
			}
		} catch (TransformerException e) {
			// The lookup failure is logged with both documents serialised, and the inherited init
			// still runs on them unchanged.
			logger.error("Erro ao buscar Id do Rps: \r\n" +
						e.getMessage() + " Documento: " + FilaScanner.extractDocument(documento) +
						" Documento Extendido: " + FilaScanner.extractDocument(documentoExtendido));

		}
		return super.init(documento, documentoExtendido);
	}

}
