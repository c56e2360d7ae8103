/*
 * Builds and signs batches of RPS documents for one issuer, and can hold a batch back when the
 * municipality requires gapless RPS numbering. run first sets the batch size from configuration
 * and reads up to that many received documents. When the municipal sequence check is on, run
 * either takes the rejection and notification path and stops, or marks the documents as notified
 * before calling the inherited montarLote. The remaining methods override MontarLoteTask hooks:
 * createLoteDocument builds the envelope, removerAssinatura renumbers an RPS, concluirMontagemLote
 * fills the count, signs and validates, and criarLote wraps the bytes. The batch size lives in the
 * inherited qtdDocsLote field, which run rewrites on every call.
 */
package com.evbenix.nfse.monitor;

import com.evbenix.cache.ConfigCache;
import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.monitor.documentos.SequenciaDocumentosJob;
import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.LoteDAO;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.Prefeitura;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.retorno.RetornoFactory;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import com.evbenix.sped.signature.exception.SignatureException;
import com.evbenix.sped.util.logger.ProfilerLogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class MontarLoteNFSeMonitor extends MontarLoteTask<NFSe> {

	private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeMonitor.class);
	/**
	 * Prefix of the per-municipality flag key; run appends the IBGE code as a decimal string, so
	 * code 1234 is read as CONTROLE_NUMERACAO_RPS_SEQUENCIAL_1234.
	 */
	private static final String CONTROLE_RPS_SEQUENCIAL = "CONTROLE_NUMERACAO_RPS_SEQUENCIAL_";
	
	public MontarLoteNFSeMonitor() {
		super("Rps");
	}
	
	public MontarLoteNFSeMonitor(String moduloName) {
		super(moduloName);
	}

	/**
	 * The batch size is set first because getDocumentosRecebidos is limited to qtdDocsLote.
	 * Exceptions inside the try are logged and swallowed, while setQtdMaxLote runs outside it.
	 */
	@Override
	public void run(Emitente emitente) {
		setQtdMaxLote(emitente);
		
		final String codigoMunicipio = Integer.toString(emitente.getCodigoMunicipio().intValue());
		try {
			long start = System.currentTimeMillis();
			List<NFSe> notasRecebidas = AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumentosRecebidos(emitente, new Integer(qtdDocsLote));
			ProfilerLogger.trace("Tempo para consulta de documentos recebidos para montagem de lote: " + (System.currentTimeMillis() - start) + " milisegundos");
			start = System.currentTimeMillis();
			
			// The sequence check applies only when something was received and this municipality's
			// flag is true; otherwise the batch is built directly.
			if(notasRecebidas != null && !notasRecebidas.isEmpty() && 
			   ConfigCache.INSTANCE.getBoolean(CONTROLE_RPS_SEQUENCIAL+codigoMunicipio))
			{
				ProfilerLogger.trace("Controle de numeracao rps sequencial ativa para o municipio com codigo ibge: " + codigoMunicipio);
				// Not sequential means no received note carries the number right after the last
				// authorized one; see isNotaSequencial.
				if(!isNotaSequencial(emitente, notasRecebidas))
				{
					// The fetched batch is flagged and persisted before the notification pass,
					// which rereads the documents from the DAO.
					atualizaNotas(notasRecebidas);
					final NFSe ultimaNfseAutorizada = (NFSe) AbstractDAOFactory.getFactory().getDocumentoDAO().getUltimoDocumentoAutorizado(emitente);
					if (ultimaNfseAutorizada != null) {
						final boolean notificarNotaSequencial = emitente.getParametro().isNotificarNotaSequencial();
						ProfilerLogger.trace("Notificacao de numeracao rps sequencial " + (notificarNotaSequencial ? "" : "des") + 
								"ativada para o emitente " + emitente.getCodigo());
						
						if(notificarNotaSequencial) {
							// Rereads every received document with no batch limit; only those
							// whose retornoEnviado flag is still false are rejected, and the flag
							// is set before rejeitarNFSe persists it, so each is rejected once.
							List<NFSe> notasParadas = AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumentosRecebidos(emitente);
							for (NFSe nfse : notasParadas) {
								if(nfse != null && !nfse.getRetornoEnviado())
								{
									final NFSe ultimaNfseRejeitada = (NFSe) AbstractDAOFactory.getFactory().getDocumentoDAO().getUltimoDocumentoRejeitado(emitente);
									nfse.setRetornoEnviado(true);
									final StringBuilder mensagem = new StringBuilder();
									mensagem.append("Informamos que o RPS abaixo nao foi enviado para o sistema ExemploDocs, bloqueando o envio dos demais documentos para a prefeitura.").append("\n");
									mensagem.append("Emitente: ").append(emitente.getCodigo()).append(" - ").append(emitente.getRazaoSocial()).append("\n");
									// The message names the last rejected RPS when one exists, and
									// otherwise falls back to the note being rejected.
									if(ultimaNfseRejeitada != null) {
										mensagem.append("Numero do RPS: ").append(ultimaNfseRejeitada.getNumeroDocumento()).append("\n");
										mensagem.append("Serie: ").append(ultimaNfseRejeitada.getSerie());
									} else {
										mensagem.append("Numero do RPS: ").append(nfse.getNumeroDocumento()).append("\n");
										mensagem.append("Serie: ").append(nfse.getSerie());
									}
									
									rejeitarNFSe(nfse, mensagem.toString());
								}
							}
						}
						// Schedules the follow-up for the missing number: with the last authorized
						// number at 100, the job is given 101.
						new SequenciaDocumentosJob().agendarNotificacaoRpsSequencial(emitente, (ultimaNfseAutorizada.getNumeroDocumento() + 1L));
					}
					
					// Returns without building a batch, so nothing is sent on this run.
					return;
				}
				else {
					//Atualiza todas as notas como enviadas:
					final List<NFSe> notasParadas = AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumentosRecebidos(emitente);
					// notasParadas has no batch limit, so documents beyond this batch are flagged
					// as well.
					atualizaNotas(notasParadas);
				}
			}
			montarLote(AbstractDAOFactory.getFactory().getLoteDAO(), 
					AbstractDAOFactory.getFactory().getDocumentoDAO(), notasRecebidas, false, emitente);
			ProfilerLogger.trace("Tempo para montagem do lote: "  + (System.currentTimeMillis() - start) + " milisegundos");
		} catch (Exception e) {
			LOGGER.error("Erro ao consultar documentos para inclusao do lote", e);
		}
	}

	/**
	 * Sets retornoEnviado on each note and persists it one at a time; a failed update is only
	 * logged and the loop goes on, with the flag still set in memory.
	 */
	private void atualizaNotas(List<NFSe> notas) {
		for (NFSe nfse : notas) {
			nfse.setRetornoEnviado(true);
			NFSeDAO nfeDAO = AbstractNFSeDAOFactory.getFactory().getDocumentoDAO();
			try {
				nfeDAO.update(nfse);
			} catch (SQLException e) {
				LOGGER.error("Erro ao atualizar o documento");
			}
		}
	}

	/**
	 * True when no document is authorized yet, or when any received note is numbered exactly one
	 * above the last authorized. With the last at 100, received 102 and 103 gives false, while 101
	 * and 105 gives true, since other gaps in the list are not checked.
	 */
	private boolean isNotaSequencial(Emitente emitente, final List<NFSe> notasRecebidas) {
		final NFSe ultimaNfseAutorizada = (NFSe) AbstractDAOFactory.getFactory().getDocumentoDAO().getUltimoDocumentoAutorizado(emitente);
		if(ultimaNfseAutorizada == null) {
			return true;
		}
		
		for (NFSe nfse : notasRecebidas) {
			if(nfse.getNumeroDocumento() == ultimaNfseAutorizada.getNumeroDocumento() + 1L) {
				return true;
			}
		}
		
		return false;
	}
	/**
	 * Fills a new Lote from the DAO with the batch number, issuer, serialized bytes and generation
	 * time.
	 */
	@Override
	protected Lote<NFSe> criarLote(int number, byte[] data, Date dataGeracao, Emitente emitente) {
		DAOFactory<NFSe> factory = AbstractDAOFactory.getFactory();
		LoteDAO<NFSe> loteDAO = factory.getLoteDAO();
		Lote<NFSe> loteNFeTO = loteDAO.newIstance();
		loteNFeTO.setNumber(number);
		loteNFeTO.setEmitente(emitente);
		loteNFeTO.setData(data);
		loteNFeTO.setDataGeracao(dataGeracao);
		return loteNFeTO;
	}
	
	@Override
	protected String getElementNodeName() {
		return "EnviarLoteRpsEnvio";
	}
	
	/**
	 * Builds the EnviarLoteRpsEnvio and LoteRps envelope and returns the still empty ListaRps
	 * element, under which the RPS belong. The batch number serves as both the LoteRps Id and
	 * NumeroLote, and QuantidadeRps stays empty until concluirMontagemLote.
	 */
	@Override
	protected Element createLoteDocument(int loteNumber, List<NFSe> documentosRecebidos, Document document, Emitente emitente)
			throws SAXException, IOException, ParserConfigurationException {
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
		
		// The issuer's state registration field is written as InscricaoMunicipal; when it is null
		// the element is left out and only an error is logged, so the schema check in
		// concluirMontagemLote decides whether the batch passes.
		String inscricao = emitente.getInscricaoEstadual();
		if(inscricao != null) {
			Element inscricaoMunicipal = document.createElement("InscricaoMunicipal");
			inscricaoMunicipal.setTextContent(inscricao);
			loteRps.appendChild(inscricaoMunicipal);
		} else {
			LOGGER.error("Emitente sem inscricao municipal/estadual cadastrada");
		}
		
		Element quantidade = document.createElement("QuantidadeRps");
		loteRps.appendChild(quantidade);
		
		Element lista = document.createElement("ListaRps");
		loteRps.appendChild(lista);	
		
		return lista;
	}
	
	@Override
	protected String getXmlNs(Emitente emitente) {
		return "http://www.abrasf.org.br/nfse.xsd";
	}

	/**
	 * Counts every Rps element anywhere in the document into the first QuantidadeRps, signs on
	 * LoteRps, then validates the signed output against the ENVIO_RPS schema. Signing errors
	 * surface as ParseException and schema failures as IllegalStateException carrying the parser
	 * messages.
	 */
	@Override
	protected Document concluirMontagemLote(Document loteDocument, final Emitente emitente) {
		
		NodeList rpss = loteDocument.getElementsByTagName("Rps");
		int qtdRPs = rpss.getLength();
		loteDocument.getElementsByTagName("QuantidadeRps").item(0).setTextContent(String.valueOf(qtdRPs));
		
		//Assinar lote
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// The provider just returns the captured issuer.
		IEmitenteProvider provider = new IEmitenteProvider() {
			
			@Override
			public Emitente getEmitente() {
				return emitente;
			}
		};
		DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());
		try {
			loteDocument = documentSignature.assinarDocumento(provider, loteDocument, baos, "LoteRps");
		} catch (SignatureException e) {
			throw new ParseException(e);
		}
		
		//Validar
		String xml = new String(baos.toByteArray());
		StringBuffer sb = new StringBuffer();
		// The signed bytes from baos are decoded and re-encoded with the platform default charset
		// before parsing; sb collects the messages used in the exception.
		if(!XMLParser.parse(emitente.getParametro(),
				EnNFSeDocumentType.ENVIO_RPS,
				new ByteArrayInputStream(xml.getBytes()), sb)) {
			throw new IllegalStateException("Lote em nao conformidade com o padrao XSD: " + sb.toString());
		}
		
		return loteDocument;
	}
	
	
	/**
	 * After the inherited removal, sets the Id of rpsDoc's first child to the number of child
	 * nodes under rpsDoc's parent; with three nodes there, Id becomes 3. The first child must be
	 * an Element, or the cast fails.
	 */
	@Override
	protected void removerAssinatura(Element rpsDoc) {
		super.removerAssinatura(rpsDoc);
		
		int id = rpsDoc.getParentNode().getChildNodes().getLength();
		((Element)rpsDoc.getFirstChild()).setAttribute("Id", String.valueOf(id));
	}
	

	/**
	 * Takes the first positive value from QTD_MAX_LOTE_EMITENTE_ plus the issuer code, then
	 * QTD_MAX_LOTE_ plus the municipality supplier's XSD, then QTD_MAX_LOTE, and otherwise 50. A
	 * blank, zero or negative value falls through, so an issuer key of 0 with a global 30 and no
	 * supplier key gives 30. A non-numeric value throws NumberFormatException out of run.
	 */
	private void setQtdMaxLote(Emitente emitente) {
		String qtdMax = ConfigCache.INSTANCE.getString("QTD_MAX_LOTE_EMITENTE_" + emitente.getCodigo());
		if(qtdMax != null && !qtdMax.isEmpty() && Integer.parseInt(qtdMax) > 0) {
			qtdDocsLote = Integer.parseInt(qtdMax);
			return;
		}
		Prefeitura prefeitura = AbstractDAOFactory.getFactory().getPrefeituraDAO().retornaPrefeituraByCodigoIBGE(emitente.getCodigoMunicipio());
		if(prefeitura != null) {
			qtdMax = ConfigCache.INSTANCE.getString("QTD_MAX_LOTE_" + prefeitura.getFornecedorXsd().getXsd());
			if(qtdMax != null && !qtdMax.isEmpty() && Integer.parseInt(qtdMax) > 0) {
				qtdDocsLote = Integer.parseInt(qtdMax);
				return;
			}
		}
		
		qtdMax = ConfigCache.INSTANCE.getString("QTD_MAX_LOTE");	
		if(qtdMax != null && !qtdMax.isEmpty() && Integer.parseInt(qtdMax) > 0) {
			qtdDocsLote = Integer.parseInt(qtdMax);
			return;
		}			
		
		qtdDocsLote = 50;
		LOGGER.error("Propriedade QTD_MAX_LOTE com valor invalido. Assumindo padrao 50.");
	}
	
	/**
	 * Stores the message as the note's reason, runs the document return with false, then persists
	 * the note, including the retornoEnviado flag its caller set; a failed update is only logged.
	 */
	private void rejeitarNFSe(NFSe nfse, String motivo){
		nfse.setMotivo(motivo);

		RetornoFactory.getRetornoDocumento(nfse, false).run();

		NFSeDAO nfeDAO = AbstractNFSeDAOFactory.getFactory().getDocumentoDAO();
		try {
			nfeDAO.update(nfse);
		} catch (SQLException e) {
			LOGGER.error("Erro ao atualizar o documento");
		}
	}
}
