/*
 * Builds and sends mail for fiscal documents, cancellations and events, all through static methods
 * with no shared state. Each send looks up the emitente's settings through the DAO factory, checks
 * the flag for that kind of mail, collects named attachments into an insertion-ordered map, and
 * hands them with the recipients to SMTPMailSender. Document attachments come from anexar, which
 * takes the XML from getXml and renders PDFs through DocumentPrinter, and getTiposAnexo chooses
 * which kinds to add. Any failure, including a failed settings lookup, is caught and turned into
 * false, so callers only ever see a boolean.
 */
package com.evbenix.sped.retorno;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.impressao.DocumentPrinter;
import com.evbenix.sped.impressao.PrintMode;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Evento;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.ParametroEmail;
import com.evbenix.sped.retorno.DadosEmail.TipoAnexo;
import com.evbenix.sped.util.SMTPMailSender;
import com.evbenix.sped.util.SMTPMailSender.TipoEmail;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

/**
 * Sends documents, cancellations and events by e-mail to their recipients, through the SMTP server
 * of the emitente's e-mail settings (PARAMEMAIL), with the attachments that the settings or the
 * request ask for: the XML, the PDF of the document, its auxiliary documents, or all of them.
 * Every send answers whether the mail went out; failures are logged.
 */
public final class B2B {

	private static final Logger LOGGER = Logger.getLogger(B2B.class);

	private B2B() {
	}

	/**
	 * True when no recipient has an address.
	 */
	public static boolean listaVazia(List<DadosEmail> destinatarios) {
		// Null entries and addresses made only of blanks are skipped, so an empty list, or one
		// like [null, " "], counts as empty.
		for (DadosEmail destinatario : destinatarios) {
			if (destinatario != null && destinatario.getEmail() != null && !destinatario.getEmail().trim().isEmpty()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * A failed lookup makes getParametro return null, so this returns false without sending;
	 * inactive settings also give false.
	 */
	public static boolean sendEmail(IDocumento documento, List<DadosEmail> destinatarios, TipoAnexo tipoAnexo, Boolean ccoGeral) {
		ParametroEmail parametro = getParametro(documento.getEmitente());
		return parametro != null && parametro.isAtivo() && sendEmail(documento, parametro, destinatarios, tipoAnexo, ccoGeral);
	}

	/**
	 * Uses the settings as given and does not check their active flag; sendEmailVariosDocs calls
	 * this overload with settings it already holds. Any exception, from PDF rendering to SMTP, is
	 * logged with the document key and gives false.
	 */
	public static boolean sendEmail(IDocumento documento, ParametroEmail parametro, List<DadosEmail> destinatarios, TipoAnexo tipoAnexo,
			Boolean ccoGeral) {
		try {
			Map<String, InputStream> anexos = new LinkedHashMap<String, InputStream>();
			for (TipoAnexo tipo : getTiposAnexo(parametro, destinatarios, tipoAnexo)) {
				anexar(anexos, documento, tipo);
			}
			new SMTPMailSender(parametro).sendMail(anexos, destinatarios, TipoEmail.DOCUMENTO, ccoGeral,
					new ArrayList<Document>(Collections.singletonList(documento.getDocumentoExtendido())));
			return true;
		} catch (Exception e) {
			LOGGER.error("Falha no envio de e-mail do documento " + documento.getChave() + ": " + e.getMessage(), e);
			return false;
		}
	}

	/**
	 * Gated by isAtivoCancelamento rather than isAtivo. Only the reply XML is attached, as the key
	 * plus -can.xml; when there is none, the mail still goes out without attachments.
	 */
	public static boolean sendEmail(Cancelamento<?> cancelamento, List<DadosEmail> destinatarios, TipoAnexo tipoAnexo, Boolean ccoGeral) {
		ParametroEmail parametro = getParametro(cancelamento.getEmitente());
		if (parametro == null || !parametro.isAtivoCancelamento()) {
			return false;
		}
		IDocumento documento = cancelamento.getDocumento();
		try {
			Map<String, InputStream> anexos = new LinkedHashMap<String, InputStream>();
			if (cancelamento.getXmlRetorno() != null) {
				anexos.put(documento.getChave() + "-can.xml", new ByteArrayInputStream(cancelamento.getXmlRetorno()));
			}
			new SMTPMailSender(parametro).sendMail(anexos, destinatarios, TipoEmail.CANCELAMENTO, ccoGeral,
					new ArrayList<Document>(Collections.singletonList(documento.getDocumentoExtendido())));
			return true;
		} catch (Exception e) {
			LOGGER.error("Falha no envio de e-mail do cancelamento " + documento.getChave() + ": " + e.getMessage(), e);
			return false;
		}
	}

	/**
	 * Gated by isAtivoEvento; the reply XML, when present, is attached as the document key plus
	 * -evento.xml, and an empty list of extended documents is passed.
	 */
	public static boolean sendEmail(Evento evento, List<DadosEmail> destinatarios, TipoAnexo tipoAnexo, Boolean ccoGeral) {
		ParametroEmail parametro = getParametro(evento.getEmitente());
		if (parametro == null || !parametro.isAtivoEvento()) {
			return false;
		}
		try {
			Map<String, InputStream> anexos = new LinkedHashMap<String, InputStream>();
			if (evento.getDadosRetorno() != null) {
				anexos.put(evento.getChaveDocumento() + "-evento.xml", new ByteArrayInputStream(evento.getDadosRetorno()));
			}
			new SMTPMailSender(parametro).sendMail(anexos, destinatarios, TipoEmail.EVENTO, ccoGeral, new ArrayList<Document>());
			return true;
		} catch (Exception e) {
			LOGGER.error("Falha no envio de e-mail do evento " + evento.getChaveDocumento() + ": " + e.getMessage(), e);
			return false;
		}
	}

	/**
	 * With agrupado, one mail (the grouped texts of the settings) carries the attachments of every
	 * document; otherwise each document goes in a mail of its own. True only when every mail went
	 * out.
	 */
	public static boolean sendEmailVariosDocs(List<IDocumento> documentos, List<DadosEmail> destinatarios, ParametroEmail parametro,
			Boolean ccoGeral, TipoAnexo tipoAnexo, boolean agrupado) {
		// The &= operator does not short-circuit, so every document is still sent after one fails;
		// for example, results true, false, true give false with three mails attempted. An empty
		// list gives true without sending anything.
		if (!agrupado) {
			boolean enviados = true;
			for (IDocumento documento : documentos) {
				enviados &= sendEmail(documento, parametro, destinatarios, tipoAnexo, ccoGeral);
			}
			return enviados;
		}
		try {
			Map<String, InputStream> anexos = new LinkedHashMap<String, InputStream>();
			List<Document> extendidos = new ArrayList<Document>();
			for (IDocumento documento : documentos) {
				// The kinds are recomputed for each document but depend only on the arguments, so
				// every document gets the same kinds. File names carry each document's key, so
				// documents overwrite one another only if two share a key.
				for (TipoAnexo tipo : getTiposAnexo(parametro, destinatarios, tipoAnexo)) {
					anexar(anexos, documento, tipo);
				}
				extendidos.add(documento.getDocumentoExtendido());
			}
			// An empty document list still sends one grouped mail, with no attachments.
			new SMTPMailSender(parametro).sendMail(anexos, destinatarios, TipoEmail.DOCUMENTO_AGRUPADO, ccoGeral, extendidos);
			return true;
		} catch (Exception e) {
			LOGGER.error("Falha no envio de e-mail agrupado: " + e.getMessage(), e);
			return false;
		}
	}

	/**
	 * Any lookup failure is logged and becomes null, which every caller treats as no usable
	 * settings.
	 */
	private static ParametroEmail getParametro(Emitente emitente) {
		try {
			return AbstractDAOFactory.getFactory().getParametroEmailDAO().getParametroByCodigo(emitente.getCodigo());
		} catch (Exception e) {
			LOGGER.error("Parametros de e-mail do emitente " + emitente.getCodigo() + " nao encontrados: " + e.getMessage(), e);
			return null;
		}
	}

	/**
	 * The type asked for wins; else a single recipient's own types; else the settings' type
	 * (TPENVIO: A, P, X or D).
	 */
	private static List<TipoAnexo> getTiposAnexo(ParametroEmail parametro, List<DadosEmail> destinatarios, TipoAnexo tipoAnexo) {
		if (tipoAnexo != null) {
			return Collections.singletonList(tipoAnexo);
		}
		// A recipient's own kinds apply only when there is exactly one recipient, since with
		// several the mail is shared; an empty list of kinds falls through to the settings.
		if (destinatarios.size() == 1 && destinatarios.get(0).getTipoAnexo() != null && !destinatarios.get(0).getTipoAnexo().isEmpty()) {
			return destinatarios.get(0).getTipoAnexo();
		}
		return Collections.singletonList(TipoAnexo.parse(String.valueOf(parametro.getTipoEnvio())));
	}

	private static void anexar(Map<String, InputStream> anexos, IDocumento documento, TipoAnexo tipo) {
		String chave = documento.getChave();
		if ((tipo == TipoAnexo.XML || tipo == TipoAnexo.TODOS) && getXml(documento) != null) {
			anexos.put(chave + ".xml", new ByteArrayInputStream(getXml(documento)));
		}
		if (tipo == TipoAnexo.PDF || tipo == TipoAnexo.TODOS) {
			anexos.put(chave + ".pdf", new ByteArrayInputStream(getPdf(documento, tipo == TipoAnexo.TODOS ? PrintMode.TODOS : PrintMode.DOCUMENTO_FISCAL)));
		}
		if (tipo == TipoAnexo.DOCUMENTO_AUXILIAR) {
			anexos.put(chave + "-aux.pdf", new ByteArrayInputStream(getPdf(documento, PrintMode.DOCUMENTO_AUXILIAR)));
		}
	}

	/** The municipality's reply (the NFS-e) when there is one, else the signed RPS sent. */
	private static byte[] getXml(IDocumento documento) {
		return documento.getDadosRetorno() != null ? documento.getDadosRetorno() : documento.getDadosEnvio();
	}

	/**
	 * A fresh printer context is built for each PDF, so in grouped mail every document is rendered
	 * on its own.
	 */
	private static byte[] getPdf(IDocumento documento, PrintMode printMode) {
		Map<String, Object> contexto = new HashMap<String, Object>();
		contexto.put("emitente", documento.getEmitente());
		contexto.put("documento", documento);
		contexto.put("filaImpressao", documento.getFila());
		return DocumentPrinter.getInstance(contexto).preview(documento, printMode, documento.getFila(), false);
	}
}
