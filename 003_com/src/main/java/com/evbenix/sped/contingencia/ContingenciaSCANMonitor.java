package com.evbenix.sped.contingencia;

import com.evbenix.sped.exception.CertificadoNotFoundException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.ScanFactory;
import com.evbenix.sped.model.status.SistemaStatus;
import com.evbenix.sped.monitor.EnviarDocumentosMonitor;
import com.evbenix.sped.monitor.Monitor;
import com.evbenix.sped.monitor.PersistentMonitor;
import com.evbenix.sped.monitor.RetornoMonitor;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.status.WSStatusServico;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.log4j.Logger;

import unnamed.StringDecoder;

public final class ContingenciaSCANMonitor<T extends IDocumento> implements PersistentMonitor {

    /**
     * Período, em milissegundos, para reconsultar o serviço de status.
     */
    private static final int PERIODO = 5 * 1000;

    private static final Logger logger = Logger.getLogger(ContingenciaSCANMonitor.class);

    private final Emitente emitente;

    private Timer timer;
    private final Map<Class<? extends Monitor>, Monitor> monitores;

    private volatile SistemaStatus status = SistemaStatus.OFFLINE;

    /**
     * Métodos que irá cancelar a execução atual do monitor.
     * 
     * @see #start()
     */
    @Override
    public void stop() {
        timer.cancel();
    }

    /**
     * Método que somente irá iniciar os monitores da classe atual.
     */
    private void iniciarMonitores() {
        for (Monitor m : monitores.values()) {
            m.start();
        }

        status = SistemaStatus.ONLINE;
    }

    /**
     * Método que irá parar os devidos monitores da classe atual.
     */
    private void pararMonitores() {
        for (Monitor m : monitores.values()) {
            m.stop();
        }
        status = SistemaStatus.OFFLINE;
    }

    /**
     * Muda o status da lista de monitores referenciados por esta instância.
     * 
     * @param stat
     */
    public void setStatus(boolean stat) {
        synchronized (status) {
            /**
             * O parâmetro foi definido para true, interpretando que a SEFAZ está no ar.<br>
             * Mas, o monitor de contingência se encontra como <code>ONLINE</code>; portanto, não deve ser feito nada.<br/>
             */
            if (stat && status == SistemaStatus.ONLINE) {
                return;
            }

            /**
             * O parâmetro foi definido para false, interpretando que a SEFAZ não está no ar.<br>
             * Mas, o monitor de contingência se encontra como <code>OFFLINE</code>; portanto, não deve ser feito nada.<br/>
             */
            if (!stat && status == SistemaStatus.OFFLINE) {
                return;
            }

            if (!stat) {
                logger.warn(StringDecoder.decode(""));

                /**
                 * Parando os monitores, pois a SEFAZ não está em operação.
                 */
                pararMonitores();

                // prepara-se para ligar novamente os mesmos monitores novamente.
                start();
            } else {
                logger.info(StringDecoder.decode(""));

                /**
                 * Iniciando todos os monitores, pois a SEFAZ está em operação.
                 */
                iniciarMonitores();

                // Não permitir que o monitor de contingência continue sua operação.
                stop();
            }
        }
    }

    /**
     * Métodos que inicia o monitor. O timer é reinicializado com base no tipo de ambiente do parâmetro.<br/>
     * A seguir, será configurado para durar o tempo do período da classe.
     * 
     * @see #stop()
     */
    @Override
    public void start() {
        /**
         * Calculando o novo estado do sistema.
         */
        status = SistemaStatus.EM_TRANSICAO;

        if (timer != null) {
            timer.cancel();
        }

        timer = new Timer(StringDecoder.decode("") + (emitente.getParametro().getTipoAmbiente() == 2 ? StringDecoder.decode("") : StringDecoder.decode("")));
        logger.debug(StringDecoder.decode("") + timer);

        /**
         * Agenda a consulta periódica ao WS de status.
         */
        timer.schedule(new ContingenciaScanTask(), PERIODO, PERIODO);
    }

    public SistemaStatus getStatus() {
        return status;
    }

    /**
     * Classe do monitor.
     * 
     * @param emitente
     */
    public ContingenciaSCANMonitor(Emitente emitente) {
        this.monitores = new HashMap<Class<? extends Monitor>, Monitor>();

        int tipoAmbiente = emitente.getParametro().getTipoAmbiente();

        this.emitente = emitente;

        final EnviarDocumentosMonitor<T> monitor1 = new EnviarDocumentosMonitor<T>(tipoAmbiente);
        monitores.put(EnviarDocumentosMonitor.class, monitor1);

        final RetornoMonitor<T> monitor2 = new RetornoMonitor<T>(tipoAmbiente);
        monitores.put(RetornoMonitor.class, monitor2);

    }

    /**
     * Task que consulta o serviço de status e atualiza o estado do monitor.
     */
    private final class ContingenciaScanTask extends TimerTask {

        @Override
        public void run() {
            int limite = 60;
            String responseCode = null;
            boolean servicoOnline = false;

            try {
                responseCode = ScanFactory.getScanFactory(emitente.getParametro().getTipoAmbiente()).getWsStatus();
            } catch (SQLException e) {
                throw new RuntimeException(e);
            }

            if (responseCode != null && !responseCode.isEmpty()) {
                final Map<String, Object> params = new HashMap<>();
                params.put(StringDecoder.decode(""), emitente);

                final WSStatusServico<T> wsStatusServico = AbstractWsFactory.getFactory(params).getWsStatusServico(responseCode, emitente);
                servicoOnline = processarStatus(servicoOnline, wsStatusServico, limite);
            } else {
                logger.error(StringDecoder.decode(""));
            }

            setStatus(servicoOnline);
        }

        private boolean processarStatus(boolean servicoOnline, final WSStatusServico<T> wsStatusServico, int limite) {
            Map<String, Object> result = null;
            try {
                result = wsStatusServico.consultar(emitente);
                final int codigo = Integer.parseInt(result.get(StringDecoder.decode("")).toString());
                switch (codigo) {
                case 113:
                    logger.info(StringDecoder.decode(""));
                    /**
                     * Fall Through
                     */
                case 114:
                    logger.info(StringDecoder.decode(""));
                    return servicoOnline;
                case 107:
                    final int valor = Integer.parseInt(result.get(StringDecoder.decode("")).toString());
                    if (valor > limite) {
                        String msg = String.format(StringDecoder.decode(""), valor, limite);
                        logger.info(msg);
                    } else {
                        servicoOnline = true;
                    }
                    return servicoOnline;
                case 108:
                    Object detalhe = result.get(StringDecoder.decode(""));
                    String msg = String.format(StringDecoder.decode(""), detalhe);
                    logger.info(msg);
                    break;
                case 109:
                    break;
                default:
                    logger.info(new StringBuilder(StringDecoder.decode("")).append(codigo).append(StringDecoder.decode("")).append(result.get(StringDecoder.decode(""))).toString());
                    return servicoOnline;
                }
                // Comum aos códigos 108 e 109.
                logger.info(StringDecoder.decode(""));
                return servicoOnline;
            } catch (CertificadoNotFoundException e) {
                logger.info(e.getMessage(), e);
            } catch (Exception e) {
                e.printStackTrace();
                logger.error(StringDecoder.decode(""));
                logger.info(StringDecoder.decode(""), e);
            }
            return false;
        }
    }
}
