/*
 * Runs a daily job that posts notices to a SOAP notification service: for each active emitter it
 * reports an invalid server licence, the monthly document volume and a certificate that is near or
 * past its expiry. The singleton's start schedules one TimerTask on a new Timer and stop cancels
 * that task. Each run first builds the service port from the NOTIFICATION.SITE setting and does
 * nothing unless the port exists and reports itself available. Messages are JSON strings built by
 * hand, each with a numeric tipo and a map of string pairs.
 */
package com.evbenix.sped.monitor;

import com.evbenix.cache.ConfigCache;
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

public class NotificacaoMonitor implements Monitor {

    private static final Logger LOGGER = Logger.getLogger(NotificacaoMonitor.class);

    public static NotificacaoMonitor getInstance() {
        return INSTANCE;
    }

    private NotificacaoMonitor() {
    }

    private static final NotificacaoMonitor INSTANCE = new NotificacaoMonitor();
    private static final SimpleDateFormat ddMMyyyy = new SimpleDateFormat("dd/MM/yyyy");
    private final TimerNotificacoesDiarias timerLicenca = new TimerNotificacoesDiarias();

    @Override
    public void start() {
        // The first run comes 3000 ms after start and repeats every 86400000 ms, i.e. 24 hours. A
        // TimerTask can be scheduled only once, so calling start twice, or start after stop,
        // throws IllegalStateException.
        final Timer timer = new Timer("Timer de notificações");
        // Inicia apos 3 segundos e repete a cada 24 horas
        timer.schedule(timerLicenca, new Date(System.currentTimeMillis()
                + 3000L), 86400000L);
    }

    @Override
    public void stop() {
        this.timerLicenca.cancel();
    }

    private class TimerNotificacoesDiarias extends TimerTask {

        @Override
        public void run() {
            try {
                NotificationWSPortType service = getService();
                // getService returns null when the URL is not configured or the port cannot be
                // built, so the null check comes before calling disponivel.
                if (service != null && service.disponivel().isReturn()) {
                    final List<Emitente> emitentes = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitentesAtivos();
                    for (final Emitente emitente : emitentes) {
                        // Each notification has its own try, so a failure in one is logged and the
                        // other notices, and the remaining emitters, still run.
                        try {
                            this.notificacaoLicencaVencida(emitente, service);
                        } catch (final Exception e) {
                            LOGGER.error("Erro ao executar rotina de notificação de data de validade da licença");
                            LOGGER.error(e.getMessage(), e);
                        }
                        try {
                            this.notificacaoUtilizacaoVolume(emitente, service);
                        } catch (final Exception e) {
                            LOGGER.error("Erro ao executar rotina de notificação de utilização de volume");
                            LOGGER.error(e.getMessage(), e);
                        }
                        try {
                            this.notificacoesCertificado(emitente, service);
                        } catch (final Exception e) {
                            LOGGER.error("Erro ao executar rotina de notificação de data de validade do certificado");
                            LOGGER.error(e.getMessage(), e);
                        }
                    }
                }
            } catch (final Exception e) {
                LOGGER.error(e.getMessage(), e);
            }
        }

        /**
         * Notificar vencimento do certificado
         */
        private void notificacoesCertificado(Emitente emitente, NotificationWSPortType service) {

            AnexoEmitente ae = null;
            try {
                ae = AbstractDAOFactory.getFactory().getAnexoEmitenteDAO().getAnexoEmitenteByCodigo(emitente.getCodigo());
            } catch (SQLException e) {
                LOGGER.error(e.getMessage(), e);
            }
            X509Certificate certificate = ae.getCertificate();

            if (certificate != null) {
                final Date validade = CertificadoHelper.getDataValidadeFim(certificate);
                long milisValidade = validade.getTime();
                boolean send = false;
                // Milliseconds left until the certificate's end of validity; zero or less means it
                // has already expired.
                long dif = milisValidade - System.currentTimeMillis();
                if (dif > 0) {

                    Calendar cal = Calendar.getInstance();

                    // Inside the last 30 days (30 × 86400000 ms) a tipo 3 notice goes out on every
                    // daily run.
                    send = dif < 30L * 86400000L;

                    // Outside that window, one notice is sent on the day that is exactly one
                    // calendar month before expiry. Example: run on 10 March, expiry on 10 April
                    // at the same hour. That is 31 days, so the first test fails. Today plus one
                    // month is 10 April, and after truncation both calendars match.
                    if (!send) {
                        cal.setTimeInMillis(System.currentTimeMillis());
                        cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) + 1);
                        setDayprecision(cal);
                        Calendar calVencimento = Calendar.getInstance();
                        calVencimento.setTimeInMillis(milisValidade);
                        setDayprecision(calVencimento);
                        send = cal.compareTo(calVencimento) == 0;
                    }

                    if (send) {
                        final Map<String, String> map = new HashMap<String, String>();
                        map.put("cnpj", emitente.getCnpj() + "");
                        map.put("vencimento", ddMMyyyy.format(validade));
                        service.post("{\"param\":{\"tipo\":3," + toJson(map) + "}}");
                    }
                } else {
                    // An expired certificate gets a tipo 4 notice carrying only the CNPJ, repeated
                    // on every run.
                    service.post("{\"param\":{\"tipo\":4," + toJson(Collections.singletonMap("cnpj", emitente.getCnpj() + "")) + "}}");
                }
            }
        }

        /**
         * Notificar a utilização do volume
         */
        private void notificacaoUtilizacaoVolume(Emitente emitente, NotificationWSPortType service) {
            final Licenca licenca = LicencaManager.getInstance().getLicencaServer(emitente);
            if (licenca != null) {
                // Passing null for both filters asks for this month's total for the emitter; the
                // result goes out as tipo 2 together with the product, module, environment and
                // today's date.
                final Long quant = AbstractDAOFactory.getFactory().getDocumentoDAO().getQuantidadeDocumentosEmitidosMes(emitente, null, null);
                final String cnpj = emitente.getCnpj() + "";
                final String produto = Produto.getActiveProduct().getProductCode() + "";
                final String modulo = Licenca.Produto.getProdutoByCode(Produto.getActiveProduct().getProductCode().intValue()) + "";
                final String ambiente = emitente.getParametro().getTipoAmbiente() + "";
                final String quantidade = quant + "";
                final String address = "";
                final String data = ddMMyyyy.format(new Date());

                final Map<String, String> map = new HashMap<String, String>();
                map.put("cnpj", cnpj);
                map.put("produto", produto);
                map.put("modulo", modulo);
                map.put("ambiente", ambiente);
                map.put("quantidade", quantidade);
                map.put("address", address);
                map.put("data", data);
                service.post("{\"param\":{\"tipo\":2," + toJson(map) + "}}");
            }
        }

        /**
         * Notificar vencimento da licença
         */
        private void notificacaoLicencaVencida(Emitente emitente, NotificationWSPortType service) {
            // A licence notice (tipo 1) is sent only when server validation fails and a licence
            // record still exists; its validity date is sent as vencimento.
            if (!LicencaManager.getInstance().validarServer(emitente)) {
                final String cnpj = emitente.getCnpj() + "";
                final Licenca licenca = LicencaManager.getInstance().getLicencaServer(emitente);
                if (licenca != null) {
                    final String produto = Produto.getActiveProduct().getProductCode() + "";
                    final String ambiente = licenca.getAmbiente() == null ? null : licenca.getAmbiente() + "";
                    final String vencimento = ddMMyyyy.format(licenca.getValidade());

                    final Map<String, String> map = new HashMap<String, String>();
                    map.put("cnpj", cnpj);
                    map.put("produto", produto);
                    // The ambiente key is left out of the message entirely when the licence has no
                    // environment.
                    if (ambiente != null) {
                        map.put("ambiente", ambiente);
                    }
                    map.put("vencimento", vencimento);

                    service.post("{\"param\":{\"tipo\":1," + toJson(map) + "}}");
                }
            }
        }

        /**
         * Zeroes the HOUR field (the 12-hour field; AM_PM is untouched), minute, second and
         * millisecond before the calendars are compared.
         */
        private void setDayprecision(Calendar cal) {
            cal.set(Calendar.HOUR, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
        }

        /**
         * Builds the map part of the message. Example: {cnpj=123} gives
         * "map":{"entry":[{"string":["cnpj","123"]}]}. Keys and values are inserted as they are,
         * and order follows HashMap iteration.
         */
        private String toJson(Map<String, String> map) {
            StringBuilder builder = new StringBuilder();
            builder.append("\"map\":{\"entry\":[");
            for (Map.Entry<String, String> entry : map.entrySet()) {
                builder.append("{\"string\":[\"" + entry.getKey() + "\",\"" + entry.getValue() + "\"]},");
            }
            // Cuts the last character, which is the comma after the final entry when the map has
            // entries.
            builder.replace(builder.length() - 1, builder.length(), "");
            builder.append("]}");
            return builder.toString();
        }
    }

    /**
     * Obter o serviço
     */
    private NotificationWSPortType getService() {
        // With no NOTIFICATION.SITE setting, no service is built and the daily run sends nothing.
        String urlBase = ConfigCache.INSTANCE.getString("NOTIFICATION.SITE");
        if (urlBase == null) {
            LOGGER.debug("URL para notificação não informada");
            return null;
        }
        QName qname = new QName("http://ws.notification.sped.evbenix.com", "NotificationWS");
        NotificationWSPortType sistemaWS = null;
        try {
            URL url = new URL(urlBase);
            // A malformed URL or a failure to reach the WSDL is only logged, and null is returned.
            sistemaWS = new NotificationWS(url, qname).getNotificationWSHttpSoap12Endpoint();
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
        }

        return sistemaWS;
    }
}
