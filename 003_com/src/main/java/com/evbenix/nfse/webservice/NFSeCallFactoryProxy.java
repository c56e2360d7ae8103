/*
 * Sends web-service call handling to a municipality-specific CallFactory and works out the
 * emitter's environment type. getInstanceByContext takes the Emitente from the context and reads
 * the class name configured for its municipality. It reuses one instance per class name from a
 * static cache that every proxy shares. getTipoAmbienteEmitente uses the emitter's own parameters
 * first, and otherwise queries the stored input parameters by CNPJ.
 */
package com.evbenix.nfse.webservice;

import com.evbenix.nfse.ConfiguracaoNFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.ParametroEmitenteEntradaDAO;
import com.evbenix.sped.exception.CertificadoNotFoundException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitenteEntrada;
import com.evbenix.sped.webservice.util.CallFactory;

import java.io.IOException;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.log4j.Logger;

import unnamed.StringDecoder;

public class NFSeCallFactoryProxy extends CallFactory {
    
    /**
     * Static, so the first instance built for a configured class name is reused by every proxy for
     * as long as the class stays loaded.
     */
    private static Map<String, CallFactory> factoryCache = new HashMap();

    
    private static final Logger logger = Logger.getLogger(NFSeCallFactoryProxy.class);

    @Override
    protected Protocol registerProtocol(Emitente emitente) throws CertificadoNotFoundException {
      return super.registerProtocol(emitente);
    }
    
    protected CallFactory getInstanceByContext(Map<?, ?> context) {
        
        try {

            Emitente emitente = (Emitente)context.get(StringDecoder.decode(""));

            String classe = ConfiguracaoNFSe.retornarPropriedade(String.valueOf(emitente.getCodigoMunicipio()), StringDecoder.decode(""));
            
            CallFactory factory = factoryCache.get(classe);

            if(factory == null) {
                factory = (CallFactory)Class.forName(classe).newInstance();
                
                factoryCache.put(classe, factory);
            }
            
            return factory;
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            
            // Any failure leaves the proxy itself as the factory, including a context without an
            // Emitente, which fails when the municipality is read.
            return this;
        }
    }
    


    protected synchronized String call(Emitente emitente, String urlAPontar, String SOAP, String namespace, String urlNomeMetodo, String nomeWebservice, String nomeMetodo, String prefixo, boolean adicionarVersaoSOAP) throws IOException {

        // The proxy sends no request itself; calling it directly always yields null, so real calls
        // go through the factory returned by getInstanceByContext.
        return null;

    }
    
    public int getTipoAmbienteEmitente(Emitente emitente) {
        
        // A stored value of 0 counts as unset, so the emitter's own parameter is used only when it
        // is non-zero.
        if(emitente != null && emitente.getParametro() != null && emitente.getParametro().getTipoAmbiente() != 0)
            return emitente.getParametro().getTipoAmbiente();
        
        ParametroEmitenteEntradaDAO parametroEmitenteEntradaDAO;
                
        if((parametroEmitenteEntradaDAO = AbstractDAOFactory.getFactory().getParametroEmitenteEntradaDAO()) != null){
            
            try {
                ParametroEmitenteEntrada parametro;
                return (parametro = parametroEmitenteEntradaDAO.getParametroByCNPJ(emitente.getCnpj(), StringDecoder.decode(""))).getTipoAmbiente();
            } catch (SQLException e) {
                e.printStackTrace();
                
                logger.error(new StringBuilder(StringDecoder.decode("")).append(emitente.getCodigo()).append("\r\n").append(e.getMessage()).toString(), e);
            }

            
        }
        
        // Reached when the DAO factory supplies no DAO or the query threw SQLException; the method
        // then returns 0, the same value that means unset above.
        logger.error(new StringBuilder(StringDecoder.decode("")).append(emitente.getCodigo()).toString());
        
      return 0;
    
    }
    
    
}
