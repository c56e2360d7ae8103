/*
 * Looks up the municipality record for a numeric municipality code and returns its Equiplano
 * entity identifier. When no record exists it returns an empty string and logs the miss.
 */
package com.evbenix.nfse.equiplano.util;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Municipio;

import org.apache.log4j.Logger;

public class EquiplanoUtils {

    private static final Logger logger = Logger.getLogger(EquiplanoUtils.class);


    public static String getIdEntidade(String codigoMunicipio) {
        String entidade;

        // Integer.valueOf throws NumberFormatException for a null or non-numeric code, so the
        // caller must pass digits only.
        Municipio municipio = AbstractDAOFactory.getFactory()
                .getMunicipioDAO().retornarMunicipioByCodigo(
                        Integer.valueOf(codigoMunicipio));

        if (municipio != null){
            entidade = municipio.getEquiplano();
            logger.debug("entidade - " + entidade);
        }else{
            entidade = "";
            logger.info("Codigo de identificação da Equiplano não encontrado para o municipio " + codigoMunicipio);
        }

        return entidade;
    }
}
