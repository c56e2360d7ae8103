/*
 * Brings an emitente online. It marks the emitente offline and saves that, checks its integration
 * parameters and, where its municipality calls for one, its digital certificate, then marks it
 * active and registers its monitors with Main. Failures take different paths. Missing parameters
 * or a missing certificate raise a RuntimeException. An invalid certificate deactivates and saves
 * the emitente before rethrowing. A failed offline update or a failed certificate lookup only
 * keeps the emitente inactive while the method carries on. Certificate notifications start at the
 * end whenever execute() gets that far.
 */
package com.evbenix.sped.monitor;

import com.evbenix.cache.ConfigCache;
import com.evbenix.monitor.certificados.CertificadosJob;
import com.evbenix.sped.Main;
import com.evbenix.sped.contingencia.ContingenciaMonitor;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.AnexoEmitenteDAO;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.licenca.LicencaException;
import com.evbenix.sped.model.AnexoEmitente;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.util.certificate.CertificadoHelper;
import com.evbenix.sped.util.certificate.CertificadoInvalidoException;
import com.evbenix.sped.validation.AbstractValidatorFactory;

import java.security.cert.X509Certificate;
import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.jws.WebParam;
import javax.persistence.PersistenceException;

import org.apache.log4j.Logger;

public class StartEmitenteTask extends SecurityTask{
    
    private static Logger logger = Logger.getLogger(StartEmitenteTask.class);
    
    private Emitente emitente = null;

    /**
     * Passed as the second argument to AnexoEmitente.getCertificate when the certificate is loaded
     * for validation.
     */
    private boolean update = false;
    
    public StartEmitenteTask(Emitente emitente, boolean update) {
        super();
        this.emitente = emitente;
        this.update = update;
    }    

    @Override
    public void execute() throws PersistenceException, LicencaException, RuntimeException, SQLException {
         
        EmitenteDAO emitenteDAO = AbstractDAOFactory.getFactory().getEmitenteDAO();

        // Once emitenteAtivo is false, the method still runs to the end but skips activation and
        // monitor start-up.
        boolean emitenteAtivo = true;
        try {
            // The emitente is first saved as offline; an SQLException here is logged and only
            // blocks activation.
            this.emitente.setOnline(false);
            AbstractDAOFactory.getFactory().getEmitenteDAO().atualizar(this.emitente);
        } catch (SQLException e) {
            emitenteAtivo = false;
            logger.error("Impossivel desativar emitente ", e);
        }
    
        AnexoEmitenteDAO anexoEmitenteDAO = AbstractDAOFactory.getFactory().getAnexoEmitenteDAO();
        AnexoEmitente anexoEmitente = null;

        // This check comes before any certificate work, so an emitente without parameters throws
        // right after being marked offline.
        if (emitente.getParametro() == null) {
            emitenteAtivo = false;
            logger.error("Emitente " + emitente.getFantasia() + " sem par\u00e2metros de integra\u00e7\u00e3o. N\u00e3o podera ser ativado");
            throw new RuntimeException("Emitente sem par\u00e2metros de integra\u00e7\u00e3o. N\u00e3o podera ser ativado!");
        }            
        
        try {
            // Verifica se devera validar o certificado.
            if (isValidarCertificado(emitente)) {

                // A failed lookup by CNPJ does not stop validation; the checks below still run and
                // can still throw.
                if (!verificaCertificadoDigital(emitente.getCnpj())) {
                    emitenteAtivo = false;
                    logger.info("Emitente " + emitente.getFantasia() + " n\u00e3o pode ser iniciado! Erro na verifica\u00e7\u00e3o do Certificado Digital!");
                }

                // Valida o certificado vinculado a este Emitente
                anexoEmitente = anexoEmitenteDAO.getAnexoEmitenteByCodigo(emitente.getCodigo());
                /**
                 * Verifica se existe certificado para este Emitente.
                 */
                X509Certificate certificate = anexoEmitente.getCertificate(false, this.update);
                // A missing certificate throws a plain RuntimeException, which the catch below
                // does not handle, so in this case the emitente is not marked inactive.
                if (certificate == null) {
                    throw new RuntimeException("N\u00e3o existe certificado associado para este emitente.");
                }

                // Each of the three checks stays on unless its key holds FALSE, in any case and
                // after trimming. For example, " false " turns a check off, while a missing key or
                // "no" leaves it on.
                boolean validarCaCertificado = true;
                if ((ConfigCache.INSTANCE.getString("VALIDAR_CA_CERTIFICADO") != null)
                        && (ConfigCache.INSTANCE.getString("VALIDAR_CA_CERTIFICADO").trim().equalsIgnoreCase("FALSE"))) {
                    validarCaCertificado = false;
                }

                boolean validarCnpjCertificado = true;
                if ((ConfigCache.INSTANCE.getString("VALIDAR_CNPJ_CERTIFICADO") != null)
                        && (ConfigCache.INSTANCE.getString("VALIDAR_CNPJ_CERTIFICADO").trim().equalsIgnoreCase("FALSE"))) {
                    validarCnpjCertificado = false;
                }

                boolean validarRepudio = true;
                if ((ConfigCache.INSTANCE.getString("VALIDAR_REPUDIO") != null)
                        && (ConfigCache.INSTANCE.getString("VALIDAR_REPUDIO").trim().equalsIgnoreCase("FALSE"))) {
                    validarRepudio = false;
                }

                if (validarCaCertificado) {
                    CertificadoHelper.validarRestricoesBasicas(certificate);
                }
                if (validarRepudio) {
                    CertificadoHelper.validarNaoRepudio(certificate);
                }
                if (validarCnpjCertificado) {
                    CertificadoHelper.validarNomesAlternativos(certificate);
                }

                // These four checks run whenever the certificate is validated, whatever the
                // configuration says.
                CertificadoHelper.validarPeriodo(certificate);
                CertificadoHelper.validarUsoAvancadoChave(certificate);
                CertificadoHelper.validarUsoChaveAssinatura(certificate);
                CertificadoHelper.validarVersao(certificate);
            }

        } catch (CertificadoInvalidoException e) {
            // Only CertificadoInvalidoException reaches this block. The emitente is saved as
            // inactive and the error is rethrown wrapped, so the remaining steps, including the
            // notification job, are skipped.
            emitente.setAtivo(false);
            emitenteDAO.atualizar(emitente);

            logger.error("Emitente com certificado inv\u00e1lido." + e.getMessage(), e);
            throw new RuntimeException("Emitente com certificado inv\u00e1lido." + e.getMessage(), e);
        }

        anexoEmitenteDAO.atualizarWithReload(anexoEmitente);

        // When emitenteAtivo is false, the ativo flag is left as it was rather than cleared, and
        // no monitors are started.
        if (emitenteAtivo) {
            emitente.setAtivo(true);

            iniciarEmitente(Produto.getActiveProduct(), emitente);
        } else {
            logger.error("N\u00e3o foi poss\u00edvel ativar o emitente: " + emitente.getFantasia());
        }

        // Saved in both branches, so the ativo change and the earlier offline flag are both
        // persisted.
        emitenteDAO.atualizar(emitente);
        
        // Started for the emitente whether or not it was activated.
        CertificadosJob certificadoJob =  new CertificadosJob();
        certificadoJob.startNotificacoesCertificadoDigital(emitente);        
    }
    
    /**
     * Inicia um emitente
     *
     * @param produto Produto
     * @param emitente Emitente
     */
    public void iniciarEmitente(final Produto produto, final Emitente emitente) {

        /**
         * Instancia monitores para o Emitente
         */
        Map<String, Monitor> monitors = new HashMap<String, Monitor>();

        /**
         * monitores de cada emitente
         */
        Map<Emitente, Map<String, Monitor>> EMITENTE_MONITORS = new HashMap<Emitente, Map<String, Monitor>>();

        /**
         * Se a estrategia for simultanea, instancia os monitores.
         */
        String sendRetStrat = ConfigCache.INSTANCE.getString("SEND_RETURN_STRATEGY");
        // Only SIMULTANEO, compared case-insensitively and without trimming, adds the per-emitente
        // send and return monitors; the contingency monitor is added in every case.
        if ((sendRetStrat != null) && (sendRetStrat.equalsIgnoreCase("SIMULTANEO"))) {

            EnviarDocumentosMonitor<IDocumento> env = new EnviarDocumentosMonitor<IDocumento>();
            env.setEmitente(emitente);

            // Keys are class names, so each monitor type appears at most once per emitente.
            monitors.put(EnviarDocumentosMonitor.class.getName(), env);
            monitors.put(RetornoMonitor.class.getName(), new RetornoMonitor<IDocumento>(emitente));
        }
        
        // The map is stored by reference, so the contingency monitor added to it afterwards is
        // still part of what is fetched back and passed to Main.addMonitor.
        EMITENTE_MONITORS.put(emitente, monitors);

        ContingenciaMonitor<IDocumento> contingenciaMonitor = new ContingenciaMonitor<IDocumento>(emitente);
        contingenciaMonitor.setStatus(Boolean.TRUE);
        monitors.put(ContingenciaMonitor.class.getName(), contingenciaMonitor);

        monitors = EMITENTE_MONITORS.get(emitente);
        Main.addMonitor(emitente, monitors);

        logger.info("Emitente " + emitente.getFantasia() + " iniciado");
    }


    public Emitente getEmitente() {
        return emitente;
    }

    public void setEmitente(Emitente emitente) {
        this.emitente = emitente;
    }
      
    public boolean isValidarCertificado(Emitente emitente) {

        // The validator factory is chosen by the emitente's municipality code, and its
        // communication-configuration validator reports whether this emitente uses a digital
        // certificate.
        return AbstractValidatorFactory.getFactory(
                Collections.singletonMap("codigoMunicipio", emitente.getCodigoMunicipio())
        ).getEmitenteValidadorConfiguracaoComunicao().utilizaCertificadoDigital(emitente);
    }
    
    /**
     * Looks the emitente up again by CNPJ rather than using the field. It returns false when no
     * emitente exists and true only when a certificate is found, and it rethrows SQLException as
     * the unchecked PersistenceException.
     */
    public boolean verificaCertificadoDigital(@WebParam(name = "CNPJ") Long cnpj) {
        
        try {
            EmitenteDAO emitenteDAO = AbstractDAOFactory.getFactory().getEmitenteDAO();
            AnexoEmitenteDAO anexoEmitenteDAO = AbstractDAOFactory.getFactory().getAnexoEmitenteDAO();

            Emitente emitente = emitenteDAO.getEmitenteByCNPJ(cnpj);

            if (emitente == null) {
                return false;
            }

            AnexoEmitente anexoEmitente = anexoEmitenteDAO.getAnexoEmitenteByCodigo(emitente.getCodigo());

            return (anexoEmitente.getCertificate(true) != null);
        } catch (SQLException e) {
            throw new PersistenceException(e);
        }
    }    
    
}
