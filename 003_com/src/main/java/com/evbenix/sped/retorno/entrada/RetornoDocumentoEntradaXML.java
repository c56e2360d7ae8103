/*
 * Sends an incoming document's stored bytes, as XML, to the integration chosen from the issuer's
 * parameters, under the document's key.
 */
package com.evbenix.sped.retorno.entrada;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.ParametroEmitenteEntradaDAO;
import com.evbenix.sped.integration.IntegrationFactory;
import com.evbenix.sped.model.DocumentoEntrada;
import com.evbenix.sped.model.ParametroEmitenteEntrada;
import com.evbenix.sped.retorno.RetornoDocumentoEntrada;

import java.sql.SQLException;

public class RetornoDocumentoEntradaXML extends RetornoDocumentoEntrada {

    public RetornoDocumentoEntradaXML(DocumentoEntrada documentoEntrada) {
        super(documentoEntrada);
    }

    @Override
    public void retornar() {
        DocumentoEntrada dado = getDocumentoEntrada();
        byte[] entrada = dado.getData();        
        // The bytes are decoded with the platform's default charset.
        String texto = new String(entrada);
        String produto = dado.getProduto();
        ParametroEmitenteEntradaDAO parametroDAO = AbstractDAOFactory.getFactory().getParametroEmitenteEntradaDAO();

        try {
            ParametroEmitenteEntrada parametro = parametroDAO.getParametroByCNPJ(dado.getEmitente().getCnpj(), produto);
            IntegrationFactory.getFactory().sendEntrada(texto, parametro, dado.getChave(), IntegrationFactory.EXTENSAO_XML);
        }
        catch(SQLException sqle) {
            sqle.printStackTrace();
        }
    }
}
