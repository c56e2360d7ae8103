/*
 * Decides whether one issuer (Emitente) may start and, if so, marks it active and registers its
 * monitors. execute reads the emitente field, which the constructor or setEmitente must set first.
 * It checks the license through LicencaManager, stores the issuer as offline, requires a parameter
 * set, and checks the stored certificate when the issuer's municipality validator asks for one.
 * Only then does it hand over to iniciarEmitente, which registers the monitor map with Main and
 * starts the contingency monitor.
 */
package com.evbenix.sped.monitor;

import com.evbenix.sped.Main;
import com.evbenix.sped.contingencia.ContingenciaMonitor;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.AnexoEmitenteDAO;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.licenca.LicencaException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.util.LicencaManager;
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

import unnamed.StringDecoder;

public class StartEmitenteTask extends SecurityTask {
    
    
    private static Logger logger = Logger.getLogger(StartEmitenteTask.class);
    
    
    
    /**
     * Issuer this task validates and starts; execute dereferences it directly, so it must be
     * non-null before execute runs.
     */
    private Emitente emitente = null;
    
    
    
    /**
     * Some failures only clear the licenca flag, so activation is skipped while checks go on: a
     * failed offline update or a false CeD. Others throw RuntimeException and end start-up: a null
     * parameter set, a false second license check, a missing certificate or an invalid
     * certificate.
     */
    @Override
    public void execute() throws PersistenceException, LicencaException, RuntimeException, SQLException {
        EmitenteDAO emitenteDAO = AbstractDAOFactory.getFactory().getEmitenteDAO();
        //verificando licença do cliente
        boolean licenca = LicencaManager.getInstance().validarServer(this.getEmitente());
        try {
            // The issuer is first saved as offline; if that save throws SQLException, the license
            // is treated as invalid, so the issuer is not activated, but the checks below still
            // run.
            emitente.setOnline(false);                
            AbstractDAOFactory.getFactory().getEmitenteDAO().atualizar(emitente);
            
        } catch (SQLException e) {
            //Se houve erro aí é melhor assumir como invalida como garantia.
            licenca = false;
            logger.error(StringDecoder.decode(""), e);
        }
        
        // A null parameter set stops start-up before any certificate work, and so does a false
        // answer from this second license query.
        AnexoEmitenteDAO anexoEmitenteDAO = AbstractDAOFactory.getFactory().getAnexoEmitenteDAO();
        //checando emissor
        if(this.emitente.getParametro() == null) {
            logger.error(StringDecoder.decode(""));
            throw new RuntimeException(StringDecoder.decode(""));
        } else if(LicencaManager.getInstance().validarServer(emitente) == false) {
            logger.error(StringDecoder.decode(""));
            throw new RuntimeException(StringDecoder.decode(""));
        } else {
        //checar certificado digital
	        
            try {
                // Certificate checks run only when the validator chosen by the issuer's
                // municipality code reports that the issuer uses a digital certificate; otherwise
                // licenca alone decides activation.
                if(isValidarCertificado(this.emitente)) {
                    // CeD is false when no issuer matches the CNPJ or it has no stored
                    // certificate; that only blocks activation and logs at info level, and the
                    // certificate is still loaded below.
                    boolean CeD = this.verificaCertificadoDigital(this.emitente.getCnpj());
                    if (CeD == false) {
        	        licenca = false;
	        	logger.info(StringDecoder.decode("")+emitente.getFantasia()+StringDecoder.decode(""));
        	    }

	            // A null certificate aborts start-up; otherwise the CertificadoHelper checks run
	            // in order, and the first CertificadoInvalidoException skips the remaining ones.
	            X509Certificate certificado = anexoEmitenteDAO.getAnexoEmitenteByCodigo(emitente.getCodigo()).getCertificate();
	            if(certificado == null) {
	                throw new RuntimeException(StringDecoder.decode(""));
	            } else {
	                CertificadoHelper.validarRestricoesBasicas(certificado);
	                CertificadoHelper.validarNaoRepudio(certificado);
	                CertificadoHelper.validarNomesAlternativos(certificado);
	                CertificadoHelper.validarPeriodo(certificado);
	                CertificadoHelper.validarUsoAvancadoChave(certificado);
	                CertificadoHelper.validarUsoChaveAssinatura(certificado);
	                CertificadoHelper.validarVersao(certificado);
	            }
                }
            } catch(CertificadoInvalidoException e) {
                logger.error(StringDecoder.decode("")+e.getMessage(), e);
                
                // The certificate failure is rethrown unchecked with its message and cause kept,
                // so a bad certificate ends execute.
                throw new RuntimeException(StringDecoder.decode("")+e.getMessage(), e);
            }
	    
	    // Only a licenca still true here marks the issuer active, saves it and starts its monitors
	    // for the active product; otherwise the issuer stays saved as offline and only an error is
	    // logged.
	    if(licenca) {
        	    emitente.setAtivo(true);
        	    emitenteDAO.atualizar(emitente);
        	    this.iniciarEmitente(Produto.getActiveProduct(), emitente);
		} else {
        	    logger.error(StringDecoder.decode("")+emitente.getFantasia());
        	}
	    
        }
        
    }

    
    
    /**
     * Builds the issuer's monitors keyed by their class names, registers them with Main.addMonitor
     * and starts only the contingency monitor.
     */
    public void iniciarEmitente(Produto produto, Emitente emitente) {
        
        
        Map<String, Monitor> monitores = new HashMap<String, Monitor>();
        
        
        /* INICIA EnviarDocumentosMonitor & RetornoMonitor
         * conforme a propriedade configurada
         */
        String valorPropriedade = Main.getProperty(StringDecoder.decode(""));
        Map<Emitente, Map<String, Monitor>> mapEmitentes = new HashMap<Emitente, Map<String, Monitor>>();
        // The send and return monitors are added only when the property exists and matches the
        // decoded value, ignoring case; they are registered here but not started.
        if(valorPropriedade != null && valorPropriedade.equalsIgnoreCase(StringDecoder.decode(""))) {
            EnviarDocumentosMonitor enviarMonitor = new EnviarDocumentosMonitor();
            enviarMonitor.setEmitente(emitente);
            monitores.put(EnviarDocumentosMonitor.class.getName(), enviarMonitor);
            monitores.put(RetornoMonitor.class.getName(), new RetornoMonitor(emitente));
        }
        // mapEmitentes stores the same map object as monitores, so the contingency monitor added
        // next is also visible through it.
        mapEmitentes.put(emitente, monitores);
        
        
        /* INICIA CONTINGÊNCIA */
        monitores.put(ContingenciaMonitor.class.getName(), new ContingenciaMonitor(emitente));

        Monitor contingenciaMonitor = null;
        // Thanks to that shared map, this lookup returns the map holding the contingency monitor,
        // so start() is reached.
        Map<String, Monitor> emitenteMonitores = mapEmitentes.get(emitente);
        if (emitenteMonitores != null) {
            contingenciaMonitor =  (Monitor) emitenteMonitores.get(ContingenciaMonitor.class.getName());
        }
        
        Main.addMonitor(emitente, emitenteMonitores);
        
        if(contingenciaMonitor != null) {
            contingenciaMonitor.start();
        }
        
        logger.info(StringDecoder.decode("")+emitente.getFantasia()+StringDecoder.decode(""));
    }
    

    /**
     * Looks the issuer up again by CNPJ instead of using the field. It returns false when none is
     * found or when getCertificate(true) yields null, and wraps SQLException in
     * PersistenceException.
     */
    public boolean verificaCertificadoDigital(@WebParam(name = "CNPJ")
    java.lang.Long cnpj) {
	
	try {
            EmitenteDAO emitenteDAO = AbstractDAOFactory.getFactory().getEmitenteDAO();
            AnexoEmitenteDAO anexoDAO = AbstractDAOFactory.getFactory().getAnexoEmitenteDAO();

	    Emitente emitente = emitenteDAO.getEmitenteByCNPJ(cnpj);
            if (emitente == null) return false;
            
            if (anexoDAO.getAnexoEmitenteByCodigo(emitente.getCodigo()).getCertificate(true) == null) return false;
            
            return true;
        } catch (SQLException e) {
            throw new PersistenceException(e);
        }
    }



    public StartEmitenteTask(Emitente emitente) {
        super();
        this.emitente = emitente;
    }



    /**
     * Builds a validator factory from a one-entry map that holds the issuer's municipality code,
     * then asks it whether this issuer uses a digital certificate; emitente2 must be non-null.
     */
    public boolean isValidarCertificado(Emitente emitente2) {
        return AbstractValidatorFactory.getFactory(
                Collections.singletonMap(StringDecoder.decode(""), 
                        (Object) emitente2.getCodigoMunicipio()))
                        .getEmitenteValidadorConfiguracaoComunicao()
                        .utilizaCertificadoDigital(emitente2);
        
    }



    public Emitente getEmitente() {
        return emitente;
    }



    public void setEmitente(Emitente emitente) {
        this.emitente = emitente;
    }




}
