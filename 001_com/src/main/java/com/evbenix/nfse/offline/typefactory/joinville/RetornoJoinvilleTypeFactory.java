/*
 * Applies a Joinville return batch to stored service invoices and sends each change back to the
 * ERP. init extracts and parses the plain and extended documents, and getEmitente finds the
 * emitter from lote/prestador/documento. persist then walks every nota element and every rps
 * element, matching each to a stored NFSe by number, series and emitter. A matched invoice
 * receives its NFSe number, verification code, the return XML and a date, and becomes either
 * authorized off-line or cancelled off-line. A cancelled invoice also gets a Cancelamento that is
 * inserted or updated. Apart from getDelimiter, the remaining overrides return null, false,
 * nothing or an empty list.
 */
package com.evbenix.nfse.offline.typefactory.joinville;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.nfse.dao.jpa.NFSeJPADAO;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.exception.DocumentoAutorizadoException;
import com.evbenix.sped.exception.ScanNaoHabilitadoException;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.input.typefactory.RetornoTypeFactory;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.DadosEmail;
import com.evbenix.sped.retorno.RetornoFactory;

import java.io.ByteArrayInputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.math.NumberUtils;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class RetornoJoinvilleTypeFactory extends RetornoTypeFactory {

	private static final Logger LOGGER = Logger
			.getLogger(RetornoJoinvilleTypeFactory.class);

	/**
	 * Text of the cancelada element that marks a note as cancelled. isNotaCancelada compares
	 * against it exactly.
	 */
	private static final String SIM = "1";

	/**
	 * Codes stored in codigoMensagemSefaz for authorized and cancelled results.
	 */
	private static final String CODIGO_ESTADO_AUTORIZADO = "100";
	private static final String CODIGO_ESTADO_CANCELADO = "101";

	private static final String NOTA = "nota";
	private static final String CANCELADA = "cancelada";

	/**
	 * nota elements identify the RPS through numero_rps and serie_rps, and carry the NFSe number
	 * and code as numero and codigo_verificacao.
	 */
	private static final String NUMERO_RPS = "numero_rps";
	private static final String SERIE_RPS = "serie_rps";

	private static final String NUMERO = "numero";
	private static final String CODIGO_VERIFICACAO = "codigo_verificacao";

	/**
	 * rps elements use the other layout: numero and serie identify the RPS, so numero means the
	 * RPS number here. nfem_numero and nfem_codigo_verificacao hold the NFSe data.
	 */
	private static final String RPS = "rps";
	private static final String SERIE = "serie";
	private static final String NFEM_NUMERO = "nfem_numero";
	private static final String NFEM_CODIGO_VERIFICACAO = "nfem_codigo_verificacao";

	/**
	 * Pattern for data_emissao values: four-digit year, month and day separated by dashes.
	 */
	private static final String STR_DT_RET = "yyyy-MM-dd";
	
	@Override
	public Type getTypeFor(final String type) {
		return null;
	}

	@Override
	public void setTypeFor(final String typeName, final Type type) {
	}

	@Override
	public Document[] init(final Document documento, final Document documentoEstendido) {
		Document doc = null;
		Document docEstendido = null;
		// The two parses run in order. If the first throws, the second is never attempted and both
		// slots stay null; if only the second fails, slot 1 is null. Errors are logged, not
		// rethrown.
		try {
			doc = XMLUtils.parse(new ByteArrayInputStream(FilaScanner.extractDocument(documento).getBytes()));
			docEstendido = XMLUtils.parse(new ByteArrayInputStream(FilaScanner.extractDocument(documentoEstendido).getBytes()));
		} catch (final Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
		return new Document[] { doc, docEstendido };
	}

	@Override
	public Emitente getEmitente(final Document document, final Document documentExtendido) {
		Emitente emitente = null;
		try {
			// NumberUtils.toLong yields 0 for a missing or non-numeric value, so the lookup then
			// runs with 0 instead of failing.
			final Long cnpj = NumberUtils.toLong(TypeUtils.xpathValue(document, "lote/prestador/documento"));
			emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpj);
		} catch (final Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
		return emitente;
	}

	@Override
	public void persist(final Emitente emitente, final Document doc, final Document extendedDocument, final Fila fila, final boolean erroXSD, final String motivo) throws SQLException,
			ScanNaoHabilitadoException, DocumentoAutorizadoException {

		final DAOFactory<NFSe> factory = AbstractDAOFactory.getFactory();
		// A factory that returns any other DAO type makes this cast throw ClassCastException
		// before any element is processed.
		final NFSeJPADAO nfsedao = (NFSeJPADAO) factory.getDocumentoDAO();

		// nota elements are handled before rps elements. An invoice matched by both is updated
		// twice, and the rps values are the ones left stored. The queue, erroXSD, motivo and the
		// extended document are not used.
		processarNotas(nfsedao, emitente, doc);
		processarRps(nfsedao, emitente, doc);

	}

	private void processarNotas(final NFSeJPADAO nfsedao, final Emitente emitente, final Document doc) throws SQLException {
		// getElementsByTagName searches the whole tree in document order, so nota elements at any
		// depth are included.
		final NodeList listaNotas = doc.getElementsByTagName(NOTA);

		final int len = listaNotas.getLength();
		for (int n = 0; n < len; n++) {
			final Element nota = (Element) listaNotas.item(n);

			// A missing or non-numeric numero_rps becomes 0 and is still passed to the lookup.
			final Long numero = NumberUtils.toLong(TypeUtils.getElementValue(nota, NUMERO_RPS));
			final String serie = TypeUtils.getElementValue(nota, SERIE_RPS);

			final NFSe documento = buscarDocumento(nfsedao, emitente, numero, serie);

			// Elements with no stored match are skipped without logging.
			if (documento != null) {
				atualizarDocumento(nfsedao, documento, doc, nota, NUMERO, CODIGO_VERIFICACAO);
			}

		}
		
	}

	private void processarRps(final NFSeJPADAO nfsedao, final Emitente emitente, final Document doc) throws SQLException {
		final NodeList listaNotas = doc.getElementsByTagName(RPS);

		final int len = listaNotas.getLength();
		for (int n = 0; n < len; n++) {
			final Element nota = (Element) listaNotas.item(n);

			final Long numero = NumberUtils.toLong(TypeUtils.getElementValue(nota, NUMERO));
			final String serie = TypeUtils.getElementValue(nota, SERIE);

			final NFSe documento = buscarDocumento(nfsedao, emitente, numero, serie);

			if (documento != null) {
				atualizarDocumento(nfsedao, documento, doc, nota, NFEM_NUMERO, NFEM_CODIGO_VERIFICACAO);
			}

		}
		
	}

	private NFSe buscarDocumento(final NFSeJPADAO nfsedao, final Emitente emitente, final Long numero, final String serie) throws SQLException {
		// Only invoices in these six statuses are eligible. AUTORIZADA_OFF_LINE and
		// CANCELADO_OFFLINE, the two statuses this class sets, are among them, so a later batch
		// can update the same invoice again.
		return nfsedao.getDocumento(serie, numero, emitente, new DocumentoStatus[] {DocumentoStatus.REJEITADA,
					DocumentoStatus.RECEBIDA_OFF_LINE, DocumentoStatus.AUTORIZADA_OFF_LINE, DocumentoStatus.AUTORIZADA_OFFLINE_MANUAL,
					DocumentoStatus.CANCELADO_OFFLINE, DocumentoStatus.AGUARDANDO_CANCELAMENTO});
	}

	/**
	 * campoNumero and campoProtocolo name the child tags holding the NFSe number and verification
	 * code, because nota and rps elements use different tags for them.
	 */
	private void atualizarDocumento(final NFSeJPADAO nfsedao, final NFSe documento, final Document doc, final Element nota,
			final String campoNumero, final String campoProtocolo) throws SQLException {
		final Long numeroNFSe = NumberUtils.toLong(TypeUtils.getElementValue(nota, campoNumero));
		final String numeroProtocolo = TypeUtils.getElementValue(nota, campoProtocolo);

		documento.setNumeroNFSe(numeroNFSe);
		documento.setProtocoloEnvio(numeroProtocolo);
		// The text extracted from the whole batch, not just this element, is stored as return data
		// on each matched invoice.
		documento.setDadosRetorno(FilaScanner.extractDocument(doc).getBytes());
		// Reset on every update, whatever its earlier value.
		documento.setRetornoEnviado(false);
		// The received date comes from the element's data_emissao, the same value later used as
		// the cancellation date.
		documento.setDataRecebimento(getDataCancelamento(nota));

		if (isNotaCancelada(nota)) {
			preencheCancelamento(documento, nota);
		} else {
			documento.setCodigoMensagemSefaz(CODIGO_ESTADO_AUTORIZADO);
			documento.setStatus(DocumentoStatus.AUTORIZADA_OFF_LINE);
		}

		// Saving comes first. An SQLException here propagates out of persist and skips this ERP
		// return and all remaining elements.
		nfsedao.update(documento);

		retornarAoERP(documento);
	}

	private void preencheCancelamento(final NFSe documento, final Element nota) {
		// Status and code are set before the DAO lookup, so they stay on the invoice even if that
		// lookup throws.
		documento.setCodigoMensagemSefaz(CODIGO_ESTADO_CANCELADO);
		documento.setStatus(DocumentoStatus.CANCELADO_OFFLINE);

		boolean isNew = false;
		try {
			// An existing cancellation for the invoice's key and emitter is reused. Otherwise a
			// new one is built, and isNew records that it must be inserted rather than updated.
			Cancelamento<IDocumento> canc = AbstractDAOFactory.getFactory().getCancelamentoDAO().getCancelamento(documento.getChave(),
						documento.getEmitente());
			
			if (canc == null) {
				canc = AbstractDAOFactory.getFactory().getCancelamentoDAO().newInstance();
				canc.setChave(documento.getChave());
				canc.setEmitente(documento.getEmitente());
				canc.setDocumento(documento);
				isNew = true;
			}

			// Queue, status and date are overwritten on new and existing cancellations alike.
			canc.setFila(documento.getFila());
			canc.setStatus(CancelamentoStatus.CANCELAMENTO_AUTORIZADO);
			canc.setDataRecebimento(getDataCancelamento(nota));

			documento.setCancelamento(canc);
			
			updateCancelamento(canc, isNew);
		} catch (SQLException e) {
			LOGGER.error("Erro ao buscar documento de cancelamento", e);
		}
	}

	private Date getDataCancelamento(final Element elRps) {
		final String data = TypeUtils.getElementValue(elRps, "data_emissao");
		return Util.getDateFromString(data, STR_DT_RET);
	}

	@SuppressWarnings("rawtypes")
	protected void updateCancelamento(final Cancelamento<IDocumento> canc, final boolean isNew) {
		try {
			if (isNew) {
				AbstractDAOFactory.getFactory().getCancelamentoDAO().insert(canc);
			} else {
				AbstractDAOFactory.getFactory().getCancelamentoDAO().update(canc);
			}
		} catch (SQLException e) {
			LOGGER.error("Erro ao inserir/atualizar cancelamento via sincronização de documentos", e);
		}
	}

	/**
	 * Returns the entry to the ERP: the cancellation return for a note cancelled off-line, the
	 * document return otherwise.
	 */
	private void retornarAoERP(final NFSe documento) {
		if (documento.getCancelamento() != null && documento.getStatus() == DocumentoStatus.CANCELADO_OFFLINE) {
			RetornoFactory.getRetornoCancelamento(documento.getCancelamento()).run();
		} else {
			RetornoFactory.getRetornoDocumento(documento, false).run();
		}
	}

	private boolean isNotaCancelada(final Element nota) {
		// Only the exact text "1" counts. "0", any other text, or an empty or missing cancelada
		// element all mean not cancelled.
		return SIM.equals(TypeUtils.getElementValue(nota, CANCELADA));
	}

	@Override
	public void adicionarQuebraLinha(final Emitente emitente, final Document documento, final Document documentoExtendido) {
	}

	@Override
	public boolean validate(final ParametroEmitente parametro,
			final Document document, final StringBuffer error) {
		return false;
	}

	@Override
	public String getChave(final Document document, final Document extendedDocument) {
		return null;
	}

	@Override
	public String getSerie(final Document doc, final Document docExtendido) {
		return null;
	}

	@Override
	public Long getNNFIni(final Document doc, final Document docExtendido) {
		return null;
	}

	@Override
	public Long getNNFFin(final Document doc, final Document docExtendido) {
		return null;
	}

	@Override
	public String getURLErro(final ParametroEmitente parametro) {
		return null;
	}

	@Override
	public String getDelimiter() {
		// Read as a regular expression, [.] matches only a literal dot.
		return "[.]";
	}

	@Override
	public List<DadosEmail> getDadosEmail(final Document documentoExtendido) {
		// Returns a fresh empty list, so this format produces no e-mail data.
		return new ArrayList<DadosEmail>();
	}
}
