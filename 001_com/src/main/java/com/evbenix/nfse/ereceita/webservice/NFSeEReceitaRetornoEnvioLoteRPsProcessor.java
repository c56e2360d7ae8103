/*
 * Handles the municipal reply to a batch of service invoices that was sent. On success the
 * document takes the batch receipt as its send protocol and gets a success history entry. On error
 * the document is marked rejected. Each MensagemRetorno element in the reply becomes one formatted
 * message, logged on its own and joined into the document's motive. The document is then synced,
 * and its error code decides whether automatic synchronization is scheduled or a return task runs
 * at once. getCodigoStatus derives "100" or "999" from whether Mensagem elements exist, and
 * retornarStatusLote maps that code to a batch status.
 */
package com.evbenix.nfse.ereceita.webservice;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.RetornoEnvioLoteRPsProcessor;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.retorno.RetornoFactory;
import com.evbenix.sped.util.monitor.SincronizacaoAutomaticaUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class NFSeEReceitaRetornoEnvioLoteRPsProcessor extends RetornoEnvioLoteRPsProcessor {

	private static final Logger LOGGER = Logger.getLogger(NFSeEReceitaRetornoEnvioLoteRPsProcessor.class);
	/**
	 * Codes produced by getCodigoStatus: "100" when the reply has no Mensagem element and "999"
	 * otherwise.
	 */
	private static final String SUCESSO = "100";
	private static final String ERRO = "999";

	private static final String INICIO = "-- ";
	private static final String DELIMITADOR = " - ";
	private static final String DOIS_PONTOS = ": ";
	private static final String PIPE = " | ";

	/**
	 * These names serve both as XPath child-element names and as the labels printed in each
	 * formatted message.
	 */
	private static final String CODIGO = "Codigo";
	private static final String MENSAGEM = "Mensagem";
	private static final String CORRECAO = "Correcao";

	@Override
	protected void comportamentoAoReceberComSucesso(int loteNumber, Lote<NFSe> lote, NFSe documento, Document document,
			HistoricoDAO historicoDAO, Emitente emitente) throws DOMException, TransformerException, SQLException {
		// The document's protocol is the batch receipt number, not a number of its own.
		documento.setProtocoloEnvio(lote.getNumeroRecibo());
		documento.setStatus(DocumentoStatus.ENVIADA_SEFAZ);
		historicoDAO.log(documento.getChave(), emitente, String.format("Documento enviado para SEFAZ no lote %1s", loteNumber),
				HistoricoStatus.SUCESSO);
	}

	@Override
	protected void comportamentoAoReceberComErro(NFSe documento, Document documentoPrefeitura, String motivo,
			HistoricoDAO historicoDAO, Emitente emitente) throws SQLException {
		documento.setStatus(DocumentoStatus.REJEITADA);
		
		// Messages are concatenated with no extra separator, because each one already ends with "
		// | ".
		StringBuilder listaMotivos = new StringBuilder();
		for (String mensagem : getMensagensErro(documentoPrefeitura.getDocumentElement(), documento)) {
			listaMotivos.append(mensagem);

			historicoDAO.log(documento.getChave(), emitente, mensagem, HistoricoStatus.ERRO);
		}
		
		// With no MensagemRetorno in the reply, the caller's motivo is kept, so the motive is
		// never left empty by this step.
		if(listaMotivos.length() == 0) {
			listaMotivos.append(motivo);
		}

		documento.setMotivo(listaMotivos.toString());
		// Sync happens after status and motive are set, so the synced document carries both.
		sincronizarDocumento(documento);
		
		// The reply's error code and the emitter decide the path: schedule automatic
		// synchronization, or run the return task now with false as its flag.
		String codigoErro = getCodigoErro(documentoPrefeitura);
		if (SincronizacaoAutomaticaUtil.isSincronismo(codigoErro, emitente)) {
			SincronizacaoAutomaticaUtil.agendaSincronismo(documento);
		} else {
			RetornoFactory.getRetornoDocumento(documento, false).run();
		}
	}

	@Override
	protected List<String> getMensagensErro(Element documentElement, NFSe documento) {
		List<String> mensagens = new ArrayList<String>();
		NodeList elementos = xpathList(documentElement, "*//MensagemRetorno");
		if (elementos != null) {
			for (int e = 0, length = elementos.getLength(); e < length; e++) {
				Element elemento = (Element) elementos.item(e);
				if (elemento != null) {
					// A missing Codigo, Mensagem or Correcao child comes back as "", and
					// criarMensagem then leaves that label out.
					mensagens.add(criarMensagem(xpath(elemento, CODIGO), xpath(elemento, MENSAGEM), xpath(elemento, CORRECAO)));
				}
			}
		}
		return mensagens;
	}

	protected LoteStatus retornarStatusLote(Lote<NFSe> lote, String statusSefaz) {
		final LoteStatus status;
		// The comparison ignores case, and any other value, including null, gives
		// RECEBIDO_COM_ERRO.
		if (SUCESSO.equalsIgnoreCase(statusSefaz)) {
			status = LoteStatus.RECEBIDO_COM_SUCESSO;
		} else {
			status = LoteStatus.RECEBIDO_COM_ERRO;
		}
		return status;
	}

	protected String getCodigoStatus(Element documentElement) {
		String status;
		// A Mensagem nested inside a MensagemRetorno also matches, so a reply carrying any such
		// message yields "999".
		NodeList mensagens = xpathList(documentElement, "*//Mensagem");
		// A null list from a failed XPath evaluation counts as success.
		if (mensagens == null || (mensagens != null && mensagens.getLength() == 0)) {
			status = SUCESSO;
		} else {
			status = ERRO;
		}
		return status;
	}

	/**
	 * Returns "" when no node matches, when its text is blank, or when evaluation throws, so
	 * callers never get null.
	 */
	protected String xpath(Element elementoPai, String expressao) {
		String conteudo = "";
		Node elemento;
		try {
			elemento = XPathAPI.selectSingleNode(elementoPai, expressao);

			if (elemento != null) {
				conteudo = StringUtils.defaultIfBlank(elemento.getTextContent(), "");
			}
		} catch (DOMException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}
		return conteudo;
	}

	/**
	 * Returns null when evaluation throws, which is why callers check for null before use.
	 */
	protected NodeList xpathList(Element elemento, String expressao) {
		NodeList elementos = null;
		try {
			elementos = XPathAPI.selectNodeList(elemento, expressao);
		} catch (DOMException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}
		return elementos;
	}

	/**
	 * Example: codigo "E10", mensagem "Invalid" and a blank correcao give "-- Codigo: E10 -
	 * Mensagem: Invalid | ". All three blank gives "--  | ".
	 */
	private String criarMensagem(String codigo, String mensagem, String correcao) {
		StringBuilder corpo = new StringBuilder();
		corpo.append(INICIO);

		if (StringUtils.isNotBlank(codigo)) {
			adicionarDescricao(corpo, CODIGO, codigo);
		}
		if (StringUtils.isNotBlank(mensagem)) {
			adicionarDescricao(corpo, MENSAGEM, mensagem);
		}
		if (StringUtils.isNotBlank(correcao)) {
			adicionarDescricao(corpo, CORRECAO, correcao);
		}

		corpo.append(PIPE);
		return corpo.toString();
	}

	private void adicionarDescricao(StringBuilder corpo, final String etiqueta, final String descricao) {
		// A delimiter is added only once something follows the "-- " prefix, so the first label
		// never has a leading " - ".
		if (corpo.length() > INICIO.length()) {
			corpo.append(DELIMITADOR);
		}
		corpo.append(etiqueta + DOIS_PONTOS);
		corpo.append(descricao);
	}
}
