/*
 * Chooses the validator factory for a request context. It reads an emitter code and a municipality
 * code from the map, and when only the emitter code is present it takes the municipality from the
 * stored emitter. It then looks up a class name in the NFS-e configuration for that municipality
 * and instantiates that class by reflection. If both codes are absent, no class is configured, or
 * any step throws, it returns this default factory.
 */
package com.evbenix.nfse.validator;

import com.evbenix.nfse.ConfiguracaoNFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.validation.DefaultValidatorFactory;
import com.evbenix.sped.validation.intf.ValidatorFactory;

import java.util.Map;

import org.apache.log4j.Logger;

import unnamed.StringDecoder;

public class NFSeValidatorFactory extends DefaultValidatorFactory {
   
    
    private static final Logger logger = Logger.getLogger(NFSeValidatorFactory.class);
    
    public ValidatorFactory getFactoryByContext(Map<?, ?> context) {
        
        try {
            
            Integer codigoEmitente = (Integer)context.get(StringDecoder.decode(""));
            Integer codigoMunicipio = (Integer)context.get(StringDecoder.decode(""));
            
            if(codigoMunicipio == null && codigoEmitente == null)
                return this;
            
            if(codigoMunicipio == null){
                
                Emitente emitente = null;
                codigoMunicipio = (emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCodigo(codigoEmitente)) == null ? null : emitente.getCodigoMunicipio();
            }
            
            String propriedade;
            
            if((propriedade = ConfiguracaoNFSe.retornarPropriedade(String.valueOf(codigoMunicipio), StringDecoder.decode(""))) == null)
                return this;
            
            // Each call builds a fresh instance through the public no-argument constructor, and
            // nothing is cached here.
            return (ValidatorFactory)Class.forName(propriedade).newInstance();
            
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            return this;
        }
}
}
