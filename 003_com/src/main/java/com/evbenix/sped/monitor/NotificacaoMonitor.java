/*
 * Once a day, sends notices about each active emitter to a SOAP notification service: an invalid
 * server license, the month's document count, and a certificate that is near or past expiry. start
 * schedules the single TimerNotificacoesDiarias task on a new Timer, and stop cancels that task.
 * Each run builds a port from a configured WSDL URL and skips the whole day if the port is missing
 * or reports itself unavailable. The three notify methods each put their values in a key/value
 * map, turn it into text with buildMessage, wrap it in fixed text and call port.post. The
 * singleton and the shared dateFormat are used only from the timer thread.
 */
package com.evbenix.sped.monitor;

import com.evbenix.sped.Main;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.AnexoEmitente;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Licenca;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.notification.ws.NotificationWS;
import com.evbenix.sped.notification.ws.NotificationWSPortType;
import com.evbenix.sped.util.LicencaManager;
import com.evbenix.sped.util.certificate.CertificadoHelper;

import edu.emory.mathcs.backport.java.util.Collections;

import java.net.URL;
import java.security.cert.X509Certificate;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.xml.namespace.QName;

import org.apache.log4j.Logger;

import unnamed.StringDecoder;

public class NotificacaoMonitor implements Monitor {
	
	/**
	 * Created eagerly, and the constructor is private, so getInstance returns this one object.
	 */
	private static final NotificacaoMonitor instance = new NotificacaoMonitor();
	/**
	 * The one task instance. Timer.schedule rejects a task that was already scheduled or
	 * cancelled, so start can be called once.
	 */
	private final TimerNotificacoesDiarias timer  = new TimerNotificacoesDiarias();
	private static final Logger logger = Logger.getLogger(NotificacaoMonitor.class);
	/**
	 * SimpleDateFormat is not thread-safe. It is shared by the notify methods, which all run on
	 * the single timer thread.
	 */
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""));

	@Override
	public void start() {
		// The first run comes 3000 ms after the call, then one every 3600000 * 24 = 86,400,000 ms
		// (24 hours).
		new Timer(StringDecoder.decode("")).schedule(timer, new Date(System.currentTimeMillis() + 3000), 3600000 * 24);
	}
	
	@Override
	public void stop() {
		// Cancels only the task. The Timer created in start is not kept, so its thread is not
		// cancelled here.
		timer.cancel();
	}
	
	/**
	 * Returns null when the URL property is absent or when building the service fails; the caller
	 * treats null as "skip this run".
	 */
	private NotificationWSPortType createNotificationPort() {
		final String urlStr;
		if ((urlStr = Main.getProperty(StringDecoder.decode(""))) == null) {
			logger.debug(StringDecoder.decode(""));
			return null;
		}
		final QName qname = new QName(StringDecoder.decode(""), StringDecoder.decode(""));
		NotificationWSPortType port = null;
		// Any failure, such as a malformed URL or an unreachable WSDL, is logged and leaves port
		// null.
		try {
			final URL wsdlLocation = new URL(urlStr);
			final NotificationWS notificationWS = new NotificationWS(wsdlLocation, qname);
			port = notificationWS.getNotificationWSHttpSoap12Endpoint();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
		return port;
		
	}

	private NotificacaoMonitor() {
		
	}

	public static NotificacaoMonitor getInstance() {
		return instance;
	}
	
	private class TimerNotificacoesDiarias extends TimerTask {
		@Override
		public void run() {
			try {
				final NotificationWSPortType port;
				// Because of short-circuit evaluation, disponivel is called only on a non-null
				// port. If the service reports false, no emitter is processed that day.
				if ((port = createNotificationPort()) == null || !port.disponivel().isReturn()) {
					return;
				}
				// The active emitters are read again on every run, so emitters added or
				// deactivated since the last run are picked up.
				final List<Emitente> emitentes = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitentesAtivos();
				for (Emitente emitente: emitentes) {
					// Each notice has its own try block, so a failure in one does not skip the
					// other notices or the remaining emitters.
					try {
						notifyLicenseInvalid(emitente, port);
					} catch (Exception e) {
						logger.error(StringDecoder.decode(""));
						logger.error(e.getMessage(), e);
					}
					try {
						notifyMonthlyUsage(emitente, port);
					} catch (Exception e) {
						logger.error(StringDecoder.decode(""));
						logger.error(e.getMessage(), e);
					}
					try {
						notifyCertificateExpiration(emitente, port);
					} catch (Exception e) {
						logger.error(StringDecoder.decode(""));
						logger.error(e.getMessage(), e);
					}
				}
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
			}
		}
		
		/**
		 * Zeroes the hour, minute, second and millisecond fields so that compareTo in
		 * notifyCertificateExpiration compares the two calendars with these fields cleared.
		 */
		private void clearTimeFields(Calendar cal) {
			cal.set(Calendar.HOUR, 0);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
		}
		
		/**
		 * Posts a notice when the certificate expires within 30 days, or exactly one calendar
		 * month from today, or has already expired. Emitters with no certificate get nothing.
		 */
		private void notifyCertificateExpiration(Emitente emitente, NotificationWSPortType port) {
			AnexoEmitente anexoEmitente = null;
			// A SQL error is only logged, and the method goes on with anexoEmitente still null.
			try {
				anexoEmitente = AbstractDAOFactory.getFactory().getAnexoEmitenteDAO().getAnexoEmitenteByCodigo(emitente.getCodigo());
			} catch (SQLException e) {
				logger.error(e.getMessage(), e);
			}
			final X509Certificate certificate;
			if ((certificate = anexoEmitente.getCertificate()) == null) {
				return;
			}
			final Date validade = CertificadoHelper.getDataValidadeFim(certificate);
			// Milliseconds left until expiry. Zero or a negative value means the certificate has
			// already expired.
			final long diff = validade.getTime() - System.currentTimeMillis();
			final Map<String, String> params;
			if (diff > 0) {
				// 30L * 24 * 3600000 = 2,592,000,000 ms (30 days). The long literal matters: in
				// int arithmetic this product exceeds 2,147,483,647 and overflows.
				boolean enviar = (diff < 30L * 24 * 3600000);
				if (!enviar) {
					// also notify when the certificate expires exactly one month from today
					final Calendar agora = Calendar.getInstance();
					agora.setTimeInMillis(System.currentTimeMillis());
					// The default lenient Calendar normalises out-of-range values. For example,
					// month 12 becomes January of the next year, and 31 January plus one month
					// becomes 3 March in a non-leap year.
					agora.set(Calendar.MONTH, agora.get(Calendar.MONTH) + 1);
					clearTimeFields(agora);
					final Calendar validadeCal = Calendar.getInstance();
					validadeCal.setTimeInMillis(validade.getTime());
					clearTimeFields(validadeCal);
					// This covers a 31-day month. From 10 March, a certificate expiring on 10
					// April is 31 days away, so the 30-day test fails but this equality sends the
					// notice.
					enviar = (agora.compareTo(validadeCal) == 0);
				}
				if (enviar) {
					params = new HashMap<String, String>();
					// The map holds the CNPJ and the formatted expiry date.
					params.put(StringDecoder.decode(""), new StringBuilder().append(emitente.getCnpj()).toString());
					params.put(StringDecoder.decode(""), dateFormat.format(validade));
					final String message = new StringBuilder(StringDecoder.decode("")).
						append(buildMessage(params)).append(StringDecoder.decode("")).toString();
					port.post(message);
				}
			} else {
				// For an expired certificate, a single-entry map carries only the CNPJ, with
				// different wrapping text.
				params = Collections.<String, String>singletonMap(StringDecoder.decode(""), new StringBuilder().
					append(emitente.getCnpj()).toString());
				final String message = new StringBuilder(StringDecoder.decode(""))
					.append(buildMessage(params)).append(StringDecoder.decode("")).toString();
				port.post(message);
			}
		}
		
		/**
		 * Posts only when server validation fails and a server license record still exists. If
		 * getLicencaServer returns null, nothing is sent.
		 */
		private void notifyLicenseInvalid(Emitente emitente, NotificationWSPortType port) {
			if (!LicencaManager.getInstance().validarServer(emitente)) {
				final String cnpj;
				final String produto;
				final String ambiente;
				final String validade;
				final Map<String, String> params;
				final Licenca licenca;
				if ((licenca = LicencaManager.getInstance().getLicencaServer(emitente)) != null) {
					cnpj = new StringBuilder().append(emitente.getCnpj()).toString();
					produto = new StringBuilder().append(Produto.getActiveProduct().getProductCode()).toString();
					// A null ambiente stays null, so its key is left out of the map.
					ambiente = licenca.getAmbiente() == null ? null : new StringBuilder().append(licenca.getAmbiente()).toString();
					validade = dateFormat.format(licenca.getValidade());
					params = new HashMap<String, String>();
					params.put(StringDecoder.decode(""), cnpj);
					params.put(StringDecoder.decode(""), produto);
					if (ambiente != null) {
						params.put(StringDecoder.decode(""), ambiente);
					}
					params.put(StringDecoder.decode(""), validade);
					final String message = new StringBuilder(StringDecoder.decode("")).
						append(buildMessage(params)).append(StringDecoder.decode("")).toString();
					port.post(message);
				}
			}
		}
		
		/**
		 * Runs for any emitter that has a server license, whether valid or not, and reports the
		 * document count with product, environment and today's date.
		 */
		private void notifyMonthlyUsage(Emitente emitente, NotificationWSPortType port) {
			if (LicencaManager.getInstance().getLicencaServer(emitente) != null) {
				final Long quantidade = (AbstractDAOFactory.getFactory().getDocumentoDAO().getQuantidadeDocumentosEmitidosMes(emitente, null, null));
				final String cnpj = new StringBuilder().append(emitente.getCnpj()).toString();
				final String codigo = new StringBuilder().append(Produto.getActiveProduct().getProductCode()).toString();
				final String descricao = new StringBuilder().
					append(Licenca.Produto.getProdutoByCode(Produto.getActiveProduct().getProductCode().intValue())).toString();
				final String ambiente = new StringBuilder(String.valueOf(emitente.getParametro().getTipoAmbiente())).toString();
				// If the count is null, StringBuilder appends it as the text "null".
				final String total = new StringBuilder().append(quantidade).toString();
				final String periodo = StringDecoder.decode("");
				// The date is the day of the run, formatted with the shared dateFormat.
				final String data = dateFormat.format(new Date());
				final Map<String, String> params = new HashMap<String, String>();
				params.put(StringDecoder.decode(""), cnpj);
				params.put(StringDecoder.decode(""), codigo);
				params.put(StringDecoder.decode(""), descricao);
				params.put(StringDecoder.decode(""), ambiente);
				params.put(StringDecoder.decode(""), total);
				params.put(StringDecoder.decode(""), periodo);
				params.put(StringDecoder.decode(""), data);
				final String message = new StringBuilder(StringDecoder.decode("")).
					append(buildMessage(params)).append(StringDecoder.decode("")).toString();
				port.post(message);
			}
		}
		
		/**
		 * Writes a prefix, then one wrapped key/value piece per entry, in HashMap iteration order
		 * rather than insertion order. It then replaces the last character and appends closing
		 * text.
		 */
		private String buildMessage(Map<String, String> params) {
			final StringBuilder sb = new StringBuilder();
			sb.append(StringDecoder.decode(""));
			for (Map.Entry<String, String> entry: params.entrySet()) {
				sb.append(new StringBuilder(StringDecoder.decode("")).append(entry.getKey()).append(StringDecoder.decode("")).
					append(entry.getValue()).append(StringDecoder.decode("")).toString());
			}
			// replace the trailing separator
			sb.replace(sb.length() - 1, sb.length(), StringDecoder.decode(""));
			sb.append(StringDecoder.decode(""));
			return sb.toString();
		}
	}
	
}
