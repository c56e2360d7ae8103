package com.evbenix.sped.contingencia;

import com.evbenix.cache.ConfigCache;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.LoteDAO;
import com.evbenix.sped.exception.CertificadoNotFoundException;
import com.evbenix.sped.impressao.EmContingenciaException;
import com.evbenix.sped.impressao.PrintMode;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.WsFactory;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.util.ServiceLocator;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactoryConfigurationError;

import org.apache.log4j.Logger;
import org.w3c.dom.DOMException;
import org.xml.sax.SAXException;

import unnamed.StringDecoder;

/**
 * Esta classe contém métodos que verificam o status de conclusão do respectivo lote.
 * Esta classe funciona a nível de lote. 
 * @see ContingenciaMonitor
 * @param <T>
 * @see IDocumento
 */
public abstract class ContingenciaLote<T extends IDocumento> implements Runnable {

	private final Emitente emitente;

	private static final Logger logger = Logger.getLogger(ContingenciaMonitor.class);

	private Lote<T> lote;

	/**
	 * 
	 * @param lote
	 * @throws SQLException
	 * @throws DOMException
	 * @throws SAXException
	 * @throws IOException
	 * @throws TransformerException
	 * @throws ParserConfigurationException
	 * @throws TransformerFactoryConfigurationError
	 * @throws CertificadoNotFoundException
	 * @throws EmContingenciaException
	 * @throws TransformerConfigurationException
	 * @throws SQLException
	 * @throws SAXException
	 * @throws IOException
	 * @throws TransformerException
	 * @throws ParserConfigurationException
	 * @throws TransformerFactoryConfigurationError
	 * @throws CertificadoNotFoundException
	 */
	public abstract void loteEmContingencia(Lote<T> lote) throws SQLException, DOMException, SAXException, IOException, TransformerException, ParserConfigurationException,
			TransformerFactoryConfigurationError, CertificadoNotFoundException, EmContingenciaException, TransformerConfigurationException, SQLException, SAXException, IOException,
			TransformerException, ParserConfigurationException, TransformerFactoryConfigurationError, CertificadoNotFoundException;

	/**
	 * Verifica se o lote em questão foi processado com sucesso.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		try {
			Date dataGeracao = lote.getDataGeracao();

			long diferencaTempo = (new Date().getTime() - dataGeracao.getTime()) / 1000;

			/**
			 * Caso ainda dentro do tempo limite, retornar.
			 */
			if (diferencaTempo < lote.getEmitente().getParametro().getTempoContingenciaLote()) {
				return;
			}

			/**
			 * Consultar antes de alterar o respectivo lote.
			 */
			lote = consultaLote(lote);
			if (lote.getStatus() != LoteStatus.PROCESSADO_COM_SUCESSO) {
				AbstractWsFactory.getFactory(Collections.<String, Object> emptyMap()).getContingenciaLote(lote).loteEmContingencia(lote);
			}
		} catch (EmContingenciaException e) {
			logger.error(e);
		} catch (TransformerFactoryConfigurationError e) {
			logger.error(e);
		} catch (TransformerConfigurationException e) {
			logger.error(e);
		} catch (SQLException e) {
			logger.error(e);
		} catch (SAXException e) {
			logger.error(e);
		} catch (IOException e) {
			logger.error(e);
		} catch (TransformerException e) {
			logger.error(e);
		} catch (ParserConfigurationException e) {
			logger.error(e);
		} catch (CertificadoNotFoundException e) {
			logger.error(e);
		} catch (DOMException e) {
			logger.error(e);
		}
	}

	/**
	 * Método padrão para qualquer tipo de contingência.
	 * 
	 * @param lote
	 * @throws SQLException
	 * @throws DOMException
	 * @throws SAXException
	 * @throws IOException
	 * @throws TransformerException
	 * @throws ParserConfigurationException
	 * @throws TransformerFactoryConfigurationError
	 * @throws CertificadoNotFoundException
	 * @throws EmContingenciaException
	 * @throws DPECException
	 */
	protected void contingenciaDPEC(Lote<T> lote) throws SQLException, DOMException, SAXException, IOException, TransformerException, ParserConfigurationException,
			TransformerFactoryConfigurationError, CertificadoNotFoundException, EmContingenciaException, DPECException {
		/**
		 * Procedimento padrão. Para mudar a implementação do método, use as subclasses.
		 */
		if (lote.getStatus() != LoteStatus.ENVIANDO_CONTINGENCIA) {
			/**
			 * Marca o lote como sendo enviado em contingência enquanto ele é alterado.
			 */

			lote.setStatus(LoteStatus.ENVIANDO_CONTINGENCIA);
			AbstractDAOFactory.getFactory().getLoteDAO().update(lote);
		}

		boolean contingenciaSucesso = false;

		try {
			/**
			 * Gerar um envento de contigência (DPEC).
			 */
			new DPECBuilder<T>(Produto.getActiveProduct().getModuleName(), Produto.getActiveProduct().getType()).gerarDPEC(lote);

			/**
			 * Alterar os campos do documento para contingência.
			 */
			this.alterarDocumentosParaContingencia(lote, ContingenciaMonitor.TipoContigencia.CONTINGENCIA_DPEC);

			contingenciaSucesso = true;
		} finally {
			/**
			 * Em caso de falha, voltar o estado do lote para {@link LoteStatus#A_ENVIAR}.
			 */
			if (!contingenciaSucesso) {
				lote.setStatus(LoteStatus.A_ENVIAR);
				AbstractDAOFactory.getFactory().getLoteDAO().update(lote);
				logger.debug(StringDecoder.decode("") + lote.getNumber() + StringDecoder.decode(""));
			}
		}
	}
	
	/**
	 * Método utilizado para assinar o novo <code>lote</code>, no caso, pelo processo do {@link ContingenciaLote}.
	 * @param lote
	 * @throws TransformerConfigurationException
	 * @throws ParserConfigurationException
	 * @throws SAXException
	 * @throws IOException
	 * @throws TransformerFactoryConfigurationError
	 * @throws TransformerException
	 * @throws SQLException
	 * @throws CertificadoNotFoundException 
	 */
	public void assinaLoteEmContingencia(Lote<T> lote) throws TransformerConfigurationException, ParserConfigurationException, SAXException, IOException, TransformerFactoryConfigurationError,
			TransformerException, SQLException, CertificadoNotFoundException {

		LoteDAO loteDAO = AbstractDAOFactory.getFactory().getLoteDAO();
		DocumentoDAO documentoDAO = AbstractDAOFactory.getFactory().getDocumentoDAO();

		List<T> documentos = lote.retornarDocumentos();
		List<IDocumento> listDocumentos = new ArrayList<IDocumento>();
		listDocumentos.addAll(documentos);

		Map<String, Object> params = new HashMap<>();
		params.put(StringDecoder.decode(""), emitente);

		lote.setData(AbstractWsFactory.getFactory(params).getMontarLoteTask().createDocument(lote
				.getNumber(), listDocumentos, documentoDAO, lote.getEmitente()));
		lote.setStatus(LoteStatus.EM_CONTINGENCIA);
		loteDAO.update(lote);
	}

	/**
	 * Altera para contingência os documentos do lote e, se algum foi alterado, assina o lote novamente.
	 * 
	 * @param lote
	 * @param tipoContingencia
	 * @throws SQLException
	 * @throws SAXException
	 * @throws IOException
	 * @throws TransformerException
	 * @throws ParserConfigurationException
	 * @throws TransformerFactoryConfigurationError
	 * @throws TransformerConfigurationException
	 * @throws CertificadoNotFoundException
	 */
	@SuppressWarnings("unchecked")
	private void alterarDocumentosParaContingencia(Lote<T> lote, ContingenciaMonitor.TipoContigencia tipoContingencia) throws SQLException, SAXException, IOException, TransformerException,
			ParserConfigurationException, TransformerFactoryConfigurationError, TransformerConfigurationException, CertificadoNotFoundException {

		lote = consultaLote(lote);
		List<T> documentos = new ArrayList<T>(lote.retornarDocumentos());

		boolean montarNovoLote = false;
		for (IDocumento doc : documentos) {

			if (doc.getFila().isContingenciaAutomatica() || tipoContingencia == ContingenciaMonitor.TipoContigencia.CONTINGENCIA_DPEC) {
				montarNovoLote = true;

				AbstractWsFactory.getFactory(Collections.<String, Object> emptyMap())
						.getAlterarDocumentoParaContingenciaTask(lote, emitente, doc, tipoContingencia, false, null, 0, null, PrintMode.TODOS).alterar();
			}
		}

		if (montarNovoLote) {
			logger.info(StringDecoder.decode("") + lote.getNumber() + StringDecoder.decode(""));
			assinaLoteEmContingencia(lote);
		}
	}

	/**
	 * Verifica se o documento está em duplicidade.
	 * 
	 * @param doc
	 *            - Documento a ser verificado.
	 * @param dadosConsulta
	 *            - Dados da consulta ao documento.
	 * @param retornoTask
	 *            - Tarefa usada para comparar o documento.
	 * @return resultado da comparação do documento, ou true nos demais casos.
	 */
	private boolean verificarDuplicidade(T doc, Map<String, Object> dadosConsulta, RetornoTask<T> retornoTask) {
		try {
			if (dadosConsulta == null) {
				return true;
			}

			if (dadosConsulta.get(StringDecoder.decode("")) != null && !dadosConsulta.get(StringDecoder.decode("")).equals(StringDecoder.decode(""))
					&& dadosConsulta.get(StringDecoder.decode("")) != null && !dadosConsulta.get(StringDecoder.decode("")).equals(StringDecoder.decode(""))) {
				return retornoTask.compararDocumentoEmDuplicidade(dadosConsulta, doc);
			}

			if (!dadosConsulta.get(StringDecoder.decode("")).equals(StringDecoder.decode(""))) {
				return true;
			}

			ConfigCache.INSTANCE.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));

			return true;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			return true;
		}
	}

	/**
	 * Altera os documentos do lote para contingência em formulário de segurança.
	 * 
	 * @param lote
	 * @throws TransformerConfigurationException
	 * @throws SQLException
	 * @throws SAXException
	 * @throws IOException
	 * @throws TransformerException
	 * @throws ParserConfigurationException
	 * @throws TransformerFactoryConfigurationError
	 * @throws CertificadoNotFoundException
	 */
	protected void contingenciaFormularioSeguranca(Lote<T> lote) throws TransformerConfigurationException, SQLException, SAXException, IOException, TransformerException,
			ParserConfigurationException, TransformerFactoryConfigurationError, CertificadoNotFoundException {
		alterarDocumentosParaContingencia(lote, ContingenciaMonitor.TipoContigencia.CONTINGENCIA_FORM_SEG);
	}

	/**
	 * Cria uma nova instancia de uma classe que realiza ações de contingência.
	 * 
	 * 
	 * @param lote
	 *            <b>(obrigatório)</b>
	 */
	public ContingenciaLote(Lote<T> lote) {
		this.lote = lote;
		this.emitente = lote.getEmitente();
	}

	/**
	 * Método utilizado para realizar a consulta do respectivo documento por meio do web service de consulta.
	 * 
	 * @param doc
	 *            documento a ser consultado.
	 * @return dados da consulta, contendo informações sobre o documento em questão.
	 */
	private Map<String, Object> consultarDocumento(T doc) {

		Map<String, Object> params = new HashMap<>();

		params.put(StringDecoder.decode(""), StringDecoder.decode(""));
		params.put(StringDecoder.decode(""), emitente);

		String url = ServiceLocator.getInstance().getURL(params);

		WSConsultaDocumento wSConsultaDocumento = AbstractWsFactory.getFactory(params).getWsConsultaDocumento(url, emitente);

		String chave = doc.getChave();

		Map<String, Object> dadosRetorno = null;
		try {
			/**
			 * Com um dos dois prefixos, a chave é enviada sem os três primeiros caracteres.
			 */
			dadosRetorno = wSConsultaDocumento.sendData(emitente.getParametro(),
					!chave.startsWith(StringDecoder.decode("")) && !chave.startsWith(StringDecoder.decode("")) ? chave : chave.substring(3));
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}

		return dadosRetorno;
	}
	
	/**
	 * Consulta o respectivo lote em questão.
	 * 
	 * @param lote
	 * @throws ParserConfigurationException
	 * @throws SAXException
	 * @throws IOException
	 * @throws TransformerFactoryConfigurationError
	 * @throws TransformerConfigurationException
	 * @throws TransformerException
	 * @throws CertificadoNotFoundException
	 * @throws SQLException
	 */
	@SuppressWarnings("unchecked")
	public Lote<T> consultaLote(Lote<T> lote) throws ParserConfigurationException, SAXException, IOException, TransformerFactoryConfigurationError, TransformerConfigurationException,
			TransformerException, CertificadoNotFoundException, SQLException {
		String propriedade = ConfigCache.INSTANCE.getString(StringDecoder.decode(""));

		if (propriedade != null) {
			boolean valor = Boolean.parseBoolean(propriedade.trim());
			if (!valor) {
				return lote;
			}
		}
		
		List<IDocumento> NFEs = new ArrayList<>(lote.retornarDocumentos());
		
		for (int i = 0; i < NFEs.size(); i++) {
			IDocumento doc = NFEs.get(i);

			Map<String, Object> dadosConsulta = consultarDocumento((T) doc);

			WsFactory wsFactory = AbstractWsFactory.getFactory(Collections.singletonMap(StringDecoder.decode(""), doc.getEmitente()));
			DAOFactory daoFactory = AbstractDAOFactory.getFactory();

			MontarLoteTask montarLote = wsFactory.getMontarLoteTask();

			RetornoTask<T> retornoTask = wsFactory.getRetornoTask(doc.getEmitente().getParametro().getTipoAmbiente().getCode(), false);

			if (verificarDuplicidade((T) doc, dadosConsulta, retornoTask)) {
				continue;
			}

			Lote<T> loteDocumento;

			/**
			 * Remove o documento do lote atual e cria um novo.
			 */
			if (NFEs.size() > 1) {
				lote.removerDocumento((T) doc);
				NFEs.remove(i);
				i--; // para continuar no mesmo índice.

				/*
				 * Atualizar o lote sem o respectivo documento duplicado
				 */
				lote.setData(montarLote.createDocument(lote.getNumber(), NFEs, daoFactory.getDocumentoDAO(), doc.getEmitente()));
				daoFactory.getLoteDAO().update(lote);

				loteDocumento = daoFactory.getLoteDAO().newIstance();
				loteDocumento.setNumber(daoFactory.getLoteDAO().getNextLoteNumber(doc.getEmitente()));
				loteDocumento.setEmitente(doc.getEmitente());
				loteDocumento.setScan(false);
				loteDocumento.setUf((int) doc.getEmitente().getUf().byteValue());
				loteDocumento.adicionarDocumento((T) doc);
			} else {
				loteDocumento = lote;
			}

			loteDocumento.setStatus(LoteStatus.PROCESSADO_COM_SUCESSO);

			/**
			 * Utilizando o método 'processarRetorno' para atualizar os campos necessários.
			 */
			dadosConsulta.put(StringDecoder.decode(""), StringDecoder.decode("") + dadosConsulta.get(StringDecoder.decode("")));
			dadosConsulta.put(StringDecoder.decode(""), dadosConsulta.get(StringDecoder.decode("")));
			dadosConsulta.put(StringDecoder.decode(""), dadosConsulta.get(StringDecoder.decode("")));
			dadosConsulta.put(StringDecoder.decode(""), null);
			dadosConsulta.put(StringDecoder.decode(""), Collections.<Map<String, Object>> emptyList());
			retornoTask.processarRetorno(daoFactory.getDocumentoDAO(), daoFactory.getHistoricoDAO(), loteDocumento, emitente, dadosConsulta);

			/**
			 * Remonta os dados do lote apenas com o documento.
			 */
			List<IDocumento> documentosFinal = new ArrayList<>();
			documentosFinal.add(doc);

			loteDocumento.setData(montarLote.createDocument(loteDocumento.getNumber(), documentosFinal, daoFactory.getDocumentoDAO(), doc.getEmitente()));

			try {
				daoFactory.getLoteDAO().persistLote(loteDocumento);
			} catch (Exception e) {
				// lote já está montado.
				daoFactory.getLoteDAO().update(loteDocumento);
			}
		}

		return lote;
	}
}
