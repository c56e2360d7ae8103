/*
 * Builds signed batches (lotes) of received RPS documents for one issuer as an EnviarLoteRpsEnvio
 * XML and validates them against the XSD. run first sets the inherited qtdDocsLote from
 * configuration, because the query for received documents uses it as its limit. When sequential
 * numbering is on for the issuer's municipality, it keeps only the run of documents that continues
 * the numbering and marks the rest as returned. It then calls the inherited montarLote, whose
 * hooks are overridden here: createLoteDocument builds the skeleton, removerAssinatura renumbers
 * each RPS, concluirMontagemLote counts, signs and validates, and criarLote wraps the bytes.
 */
package com.evbenix.nfse.monitor;

import com.evbenix.cache.ConfigCache;
import com.evbenix.cache.PrefeituraCache;
import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.monitor.documentos.SequenciaDocumentosJob;
import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.LoteDAO;
import com.evbenix.sped.exception.CertificadoNotFoundException;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.Prefeitura;
import com.evbenix.sped.model.enums.ConfiguracaoType;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.retorno.RetornoFactory;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import com.evbenix.sped.signature.exception.SignatureException;
import com.evbenix.sped.util.limpezabase.LimpezaBase;
import com.evbenix.sped.util.logger.ProfilerLogger;
import com.telnolia.fw.impl.cache.ParametroCache;
import com.telnolia.fw.impl.service.ConfigCacheServiceImpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactoryConfigurationError;

import org.apache.commons.collections.CollectionUtils;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class MontarLoteNFSeMonitor extends MontarLoteTask<NFSe> {
	private static final String ERRO_AO_CONSULTAR_DOCUMENTOS_PARA_INCLUSAO_DO_LOTE = "Erro ao consultar documentos para inclusao do lote";
	private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeMonitor.class);
	/**
	 * A prefix: the municipality's IBGE code is appended, so code 1234567 reads the key
	 * CONTROLE_NUMERACAO_RPS_SEQUENCIAL_1234567.
	 */
	private static final String CONTROLE_RPS_SEQUENCIAL = "CONTROLE_NUMERACAO_RPS_SEQUENCIAL_";
	/**
	 * Returned by getXmlNs and written as the xmlns attribute of the root; a subclass can give
	 * another namespace by overriding getXmlNs.
	 */
	private static final String DEFAULT_NAMESPACE = "http://www.abrasf.org.br/nfse.xsd";
	
	public MontarLoteNFSeMonitor() {
		super("Rps");
	}
	
	public MontarLoteNFSeMonitor(String moduloName) {
		super(moduloName);
	}
	
	/**
	 * Each checked exception is logged and swallowed, so a failure ends only this issuer's run.
	 * setQtdMaxLote must come first because the next query uses qtdDocsLote as its limit.
	 */
	public void run(Emitente emitente) {
		try {

			setQtdMaxLote(emitente);
			long start;
			String codigoMunicipio = Integer.toString(emitente.getCodigoMunicipio().intValue());
			start = System.currentTimeMillis();
			List<NFSe> notasRecebidas = AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumentosRecebidos(emitente, Integer.valueOf(qtdDocsLote));
			ProfilerLogger.trace("Tempo para consulta de documentos recebidos para montagem de lote: " +
					(System.currentTimeMillis() - start) + " milisegundos");

			start = System.currentTimeMillis();
	
			if (notasRecebidas != null && !notasRecebidas.isEmpty()) {

				// The filter can return an empty list when the numbering is broken, which is why
				// the list is checked again before montarLote.
				if (isEnvioSequencial(emitente)) {
					notasRecebidas = filtrarDocumentosSequenciais(emitente, codigoMunicipio, notasRecebidas);
				}

				if (notasRecebidas != null && !notasRecebidas.isEmpty()) {
					montarLote(AbstractDAOFactory.getFactory().getLoteDAO(), AbstractDAOFactory.getFactory().getDocumentoDAO(), notasRecebidas, false, emitente);
				}
			}
			ProfilerLogger.trace("Tempo para montagem do lote: " + (System.currentTimeMillis() - start) + " milisegundos");
		} catch (SQLException e) {
			LOGGER.error(ERRO_AO_CONSULTAR_DOCUMENTOS_PARA_INCLUSAO_DO_LOTE, e);
		} catch (TransformerConfigurationException e) {
			LOGGER.error(ERRO_AO_CONSULTAR_DOCUMENTOS_PARA_INCLUSAO_DO_LOTE, e);
		} catch (ParserConfigurationException e) {
			LOGGER.error(ERRO_AO_CONSULTAR_DOCUMENTOS_PARA_INCLUSAO_DO_LOTE, e);
		} catch (SAXException e) {
			LOGGER.error(ERRO_AO_CONSULTAR_DOCUMENTOS_PARA_INCLUSAO_DO_LOTE, e);
		} catch (IOException e) {
			LOGGER.error(ERRO_AO_CONSULTAR_DOCUMENTOS_PARA_INCLUSAO_DO_LOTE, e);
		} catch (TransformerFactoryConfigurationError e) {
			LOGGER.error(ERRO_AO_CONSULTAR_DOCUMENTOS_PARA_INCLUSAO_DO_LOTE, e);
		} catch (TransformerException e) {
			LOGGER.error(ERRO_AO_CONSULTAR_DOCUMENTOS_PARA_INCLUSAO_DO_LOTE, e);
		} catch (CertificadoNotFoundException e) {
			LOGGER.error(ERRO_AO_CONSULTAR_DOCUMENTOS_PARA_INCLUSAO_DO_LOTE, e);
		}

	}
	
	/**
	 * Returns true when there is nothing to batch or the issuer lacks parametro or tipoAmbiente.
	 * Without sequential sending it never interrupts otherwise. With it, any batch A_ENVIAR or
	 * RECEBIDO_COM_SUCESSO, or any document EM_LOTE or ENVIADA_SEFAZ, stops a new batch, so only
	 * one batch is in flight and the numbers reach the city in order.
	 */
	protected boolean interromperCriacaoLotes(Emitente emitente, List<NFSe> documentosRecebidos) {
		DAOFactory<IDocumento> factory = AbstractDAOFactory.getFactory();
		if (CollectionUtils.isEmpty(documentosRecebidos) || interromperMontagemLotePorEmitente(emitente)) {
			return true;
		} else if (!isEnvioSequencial(emitente)) {
			return false;
		} else {
			try {
				LOGGER.debug("Verificando se montagem de lotes deve ser interrompida");
				Collection<Lote<IDocumento>> lotesEmProcessamento = factory.getLoteDAO().getLotesPorStatus(emitente, null, false, emitente.getParametro().getTipoAmbiente().getCode(), 0, new LoteStatus[] { LoteStatus.A_ENVIAR, LoteStatus.RECEBIDO_COM_SUCESSO });
				Integer qtdDocumentosEmProcessamento = factory.getDocumentoDAO().retornarQuantidadeDocumentos(emitente, null, null, LimpezaBase.Ambiente.TODOS, new Enum[] { DocumentoStatus.EM_LOTE, DocumentoStatus.ENVIADA_SEFAZ });
				if (lotesEmProcessamento != null && LOGGER.isDebugEnabled()) {
					LOGGER.debug("Quantidade de lotes em processamento: " + lotesEmProcessamento.size());
				}
				if (LOGGER.isDebugEnabled()) {
					LOGGER.debug("Quantidade de documentos rejeitados ou em processamento: " + qtdDocumentosEmProcessamento);
				}
				boolean interromper = (lotesEmProcessamento != null && !lotesEmProcessamento.isEmpty()) || qtdDocumentosEmProcessamento.intValue() > 0;
				if (LOGGER.isDebugEnabled()) {
					LOGGER.debug("Montagem de lotes" + (interromper ? " foi " : " nao foi ") + "interrompida para emitente " + emitente);
				}
				return interromper;
			} catch (SQLException e) {
				LOGGER.error("Erro ao recuperar lotes por status", e);
				return true; // garante que lotes não serão montados nem alterados caso a consulta na base não funcione
			}
		}
	}

	/**
	 * Lets interromperCriacaoLotes stop early, before it reads tipoAmbiente to query the batches.
	 */
	private boolean interromperMontagemLotePorEmitente(Emitente emitente) {
		return emitente == null || emitente.getParametro() == null || emitente.getParametro().getTipoAmbiente() == null;
	}
	
	/**
	 * Tries the municipality-specific key first. Only when it is false does it fall back to a
	 * typed lookup over the municipality settings and then the defaults of the city's XSD
	 * supplier. The fallback dereferences the cached Prefeitura and its supplier, so both must
	 * exist for the municipality.
	 */
	private boolean isEnvioSequencial(Emitente emitente) {
		boolean sequencial = ConfigCacheServiceImpl.getInstance().getBoolean(CONTROLE_RPS_SEQUENCIAL + Integer.toString(emitente.getCodigoMunicipio().intValue()));

		if (sequencial == Boolean.FALSE.booleanValue()) {
			Prefeitura prefeitura = PrefeituraCache.getInstance().getPrefeitura(emitente.getCodigoMunicipio());
			ParametroCache parametroCache1 = new ParametroCache(emitente.getCodigoMunicipio(), ConfiguracaoType.MUNICIPIO);
			ParametroCache parametroCache2 = new ParametroCache(prefeitura.getFornecedorXsd().getRefId(), ConfiguracaoType.PADRAO);

			sequencial = ConfigCacheServiceImpl.getInstance().getBooleanByTypes("CONTROLE_NUMERACAO_RPS_SEQUENCIAL", new ParametroCache[]{ parametroCache1, parametroCache2});
		}
		
		return sequencial;
	}

	/**
	 * When no received document continues the numbering, every received one is marked as returned
	 * and persisted, the issuer is optionally notified, and an empty list stops batching.
	 * Otherwise only the sequential ones are marked and returned for the batch.
	 */
	private List<NFSe> filtrarDocumentosSequenciais(Emitente emitente, String codigoMunicipio, List<NFSe> notasRecebidas) throws SQLException {
		ProfilerLogger.trace("Controle de numeracao rps sequencial ativa para o municipio com codigo ibge: " + codigoMunicipio);
		List<NFSe> notasSequenciais = getNotasSequenciais(emitente, notasRecebidas);

		if (notasSequenciais.isEmpty()) {
			atualizaNotas(notasRecebidas);

			boolean notificarNotaSequencial = emitente.getParametro().isNotificarNotaSequencial();

			ProfilerLogger.trace("Notificacao de numeracao rps sequencial " + (notificarNotaSequencial ? "" : "des") + "ativada para o emitente " + emitente.getCodigo());

			if (notificarNotaSequencial) {
				notificarDocumentoSequencialParado(emitente);
			}

			return new ArrayList<NFSe>();
		} else {
			atualizaNotas(notasSequenciais);

			return notasSequenciais;
		}
	}

	/**
	 * The baseline is the number of the last authorized document, or the first received number
	 * minus one when none is authorized. Walking the list in its given order, a document is
	 * accepted while its number equals the next expected one. At the first mismatch, that document
	 * is kept only if its number is lower than expected, and the walk stops. Example: last
	 * authorized 10, received 11, 12, 14 gives [11, 12]. Received 9 gives [9]. Requires a
	 * non-empty list because of get(0).
	 */
	private List<NFSe> getNotasSequenciais(Emitente emitente, List<NFSe> notasRecebidas) {
		List<NFSe> documentosSequenciais = new ArrayList<NFSe>();
		DocumentoDAO<NFSe> documentoDAO = AbstractDAOFactory.getFactory().getDocumentoDAO();

		NFSe ultimaNfseAutorizada = documentoDAO.getUltimoDocumentoAutorizado(emitente);
		NFSe primeiroDocumentoRecebido = notasRecebidas.get(0);

		long nroPrimeiroRecebido = primeiroDocumentoRecebido == null ? 0 : primeiroDocumentoRecebido.getNumeroDocumento() - 1;
		long ultimoNro = ultimaNfseAutorizada == null ? nroPrimeiroRecebido : ultimaNfseAutorizada.getNumeroDocumento();

		for (NFSe nfse : notasRecebidas) {
			if (nfse.getNumeroDocumento() == ++ultimoNro) {
				documentosSequenciais.add(nfse);
			} else {
				if (nfse.getNumeroDocumento() < ultimoNro) {
					documentosSequenciais.add(nfse);
				}
				break;
			}
		}

		return documentosSequenciais;
	}

	/**
	 * Does nothing when the issuer has no authorized document. Otherwise it reads the received
	 * documents with no size limit and sends a return message for each one not yet returned. It
	 * then schedules the follow-up job with the next expected number, last authorized plus one.
	 */
	private void notificarDocumentoSequencialParado(Emitente emitente) throws SQLException {
		NFSe ultimaNfseAutorizada = (NFSe) AbstractDAOFactory.getFactory().getDocumentoDAO().getUltimoDocumentoAutorizado(emitente);

		if (ultimaNfseAutorizada == null) {
			return;
		}

		List<NFSe> notasParadas = AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumentosRecebidos(emitente);

		for (NFSe nfse : notasParadas) {
			if(nfse != null && !nfse.getRetornoEnviado()) {
				// Read again for each document. When a rejected document exists, its number and
				// series go in the message in place of the blocked document's own.
				NFSe ultimaNfseRejeitada = (NFSe) AbstractDAOFactory.getFactory().getDocumentoDAO().getUltimoDocumentoRejeitado(emitente);

				nfse.setRetornoEnviado(true);

				StringBuilder mensagem = new StringBuilder();
				mensagem.append("Informamos que o RPS abaixo nao foi enviado para o sistema TelnoLia, bloqueando o envio dos demais documentos para a prefeitura.").append('\n');
				mensagem.append("Emitente: ").append(emitente.getCodigo()).append(" - ").append(emitente.getRazaoSocial()).append('\n');

				if (ultimaNfseRejeitada == null) {
					mensagem.append("Numero do RPS: ").append(nfse.getNumeroDocumento()).append('\n');
					mensagem.append("Serie: ").append(nfse.getSerie());
				} else {
					mensagem.append("Numero do RPS: ").append(ultimaNfseRejeitada.getNumeroDocumento()).append('\n');
					mensagem.append("Serie: ").append(ultimaNfseRejeitada.getSerie());
				}

				retornarNFSe(nfse, mensagem.toString());
			}
		}
		
		new SequenciaDocumentosJob().agendarNotificacaoRpsSequencial(emitente, ultimaNfseAutorizada.getNumeroDocumento() + 1L);
	}

	/**
	 * Each document is updated on its own: a SQL failure is logged and the loop continues, so the
	 * in-memory flag can be set while the row is left unchanged.
	 */
	private void atualizaNotas(List<NFSe> notas) {
		for (NFSe nfse : notas) {
			nfse.setRetornoEnviado(true);
			NFSeDAO nfeDAO = AbstractNFSeDAOFactory.getFactory().getDocumentoDAO();
			try {
				nfeDAO.update(nfse);
			} catch (SQLException e) {
				LOGGER.error("Erro ao atualizar o documento", e);
			}
		}
		
	}
	
	@Override
	public void montarLote(LoteDAO<NFSe> loteDAO, DocumentoDAO<NFSe> documentoDAO, List<NFSe> documentosRecebidos, boolean scan, Emitente emitente) throws SQLException, ParserConfigurationException, SAXException, IOException, TransformerFactoryConfigurationError, TransformerConfigurationException, TransformerException, CertificadoNotFoundException {
		super.montarLote(loteDAO, documentoDAO, documentosRecebidos, scan, emitente);
	}

	/**
	 * Fills a fresh Lote from the DAO with number, issuer, XML bytes and generation date; nothing
	 * here persists it.
	 */
	protected Lote<NFSe> criarLote(int number, byte[] data, Date dataGeracao, Emitente emitente){
		DAOFactory<NFSe> factory = AbstractDAOFactory.getFactory();
		LoteDAO<NFSe> loteDAO = factory.getLoteDAO();
		Lote<NFSe> loteNFeTO = loteDAO.newIstance();

		loteNFeTO.setNumber(number);
		loteNFeTO.setEmitente(emitente);
		loteNFeTO.setData(data);
		loteNFeTO.setDataGeracao(dataGeracao);

		return loteNFeTO;
	}

	protected String getElementNodeName() {
		return "EnviarLoteRpsEnvio";
	}

	/**
	 * Children are appended in XSD sequence order: NumeroLote (same as the Id), Cnpj,
	 * InscricaoMunicipal, QuantidadeRps, ListaRps. QuantidadeRps is left empty for
	 * concluirMontagemLote to fill. The returned ListaRps is the container that receives the RPS
	 * elements.
	 */
	protected Element createLoteDocument(int loteNumber, List<NFSe> documentosRecebidos, Document document, Emitente emitente) throws SAXException, IOException, ParserConfigurationException {
		Element loteEnvio = document.createElement(getElementNodeName());
		loteEnvio.setAttribute("xmlns", getXmlNs(emitente));
		document.appendChild(loteEnvio);
		
		Element loteRps = document.createElement("LoteRps");
		loteRps.setAttribute("Id", String.valueOf(loteNumber));
		loteRps.setAttribute("versao", "1.00");
		loteEnvio.appendChild(loteRps);
		
		Element numeroLote = document.createElement("NumeroLote");
		numeroLote.setTextContent(String.valueOf(loteNumber));
		loteRps.appendChild(numeroLote);
		
		Element cnpj = document.createElement("Cnpj");
		cnpj.setTextContent(CNPJFormatter.formatCNPJ(emitente.getCnpj()));
		loteRps.appendChild(cnpj);
		
		String inscricao = emitente.getInscricaoEstadual();
		// The inscription is read from the inscricaoEstadual field. When it is null the element is
		// left out, and the XSD check in concluirMontagemLote may then reject the batch.
		if (inscricao == null) {
			LOGGER.error("Emitente sem inscricao municipal/estadual cadastrada");
		} else {
			Element inscricaoMunicipal = document.createElement("InscricaoMunicipal");
			inscricaoMunicipal.setTextContent(inscricao);
			
			loteRps.appendChild(inscricaoMunicipal);
		}
		
		Element quantidade = document.createElement("QuantidadeRps");
		loteRps.appendChild(quantidade);
		
		Element lista = document.createElement("ListaRps");
		loteRps.appendChild(lista);
		
		return lista;
	}

	protected String getXmlNs(Emitente emitente) {
		return DEFAULT_NAMESPACE;
	}

	/**
	 * Needs the ListaRps and QuantidadeRps built by createLoteDocument, since item(0) is
	 * dereferenced. A signing failure is rethrown as ParseException, and a failed XSD check as
	 * IllegalStateException with the collected errors.
	 */
	protected Document concluirMontagemLote(Document loteDocument, Emitente emitente) {
		int qtdRPs = 0;
		// Counts the Rps of ListaRps (an ABRASF 2 RPS holds an Rps of its own inside InfDeclaracaoPrestacaoServico).
		for (Node rps = loteDocument.getElementsByTagName("ListaRps").item(0).getFirstChild(); rps != null; rps = rps.getNextSibling()) {
			qtdRPs += "Rps".equals(rps.getNodeName()) ? 1 : 0;
		}
		// For example, three direct Rps children give the text "3".
		loteDocument.getElementsByTagName("QuantidadeRps").item(0).setTextContent(String.valueOf(qtdRPs));

		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		// Wraps the captured issuer in the provider interface that the signer takes.
		IEmitenteProvider provider = new IEmitenteProvider() {

			@Override
			public Emitente getEmitente() {
				return emitente;
			}
		};

		DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());

		Document loteDocumentAssinado;
		try {
			loteDocumentAssinado = documentSignature.assinarDocumento(provider, loteDocument, baos, "LoteRps");
		} catch (SignatureException e) {
			throw new ParseException(e);
		}

		StringBuffer errosXSD = new StringBuffer();

		// The check runs on the bytes that assinarDocumento wrote into baos, not on the returned
		// Document object.
		if (!XMLParser.parse(emitente.getParametro(), EnNFSeDocumentType.ENVIO_RPS,
				new ByteArrayInputStream(baos.toByteArray()), errosXSD)) {
			throw new IllegalStateException("Lote em nao conformidade com o padrao XSD: " + errosXSD.toString());
		}

		return loteDocumentAssinado;
	}
	
	/**
	 * After the superclass strips the signature, the first child of the RPS must be an Element, or
	 * the cast fails. It gets as its Id the number of child nodes of the RPS's parent, so a parent
	 * with four child nodes gives Id "4".
	 */
	@Override
	protected void removerAssinatura(Element rpsDoc) {
		super.removerAssinatura(rpsDoc);
		
		int idRps = rpsDoc.getParentNode().getChildNodes().getLength();
		Element infRPS = (Element) rpsDoc.getFirstChild();
		infRPS.setAttribute("Id", String.valueOf(idRps));
	}

	/**
	 * Keys are tried most specific first: for issuer code 77 that is QTD_MAX_LOTE_EMITENTE_77,
	 * then QTD_MAX_LOTE_ plus the supplier's xsd, then QTD_MAX_LOTE. Without a Prefeitura the
	 * second key equals the global one.
	 */
	private void setQtdMaxLote (final Emitente emitente){
        Prefeitura prefeitura = AbstractDAOFactory.getFactory().getPrefeituraDAO().retornaPrefeituraByCodigoIBGE(emitente.getCodigoMunicipio());

        if (prefeitura == null){
            LOGGER.error("Emitente " + emitente + " configurado com um municipio sem fornecedor xsd");
        }

		String qtdMaxLoteEmitente = "QTD_MAX_LOTE_EMITENTE_" + emitente.getCodigo();
		String qtdMaxLoteFornecedorXsd = prefeitura == null ? "QTD_MAX_LOTE" : "QTD_MAX_LOTE_" + prefeitura.getFornecedorXsd().getXsd();
		String qtdMaxLoteGlobal = "QTD_MAX_LOTE";
		
		qtdDocsLote = retornarQtdMaxLoteFromConfig(
				qtdMaxLoteEmitente, 
				qtdMaxLoteFornecedorXsd,
				qtdMaxLoteGlobal
		);
    }
	
	/**
	 * The first key with a positive integer wins, and zero, negative or empty values are skipped.
	 * A non-numeric value throws NumberFormatException, which run does not catch. When no key
	 * qualifies, the default is 50.
	 */
	private int retornarQtdMaxLoteFromConfig (String... configs){
		for (String config : configs) {
			String qtdMax = ConfigCache.INSTANCE.getString(config);
			
			if (qtdMax != null && !qtdMax.isEmpty() && Integer.parseInt(qtdMax) > 0) {
				return Integer.parseInt(qtdMax);
			}
		}

        LOGGER.error("Propriedade QTD_MAX_LOTE com valor invalido. Assumindo padrao 50.");
        
		return 50;
    }
	
	/**
	 * The return is run in the calling thread through run() before the document with its new
	 * motivo is persisted. An update failure is only logged.
	 */
	private void retornarNFSe(NFSe nfse, String motivo) {
        nfse.setMotivo(motivo);

        RetornoFactory.getRetornoDocumento(nfse, false).run();

		NFSeDAO nfeDAO;
		try {
			nfeDAO = AbstractNFSeDAOFactory.getFactory().getDocumentoDAO();
			nfeDAO.update(nfse);
		} catch (SQLException e) {
			LOGGER.error("Erro ao atualizar o documento", e);
		}
    }
}
