/*
 * Serves an emitter's certificate settings to the web layer. It reads the emitter's attachment
 * record from the remote EmitenteWS and reshapes it for either an A3 token or an HSM. All methods
 * share one lazily created, class-wide service reference, and every failure reaches the caller as
 * a ControllerException. The A3 path also parses the stored provider configuration to recover the
 * slot list index.
 */
package com.evbenix.sped.web.controller;

import com.evbenix.sped.web.ajax.dwr.bean.RemoteConfigA3;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteConfigHSM;
import com.evbenix.sped.web.util.Config;
import com.evbenix.sped.ws.client.ServiceFactory;
import com.evbenix.sped.ws.emitente.AnexoEmitente;
import com.evbenix.sped.ws.emitente.CertificadoA3;
import com.evbenix.sped.ws.emitente.EmitenteWS;

import java.io.ByteArrayInputStream;
import java.util.List;

public class CertificadoController {

    private static EmitenteWS emitenteService = null;

    /**
     * Caches the first non-null service from ServiceFactory for all instances. When the factory
     * yields null nothing is cached, so the next call asks again.
     */
    private static EmitenteWS getService() throws ControllerException {
	if (emitenteService == null) {
	    emitenteService = ServiceFactory.getService()
		    .getEmitenteService();

	    if (emitenteService == null) {
		throw new ControllerException(
			"Problema na localização do serviço remoto");
	    }
	}

	return emitenteService;
    }

    public RemoteConfigA3 getConfiguracaoCertificadoA3(Integer codigoEmitente) throws ControllerException {

    	try {
	    	AnexoEmitente anexoEmitente = getService()
	    		.retornarAnexoEmitentePeloCodigo(codigoEmitente);
	    	
	        // Any other certificate type, including a missing one, gives null rather than an
	        // error. A null attachment fails here and is rethrown as ControllerException with the
	        // cause attached.
	        if (anexoEmitente.getTipoCertificado() == null || !anexoEmitente.getTipoCertificado().equals("A3")) {
	        	return null;
	        }
	        
	        RemoteConfigA3 configA3 = new RemoteConfigA3();
	        configA3.setConfigAdicional(anexoEmitente.getProviderConfigAditional());
	        configA3.setConfigGerado(anexoEmitente.getProviderConfigGenarated());
	        configA3.setModelo(anexoEmitente.getDeviceModel());
	        configA3.setAlias(anexoEmitente.getCertificateAlias());  
	        
	        // The generated text comes first and the additional text follows, joined with no
	        // separator. If both are null or empty, no parsing is attempted and slotListIndex
	        // stays unset.
	        String config = "";
	        
	        if (configA3.getConfigGerado() != null && !configA3.getConfigGerado().equals("")) {
	        	config += configA3.getConfigGerado();
	        }
	        if (configA3.getConfigAdicional() != null && !configA3.getConfigAdicional().equals("")) {
	        	config += configA3.getConfigAdicional();
	        }
	        
	        if (!config.equals("")) {
	        	try {
	        		// A parse failure is swallowed, so the caller still receives the other A3
	        		// fields with slotListIndex unset.
	        		Config configuration = Config.getConfig(null, new ByteArrayInputStream(config.getBytes()));
	        		configA3.setSlotListIndex(configuration.getSlotListIndex());
	        	} catch (Exception ex) {}
	        }
	        
			return configA3;
		} 
		catch (Exception ex) {
			throw new ControllerException(ex.getMessage(), ex);
		}
    }
    
    public RemoteConfigHSM getConfiguracaoCertificadoHSM(Integer codigoEmitente) throws ControllerException {

    	try {
	    	AnexoEmitente anexoEmitente = getService()
	    		.retornarAnexoEmitentePeloCodigo(codigoEmitente);
	    	
	        if (anexoEmitente.getTipoCertificado() == null || !anexoEmitente.getTipoCertificado().equals("HSM")) {
	        	return null;
	        }
	        
	        RemoteConfigHSM hsm = new RemoteConfigHSM();
	        // The HSM settings reuse the A3 attachment fields: the generated config holds the
	        // server, the additional config holds the port, and the alias holds the user. The
	        // password is a fixed value and is not read from the attachment.
	        hsm.setServidor(anexoEmitente.getProviderConfigGenarated());
	        hsm.setPorta(anexoEmitente.getProviderConfigAditional());
	        hsm.setUsuario(anexoEmitente.getCertificateAlias());
	        hsm.setSenha("PADRAO");	        
	        hsm.setChavePublica(anexoEmitente.getPublicKeyName());
	        hsm.setChavePrivada(anexoEmitente.getPrivateKeyName());
	               
			return hsm;
		} 
		catch (Exception ex) {
			throw new ControllerException(ex.getMessage(), ex);
		}
    }    
    
    public String retornarArquivoConfiguracaoPadrao(String nomeModelo, Integer slotListIndex, Integer codigoEmitente) throws ControllerException {
    	
    	try {
    		return getService().retornarConfiguracaoDefault(nomeModelo, slotListIndex, codigoEmitente);
    	} 
    	catch (Exception e) {
			// Only the message is kept here, unlike the two lookups above, which also attach the
			// cause.
			throw new ControllerException(e.getMessage());
		}
    } 
    
    public List<String> retornarModelosA3() throws ControllerException {
    	
    	try {
    		return getService().retornarModelosA3();
    	} 
    	catch (Exception e) {
			throw new ControllerException(e.getMessage());
		} 
    }         
    
    public List<CertificadoA3> retornarAliases(String senha, String config) throws ControllerException {
    	
    	try {
    		return getService().retornarAliases(senha, config);
    	} 
    	catch (Exception e) {
			throw new ControllerException(e.getMessage());
		}        	
    }
}
