/*
 * Turns a municipality's reply for a lot of RPS documents into per-document updates of NFSe
 * records. obterRetornoDocumentos re-queries the lot, then builds one map per RPS in the lot. Each
 * map holds the status code, reason, dates, the NFSe XML and the message history, using the keys
 * processarRetorno reads. processarRetorno applies one such map: it sets the status, logs history,
 * runs the ERP return and turns a cancelled NFSe into a Cancelamento.
 * compararDocumentoEmDuplicidade checks a returned NFSe against the stored NFSe or RPS. The static
 * parser and the field-pair table are shared by all instances.
 */
package com.evbenix.nfse.monitor;

import com.evbenix.cache.ConfigCache;
import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.ConfiguracoesFornecedorXSD;
import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.MultiValue;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.exception.SincronizacaoException;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.Prefeitura;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.model.status.TipoAmbiente;
import com.evbenix.sped.monitor.LoteNaoProcessadoException;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.RetornoFactory;
import com.evbenix.sped.sincronizar.SincronizarDocumento;
import com.evbenix.sped.util.ErrorMessage;
import com.evbenix.sped.util.monitor.SincronizacaoAutomaticaUtil;
import com.evbenix.sped.util.logger.ProfilerLogger;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.util.ServiceLocator;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Format;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.commons.collections.keyvalue.MultiKey;
import org.apache.commons.collections.map.MultiKeyMap;
import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.text.StrSubstitutor;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Protected hooks (XPath builders, code lists, element getters, getUrlImpressao,
 * refazConsultaDocumento, isLoteProcessado, getKeySet/getValue) can be overridden to fit another
 * reply layout while the flow methods stay the same.
 */
public class RetornoRPSTask extends RetornoTask<NFSe> {
	
	/**
	 * Built once from the hardened factory and used only by getDocumentoNFSe, which synchronizes
	 * on it because a DocumentBuilder is not guaranteed thread-safe; the other methods create a
	 * fresh builder for each parse.
	 */
	private static final DocumentBuilder DOCUMENT_BUILDER;
	
	/**
	 * Each key is a MultiKey of (RPS XPath, NFSe XPath), compared pair by pair in
	 * compararDocumentoEmDuplicidade. A null value means the raw texts are compared. A MultiValue
	 * holds one Format per side, with index 0 for the NFSe side and index 1 for the RPS side. The
	 * table is filled only in the static block and read through getKeySet and getValue.
	 */
	private static final MultiKeyMap campoCampo = new MultiKeyMap();
	
	static {
		// The parser is built before the table is filled. A configuration failure is rethrown
		// unchecked, so the class fails to initialize with ExceptionInInitializerError and never
		// runs with a null parser.
		try {
			DOCUMENT_BUILDER = newDocumentBuilderFactory().newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			throw new RuntimeException(e);
		}
		
		// The paths are absolute, so the RPS document's root must be Rps and the NFSe document's
		// root must be CompNfse. Otherwise both lookups return null and the pair is silently
		// skipped.
		campoCampo.put(new MultiKey(
				"/Rps/InfRps/IdentificacaoRps/Numero",
				"/CompNfse/Nfse/InfNfse/IdentificacaoRps/Numero"), null);
		campoCampo.put(new MultiKey(
				"/Rps/InfRps/IdentificacaoRps/Serie",
				"/CompNfse/Nfse/InfNfse/IdentificacaoRps/Serie"), null);
		campoCampo.put(new MultiKey(
				"/Rps/InfRps/IdentificacaoRps/Tipo",
				"/CompNfse/Nfse/InfNfse/IdentificacaoRps/Tipo"), null);
		campoCampo.put(new MultiKey(
				"/Rps/InfRps/NaturezaOperacao",
				"/CompNfse/Nfse/InfNfse/NaturezaOperacao"), null);
		campoCampo.put(new MultiKey(
				"/Rps/InfRps/RegimeEspecialTributacao",
				"/CompNfse/Nfse/InfNfse/RegimeEspecialTributacao"), null);
		campoCampo.put(new MultiKey(
				"/Rps/InfRps/OptanteSimplesNacional",
				"/CompNfse/Nfse/InfNfse/OptanteSimplesNacional"), null);
		campoCampo.put(new MultiKey(
				"/Rps/InfRps/IncentivadorCultural",
				"/CompNfse/Nfse/InfNfse/IncentivadorCultural"), null);
		campoCampo.put(new MultiKey(
				"/Rps/InfRps/Servico/Valores/ValorServicos",
				"/CompNfse/Nfse/InfNfse/Servico/Valores/ValorServicos"), null);
		campoCampo.put(new MultiKey(
				"/Rps/InfRps/Servico/Valores/ValorDeducoes",
				"/CompNfse/Nfse/InfNfse/Servico/Valores/ValorDeducoes"), null);
		campoCampo.put(new MultiKey(
				"/Rps/InfRps/Servico/Valores/ValorPis",
				"/CompNfse/Nfse/InfNfse/Servico/Valores/ValorPis"), null);
		campoCampo.put(new MultiKey(
				"/Rps/InfRps/Servico/Valores/ValorCofins",
				"/CompNfse/Nfse/InfNfse/Servico/Valores/ValorCofins"), null);
		campoCampo.put(new MultiKey(
				"/Rps/InfRps/Servico/Valores/ValorInss",
				"/CompNfse/Nfse/InfNfse/Servico/Valores/ValorInss"), null);
		campoCampo.put(new MultiKey(
				"/Rps/InfRps/Servico/Valores/ValorIr",
				"/CompNfse/Nfse/InfNfse/Servico/Valores/ValorIr"), null);
		campoCampo.put(new MultiKey(
				"/Rps/InfRps/Servico/Valores/ValorCsll",
				"/CompNfse/Nfse/InfNfse/Servico/Valores/ValorCsll"), null);
		campoCampo.put(new MultiKey(
				"/Rps/InfRps/Servico/Valores/IssRetido",
				"/CompNfse/Nfse/InfNfse/Servico/Valores/IssRetido"), null);
		campoCampo.put(new MultiKey(
				"/Rps/InfRps/Servico/Valores/ValorIss",
				"/CompNfse/Nfse/InfNfse/Servico/Valores/ValorIss"), null);
		campoCampo.put(new MultiKey(
				"/Rps/InfRps/Servico/Valores/ValorIssRetido",
				"/CompNfse/Nfse/InfNfse/Servico/Valores/ValorIssRetido"), null);
		campoCampo.put(new MultiKey(
				"/Rps/InfRps/Servico/Valores/OutrasRetencoes",
				"/CompNfse/Nfse/InfNfse/Servico/Valores/OutrasRetencoes"), null);
		campoCampo.put(new MultiKey(
				"/Rps/InfRps/Servico/Valores/BaseCalculo",
				"/CompNfse/Nfse/InfNfse/Servico/Valores/BaseCalculo"), null);
		// Only Aliquota has a format, and only on the RPS side. An RPS "2.5" becomes "02.5000"
		// (always with a dot as decimal separator) and must then equal the returned text
		// exactly.
		campoCampo.put(new MultiKey(
				"/Rps/InfRps/Servico/Valores/Aliquota",
				"/CompNfse/Nfse/InfNfse/Servico/Valores/Aliquota"), new MultiValue(new DecimalFormat[] { null, new DecimalFormat("00.0000", DecimalFormatSymbols.getInstance(Locale.US)) }));
		campoCampo.put(new MultiKey(
				"/Rps/InfRps/Servico/Valores/ValorLiquidoNfse",
				"/CompNfse/Nfse/InfNfse/Servico/Valores/ValorLiquidoNfse"), null);
		campoCampo.put(new MultiKey(
				"/Rps/InfRps/Servico/Valores/DescontoIncondicionado",
				"/CompNfse/Nfse/InfNfse/Servico/Valores/DescontoIncondicionado"), null);
		campoCampo.put(new MultiKey(
				"/Rps/InfRps/Servico/Valores/DescontoCondicionado",
				"/CompNfse/Nfse/InfNfse/Servico/Valores/DescontoCondicionado"), null);
		campoCampo.put(new MultiKey(
				"/Rps/InfRps/Servico/ItemListaServico",
				"/CompNfse/Nfse/InfNfse/Servico/ItemListaServico"), null);
		campoCampo.put(new MultiKey(
				"/Rps/InfRps/Servico/CodigoTributacaoMunicipio",
				"/CompNfse/Nfse/InfNfse/Servico/CodigoTributacaoMunicipio"), null);
		campoCampo.put(new MultiKey(
				"/Rps/InfRps/Servico/Discriminacao",
				"/CompNfse/Nfse/InfNfse/Servico/Discriminacao"), null);
		campoCampo.put(new MultiKey(
				"/Rps/InfRps/Servico/CodigoMunicipio",
				"/CompNfse/Nfse/InfNfse/Servico/CodigoMunicipio"), null);
		// The two sides of a pair need not share a structure: here the RPS keeps the CNPJ directly
		// under Prestador, while the NFSe nests it two levels deeper.
		campoCampo.put(new MultiKey(
				"/Rps/InfRps/Prestador/Cnpj",
				"/CompNfse/Nfse/InfNfse/PrestadorServico/IdentificacaoPrestador/Cnpj"), null);
		campoCampo.put(new MultiKey(
				"/Rps/InfRps/Prestador/InscricaoMunicipal",
				"/CompNfse/Nfse/InfNfse/PrestadorServico/IdentificacaoPrestador/InscricaoMunicipal"), null);
		campoCampo.put(new MultiKey(
				"/Rps/InfRps/Tomador/IdentificacaoTomador/CpfCnpj/Cnpj",
				"/CompNfse/Nfse/InfNfse/TomadorServico/IdentificacaoTomador/CpfCnpj/Cnpj"), null);
		campoCampo.put(new MultiKey(
				"/Rps/InfRps/Tomador/IdentificacaoTomador/RazaoSocial",
				"/CompNfse/Nfse/InfNfse/TomadorServico/IdentificacaoTomador/RazaoSocial"), null);
		campoCampo.put(new MultiKey(
				"/Rps/InfRps/Tomador/Endereco/Endereco",
				"/CompNfse/Nfse/InfNfse/TomadorServico/Endereco/Endereco"), null);
		campoCampo.put(new MultiKey(
				"/Rps/InfRps/Tomador/Endereco/Numero",
				"/CompNfse/Nfse/InfNfse/TomadorServico/Endereco/Numero"), null);
		campoCampo.put(new MultiKey(
				"/Rps/InfRps/Tomador/Endereco/Complemento",
				"/CompNfse/Nfse/InfNfse/TomadorServico/Endereco/Complemento"), null);
		campoCampo.put(new MultiKey(
				"/Rps/InfRps/Tomador/Endereco/Bairro",
				"/CompNfse/Nfse/InfNfse/TomadorServico/Endereco/Bairro"), null);
		campoCampo.put(new MultiKey(
				"/Rps/InfRps/Tomador/Endereco/CodigoMunicipio",
				"/CompNfse/Nfse/InfNfse/TomadorServico/Endereco/CodigoMunicipio"), null);
		campoCampo.put(new MultiKey(
				"/Rps/InfRps/Tomador/Endereco/Uf",
				"/CompNfse/Nfse/InfNfse/TomadorServico/Endereco/Uf"), null);
		campoCampo.put(new MultiKey(
				"/Rps/InfRps/Tomador/Endereco/Cep",
				"/CompNfse/Nfse/InfNfse/TomadorServico/Endereco/Cep"), null);
		campoCampo.put(new MultiKey(
				"/Rps/InfRps/Tomador/Contato/Telefone",
				"/CompNfse/Nfse/InfNfse/TomadorServico/Contato/Telefone"), null);
		campoCampo.put(new MultiKey(
				"/Rps/InfRps/Tomador/Contato/Email",
				"/CompNfse/Nfse/InfNfse/TomadorServico/Contato/Email"), null);
		campoCampo.put(new MultiKey(
				"/Rps/InfRps/ConstrucaoCivil/CodigoObra",
				"/CompNfse/Nfse/InfNfse/ConstrucaoCivil/CodigoObra"), null);
		campoCampo.put(new MultiKey(
				"/Rps/InfRps/ConstrucaoCivil/Art",
				"/CompNfse/Nfse/InfNfse/ConstrucaoCivil/Art"), null);
	}

	// fabrica de parsers sem resolucao de entidades externas
	private static DocumentBuilderFactory newDocumentBuilderFactory() throws ParserConfigurationException {
		// setFeature throws ParserConfigurationException when the platform parser lacks one of
		// these features. That reaches the static block as a RuntimeException and reaches
		// compararDocumentoEmDuplicidade and obterRetornoDocumentos as a checked exception.
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		dbf.setXIncludeAware(false);
		dbf.setExpandEntityReferences(false);
		return dbf;
	}

	
	/**
	 * Only forwards the environment code and scan flag to RetornoTask; this class keeps no
	 * instance state of its own.
	 */
	public RetornoRPSTask(Integer tipoAmbiente, boolean scan) {
		super(tipoAmbiente, scan);
	}

	/**
	 * There are two paths. For a non-duplicity status, the map's data is written into the NFSe,
	 * history is logged and the ERP return runs, then a cancellation found in the NFSe XML
	 * overrides the result. For a duplicity status, the document is handed to the emitente's
	 * synchronizer, and it is marked rejected only if synchronization fails.
	 */
	public void processarRetorno(DocumentoDAO<NFSe> documentoDAO, HistoricoDAO historicoDAO, Lote<NFSe> lote, Emitente emitente, Map<String, Object> dadosDocumento) {
		String cStat = (String) dadosDocumento.get("cStat");
		String chave = (String) dadosDocumento.get("chave");
		
		NFSe documento = null;
		
		// Matches by chave; if no document in the lot has it, documento stays null and is looked
		// up in the database further down.
		List<NFSe> documentos = lote.retornarDocumentos();
		for (NFSe doc : documentos) {
			if (doc.getChave().equals(chave)) {
				documento = doc;
				break;
			}
		}
		
		// isDuplicidade is inherited; cStat can be null here when the reply had no NFSe and no
		// message for this RPS.
		if (!this.isDuplicidade(cStat)) {
			String motivo = (String) dadosDocumento.get("motivo");
			Date dtRetorno = (Date) dadosDocumento.get("dtRetorno");
			String numeroProtocolo = (String) dadosDocumento.get("numeroProtocolo");
			byte[] dadosRetorno = (byte[]) dadosDocumento.get("dadosRetorno");
			byte[] dadosNFSe = (byte[]) dadosDocumento.get("dadosExtendidos");
			String codMsg = (String) dadosDocumento.get("codigoMensagem");
			String desMsg = (String) dadosDocumento.get("descricaoMensagem");
			String urlImp = (String) dadosDocumento.get("urlImpressao");

			
			try {
				// Logged only when both code and description are non-empty. The status reads the
				// document before it is updated below, so it is SUCESSO when the code is "100" or
				// the document was already AUTORIZADA. Example: code "E160" on a previously
				// authorized document is still logged as SUCESSO.
				if ((codMsg != null) && (!codMsg.equals("") && (desMsg != null) && (!desMsg.equals("")))) {
					historicoDAO.log(chave, emitente, codMsg + " - " + desMsg, 
							!"100".equals(codMsg) && !documento.getStatus().equals(DocumentoStatus.AUTORIZADA) ? HistoricoStatus.ERRO : HistoricoStatus.SUCESSO);
				}
				// A null cStat also forces the database copy to replace the lot's instance. This
				// matches the map obterRetornoDocumentos leaves when no CompNfse matched the RPS
				// number.
				if ((documento == null) || (cStat == null)) {
					this.LOGGER.error("Documento nao localizado no lote, buscando na base: " + chave);
					documento = this.factory.getDocumentoDAO().getDocumento(chave, emitente);
					if (documento == null) {
						this.LOGGER.error("Documento nao localizado: " + chave);
						return;
					}
				}
				
				// The status depends only on the code's shape; see retornarStatusDocumento, for
				// example "E160" gives REJEITADA and "100" gives AUTORIZADA.
				DocumentoStatus statusDoc = this.retornarStatusDocumento(cStat);
				
				documento.setStatus(statusDoc);
				
				documento.setStatusSefaz(cStat);
				
				// The local motivo is replaced by the ErrorMessage text for cStat. If that is also
				// null, the document keeps its previous reason, but the final history entry below
				// is logged with a null message.
				if (motivo == null) {
					motivo = ErrorMessage.getString(cStat);
				}
				
				if (motivo != null) {
					documento.setMotivo(motivo);
				}
				
				if (dtRetorno != null) {
					documento.setDataRecebimento(dtRetorno);
				}
				
				// Set even when null, so a reply without a verification code clears any protocol
				// stored earlier.
				documento.setProtocoloRecebimento(numeroProtocolo);
				
				if (dadosRetorno != null) {
					documento.setDadosRetorno(dadosRetorno);
				}
				
				if (codMsg != null) {
					documento.setCodigoMensagemSefaz(codMsg);
				}
				if (desMsg != null) {
					documento.setMensagemSefaz(desMsg);
				}
				
				// The NFSe XML is stored only for authorized documents, so getDocumentoNFSe in
				// updateDocument reads the data just received.
				if ((dadosNFSe != null) && (documento.getStatus() == DocumentoStatus.AUTORIZADA)) {
					documento.setXmlDadosNFSe(dadosNFSe);
				}
				
				if (urlImp != null) {
					documento.setUrlImp(urlImp);
				}
				
				// Order matters: updateDocument checks for AUTORIZADA, so the status must already
				// be set. It also derives chave, number and print URL before delegating to the
				// inherited update. The factory DAO then writes the document again.
				this.atualizarReprocessamento(documento, numeroProtocolo);
				updateDocument(documentoDAO, documento);
				AbstractDAOFactory.getFactory().getDocumentoDAO().update(documento);
				
				@SuppressWarnings("unchecked")
				List<Map<String, String>> historicos = (List<Map<String, String>>) dadosDocumento.get("historicos");
				// Entries from obterRetornoDocumentos carry cStat and motivo. Entries without
				// cStat fall back to the codigo and mensagem keys. Each one is logged as ERRO,
				// e.g. "E160 - Campo invalido".
				if ((historicos != null) && (historicos.size() > 0)) {
					for (Map<String, String> historico : historicos) {
						String mensagem = null;
						if (historico.get("cStat") == null) {
							mensagem = historico.get("codigo") + " - " + historico.get("mensagem");
						} else {
							mensagem = historico.get("cStat") + " - " + historico.get("motivo");
						}
						historicoDAO.log(chave, emitente, mensagem, HistoricoStatus.ERRO);
					}
				}
				
				// Logged as SUCESSO only when the status derived above is AUTORIZADA, whatever the
				// message code was.
				historicoDAO.log(chave, emitente, motivo, statusDoc == DocumentoStatus.AUTORIZADA ? HistoricoStatus.SUCESSO : HistoricoStatus.ERRO);

				// The ERP return runs synchronously and only its duration is traced.
				long start = System.currentTimeMillis();
				RetornoFactory.getRetornoDocumento(documento, true).run();
				
				ProfilerLogger.trace("Tempo para gerar o retorno para o erp: " + (System.currentTimeMillis() - start));
			} catch (Exception e) {
				this.LOGGER.error(e.getMessage(), e);
			}
			
			// Runs whenever NFSe XML came back, even for rejected documents. A cancellation in the
			// returned XML overrides the status just saved with CANCELADO and the fixed code
			// "101".
			if (dadosNFSe != null) {

				Document document = createDocument(dadosNFSe);
				if (this.isCancelada(document)) {
					try {
						documento.setStatus(DocumentoStatus.CANCELADO);
						documento.setStatusSefaz("101");
						documento.setCodigoMensagemSefaz("101");
						documento.setMotivo("NFSe cancelada na prefeitura!");
						AbstractDAOFactory.getFactory().getDocumentoDAO().update(documento);
						historicoDAO.log(chave, emitente, documento.getMotivo(), HistoricoStatus.SUCESSO);
			
						boolean isNew = false;
					
						// An existing Cancelamento for the same chave and emitente is reused.
						// Otherwise a new one is linked to the document and its queue, and isNew
						// makes updateCancelamento insert instead of update.
						Cancelamento<IDocumento> canc = AbstractDAOFactory.getFactory().getCancelamentoDAO().getCancelamento(documento.getChave(), documento.getEmitente());
						
						if (canc == null) {
							canc = AbstractDAOFactory.getFactory().getCancelamentoDAO().newInstance();
							
							canc.setChave(documento.getChave());
							canc.setEmitente(emitente);
							canc.setDocumento(documento);
							canc.setFila(documento.getFila());
							isNew = true;
						}
						
						// The returned NFSe XML becomes the cancellation's reply, with both retry
						// counters reset to zero and the document's environment copied over.
						canc.setStatus(CancelamentoStatus.CANCELAMENTO_AUTORIZADO);
						canc.setDataRecebimento(documento.getDataRecebimento());
						
						canc.setXmlRetorno(dadosNFSe);
						canc.setStatusSefaz("101");
						canc.setTentativasEmail(Integer.valueOf(0));
						canc.setTentativasRetorno(Integer.valueOf(0));
						
						canc.setTipoAmbiente(documento.getAmbiente());
						
						updateCancelamento(canc, isNew);
					
						RetornoFactory.getRetornoCancelamento(canc).run();
					} catch (Exception e) {
						this.LOGGER.error("Erro ao modificar documento autorizado para cancelado.", e);
					}
				}
			}
		} else {
			// The web-service factory is chosen from the emitente alone. When it offers no
			// synchronizer, a duplicity reply leaves the document untouched.
			Map<String, Object> contexto = new HashMap<String, Object>();
			contexto.put("emitente", emitente);
			
			SincronizarDocumento sincronizarDocumento = AbstractWsFactory.getFactory(contexto).getSincronizador();
			if (sincronizarDocumento != null) {
				try {
					sincronizarDocumento.sincronizar(documento);
				} catch (SincronizacaoException e) {
					// The document is rejected with the reply's code and reason. A database
					// failure is only logged, and the ERP return below still runs with the
					// in-memory state.
					documento.setStatus(DocumentoStatus.REJEITADA);
					documento.setCodigoMensagemSefaz(cStat);
					String motivo = (String) dadosDocumento.get("motivo");
					
					documento.setMotivo(motivo);
					try {
						AbstractDAOFactory.getFactory().getDocumentoDAO().update(documento);
						AbstractDAOFactory.getFactory().getHistoricoDAO().log(documento.getChave(), documento.getEmitente(), documento.getMotivo(), HistoricoStatus.ERRO);
					} catch (SQLException e1) {
						this.LOGGER.error("Erro ao atualizar documento na sincronização", e1);
					}
					
					RetornoFactory.getRetornoDocumento(documento, true).run();
				}
			}
		}
	}
	
	/**
	 * isNew picks insert or update. A SQLException is logged and not rethrown, so processarRetorno
	 * still sends the cancellation return afterwards.
	 */
	protected void updateCancelamento(Cancelamento<IDocumento> canc, boolean isNew) {
		try {
			if (isNew)
				AbstractDAOFactory.getFactory().getCancelamentoDAO().insert(canc);
			else
				AbstractDAOFactory.getFactory().getCancelamentoDAO().update(canc);
		} catch (SQLException e) {
			this.LOGGER.error("Erro ao inserir/atualizar cancelamento via sincronização de documentos", e);
		}
	}
	
	@SuppressWarnings("incomplete-switch")
	protected LoteStatus retornarStatusLote(Document doc) {
		String codigoStatus = getCodigoStatus(doc);
		if (StringUtils.defaultIfBlank(codigoStatus, "erro").equals("erro")) {
			return LoteStatus.PROCESSADO_COM_ERRO;
		}
		
		// isNumeric rejects spaces and signs, so an untrimmed " 2 " from getCodigoStatus is read
		// as "3" rather than 2.
		if (!StringUtils.isNumeric(codigoStatus)) {
			codigoStatus = "3";
		}
		
		int situacao = Integer.valueOf(codigoStatus).intValue();
		
		LoteStatus status = null;
		switch (situacao) {
		case 1:
			status = LoteStatus.A_ENVIAR;
			break;
		case 2:
			status = LoteStatus.RECEBIDO_COM_SUCESSO;
			break;
		case 3:
		case 4:
			status = LoteStatus.PROCESSADO_COM_SUCESSO;
		}
		
		return status;
	}
	
	/**
	 * Case-sensitive prefix test: codes starting with C, E, L, B or S, and exactly "0" or "86",
	 * are rejected; all others, including "100" and lowercase "e160", count as authorized. A null
	 * code throws NullPointerException.
	 */
	protected DocumentoStatus retornarStatusDocumento(String codigo) {
		if ((codigo.startsWith("C")) || (codigo.startsWith("E")) || (codigo.startsWith("L")) || (codigo.startsWith("B")) || 
				(codigo.startsWith("S")) || (codigo.equals("0")) || (codigo.equals("86"))) {
			return DocumentoStatus.REJEITADA;
		}
		
		return DocumentoStatus.AUTORIZADA;
	}
	
	/**
	 * For a processed lot with a ListaMensagemRetorno, every Mensagem text under the first such
	 * list is concatenated with no separator. Example: "Erro A" and "Erro B" become "Erro AErro
	 * B".
	 */
	protected String getMotivo(Document retDocument) {
		LoteStatus status = retornarStatusLote(retDocument);
		switch (status) {
		case A_ENVIAR: 
			return "Lote não Recebido";
		case RECEBIDO_COM_SUCESSO: 
			return "Lote não processado";
		case PROCESSADO_COM_ERRO: 
			return "Lote Processado com erro";
		case PROCESSADO_COM_SUCESSO: 
			Element listaMensagemRetorno = (Element)retDocument.getElementsByTagName("ListaMensagemRetorno").item(0);
			if (listaMensagemRetorno != null){ 
				StringBuilder message = new StringBuilder();
				NodeList mensagens = listaMensagemRetorno.getElementsByTagName("Mensagem");
				for (int i=0; i<mensagens.getLength(); i++){
					message.append(mensagens.item(i).getTextContent());
				}
				return message.toString();
			}else{
				return "Lote Processado com sucesso";	
			}
		}
		
		// Reached only for LoteStatus values that the switch does not list.
		return status.name();
	}
	
	/**
	 * Returns the text of the first Situacao element anywhere in the document, untrimmed. If it is
	 * missing or blank, it returns "3" when a ListaMensagemRetorno exists below the root, so a
	 * reply with only messages counts as processed, and "erro" otherwise.
	 */
	protected String getCodigoStatus(Document doc) {
		Node item = null;
		
		if ((doc != null) && (doc.getElementsByTagName("Situacao") != null) && (doc.getElementsByTagName("Situacao").item(0) != null)) {
			item = doc.getElementsByTagName("Situacao").item(0);
		}
		
		if ((item == null) || (item.getTextContent().trim().isEmpty())) {
			int length = 0;
			if ((doc != null) && (doc.getDocumentElement().getElementsByTagName("ListaMensagemRetorno") != null) 
					&& (doc.getDocumentElement().getElementsByTagName("ListaMensagemRetorno").getLength() > 0)) {
				length = doc.getDocumentElement().getElementsByTagName("ListaMensagemRetorno").getLength();
			}
			
			if (length > 0) {
				return "3";
			}
			return "erro";
		}
		
		return item.getTextContent();
	}
	
	@Override
	public boolean compararDocumentoEmDuplicidade(Map<String, Object> dadosConsulta, NFSe documento) throws SAXException, IOException, ParserConfigurationException {
		byte[] dadosExtendidos = (byte[]) dadosConsulta.get("dadosExtendidos");
		
		// Boolean.valueOf is true only for "true", ignoring case, so a missing or misspelled
		// setting disables every check and accepts the reply.
		boolean verificaDuplicidade = Boolean.valueOf(ConfigCache.INSTANCE.getString("VERIFICA_DUPLICIDADE")).booleanValue();
		
		if (verificaDuplicidade) {
			byte[] nfseBase = documento.getXmlDadosNFSe();
			if ((nfseBase != null) && (nfseBase.length > 0)) {
				ByteArrayInputStream bis = new ByteArrayInputStream(nfseBase);
				// The stored NFSe is parsed before the returned data is checked, so malformed
				// stored XML throws SAXException to the caller instead of returning true.
				Document nfseBaseDoc = newDocumentBuilderFactory().newDocumentBuilder().parse(bis);

				if ((dadosExtendidos == null) || (dadosExtendidos.length == 0)) {
					return true;
				}
				ByteArrayInputStream in = new ByteArrayInputStream(dadosExtendidos);
				Document nfseDocument = newDocumentBuilderFactory().newDocumentBuilder().parse(in);
				
				Element digBase = (Element) nfseBaseDoc.getElementsByTagName("DigestValue").item(0);
				Element digPref = (Element) nfseDocument.getElementsByTagName("DigestValue").item(0);
				
				// Only the first DigestValue in each document is compared. Equal non-empty digests
				// accept immediately. Different or missing digests do not reject; they fall
				// through to the field-by-field RPS comparison.
				if ((digBase != null) && (digBase.getTextContent() != null) && (!digBase.getTextContent().equals("")) && (digPref != null)
						&& (digPref.getTextContent() != null) && (!digPref.getTextContent().equals("")) && (digPref.getTextContent().equals(digBase.getTextContent()))) {
					return false;
				}
			}

			byte[] dadosEnvioDoc = documento.getDadosEnvio();
			if ((dadosEnvioDoc == null) || (dadosEnvioDoc.length == 0)) {
				return false;
			}
			ByteArrayInputStream bis = new ByteArrayInputStream(dadosEnvioDoc);
			Document rpsDocument = newDocumentBuilderFactory().newDocumentBuilder().parse(bis);
			if ((dadosExtendidos == null) || (dadosExtendidos.length == 0)) {
				return true;
			}
			ByteArrayInputStream in = new ByteArrayInputStream(dadosExtendidos);
			Document nfseDocument = newDocumentBuilderFactory().newDocumentBuilder().parse(in);

			
			boolean hasError = false;
			try {
				// The loop does not stop at the first difference: every pair is checked and
				// logged, and hasError decides the result after the loop.
				for (Object multiObjKey : getKeySet()) {
					String rpsKey = String.valueOf(((MultiKey)multiObjKey).getKey(0));
					String nfseKey = String.valueOf(((MultiKey)multiObjKey).getKey(1));
					
					Node rpsNode = XPathAPI.selectSingleNode(rpsDocument, rpsKey);
					Node nfseNode = XPathAPI.selectSingleNode(nfseDocument, nfseKey);

					// A field missing on both sides is not a difference. A field present on only
					// one side is logged and counted as one.
					if (rpsNode == null) {
						if (nfseNode == null) continue;
						this.LOGGER.error("Falha na comparação. Não existe o campo " + rpsKey + " no rps" + (!nfseNode.getTextContent().isEmpty() ? 
							" contendo o valor: " + nfseNode.getTextContent() : ""));
						hasError = true;

						continue;
					}
					if (nfseNode == null) {
						if (rpsNode == null) continue;
						this.LOGGER.error("Falha na comparação. Não existe o campo " + nfseKey + " na NFSe.");
						hasError = true;

						continue;
					}
					
					boolean isEquals = false;
					MultiValue multiValue = (MultiValue)getValue(multiObjKey);
					Format formatRPS = null;
					Format formatNFSe = null;
					
					if (multiValue != null) {
						formatNFSe = (Format) multiValue.getValue(0);
						formatRPS = (Format) multiValue.getValue(1);
					}
					
					// Formatted values go through Double.parseDouble. A comma decimal such as
					// "2,5" or an empty text throws NumberFormatException, which the catch below
					// turns into a true result.
					String rpsValue = rpsNode.getTextContent() == null ? "" : rpsNode.getTextContent();
					String nfseValue = nfseNode.getTextContent() == null ? "" : nfseNode.getTextContent();
					
					if (formatRPS != null) {
						rpsValue = formatRPS.format(Double.valueOf(Double.parseDouble(rpsValue)));
					}
					
					if (formatNFSe != null) {
						nfseValue = formatNFSe.format(Double.valueOf(Double.parseDouble(nfseValue)));
					}
					
					// Exact string equality after optional formatting, so "100.00" against
					// "100.0", or a trailing space, counts as a difference.
					isEquals = rpsValue.equals(nfseValue);
					if (!isEquals) {
						this.LOGGER.error("Falha na comparação entre os campos: " + rpsKey + ": " + rpsValue + " e " + nfseKey + ": "
								+ nfseValue);
						hasError = true;
					}
				}
			} catch (Exception e) {
				this.LOGGER.error(e.getMessage(), e);
				return true;
			}
			if (hasError) {
				return true;
			}
		}

		// On the disabled path dadosExtendidos can be null, which then overwrites the document's
		// extended data.
		documento.setDadosExtendidos(dadosExtendidos);
		
		return false;
	}
	
	/**
	 * Together with getKeySet, this is the only access to the pair table, so overriding both
	 * replaces the compared fields and their formats.
	 */
	protected Object getValue(Object multiObjKey) {
		return campoCampo.get(multiObjKey);
	}
	
	protected Set getKeySet() {
		return campoCampo.keySet();
	}
	
	/**
	 * Hook that always accepts here, so obterRetornoDocumentos never throws
	 * LoteNaoProcessadoException unless a subclass overrides it.
	 */
	protected boolean isLoteProcessado(Document xml, Lote<NFSe> lote) {				
		return true;
	}
	
	/**
	 * Builds one map per document, in the order of lot.retornarDocumentos(). The reply is either
	 * the given XML or a fresh lot query. Each map gets the matching messages, or the matching
	 * CompNfse data when there are none, plus chave, historicos and the whole reply as
	 * dadosRetorno.
	 */
	protected List<Map<String, Object>> obterRetornoDocumentos(Document xml, String moduleName, Lote<NFSe> lote) throws Exception {
		List<Map<String, Object>> ret = new ArrayList<Map<String, Object>>();
		
		String consultaLote = null;
		
		Document doc = xml;
		Emitente emitente = lote.getEmitente();

		
		// The hook is always true in this class, so the lot is re-queried whenever the factory
		// supplies a WsConsultaLote for the service name "consultaLote"; if it supplies none, the
		// given XML is used.
		if (refazConsultaDocumento(doc)) {
			Map<String, Object> contexto = new HashMap<String, Object>();
			contexto.put("serviceName", "consultaLote");
			contexto.put("emitente", emitente);
			String url = ServiceLocator.getInstance().getURL(contexto);
			
			WsConsultaLote wsConsultaLoteRPs = AbstractWsFactory.getFactory(contexto).getWsConsultaLote(url, emitente);
			if (wsConsultaLoteRPs != null) {
				consultaLote = wsConsultaLoteRPs.consultaLote(lote);
				// A reply without a declaration gets an ISO-8859-1 one, so the parser reads the
				// bytes from getBytes() as Latin-1. A null reply keeps the previous document.
				if ((consultaLote != null) && (!consultaLote.startsWith("<?xml version"))) {
					consultaLote = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>" + consultaLote;
				}
				this.LOGGER.info("Retorno da consulta dos documentos na prefeitura: " + consultaLote);
				
				doc = consultaLote == null ? doc : newDocumentBuilderFactory().newDocumentBuilder().parse(new ByteArrayInputStream(consultaLote.getBytes()));
				if (!isLoteProcessado(doc, lote)) {
					throw new LoteNaoProcessadoException();
				}
			}
		}
		
		
		List<NFSe> documentos = lote.retornarDocumentos();
		for (NFSe nfse : documentos) {
			Map<String, Object> dados = new HashMap<String, Object>();
			ret.add(dados);
			
			long numeroDocumento = nfse.getNumeroDocumento();
			this.LOGGER.debug("Numero do Rps: " + nfse.getNumeroDocumento());
			
			DocumentoDAO documentoDao = AbstractDAOFactory.getFactory().getDocumentoDAO();

			// Every document in the lot stores and persists the same full reply before its own
			// part is looked for, so the raw reply is saved even if parsing below fails.
			nfse.setDadosRetorno(FilaScanner.extractDocument(doc).getBytes());
			
			this.LOGGER.debug("Atualizados os dados de retorno da nfse para: \r\n" + FilaScanner.extractDocument(doc));
			documentoDao.update(nfse);
			
			String strNumeroRps = String.valueOf(numeroDocumento);
			
			String propriedade = ConfiguracoesFornecedorXSD.retornarPropriedadePorMunicipio(
					emitente.getCodigoMunicipio(), 
					"DESABILITA_FORMATACAO_NUMERORPS"
			);
			// Padding is on unless the emitente's municipality sets
			// DESABILITA_FORMATACAO_NUMERORPS to "TRUE", matched after trimming and ignoring case.
			if (propriedade == null || !propriedade.trim().equalsIgnoreCase("TRUE")) {
				
				this.LOGGER.debug("Propriedade para Formatar o número do Rps não está desativada. Número será formatado!");
				
				// The first IdentificacaoRps/Numero below the root sets the digit count for every
				// document in the lot. A reply with no digits there leaves the number unpadded.
				Node nodeNumRpsRetornado = XPathAPI.selectSingleNode(doc, "*//IdentificacaoRps/Numero");
				if (nodeNumRpsRetornado != null && !nodeNumRpsRetornado.getTextContent()
						.trim().replaceAll("\\D", "").isEmpty()) {
					
					Integer tamNumRpsRetornado = nodeNumRpsRetornado.getTextContent().trim()
							.replaceAll("\\D", "").length();
					
					// Pads the RPS number with zeros to the digit count of the first
					// IdentificacaoRps/Numero in the reply. Non-digits are stripped before
					// counting. For number 123 and a returned "000000123", the difference is 9 - 3
					// = 6, giving "000000123". If the returned number has fewer digits, the
					// difference is negative, the condition picks 0, and no zeros are
					// prepended.
					strNumeroRps = "000000000000000".substring(
							0, tamNumRpsRetornado - strNumeroRps.length() < 0? 
									0 : tamNumRpsRetornado - strNumeroRps.length()) + strNumeroRps;
				}
				
				this.LOGGER.info("Número do Rps após formatação: " + strNumeroRps);
			}
			
			// Messages are matched by the padded number, so the same string must match the reply's
			// IdentificacaoRps/Numero text exactly.
			NodeList eventosNFSe = this.getListMensagensErro(doc, strNumeroRps);
			
			List<Map<String, String>> historicos = new ArrayList();
			for (int i = 0; i < eventosNFSe.getLength(); i++) {
				Element evento = (Element) eventosNFSe.item(i);
				
				// Each message element must have Codigo and Mensagem children. A missing one makes
				// item(0) null, and the call throws out of this method.
				String codigo = getCodigoEvento(evento);
				String mensagem = getMensagemEvento(evento);
					
				Map<String, String> historico = new HashMap();
				historico.put("cStat", codigo);
				historico.put("motivo", mensagem);
				historicos.add(historico);
			}
			
			String dataEmissaoTxt = null;
			Date dataEmissao = null;
			
			// Picks the code reported for the document. First comes any message whose code, or
			// first character of the code, is a duplicity code. Next comes any message matching
			// isCodigoErro in the same two ways. Example: "E160" is caught by its first character
			// "E".
			if (!historicos.isEmpty()) {
				String cStat = null;
				String motivo = null;
				for (Map<String, String> primeiraMensagem : historicos)
				{
					String cstat = (primeiraMensagem.get("cStat") != null) && (primeiraMensagem.get("cStat").length() > 0) ? primeiraMensagem.get("cStat").trim() : "";
					List<String> codigosDup = Arrays.asList(getCodigosDuplicidade());
					Boolean cStatOk = (cstat != null) && ((!cstat.trim().isEmpty()));
					if ((cStatOk) && ((codigosDup.contains(cstat)) 
						|| (codigosDup.contains(cstat.substring(0, 1)))))
					{
						cStat = primeiraMensagem.get("cStat");
						motivo = primeiraMensagem.get("motivo");
						
						break;
					}
				}
				
				if (cStat == null){
					// When nothing matches, cStat and motivo keep the last message's trimmed
					// values, since the loop assigns them on every pass.
					for (Map<String, String> primeiraMensagem: historicos)
					{
						cStat = (primeiraMensagem.get("cStat") != null) && (primeiraMensagem.get("cStat").length() > 0) ? primeiraMensagem.get("cStat").trim() : "";
						motivo = (primeiraMensagem.get("motivo") != null) && (primeiraMensagem.get("motivo").length() > 0) ? primeiraMensagem.get("motivo").trim() : "";
						
						Boolean cStatOk = (cStat != null) && ((!cStat.trim().isEmpty()));
						if ((cStatOk) && ((isCodigoErro(cStat)) || (isCodigoErro(cStat.substring(0, 1)))))
						{
							cStat = primeiraMensagem.get("cStat");
							motivo = primeiraMensagem.get("motivo");
							
							break;
						}
					}
				}
				
				if (cStat == null) {
					cStat = historicos.get(0).get("cStat");
					motivo = historicos.get(0).get("motivo");
				}
				
				dados.put("cStat", cStat);
				dados.put("codigoMensagem", cStat);
				dados.put("motivo", motivo);
				
				// The date is taken from the first DataRecebimento anywhere in the reply and
				// parsed with the inherited DATE_FORMAT. A ParseException propagates out of the
				// method.
				dataEmissaoTxt = getDataRecebimento(doc.getDocumentElement());
				dataEmissao = dataEmissaoTxt != null && !dataEmissaoTxt.isEmpty() ? DATE_FORMAT.parse(dataEmissaoTxt)
						: null; 
				
				if (dataEmissao != null) {
					dados.put("dtRetorno", dataEmissao);	
				}
				
			} else {
				
				this.LOGGER.debug("Irá busca o elemento da nfse no xml através do número do Rps: " + strNumeroRps + " no documento: \r\n"
						+ FilaScanner.extractDocument(doc));
				
				// With no messages for this RPS, the NFSe is found by exact string match on its
				// RPS number. The padding above matters here: "123" would not match a returned
				// "000000123".
				Element nfseElement = getNFSeElement(doc, strNumeroRps);
				if (nfseElement != null) {
					String codigoVerificacao = null;
					dataEmissaoTxt = getDataEmissaoNFSe(nfseElement);
					// Goes through the getDateFormat hook, unlike the message path above, which
					// uses DATE_FORMAT directly.
					dataEmissao = getDateFormat().parse(dataEmissaoTxt);
					
					codigoVerificacao = getCodigoVerificacaoNFSe(nfseElement);
					// Serialized as ISO-8859-1, and every "utf-8" spelling in any case, including
					// occurrences in text content, is rewritten. This keeps the declaration
					// consistent with the Latin-1 bytes stored below.
					String dadosExtendidos = FilaScanner.extractElement(nfseElement, "ISO-8859-1");
					dadosExtendidos = dadosExtendidos.replaceAll("[Uu][Tt][Ff]-8", "ISO-8859-1");
					
					// When the NFSe replaces another one, the earlier authorized NFSe with that
					// number for the same emitente is marked SUBSTITUIDA and logged. Non-digit
					// text makes Long.parseLong throw out of the method.
					Node elNroNFSeSubs = XPathAPI.selectSingleNode(nfseElement, "*//NfseSubstituida");
					if (elNroNFSeSubs != null && elNroNFSeSubs.getTextContent() != null && !elNroNFSeSubs.getTextContent().equals("")) {
						long nroNFSeSubs = Long.parseLong(elNroNFSeSubs.getTextContent());
						DAOFactory<NFSe> factory = AbstractDAOFactory.getFactory();
						NFSeDAO nfseDAO = (NFSeDAO)factory.getDocumentoDAO();
						
						NFSe nfseSubs = nfseDAO.getDocumento(nroNFSeSubs,nfse.getEmitente(),DocumentoStatus.AUTORIZADA);
						if(nfseSubs!=null) {
							nfseSubs.setStatus(DocumentoStatus.SUBSTITUIDA);
							factory.getHistoricoDAO().log(nfseSubs.getChave(),nfseSubs.getEmitente(),
									"NFSe foi substituida pelo documento "+nfse.getChave(),HistoricoStatus.SUCESSO);
							factory.getDocumentoDAO().update(nfseSubs);
						}
					}
					
					// The success map: the verification code is stored as the protocol, "100" as
					// both status and message code, and the URL from getUrlImpressao, which is
					// null in this class.
					dados.put("dtRetorno", dataEmissao);
					dados.put("numeroProtocolo", codigoVerificacao);
					dados.put("cStat", "100");
					dados.put("codigoMensagem", "100");
					dados.put("motivo", "NFSe emitida pela Prefeitura");
					dados.put("dadosExtendidos", dadosExtendidos.getBytes(Charset.forName("ISO-8859-1")));
					dados.put("codigoMensagem", "100");		
					dados.put("urlImpressao", getUrlImpressao(doc, nfse.getAmbiente(), nfse.getEmitente()));
				} else {
					// Only chave, historicos and dadosRetorno go into the map, so processarRetorno
					// sees a null cStat and reloads the document from the database.
					this.LOGGER.error("XML retornado pela prefeitura fora do padrao: " + FilaScanner.extractDocument(doc));
				}
			}
			dados.put("chave", nfse.getChave());
			dados.put("historicos", historicos);
			
			dados.put("dadosRetorno", FilaScanner.extractDocument(doc).getBytes());
		}
		return ret;
	}
	
	/**
	 * Tries three lookups in turn until one finds something. First, MensagemRetorno entries tagged
	 * with this RPS number. Second, every MensagemRetorno in the reply, not filtered by number, so
	 * each document in the lot gets them. Third, MensagemRetornoLote entries tagged with this
	 * number.
	 */
	protected NodeList getListMensagensErro(Document doc, String strNumeroRps) throws TransformerException {
		NodeList eventosNFSe = XPathAPI.selectNodeList(doc, getMensagemRetornoXPath(strNumeroRps));
		LOGGER.debug("Tamanho da lista de enventos (1): " + eventosNFSe.getLength());
		
		if(eventosNFSe.getLength() == 0) {
			eventosNFSe = doc.getElementsByTagName("MensagemRetorno");
			LOGGER.debug("Tamanho da lista de eventos (2): " + eventosNFSe.getLength());
		}
		
		if(eventosNFSe.getLength() == 0) {
			eventosNFSe = XPathAPI.selectNodeList(doc, getMensagemRetornoLoteXPath(strNumeroRps));
			LOGGER.debug("Tamanho da lista de eventos (3): " + eventosNFSe.getLength());
		}
		
		return eventosNFSe;
	}
	
	/**
	 * Returns the first CompNfse whose RPS number text equals numeroDocumento, or null when none
	 * does.
	 */
	protected Element getNFSeElement(Document doc, String numeroDocumento) throws TransformerException {
		return (Element)XPathAPI.selectSingleNode(doc,
				"*//CompNfse[Nfse/InfNfse/IdentificacaoRps/Numero='" + numeroDocumento + "']");
	}
	
	/**
	 * Takes the first CodigoVerificacao below the element. If there is none, item(0) is null and
	 * the call throws NullPointerException.
	 */
	protected String getCodigoVerificacaoNFSe(Element nfseElement) {
		return nfseElement.getElementsByTagName("CodigoVerificacao").item(0).getTextContent();
	}
	
	/**
	 * Takes the first DataEmissao below the element; its text must be in the format getDateFormat
	 * expects.
	 */
	protected String getDataEmissaoNFSe(Element nfseElement) {
		return nfseElement.getElementsByTagName("DataEmissao").item(0).getTextContent();
	}
	
	/**
	 * Returns "" instead of null when the element is absent; the caller treats empty text as no
	 * date.
	 */
	protected String getDataRecebimento(Element nfseElement) {
		return nfseElement.getElementsByTagName("DataRecebimento").item(0) != null ? nfseElement.getElementsByTagName("DataRecebimento").item(0).getTextContent() : ""; 
	}
	
	protected String getMensagemEvento(Element evento) {
		return evento.getElementsByTagName("Mensagem").item(0).getTextContent();
	}
	
	protected String getCodigoEvento(Element evento) {
		return evento.getElementsByTagName("Codigo").item(0).getTextContent();
	}
	
	/**
	 * The number is placed inside single quotes, so the XPath comparison is on strings: "00123"
	 * and "123" do not match.
	 */
	protected String getMensagemRetornoXPath(String numeroDocumento) {
		return "*//MensagemRetorno[IdentificacaoRps/Numero='" + numeroDocumento + "']";
	}
	
	/**
	 * Same string-literal matching as getMensagemRetornoXPath, but for lot-level message elements.
	 */
	protected String getMensagemRetornoLoteXPath(String numeroDocumento) {
		return "*//MensagemRetornoLote[IdentificacaoRps/Numero='" + numeroDocumento + "']";
	}
	
	@Override
	protected void updateDocument(DocumentoDAO<NFSe> documentoDAO, NFSe documento) throws SQLException {
		if (documento != null && documento.getStatus() == DocumentoStatus.AUTORIZADA) {
			
			try{
				Document dadosNFSe = getDocumentoNFSe(documento);
				
				// The municipality is looked up by the emitente's IBGE code. A missing one fails
				// inside the try and only skips the derived fields.
				Prefeitura prefeitura = AbstractDAOFactory.getFactory().getPrefeituraDAO().
					retornaPrefeituraByCodigoIBGE(documento.getEmitente().getCodigoMunicipio());
				
				String urlTemplate = prefeitura.getUrlTemplate();
				
				if (dadosNFSe != null){
					Node nodoChave = getChaveNFSeNode(dadosNFSe);
					Node nodoNumero = getNumeroNFSeNode(dadosNFSe);
					String chave = getChaveNFSePelaTagId(nodoChave); // chave dos dados da NFSe
					String numeroNfseAux = nodoNumero!=null?nodoNumero.getTextContent():null;
					// replace removes every "T" in the text, not just the leading one: "T123"
					// becomes 123.
					if (numeroNfseAux!=null && !numeroNfseAux.isEmpty() && numeroNfseAux.startsWith("T")){
						numeroNfseAux = numeroNfseAux.replace("T", "");
					}
					
					Long numero = (numeroNfseAux!=null?Long.parseLong(numeroNfseAux):null); 
					// Used when InfNfse has no Id or id attribute. The chave is the two-digit UF
					// ("5" becomes "05"), characters 2 to 6 of the emission date's string form,
					// the formatted CNPJ, the series padded to 5 and the raw NFSe number padded to
					// 15.
					if (chave==null || chave.isEmpty()){
						Emitente emitente = documento.getEmitente();
						String uf = Byte.toString(emitente.getUf());
						uf = "00".substring(0, 2-uf.length()) + uf;
						String cnpj = CNPJFormatter.formatCNPJ(emitente.getCnpj());
						String dataEmissao = String.valueOf(documento.getDataEmissao()).substring(2, 7);
						String serie = documento.getSerie();
						serie = (serie != null)?"00000".substring(0, 5-serie.length()) + serie:"00000";
						String numeroNfse = nodoNumero.getTextContent();
						String numeroNFSe = "000000000000000".substring(0, 15 - numeroNfse.length()) + numeroNfse;
						chave = uf + dataEmissao + cnpj + serie + numeroNFSe;
					}
					
					documento.setChaveNFSe(chave);
					documento.setNumeroNFSe(numero);
					
					createUrlImpressao(documento, urlTemplate);
				}

			}catch(Exception e){
				LOGGER.error(e.getMessage(), e);
			}
		}
		super.updateDocument(documentoDAO, documento);
	}

	/**
	 * Runs only when no URL is set yet, the document is in production and a template exists.
	 * Placeholders such as ${cnpj} are filled twice: once with JavaScript-escaped values for
	 * evaluation and once with plain values as the fallback. Example: template "'n=' + '${nnf}'"
	 * with nnf 42 evaluates to "n=42".
	 */
	protected void createUrlImpressao(NFSe documento, String urlTemplate) {
		
		
		if (documento.getUrlImp() == null && documento.getAmbiente() == TipoAmbiente.PRODUCAO.getCode() && StringUtils.isNotEmpty(urlTemplate)) {
			Map<String, String> replacements = new HashMap<String, String>();
			// The CNPJ is left-padded to 14 digits, e.g. 1234 becomes "00000000001234".
			replacements.put("cnpj", StringUtils.leftPad(documento.getEmitente().getCnpj().toString(), 14, "0"));
			replacements.put("nnf", documento.getNumeroNFSe().toString());
			replacements.put("serie", documento.getSerie());
			replacements.put("nprotrec", documento.getProtocoloRecebimento());
			replacements.put("nprotenv", documento.getProtocoloEnvio());
			replacements.put("im", documento.getEmitente().getInscricaoEstadual());
			replacements.put("razao", documento.getEmitente().getRazaoSocial());
			replacements.put("fantasia", documento.getEmitente().getFantasia());
			
			
			Map<String, String> scriptReplacements = new HashMap<String, String>();
			for (Map.Entry<String, String> replacement : replacements.entrySet()) {
				scriptReplacements.put(replacement.getKey(), StringEscapeUtils.escapeEcmaScript(replacement.getValue()));
			}
			
			String script = StrSubstitutor.replace(urlTemplate, scriptReplacements);
			urlTemplate = StrSubstitutor.replace(urlTemplate, replacements);
			
			ScriptEngineManager manager = new ScriptEngineManager();
			// A missing "js" engine gives null, and a result that is not a String fails the cast.
			// Both land in the catch, which keeps the plainly substituted template.
			ScriptEngine engine = manager.getEngineByName("js");
			
			try {
				urlTemplate = (String) engine.eval(script);			
			} catch (Exception e) {
				// se a avaliacao falhar, mantem o template ja substituido
			}
			
			documento.setUrlImp(urlTemplate);
		}
	}

	
	/**
	 * DOM getAttribute returns "" for a missing attribute, so "id" is tried when "Id" is empty.
	 * The result is null only when no node was given, and "" when neither attribute exists.
	 */
	public String getChaveNFSePelaTagId(Node nodoChave) {
		String chave = (nodoChave!=null?((Element)nodoChave).getAttribute("Id"):null);
		if (chave==null || chave!=null && chave.isEmpty()){
			chave = (nodoChave!=null?((Element)nodoChave).getAttribute("id"):null);
		}
		return chave;
	}
	
	/**
	 * Data of 38 bytes or fewer is treated as absent and yields null. Parsing synchronizes on the
	 * shared builder.
	 */
	protected Document getDocumentoNFSe(NFSe documento) throws SAXException, IOException{
		Document documentoNFSe = null;

		byte[] dadosExtendidos = documento.getXmlDadosNFSe();

		if ((dadosExtendidos != null) && (dadosExtendidos.length > 38)) {
			ByteArrayInputStream bais = new ByteArrayInputStream(dadosExtendidos);
			synchronized (DOCUMENT_BUILDER) {
				documentoNFSe = DOCUMENT_BUILDER.parse(bais);	
			}
		}
		
		return documentoNFSe;
	}
	
	protected Node getNumeroNFSeNode(Document dadosExtendidos) throws TransformerException 
	{
		// The absolute path needs CompNfse as the root, which holds for the element serialized in
		// obterRetornoDocumentos.
		return XPathAPI.selectSingleNode(dadosExtendidos, "/CompNfse/Nfse/InfNfse/Numero");
	}
	
	protected Node getChaveNFSeNode(Document dadosExtendidos) throws TransformerException 
	{
		// Returns the InfNfse element, whose Id attribute getChaveNFSePelaTagId reads as the
		// chave.
		return XPathAPI.selectSingleNode(dadosExtendidos, "/CompNfse/Nfse/InfNfse");
	}
	
	/**
	 * Exact, case-sensitive membership only. Callers also test the first character: for "E160",
	 * isCodigoErro("E160") is false but isCodigoErro("E") is true.
	 */
	protected boolean isCodigoErro(String cStat) {
		if ((cStat != null) && (!cStat.trim().isEmpty())){
			List<String> codigosErro = Arrays.asList(getCodigosErro());
			if (codigosErro.contains(cStat)) {
				return true;
			}
		}
		return false;
	}
	
	public String[] getCodigosErro(){
		// Lowercase variants are listed because this check is case-sensitive.
		return new String[] { "E", "e", "L", "l" };
	}
	
	public boolean refazConsultaDocumento(Document doc){
		// Always true here, so obterRetornoDocumentos re-queries the lot whatever reply it
		// received.
		return true;
	}
	
	public Boolean isCancelada(Document document) {
        // An NfseCancelamento element with children anywhere means cancelled, unless its Sucesso
        // text is exactly "false". A missing Sucesso or "False" still gives TRUE. A null document,
        // an empty element or an XPath error gives FALSE.
        if (document != null) {
            try {
                Node nodeCancelamento =
                    XPathAPI.selectSingleNode(document, "//NfseCancelamento");
                if (nodeCancelamento != null &&
                    nodeCancelamento.hasChildNodes()) {

                    Node nodeSucessoCancelamento =
                        XPathAPI.selectSingleNode(document, "//NfseCancelamento/Confirmacao/InfConfirmacaoCancelamento/Sucesso");
                    if (nodeSucessoCancelamento != null &&
                        nodeSucessoCancelamento.getTextContent().equals("false")) {

                        return Boolean.FALSE;
                    }
                    return Boolean.TRUE;
                }
            } catch (TransformerException e) {
                LOGGER.error("Erro ao verificar informações do cancelamento no xml vindo da prefeitura!", e);
            }
        }

        return Boolean.FALSE;
    }

	protected DateFormat getDateFormat() {
		// Hook for the DataEmissao format, used only on the NFSe path of obterRetornoDocumentos.
		return DATE_FORMAT;
	}
	
	protected String getUrlImpressao(Document document,Integer ambiente, Emitente emitente) {
		// Null here, so processarRetorno leaves the URL unset and createUrlImpressao in
		// updateDocument can build it from the template.
		return null;
	}

	/**
	 * Parses the stored NFSe data.
	 */
	protected Document createDocument(byte[] dadosNFSe) {
		// new String(byte[]) decodes with the platform default charset, not the ISO-8859-1 used
		// when the data was stored.
		return FilaScanner.createDocument(new String(dadosNFSe));
	}

	/**
	 * For a status set up for automatic synchronisation: schedules the document's synchronisation
	 * with the municipality instead of recording the answer. A document not found is only logged.
	 */
	protected void processaSincronismoAutomatico(Emitente emitente, String cStat, String motivo, NFSe documento) {
		// The emitente must be non-null even when the document is missing, because the log message
		// reads its code.
		if (documento == null) {
			org.apache.log4j.Logger.getLogger(RetornoRPSTask.class).error("Documento nao localizado para o sincronismo automatico do emitente " + emitente.getCodigo() + ": " + cStat + " - " + motivo);
			return;
		}
		SincronizacaoAutomaticaUtil.agendaSincronismo(documento);
	}
}
